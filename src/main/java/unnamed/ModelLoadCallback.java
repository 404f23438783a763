/*
 * Receives the outcome of unpacking the Vosk model and updates the VoiceWakeController it was
 * built with. Kind 0 stores the model and starts recognition; any other kind logs the IOException
 * and schedules a restart. Both paths clear modelLoading.
 */
package unnamed;

import java.io.IOException;

import org.vosk.Model;
import org.vosk.android.StorageService;

/** Callback for StorageService model unpacking: kind 0 receives the model, any other kind the failure. */
public final class ModelLoadCallback implements StorageService.Callback {
    public final int kind;
    public final VoiceWakeController recognizer;

    public ModelLoadCallback(VoiceWakeController recognizer, int kind) {
        this.kind = kind;
        this.recognizer = recognizer;
    }

    @Override
    public final void onComplete(Object result) {
        int kind = this.kind;
        VoiceWakeController recognizer = this.recognizer;
        switch (kind) {
            case 0: {
                Model loadedModel = (Model)result;
                // getClass throws NullPointerException on a null model before any controller state
                // is changed.
                loadedModel.getClass();
                recognizer.modelLoading = false;
                recognizer.voskModel = loadedModel;
                recognizer.startRecognition(loadedModel);
                return;
            }
            default: {
                IOException exception = (IOException)result;
                exception.getClass();
                recognizer.modelLoading = false;
                StringBuilder log = new StringBuilder();
                log.append("Vosk: модель не распаковалась: ");
                log.append(exception.getMessage());
                recognizer.logVoice(log.toString());
                // The log line carries the exception text, and the retry goes through
                // scheduleRestart rather than happening here.
                recognizer.scheduleRestart();
                return;
            }
        }
    }
}
