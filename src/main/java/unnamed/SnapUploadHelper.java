/*
 * Sends queued snapshot files from an internal directory to an HTTPS endpoint, one file per
 * request, and plans the next pass from the result. scheduleUpload runs trySend, which takes a
 * shared lock and turns any failure into RETRY. trySend calls sendQueue, which lists the queue,
 * spaces requests at least 21 seconds apart, handles each server answer and logs a summary. The
 * pass state lives in static fields of SnapUploader: pendingCount for backoff retries, the
 * uploading flag, lastUploadTime for spacing requests across passes, uploadLock and the scheduler.
 * parseRetryDelay turns a wait from a header or message text into milliseconds.
 */
package unnamed;

import kotlin.collections.CollectionsKt;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.fennerex.offline.snap.SnapUploader;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Служебные функции отправки снимков в архив.
 */
public abstract class SnapUploadHelper {

    /**
     * Имя класса исключения и его сообщение (не длиннее 120 символов)
     * одной строкой.
     */
    public static String describeThrowable(Throwable either) {
        // Only the simple class name is kept. A null message gives just the name, and an
        // IOException whose message is timed out, a line break, then again becomes IOException:
        // timed out again.
        String typeName = either.getClass().getSimpleName();
        String message = either.getMessage();
        String detail;
        if (message != null) {
            detail = ": " + StringUtils.truncate(120, message);
        } else {
            detail = "";
        }
        String description = typeName + detail;
        // Only the line-feed character is replaced, and only after joining, so other control
        // characters in the message stay.
        String singleLine = description.replace('\n', ' ');
        return singleLine;
    }

    /** Отправляет очередь и по результату планирует продолжение или повтор. */
    public static void scheduleUpload(Context context, String triggerHint) {
        // attempt is one more than the number of backoff retries already scheduled, so it is 1
        // while pendingCount is 0; in this code it only appears in log lines.
        int attempt = SnapUploader.pendingCount + 1;
        SendStatus result = trySend(context, attempt, triggerHint);

        // MORE plans the next pass after 60 seconds, and DONE plans nothing; a set uploading flag
        // stops this method from queueing another in-process run.
        if (result == SendStatus.MORE) {
            if (!SnapUploader.uploading) {
                SnapUploader.uploading = true;
                SnapUploader.scheduler.schedule(new UploadRunnable(context, 9),
                        60000L, TimeUnit.MILLISECONDS);
            }
        } else if (result == SendStatus.RETRY) {
            // From twelve backoff retries on, the retry goes to WorkManager as unique work named
            // snap_upload. REPLACE drops any pending request with that name, and the work waits
            // for a connected network and backs off exponentially from one minute. Any failure to
            // enqueue is ignored.
            if (SnapUploader.pendingCount >= 12) {
                try {
                    OneTimeWorkRequest request =
                            new OneTimeWorkRequest.Builder(SnapUploader.class)
                            .setConstraints(new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                            .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 1L, TimeUnit.MINUTES)
                            .build();
                    WorkManager workManager = WorkManager.getInstance(context);
                    workManager.enqueueUniqueWork("snap_upload", ExistingWorkPolicy.REPLACE, request);
                } catch (Throwable e) {
                }
            } else if (!SnapUploader.uploading) {
                // задержка растёт степенью двойки, не больше получаса
                int backoffIndex = Math.min(SnapUploader.pendingCount, 5);
                long backoffMinutes = Math.min(30L, 1L << backoffIndex);
                // pendingCount is raised only on this path, and nothing in this code lowers it.
                SnapUploader.pendingCount++;
                SnapUploader.uploading = true;
                SnapUploader.scheduler.schedule(new UploadRunnable(context, 10),
                        backoffMinutes, TimeUnit.MINUTES);
            }
        }
    }

