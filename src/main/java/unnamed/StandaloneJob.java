package unnamed;

/**
 * A coroutine started on its own (launch): its failures are not rethrown to anyone but go to the
 * context's exception handler.
 */
public final class StandaloneJob extends AbstractCoroutine {
    public StandaloneJob(CoroutineContext context, boolean active) {
        super(context, active);
    }
}
