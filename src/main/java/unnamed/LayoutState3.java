package unnamed;

import android.view.ViewGroup;

/**
 * Plain mutable holder; callers read and write the fields directly.
 */
public final class LayoutState3 {
    public int offsetX;
    public int offsetY;
    public ViewGroup header;
    public ViewGroup content;

    public boolean animating;
    public boolean collapsed;
}
