package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

/**
 * On the last input field of a dialog, the keyboard's Done action presses the dialog's positive
 * button.
 */
public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final TextView positiveButton;

    public EditorActionListener(TextView positiveButton) {
        this.positiveButton = positiveButton;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // 6 is EditorInfo.IME_ACTION_DONE.
        if (actionId == 6) {
            this.positiveButton.performClick();
            return true;
        }
        return false;
    }
}
