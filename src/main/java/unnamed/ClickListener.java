package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.fennerex.offline.service.FloatingMicService;

/**
 * Click handler chosen by kind. Kinds 1, 2, 7, 10, 12, 15 and 18 are the back arrows of the
 * settings screens and close the activity held in target. Kind 4 is a dialog's negative button
 * and dismisses the dialog. Kind 11 is the tap on the floating microphone, which wakes the
 * recognizer as the wake word would.
 */
public final class ClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 4:
                ((Dialog) this.target).dismiss();
                return;
            case 11: {
                FloatingMicService service = (FloatingMicService) this.target;
                VoiceWakeController recognizer = service.recognizer;
                // Before the service has set up recognition a tap does nothing.
                if (recognizer != null) {
                    recognizer.startListening();
                }
                return;
            }
            default:
                ((Activity) this.target).finish();
                return;
        }
    }
}
