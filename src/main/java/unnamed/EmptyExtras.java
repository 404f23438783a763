package unnamed;

/**
 * Creation extras that hold nothing: used for owners that provide no extras of their own.
 */
public final class EmptyExtras extends CreationExtras {
    public static final EmptyExtras INSTANCE = new EmptyExtras();

    private EmptyExtras() {
    }
}
