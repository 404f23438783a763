package unnamed;

/**
 * A journal change to run off the UI thread (invoke does the work); the screen is refreshed
 * afterwards. The same contract as Supplier.
 */
public interface PendingUpdate extends Supplier {
}
