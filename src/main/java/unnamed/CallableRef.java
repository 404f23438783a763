package unnamed;

/**
 * Constants of callable references: NO_RECEIVER marks an unbound reference (the Kotlin
 * runtime's own marker).
 */
public final class CallableRef {
    public static final Object NO_RECEIVER = kotlin.jvm.internal.CallableReference.NO_RECEIVER;

    private CallableRef() {
    }
}
