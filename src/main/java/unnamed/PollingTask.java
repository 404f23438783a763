/*
 * Runs one of six jobs selected by mode, and five of them are loops driven by Android Handlers.
 * Each looping mode reposts this same instance with postDelayed only while its anchor is set:
 * WidgetController.overlayView, or NavEngine's context and handler. Clearing the anchor therefore
 * ends the loop at its next tick. State is shared through WidgetController's static flags. Modes
 * read these flags to decide whether to act, and set a guard flag before starting a worker thread
 * so a later tick does not start a duplicate.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Trace;
import android.telecom.TelecomManager;
import android.view.View;

import java.util.Set;

public final class PollingTask implements Runnable {
    /**
     * 0 tracks call state every second, and 1 may start a RuleRunnable every 500 ms. 2 may start a
     * ReverseCheckTask every 500 ms, and 3 checks the vehicle link every 4 s. 4 loads EmojiCompat
     * once, and any other value ticks NavEngine every 300 ms.
     */
    public final int mode;

    public PollingTask(int mode) {
        this.mode = mode;
    }

    @Override
    public final void run() {
        View ieview;

        Boolean inCall = null;

        Object obj;
        Object obj2;

        boolean status;

        boolean isVariantSwitchBound;

        Handler handler;
        Context context;
        Context viewContext;
        Context applicationContext;

        switch (mode) {
            case 0:

                ieview = WidgetController.overlayView;

                if (ieview != null) {
                    context = ieview.getContext();
                    context.getClass();

                    // checkSelfPermission returns 0 (PERMISSION_GRANTED) only when the permission
                    // is held; otherwise the call state is not read and stays null.
                    int PHONE_READ = context.checkSelfPermission("android.permission.READ_PHONE_STATE");

                    if (PHONE_READ != 0) {
                        // The flag keeps the PhoneStateTask thread from starting again on each
                        // one-second tick while the permission is missing.
                        if (!AppUtils.cachedFlag) {
                            AppUtils.cachedFlag = true;

                            Context application = context.getApplicationContext();
                            Thread thread = new Thread(new PhoneStateTask(application, 4));

                            thread.start();
                        }
                    } else {
                        try {
                            Object phone = context.getSystemService("telecom");
                            phone.getClass();

                            TelecomManager telecomManager = (TelecomManager) phone;
                            inCall = Boolean.valueOf(telecomManager.isInCall());
                        } catch (SecurityException e) {
                            // The call state stays unknown.
                        }
                    }

                    // Collapses the three-state result: null, from a missing permission or a
                    // SecurityException, counts as not in a call.
                    inCall = Checks.areEqual(inCall, Boolean.TRUE);

                    // The widget redraws only when the in-call state flips, not on every tick.
                    if (inCall.booleanValue() != WidgetController.updatePending) {
                        WidgetController.updatePending = inCall.booleanValue();
                        WidgetController.widgetRunnable.run();
                    }

                    Handler mainHandler = WidgetController.mainHandler;
                    Runnable phonePoll = this;

                    // Reposted after the work, so the one-second gap counts from the end of this
                    // pass.
                    mainHandler.postDelayed(phonePoll, 1000L);
                }

                return;
            case 1:
                View instanceValues = WidgetController.overlayView;

                if (instanceValues != null) {
                    Handler pollHandler = WidgetController.mainHandler;
                    Runnable pairs = this;

                    // Reposted before the work, so the 500 ms cadence continues even if the checks
                    // below throw.
                    pollHandler.postDelayed(pairs, 500L);

                    Context ctx = instanceValues.getContext();
                    Context properties = ctx.getApplicationContext();

                    WidgetInputs widgetInputs = WidgetController.lastState;

                    // Skips the tick while chargeAmpSign is positive, or while any of
                    // updatePending (set from the call state in mode 0), dataReady or
                    // updateInProgress is set.
                    if (widgetInputs != null && WidgetController.chargeAmpSign <= 0 && !WidgetController.updatePending && !WidgetController.dataReady && !WidgetController.updateInProgress) {
                        if (widgetInputs.engine != null) {
                            Set allKeys = WidgetKeys.ALL_KEYS;
                            properties.getClass();

                            // Engine data counts only when the widget settings enable both the
                            // engine block and its RPM field; motors are checked the same way
                            // below.
                            if (WidgetKeys.isAvailable(properties, DiagnosticBlock.ENGINE) && WidgetKeys.isFieldAvailable(properties, WidgetBoolSetting.ENG_RPM)) {
                                status = true;
                            } else {
                                status = false;
                            }
                        } else {
                            status = false;
                        }

                        if (widgetInputs.motors != null) {
                            Set set = WidgetKeys.ALL_KEYS;
                            properties.getClass();

                            if (WidgetKeys.isAvailable(properties, DiagnosticBlock.MOTORS) && WidgetKeys.isFieldAvailable(properties, WidgetBoolSetting.MOT_RPM)) {
                                isVariantSwitchBound = true;
                            } else {
                                isVariantSwitchBound = false;
                            }
                        } else {
                            isVariantSwitchBound = false;
                        }

                        if (status || isVariantSwitchBound) {
                            ValueProvider provider = WidgetController.vehicleData;

                            if (provider != null) {
                                ShizukuVehicleClient sup = (ShizukuVehicleClient) provider.invoke();

                                if (sup != null) {
                                    // Only a bound client gets a worker; an unbound or missing
                                    // client just waits for the next tick.
                                    if (sup.isBound()) {
                                        obj2 = sup;
                                    } else {
                                        obj2 = null;
                                    }

                                    if (obj2 != null) {
                                        // Set before the thread starts, so later ticks skip
                                        // starting a second worker while the flag stays true.
                                        WidgetController.updateInProgress = true;

                                        Thread thread2 = new Thread(new RuleRunnable(sup, isVariantSwitchBound, status, properties));

                                        thread2.start();
                                    }
                                }
                            }
                        }
                    }
                }

                return;
            case 2:
                View view4 = WidgetController.overlayView;

                if (view4 != null) {
                    WidgetController.mainHandler.postDelayed(this, 500L);

                    Context ctx = view4.getContext();
                    ctx = ctx.getApplicationContext();

                    Set allKeys = WidgetKeys.ALL_KEYS;
                    ctx.getClass();

                    ctx = ctx.getApplicationContext();
                    SharedPreferences shared = ctx.getSharedPreferences("battery_widget", 0);

                    // hide_reverse defaults to true when the preference was never written.
                    boolean hideReverse = shared.getBoolean("hide_reverse", true);

                    // With the option off, a pending dataReady is cleared and the widget is
                    // redrawn once.
                    if (!hideReverse) {
                        if (WidgetController.dataReady) {
                            WidgetController.dataReady = false;
                            WidgetController.widgetRunnable.run();
                        }
                    } else if (!WidgetController.recording) {
                        ValueProvider provider = WidgetController.vehicleData;

                        if (provider != null) {
                            ShizukuVehicleClient sup = (ShizukuVehicleClient) provider.invoke();

                            if (sup != null) {
                                if (sup.isBound()) {
                                    obj = sup;
                                } else {
                                    obj = null;
                                }

                                if (obj != null) {
                                    // recording keeps ReverseCheckTask threads from overlapping,
                                    // in the same way updateInProgress does in mode 1.
                                    WidgetController.recording = true;
                                    Thread thread = new Thread(new ReverseCheckTask(sup, 0));

                                    thread.start();
                                }
                            }
                        }
                    }
                }

                return;
            case 3:
                if (WidgetController.overlayView != null) {
                    // Unlike mode 1, this mode requires chargeAmpSign to be exactly 0, so a
                    // negative value also skips the link check.
                    if (WidgetController.chargeAmpSign == 0 && !WidgetController.updatePending && !WidgetController.dataReady) {
                        handler = WidgetController.mainHandler;

                        ieview = WidgetController.overlayView;

                        if (ieview != null) {
                            viewContext = ieview.getContext();

                            if (viewContext != null) {
                                applicationContext = viewContext.getApplicationContext();

                                if (applicationContext != null) {
                                    WidgetConfig widgetConfig = WidgetController.loadConfig(applicationContext);
                                    ShizukuVehicleClient instance = null;

                                    ValueProvider provider = WidgetController.vehicleData;

                                    if (provider != null) {
                                        instance = (ShizukuVehicleClient) provider.invoke();
                                    }

                                    if (instance != null && instance.isBound()) {
                                        // overlayVisible stops another BackgroundTask2 thread from
                                        // starting while the flag stays set.
                                        if (!WidgetController.overlayVisible) {
                                            WidgetController.overlayVisible = true;
                                            Thread resumed = new Thread(new BackgroundTask2(applicationContext, widgetConfig, instance, 0));

                                            resumed.start();
                                        }
                                    } else {
                                        // Without a bound client, the widget renders a
                                        // no-connection hint with no data.
                                        WidgetController.render(widgetConfig, null, "Нет связи с машиной.\nВключите голосовое управление и «Настроить автоматически».");
                                    }
                                }
                            }
                        }
                    }

                    // Reposted whenever the overlay exists, even when the checks above were
                    // skipped.
                    WidgetController.mainHandler.postDelayed(this, 4000L);
                }

                return;
            case 4:

                try {
                    int TE = TraceTags.EMOJI;

                    // endSection in finally keeps the trace section balanced even if loading
                    // throws. This mode runs once and never reposts.
                    Trace.beginSection("EmojiCompat.EmojiCompatInitializer.run");

                    // load is called only after EmojiCompat has been configured.
                    if (androidx.emoji2.text.EmojiCompat.isConfigured()) {
                        status = true;
                    } else {
                        status = false;
                    }

                    if (status) {
                        androidx.emoji2.text.EmojiCompat.get().load();
                    }
                } finally {
                    Trace.endSection();
                }

                return;
            default:
                Context appContext = NavEngine.outputContext;

                if (appContext != null) {
                    Handler outputHandler = NavEngine.outputHandler;

                    if (outputHandler != null) {
                        try {
                            NavEngine.tick(appContext);
                        } catch (Throwable e) {
                            // A failed tick does not stop the polling.
                        }

                        // Reposts on NavEngine's own handler, not the widget's main handler, and
                        // stops once NavEngine's context or handler is cleared.
                        outputHandler.postDelayed(this, 300L);
                    }
                }

                return;
        }
    }
}
