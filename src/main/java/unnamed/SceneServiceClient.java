package unnamed;

import android.os.IBinder;

/**
 * The binder of the car's scene-mode settings service, shared between scene switches. Null until
 * a connection delivers it, and cleared when it dies or a call on it fails.
 */
public final class SceneServiceClient {
    public static volatile IBinder binder;

    private SceneServiceClient() {
    }
}
