package unnamed;

import android.view.View;

/**
 * A view's transition alpha, the alpha transitions animate apart from the view's own alpha.
 */
public abstract class ViewAlphaApi {
    public static float read(View view) {
        return view.getTransitionAlpha();
    }

    public static void write(View view, float alpha) {
        view.setTransitionAlpha(alpha);
    }
}
