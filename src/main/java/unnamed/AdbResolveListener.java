package unnamed;

import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Receives the resolved wireless-debugging service: its port goes into found and the waiting
 * thread is released. A failed resolve lets the next service found be tried.
 */
public final class AdbResolveListener implements NsdManager.ResolveListener {
    public final AtomicBoolean resolving;
    /** The NavEngine that started the search. */
    public final NavEngine owner;
    public final AtomicInteger found;
    public final CountDownLatch latch;

    public AdbResolveListener(AtomicBoolean resolving, NavEngine owner, AtomicInteger found, CountDownLatch latch) {
        this.resolving = resolving;
        this.owner = owner;
        this.found = found;
        this.latch = latch;
    }

    @Override
    public final void onServiceResolved(NsdServiceInfo serviceInfo) {
        this.found.set(serviceInfo.getPort());
        this.latch.countDown();
    }

    @Override
    public final void onResolveFailed(NsdServiceInfo serviceInfo, int errorCode) {
        this.resolving.set(false);
    }
}