    /**
     * Отправляет файлы очереди по одному, не чаще раза в 21 с.
     * Один проход ограничен 8 минутами.
     */
    public static SendStatus sendQueue(Context context, int attempt, String triggerHint) throws InterruptedException {
        // The queue is read once, at the start, so files added during the pass wait for the next
        // pass.
        List queue = listQueue(context);
        SharedPreferences newPrefs = context.getApplicationContext().getSharedPreferences("snap_archive", 0);
        boolean enabled = newPrefs.getBoolean("send", true);

        String updateUrl = context.getApplicationContext().getSharedPreferences("update", 0).getString("url", null);
        if (updateUrl == null || StringUtils.isBlank(updateUrl)) updateUrl = "https://updates.example/voice-update";
        String afterTrim = StringUtils.trim(updateUrl).toString();
        String baseUrl = StringUtils.trimEnd(afterTrim, '/');
        String trimmedUrl;
        if (StringUtil.startsWith(baseUrl, "https://", false)) {
            trimmedUrl = baseUrl;
        } else {
            trimmedUrl = null;
        }
        String snapUrl;
        if (trimmedUrl != null) {
            String origin = StringUtils.originOf(trimmedUrl);
            snapUrl = origin + "/voice-api/snap";
        } else {
            snapUrl = null;
        }

        {
            // The summary is logged before the early exit, so a disabled setting, a missing
            // address or an empty queue still leaves a log line.
            StringBuilder msg = new StringBuilder();
            msg.append("Снимок в архив: отправка (").append(triggerHint).append("), попытка ").append(attempt);
            msg.append(", в очереди ").append(queue.size());
            msg.append(", отправка ").append(enabled ? "включена" : "ВЫКЛЮЧЕНА");
            msg.append(", адрес ").append(snapUrl != null ? "есть" : "НЕТ");
            String msgText = msg.toString();

            LifecycleLog.appendLog(context, msgText);
        }
        if (!enabled || snapUrl == null || queue.isEmpty()) {
            return SendStatus.DONE;
        }

        // Each invoke call sends one file and returns a DiagnosticsReport, and the kind of that
        // report picks the branch below.
        EnumPickerListener httpCallback = new EnumPickerListener(context, 13, snapUrl);
        // Starting from the time stored by the previous pass keeps the 21-second spacing across
        // passes as well.
        long lastSentMs = SnapUploader.lastUploadTime;
        long startMs = System.currentTimeMillis();
        int sent = 0;
        int over429 = 0;
        SendOutcome result = null;
        int queueIndex = 0;
        while (queueIndex < queue.size()) {
            // The flag is read again before each file, so switching it off mid-pass ends with DONE
            // and leaves the remaining files queued.
            SharedPreferences prefs3 = context.getApplicationContext().getSharedPreferences("snap_archive", 0);
            boolean current = prefs3.getBoolean("send", true);
            if (!current) {
                result = new SendOutcome(SendStatus.DONE, sent, queue.size() - queueIndex, null, lastSentMs);
                break;
            }
            long elapsed = System.currentTimeMillis() - startMs;
            // The pass has 480000 ms, eight minutes. Once that is spent, a pass that sent
            // something returns MORE, and one that sent nothing returns RETRY; the message gives
            // whole minutes, for example 8.
            long remaining = 480000L - elapsed;
            if (remaining <= 0L) {
                SendStatus pauseStatus;
                if (sent > 0) {
                    pauseStatus = SendStatus.MORE;
                } else {
                    pauseStatus = SendStatus.RETRY;
                }
                long elapsedMinutes = (System.currentTimeMillis() - startMs) / 60000L;
                String pause = "проход идёт " + elapsedMinutes + " мин";
                result = new SendOutcome(pauseStatus, sent, queue.size() - queueIndex, pause, lastSentMs);
                break;
            }

            // Example: if the last request started 5000 ms ago, the thread sleeps 16000 ms; a
            // lastSentMs of 0 skips the wait.
            if (lastSentMs > 0L) {
                long elapsedMs = System.currentTimeMillis() - lastSentMs;
                long waitTimeMs = 21000L - elapsedMs;
                if (waitTimeMs > 0L) {
                    Thread.sleep(waitTimeMs);
                }
            }
            // The time is taken before the request, so the spacing is measured between request
            // starts.
            lastSentMs = System.currentTimeMillis();
            File file = (File) queue.get(queueIndex);
            DiagnosticsReport sendResult = (DiagnosticsReport) httpCallback.invoke(file);
            // SERIF skips this block as a successful send. UploadRejected also falls through to
            // the file handling below, and SANS stops with DONE without touching the file.
            if (!sendResult.equals(FontFamily2.SERIF)) {
                if (sendResult instanceof UploadRejected) {
                } else {
                    boolean isSans = sendResult.equals(FontFamily2.SANS);
                    if (isSans) {
                        result = new SendOutcome(SendStatus.DONE, sent, queue.size() - queueIndex, null, lastSentMs);
                        break;
                    }

                    boolean isDelay = sendResult instanceof LabeledValue;
                    if (isDelay) {
                        // over429 counts 429 answers for the current file only, because it goes
                        // back to zero once the index moves on.
                        over429++;
                        LabeledValue httpResponse = (LabeledValue) sendResult;
                        String rawLimit = httpResponse.label;
                        Long rawWaitMs = httpResponse.timestamp;
                        Long waitMs;
                        // A missing wait is replaced by 21000 ms only on the first 429 for this
                        // file; a later 429 without a wait falls to RETRY.
                        if (rawWaitMs != null) {
                            waitMs = rawWaitMs;
                        } else if (over429 == 1) {
                            waitMs = 21000L;
                        } else {
                            waitMs = null;
                        }

                        // Each file gets at most three waits, so the fourth 429 (over429 of 4)
                        // gives RETRY. After a wait, lastSentMs is zeroed so the same file is sent
                        // again at once, and continue leaves queueIndex unchanged.
                        if (waitMs != null && over429 <= 3) {
                            long waitSec = waitMs / 1000L;
                            String notice = "сервер просит реже (429 " + rawLimit + ") - ждём " + waitSec + " с и шлём снова";
                            LifecycleLog.appendLog(context, "Снимок в архив: " + notice);
                            Thread.sleep(waitMs);
                            lastSentMs = 0L;
                            continue;
                        } else {
                            String msg = "сервер ответил 429 " + rawLimit;
                            String trimmed = StringUtils.trim(msg).toString();
                            result = new SendOutcome(SendStatus.RETRY, sent, queue.size() - queueIndex, trimmed, lastSentMs);
                            break;
                        }
                    }

                    // An ErrorResult leaves the file in the queue and returns RETRY with its
                    // message; queued still counts the current file.
                    boolean isError = sendResult instanceof ErrorResult;
                    if (isError) {
                        ErrorResult errorResponse = (ErrorResult) sendResult;
                        String message = errorResponse.message;
                        result = new SendOutcome(SendStatus.RETRY, sent, queue.size() - queueIndex, message, lastSentMs);
                        break;
                    }
                    // Any other report kind is reported as unexpected, and the pass returns null
                    // without storing lastUploadTime, so scheduleUpload plans nothing.
                    Diagnostics.reportUnexpected();
                    return null;
                }
            }
            // Only SERIF and UploadRejected reach this point. A refused file is handed to
            // Checks.moveToMultimedia instead of being deleted and is not counted, while a sent
            // file is deleted.
            if (sendResult instanceof UploadRejected) {
                UploadRejected httpDenied = (UploadRejected) sendResult;
                String httpFamilyName = httpDenied.familyName;
                StringBuilder msg = new StringBuilder();
                msg.append("Снимок в архив: сервер отказал (").append(httpFamilyName).append(") - ");
                msg.append(file.getName()).append(" оставлен на мультимедиа");
                String msgText = msg.toString();

                LifecycleLog.appendLog(context, msgText);
                Checks.moveToMultimedia(context, file);
            } else {
                file.delete();
            }
            if (sendResult == FontFamily2.SERIF) {
                sent++;
            }
            queueIndex++;
            over429 = 0;
        }
        if (result == null) {
            // Leaving the loop without a result means every file was handled, so queued is 0 and
            // the status is DONE.
            result = new SendOutcome(SendStatus.DONE, sent, queue.size() - queueIndex, null, lastSentMs);
        }
        // The last request time is saved even when the pass ended early, so the next pass keeps
        // the spacing.
        SnapUploader.lastUploadTime = result.time;
        SendStatus status = result.status;
        int ordinal = status.ordinal();
        // Ordinal 1 logs a retry-later line and ordinal 2 a continue-in-a-minute line. Ordinal 0
        // logs nothing here, and any other ordinal is reported and gives null.
        if (ordinal == 1) {
            LifecycleLog.appendLog(context,
                    "Снимок в архив: не отправлен (" + result.message + "), попытка " + attempt + ", в очереди " + result.queued + " - повтор позже");
        } else if (ordinal == 2) {
            LifecycleLog.appendLog(context,
                    "Снимок в архив: " + result.message + ", в очереди " + result.queued + " - продолжение через минуту");
        } else if (ordinal != 0) {
            Diagnostics.reportUnexpected();
            return null;
        }

        // A notice is shown only when at least one file was sent, and refused files are not
        // counted.
        if (result.sent != 0) {
            LifecycleLog.appendLog(context, "Снимок в архив: отправлено " + result.sent);
            try {
                int sentCount = result.sent;
                // Any exception here, including a null service caught by the getClass() check, is
                // ignored so the status is still returned. The fixed id 7301 makes a new notice
                // replace the earlier one.
                Object systemService = context.getSystemService("notification");
                systemService.getClass();
                NotificationManager manager = (NotificationManager) systemService;
                NotificationChannel channel =
                        new NotificationChannel("snaps", "Снимки для разработчиков", NotificationManager.IMPORTANCE_LOW);
                manager.createNotificationChannel(channel);
                String contentText;
                if (sentCount == 1) {
                    contentText = "Снимок экрана отправлен разработчикам.";
                } else {
                    contentText = "Снимков экрана отправлено разработчикам: " + sentCount + ".";
                }
                String fullText = contentText + " Отправку можно выключить в настройках приложения.";
                Notification existing =
                        new Notification.Builder(context, "snaps")
                        .setContentTitle("Снимок отправлен разработчикам")
                        .setContentText(fullText)
                        .setSmallIcon(android.R.drawable.ic_menu_camera)
                        .setAutoCancel(true)
                        .build();
                manager.notify(7301, existing);
            } catch (Exception e) {
            }
        }
        return result.status;
    }

