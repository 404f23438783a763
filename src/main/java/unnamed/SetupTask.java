package unnamed;

import android.widget.Button;
import android.widget.TextView;

import com.fennerex.offline.MainActivity;

/**
 * Background work started from the main screen's setup card. Built with (progress text, button)
 * it runs the automatic setup, showing each progress line; built with (button, progress text) it
 * asks the licence site for a trial licence. Either way the outcome is shown in the progress text
 * (or a toast), the button is enabled again and the status is redrawn.
 */
public final class SetupTask implements Runnable {
    public final MainActivity activity;
    public final TextView progressText;
    public final Button button;
    /** true for the trial request, false for the automatic setup. */
    public final boolean trial;

    public SetupTask(MainActivity activity, TextView progressText, Button button) {
        this.activity = activity;
        this.progressText = progressText;
        this.button = button;
        this.trial = false;
    }

    public SetupTask(MainActivity activity, Button button, TextView progressText) {
        this.activity = activity;
        this.progressText = progressText;
        this.button = button;
        this.trial = true;
    }

    @Override
    public final void run() {
        final MainActivity activity = this.activity;
        String message;
        try {
            if (this.trial) {
                // null means the site issued the trial and it was stored.
                String error = LicenseManager.requestTrial(activity);
                message = error != null ? error : LicenseManager.getLicenseStatus(activity);
            } else {
                EntryFormatter progress = new EntryFormatter(1) {
                    @Override
                    public Object invoke(Object line) {
                        show(String.valueOf(line), false);
                        return kotlin.Unit.INSTANCE;
                    }
                };
                String error = new AutoSetup(activity, progress).run(true);
                message = error != null ? error : "Настройка завершена.";
            }
        } catch (Throwable e) {
            message = "Ошибка: " + (e.getMessage() != null ? e.getMessage() : e.getClass().getSimpleName());
        }
        show(message, true);
    }

    /** Shows a line on the UI thread; the last one also re-enables the button and redraws. */
    private void show(final String text, final boolean finished) {
        final MainActivity activity = this.activity;
        // Without a progress line, only the outcome is shown (as a toast).
        if (!finished && this.progressText == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (activity.isFinishing()) {
                    return;
                }
                MainActivity.setTextOrToast(SetupTask.this.progressText, activity, text);
                if (finished) {
                    if (SetupTask.this.button != null) {
                        SetupTask.this.button.setEnabled(true);
                    }
                    activity.refreshStatus();
                }
            }
        });
    }
}
