package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.view.ActionProvider;

/**
 * A menu item as the action bar presenter sees it. flags holds its state as AppCompat numbers it
 * (16 enabled, 8 hidden, 32 shown as an action button); showAsAction the requested placement
 * (1 if room, 2 always, 4 with text, 8 collapsible action view). actionViewExpanded tells
 * whether its collapsible action view is expanded.
 */
public class CollapsibleItem {
    public static final int FLAG_HIDDEN = 8;
    public static final int FLAG_ENABLED = 16;
    public static final int FLAG_IS_ACTION = 32;
    public static final int SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW = 8;

    public final int groupId;
    public int flags = FLAG_ENABLED;
    public int showAsAction;
    public boolean actionViewExpanded;
    public ActionProvider actionProvider;
    public View actionView;
    public Drawable icon;
    public Object subMenu;

    public CollapsibleItem(int groupId, int showAsAction) {
        this.groupId = groupId;
        this.showAsAction = showAsAction;
    }

    public boolean isEnabled() {
        return (this.flags & FLAG_ENABLED) != 0;
    }

    /** Hidden items and items whose provider hides them are not visible. */
    public boolean isVisible() {
        ActionProvider provider = this.actionProvider;
        if (provider != null && provider.overridesItemVisibility()) {
            return (this.flags & FLAG_HIDDEN) == 0 && provider.isVisible();
        }
        return (this.flags & FLAG_HIDDEN) == 0;
    }

    public boolean hasSubMenu() {
        return this.subMenu != null;
    }

    public Drawable getIcon() {
        return this.icon;
    }

    /** The action view, created by the action provider when there is none yet. */
    @SuppressWarnings("deprecation")
    public View getActionView() {
        if (this.actionView != null) {
            return this.actionView;
        }
        if (this.actionProvider != null) {
            this.actionView = this.actionProvider.onCreateActionView();
        }
        return this.actionView;
    }

    public boolean hasCollapsibleActionView() {
        if ((this.showAsAction & SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW) == 0) {
            return false;
        }
        return getActionView() != null;
    }

    /** Collapses the expanded action view; false when the item has none that can collapse. */
    public boolean collapseActionView() {
        if ((this.showAsAction & SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW) == 0) {
            return false;
        }
        this.actionViewExpanded = false;
        return true;
    }

    /** Marks whether the item is shown as an action button rather than in the overflow. */
    public void markActionButton(boolean isActionButton) {
        this.flags = isActionButton ? this.flags | FLAG_IS_ACTION : this.flags & ~FLAG_IS_ACTION;
    }
}
