package unnamed;

import android.content.Context;

import com.fennerex.offline.snap.SnapUploader;

/**
 * A pass of the snapshot upload queue scheduled by SnapUploadHelper.scheduleUpload: kind 9 goes
 * on after a pass that stopped on its time limit, kind 10 retries after a failed pass. The
 * "scheduled" mark is cleared first, so the pass may schedule the next one.
 */
public final class UploadRunnable implements Runnable {
    public final Context context;
    public final int kind;

    public UploadRunnable(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public final void run() {
        SnapUploader.uploading = false;
        switch (this.kind) {
            case 9:
                SnapUploadHelper.scheduleUpload(this.context, "продолжение");
                return;
            case 10:
                SnapUploadHelper.scheduleUpload(this.context, "повтор");
                return;
            default:
                throw new IllegalStateException("unknown kind " + this.kind);
        }
    }
}
