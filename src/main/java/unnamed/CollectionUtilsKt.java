package unnamed;

/**
 * Another name for the collection helpers of CollectionUtils, which it inherits.
 */
public final class CollectionUtilsKt extends CollectionUtils {
    private CollectionUtilsKt() {
    }
}
