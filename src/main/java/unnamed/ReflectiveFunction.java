/*
 * Base for function references. The first constructor leaves the reference unbound by passing
 * CallableRef.NO_RECEIVER, and the second binds it to the given receiver.
 */
package unnamed;

public abstract class ReflectiveFunction extends FunctionRef {
    public ReflectiveFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, CallableRef.NO_RECEIVER, owner, name, signature, flags);
    }

    public ReflectiveFunction(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }
}