    /** Файлы очереди из внутреннего хранилища. */
    public static List listQueue(Context context) {
        context.getClass();
        // mkdirs creates the directory on first use and its result is ignored, because a null from
        // listFiles is handled below.
        File dir = new File(context.getFilesDir(), "snap_queue");
        dir.mkdirs();
        // The filter decides which files belong to the queue, and the comparator's order is the
        // order in which sendQueue sends them.
        File[] listed = dir.listFiles(new SnapFileFilter(3));
        List sorted;
        if (listed != null) {
            sorted = ArrayUtil.sortedAsList(listed, new SortComparator(12));
        } else {
            sorted = null;
        }

        List result;
        if (sorted != null) {
            result = sorted;
        } else {
            // If the directory cannot be listed, an empty list is returned instead of null.
            result = CollectionsKt.emptyList();
        }
        return result;
    }

    /**
     * Отправка под общей блокировкой; любое исключение записывается в лог
     * и даёт RETRY.
     */
    public static SendStatus trySend(Context context, int callNumber, String triggerHint) {
        context.getClass();
        SendStatus result;
        // Holding uploadLock keeps two passes from sending at once, so lastUploadTime and the
        // spacing are not raced. A second caller blocks, possibly for a whole eight-minute pass
        // plus its sleeps.
        synchronized (SnapUploader.uploadLock) {
            try {
                SendStatus sendStatus = sendQueue(context, callNumber, triggerHint);
                result = sendStatus;
            } catch (Throwable e) {
                String summary = describeThrowable(e);
                LifecycleLog.appendLog(context,
                        "Снимок в архив: отправка упала (" + summary + "), попытка " + callNumber + " (" + triggerHint + ")");

                result = SendStatus.RETRY;
            }
        }
        return result;
    }

