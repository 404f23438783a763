package unnamed;

import android.graphics.Rect;

/**
 * Layout of one overlay box: its style, bounds, text and text size (textSize may be lowered later
 * to match other boxes), colours and outline. sourceHeight is the height of the item it covers.
 */
public final class ItemLayoutInfo {
    public final NavStyle type;
    public final Rect bounds;
    public final String text;
    public float textSize;
    public final int maxLines;
    public final int gravity;
    public final boolean bold;
    public final int textColor;
    public final int backgroundStart;
    public final int backgroundEnd;
    public final int sourceHeight;
    public final boolean syncTextSize;
    public final int textStyle;
    public final int strokeWidth;
    public final int strokeColor;
    public final int dashWidth;
    public final boolean outlined;
    public final int shadowColor;
    public final float cornerRadius;
    public final boolean clipped;

    public ItemLayoutInfo(NavStyle type, Rect bounds, String text, float textSize, int maxLines, int gravity, boolean bold, int textColor, int backgroundStart, int backgroundEnd, int sourceHeight, boolean syncTextSize, int textStyle, int strokeWidth, int strokeColor, int dashWidth, boolean outlined, int shadowColor, float cornerRadius, boolean clipped) {
        this.type = type;
        this.bounds = bounds;
        this.text = text;
        this.textSize = textSize;
        this.maxLines = maxLines;
        this.gravity = gravity;
        this.bold = bold;
        this.textColor = textColor;
        this.backgroundStart = backgroundStart;
        this.backgroundEnd = backgroundEnd;
        this.sourceHeight = sourceHeight;
        this.syncTextSize = syncTextSize;
        this.textStyle = textStyle;
        this.strokeWidth = strokeWidth;
        this.strokeColor = strokeColor;
        this.dashWidth = dashWidth;
        this.outlined = outlined;
        this.shadowColor = shadowColor;
        this.cornerRadius = cornerRadius;
        this.clipped = clipped;
    }

    /**
     * Form taking a mask of defaulted arguments (bit i for argument i). The defaulted arguments
     * arrive as zero values, which are also the defaults, so the mask changes nothing.
     */
    public ItemLayoutInfo(NavStyle type, Rect bounds, String text, float textSize, int maxLines, int gravity, boolean bold, int textColor, int backgroundStart, int backgroundEnd, int sourceHeight, boolean syncTextSize, int textStyle, int strokeWidth, int strokeColor, int dashWidth, boolean outlined, int shadowColor, float cornerRadius, boolean clipped, int defaultsMask) {
        this(type, bounds, text, textSize, maxLines, gravity, bold, textColor, backgroundStart, backgroundEnd, sourceHeight, syncTextSize, textStyle, strokeWidth, strokeColor, dashWidth, outlined, shadowColor, cornerRadius, clipped);
    }

    /** A copy with other background colours (start, end) and text colour. */
    public final ItemLayoutInfo withColors(int backgroundStart, int backgroundEnd, int textColor) {
        return new ItemLayoutInfo(type, bounds, text, textSize, maxLines, gravity, bold, textColor, backgroundStart, backgroundEnd, sourceHeight, syncTextSize, textStyle, strokeWidth, strokeColor, dashWidth, outlined, shadowColor, cornerRadius, clipped);
    }
}
