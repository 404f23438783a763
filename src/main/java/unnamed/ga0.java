/*
 * Forwards b, d, i, iterator, j and h to the delegate, and routes its own cancellation and
 * completion hooks through the delegate's k method.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class ga0 extends i implements ha0, rc {
    public final sa delegate;

    public ga0(ui coroutineContext, sa channel) {
        super(coroutineContext, true);
        this.delegate = channel;
    }

    @Override
    public final Object b(kotlin.coroutines.Continuation continuation, Object obj) {
        return this.delegate.b(continuation, obj);
    }

    @Override
    public final void c(CancellationException cancellationException) {
        Object state = I();
        // Cancelling does nothing when I() is an ig, or a bz whose f() is true.
        if ((state instanceof ig) || ((state instanceof bz) && ((bz) state).f())) {
            return;
        }
        if (cancellationException == null) {
            // A null cause is replaced by a new vy built from t() and this object before r runs.
            cancellationException = new vy(t(), null, this);
        }
        r(cancellationException);
    }

    @Override
    public final boolean d(Throwable th) {
        return this.delegate.k(false, th);
    }

    @Override
    public final Object i() {
        return this.delegate.i();
    }

    @Override
    public final pa iterator() {
        sa channel = this.delegate;
        channel.getClass();
        return new pa(channel);
    }

    @Override
    public final Object j(Object obj) {
        return this.delegate.j(obj);
    }

    @Override
    public final void g0(boolean z, Throwable th) {
        // Nothing more happens when delegate.k accepts the throwable or z is true; otherwise the
        // throwable goes to Checks.handleException with this.e.
        if (this.delegate.k(false, th) || z) {
            return;
        }
        Checks.handleException(this.e, th);
    }

    @Override
    public final Object h(Continuation2 continuation2) {
        sa channel = this.delegate;
        channel.getClass();
        return sa.E(channel, continuation2);
    }

    @Override
    public final void h0(Object obj) {
        // The completion value obj is not forwarded; the delegate always gets d(null).
        this.delegate.d(null);
    }

    @Override
    public final void r(CancellationException cancellationException) {
        // The delegate is called before p, so it sees the cause first.
        this.delegate.k(true, cancellationException);
        p(cancellationException);
    }
}