    /**
     * Задержка в мс из числа секунд в первом аргументе или из «N сек» в тексте;
     * null, если число не найдено или задержка больше 120 с.
     */
    public static Long parseRetryDelay(String headerValue, String bodyText) {
        long seconds;
        String headerTrimmed = null;
        // The header value is parsed first, and when it parses, the body text is not read.
        if (headerValue != null) {
            headerTrimmed = StringUtils.trim(headerValue).toString();
        }
        Long fromHeader = null;
        if (headerTrimmed != null) {
            fromHeader = NumberParsing.parseLong(headerTrimmed);
        }
        if (fromHeader != null) {
            seconds = fromHeader;
        } else {
            // When the header gives no number, bodyText must not be null, or matcher throws
            // NullPointerException. Example: text containing 45 сек gives 45 seconds.
            Pattern pattern = Pattern.compile("(\\d+)\\s*сек");
            pattern.getClass();
            String input = bodyText;
            Matcher matcher = pattern.matcher(input);
            matcher.getClass();
            MatcherWrapper matched = SharedHelpers.findMatch(matcher, 0, bodyText);
            MatchOrReversedList groups = null;
            if (matched != null) {
                groups = (MatchOrReversedList) matched.getMatches();
            }
            String seconds2;
            if (groups == null) {
                seconds2 = null;
            } else {
                seconds2 = (String) groups.get(1);
            }
            if (seconds2 != null) {
                Long fromBody = NumberParsing.parseLong(seconds2);
                if (fromBody != null) {
                    seconds = fromBody;
                } else {
                    return null;
                }
            } else {
                return null;
            }
        }
        long waitMillis;
        boolean isValidDelay;
        // The result is seconds plus one, in milliseconds: 30 gives 31000 and 119 gives 120000,
        // the largest accepted, while 120 or any negative value gives null.
        if (seconds >= 0 && (seconds + 1) * 1000L <= 120000L) {
            isValidDelay = true;
        } else {
            isValidDelay = false;
        }
        if (isValidDelay) {
            waitMillis = (seconds + 1) * 1000L;
        } else {
            return null;
        }
        return waitMillis;
    }
}
