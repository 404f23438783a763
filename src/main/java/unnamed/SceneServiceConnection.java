package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.CountDownLatch;

/**
 * Connection to the scene-mode settings service: stores the binder in SceneServiceClient and
 * releases the waiting thread through the latch.
 */
public final class SceneServiceConnection implements ServiceConnection {
    public final CountDownLatch latch;

    public SceneServiceConnection(CountDownLatch latch) {
        this.latch = latch;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        SceneServiceClient.binder = service;
        this.latch.countDown();
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        SceneServiceClient.binder = null;
    }

    @Override
    public final void onNullBinding(ComponentName name) {
        // No binder will come: let the waiting thread go on without one.
        this.latch.countDown();
    }
}
