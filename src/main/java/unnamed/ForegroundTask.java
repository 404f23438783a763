/*
 * Runs one command action chosen by the kind code and reports the outcome as an overlay toast.
 * Kind 0 reads and edits the "reminders" SharedPreferences and schedules or cancels an
 * AlarmManager broadcast to ReminderReceiver. Kind 1 asks ClusterProjection to adjust the map. Any
 * other kind drives screen rotation through the dispatcher's ShizukuVehicleClient and remembers a
 * working rotation value in the "pad_rotation" preferences. Every branch builds a message string
 * and ends by showing it. Kind 1 and the rotation branch turn caught failures into a "Не
 * получилось" text, and anything thrown outside those guards is rethrown unchecked.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;

import com.fennerex.offline.remind.ReminderReceiver;
import com.fennerex.offline.service.FloatingMicService;

import java.util.ArrayList;
import java.util.Iterator;

/** Фоновая задача команды: 0 — таймер и напоминание о заряде, 1 — карта на приборке, иначе — поворот экрана. */
public final class ForegroundTask implements Runnable {
    /**
     * Selects the branch in run(): 0, 1, or anything else.
     */
    public final int kind;
    /**
     * Supplies the service context, the vehicle client and the orientation check used by run().
     */
    public final CommandDispatcher dispatcher;
    /**
     * Carries the command word (what) and the optional number (state) that run() reads.
     */
    public final CommandAction action;

    /**
     * Arguments are stored as given; the kind comes last in the parameter list even though it is
     * the first field.
     */
    public ForegroundTask(CommandDispatcher commandDispatcher, CommandAction commandAction, int n) {
        this.kind = n;
        this.dispatcher = commandDispatcher;
        this.action = commandAction;
    }

