/*
 * Singleton three-argument callable that forwards (collector, value, continuation) to
 * FlowCollector2.emit. This lets emit be passed wherever a ThreeArgCallback is expected.
 */
package unnamed;

public final class EmitFunctionReference extends ReflectiveFunction implements ThreeArgCallback {
    /**
     * Arity 3 counts the receiver collector as the first argument, ahead of emit's two parameters.
     */
    public static final EmitFunctionReference INSTANCE = new EmitFunctionReference(3, FlowCollector2.class, "emit", "emit(Ljava/lang/Object;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0);

    @Override // unnamed.ThreeArgCallback
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        FlowCollector2 flowCollector2 = (FlowCollector2) obj;
        return flowCollector2.emit(obj2, (Continuation) obj3);
    }

    public EmitFunctionReference(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }
}
