/*
 * Runnable that performs one of three actions on a VoiceWakeController, picked by kind: start
 * recognition, drop a pending wake detection, or report that listening stopped.
 */
package unnamed;

import org.vosk.Model;

public final class RecognizerTask implements Runnable {
    public final int kind;
    public final VoiceWakeController recognizer;

    public RecognizerTask(VoiceWakeController voiceWakeController, int i) {
        this.kind = i;
        this.recognizer = voiceWakeController;
    }

    @Override
    public final void run() {
        int i = this.kind;
        VoiceWakeController voiceWakeController = this.recognizer;
        switch (i) {
            case 0:
                // Kind 0 acts only when the controller is enabled and is not already listening,
                // suspended or loading a model. It bumps stateCode, then starts recognition with
                // the loaded Vosk model, or unpacks the model when none is loaded yet.
                if (voiceWakeController.enabled && !voiceWakeController.listening && !voiceWakeController.suspended && !voiceWakeController.modelLoading) {
                    voiceWakeController.stateCode++;
                    Model model = voiceWakeController.voskModel;
                    if (model != null) {
                        voiceWakeController.startRecognition(model);
                        return;
                    } else {
                        voiceWakeController.unpackModel();
                        return;
                    }
                }
                return;
            case 1:
                // Kind 1 clears a pending wake detection, logs in Russian that silence after the
                // wake word returned it to waiting, and reports false to wakeCallback. It does
                // nothing when no wake is pending.
                if (voiceWakeController.wakeDetected) {
                    voiceWakeController.wakeDetected = false;
                    voiceWakeController.logVoice("после слова активации 5 с тишины - вернулись к ожиданию слова");
                    voiceWakeController.wakeCallback.invoke(Boolean.FALSE);
                    return;
                }
                return;
            default:
                // Any kind other than 0 or 1 reports false to stoppedCallback.
                voiceWakeController.stoppedCallback.invoke(Boolean.FALSE);
                return;
        }
    }
}
