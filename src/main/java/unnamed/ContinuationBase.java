package unnamed;

import java.io.Serializable;

/**
 * Base of the compiled suspend-function state machines. resumeWith runs invokeSuspend and, when
 * it does not suspend, passes its outcome (a value or a Failure) up the chain of completions
 * without growing the stack.
 */
public abstract class ContinuationBase implements Continuation, Serializable {
    public final Continuation completion;

    public ContinuationBase(Continuation completion) {
        this.completion = completion;
    }

    public abstract Object invokeSuspend(Object result);

    /** Called once the state machine has finished; nothing to release here. */
    public void releaseIntercepted() {
    }

    @Override
    public CoroutineContext getContext() {
        return completion != null ? completion.getContext() : NoContext.INSTANCE;
    }

    @Override
    public final void resumeWith(Object result) {
        ContinuationBase current = this;
        Object param = result;
        while (true) {
            Continuation next = current.completion;
            next.getClass();
            Object outcome;
            try {
                outcome = current.invokeSuspend(param);
                if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return;
                }
            } catch (Throwable e) {
                outcome = new Failure(e);
            }
            current.releaseIntercepted();
            if (next instanceof ContinuationBase) {
                current = (ContinuationBase) next;
                param = outcome;
            } else {
                next.resumeWith(outcome);
                return;
            }
        }
    }

    @Override
    public String toString() {
        return "Continuation at " + getClass().getName();
    }
}
