package unnamed;

import android.content.Context;

import java.util.ArrayList;

/**
 * Menu model of an action mode or toolbar: its items, split into the ones shown as action buttons
 * and the ones in the overflow, and the callback told about clicks and about the menu closing.
 */
public class ActionMode2 {
    public final Context context;
    /** Told about item clicks and about the menu closing; may be null. */
    public ActionModeCallback callback;
    /** Show-as-action flags given to items added without their own. */
    public int defaultShowAsAction;
    public final ArrayList<CollapsibleItem> items = new ArrayList<>();
    /** Visible items shown as action buttons, as of the last refreshActionItems. */
    public final ArrayList<CollapsibleItem> actionItems = new ArrayList<>();
    /** Visible items that go to the overflow, as of the last refreshActionItems. */
    public final ArrayList<CollapsibleItem> nonActionItems = new ArrayList<>();
    public boolean updatesSuspended;
    public boolean changedWhileSuspended;
    public boolean closing;

    public ActionMode2(Context context) {
        this.context = context;
    }

    /** The items that are currently visible, in menu order. */
    public ArrayList<CollapsibleItem> getVisibleItems() {
        ArrayList<CollapsibleItem> visible = new ArrayList<>();
        for (CollapsibleItem item : this.items) {
            if (item.isVisible()) {
                visible.add(item);
            }
        }
        return visible;
    }

    /** Splits the visible items into actionItems and nonActionItems by their action flag. */
    public void refreshActionItems() {
        this.actionItems.clear();
        this.nonActionItems.clear();
        for (CollapsibleItem item : getVisibleItems()) {
            if ((item.flags & CollapsibleItem.FLAG_IS_ACTION) != 0) {
                this.actionItems.add(item);
            } else {
                this.nonActionItems.add(item);
            }
        }
    }

    /**
     * Performs the tap on item: an enabled item with a sub-menu leaves the menu open for it; any
     * other enabled item closes the whole menu unless flags has bit 1 (keep open). Returns whether
     * the tap was taken.
     */
    public boolean invoke(CollapsibleItem item, Object presenter, int flags) {
        if (item == null || !item.isEnabled()) {
            return false;
        }
        if (!item.hasSubMenu() && (flags & 1) == 0) {
            apply(true);
        }
        return true;
    }

    /** Holds back item-change handling until resumeItemUpdates, e.g. while a callback edits items. */
    public void suspendItemUpdates() {
        if (!this.updatesSuspended) {
            this.updatesSuspended = true;
            this.changedWhileSuspended = false;
        }
    }

    /** Ends suspendItemUpdates; item changes made meanwhile are applied now. */
    public void resumeItemUpdates() {
        this.updatesSuspended = false;
        if (this.changedWhileSuspended) {
            this.changedWhileSuspended = false;
            refreshActionItems();
        }
    }

    /**
     * Closes the menu and tells the callback it is gone. closeAll asks for the menus this one was
     * opened from to close too; this menu keeps no such parents, so both close the same way. A
     * close requested while closing is ignored.
     */
    public final void close(boolean closeAll) {
        apply(closeAll);
    }

    /** Same as close. */
    public final void apply(boolean closeAll) {
        if (this.closing) {
            return;
        }
        this.closing = true;
        try {
            if (this.callback != null) {
                this.callback.onDestroyActionMode(this);
            }
        } finally {
            this.closing = false;
        }
    }
}
