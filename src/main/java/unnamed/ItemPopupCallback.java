package unnamed;

import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.appcompat.view.menu.ShowableListMenu;

/**
 * Lets an action item view reach the popup of the presenter's action button (for drag-to-open),
 * or null while none is shown.
 */
public final class ItemPopupCallback extends ActionMenuItemView.PopupCallback {
    public final OverflowMenuPresenter presenter;

    public ItemPopupCallback(OverflowMenuPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final ShowableListMenu getPopup() {
        OverflowPopup popup = presenter.actionButtonPopup;
        if (popup != null && popup.menuPopup instanceof OverflowPopup.ListWindow) {
            return ((OverflowPopup.ListWindow) popup.menuPopup).window;
        }
        return null;
    }
}
