package unnamed;

import android.widget.PopupWindow;

/**
 * Run when the user holds or scrolls the popup list: the popup stops making room for the input
 * method (mode 2, INPUT_METHOD_NOT_NEEDED) and is laid out again, so the list may cover the
 * keyboard and show more rows.
 */
public final class PopupDismissTask implements Runnable {
    public final PopupHost host;

    public PopupDismissTask(PopupHost host) {
        this.host = host;
    }

    @Override
    public final void run() {
        PopupWindow window = this.host.popupWindow;
        if (window.isShowing() && window.getInputMethodMode() != PopupWindow.INPUT_METHOD_NOT_NEEDED) {
            window.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
            window.update();
        }
    }
}
