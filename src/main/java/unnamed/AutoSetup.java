package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;

import com.fennerex.offline.R;

/**
 * The automatic setup behind «Настроить автоматически», also run by the accessibility guard as
 * its fallback. It makes sure the loopback ADB shell answers (opening it through wireless
 * debugging when port 5555 is closed), then runs the accessibility setup script through it. The
 * interactive run (from the main screen) also grants the app's runtime permissions and the
 * overlay. Each step is reported to progress as one line; run returns null on success, else the
 * reason it stopped.
 */
public final class AutoSetup {
    public final Context context;
    public final Invokable progress;

    public AutoSetup(Context context, Invokable progress) {
        this.context = context;
        this.progress = progress;
    }

    public final String run(boolean interactive) {
        Context context = this.context;
        report("Проверка доступа ADB…");
        if (!ResourceReader.isAvailable(context)) {
            report("Порт 5555 закрыт - пробую открыть его через беспроводную отладку…");
            String error = openLoopbackAdb(context);
            if (error != null) {
                return error;
            }
        }
        report("Включение службы специальных возможностей…");
        String output = ResourceReader.applyTemplate(context, NavEngine.loadTemplate(context, R.raw.a11y_setup, EmptyMaps.INSTANCE));
        if (output == null) {
            return "ADB перестал отвечать во время настройки.";
        }
        report(NavEngine.sanitizeText(output));
        if (interactive) {
            report("Выдача разрешений…");
            String pkg = context.getPackageName();
            String grants = ResourceReader.execute(context,
                    "pm grant " + pkg + " android.permission.RECORD_AUDIO 2>&1; "
                            + "pm grant " + pkg + " android.permission.WRITE_SECURE_SETTINGS 2>&1; "
                            + "appops set " + pkg + " SYSTEM_ALERT_WINDOW allow 2>&1; echo ok");
            if (grants == null) {
                return "ADB перестал отвечать при выдаче разрешений.";
            }
            report(NavEngine.sanitizeText(grants));
        }
        return null;
    }

    /**
     * Switches wireless debugging on (where the system allows it) and asks adbd, through it, to
     * listen on port 5555; then waits up to 10 s for the loopback shell. Null once it answers.
     */
    private String openLoopbackAdb(Context context) {
        if (Build.VERSION.SDK_INT < 30) {
            return "Порт ADB 5555 закрыт; на Android 10 беспроводной отладки нет - откройте ADB вручную или ПК-скриптом.";
        }
        try {
            Settings.Global.putInt(context.getContentResolver(), "adb_wifi_enabled", 1);
        } catch (Throwable ignored) {
            // Without WRITE_SECURE_SETTINGS the user switches wireless debugging on himself.
        }
        boolean restarted;
        try {
            restarted = new NavEngine().connectAdb(context);
        } catch (Throwable e) {
            restarted = false;
        }
        if (!restarted) {
            return "Не удалось подключиться к беспроводной отладке. Включите её, подтвердите «Разрешить» на экране машины и повторите.";
        }
        for (int attempt = 0; attempt < 5; attempt++) {
            SystemClock.sleep(2000L);
            if (ResourceReader.isAvailable(context)) {
                return null;
            }
        }
        return "Беспроводная отладка ответила, но порт 5555 пока не открылся.";
    }

    private void report(String line) {
        this.progress.invoke(line);
    }
}
