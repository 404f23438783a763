package unnamed;

/**
 * Another name for the text helpers of CharSequenceUtils.
 */
public final class CharSequenceHelpers extends CharSequenceUtils {
    private CharSequenceHelpers() {
    }
}
