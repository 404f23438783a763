/*
 * Shows either the cluster part or the HUD part of the navigator settings, depending on the
 * "section" extra, and binds its switches and rows to NavSwitchListener and
 * NavSettingsClickListener by numeric code. refreshViews reads NavPreferences, ClusterProjection,
 * the "nav" preferences, DemoScenarios and YandexNaviListener to fill titles, values and switches;
 * refreshTask is posted on the main handler while the page is resumed. getTester creates and
 * caches a Shizuku-bound ShizukuVehicleClient that onDestroy unbinds. restoreIfProjected and
 * toggleDemo start work on new threads and show results through runOnUiThread.
 */
package com.fennerex.offline.nav;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;

import com.fennerex.offline.R;

import java.util.Iterator;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import rikka.shizuku.Shizuku;

import unnamed.BackgroundTask2;
import unnamed.AdbPermissions;
import unnamed.AreaRect;
import unnamed.ArrayUtils;
import unnamed.BinderCallback;
import unnamed.ClusterProjection;
import unnamed.ColorResolver;
import unnamed.SettingsTab;
import unnamed.DemoScenarios;
import unnamed.DispatchRunnable;
import unnamed.FlagHolder;
import unnamed.FontScaleActivity;
import unnamed.ImageViewTintCompat;
import unnamed.LicenseManager;
import unnamed.NavPreferences;
import unnamed.NavSettingsClickListener;
import unnamed.NavSettingsTask;
import unnamed.NavSwitchListener;
import unnamed.ShizukuVehicleClient;
import unnamed.StatusRunnable;

/**
 * Настройки навигатора на приборной панели и проекции на стекло (HUD).
 */
public final class NavSettingsActivity extends FontScaleActivity {
    public static final int DEFAULT_SECTION = 0;

    /**
     * Stays null when onCreate leaves early, which onResume uses to skip refreshViews on views
     * that were never set up.
     */
    public TextView navMessage;
    public SwitchCompat clusterSwitch;
    public SwitchCompat hudSwitch;
    /** Подключение к сервису машины — освобождается при закрытии. */
    public ShizukuVehicleClient tester;
    public byte[] buffer;
    /**
     * Shown as the lanes value when the "hud_lanes" preference is off.
     */
    public final String arrowLabel = "Только стрелка";
    public TextView reportText;
    public View reportCard;