    @Override
    public final void run() {
        // Any Throwable escaping the branches, such as InterruptedException from Thread.sleep, is
        // rethrown through sneakyThrow without wrapping.
        try {
            int kind = this.kind;
            // Fallback command word passed to adjustMap when action.what is null.
            String empty = "";
            // Default pad rotation value; it stays 2 only when turning to portrait with no saved
            // value.
            int rotation = 2;
            CommandAction action = this.action;
            CommandDispatcher dispatcher = this.dispatcher;
            switch (kind) {
                case 0: {
                    Context context = dispatcher.service;
                    String what = action.what;
                    Integer number = action.state;
                    // Invoked only in the "charge" case, where its result is treated as a nullable
                    // Double level.
                    ValueProvider batteryLevel = new ValueProvider(2, dispatcher);
                    String message;
                    // Each recognised command sets message and breaks out of this block; a null or
                    // unmatched what falls through to the summary below.
                    resolve: {
                        if (what != null) {
                            switch (what) {
                                case "charge_cancel":
                                    // With no saved target there is nothing to cancel, so the
                                    // preferences are left untouched.
                                    if (!context.getApplicationContext().getSharedPreferences("reminders", 0)
                                            .contains("charge_target")) {
                                        message = "Напоминания о заряде нет.";
                                        break resolve;
                                    }
                                    context.getApplicationContext().getSharedPreferences("reminders", 0).edit()
                                            .remove("charge_target").apply();
                                    message = "Напоминание о заряде отменено.";
                                    break resolve;
                                case "cancel": {
                                    Context applicationContext = context.getApplicationContext();
                                    // A timer_end of 0, which is also the default when the key is
                                    // absent, means no timer is set.
                                    if (applicationContext.getApplicationContext()
                                            .getSharedPreferences("reminders", 0).getLong("timer_end", 0L) == 0L) {
                                        message = "Таймер не стоит.";
                                        break resolve;
                                    }
                                    AlarmManager alarmManager = applicationContext.getSystemService(AlarmManager.class);
                                    // Uses the same request code 1 and receiver intent as the
                                    // "set" case, so this PendingIntent matches the scheduled
                                    // alarm and cancel removes it.
                                    PendingIntent pendingIntent = PendingIntent.getBroadcast(applicationContext, 1,
                                            new Intent(applicationContext, ReminderReceiver.class), 201326592);
                                    alarmManager.cancel(pendingIntent);
                                    // Both timer keys are cleared so the summary stops reporting a
                                    // running timer and a later "cancel" sees none.
                                    applicationContext.getApplicationContext()
                                            .getSharedPreferences("reminders", 0).edit().remove("timer_end")
                                            .remove("timer_min").apply();
                                    message = "Таймер отменён.";
                                    break resolve;
                                }
                                case "charge": {
                                    int target;
                                    // A missing number becomes 0, which fails the range check and
                                    // yields the "Не понял" reply.
                                    if (number != null) {
                                        target = number;
                                    } else {
                                        target = 0;
                                    }
                                    Double level = (Double) batteryLevel.invoke();
                                    // Valid targets are 1 to 100 inclusive.
                                    if (1 <= target && target < 101) {
                                        // Already at or above the target, for example level 83.6
                                        // with target 80, replies "Заряд уже 84 %." and saves
                                        // nothing. A null level skips this check and the target is
                                        // saved.
                                        if (level != null && level >= target) {
                                            message = Strings.surround(Math.round(level.doubleValue()),
                                                    "Заряд уже ", " %.");
                                            break resolve;
                                        }
                                        // Only one charge target is kept, so a new command
                                        // overwrites the previous one.
                                        context.getApplicationContext().getSharedPreferences("reminders", 0).edit()
                                                .putInt("charge_target", target).apply();
                                        Object lock = LifecycleLog.LOCK;
                                        // Logs the target and the rounded current level, or "?"
                                        // when the level is null.
                                        LifecycleLog.appendLog(context,
                                                "Reminders: заряд " + target
                                                + " % (сейчас " + String.valueOf(level
                                                != null ? (Object) Long.valueOf(Math.round(level.doubleValue()))
                                                : "?") + " %)");
                                        message = "Скажу, когда заряд будет "
                                                + target + " %." + (level != null
                                                ? Strings.surround(Math.round(level.doubleValue()),
                                                " Сейчас ", " %.") : "");
                                        break resolve;
                                    }
                                    message = "Не понял, до скольких процентов.";
                                    break resolve;
                                }
                                case "set": {
                                    int minutes;
                                    if (number != null) {
                                        minutes = number;
                                    } else {
                                        minutes = 0;
                                    }
                                    // Zero, negative or missing minutes are rejected before any
                                    // alarm is touched.
                                    if (minutes <= 0) {
                                        message = "Не понял, на сколько поставить таймер.";
                                        break resolve;
                                    }
                                    Context applicationContext = context.getApplicationContext();
                                    // Multiplying by a long keeps the product in 64 bits, so 5
                                    // minutes gives now + 300000 ms.
                                    long triggerAt = minutes * 60000L + System.currentTimeMillis();
                                    AlarmManager alarmManager = applicationContext.getSystemService(AlarmManager.class);
                                    PendingIntent pendingIntent = PendingIntent.getBroadcast(applicationContext, 1,
                                            new Intent(applicationContext, ReminderReceiver.class), 201326592);
                                    // From API 31 exact alarms need permission. Without it, an
                                    // inexact while-idle alarm is used instead.
                                    if (Build.VERSION.SDK_INT >= 31 && !alarmManager.canScheduleExactAlarms()) {
                                        alarmManager.setAndAllowWhileIdle(0, triggerAt, pendingIntent);
                                    } else {
                                        alarmManager.setExactAndAllowWhileIdle(0, triggerAt, pendingIntent);
                                    }
                                    // timer_end drives the summary's remaining-time text and the
                                    // "cancel" check. Both keys are written only after the alarm
                                    // is set.
                                    applicationContext.getApplicationContext()
                                            .getSharedPreferences("reminders", 0).edit().putLong("timer_end", triggerAt)
                                            .putInt("timer_min", minutes).apply();
                                    Object lock = LifecycleLog.LOCK;
                                    LifecycleLog.appendLog(applicationContext,
                                            "Reminders: таймер на " + minutes + " мин");
                                    message = TextJoin.surround("Таймер на ",
                                            AppUtils.formatMinutes(minutes),
                                            " поставлен.");
                                    break resolve;
                                }
                                default:
                                    break;
                            }
                        }
                        // Без известной команды — сводка по таймеру и напоминанию о заряде
                        long now = System.currentTimeMillis();
                        SharedPreferences prefs = context.getApplicationContext()
                                .getSharedPreferences("reminders", 0);
                        long timerEnd = prefs.getLong("timer_end", 0L);
                        ArrayList lines = new ArrayList<>();
                        // A timer_end in the past is not reported, even if the key is still
                        // stored.
                        if (timerEnd > now) {
                            long remaining = timerEnd - now;
                            // Rounds up to whole minutes. For example, 90000 ms left gives 2 min,
                            // and 3700000 ms gives 62, shown as "1 ч 2 мин".
                            long minutesLeft = (59999L + remaining) / 60000L;
                            lines.add("Таймер: осталось "
                                    + (remaining < 60000L
                                    ? "меньше минуты"
                                    : minutesLeft < 60L ? minutesLeft + " мин"
                                    : minutesLeft / 60L + " ч " + minutesLeft % 60L + " мин") + ".");
                        }
                        if (prefs.contains("charge_target")) {
                            lines.add("Скажу, когда заряд будет "
                                    + prefs.getInt("charge_target", 0) + " %.");
                        }
                        // Lines are joined with newlines. With neither item present the result is
                        // empty and is replaced by the fallback text.
                        message = CollectionFormat.joinToString(lines, "\n", null, null, 62);
                        if (message.length() == 0) {
                            message = "Ни таймера, ни напоминания о заряде нет.";
                        }
                    }
                    Handler handler = OverlayToast.mainHandler;
                    // The title follows the command word: a what starting with "charge" gets
                    // "Заряд", and every other case, including null, gets "Таймер".
                    OverlayToast.show(context,
                            what != null && StringUtil.startsWith(what, "charge", false) ? "Заряд" : "Таймер",
                            message, 5000L);
                    return;
                }
                case 1: {
                    FloatingMicService service = dispatcher.service;
                    // Starts the vehicle connection before checking whether the client is bound.
                    // The map call gets a null client when it is not bound yet.
                    dispatcher.connectVehicle();
                    Object outcome;
                    try {
                        ClusterProjection projection = ClusterProjection.INSTANCE;
                        ShizukuVehicleClient client = dispatcher.vehicleTester;
                        ShizukuVehicleClient boundClient = client.isBound() ? client : null;
                        String what = action.what;
                        // A successful outcome is cast to String below, so adjustMap is expected
                        // to return the message text.
                        outcome = ClusterProjection.adjustMap(service, boundClient, what != null ? what : empty);
                    } catch (Throwable e) {
                        // Failures are wrapped rather than thrown so a toast is still shown.
                        outcome = new Failure(e);
                    }
                    // A Failure yields its Throwable here; any other outcome gives null and is
                    // itself used as the message.
                    Throwable error = Result.exceptionOrNull(outcome);
                    String message = (String) (error != null
                            ? TextJoin.concat("Не получилось: ", error.getMessage()) : outcome);
                    Handler handler = OverlayToast.mainHandler;
                    OverlayToast.show(service, "Карта на приборке", message, 6000L);
                    return;
                }
                default: {
                    // The loop below waits up to 20 × 250 ms = 5 s for binding. It stops sleeping
                    // once the client is bound, but all 20 iterations still run.
                    dispatcher.connectVehicle();
                    Context context = dispatcher.service;
                    ShizukuVehicleClient client = dispatcher.vehicleTester;
                    for (int attempt = 0; attempt < 20; attempt++) {
                        if (!client.isBound()) {
                            Thread.sleep(250L);
                        }
                    }
                    String message;
                    // If the client is still unbound after the wait, no rotation is attempted.
                    if (!client.isBound()) {
                        message = "Нет доступа к функциям машины (Shizuku).";
                    } else {
                        Object outcome;
                        rotate: {
                            try {
                                boolean landscapeNow = dispatcher.isLandscape();
                                String what = action.what;
                                boolean landscape;
                                // An explicit "landscape" or "portrait" wins. Any other word
                                // toggles, so a screen that is currently portrait turns landscape
                                // and the reverse.
                                if (ObjectUtils.areEqual(what, "landscape")
                                        || !ObjectUtils.areEqual(what, "portrait") && !landscapeNow) {
                                    landscape = true;
                                } else {
                                    landscape = false;
                                }
                                String orientation;
                                if (landscape) {
                                    orientation = "горизонтально";
                                } else {
                                    orientation = "вертикально";
                                }
                                // Nothing is sent when the screen is already in the requested
                                // orientation.
                                if (landscape != landscapeNow) {
                                    SharedPreferences prefs = context.getSharedPreferences("pad_rotation", 0);
                                    // landscape_value holds the setting value that produced
                                    // landscape last time; 0 means none is saved yet.
                                    int savedValue = prefs.getInt("landscape_value", 0);
                                    // Portrait uses the other value of the pair 1 and 2, so a
                                    // saved 2 gives landscape 2 and portrait 1. Without a saved
                                    // value, landscape starts at 1 and portrait keeps 2.
                                    if (savedValue != 0) {
                                        if (landscape) {
                                            rotation = savedValue;
                                        } else {
                                            rotation = 3 - savedValue;
                                        }
                                    } else if (landscape) {
                                        rotation = 1;
                                    }
                                    // Без сохранённого значения пробуем оба варианта
                                    for (Iterator iterator = (savedValue != 0 ? ListUtils.listOf(Integer.valueOf(rotation))
                                            : CollectionUtils.listOf(new Integer[]{Integer.valueOf(rotation), Integer.valueOf(3 - rotation)}))
                                            .iterator(); iterator.hasNext();) {
                                        // With a saved value only one candidate is tried.
                                        // Otherwise both are tried in turn, for example landscape
                                        // tries 1 and then 2.
                                        Number candidate = (Number) iterator.next();
                                        int value = candidate.intValue();
                                        // Each attempt and its return code are logged, whatever
                                        // the result.
                                        int code = client.setFeature(1023, "Setting.SET_PAD_ROTATION_SET", value);
                                        Object lock = LifecycleLog.LOCK;
                                        LifecycleLog.appendLog(context,
                                                "PadRotation: " + orientation + ", Setting.SET_PAD_ROTATION_SET=" + value
                                                + " -> " + code);
                                        // A return code of -1003 stops at once with the
                                        // no-rotation message instead of trying the other
                                        // candidate.
                                        if (code == -1003) {
                                            outcome = "У этой машины нет поворота экрана.";
                                            break rotate;
                                        }
                                        // Each candidate gets up to 8 s, polled every 300 ms, for
                                        // the orientation to change.
                                        long deadline = System.currentTimeMillis() + 8000L;
                                        while (System.currentTimeMillis() < deadline) {
                                            if (dispatcher.isLandscape() == landscape) {
                                                // Stores the landscape-equivalent value. For
                                                // example, a portrait success with value 2 saves 1,
                                                // so later commands try only the known value.
                                                prefs.edit()
                                                        .putInt("landscape_value", !landscape ? 3 - value : value)
                                                        .apply();
                                                outcome = "Экран повёрнут " + orientation + ".";
                                                break rotate;
                                            }
                                            Thread.sleep(300L);
                                        }
                                    }
                                    // Reached only when every candidate timed out without the
                                    // orientation changing.
                                    outcome = "Экран не повернулся. Возможно, у этой машины экран не поворачивается или поворот сейчас запрещён.";
                                } else {
                                    outcome = "Экран уже стоит " + orientation + ".";
                                }
                            } catch (Throwable e) {
                                // Wrapped so the failure takes the same "Не получилось" message
                                // path as the map branch.
                                outcome = new Failure(e);
                            }
                        }
                        Throwable error = Result.exceptionOrNull(outcome);
                        message = (String) (error != null
                                ? TextJoin.concat("Не получилось: ", error.getMessage()) : outcome);
                    }
                    Handler handler = OverlayToast.mainHandler;
                    OverlayToast.show(context, "Поворот экрана", message, 5000L);
                    return;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /** Пробрасывает проверяемые исключения (например, от Thread.sleep) без обёртки. */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T lets a checked Throwable leave a method that declares no checked
        // exceptions. The RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
