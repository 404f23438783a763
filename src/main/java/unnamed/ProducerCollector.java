package unnamed;

/**
 * Collector that forwards every emitted value into a producer scope, so a flow collected with it
 * fills that producer's channel.
 */
public class ProducerCollector implements FlowCollector2 {
    public final ProducerScope scope;

    public ProducerCollector(ProducerScope scope) {
        this.scope = scope;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        Object sent = this.scope.send(value, continuation);
        return sent == CoroutineSingletons.COROUTINE_SUSPENDED ? sent : kotlin.Unit.INSTANCE;
    }
}
