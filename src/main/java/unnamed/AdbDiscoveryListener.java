package unnamed;

import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Looks for this device's wireless-debugging service ("_adb-tls-connect._tcp"). The first service
 * found is handed to the resolve listener; only one resolve runs at a time. A discovery that
 * cannot start releases the waiting thread at once.
 */
public final class AdbDiscoveryListener implements NsdManager.DiscoveryListener {
    public final CountDownLatch latch;
    public final AtomicBoolean resolving;
    public final NsdManager manager;
    public final AdbResolveListener resolveListener;

    public AdbDiscoveryListener(CountDownLatch latch, AtomicBoolean resolving, NsdManager manager, AdbResolveListener resolveListener) {
        this.latch = latch;
        this.resolving = resolving;
        this.manager = manager;
        this.resolveListener = resolveListener;
    }

    @Override
    public final void onServiceFound(NsdServiceInfo serviceInfo) {
        if (this.resolving.compareAndSet(false, true)) {
            try {
                this.manager.resolveService(serviceInfo, this.resolveListener);
            } catch (Throwable e) {
                this.resolving.set(false);
            }
        }
    }

    @Override
    public final void onStartDiscoveryFailed(String serviceType, int errorCode) {
        this.latch.countDown();
    }

    @Override
    public final void onStopDiscoveryFailed(String serviceType, int errorCode) {
    }

    @Override
    public final void onDiscoveryStarted(String serviceType) {
    }

    @Override
    public final void onDiscoveryStopped(String serviceType) {
    }

    @Override
    public final void onServiceLost(NsdServiceInfo serviceInfo) {
    }
}
