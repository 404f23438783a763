package unnamed;

/**
 * The window that shows the items of one menu level in a drop-down list.
 */
public abstract class PopupMenuWindow {
    public abstract void show();

    public abstract void dismiss();

    public abstract boolean isShowing();

    /** Items keep room for icons even when some have none. */
    public abstract void setForceShowIcon(boolean forceShowIcon);

    /** Offset of the list from its anchor, in pixels. */
    public abstract void setOffsets(int x, int y);

    /** Whether the menu's header title is shown above the items. */
    public abstract void setShowTitle(boolean showTitle);
}
