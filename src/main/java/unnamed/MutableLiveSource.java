package unnamed;

import androidx.lifecycle.MutableLiveData;

/**
 * Live data whose value anyone may set. Subclasses hook e() and f(), which run when the first
 * observer becomes active and when the last one goes inactive.
 */
public class MutableLiveSource extends MutableLiveData {
    /**
     * Above zero while at least one observer is active.
     */
    public int c;

    @Override
    protected final void onActive() {
        this.c = 1;
        e();
    }

    @Override
    protected final void onInactive() {
        this.c = 0;
        f();
    }

    /**
     * Runs when the data gets its first active observer.
     */
    public void e() {
    }

    /**
     * Runs when the data loses its last active observer.
     */
    public void f() {
    }
}
