/*
 * Layout parameters that add a public GridSpan field, anchor2, to those of OverlayLayoutParams.
 * Each of the four constructors only forwards its arguments to the matching super constructor, so
 * anchor2 stays null until a caller assigns it.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class AnchoredLayoutParams
        extends OverlayLayoutParams {
    public GridSpan anchor2;

    public AnchoredLayoutParams(final int width, final int height)
    {
        super(width, height);
        return;
    }

    public AnchoredLayoutParams(final Context context, final AttributeSet attrs)
    {
        super(context, attrs);
        return;
    }

    public AnchoredLayoutParams(final ViewGroup.LayoutParams source)
    {
        super(source);
        return;
    }

    public AnchoredLayoutParams(final ViewGroup.MarginLayoutParams source)
    {
        super(source);
        return;
    }
}
