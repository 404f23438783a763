package unnamed;

import com.fennerex.offline.service.FloatingMicService;

/**
 * Entry point for scene switches requested by voice commands.
 */
public final class SunServiceConnection {
    private SunServiceConnection() {
    }

    /** Sends the switch off the calling thread, since it binds and waits for the service. */
    public static void switchScene(FloatingMicService service, int sceneId, boolean enabled, int level) {
        new Thread(new SceneSwitchTask(service, sceneId, enabled, level)).start();
    }
}
