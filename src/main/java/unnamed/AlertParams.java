package unnamed;

import android.content.DialogInterface;

/**
 * What an alert dialog's item list was built with: the listener told about a tapped item, and
 * whether the list is single-choice (the dialog then stays open after a tap).
 */
public final class AlertParams {
    public DialogInterface.OnClickListener onClickListener;
    public boolean isSingleChoice;
}
