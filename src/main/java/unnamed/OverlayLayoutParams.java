/*
 * Margin layout parameters that also carry extra per-child state: an anchor holder, an insets
 * rectangle, and visibility and collapse flags.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewGroup;

public class OverlayLayoutParams extends ViewGroup.MarginLayoutParams {
    public ChildViewHolder anchor;

    public final Rect insets = new Rect();

    public boolean isVisible = true;
    public boolean isCollapsed = false;

    public OverlayLayoutParams(Context c, AttributeSet s) {
        super(c, s);
    }

    public OverlayLayoutParams(int w, int h) {
        super(w, h);
    }

    public OverlayLayoutParams(ViewGroup.MarginLayoutParams source) {

        super(source);
    }

    public OverlayLayoutParams(ViewGroup.LayoutParams source) {
        super(source);
    }

    public OverlayLayoutParams(OverlayLayoutParams source) {
        // The cast selects the ViewGroup.LayoutParams super constructor, which takes only width
        // and height. Margins and the fields above start at their defaults.
        super((ViewGroup.LayoutParams) source);
    }
}
