package unnamed;

import com.fennerex.offline.MainActivity;

/**
 * Runs on the main screen's UI thread. Kind 1: the text read from a chosen settings file is
 * imported (a null text gets the "cannot read" dialog), unless the screen is closing.
 */
public final class ShowTextTask implements Runnable {
    public final MainActivity activity;
    public final String text;
    public final int kind;

    public ShowTextTask(MainActivity activity, String text, int kind) {
        this.activity = activity;
        this.text = text;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (this.activity.isFinishing()) {
            return;
        }
        this.activity.importSettings(this.text);
    }
}
