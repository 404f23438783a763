/*
 * Creates threads with a fixed name chosen by the kind code given at construction, so a single
 * class can serve several executors. Kind 3 and every code other than 0 to 4 produce daemon
 * threads, which do not keep the process alive. Kinds 0 to 2 and kind 4 produce ordinary
 * non-daemon threads.
 */
package unnamed;

import com.fennerex.offline.service.TranslationOverlayService;
import com.fennerex.offline.snap.SnapUploader;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {
    public final int kind;

    public NamedThreadFactory(int i) {
        this.kind = i;
    }

    @Override // java.util.concurrent.ThreadFactory
    public final Thread newThread(Runnable runnable) {
        switch (this.kind) {
            case 0:
                return new Thread(runnable, "ecarx-bridge");
            case 1:
                return new Thread(runnable, "ecarx-scene");
            case 2:
                return new Thread(runnable, "ecarx-wifi");
            case 3:
                ScheduledExecutorService scheduledExecutorService = SnapUploader.scheduler;
                Thread thread = new Thread(runnable, "snap-upload");
                thread.setDaemon(true);
                return thread;
            case 4:
                TranslationOverlayService instance = TranslationOverlayService.instance;
                Thread thread2 = new Thread(runnable, "overlay-capture");
                // Thread.NORM_PRIORITY is 5, so priority 4 puts the capture thread one step below
                // normal.
                thread2.setPriority(4);
                return thread2;
            default:
                Thread thread3 = new Thread(runnable, "vehicle-queue");
                thread3.setDaemon(true);
                return thread3;
        }
    }
}
