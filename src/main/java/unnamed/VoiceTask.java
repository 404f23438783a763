/*
 * Runs one of five jobs picked by mode: scroll a dialog's list, forward a value to an
 * AssetFileLoader callback, save a chosen key code and confirm it in a dialog, apply a cluster
 * projection and report the result, or, for any other mode, run a Vosk listening loop over an
 * AudioRecord. The constructors set every field once, and mode decides how target, payload and
 * index are cast, so a mismatched combination fails with ClassCastException inside run. The
 * listening loop shares its state with VoiceWakeController through that object's fields and sends
 * its results to its main handler. It ends when listening clears, when a newer session id is set,
 * or when lastResultIndex equals this session.
 */
package unnamed;

import android.app.Dialog;
import android.media.AudioRecord;
import android.os.SystemClock;
import android.widget.ScrollView;

import com.fennerex.offline.MainActivity;
import com.fennerex.offline.nav.NavSettingsActivity;
import com.fennerex.offline.service.VoiceAccessibilityService;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.vosk.Model;
import org.vosk.Recognizer;

public final class VoiceTask implements Runnable {

    public final int mode;
    public final Object target;
    public final Object payload;
    /**
     * Depending on mode this is an item height, a callback argument, a key code, an index into the
     * label list, or a session id.
     */
    public final int index;

    /**
     * Always mode 1, so run passes what and arg1 to listener.callback.dispatch.
     */
    public VoiceTask(AssetFileLoader listener, int what, Object arg1) {
        this.mode = 1;
        this.target = listener;
        this.index = what;
        this.payload = arg1;
    }

    public VoiceTask(Object target, Object payload, int index, int mode) {
        this.mode = mode;
        this.target = target;
        this.payload = payload;
        this.index = index;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                // Прокручиваем список так, чтобы выбранный пункт оказался вверху.
                ScrollView scrollView = (ScrollView) target;
                AlertDialogBuilder builder = (AlertDialogBuilder) payload;
                int itemHeight = index;
                // Example: selectedIndex 3 with itemHeight 48 scrolls to y = 96, two item heights
                // down the list.
                scrollView.scrollTo(0, (builder.selectedIndex - 1) * itemHeight);
                break;
            }

            case 1: {
                AssetFileLoader loader = (AssetFileLoader) target;
                int arg1 = index;
                Object arg2 = payload;
                // The dispatch runs on whichever thread runs this task.
                loader.callback.dispatch(arg1, arg2);
                break;
            }

            case 2: {
                BitmapHolder holder = (BitmapHolder) target;
                MainActivity owner = (MainActivity) payload;
                int keyCode = index;
                int lastKeyCode = MainActivity.DEFAULT_PAGE;
                // holder.value may be null, and the dialog is dismissed only when one is present.
                Dialog dialog = (Dialog) holder.value;
                if (dialog != null) {
                    dialog.dismiss();
                }
                // Stores the key code under "code" in the "wheel_key" preferences; apply writes it
                // in the background, so the refresh below does not wait for the disk.
                owner.getSharedPreferences("wheel_key", 0).edit().putInt("code", keyCode).apply();
                VoiceAccessibilityService svc = VoiceAccessibilityService.instance;
                // The static instance is null-checked, and its flags are refreshed only when one
                // exists.
                if (svc != null) {
                    NavEngine.updateServiceFlags(svc);
                }
                owner.refreshSwitches();
                AlertDialogBuilder builder = new AlertDialogBuilder(owner);
                builder.title = "Кнопка назначена: ".concat(NavEngine.keyActionLabel(keyCode));
                builder.message = "Теперь нажатие этой кнопки запускает прослушивание команды. Своё обычное действие она больше не выполняет - если это нужная кнопка, назначьте другую или уберите.";
                builder.setPositiveText("Понятно");
                builder.negativeText = null;
                builder.build();
                break;
            }

            case 3: {
                NavSettingsActivity activity = (NavSettingsActivity) target;
                List<String> labels = (List<String>) payload;
                int selectedIndex = index;
                // A null client stops the job after the status message, with no projection attempt
                // and no follow-up task.
                ShizukuVehicleClient client = activity.getTester();
                if (client == null) {
                    activity.showStatus("Нет связи с машиной.");
                } else {
                    ClusterProjection projection = ClusterProjection.INSTANCE;
                    String payloadError = ClusterProjection.refreshProjection(client, activity);
                    // A null from refreshProjection means success, and any other string is shown as
                    // the error. selectedIndex must be a valid index into labels.
                    String message = payloadError == null
                            ? "Масштаб " + labels.get(selectedIndex) + " % применён." : payloadError;
                    activity.showStatus(message);
                    // The follow-up task is queued on the UI thread after the status text has been
                    // set.
                    activity.runOnUiThread(new NavSettingsTask(activity, 7));
                }
                break;
            }

