package unnamed;

/**
 * Index guard for counting loops: called when an int index has overflowed to a negative value.
 */
public abstract class Indices {
    /** Always throws ArithmeticException. */
    public static void throwIndexOverflow() {
        kotlin.collections.CollectionsKt.throwIndexOverflow();
    }
}
