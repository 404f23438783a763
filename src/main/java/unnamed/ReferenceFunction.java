package unnamed;

/**
 * Unbound function reference (no receiver); the same construction as ReflectiveFunction.
 */
public abstract class ReferenceFunction extends ReflectiveFunction {
    public ReferenceFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
