package unnamed;

public enum SwapAction {
    /**
     * Declaration order fixes each ordinal, so reordering changes ordinal values.
     */
    TAKE, SAME, KEEP, EXPIRED;

    SwapAction() {
    }
}
