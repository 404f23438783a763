/*
 * Exposes several View and bounds values as android.util.Property objects so they can be read and
 * written through one interface, with kind choosing the value. Kinds 0 and 1 write a
 * BoundsHolder's top-left and bottom-right corners. They push bounds to the target only after both
 * corners have been set the same number of times. Kinds 2 to 4 move one corner or the whole frame
 * of a View directly; 5 sets a SwitchCompat thumb position, 6 handles view alpha and any other
 * kind handles clip bounds. Of these, only 5, 6 and the default return a value from get.
 */
package unnamed;

import android.graphics.PointF;
import android.graphics.Rect;
import android.util.Property;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

public final class PropertyAdapter extends Property {
    public final int kind;

    public PropertyAdapter(String name, Class clazz, int kind) {
        // Property takes the value type first and the name second, the reverse of this
        // constructor's parameter order.
        super(clazz, name);
        this.kind = kind;
    }

    @Override
    public final Object get(Object object) {
        // Kinds 0 to 4 only cast the object and return null, so they are write-only.
        switch (this.kind) {
            case 0:
                BoundsHolder bh1 = (BoundsHolder) object;
                return null;
            case 1:
                BoundsHolder bh2 = (BoundsHolder) object;
                return null;
            case 2:
                View view1 = (View) object;
                return null;
            case 3:
                View view2 = (View) object;
                return null;
            case 4:
                View view3 = (View) object;
                return null;
            case 5:
                SwitchCompat compat = (SwitchCompat) object;
                return compat.A;
            case 6:
                View view = (View) object;
                return ViewTransformUtils.impl.getViewAlpha(view);
            default:
                View view0 = (View) object;
                return view0.getClipBounds();
        }
    }

    @Override
    public final void set(Object object, Object value) {
        switch (this.kind) {
            case 0:
                set0(object, value);
                return;
            case 1:
                set1(object, value);
                return;
            case 2:
                set2(object, value);
                return;
            case 3:
                set3(object, value);
                return;
            case 4:
                set4(object, value);
                return;
            case 5:
                set5(object, value);
                return;
            case 6:
                set6(object, value);
                return;
            default:
                View view0 = (View) object;
                // A null Rect is passed on to setClipBounds as it is.
                view0.setClipBounds((Rect) value);
        }
    }

    private void set5(Object object, Object value) {
        ((SwitchCompat) object).setThumbPosition((Float) value);
    }

    private void set6(Object object, Object value) {
        View view = (View) object;
        // Unboxing a null value here throws NullPointerException before alpha is set.
        float alpha = (Float) value;
        ViewTransformUtils.impl.setViewAlpha(view, alpha);
    }

    private void set0(Object object, Object value) {
        BoundsHolder holder = (BoundsHolder) object;
        PointF point = (PointF) value;
        // Math.round on a float rounds half up, so 10.5 gives 11 and -10.5 gives -10.
        holder.left = Math.round(point.x);
        holder.top = Math.round(point.y);
        // set0 and set1 each count their own calls, and bounds are applied only when the counts
        // match. For example, set0 makes startUpdates 1 while endUpdates is 0, so nothing is
        // applied; a following set1 makes endUpdates 1, the counts match, the bounds are applied
        // and both counters reset to 0.
        int updates = ++holder.startUpdates;
        if (holder.endUpdates == updates) {
            ViewTransformUtils.setBounds(holder.target, holder.left, holder.top, holder.right, holder.bottom);
            holder.startUpdates = 0;
            holder.endUpdates = 0;
        }
    }

    private void set1(Object object, Object value) {
        BoundsHolder holder = (BoundsHolder) object;
        PointF point = (PointF) value;
        holder.right = Math.round(point.x);
        holder.bottom = Math.round(point.y);
        // This mirrors set0. Whichever corner arrives second in a pair triggers the setBounds
        // call.
        int updates = ++holder.endUpdates;
        if (holder.startUpdates == updates) {
            ViewTransformUtils.setBounds(holder.target, holder.left, holder.top, holder.right, holder.bottom);
            holder.startUpdates = 0;
            holder.endUpdates = 0;
        }
    }

    private void set2(Object object, Object value) {
        View view = (View) object;
        PointF point = (PointF) value;
        int left = view.getLeft();
        int top = view.getTop();
        int right = Math.round(point.x);
        // Left and top stay where they are and the point becomes the bottom-right corner, so the
        // view is resized from its far corner.
        ViewTransformUtils.setBounds(view, left, top, right, Math.round(point.y));
    }

    private void set3(Object object, Object value) {
        View view = (View) object;
        PointF point = (PointF) value;
        // The point becomes the top-left corner while right and bottom stay fixed, so the view
        // grows or shrinks from its near corner.
        ViewTransformUtils.setBounds(view, Math.round(point.x), Math.round(point.y), view.getRight(), view.getBottom());
    }

    private void set4(Object object, Object value) {
        View view = (View) object;
        PointF point = (PointF) value;
        int left = Math.round(point.x);
        int top = Math.round(point.y);
        // The view is moved while keeping its size. With point (10.4, 20.6) and a 100 by 50 view,
        // the bounds become 10, 21, 110, 71.
        ViewTransformUtils.setBounds(view, left, top, view.getWidth() + left, view.getHeight() + top);
    }
}
