package unnamed;

/**
 * Result of clearing the fault codes of one block: whether it worked, the code count before and
 * after (-1 when unknown) and a message. After a successful clear the screen polls the blocks
 * again, so running is the same as success.
 */
public final class PageResult extends ProgressState {
    public final UdsEcu block;
    public final boolean success;
    public final int countBefore;
    public final int countAfter;

    public PageResult(UdsEcu block, boolean success, int countBefore, int countAfter, String message) {
        super(success, message);
        this.block = block;
        this.success = success;
        this.countBefore = countBefore;
        this.countAfter = countAfter;
    }
}
