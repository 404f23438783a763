/*
 * Menu list view that reports hover changes to a listener and turns the arrow keys into opening a
 * submenu or closing the menu. Both handlers unwrap a HeaderViewListAdapter, so the adapter must
 * be a MenuEntryAdapter, bare or wrapped. hoveredItem remembers the last entry so that exit and
 * enter fire once per change.
 */
package unnamed;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;

import androidx.appcompat.view.menu.ListMenuItemView;

public final class SubMenuListView extends DialogButton {
    public MenuHoverListener hoverListener;
    public final int collapseKeyCode;
    public final int expandKeyCode;
    public CollapsibleItem hoveredItem;

    /**
     * KEYCODE_DPAD_LEFT is 21 and KEYCODE_DPAD_RIGHT is 22, so in left-to-right layouts right
     * expands and left collapses.
     */
    public SubMenuListView(Context context, boolean z) {
        super(context, z);
        // Left/right arrow keys swap roles in right-to-left layouts
        if (1 == context.getResources().getConfiguration().getLayoutDirection()) {
            this.expandKeyCode = 21;
            this.collapseKeyCode = 22;
        } else {
            this.expandKeyCode = 22;
            this.collapseKeyCode = 21;
        }
    }

    @Override
    public final boolean onHoverEvent(MotionEvent motionEvent) {
        CollapsibleItem hoverTarget;
        if (this.hoverListener != null) {
            ListAdapter adapter = getAdapter();
            int headersCount = 0;
            MenuEntryAdapter menuAdapter;
            if (adapter instanceof HeaderViewListAdapter) {
                HeaderViewListAdapter headerViewListAdapter = (HeaderViewListAdapter) adapter;
                headersCount = headerViewListAdapter.getHeadersCount();
                menuAdapter = (MenuEntryAdapter) headerViewListAdapter.getWrappedAdapter();
            } else {
                menuAdapter = (MenuEntryAdapter) adapter;
            }
            int pointToPosition;
            int position;
            // Action 10 is ACTION_HOVER_EXIT; leaving the view, hitting no row, a header row or a
            // footer row all clear the target. With two headers, row 5 maps to entry 3.
            if (motionEvent.getAction() == 10 || (pointToPosition = pointToPosition((int) motionEvent.getX(), (int) motionEvent.getY())) == -1 || (position = pointToPosition - headersCount) < 0 || position >= menuAdapter.getCount()) {
                hoverTarget = null;
            } else {
                hoverTarget = menuAdapter.getItem(position);
            }
            CollapsibleItem previousItem = this.hoveredItem;
            // Exit is reported for the old entry before enter for the new one.
            if (previousItem != hoverTarget) {
                ActionMode2 menu = menuAdapter.menu;
                if (previousItem != null) {
                    this.hoverListener.onHoverExit(menu, previousItem);
                }
                this.hoveredItem = hoverTarget;
                if (hoverTarget != null) {
                    this.hoverListener.onHoverEnter(menu, hoverTarget);
                }
            }
        }
        // The event always goes on to the base class, whether or not a listener is set.
        return super.onHoverEvent(motionEvent);
    }

    @Override
    public final boolean onKeyDown(int i, KeyEvent keyEvent) {
        MenuEntryAdapter menuAdapter;
        ActionMode2 menu;
        ListMenuItemView listMenuItemView = (ListMenuItemView) getSelectedView();
        // The expand key is consumed even when the selected item is disabled or lacks a submenu;
        // only an enabled item with one is clicked.
        if (listMenuItemView != null && i == this.expandKeyCode) {
            if (listMenuItemView.isEnabled() && listMenuItemView.getItemData().hasSubMenu()) {
                performItemClick(listMenuItemView, getSelectedItemPosition(), getSelectedItemId());
            }
            return true;
        } else if (listMenuItemView != null && i == this.collapseKeyCode) {
            // The selection is cleared first, then close(false) is called on the adapter's menu;
            // other keys, or no selected view, fall through to the base class.
            setSelection(-1);
            ListAdapter adapter = getAdapter();
            if (adapter instanceof HeaderViewListAdapter) {
                menuAdapter = (MenuEntryAdapter) ((HeaderViewListAdapter) adapter).getWrappedAdapter();
            } else {
                menuAdapter = (MenuEntryAdapter) adapter;
            }
            menu = menuAdapter.menu;
            menu.close(false);
            return true;
        } else {
            return super.onKeyDown(i, keyEvent);
        }
    }

    public void setHoverListener(MenuHoverListener listener) {
        this.hoverListener = listener;
    }
}
