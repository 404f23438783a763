/*
 * Saves the state of SharedHelpers.collectFlow across suspensions. invokeSuspend stores the
 * resumed value, sets the top bit of label and re-enters collectFlow with this object, passing
 * nulls and false for the rest.
 */
package unnamed;

/** Continuation of SharedHelpers.collectFlow, holding its state across suspensions. */
public final class CoroutineState extends Continuation2 {
    public FlowCollector2 owner;
    public Reader reader;
    public Source source;
    public boolean started;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return SharedHelpers.collectFlow(null, null, false, this);
    }

    public CoroutineState(Continuation continuation) {
        super(continuation);
    }
}
