package unnamed;

/**
 * Another name for the collection helpers of CollectionUtils, which it inherits.
 */
public final class CollectionAdditions extends CollectionUtils {
    private CollectionAdditions() {
    }
}
