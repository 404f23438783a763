package unnamed;

/**
 * Unbound function reference; the same construction as ReflectiveFunction, under the name the
 * generated reference classes extend.
 */
public abstract class FunctionReferenceImpl extends ReflectiveFunction {
    public FunctionReferenceImpl(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
