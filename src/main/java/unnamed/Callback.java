package unnamed;

/**
 * Marker for the untyped function interfaces (Supplier, Invokable, SuspendFunction, ...). It is the
 * Kotlin function marker, so these callbacks are Kotlin functions too.
 */
public interface Callback extends kotlin.Function {
}
