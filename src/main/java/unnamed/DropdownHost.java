package unnamed;

/**
 * Owner of a drop-down popup. dismissed and dismissedAt record the last time the popup closed, so
 * that a tap arriving right after can be told apart from one that should reopen it;
 * setPopupVisible updates the owner's open/closed indicator.
 */
public abstract class DropdownHost {
    public boolean dismissed;
    public long dismissedAt;

    public abstract void setPopupVisible(boolean visible);
}
