package unnamed;

/**
 * Loads emoji metadata in the background and reports the result, or the failure, to the callback.
 */
public interface FontRequestLoader {
    void load(AppUtils callback);
}
