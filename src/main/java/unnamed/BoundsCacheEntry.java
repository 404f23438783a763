package unnamed;

import android.graphics.Rect;

/**
 * Geometry worked out for one on-screen text, cached by the accessibility scan: the free space
 * to its left and right, the vertical limits of its scrolling container, the label bounds (or
 * null), per-character text bounds (or null) with their line height, and when it was made
 * (uptime ms).
 */
public final class BoundsCacheEntry {
    public final int left;
    public final int right;
    public final int scrollTop;
    public final int scrollBottom;
    public final Rect labelBounds;
    public final long createdAt;
    public final Rect textBounds;
    public final int lineHeight;

    public BoundsCacheEntry(int left, int right, int scrollTop, int scrollBottom, Rect labelBounds, long createdAt, Rect textBounds, int lineHeight) {
        this.left = left;
        this.right = right;
        this.scrollTop = scrollTop;
        this.scrollBottom = scrollBottom;
        this.labelBounds = labelBounds;
        this.createdAt = createdAt;
        this.textBounds = textBounds;
        this.lineHeight = lineHeight;
    }
}
