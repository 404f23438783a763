package unnamed;

import android.view.View;
import android.view.WindowInsets;

import java.util.List;

/**
 * Keeps a view visually in place while the IME inset animates: at the start it is translated
 * back to where layout moved it from (translationY), and the translation shrinks to 0 as the
 * animation progresses.
 */
public class InsetsCallback {
    public final View view;
    public final int[] location = new int[2];
    /** The insets last delivered to this callback. */
    public WindowInsets insets;
    /** On-screen Y of the view before the insets changed. */
    public int startY;
    public int translationY;

    public InsetsCallback(View view) {
        this.view = view;
    }

    /** Runs on each animation frame with the running animations (AnimationState values). */
    public void onProgress(InsetsCompatBuilder insets, List runningAnimations) {
        for (Object item : runningAnimations) {
            InterpolatedProgress progress = ((AnimationState) item).progress;
            // 8 is the IME type bit.
            if ((progress.getIndex() & 8) != 0) {
                view.setTranslationY(translationY * (1.0f - progress.getInterpolatedValue()));
                return;
            }
        }
    }
}
