package unnamed;

import android.content.Context;
import android.widget.Button;
import android.widget.TextView;

import com.fennerex.offline.MainActivity;

/**
 * Licence parts of the main screen, in two kinds.
 *
 * Kind 0 runs on a worker thread after the status rows were drawn: it reads the activation status
 * (which loads and checks the licence file) and then, on the main thread, shows it in the licence
 * row. A copy without a working licence gets the summary row marked as not configured, with the
 * activation status as its text.
 *
 * Kind 1 runs on the main thread after a licence lookup on the site: it ends the lookup, enables
 * the button again, shows the lookup's message (in a silent lookup only a success is shown) and
 * refreshes the status rows.
 */
public final class ButtonUpdateTask implements Runnable {
    public final int kind;
    public final MainActivity activity;
    public final TextView licenseView;
    public final TextView statusView;
    public final String statusMessage;
    public final boolean flag;
    public final OperationResult result;
    /** Set by kind 0 on the worker thread, read on the main thread. */
    public String activationStatus;
    public boolean licensed;

    public ButtonUpdateTask(MainActivity activity, TextView licenseView, TextView statusView, String statusMessage, boolean isConfigured) {
        this.kind = 0;
        this.activity = activity;
        this.licenseView = licenseView;
        this.statusView = statusView;
        this.statusMessage = statusMessage;
        this.flag = isConfigured;
        this.result = null;
    }

    public ButtonUpdateTask(MainActivity activity, Button button, OperationResult result, boolean silent, TextView statusView) {
        this.kind = 1;
        this.activity = activity;
        this.licenseView = button;
        this.statusView = statusView;
        this.statusMessage = null;
        this.flag = silent;
        this.result = result;
    }

    @Override
    public final void run() {
        MainActivity activity = this.activity;
        if (this.kind == 0) {
            if (this.activationStatus == null) {
                // Worker thread: the licence file is read here, never on the main thread.
                Context context = activity.getApplicationContext();
                this.licensed = LicenseManager.isLicensed(context);
                this.activationStatus = LicenseManager.getActivationStatus(context);
                activity.runOnUiThread(this);
                return;
            }
            if (activity.isFinishing()) {
                return;
            }
            if (this.licenseView != null) {
                this.licenseView.setText(this.activationStatus);
            }
            this.statusView.setText(this.statusMessage);
            if (!this.licensed) {
                activity.setStatusSummary(this.activationStatus, false);
            }
            return;
        }
        activity.licenseLookupRunning = false;
        if (this.licenseView != null) {
            this.licenseView.setEnabled(true);
        }
        if (!this.flag || this.result.success) {
            MainActivity.showTextOrToast(this.statusView, activity, this.result.message);
        }
        if (this.result.success) {
            activity.refreshStatus();
        }
    }
}
