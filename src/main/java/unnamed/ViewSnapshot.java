package unnamed;

import android.graphics.Rect;

/**
 * One view as the accessibility service saw it: its text, content description, screen bounds and
 * the id of the display it is on (source).
 */
public final class ViewSnapshot {
    public final String text;
    public final String description;
    public final Rect bounds;
    public final int source;

    public ViewSnapshot(String text, String description, Rect bounds, int displayId) {
        this.text = text;
        this.description = description;
        this.bounds = bounds;
        this.source = displayId;
    }
}
