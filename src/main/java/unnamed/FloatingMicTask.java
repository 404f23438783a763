/*
 * Does one of four jobs for FloatingMicService, chosen by action. Action 0 refreshes the car API
 * provider with the service context. Action 1 appends at most one battery row per minute to a CSV
 * file that rolls over at 1 MB. Action 2 runs one periodic poll and then clears the service's stop
 * flag. Any other value checks for an app update and shows an overlay at most once per version.
 * Errors from the battery read, the poll and the update check are caught, but a missing command
 * executor in action 1 is thrown out of run.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.fennerex.offline.service.FloatingMicService;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

public final class FloatingMicTask implements Runnable {

    public final int action;
    public final FloatingMicService service;

    public FloatingMicTask(FloatingMicService service, int action) {
        this.action = action;
        this.service = service;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0: {
                CarApiProvider.INSTANCE.refresh(service.getApplicationContext());
                break;
            }
            case 1: { // batteryLogTick
                CommandDispatcher commandExecutor = service.commandExecutor;
                // This check sits outside the try below, so an uninitialized executor ends run
                // with an exception instead of being swallowed.
                if (commandExecutor == null) {
                    KotlinChecks.throwUninitialized("commandExecutor");
                    throw null;
                }
                ShizukuVehicleClient vehicleTester = commandExecutor.vehicleTester;
                // A row is only written when the vehicle client is bound, the "log_enabled" flag
                // in the "battery" preferences is true, and at least 60000 ms have passed since
                // lastLogMs. With a last row at 10:00:00, a tick at 10:00:59 skips and one at
                // 10:01:00 writes.
                if (vehicleTester.isBound()) {
                    BatteryLogger logger = (BatteryLogger) commandExecutor.lazyHelper.getValue();
                    Context context = logger.context;
                    SharedPreferences prefs =
                            context.getSharedPreferences("battery", 0);
                    if (prefs.getBoolean("log_enabled", false)) {
                        long now = System.currentTimeMillis();
                        if (now - logger.lastLogMs >= 60000L) {
                            // lastLogMs moves forward before the read, so a read that throws still
                            // waits a full minute before the next try.
                            logger.lastLogMs = now;
                            try {
                                BatteryData data = new VehicleDataReader(vehicleTester, 0)
                                        .readBatteryStatus();
                                // An empty reading writes nothing, and lastLogMs has already been
                                // updated.
                                if (!data.isEmpty()) {
                                    // getExternalFilesDir returns null when shared storage is
                                    // unavailable; the row is then dropped.
                                    File dir = context.getExternalFilesDir(null);
                                    if (dir != null) {
                                        File fl = new File(dir, "battery_log.csv");
                                        // 1 MB üstünde eski kayıt .1 dosyasına taşınır
                                        if (fl.exists() && fl.length() > 1_000_000L) {
                                            File old = new File(fl.getParentFile(),
                                                    "battery_log.csv.1");
                                            // The older file is deleted first so renameTo has a
                                            // free target; only one older file is kept, and
                                            // earlier rolled data is lost.
                                            old.delete();
                                            fl.renameTo(old);
                                        }
                                        // Checked after rollover, so a file that was just renamed
                                        // away gets a fresh header line.
                                        boolean head = !fl.exists();
                                        StringBuilder sb =
                                                new StringBuilder();
                                        if (head)
                                            sb.append("time;soc;soc_battery;soh;"
                                                      + "remain_kwh;range_km;fuel_pct;"
                                                      + "cell_min_mv;cell_max_mv;"
                                                      + "temp_min;temp_max;hv_v;hv_a;"
                                                      + "gun;total_elec_kwh\n");
                                        // Locale.US keeps the date digits and separators the same
                                        // on every device locale.
                                        SimpleDateFormat sdf = new SimpleDateFormat(
                                                "yyyy-MM-dd HH:mm:ss", Locale.US);
                                        sb.append(sdf.format(new Date(now))).append(';');
                                        // Fourteen values go in the same order as the header
                                        // columns, joined by ';'; gun is an integer widened to
                                        // double, and a null gun stays null.
                                        sb.append(CollectionsHelper.joinToString(
                                                ArraysHelper.asList(new Double[]{
                                                        data.soc, data.socBattery, data.soh,
                                                        data.remainKwh, data.rangeKm, data.fuelPct,
                                                        data.cellMinMv, data.cellMaxMv, data.tempMin,
                                                        data.tempMax, data.hvV, data.hvA,
                                                        data.gun != null
                                                                ? (double) data.gun.intValue() : null,
                                                        data.totalElecKwh}
                                                ), ";", null, new EntryFormatter(7), 30))
                                                .append('\n');
                                        // The header, if needed, and the row are appended in one
                                        // call.
                                        FileUtils.appendText(fl, sb.toString());
                                    }
                                }
                            } catch (Throwable ignored) {
                            }
                        }
                    }
                }
                break;
            }
            case 2: { // periodicPoll
                // The stop flag is read before the poll, so it is cleared below even when the
                // executor is missing.
                AtomicBoolean pr = service.stopRequested;
                try {
                    CommandDispatcher commandExecutor = service.commandExecutor;
                    if (commandExecutor == null) {
                        KotlinChecks.throwUninitialized("commandExecutor");
                        throw null;
                    }
                    commandExecutor.periodicPoll();
                } catch (Throwable ignored) {
                }
                // Runs after any caught failure too, so the flag is false whether periodicPoll
                // returned or threw.
                pr.set(false);
                break;
            }
            default: { // güncelleme kontrolü
                try {
                    // Only an UpdateAvailable result leads to a notice; any other result ends the
                    // branch silently.
                    WordTableLoader result = UpdateHelper.fetchUpdateInfo(service);
                    if (result instanceof UpdateAvailable) {
                        SharedPreferences sp =
                                service.getApplicationContext().getSharedPreferences(
                                        "update", 0);
                        // The stored "notified_version" keeps the overlay to once per version: an
                        // equal version skips, while a new one is saved first and then shown.
                        if (sp.getLong("notified_version", 0L)
                                != ((UpdateAvailable) result).info.version) {
                            sp.edit().putLong("notified_version",
                                    ((UpdateAvailable) result).info.version).apply();
                            // The message gives the build time and size taken from the same update
                            // info, and 10_000L is passed to the overlay.
                            OverlayToast.show(service, "Доступно обновление",
                                    "Версия " + UpdateUtils.formatBuildTime(((UpdateAvailable) result).info.version)
                                            + ", " + UpdateUtils.formatMegabytes(((UpdateAvailable) result).info.sizeBytes)
                                            + ". Установить: «Настройки» → «Обновление» (на стоянке).", 10_000L);
                        }
                    }
                } catch (Exception e) {
                    // hata olursa bir sonraki kontrol daha erken yapılır
                    service.getSharedPreferences("update", 0).edit()
                            .putLong("last_check", System.currentTimeMillis() - 82800000L).apply();
                } finally {
                    // Cleared on success and failure alike, so a later check can start. After a
                    // failure, last_check was pushed back by 82,800,000 ms, which is 23 hours.
                    UpdateHelper.setUpdateCheckRunning(false);
                }
                break;
            }
        }
    }
}
