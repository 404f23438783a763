package unnamed;

/**
 * Another name for the collection helpers of CollectionUtils, which it inherits.
 */
public final class CollectionCopy extends CollectionUtils {
    private CollectionCopy() {
    }
}
