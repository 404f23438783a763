/*
 * Receiver that exposes its context and takes one outcome through resumeWith.
 */
package unnamed;

public abstract interface Continuation
{
    public abstract CoroutineContext getContext();

    public abstract void resumeWith(Object result);
}
