package unnamed;

/**
 * State of one layout pass of a list: which step runs (1 start, 2 layout, 4 animations), the
 * adapter's item count, and the pre-layout, measuring and change-tracking flags.
 */
public final class RecyclerState {
    public int layoutStep = 1;
    public int itemCount;
    public boolean inPreLayout;
    public boolean measuring;
    public boolean trackOldChangeHolders;
}
