/*
 * Item click handler for a dialog list. It reports the clicked position to the params' click
 * listener as the chosen index, then dismisses the dialog unless the list is single-choice, in
 * which case the dialog stays open.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

public final class DialogItemClickListener implements AdapterView.OnItemClickListener {
    public final AlertParams builder;
    public final AlertDialogHelper dialog;

    public DialogItemClickListener(AlertParams builder, AlertDialogHelper dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        AlertParams params = builder;
        params.onClickListener.onClick(dialog.dialog, position);
        if (!params.isSingleChoice) {
            dialog.dialog.dismiss();
        }
    }
}
