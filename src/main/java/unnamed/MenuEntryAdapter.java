package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

/**
 * List adapter over the items of a menu: all visible items, or only those not shown as action
 * buttons when overflowOnly is set. Each row is inflated from itemLayoutRes and, when it is a
 * MenuItemView, bound to its item.
 */
public final class MenuEntryAdapter extends BaseAdapter {
    public final ActionMode2 menu;
    public final LayoutInflater inflater;
    public final boolean overflowOnly;
    public final int itemLayoutRes;

    public MenuEntryAdapter(ActionMode2 menu, LayoutInflater inflater, boolean overflowOnly, int itemLayoutRes) {
        this.menu = menu;
        this.inflater = inflater;
        this.overflowOnly = overflowOnly;
        this.itemLayoutRes = itemLayoutRes;
    }

    private ArrayList items() {
        if (this.overflowOnly) {
            this.menu.refreshActionItems();
            return this.menu.nonActionItems;
        }
        return this.menu.getVisibleItems();
    }

    @Override
    public final int getCount() {
        return items().size();
    }

    @Override
    public final CollapsibleItem getItem(int position) {
        return (CollapsibleItem) items().get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : this.inflater.inflate(this.itemLayoutRes, parent, false);
        if (view instanceof MenuItemView) {
            ((MenuItemView) view).initialize(getItem(position));
        }
        return view;
    }
}
