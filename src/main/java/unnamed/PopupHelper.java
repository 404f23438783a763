package unnamed;

import android.content.Context;
import android.view.View;

/**
 * Shows a menu as a popup anchored to a view. The popup window is created by the subclass on the
 * first show and kept for later ones.
 */
public abstract class PopupHelper {
    public final Context context;
    public final ActionMode2 menu;
    public View anchorView;
    public boolean forceShowIcon;
    public PopupMenuWindow menuPopup;

    public PopupHelper(Context context, ActionMode2 menu, View anchorView) {
        this.context = context;
        this.menu = menu;
        this.anchorView = anchorView;
    }

    /** Creates the window for this menu and anchor. */
    public abstract PopupMenuWindow createPopup();

    public boolean isShowing() {
        PopupMenuWindow popup = this.menuPopup;
        return popup != null && popup.isShowing();
    }

    /**
     * Shows the popup below the anchor; with useOffsets it is moved by x and y pixels. showTitle
     * puts the menu's title above the items.
     */
    public void showPopup(int x, int y, boolean useOffsets, boolean showTitle) {
        PopupMenuWindow popup = this.menuPopup;
        if (popup == null) {
            popup = createPopup();
            this.menuPopup = popup;
        }
        popup.setForceShowIcon(this.forceShowIcon);
        if (useOffsets) {
            popup.setOffsets(x, y);
        }
        popup.setShowTitle(showTitle);
        popup.show();
    }
}
