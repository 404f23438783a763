package unnamed;

/**
 * Background check of the gear for the battery widget, which hides itself while reversing. Reads
 * the automatic gear (2 is R); when the reverse state changes it is stored in
 * WidgetController.dataReady and the widget is redrawn on the main thread. Kind 0 is the only
 * kind. The recording flag, set by the poller before starting this task, is cleared at the end.
 */
public final class ReverseCheckTask implements Runnable {
    public final ShizukuVehicleClient client;
    public final int kind;

    public ReverseCheckTask(ShizukuVehicleClient client, int kind) {
        this.client = client;
        this.kind = kind;
    }

    @Override
    public final void run() {
        try {
            Double gear = null;
            try {
                gear = this.client.readNumericFeature("Gearbox.GEARBOX_AUTOMATIC_GEAR", "int");
            } catch (Throwable th) {
                // An unreadable gear leaves the widget as it is.
            }
            if (gear == null) {
                return;
            }
            boolean reverse = (int) gear.doubleValue() == 2;
            if (reverse != WidgetController.dataReady) {
                WidgetController.dataReady = reverse;
                WidgetController.mainHandler.post(WidgetController.widgetRunnable);
            }
        } finally {
            WidgetController.recording = false;
        }
    }
}
