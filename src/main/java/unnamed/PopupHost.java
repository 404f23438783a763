package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.widget.PopupWindow;

/**
 * A drop-down list popup as its touch and scroll listeners see it: the window, the main-thread
 * handler that delays work, and the task that lets the list grow over the keyboard.
 */
public final class PopupHost {
    public final PopupWindow popupWindow;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final PopupDismissTask dismissTask = new PopupDismissTask(this);

    public PopupHost(PopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }
}
