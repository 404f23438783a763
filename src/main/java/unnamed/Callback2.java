/*
 * Two callbacks share one class: `kind` picks at call time between driving the service's
 * recognizer and showing heard text in the overlay. The microphone branch takes a Boolean and a
 * reason string. It clears or sets the recognizer's `suspended` flag, then starts or stops
 * listening. The text branch takes the raw recognized string and the matched command, which may be
 * null. It cleans the text and briefly shows it with an OK or warning style. Both branches return
 * `Unit.INSTANCE`.
 */
package unnamed;

import kotlin.Unit;
import android.os.Handler;

import com.fennerex.offline.R;
import com.fennerex.offline.service.FloatingMicService;

import java.util.regex.Pattern;

import org.vosk.Model;

public final class Callback2 implements SuspendFunction {
    public final int kind;
    public final FloatingMicService service;

    public Callback2(FloatingMicService service, int kind) {
        this.kind = kind;
        this.service = service;
    }

    // kind 0: microphone hold/release; any other kind: show the recognized text
    @Override
    public final Object invoke(Object first, Object second) {
        int kind = this.kind;
        int recognized = 0;
        switch (kind) {
            case 0: {
                FloatingMicService service = this.service;
                boolean listen = (Boolean) first;
                String reason = (String) second;
                VoiceWakeController recognizer = service.recognizer;
                if (recognizer == null) {
                    Checks.throwUninitializedProperty("recognizer");
                    throw null;
                }
                // Captured before any change, so the log below fires only when the listening state
                // actually flips.
                boolean wasListening = recognizer.listening;
                VoiceWakeController current = service.recognizer;
                if (listen) {
                    if (current == null) {
                        Checks.throwUninitializedProperty("recognizer");
                        throw null;
                    }
                    // Suspension is cleared first, and recognition starts only if it is not
                    // already running. With no loaded model, `unpackModel` runs instead of
                    // `startRecognition`.
                    current.suspended = false;
                    if (!current.listening) {
                        Model model = current.voskModel;
                        if (model != null) {
                            current.startRecognition(model);
                        } else {
                            current.unpackModel();
                        }
                    }
                } else {
                    if (current == null) {
                        Checks.throwUninitializedProperty("recognizer");
                        throw null;
                    }
                    // Marked suspended even when already stopped; `stopListening` is called only
                    // if the recognizer is listening.
                    current.suspended = true;
                    if (current.listening) {
                        current.stopListening();
                    }
                }
                if (wasListening != listen) {
                    DebugLog.appendLog(service, "FloatingMicService: микрофон "
                            + (listen ? "снова слушает" : "отпущен (сон магнитолы)") + " - " + reason);
                }
                return Unit.INSTANCE;
            }
            default: {
                FloatingMicService service = this.service;
                String text = (String) first;
                CommandEntry command = (CommandEntry) second;
                // Unknown-word markers become spaces, runs of whitespace collapse to one, and the
                // ends are trimmed: "[unk] open  window" ends up as "open window".
                String withoutUnknown = StringHelpers.replace(text, "[unk]", " ");
                Pattern pattern = Pattern.compile("\\s+");
                String collapsed = pattern.matcher(withoutUnknown).replaceAll(" ");
                String heard = CharSequenceHelpers.trim(collapsed).toString();
                // Text that cleans to empty shows nothing.
                if (heard.length() > 0) {
                    Anchor bounds = service.getMicBounds();
                    // A non-null command is what counts as understood; it picks the OK icon and
                    // color over the warning pair with its not-understood caption.
                    if (command != null) {
                        recognized = 1;
                    }
                    // Nothing is shown when the heard-text display is off, though the mic bounds
                    // are still read.
                    if (OverlayWindowManager.isHeardTextShown(service)) {
                        Handler handler = OverlayWindowManager.mainHandler;
                        OverlayTask2 hideTask = OverlayWindowManager.hideTask;
                        // A pending hide from an earlier result is cancelled so it cannot hide
                        // this new result early.
                        handler.removeCallbacks(hideTask);
                        OverlayWindowManager.state = ListeningState.RESULT;
                        if (recognized != 0) {
                            OverlayWindowManager.show(R.drawable.ic_byd_ok, R.color.byd_ok, bounds, service,
                                    StringJoining.concat("«", heard, "»"), null, false);
                        } else {
                            OverlayWindowManager.show(R.drawable.ic_byd_warn, R.color.byd_warn, bounds, service,
                                    StringJoining.concat("«", heard, "»"), "не понял команду", false);
                        }
                        // The result stays 3000 ms when understood and 4500 ms otherwise.
                        handler.postDelayed(hideTask, recognized != 0 ? 3000L : 4500L);
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
