package unnamed;

import android.widget.AbsListView;
import android.widget.PopupWindow;

public final class PopupScrollListener implements AbsListView.OnScrollListener {
    public final PopupHost popup;

    public PopupScrollListener(PopupHost popup) {
        this.popup = popup;
    }

    @Override
    public final void onScroll(AbsListView absListView, int i, int i11, int i12) {
    }

    @Override
    public final void onScrollStateChanged(AbsListView absListView, int i) {
        PopupHost popup = this.popup;
        PopupDismissTask showDropDown = popup.dismissTask;
        PopupWindow popupWindow = popup.popupWindow;

        // State 1 is SCROLL_STATE_TOUCH_SCROLL. Nothing happens when the input method mode is 2
        // (INPUT_METHOD_NOT_NEEDED) or when the popup has no content view.
        if (i == 1) {
            if (popupWindow.getInputMethodMode() == 2 || popupWindow.getContentView() == null) {
                return;
            }
            // The pending post is removed first so the task runs once now rather than again later.
            popup.handler.removeCallbacks(showDropDown);
            showDropDown.run();
        }
    }
}
