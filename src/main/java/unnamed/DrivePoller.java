/*
 * Self-rescheduling poll for DriveActivity that may start a DriveTask on a new thread each tick.
 * Mode 0 ticks every 500 ms and starts DriveTask mode 1, guarded by speedReading; any other mode
 * ticks every 2500 ms and starts DriveTask mode 0, guarded by running. Each flag is set here
 * before its thread starts and is never cleared in this class.
 */
package unnamed;

import com.fennerex.offline.drive.DriveActivity;

public final class DrivePoller
        implements Runnable {
    public final int mode;

    public final DriveActivity activity;

    public DrivePoller(final DriveActivity activity, final int i) {
        super();
        mode = i;
        this.activity = activity;
        return;
    }

    @Override
    public final void run() {
        // Once resumed is false the runnable does not post itself again, so polling stops until
        // something posts it anew.
        switch (mode) {
            case 0: {
                final DriveActivity activity = this.activity;
                if (activity.resumed) {
                    if (!activity.speedReading) {
                        final ShizukuVehicleClient bridge = this.activity.bridge;
                        if (bridge == null) {
                            // An unset bridge is a hard error; throw null ensures the branch can
                            // never fall through.
                            Checks.throwUninitialized("bridge");
                            throw null;
                        }
                        // A speed read starts only when the bridge reports ready and values is not
                        // empty; otherwise the tick just reschedules.
                        if (bridge.isReady() && !this.activity.values.isEmpty()) {
                            // speedReading is set before the task starts and blocks starts from later
                            // ticks, while the poll itself keeps running.
                            this.activity.speedReading = true;
                            final DriveActivity activity2 = this.activity;
                            final Thread thread = new Thread(new DriveTask(activity2, 1));
                            thread.start();
                        }
                    }
                    this.activity.handler.postDelayed(this, 500L);
                }
                return;
            }
            default: {
                final DriveActivity activity3 = this.activity;
                if (activity3.resumed) {
                    if (!activity3.running) {
                        final ShizukuVehicleClient bridge = activity3.bridge;
                        if (bridge == null) {
                            Checks.throwUninitialized("bridge");
                            throw null;
                        }
                        if (bridge.isReady()) {
                            activity3.running = true;
                            final Thread thread2 = new Thread(new DriveTask(activity3, 0));
                            thread2.start();
                        }
                    }
                    this.activity.handler.postDelayed(this, 2500L);
                }
                return;
            }
        }
    }
}
