/*
 * Runs one WorkManager attempt to send snaps and decides from its outcome whether WorkManager
 * should run it again. doWork passes a 1-based attempt number and a source tag to
 * SnapUploadHelper.trySend, then maps the result's ordinal to success or retry. The static fields
 * form state shared at class level, with one lock object and one single-thread scheduler.
 */
package com.fennerex.offline.snap;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import unnamed.Diagnostics;
import unnamed.SnapUploadHelper;
import unnamed.NamedThreadFactory;

/**
 * Задача WorkManager: одна попытка отправки снимков через SnapUploadHelper
 * и решение, повторять ли её.
 */
public final class SnapUploader extends Worker {

    public SnapUploader(Context context, WorkerParameters params) {
        super(context, params);
    }

    @Override public Result doWork() {
        // getRunAttemptCount() starts at 0, so adding 1 makes the first run attempt 1.
        int r = SnapUploadHelper.trySend(
                getApplicationContext(),
                getRunAttemptCount() + 1,
                "WorkManager").ordinal();
        switch (r) {
            case 0:
                return Result.success();

            // The count is checked before the run is counted again. Runs with counts 0 through 19
            // retry, and count 20 returns success, so at most 21 runs happen.
            case 1:
            case 2:
                // Повтор, пока не исчерпан лимит попыток; затем задача считается завершённой.
                return getRunAttemptCount() < RETRY_MAX_ATTEMPTS
                        ? Result.retry() : Result.success();

            default:
                Diagnostics.noWhenBranchMatched();
                return null;
        }
    }

    public static final Object uploadLock = new Object();

    public static volatile int pendingCount;

    public static volatile long lastUploadTime;
    public static volatile boolean uploading;

    /** Сколько попыток WorkManager делает, прежде чем прекратить повторы. */
    private static final int RETRY_MAX_ATTEMPTS = 20;
    /**
     * A single-thread scheduled executor runs its queued tasks one at a time on one thread.
     */
    public static final ScheduledExecutorService scheduler =
            Executors.newSingleThreadScheduledExecutor(new NamedThreadFactory(3));

}
