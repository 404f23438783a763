package unnamed;

/**
 * Base of the function references: records the arity, the bound receiver (or
 * CallableRef.NO_RECEIVER), and the owner class, name and JVM signature of the referenced function.
 * Bit 0 of flags marks a top-level function of its owner.
 */
public abstract class FunctionRef {
    public final int arity;
    public final Object receiver;
    public final Class owner;
    public final String name;
    public final String signature;
    public final int flags;

    public FunctionRef(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        this.arity = arity;
        this.receiver = receiver;
        this.owner = owner;
        this.name = name;
        this.signature = signature;
        this.flags = flags;
    }
}
