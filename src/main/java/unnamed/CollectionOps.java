package unnamed;

/**
 * Another name for the collection helpers of CollectionUtils, which it inherits.
 */
public final class CollectionOps extends CollectionUtils {
    private CollectionOps() {
    }
}
