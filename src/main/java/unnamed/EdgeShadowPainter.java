package unnamed;

import android.graphics.Color;
import android.graphics.Paint;

/**
 * Paints the soft shadow along the edges of a shape: a gradient from startColor at the edge
 * through middleColor to a transparent endColor, laid out at edgePositions. edgeColors is a
 * scratch array the edge renderers fill with the three colours before each gradient.
 */
public final class EdgeShadowPainter {
    public static final int[] edgeColors = new int[3];
    public static final float[] edgePositions = {0.0f, 0.5f, 1.0f};

    public final Paint edgePaint = new Paint(Paint.DITHER_FLAG);
    public int startColor;
    public int middleColor;
    public int endColor;

    /** Shadow in the given colour: its alpha is replaced by 0x44 at the edge, 0x14 midway, 0 outside. */
    public EdgeShadowPainter(int color) {
        this.startColor = (color & 0x00FFFFFF) | (0x44 << 24);
        this.middleColor = (color & 0x00FFFFFF) | (0x14 << 24);
        this.endColor = color & 0x00FFFFFF;
        this.edgePaint.setColor(this.startColor);
        this.edgePaint.setStyle(Paint.Style.FILL);
    }

    public EdgeShadowPainter() {
        this(Color.BLACK);
    }
}
