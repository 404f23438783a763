/*
 * Resume point for a collector's emit: it stores the resumed value, sets the sign bit of label,
 * and calls emit again, passing itself.
 */
package unnamed;

public final class EmitContinuation extends ContinuationImpl {
  public Object result;
  public int label;
  public final FlowCollector2 collector;

  public EmitContinuation(FlowCollector2 flowCollector, Continuation continuation) {
    super(continuation);
    this.collector = flowCollector;
  }

  @Override
  public final Object invokeSuspend(Object value) {
    this.result = value;
    this.label |= Integer.MIN_VALUE;
    return this.collector.emit(null, this);
  }
}
