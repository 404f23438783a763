/*
 * Exposes EmitFunctionReference.INSTANCE as a three-argument callback once checkFunctionArity has
 * run on it with 3.
 */
package unnamed;

public abstract class Defaults2 {
    public static final ThreeArgCallback ARITY_CALLBACK;

    static {
        EmitFunctionReference emitFunctionReference = EmitFunctionReference.INSTANCE;
        SharedHelpers.checkFunctionArity(3, emitFunctionReference);
        ARITY_CALLBACK = emitFunctionReference;
    }
}
