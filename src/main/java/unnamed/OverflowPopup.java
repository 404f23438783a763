package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import androidx.appcompat.widget.ListPopupWindow;

/**
 * Popup of an OverflowMenuPresenter: for the presenter's own menu it lists the items that did not
 * fit on the bar, anchored to the overflow button; for a submenu it lists the submenu, anchored to
 * its bar button. Tapping a row performs that item; when the popup closes, the presenter forgets
 * it.
 */
public class OverflowPopup extends PopupHelper {
    public final OverflowMenuPresenter presenter;

    public OverflowPopup(OverflowMenuPresenter presenter, Context context, ActionMode2 menu, View anchor) {
        super(context, menu, anchor);
        this.presenter = presenter;
    }

    @Override
    public PopupMenuWindow createPopup() {
        return new ListWindow(this);
    }

    /**
     * Called once the window has closed.
     */
    public void onDismiss() {
        OverflowMenuPresenter presenter = this.presenter;
        if (presenter.actionButtonPopup == this) {
            presenter.actionButtonPopup = null;
        }
        if (presenter.submenuPopup == this) {
            presenter.submenuPopup = null;
        }
    }

    /**
     * The drop-down list window that shows the menu's rows.
     */
    public static final class ListWindow extends PopupMenuWindow
            implements AdapterView.OnItemClickListener, PopupWindow.OnDismissListener {
        public final OverflowPopup owner;
        public final ListPopupWindow window;
        public final MenuEntryAdapter adapter;

        public ListWindow(OverflowPopup owner) {
            this.owner = owner;
            Context context = owner.context;
            this.window = new ListPopupWindow(context, null, androidx.appcompat.R.attr.popupMenuStyle);
            // The presenter's own menu shows only what is not on the bar; a submenu shows all.
            boolean overflowOnly = owner.menu == owner.presenter.menu;
            this.adapter = new MenuEntryAdapter(owner.menu, LayoutInflater.from(context), overflowOnly,
                    androidx.appcompat.R.layout.abc_popup_menu_item_layout);
            this.window.setAdapter(this.adapter);
            this.window.setModal(true);
            this.window.setOnItemClickListener(this);
            this.window.setOnDismissListener(this);
        }

        @Override
        public final void show() {
            this.window.setAnchorView(this.owner.anchorView);
            this.window.show();
        }

        @Override
        public final void dismiss() {
            this.window.dismiss();
        }

        @Override
        public final boolean isShowing() {
            return this.window.isShowing();
        }

        @Override
        public final void setForceShowIcon(boolean forceShowIcon) {
            // The rows reserve icon space themselves; nothing to change on the window.
        }

        @Override
        public final void setOffsets(int x, int y) {
            this.window.setHorizontalOffset(x);
            this.window.setVerticalOffset(y);
        }

        @Override
        public final void setShowTitle(boolean showTitle) {
            // This window shows no header row.
        }

        @Override
        public final void onItemClick(AdapterView parent, View view, int position, long id) {
            CollapsibleItem item = this.adapter.getItem(position);
            this.owner.menu.invoke(item, null, 0);
            this.window.dismiss();
        }

        @Override
        public final void onDismiss() {
            this.owner.onDismiss();
        }
    }
}
