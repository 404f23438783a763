/*
 * Runs one recognizer event for a VoiceWakeController, chosen by action. Action 0 forwards a
 * status string to statusCallback, but only while a wake word is active. Any other action treats
 * text as a JSON result and extracts its "text" field. It then ends an active wake state, runs the
 * words as a command, or checks whether they start with the configured wake word, accepting it
 * only if it lasted at least 0.33 seconds or has no timing. Wake state lives in the controller's
 * wakeDetected flag, and the timeouts and wakeCallback are kept in step with it.
 */
package unnamed;

import android.content.SharedPreferences;

import java.util.Arrays;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public final class VoiceWakeTask implements Runnable {

    public final int action;
    public final VoiceWakeController recognizer;
    public final String text;

    public VoiceWakeTask(VoiceWakeController voiceWakeController, String str, int i) {
        this.action = i;
        this.recognizer = voiceWakeController;
        this.text = str;
    }

    @Override // java.lang.Runnable
    public final void run() {
        String prefsWakeWord;
        String durationRu;
        switch (this.action) {
            case 0:
                VoiceWakeController controller = this.recognizer;
                String status = this.text;
                if (controller.wakeDetected) {
                    controller.statusCallback.invoke(status);
                }
                break;
            default:
                VoiceWakeController wakeController = this.recognizer;
                String json = this.text;
                Double duration = null;
                // Missing, blank or unparsable JSON, or a blank "text" field, each yields a null
                // prefsWakeWord, so nothing below runs.
                if (json != null && !StringUtils.isBlank(json)) {
                    try {
                        prefsWakeWord = new JSONObject(json).optString("text");
                        prefsWakeWord.getClass();
                        if (StringUtils.isBlank(prefsWakeWord)) {
                            prefsWakeWord = null;
                        }
                    } catch (Exception e) {
                        prefsWakeWord = null;
                    }
                } else {
                    prefsWakeWord = null;
                }
                if (prefsWakeWord != null) {
                    // Counts a bare wake-word variant heard while not awake; the trimmed text must
                    // equal an entry of WAKE_WORD_VARIANTS exactly.
                    if (!wakeController.wakeDetected && VoiceWakeController.WAKE_WORD_VARIANTS.contains(StringUtils.trim(prefsWakeWord).toString())) {
                        wakeController.errorCount++;
                    }
                    // Texts under 4 characters, such as "ok", never start or carry a command; if
                    // awake, they just cancel the wake state and its timeout.
                    if (StringUtils.isBlank(prefsWakeWord) || prefsWakeWord.length() < 4) {
                        if (wakeController.wakeDetected) {
                            wakeController.wakeDetected = false;
                            wakeController.cancelPendingTimeout();
                            wakeController.wakeCallback.invoke(Boolean.FALSE);
                        }
                    } else if (wakeController.wakeDetected) {
                        wakeController.matchCommand(prefsWakeWord);
                        wakeController.wakeDetected = false;
                        wakeController.cancelPendingTimeout();
                        wakeController.wakeCallback.invoke(Boolean.FALSE);
                    } else {
                        String DEFAULT_WAKE_WORD = "алёша";
                        // The stored wake word is trimmed and lower-cased; a missing or blank
                        // value falls back to the built-in default.
                        SharedPreferences prefs = wakeController.service.getSharedPreferences("voice_prefs", 0);
                        String string = prefs.getString("wake_word", "алёша");
                        if (string != null) {
                            String trimmed = StringUtils.trim(string).toString();
                            if (trimmed != null) {
                                String lc = trimmed.toLowerCase(Locale.ROOT);
                                lc.getClass();
                                if (StringUtils.isBlank(lc)) {
                                    lc = null;
                                }
                                if (lc != null) {
                                    DEFAULT_WAKE_WORD = lc;
                                }
                            }
                        }
                        String lc2 = prefsWakeWord.toLowerCase(Locale.ROOT);
                        lc2.getClass();
                        // Compares the lower-cased text against the wake word; text that does not
                        // start with it is ignored while not awake.
                        if (StringUtil.startsWith(lc2, DEFAULT_WAKE_WORD, false)) {
                            if (json != null && !StringUtils.isBlank(json)) {
                                try {
                                    JSONArray results = new JSONObject(json).optJSONArray("result");
                                    if (results != null && results.length() != 0) {
                                        JSONObject firstResult = results.getJSONObject(0);
                                        // Duration is end minus start of the first result entry,
                                        // with missing fields read as 0. For example, start 1.20
                                        // and end 1.70 give 0.50 s, which passes the threshold.
                                        // Parse errors leave it null.
                                        duration = Double.valueOf(firstResult.optDouble("end", 0.0d) - firstResult.optDouble("start", 0.0d));
                                    }
                                } catch (Exception e2) {
                                }
                            }
                            if (duration == null) {
                                durationRu = "длительность неизвестна";
                            } else {
                                durationRu = String.format(Locale.US, "слово длилось %.2f с", Arrays.copyOf(new Object[]{duration}, 1));
                            }
                            // A null duration is accepted, so results without timing are never
                            // rejected as too short.
                            if (duration == null || duration.doubleValue() >= 0.33d) {
                                wakeController.resultIndex++;
                                // What remains after removing the wake word decides the branch:
                                // any words run as a command now, otherwise the controller waits
                                // for one under a timeout.
                                String lc3 = StringUtils.trim(StringUtils.removeWord(lc2, DEFAULT_WAKE_WORD)).toString();
                                wakeController.logVoice((StringUtils.isBlank(lc3)
                                        ? "слово активации услышано, ждём команду"
                                        : "слово активации услышано вместе с командой")
                                        + " (" + durationRu + ")");
                                if (!StringUtils.isBlank(lc3)) {
                                    wakeController.matchCommand(lc3);
                                } else {
                                    wakeController.wakeDetected = true;
                                    wakeController.scheduleTimeout();
                                    wakeController.wakeCallback.invoke(Boolean.TRUE);
                                }
                            } else if (duration.doubleValue() < 0.33d) {
                                // Too-short wake words count toward errorStreak and are logged,
                                // with the heard text passed through StringUtils.abbreviate with
                                // 40.
                                wakeController.errorStreak++;
                                wakeController.logVoice(ViewUtil.concatFive("слово активации услышано, но слишком короткое (", durationRu, ", порог 0.33 с) - отклонено: «", StringUtils.abbreviate(40, prefsWakeWord), "»"));
                            }
                        }
                    }
                }
                break;
        }
    }
}