    @Override
    public final void onCreate(final Bundle saved) {
        super.onCreate(saved);
        if (LicenseManager.isLicensed(this)) {
            Toast.makeText(this, LicenseManager.getLicenseStatus(this), Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        setContentView(R.layout.activity_nav_settings);

        // Раздел задаётся экстрой section; без неё — приборка.
        final android.content.Intent intent = getIntent();
        // Only "hud" selects the HUD part; any other value, such as "cluster" or an unknown
        // string, shows the cluster part.
        final String section = intent != null && intent.getStringExtra("section") != null
            ? intent.getStringExtra("section")
            : "cluster";
        ((TextView) findViewById(R.id.titleText)).setText(section.equals("hud")
            ? "Проекция на стекле (HUD)"
            : "Навигатор на приборной панели");
        findViewById(R.id.clusterPart).setVisibility(
            section.equals("hud") ? android.view.View.GONE : android.view.View.VISIBLE);
        findViewById(R.id.hudPart).setVisibility(
            section.equals("hud") ? android.view.View.VISIBLE : android.view.View.GONE);
        findViewById(R.id.titleBack).setOnClickListener(new NavSettingsClickListener(this, 0));

        navMessage = findViewById(R.id.navMessage);
        reportCard = findViewById(R.id.reportCard);
        reportText = findViewById(R.id.reportText);
        clusterSwitch = findViewById(R.id.clusterSwitch);
        hudSwitch = findViewById(R.id.hudSwitch);
        // Switches are set before their listeners are attached, so restoring the saved state does
        // not fire them.
        clusterSwitch.setChecked(NavPreferences.isClusterCardEnabled(this));
        hudSwitch.setChecked(NavPreferences.isHudEnabled(this));
        clusterSwitch.setOnCheckedChangeListener(new NavSwitchListener(this, 0));
        hudSwitch.setOnCheckedChangeListener(new NavSwitchListener(this, 1));

        findViewById(R.id.clusterRow).setOnClickListener(new NavSettingsClickListener(this, 3));
        findViewById(R.id.hudRow).setOnClickListener(new NavSettingsClickListener(this, 4));

        findViewById(R.id.projectionRow).setOnClickListener(new NavSettingsClickListener(this, 5));
        findViewById(R.id.projectionScaleRow).setOnClickListener(new NavSettingsClickListener(this, 6));
        // The mode row is hidden when projection is unsupported but still gets its listener.
        findViewById(R.id.projectionModeRow).setVisibility(
            AdbPermissions.isProjectionSupported() ? View.VISIBLE : View.GONE);
        findViewById(R.id.projectionModeRow).setOnClickListener(new NavSettingsClickListener(this, 7));
        // Свитчи только показывают состояние, переключаются кликом по строке.
        findViewById(R.id.projectionShiftSwitch).setClickable(false);
        findViewById(R.id.projectionShiftRow).setOnClickListener(new NavSettingsClickListener(this, 8));
        findViewById(R.id.projectionAreaRow).setOnClickListener(new NavSettingsClickListener(this, 10));
        findViewById(R.id.hudLanesLayoutRow).setOnClickListener(new NavSettingsClickListener(this, 9));
        findViewById(R.id.hudArrowRow).setOnClickListener(new NavSettingsClickListener(this, 11));
        findViewById(R.id.replaceFactoryMapSwitch).setClickable(false);
        findViewById(R.id.replaceFactoryMapRow).setOnClickListener(new NavSettingsClickListener(this, 12));
        findViewById(R.id.hudLimitSwitch).setClickable(false);
        findViewById(R.id.hudLimitRow).setOnClickListener(new NavSettingsClickListener(this, 13));
        findViewById(R.id.hudFactoryArrowSwitch).setClickable(false);
        findViewById(R.id.hudFactoryArrowRow).setOnClickListener(new NavSettingsClickListener(this, 14));
        findViewById(R.id.projectionAutoSwitch).setClickable(false);
        findViewById(R.id.projectionAutoRow).setOnClickListener(new NavSettingsClickListener(this, 15));
        findViewById(R.id.hudDemoRow).setOnClickListener(new NavSettingsClickListener(this, 16));
        findViewById(R.id.hudProbeRow).setOnClickListener(new NavSettingsClickListener(this, 17));
        findViewById(R.id.hudExtrasRow).setOnClickListener(new NavSettingsClickListener(this, 18));
        // Строки пробы и дополнений скрыты.
        Iterator iterator = ArrayUtils.listOf(new Integer[]{R.id.hudProbeRow, R.id.hudExtrasRow}).iterator();
        while (iterator.hasNext()) {
            findViewById(((Number) iterator.next()).intValue()).setVisibility(View.GONE);
        }

        findViewById(R.id.accessRow).setOnClickListener(new NavSettingsClickListener(this, 1));
        findViewById(R.id.checkRow).setOnClickListener(new NavSettingsClickListener(this, 2));
        // onResume refreshes again once navMessage is set.
        refreshViews();
    }

    @Override
    public final void onDestroy() {
        // Unbinds through a local copy and clears the field, so any later getTester builds a fresh
        // client.
        final ShizukuVehicleClient t = tester;
        if (t != null) t.unbindService();
        tester = null;
        super.onDestroy();
    }

    /**
     * Main-looper handler for refreshTask, a dispatcher with code 13; it is posted in onResume and
     * removed in onPause.
     */
    public final android.os.Handler refreshHandler =
        new android.os.Handler(android.os.Looper.getMainLooper());
    /** Периодическое обновление экрана, пока он открыт. */
    public final DispatchRunnable refreshTask = new DispatchRunnable(13, this);

    @Override
    public final void onPause() {
        refreshHandler.removeCallbacks(refreshTask);
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (navMessage != null) refreshViews();
        refreshHandler.post(refreshTask);
    }

    /**
     * Возвращает живое подключение к сервису машины или поднимает новое
     * через Shizuku, ожидая привязки до 10 с. Null — подключиться не удалось.
     */
    public final ShizukuVehicleClient getTester() {
        // Blocks the calling thread for up to 10 s while waiting for a new binding.
        try {
            ShizukuVehicleClient current = tester;
            if (current != null) {
                // A cached client that is no longer bound is dropped from this check and replaced
                // below; it is not unbound here.
                if (!current.isBound()) {
                    current = null;
                }
                if (current != null) {
                    return current;
                }
            }
            final ShizukuVehicleClient client = new ShizukuVehicleClient(this, "vehicle_tester");
            boolean alive = false;
            try {
                // pingBinder can throw when Shizuku is absent; that case leaves alive false.
                alive = Shizuku.pingBinder();
            } catch (Throwable e) {
                // Shizuku недоступен — считаем, что сервиса нет.
            }
            // Binding is tried only when the binder answers and permission is held; otherwise the
            // method returns null.
            if (alive && ShizukuVehicleClient.hasShizukuPermission()) {
                final CountDownLatch latch = new CountDownLatch(1);
                final FlagHolder bound = new FlagHolder();
                // The callback gets the flag and the latch with code 3; only bound.value decides
                // success, not the latch.
                client.bindService(new BinderCallback(bound, latch, 3));
                // The await result is ignored; after a timeout bound.value is checked the same
                // way.
                latch.await(10L, TimeUnit.SECONDS);
                if (bound.value) {
                    tester = client;
                    return client;
                }
                // A failed or timed-out binding is released before returning null.
                client.unbindService();
            }
            return null;
        } catch (Throwable t) {
            // Any Throwable, including an InterruptedException from await, is rethrown unchanged
            // without a throws clause.
            throw rethrow(t);
        }
    }

    /** Если навигатор выведен на приборку — показывает сообщение и запускает фоновую задачу. */
    public final void restoreIfProjected(final String message) {
        // Does nothing unless the navigator is currently projected to the cluster.
        if (!ClusterProjection.isProjectionActive(this)) {
            return;
        }
        showStatus(message);
        new Thread(new NavSettingsTask(this, 2)).start();
    }

    public final void showStatus(final String message) {
        // Posts to the UI thread, so it may be called from background threads.
        runOnUiThread(new StatusRunnable(this, message, 1));
    }

    /** Запускает демонстрацию на стекле или просит остановить идущую. */
    public final void toggleDemo(final SettingsTab scenario) {
        final TextView status = findViewById(R.id.hudDemoStatus);
        // A running demo is not stopped here; only DemoScenarios.stopped is set and the status
        // shows the stopping text.
        if (DemoScenarios.started) {
            DemoScenarios.stopped = true;
            runOnUiThread(new BackgroundTask2(this, status, "Останавливаю…", 18));
            return;
        }
        // Status text is set on the UI thread, then the scenario runs in BackgroundTask2 with code
        // 17 on a new thread.
        runOnUiThread(new BackgroundTask2(this, status, "Проверяю, что машина стоит…", 18));
        new Thread(new BackgroundTask2(this, scenario, status, 17)).start();
    }

    public final void refreshViews() {
        final boolean projected = ClusterProjection.isProjectionActive(this);
        ((TextView) findViewById(R.id.projectionTitle)).setText(projected
            ? "Вернуть навигатор на основной экран"
            : "Вывести навигатор на приборку");
        ((TextView) findViewById(R.id.projectionScaleValue))
            .setText(NavPreferences.getProjectionScale(this) + " %");
        ((TextView) findViewById(R.id.projectionModeValue))
            .setText(NavPreferences.getClusterMapMode(this).label);
        final String shiftError = ClusterProjection.getShiftFailure(this);
        // The switch is on only when shifting is enabled and no failure is recorded; example:
        // enabled with failure "X" shows the switch off, the subtitle with "X" and a hidden area
        // row.
        final boolean shiftOn = NavPreferences.isProjectionShiftEnabled(this) && shiftError == null;
        ((SwitchCompat) findViewById(R.id.projectionShiftSwitch)).setChecked(shiftOn);
        ((TextView) findViewById(R.id.projectionShiftSub)).setText(
            shiftError != null && NavPreferences.isProjectionShiftEnabled(this)
                ? "Не сработал на этой машине: " + shiftError
                    + ". Нажмите, чтобы попробовать ещё раз"
                : "Не под затемнением «заряд/бензин/пробег» и не под машиной");
        // Area margins are offered only while the shift is actually in effect.
        findViewById(R.id.projectionAreaRow).setVisibility(shiftOn ? View.VISIBLE : View.GONE);
        // The same area that ClusterHostActivity uses for its surface margins.
        final AreaRect area = ClusterProjection.loadProjectionArea(
            this, AdbPermissions.isProjectionSupported());
        ((TextView) findViewById(R.id.projectionAreaSub)).setText(
            "Отступы от краёв приборки: слева " + area.left
                + ", сверху " + area.top
                + ", справа " + area.right
                + ", снизу " + area.bottom + " точек");
        ((SwitchCompat) findViewById(R.id.projectionAutoSwitch))
            .setChecked(NavPreferences.isAutoProjectionEnabled(this));
        ((SwitchCompat) findViewById(R.id.replaceFactoryMapSwitch))
            .setChecked(NavPreferences.isReplaceFactoryMapEnabled(this));
        ((SwitchCompat) findViewById(R.id.hudLimitSwitch))
            .setChecked(getSharedPreferences("nav", MODE_PRIVATE).getBoolean("hud_limit_sign", true));
        ((SwitchCompat) findViewById(R.id.hudFactoryArrowSwitch))
            .setChecked(getSharedPreferences("nav", MODE_PRIVATE).getBoolean("hud_factory_arrow", true));
        ((TextView) findViewById(R.id.hudArrowValue)).setText(
            NavPreferences.isYandexArrowEnabled(this) ? "Как в Навигаторе" : "Свои");
        final String lanesLabel;
        // "hud_lanes" defaults to true; layout ordinals 0 to 2 map to labels, and any other
        // ordinal throws IllegalStateException.
        if (getSharedPreferences("nav", MODE_PRIVATE).getBoolean("hud_lanes", true)) {
            switch (NavPreferences.getHudLanesLayout(this).ordinal()) {
                case 0:
                    lanesLabel = "Под стрелкой";
                    break;
                case 1:
                    lanesLabel = "Рядом со стрелкой";
                    break;
                case 2:
                    lanesLabel = "Только полосы";
                    break;
                default:
                    throw new IllegalStateException();
            }
        } else {
            lanesLabel = arrowLabel;
        }
        ((TextView) findViewById(R.id.hudLanesLayoutValue)).setText(lanesLabel);
        ((TextView) findViewById(R.id.hudDemoTitle)).setText(DemoScenarios.started
            ? "Остановить демонстрацию"
            : "Демонстрация на стекле");
        // One static flag picks the access text, the icon and its tint color together.
        final boolean access = YandexNaviListener.connected;
        ((TextView) findViewById(R.id.accessValue)).setText(access ? "есть" : "нет - выдать");
        final ImageView accessIcon = findViewById(R.id.accessIcon);
        accessIcon.setImageResource(access ? R.drawable.ic_byd_ok : R.drawable.ic_byd_warn);
        ImageViewTintCompat.setImageTintList(accessIcon, ColorStateList.valueOf(
            ColorResolver.getColor(this, access ? R.color.byd_ok : R.color.byd_warn)));
    }

    /** Пробрасывает проверяемое исключение без объявления в сигнатуре. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        // At the call site T is inferred as RuntimeException, so no throws clause is needed; the
        // cast is erased at runtime, so the original Throwable escapes and the caller's throw is
        // never reached.
        throw (T) thrown;
    }
}
