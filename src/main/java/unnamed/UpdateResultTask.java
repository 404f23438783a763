/*
 * Works out why an update install failed and reports it. Kind 0 runs first and starts a named
 * background thread with a kind 1 copy if the activity is still alive. That copy reads the
 * installer log through the shell and derives a reason. It then clears the pending-update
 * preferences, deletes license.bin from the app's external files directory, appends the reason to
 * the lifecycle log and posts a message to the activity.
 */
package unnamed;

import android.content.Context;

import com.fennerex.offline.update.UpdateActivity;

import java.io.File;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Reads the installer log after a failed update and reports the reason. */
public final class UpdateResultTask implements Runnable {
    public final int kind;
    public final UpdateActivity activity;
    public final Invokable shell;

    public UpdateResultTask(UpdateActivity activity, Invokable shell, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.shell = shell;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        UpdateActivity activity = this.activity;
        switch (kind) {
            case 0: {
                // Kind 0 hands the check to a background thread; any other kind runs it.
                Invokable shell = this.shell;
                // When alive is false, no thread starts and nothing is reported.
                if (activity.alive) {
                    new Thread(new UpdateResultTask(activity, shell, 1), "update-result").start();
                }
                return;
            }
            default: {
                Invokable shell2 = this.shell;
                Object result;
                try {
                    // Error output is discarded. If the shell call throws, output becomes null and
                    // the reason falls back to the default message.
                    result = (String)shell2.invoke("cat /data/local/tmp/fennerex_update.log 2>/dev/null");
                } catch (Throwable t) {
                    result = new Failure(t);
                }
                String output = result instanceof Failure ? null : (String)result;
                String errorMessage = null;
                if (output != null && !StringUtils.isBlank(output)) {
                    Iterator lines = new LineIterator(output);
                    String failureLine = null;
                    while (true) {
                        if (!lines.hasNext()) {
                            failureLine = null;
                            break;
                        }
                        String rawLine = (String)lines.next();
                        String line = StringUtils.trim(rawLine).toString();
                        // The first trimmed line that starts with Failure or cp:, or contains
                        // INSTALL_FAILED, wins; later lines are not read.
                        if (StringUtil.startsWith(line, "Failure", false) || StringUtils.contains(line, "INSTALL_FAILED", false) || StringUtil.startsWith(line, "cp:", false)) {
                            failureLine = line;
                            break;
                        }
                    }
                    if (failureLine != null) {
                        errorMessage = StringUtils.take(200, failureLine);
                    } else {
                        // Without such a line, the first exit=N in the output decides. For
                        // example, exit=3 gives group 1 "3", parsed as 3, and a message with that
                        // code, while exit=0 or no match leaves errorMessage null.
                        Pattern pattern = Pattern.compile("exit=(\\d+)");
                        String input = output;
                        Matcher matcher = pattern.matcher(input);
                        Matcher createMatcher = matcher;
                        MatcherWrapper match = SharedHelpers.findMatch(createMatcher, 0, input);
                        String exitCode = null;
                        if (match != null) {
                            MatchOrReversedList matches = (MatchOrReversedList)(match.getMatches());
                            exitCode = (String)matches.get(1);
                        }
                        Integer parsedCode = null;
                        if (exitCode != null) {
                            parsedCode = NumberParsing.parseInt(exitCode);
                        }
                        Integer exitValue = parsedCode;
                        if (exitValue != null && exitValue.intValue() != 0) {
                            StringBuilder error = new StringBuilder();
                            error.append("\u0443\u0441\u0442\u0430\u043d\u043e\u0432\u0449\u0438\u043a \u0437\u0430\u0432\u0435\u0440\u0448\u0438\u043b\u0441\u044f \u0441 \u043a\u043e\u0434\u043e\u043c ");
                            error.append(exitValue);
                            errorMessage = error.toString();
                        }
                    }
                }
                String reason = errorMessage;
                // A null errorMessage, from a blank or unreadable log or a zero exit code, uses
                // the default reason.
                if (reason == null) {
                    reason = "\u0443\u0441\u0442\u0430\u043d\u043e\u0432\u0449\u0438\u043a \u043d\u0435 \u043e\u0442\u0432\u0435\u0442\u0438\u043b";
                }
                Context context = activity.getApplicationContext();
                context.getClass();
                // Both keys are removed from the update preferences in one asynchronous apply.
                context.getApplicationContext().getSharedPreferences("update", 0).edit().remove("pending_version").remove("pending_at").apply();
                try {
                    // getExternalFilesDir can return null when external storage is unavailable, so
                    // the deletion is skipped then; any other error is ignored.
                    File directory = context.getExternalFilesDir(null);
                    if (directory != null) {
                        new File(directory, "license.bin").delete();
                    }
                } catch (Throwable t1) {
                    // Removing the license file is best effort.
                }
                Object object = LifecycleLog.LOCK;
                // The same reason goes to the lifecycle log and, wrapped in surrounding text, to
                // the activity.
                LifecycleLog.appendLog(context, "Update: установка не удалась: " + reason);
                StringBuilder builder = new StringBuilder();
                builder.append("Обновление не установилось: ");
                builder.append(reason);
                builder.append(". Приложение осталось прежней версии.");
                activity.postMessage(builder.toString());
                return;
            }
        }
    }
}
