/*
 * On failure, resumes the continuation with Unit and discards the throwable, so the waiting side
 * continues normally. shouldRetry always reports false.
 */
package unnamed;

import kotlin.Unit;

public final class ResumeWithHandler extends JobCoroutineHolder {
    public final Resumable continuation;

    public ResumeWithHandler(Resumable continuation) {
        this.continuation = continuation;
    }

    @Override
    public final boolean shouldRetry() {
        return false;
    }

    @Override
    public final void handleFailure(Throwable th) {
        this.continuation.resumeWith(Unit.INSTANCE);
    }
}
