package unnamed;

import android.graphics.Rect;

/**
 * A node's text and screen bounds as read at createdAt (uptime milliseconds).
 */
public final class TextCacheEntry {
    public final long createdAt;
    public final String text;
    public final Rect bounds;

    public TextCacheEntry(long createdAt, String text, Rect bounds) {
        this.createdAt = createdAt;
        this.text = text;
        this.bounds = bounds;
    }
}
