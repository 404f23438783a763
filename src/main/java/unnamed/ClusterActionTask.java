/*
 * Runs one dashboard action picked by the action code and reports each outcome as an overlay toast
 * through the dispatcher's service. Codes 0 to 3 build the engine-hour, call hang-up, warning-flag
 * and diagnostic reports, and code 4 saves a snapshot. Code 5 waits for the Shizuku binder and
 * reconnects, and any other code sleeps ten seconds and then clears the dispatcher's connecting
 * flag. Failures inside a report become Failure values and are shown as text, while anything else
 * thrown escapes unchanged through rethrow.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

import com.fennerex.offline.service.FloatingMicService;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import rikka.shizuku.Shizuku;

/**
 * Holds the action code and the dispatcher it works on; run reads both once and branches on the
 * code, so one instance always performs the same action.
 */
public final class ClusterActionTask implements Runnable {
    public final int action;
    public final CommandDispatcher host;

    public ClusterActionTask(int i, CommandDispatcher clusterActivity) {
        this.action = i;
        this.host = clusterActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The whole switch sits inside one try so that checked exceptions, such as
        // InterruptedException from Thread.sleep, leave run through rethrow without being wrapped.
        try {
            int i = this.action;
            CommandDispatcher clusterActivity = this.host;
            // str starts empty and serves as the optional suffix or fallback text in cases 0, 2
            // and 3; each case sets it only when it has something to add.
            String str = "";
            switch (i) {
                case 0:
                    FloatingMicService service = clusterActivity.service;
                    NavEngine navEngine = NavEngine.INSTANCE;
                    // A null report means no engine data exists yet, and the fixed message then
                    // explains that engine hours need vehicle access and at least one trip.
                    EngineHours engineHours = navEngine.engineReport(service);
                    String message;
                    if (engineHours == null) {
                        message = "Моточасы ещё не считались: нужен доступ к машине (Shizuku) и хотя бы одна поездка.";
                    } else {
                        long currentTimeMillis = System.currentTimeMillis();
                        StringBuilder sb = new StringBuilder();
                        String formatDuration = SharedHelpers.formatDuration(engineHours.runHours);
                        String formatDate = SharedHelpers.formatDate(engineHours.sinceEpoch);
                        int i2 = engineHours.startCount;
                        // The first line holds the run time, the date counting starts from, and
                        // the start count.
                        sb.append(Strings.joinParts("Двигатель отработал ", formatDuration, " (считаем с ", formatDate, "), запусков ").append(i2).append(".\n").toString());
                        sb.append("Последний раз: " + SharedHelpers.describeLastSeen(engineHours.lastRunEpoch, currentTimeMillis, engineHours.lastRunKnown) + ".");
                        Long l = engineHours.oilResetAt;
                        // The oil line appears only when oilResetAt is set, and the distance is
                        // appended after a comma only when oilResetDistance is also non-null.
                        if (l != null) {
                            String formatDuration2 = SharedHelpers.formatDuration(l);
                            Number d = engineHours.oilResetDistance;
                            sb.append("\nПосле замены масла: " + formatDuration2 + (d != null ? ", ".concat(SharedHelpers.formatKilometers(d.doubleValue())) : "") + ".");
                        }
                        String sb2 = sb.toString();
                        Object maintenance;
                        // The maintenance text is built in its own try, so a failure in
                        // getServiceStatus or describeMaintenance becomes a Failure value instead
                        // of aborting the engine-hour report.
                        try {
                            maintenance = "\n".concat(MaintenanceText.describeMaintenance(NavEngine.getServiceStatus(service)));
                        } catch (Throwable th) {
                            maintenance = new Failure(th);
                        }
                        // При ошибке текст про обслуживание просто не добавляется
                        message = sb2 + (!(maintenance instanceof Failure) ? maintenance : str);
                    }
                    Handler handler = OverlayToast.mainHandler;
                    // The toast stays up for 10000 ms, which is ten seconds.
                    OverlayToast.show(service, "Моточасы ДВС", message, 10000L);
                    return;
                case 1:
                    FloatingMicService service2 = clusterActivity.service;
                    // If ADB permission is missing, a vehicle connection is attempted first. The
                    // permission is then checked again, and a CommandRunner with code 1 is passed
                    // to hangUpCall only while it is still not granted; otherwise null is passed.
                    if (!AdbPermissions.isGranted()) {
                        clusterActivity.connectVehicle();
                    }
                    CommandRunner commandRunner = !AdbPermissions.isGranted() ? new CommandRunner(1, clusterActivity) : null;
                    Object callResult;
                    try {
                        callResult = SharedHelpers.hangUpCall(service2, commandRunner);
                    } catch (Throwable th2) {
                        callResult = new Failure(th2);
                    }
                    // exceptionOrNull yields the Throwable held in a Failure. On failure the toast
                    // shows a prefix plus the error message; otherwise callResult itself is cast
                    // to String and shown for four seconds.
                    Throwable error = Result.exceptionOrNull(callResult);
                    String message2 = (String) (error != null ? Strings.concat("Не получилось: ", error.getMessage()) : callResult);
                    Handler handler2 = OverlayToast.mainHandler;
                    OverlayToast.show(service2, "Звонок", message2, 4000L);
                    return;
                case 2:
                    WarningWatcher warningWatcher = WarningWatcher.INSTANCE;
                    Context context = clusterActivity.service;
                    ShizukuVehicleClient service3 = clusterActivity.vehicleTester;
                    List list = WarningWatcher.instruments;
                    Context applicationContext = context.getApplicationContext();
                    // collectValues maps flag symbols to integer values read through
                    // vehicleTester. An empty map means the car returned nothing, so an
                    // explanatory toast is shown for eight seconds and the case returns early.
                    LinkedHashMap collectValues = WarningWatcher.collectValues(service3);
                    Handler handler3 = OverlayToast.mainHandler;
                    if (collectValues.isEmpty()) {
                        OverlayToast.show(applicationContext, "Предупреждения", "Машина не отдала значения (нет связи с машиной или функции недоступны на этой платформе).", 8000L);
                        return;
                    }
                    List<Flag> list2 = WarningWatcher.instruments;
                    ArrayList arrayList = new ArrayList();
                    // A flag is listed only when its value is present and nonzero; a missing value
                    // counts as 0, so absent flags are never listed as set.
                    for (Flag flag : list2) {
                        Integer num = (Integer) collectValues.get(flag.symbol);
                        if ((num != null ? num.intValue() : 0) != 0) {
                            arrayList.add(flag);
                        }
                    }
                    // Nonzero flags are joined one per line by FlagLineFormatter, which is given
                    // the value map so it can look up each flag's value.
                    String str2 = arrayList.isEmpty() ? "Все значения нулевые." : CollectionUtils.joinToString(arrayList, "\n", null, new FlagLineFormatter(collectValues, 0), 30);
                    // Сколько известных флагов машина не отдала
                    int i3 = 0;
                    for (Flag flag2 : list2) {
                        // This counts known flags that have no entry in the map. The negative
                        // check catches int overflow of the counter before it wraps.
                        if (!collectValues.containsKey(flag2.symbol) && (i3 = i3 + 1) < 0) {
                            ArrayUtils.throwIndexOverflow();
                            throw null;
                        }
                    }
                    // Worked example: 45 known flags, a map with 40 of them, and 3 nonzero gives
                    // total 40, zero count 37 and 5 missing. Both totals come from the map size,
                    // so extra symbols in the map are counted as well.
                    int size = collectValues.size();
                    int size2 = collectValues.size() - arrayList.size();
                    if (i3 > 0) {
                        str = ViewUtil.concatWithInt(i3, ", нет на машине: ");
                    }
                    String str3 = Strings.appendAndBuild(new StringBuilder().append(str2).append("\n\nВсего флагов: ").append(size).append(", нулевых: ").append(size2), str, ".\n0 обычно «нет», но 1 у части флагов - норма. Полный список в журнале.");
                    VehicleWriteLog vehicleWriteLog = VehicleWriteLog.INSTANCE;
                    // The full list of enabled flags goes to the vehicle write log, while the
                    // toast shows only the summary, for 14 seconds.
                    VehicleWriteLog.appendLog(applicationContext, "ПРЕДУПРЕЖДЕНИЯ: отчёт: ".concat(WarningWatcher.describeEnabled(collectValues)));
                    OverlayToast.show(applicationContext, "Флаги приборки", str3, 14000L);
                    return;
                case 3:
                    FloatingMicService service4 = clusterActivity.service;
                    ChangeTracker collectDiagnostics = null;
                    try {
                        List list3 = DiagnosticScanner.gearboxKeys;
                        // Any Throwable from the scan is swallowed and leaves collectDiagnostics
                        // null, which leads to the "scan failed" toast below.
                        collectDiagnostics = DiagnosticScanner.collectDiagnostics(clusterActivity.vehicleTester, service4);
                    } catch (Throwable unused) {
                    }
                    ScanResult scanResult;
                    if (collectDiagnostics != null) {
                        // previous holds the scan result and values the availability; a missing
                        // result means the scan was unavailable, with its reason if given.
                        scanResult = (ScanResult) collectDiagnostics.previous;
                    } else {
                        scanResult = null;
                    }
                    Handler handler4 = OverlayToast.mainHandler;
                    if (collectDiagnostics == null) {
                        OverlayToast.show(service4, "Диагностика", "Сканирование не удалось.", 8000L);
                    } else if (scanResult == null) {
                        String reason = ((ScanAvailability) collectDiagnostics.values).reason;
                        OverlayToast.show(service4, "Диагностика", reason == null ? "Сканирование недоступно." : reason, 8000L);
                    } else {
                        String title = NavEngine.faultSummary(scanResult);
                        String summary = NavEngine.faultSummary(scanResult);
                        // With ordinal 1, active items are listed, followed by a count of suspect
                        // items if there are any. With ordinal 2, only suspect items are listed,
                        // after a marker that their meaning is unverified. Any other ordinal uses
                        // describeFault.
                        int ordinal = scanResult.getOverallStatus().ordinal();
                        String text;
                        if (ordinal != 1) {
                            String details;
                            String separator;
                            if (ordinal != 2) {
                                details = NavEngine.describeFault(scanResult);
                                separator = ". ";
                            } else {
                                details = CollectionUtils.joinToString(scanResult.suspectItems(), "; ", null, new ItemFormatter(16), 30);
                                separator = " (смысл не сверен): ";
                            }
                            text = TextConcat.of(summary, separator, details);
                        } else {
                            String details = CollectionUtils.joinToString(scanResult.activeItems(), "; ", null, new ItemFormatter(15), 30);
                            if (!scanResult.suspectItems().isEmpty()) {
                                str = ViewUtil.concatWithInt(scanResult.suspectItems().size(), ". Необычных значений: ");
                            }
                            text = summary + ": " + details + str;
                        }
                        OverlayToast.show(service4, title, text.concat("\n\nПодробности: Датчики машины → Диагностика."), 14000L);
                    }
                    return;
                case 4:
                    FloatingMicService service6 = clusterActivity.service;
                    try {
                        // saveSnapshot receives a CommandRunner with code 3. Only Exception is
                        // caught here and shown by its simple class name for eight seconds; Errors
                        // go on to the outer rethrow.
                        Checks.saveSnapshot(service6, new CommandRunner(3, clusterActivity));
                        return;
                    } catch (Exception e) {
                        Handler handler5 = OverlayToast.mainHandler;
                        OverlayToast.show(service6, "Снимок не сохранён", "Не получилось: ".concat(e.getClass().getSimpleName()), 8000L);
                        return;
                    }
                case 5:
                    // Ждём Shizuku до 5 секунд, затем подключаемся заново
                    if (ResourceReader.isAvailable(clusterActivity.service)) {
                        // The ping loop runs only when ResourceReader.isAvailable returns true. A
                        // ping that throws counts as not ready, and the loop stops at the first
                        // successful ping.
                        for (int i4 = 0; i4 < 10; i4++) {
                            boolean z = false;
                            try {
                                z = Shizuku.pingBinder();
                            } catch (Throwable unused2) {
                            }
                            if (z) {
                                break;
                            }
                            Thread.sleep(500L);
                        }
                    }
                    // connecting is cleared before connectVehicle runs, whether or not any ping
                    // succeeded.
                    clusterActivity.connecting = false;
                    clusterActivity.connectVehicle();
                    return;
                default:
                    // After the ten-second sleep, connecting is reset only if it is still true at
                    // that moment.
                    Thread.sleep(10000L);
                    if (clusterActivity.connecting) {
                        clusterActivity.connecting = false;
                    }
                    return;
            }
        } catch (Throwable th) {
            // The original throwable is rethrown as is, including checked ones, because rethrow
            // hides them from the compiler.
            throw rethrow(th);
        }
    }

    // Пробрасывает проверяемые исключения без обёртки
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown unchanged. The
        // RuntimeException return type only lets callers write throw rethrow(th) so the compiler
        // treats that path as ending there.
        throw (T) thrown;
    }
}
