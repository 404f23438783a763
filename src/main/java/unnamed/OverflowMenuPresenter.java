/*
 * Lays out a menu as a bar of action buttons plus an overflow button, and opens the overflow and
 * submenu popups. initForMenu must run first. It stores the menu and computes the item-count and
 * width budgets, creating and measuring the overflow button if needed. flagActionItems then spends
 * those budgets to mark which visible items become action buttons. updateMenuView turns the marks
 * into child views of menuView, reusing or inflating them through getItemView, and adds or removes
 * the overflow button. Opening the overflow popup is posted to menuView and tracked in
 * openRunnable; submenus open in submenuPopup, anchored to their item's button.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.appcompat.widget.ActionMenuView;

import com.fennerex.offline.R;

import java.util.ArrayList;

public final class OverflowMenuPresenter implements MenuPresenterContract {
    public final Context appContext;
    public final int itemLayoutId;
    public final int menuLayoutId;
    public final LayoutInflater inflater;

    /**
     * Maps a group id to whether that group currently holds action-button space. flagActionItems
     * clears it and rebuilds it on every pass.
     */
    public final SparseBooleanArray actionItemIds;

    /**
     * The overflow popup whose showing state isOverflowMenuShowing reports and dismissPopups
     * closes.
     */
    public OverflowPopup actionButtonPopup;

    /**
     * Pending post that opens the overflow popup. While it is non-null, showOverflowMenu will not
     * post another, and dismissPopups cancels it and clears it.
     */
    public DispatchRunnable5 openRunnable;

    /**
     * Created lazily by the first getItemView call that binds an item view, then shared by every
     * item view afterwards.
     */
    public ItemPopupCallback overflowCallback;

    public OverflowButton overflowButton;

    /**
     * When false, initForMenu switches reserveOverflow on; when true, reserveOverflow keeps
     * whatever value it already had.
     */
    public boolean overflowReserved;
    /**
     * Half the screen width in pixels, set by initForMenu.
     */
    public int maxItemsWidth;
    /**
     * The number of action slots, from 2 to 5, chosen from the screen size in dp.
     */
    public int maxItemCount;

    public ActionMode2 menu;
    public Context context;

    public OverflowPopup submenuPopup;

    public MenuCallback callback;

    public MenuListener menuView;
    public boolean reserveOverflow;
    /**
     * A pending overflow icon. initForMenu applies it once, when it creates the button, and then
     * clears both fields.
     */
    public boolean hasOverflowIcon;
    public Drawable overflowIcon;
    public final DatabaseCache itemChecker;
    /**
     * The width budget for action buttons: maxItemsWidth minus the overflow button's width when
     * overflow is reserved.
     */
    public int remainingWidth;
    /**
     * When set, any item with an expanded action view makes flagActionItems allow zero action
     * slots.
     */
    public boolean expandedFlag;

    public OverflowMenuPresenter(Context appContext) {
        this.appContext = appContext;
        inflater = LayoutInflater.from(appContext);
        menuLayoutId = R.layout.abc_action_menu_layout;
        itemLayoutId = R.layout.abc_action_menu_item_layout;
        actionItemIds = new SparseBooleanArray();
        itemChecker = new DatabaseCache(1, this);
    }

    @Override
    public final void setCallback(MenuCallback callback) {
        throw null;
    }

    @Override
    public final void initForMenu(Context context, ActionMode2 menu) {
        this.context = context;
        LayoutInflater.from(context);
        this.menu = menu;

        Resources res = context.getResources();

        // Overflow ends up reserved unless overflowReserved was already set.
        if (!this.overflowReserved) {
            this.reserveOverflow = true;
        }

        // For example, a 1080-pixel-wide screen gives maxItemsWidth = 540.
        int width = context.getResources().getDisplayMetrics().widthPixels;

        this.maxItemsWidth = width / 2;

        int width2 = this.maxItemsWidth;

        Configuration config = context.getResources().getConfiguration();
        int widthDp = config.screenWidthDp;
        int heightDp = config.screenHeightDp;
        // For example, 411×731 dp matches no tablet or 4-slot clause and is not under 360, so it
        // gets 3 slots. 320 dp wide gets 2, 540 dp wide gets 4, and a smallest width over 600 gets
        // 5.
        this.maxItemCount = (config.smallestScreenWidthDp > 600 || widthDp > 600 || (widthDp > 960 && heightDp > 720) || (widthDp > 720 && heightDp > 960))
                ? 5
                : (widthDp >= 500 || (widthDp > 640 && heightDp > 480) || (widthDp > 480 && heightDp > 640))
                ? 4
                : (widthDp < 360)
                ? 2
                : 3;

        if (this.reserveOverflow) {
            if (this.overflowButton == null) {
                // The button is built only once, and any pending icon is applied at that point. It
                // is measured with a zero UNSPECIFIED spec so its natural width is known before
                // any layout pass.
                OverflowButton button = new OverflowButton(this, this.appContext);

                this.overflowButton = button;
                if (this.hasOverflowIcon) {
                    button.setImageDrawable(this.overflowIcon);
                    this.overflowIcon = null;
                    this.hasOverflowIcon = false;
                }
                int spec = View.MeasureSpec.makeMeasureSpec(0, 0);
                this.overflowButton.measure(spec, spec);
            }
            // For example, with a 540 budget and a 126-pixel button, 414 pixels remain for action
            // items.
            width2 -= this.overflowButton.getMeasuredWidth();
        } else {
            this.overflowButton = null;
        }

        this.remainingWidth = width2;

        float f = res.getDisplayMetrics().density;
    }

    @Override
    public final void updateMenuView() {
        ViewGroup root = (ViewGroup) this.menuView;
        ArrayList arrayList2 = null;
        boolean hasOverflow = false;

        // Places each item flagged with bit 32 at the next child index in order, reusing the child
        // already at that index when getItemView accepts it.
        if (root != null) {
            ActionMode2 menu = this.menu;
            int sizeI;

            if (menu != null) {
                menu.refreshActionItems();

                ArrayList list = this.menu.getVisibleItems();
                int size = list.size();
                sizeI = 0;
                for (int i = 0; i < size; i++) {
                    CollapsibleItem item = (CollapsibleItem) list.get(i);
                    if ((item.flags & 32) == 32) {
                        View child = root.getChildAt(sizeI);
                        CollapsibleItem itemData = null;
                        if (child instanceof MenuItemView) {
                            itemData = ((MenuItemView) child).getItemData();
                        }
                        View itemView = getItemView(item, child, root);
                        // When a reused view now shows a different item, its pressed state is
                        // cleared and its drawables jump to their current state, so no press state
                        // or animation carries over from the old item.
                        if (item != itemData) {
                            itemView.setPressed(false);

                            itemView.jumpDrawablesToCurrentState();
                        }
                        // A view that is new or comes from elsewhere is detached from its old
                        // parent first, because addView throws for a view that already has a
                        // parent.
                        if (itemView != child) {
                            ViewGroup parent = (ViewGroup) itemView.getParent();
                            if (parent != null) {
                                parent.removeView(itemView);
                            }
                            ((ViewGroup) this.menuView).addView(itemView, sizeI);
                        }
                        sizeI++;
                    }
                }
            } else {
                sizeI = 0;
            }

            // Removes leftover children, keeping the overflow button.
            while (sizeI < root.getChildCount()) {
                // The index moves only past the overflow button. removeViewAt shifts later
                // children down, so the same index is checked again.
                if (root.getChildAt(sizeI) == this.overflowButton) {
                    sizeI++;
                    continue;
                }
                root.removeViewAt(sizeI);
            }
        }

        ((View) this.menuView).requestLayout();
        ActionMode2 menu2 = this.menu;
        if (menu2 != null) {
            menu2.refreshActionItems();
            ArrayList arrayList = menu2.actionItems;

            int size2 = arrayList.size();

            for (int i2 = 0; i2 < size2; i2++) {
                androidx.core.view.ActionProvider provider = ((CollapsibleItem) arrayList.get(i2)).actionProvider;
            }
        }
        ActionMode2 menu3 = this.menu;
        if (menu3 != null) {
            menu3.refreshActionItems();
            arrayList2 = menu3.nonActionItems;
        }

        // One non-action item shows the button only when its action view is not expanded. Two or
        // more always show it, and none never does. Overflow must also be reserved.
        if (this.reserveOverflow && arrayList2 != null) {
            int size3 = arrayList2.size();
            if (size3 == 1) {
                hasOverflow = !((CollapsibleItem) arrayList2.get(0)).actionViewExpanded;
            } else if (size3 > 0) {
                hasOverflow = true;
            }
        }

        View overflow = this.overflowButton;
        if (hasOverflow) {
            if (overflow == null) {
                this.overflowButton = new OverflowButton(this, this.appContext);
            }
            ViewGroup parent = (ViewGroup) this.overflowButton.getParent();
            // Moves the button into menuView, using the overflow layout params that ActionMenuView
            // generates.
            if (parent != this.menuView) {
                if (parent != null) {
                    parent.removeView(this.overflowButton);
                }
                ViewGroup menuGroup = (ActionMenuView) this.menuView;
                OverflowButton button = this.overflowButton;
                menuGroup.getClass();
                ActionMenuView.LayoutParams params = ((ActionMenuView) menuGroup).generateOverflowButtonLayoutParams();
                menuGroup.addView(button, params);
            }
        } else if (overflow != null) {
            // Removes the button only if it is a child of this menu view, leaving it in any other
            // parent.
            ViewParent parent = overflow.getParent();
            MenuListener menuView = this.menuView;
            if (parent == menuView) {
                ((ViewGroup) menuView).removeView(this.overflowButton);
            }
        }
        ((ActionMenuView) this.menuView).setOverflowReserved(this.reserveOverflow);
    }

    /**
     * Uses the item's own action view, unless the item has none or its action view is collapsible.
     * In that case it reuses the given MenuItemView or inflates a new one, binds the item to it,
     * and wires it to the menu view and the shared popup callback. The view is hidden with GONE
     * while the item's action view is expanded. Layout params of any other type are converted.
     */
    public final View getItemView(CollapsibleItem item, View view, ViewGroup parent) {
        MenuItemView itemView;
        View actionView = item.getActionView();
        if (actionView == null || item.hasCollapsibleActionView()) {
            if (view instanceof MenuItemView) {
                itemView = (MenuItemView) view;
            } else {
                itemView = (MenuItemView) this.inflater.inflate(this.itemLayoutId, parent, false);
            }
            itemView.initialize(item);
            ActionMenuItemView actionMenuItemView = (ActionMenuItemView) itemView;
            actionMenuItemView.setItemInvoker((ActionMenuView) this.menuView);
            if (this.overflowCallback == null) {
                this.overflowCallback = new ItemPopupCallback(this);
            }
            actionMenuItemView.setPopupCallback(this.overflowCallback);
            actionView = (View) itemView;
        }

        int value = item.actionViewExpanded ? View.GONE : View.VISIBLE;

        actionView.setVisibility(value);

        ActionMenuView actionMenuView = (ActionMenuView) parent;
        ViewGroup.LayoutParams layoutParams = actionView.getLayoutParams();
        actionMenuView.getClass();
        if (!(layoutParams instanceof ActionMenuView.LayoutParams)) {
            // Wrap-content params centered vertically, as the menu view makes them.
            ActionMenuView.LayoutParams converted = layoutParams != null
                    ? new ActionMenuView.LayoutParams(layoutParams)
                    : new ActionMenuView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (converted.gravity <= android.view.Gravity.NO_GRAVITY) {
                converted.gravity = android.view.Gravity.CENTER_VERTICAL;
            }
            actionView.setLayoutParams(converted);
        }
        return actionView;
    }

    @Override
    public final boolean flagActionItems() {
        ActionMode2 menu;

        int itemCount;
        ArrayList items;
        if ((menu = this.menu) != null) {
            items = menu.getVisibleItems();
            itemCount = items.size();
        } else {
            itemCount = 0;
            items = null;
        }
        int maxActions = this.maxItemCount;
        int widthLimit = this.remainingWidth;
        int spec = View.MeasureSpec.makeMeasureSpec(0, 0);
        ViewGroup viewGroup = (ViewGroup) this.menuView;
        int hasNonAction = 0;
        int requiredItems = 0;
        int requestedItems = 0;

        int k;
        for (k = 0; k < itemCount; ++k) {
            CollapsibleItem item = (CollapsibleItem) items.get(k);
            int showAsAction = item.showAsAction;
            if ((showAsAction & 2) == 2) {
                ++requiredItems;
            } else if ((showAsAction & 1) == 1) {
                ++requestedItems;
            } else {
                hasNonAction = 1;
            }
            // An expanded action view under expandedFlag leaves no slots for items shown if room.
            if (this.expandedFlag && item.actionViewExpanded) {
                maxActions = 0;
            }
        }

        // One slot goes to the overflow button when it will be shown.
        int actionSlots = (this.reserveOverflow && (hasNonAction != 0 || requestedItems + requiredItems > maxActions)
                ? maxActions - 1
                : maxActions) - requiredItems;

        // actionSlots now holds the slots left for items shown if room. For example, with 3 slots,
        // 1 always-item and 3 if-room items under reserved overflow: 4 > 3, so one slot goes to
        // the button, and 3 − 1 − 1 = 1 slot is left.
        SparseBooleanArray actionItemIds = this.actionItemIds;
        actionItemIds.clear();

        // The width of the first measured action, used as overrun tolerance. An if-room item is
        // kept while widthLimit + firstActionWidth > 0. With 414 pixels and 150-pixel items, the
        // third item leaves −36 and is kept (−36 + 150 > 0). The fourth is refused because
        // widthLimit is already ≤ 0.
        int firstActionWidth = 0;

        for (k = 0; k < itemCount; k++) {
            CollapsibleItem item = (CollapsibleItem) items.get(k);
            boolean isRequired = false;
            if ((item.showAsAction & 2) == 2) {
                isRequired = true;
            }
            int groupId = item.groupId;
            // Always-items are accepted whatever the slots or width. They still use up width and
            // claim their group.
            if (isRequired) {
                View view = getItemView(item, null, viewGroup);
                view.measure(spec, spec);
                int measuredWidth = view.getMeasuredWidth();
                widthLimit -= measuredWidth;

                if (firstActionWidth == 0) {
                    firstActionWidth = measuredWidth;
                }

                if (groupId != 0) {
                    actionItemIds.put(groupId, true);
                }

                item.markActionButton(true);
            } else if ((item.showAsAction & 1) == 1) {
                // A group already holding space lets further members in without a free slot, but
                // never once the width is used up.
                boolean get = actionItemIds.get(groupId);

                boolean f = true;

                if ((actionSlots <= 0 && !get) || widthLimit <= 0) {
                    f = false;
                }

                if (f) {
                    View itemView = getItemView(item, null, viewGroup);
                    itemView.measure(spec, spec);

                    int measuredWidth2 = itemView.getMeasuredWidth();
                    widthLimit -= measuredWidth2;

                    if (firstActionWidth == 0) {
                        firstActionWidth = measuredWidth2;
                    }

                    f &= widthLimit + firstActionWidth > 0;
                }

                // Accepting a grouped item claims its group. Refusing a member of a claimed group
                // releases the group, unmarks every earlier member, and returns a slot for each
                // member that had bit 32 set.
                if (f && groupId != 0) {
                    actionItemIds.put(groupId, true);
                } else if (get) {
                    actionItemIds.put(groupId, false);

                    for (int j2 = 0; j2 < k; j2++) {
                        CollapsibleItem itemI = (CollapsibleItem) items.get(j2);

                        if (itemI.groupId == groupId) {
                            if ((itemI.flags & 32) == 32) {
                                actionSlots++;
                            }

                            itemI.markActionButton(false);
                        }
                    }
                }

                if (f) {
                    actionSlots--;
                }

                item.markActionButton(f);
            } else {
                // Items with neither bit always go to the overflow menu.
                item.markActionButton(false);
            }
        }
        return true;
    }

    /**
     * Returns true only when an open was posted. That needs reserved overflow, no overflow popup
     * showing, an attached menu and view, no pending open, and at least one non-action item. The
     * popup is built now, but it opens when the posted runnable runs on menuView.
     */
    public final boolean showOverflowMenu() {
        ActionMode2 menu;

        if (this.reserveOverflow && !isOverflowMenuShowing()) {
            if (this.menu != null && this.menuView != null && this.openRunnable == null) {
                menu = this.menu;

                menu.refreshActionItems();

                if (!menu.nonActionItems.isEmpty()) {
                    OverflowPopup popup = new OverflowPopup(this, this.context, this.menu, this.overflowButton);

                    // Stored so that a repeat call is refused, and so that dismissPopups can
                    // cancel the open before it runs.
                    this.openRunnable = new DispatchRunnable5(this, 0, popup);

                    ((View) this.menuView).post(this.openRunnable);

                    return true;
                }
            }
        }
        return false;
    }

    public final boolean isOverflowMenuShowing() {
        OverflowPopup popup = this.actionButtonPopup;

        return popup != null && popup.isShowing();
    }

    public final boolean dismissPopups() {
        DispatchRunnable5 runnable = this.openRunnable;

        // A pending open takes priority: it is cancelled and the method returns true without
        // touching the popup. Otherwise the method returns true whenever a popup object exists,
        // even one that is already hidden.
        if (runnable != null && this.menuView != null) {
            ((View) this.menuView).removeCallbacks(runnable);

            this.openRunnable = null;

            return true;
        } else {
            OverflowPopup popup = this.actionButtonPopup;

            if (popup != null) {
                if (popup.isShowing()) {
                    popup.menuPopup.dismiss();
                }

                return true;
            }
            return false;
        }
    }

    @Override
    public final void onCloseMenu(ActionMode2 menuBuilder, boolean allMenusAreClosing) {
        // Closes the overflow popup and any showing submenu popup before forwarding the close to
        // callback.
        dismissPopups();

        PopupHelper popup = this.submenuPopup;

        if (popup != null && popup.isShowing()) {
            popup.menuPopup.dismiss();
        }

        MenuCallback callback = this.callback;

        if (callback != null) {
            callback.onCloseMenu(menuBuilder, allMenusAreClosing);
        }
    }

    @Override
    public final boolean onItemSelected(CollapsibleItem item) {
        return false;
    }

    @Override
    public final boolean onSubMenuItemSelected(SubMenuModel subMenu) {
        SubMenuModel subMenuBuilder = subMenu;
        // A submenu with no visible items is not opened.
        if (!subMenu.hasVisibleItems()) {
            return false;
        }
        SubMenuModel subMenuBuilder2 = subMenuBuilder;

        // Walks up to the submenu that hangs directly off this presenter's menu.
        while (true) {
            // Each parent that is not this presenter's menu is treated as a submenu, and the walk
            // continues up from it.
            ActionMode2 actionMode2 = subMenuBuilder2.parentMenu;
            if (actionMode2 == this.menu) {
                break;
            }
            subMenuBuilder2 = (SubMenuModel) actionMode2;
        }

        CollapsibleItem actionItem = subMenuBuilder2.menuItem;
        ViewGroup root = (ViewGroup) this.menuView;
        View anchor = null;
        // Finds the bar child that shows the top-level item. If that item has no button on the
        // bar, the method returns false and opens no popup.
        if (root != null) {
            int count = root.getChildCount();

            for (int i = 0; i < count; i++) {
                View child = root.getChildAt(i);
                if (child instanceof MenuItemView && ((MenuItemView) child).getItemData() == actionItem) {
                    anchor = child;
                    break;
                }
            }
        }

        if (anchor == null) {
            return false;
        }

        subMenuBuilder.menuItem.getClass();

        int size = subMenuBuilder.items.size();
        boolean z = false;

        // Icons are forced on in the popup when at least one visible item has one.
        for (int i = 0; i < size; i++) {
            CollapsibleItem item = subMenuBuilder.getItem(i);
            if (item.isVisible() && item.getIcon() != null) {
                z = true;
                break;
            }
        }

        // Kept in submenuPopup so that onCloseMenu can dismiss it later.
        OverflowPopup popup = new OverflowPopup(this, this.context, subMenuBuilder, anchor);
        this.submenuPopup = popup;
        popup.forceShowIcon = z;
        PopupMenuWindow menuPopup = popup.menuPopup;
        if (menuPopup != null) {
            menuPopup.setForceShowIcon(z);
        }

        PopupHelper helper = this.submenuPopup;
        // Shows the popup at zero offsets only if it is not already showing. Without an anchor it
        // logs an error and returns false, and callback is not notified.
        if (!helper.isShowing()) {
            if (helper.anchorView == null) {
                DebugTrace.error("MenuPopupHelper cannot be used without an anchor");
                return false;
            }
            helper.showPopup(0, 0, false, false);
        }
        MenuCallback menuCallback = this.callback;
        if (menuCallback != null) {
            menuCallback.onOpenSubMenu(subMenuBuilder);
        }
        return true;
    }

    @Override
    public final boolean onActionWrapperSelected(CollapsibleItem item) {
        return false;
    }
}
