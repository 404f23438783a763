package unnamed;

import android.animation.Animator;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

/**
 * The helper and error text area of a text input layout: which text is shown (shownState), the
 * animation switching between them while it runs, and the caption view.
 */
public final class LabelHost {
    public final TextInputLayout textInputLayout;
    public int shownState;
    public Animator activeAnimator;
    public TextView captionView;

    public LabelHost(TextInputLayout textInputLayout) {
        this.textInputLayout = textInputLayout;
    }
}
