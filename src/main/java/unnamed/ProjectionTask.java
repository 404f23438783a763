package unnamed;

import com.fennerex.offline.service.FloatingMicService;

/**
 * Voice command "navigator on the cluster": starts the map projection on the instrument cluster
 * in the given map mode (null for the saved one) or stops it, on a background thread, and shows
 * the outcome. As on the settings screen, nothing is done while the licence check refuses.
 */
public final class ProjectionTask implements Runnable {
    public final CommandDispatcher dispatcher;
    public final boolean enable;
    public final ClusterMapMode mode;

    public ProjectionTask(CommandDispatcher dispatcher, boolean enable, ClusterMapMode mode) {
        this.dispatcher = dispatcher;
        this.enable = enable;
        this.mode = mode;
    }

    @Override
    public final void run() {
        CommandDispatcher dispatcher = this.dispatcher;
        FloatingMicService service = dispatcher.service;
        if (LicenseManager.isLicensed(service)) {
            return;
        }
        String message;
        try {
            message = this.enable
                    ? ClusterProjection.INSTANCE.requestProjection(service, dispatcher.vehicleTester, this.mode)
                    : ClusterProjection.stopProjection(service, dispatcher.vehicleTester, true);
        } catch (Throwable th) {
            message = "Ошибка: " + th.getMessage();
        }
        OverlayToast.show(service, "Навигатор на приборке", message, 9000L);
    }
}
