/*
 * Static front for view changes: the class initializer picks ViewCompatImpl29 on API 29 and later,
 * otherwise ViewCompatImpl, and each method forwards to that impl.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;

public abstract class ViewTransformUtils {
    public static ViewCompatImpl impl;
    public static final PropertyAdapter ALPHA_PROPERTY = new PropertyAdapter("translationAlpha", Float.class, 6);

    static {
        if (Build.VERSION.SDK_INT >= 29) {
            impl = new ViewCompatImpl29();
        } else {
            impl = new ViewCompatImpl();
        }
        new PropertyAdapter("clipBounds", Rect.class, 7);
    }

    public static void setBounds(View view, int left, int top, int right, int bottom) {
        impl.setBounds(view, left, top, right, bottom);
    }

    /**
     * The int passed here reaches impl.setTransitionVisibility unchanged.
     */
    public static void setPropertyAlpha(View view, int alpha) {
        impl.setTransitionVisibility(view, alpha);
    }
}
