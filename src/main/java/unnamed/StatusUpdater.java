package unnamed;

import com.fennerex.offline.MainActivity;

/**
 * Runs on the UI thread of the main screen. Kind 0 shows the text a vehicle query returned in a
 * dialog, unless the screen is closing.
 */
public final class StatusUpdater implements Runnable {
    public final MainActivity activity;
    public final String result;
    public final int kind;

    public StatusUpdater(MainActivity activity, String result, int kind) {
        this.activity = activity;
        this.result = result;
        this.kind = kind;
    }

    @Override
    public final void run() {
        MainActivity activity = this.activity;
        if (activity.isFinishing()) {
            return;
        }
        AlertDialogBuilder builder = new AlertDialogBuilder(activity);
        builder.message = this.result;
        builder.negativeText = "Закрыть";
        builder.build();
    }
}
