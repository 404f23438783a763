package unnamed;

import android.view.View;

import androidx.core.view.OneShotPreDrawListener;

/**
 * Runs work once before a view's next draw, through the library's OneShotPreDrawListener.
 */
public abstract class ViewTransitions {
    public static void runOnPreDraw(View view, Runnable action) {
        OneShotPreDrawListener.add(view, action);
    }

    /** Finishes a view's transition animation once its parent has drawn the last frame. */
    public static void endAnimation(View parent, Runnable finish) {
        OneShotPreDrawListener.add(parent, finish);
    }
}
