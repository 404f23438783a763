package unnamed;

import android.app.NotificationManager;
import android.view.View;

import com.fennerex.offline.service.FloatingMicService;

/**
 * Callbacks of the floating mic service, picked by kind. 0: the accessibility guard reports
 * whether the accessibility service is bound (the foreground notification says so). 1 and 2: a
 * resolved command (from an automation rule or from speech) is executed. 3: the recognizer
 * started (true) or stopped (false) listening. 4: the wake word was heard (true) or the wait for
 * a command ended (false). 5: partial text heard while waiting for a command.
 */
public final class ResultListener implements Invokable {
    public final FloatingMicService service;
    public final int kind;

    public ResultListener(FloatingMicService service, int kind) {
        this.service = service;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        FloatingMicService service = this.service;
        switch (this.kind) {
            case 0: {
                boolean bound = ((Boolean) value).booleanValue();
                // Id 1 is the foreground notification; it is rebuilt with the new state.
                NotificationManager manager = (NotificationManager) service.getSystemService("notification");
                manager.notify(1, service.buildNotification(bound));
                return kotlin.Unit.INSTANCE;
            }
            case 1:
            case 2: {
                CommandDispatcher dispatcher = service.commandExecutor;
                if (dispatcher == null) {
                    Checks.throwUninitialized("commandExecutor");
                    throw null;
                }
                dispatcher.executeCommand((CommandEntry) value);
                return kotlin.Unit.INSTANCE;
            }
            case 3: {
                final boolean listening = ((Boolean) value).booleanValue();
                // Callers run on the audio thread too, so the view is changed on the main thread.
                service.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        View mic = ResultListener.this.service.micView;
                        if (mic != null) {
                            mic.setAlpha(listening ? 1.0f : 0.5f);
                        }
                    }
                });
                return kotlin.Unit.INSTANCE;
            }
            case 4: {
                final boolean awake = ((Boolean) value).booleanValue();
                service.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        View mic = ResultListener.this.service.micView;
                        if (mic != null) {
                            mic.setActivated(awake);
                        }
                    }
                });
                return kotlin.Unit.INSTANCE;
            }
            default: {
                String text = (String) value;
                OverlayToast.show(service, "", text, 3000L);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