            default: {
                VoiceWakeController wakeController = (VoiceWakeController) target;
                Model model = (Model) payload;
                int session = index;
                AudioRecord recorder = null;
                Recognizer wakeRecognizer = null;
                Recognizer commandRecognizer = null;
                try {

                    // The wake recognizer is limited to the grammar from buildGrammarJson, and its
                    // rate of 16000 matches the AudioRecord rate used below.
                    wakeRecognizer = new Recognizer(model, 16000.0f, wakeController.buildGrammarJson());

                    wakeRecognizer.setWords(true);

                    ArrayList<String> words = new ArrayList<>(wakeController.collectCommandWords());
                    // Adding "[unk]" to the grammar lets Vosk report speech outside the list as
                    // unknown, rather than forcing it onto a command word.
                    words.add("[unk]");
                    commandRecognizer = new Recognizer(model, 16000.0f, new JSONArray(words).toString());

                    int minBuf = AudioRecord.getMinBufferSize(16000, 16, 2);
                    // The buffer is twice the larger of the minimum and 6400 bytes; a minimum of
                    // 1280 gives 12800.
                    int bufSize = Math.max(minBuf, 6400) * 2;
                    recorder = new AudioRecord(6, 16000, 16, 2, bufSize);

                    // Any state other than 1 means the recorder did not open. This break leaves
                    // the switch, and the finally block still releases the recorder and both
                    // recognizers.
                    if (recorder.getState() != 1) {
                        if (wakeController.shouldLogStatus()) {
                            wakeController.logVoice("микрофон не открылся (AudioRecord не готов: занят другим приложением или нет разрешения), сеанс " + session);
                        }
                        break;
                    }

                    recorder.startRecording();

                    // The recorder is published on the controller so other code can reach the live
                    // instance.
                    wakeController.audioRecord = recorder;

                    long t0 = SystemClock.uptimeMillis();

                    wakeController.silenceSince = t0;

                    int attempt = wakeController.restartAttempts.get();
                    // Only a nonzero restart count is added to the log line.
                    String restartHint = attempt > 0 ? ", попытка перезапуска " + attempt : "";
                    wakeController.logVoice("микрофон открыт, слушаем слово активации (сеанс " + session + restartHint + ")");

                    wakeController.mainHandler.post(new PendingTask(wakeController, session, 2));

                    // Each read takes up to 1600 samples, a tenth of a second at 16000 samples per
                    // second.
                    short[] buf = new short[1600];

                    String prevPartial = "";
                    Recognizer prevRecognizer = null;
                    boolean attemptsReset = false;
                    int emptyReads = 0;
                    boolean recoveryActive = false;
                    int recoveryAttempt = 0;
                    long silenceDurationMs = 0L;
                    long nextRecoveryAt = 0L;
                    long zerosSince = -1L;

                    // Each pass reads one chunk. The loop leaves through its condition or through
                    // one of the breaks below, and either way it ends in the finally block.
                    while (wakeController.listening && session == wakeController.sessionId && session != wakeController.lastResultIndex) {
                        if (wakeController.stopping) {
                            // Clearing the flag first means one request causes one rebuild. The
                            // new recognizers are built before the old ones are closed, so if
                            // building throws, the old ones are still held and are closed in
                            // finally.
                            wakeController.stopping = false;
                            String grammarJson = wakeController.buildGrammarJson();

                            Recognizer newWakeRecognizer = new Recognizer(model, 16000.0f, grammarJson);
                            newWakeRecognizer.setWords(true);
                            ArrayList<String> stopWords = new ArrayList<>(wakeController.collectCommandWords());
                            stopWords.add("[unk]");
                            Recognizer newCommandRecognizer = new Recognizer(model, 16000.0f, new JSONArray(stopWords).toString());
                            wakeRecognizer.close();
                            commandRecognizer.close();
                            wakeRecognizer = newWakeRecognizer;
                            commandRecognizer = newCommandRecognizer;
                            wakeController.collectCommandWords().size();
                            wakeController.silenceSince = SystemClock.uptimeMillis();
                            // Clearing prevRecognizer makes the next chunk reset whichever
                            // recognizer is active and drop the stale partial text.
                            prevRecognizer = null;
                        }
                        int n = recorder.read(buf, 0, 1600);
                        // A negative count is an error code from AudioRecord, and this break ends
                        // the loop rather than the switch.
                        if (n < 0) {
                            if (wakeController.shouldLogStatus()) {
                                wakeController.logVoice("микрофон отдал ошибку чтения (" + n + "), прослушивание остановлено (сеанс " + session + ")");
                            }
                            break;
                        }
                        if (n == 0) {
                            emptyReads++;
                            // Empty reads sleep 20 ms each, so 250 in a row is about 5 s. Any
                            // chunk with data resets the counter at the end of its branch.
                            if (emptyReads > 250) {
                                if (wakeController.shouldLogStatus()) {
                                    wakeController.logVoice("микрофон 5 с отдаёт пустые чтения, прослушивание остановлено (сеанс " + session + ")");
                                }
                                break;
                            }
                            Thread.sleep(20L);
                        } else {
                            // Finds the chunk's peak absolute sample. Because v is an int, -32768
                            // becomes 32768 without overflow.
                            int maxAmp = 0;
                            for (int i = 0; i < n; i++) {
                                int v = buf[i];
                                if (v < 0) {
                                    v = -v;
                                }
                                if (v > maxAmp) {
                                    maxAmp = v;
                                }
                            }

                            // retryCount only rises, so it ends up holding the highest peak seen
                            // so far.
                            if (maxAmp > wakeController.retryCount) {
                                wakeController.retryCount = maxAmp;
                            }
                            long now = SystemClock.uptimeMillis();

                            // Every read that returns data counts as activity, even one made only
                            // of zeros.
                            wakeController.silenceSince = now;

                            // Once this session has run more than 60 s, restartAttempts is cleared
                            // a single time.
                            if (!attemptsReset && now - t0 > 60000L) {
                                wakeController.restartAttempts.set(0);
                                attemptsReset = true;
                            }

                            // Ровные нули 10 с подряд: переоткрываем микрофон, затем повторяем по таблице задержек.
                            RecoveryState action = RecoveryState.NONE;

                            long[] delays = CompatUtils.DELAYS_MS;
                            // Any nonzero sample ends an episode of silence. The first all-zero
                            // chunk records zerosSince. After 10000 ms of zeros, recovery starts
                            // and the next attempt is set for delays[0]. Each later due time
                            // reopens the microphone again, with recoveryAttempt capped at 2, so
                            // the waits follow delays[1] and then keep repeating delays[2].
                            if (maxAmp != 0) {
                                if (recoveryActive) {
                                    // Example: zeros from 1000 to 14000 give 13000 ms, logged as
                                    // 13 s.
                                    silenceDurationMs = now - zerosSince;
                                }
                                action = recoveryActive ? RecoveryState.RECOVERED : RecoveryState.NONE;
                                recoveryAttempt = 0;
                                recoveryActive = false;

                                zerosSince = -1L;
                            } else if (zerosSince < 0L) {

                                zerosSince = now;
                            } else if (!recoveryActive) {
                                if (now - zerosSince >= 10000L) {
                                    nextRecoveryAt = now + delays[0];
                                    action = RecoveryState.SILENCE_STARTED;
                                    recoveryAttempt = 0;
                                    recoveryActive = true;
                                }
                            } else if (now >= nextRecoveryAt) {
                                recoveryAttempt = Math.min(recoveryAttempt + 1, 2);
                                action = RecoveryState.REOPEN;
                                nextRecoveryAt = now + delays[recoveryAttempt];
                            }
                            if (action == RecoveryState.RECOVERED) {
                                wakeController.micSilenced = false;
                                // lastActivityTime is moved forward by the length of the silence,
                                // so the silent stretch is not counted as time since the last
                                // activity.
                                wakeController.lastActivityTime += silenceDurationMs;
                                // emptyReadCount counts silence episodes, and only the first six
                                // are logged. The sixth message says that later ones are left out.
                                if (wakeController.emptyReadCount <= 6) {
                                    wakeController.logVoice("микрофон снова даёт звук, ровные нули длились " + (silenceDurationMs / 1000L) + " с");
                                }
                            } else if (action == RecoveryState.SILENCE_STARTED || action == RecoveryState.REOPEN) {
                                if (action == RecoveryState.SILENCE_STARTED) {
                                    wakeController.micSilenced = true;
                                    wakeController.emptyReadCount++;
                                    if (wakeController.emptyReadCount <= 6) {
                                        wakeController.logVoice("микрофон 10 с отдаёт ровные нули" + wakeController.describeRecordingState(recorder) + " - открываю его заново" + (wakeController.emptyReadCount == 6 ? " (дальше в этот час не пишу, итог - в строке «за час»)" : ""));
                                    }
                                }
                                // Both the start of silence and each timed retry close and reopen
                                // the microphone with the same settings. Errors from stop are
                                // ignored so that release still runs.
                                try {
                                    recorder.stop();
                                } catch (Throwable th2) {
                                    // игнорируем
                                }
                                recorder.release();
                                int minBuf2 = AudioRecord.getMinBufferSize(16000, 16, 2);
                                int bufSize2 = Math.max(minBuf2, 6400) * 2;
                                recorder = new AudioRecord(6, 16000, 16, 2, bufSize2);
                                // If the reopen fails, the break ends the loop, and finally stops
                                // and releases this failed recorder.
                                if (recorder.getState() == 1) {
                                    recorder.startRecording();
                                    wakeController.audioRecord = recorder;
                                    wakeController.silenceSince = SystemClock.uptimeMillis();
                                    prevRecognizer = null;
                                } else {
                                    wakeController.logVoice("после ровных нулей микрофон заново не открылся, прослушивание остановлено (сеанс " + session + ")");
                                    break;
                                }
                            }
                            // The wakeDetected flag chooses between the two recognizers, and code
                            // outside this loop changes it.
                            Recognizer r = wakeController.wakeDetected ? commandRecognizer : wakeRecognizer;

                            // When the recognizer changes, it is reset so no leftover audio
                            // carries over, and the partial text is cleared.
                            if (r != prevRecognizer) {

                                r.reset();

                                prevRecognizer = r;

                                prevPartial = "";
                            }
                            // A true return marks the end of an utterance. The final JSON is
                            // posted as VoiceWakeTask mode 1.
                            if (r.acceptWaveForm(buf, n)) {

                                String accepted = r.getResult();

                                wakeController.mainHandler.post(new VoiceWakeTask(wakeController, accepted, 1));
                                prevPartial = "";
                            } else if (r == commandRecognizer) {
                                String p = VoiceWakeController.extractPartialText(r.getPartialResult());
                                if (p != null && !p.equals(prevPartial)) {
                                    wakeController.mainHandler.post(new VoiceWakeTask(wakeController, p, 0));
                                    prevPartial = p;
                                }
                            }
                            emptyReads = 0;
                        }
                    }

                } catch (Throwable t) {
                    // Every Throwable lands here, including an interrupt during the sleep. A null
                    // message is logged as the text null.
                    String name = t.getClass().getSimpleName();
                    String msg = t.getMessage();
                    wakeController.logVoice("Vosk: цикл распознавания упал: " + name + " " + (msg != null ? StringUtils.truncate(80, msg) : null) + " (сеанс " + session + ")");
                } finally {
                    // Cleanup runs on every exit: the recorder is stopped with errors ignored and
                    // released, then both recognizers are closed.
                    if (recorder != null) {
                        try {

                            recorder.stop();
                        } catch (Throwable th) {
                            // игнорируем
                        }
                    }
                    if (recorder != null) {

                        recorder.release();
                    }

                    if (wakeRecognizer != null) {

                        wakeRecognizer.close();
                    }
                    if (commandRecognizer != null) {

                        commandRecognizer.close();
                    }
                    if (wakeController.shouldLogStatus()) {
                        String suffix = session == wakeController.sessionId ? "" : ", уже заменён новым";
                        wakeController.logVoice("прослушивание завершено (сеанс " + session + suffix + ")");
                    }
                    // Only the current session resets shared state, so a replaced loop that
                    // finishes late does not clear a newer session's recorder. It then posts
                    // RecognizerTask mode 2 and, if still enabled, schedules a restart.
                    if (session == wakeController.sessionId) {
                        wakeController.listening = false;
                        wakeController.audioRecord = null;
                        wakeController.silenceSince = 0L;
                        wakeController.micSilenced = false;
                        wakeController.mainHandler.post(new RecognizerTask(wakeController, 2));
                        if (wakeController.enabled) {
                            wakeController.scheduleRestart();
                        }
                    }
                }
                break;
            }
        }
    }
}
