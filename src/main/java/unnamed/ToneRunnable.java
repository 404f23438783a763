/*
 * Runnable that performs a single ToneGenerator call chosen by action, so playing a tone and
 * releasing the generator can be queued as separate tasks.
 */
package unnamed;

import android.media.ToneGenerator;

public final class ToneRunnable implements Runnable {
    // 0 plays a short tone, anything else releases the generator
    public final int action;
    public final ToneGenerator generator;

    public ToneRunnable(ToneGenerator generator, int action) {
        this.action = action;
        this.generator = generator;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.action;
        ToneGenerator toneGenerator = this.generator;
        switch (i) {
            case 0:
                try {
                    // Plays tone type 28 for 400 ms. Failures are swallowed in both branches, so
                    // run never throws to its caller.
                    toneGenerator.startTone(28, 400);
                    return;
                } catch (Throwable th) {
                    return;
                }
            default:
                try {
                    toneGenerator.release();
                    return;
                } catch (Throwable th2) {
                    return;
                }
        }
    }
}
