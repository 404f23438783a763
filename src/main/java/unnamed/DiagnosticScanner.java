/*
 * Runs one fault scan over the vehicle client and records it. It reads the speed first and reads
 * the gearbox position only when the speed read fails. It refuses to scan unless the car appears
 * parked. When the scan is allowed, it reads every symbol in FaultCatalog.faults and builds a
 * diagnosis against the stored baseline. It then diffs the readings against the previous scan, and
 * stores and logs the result through SharedPreferences "diag_store", the diagnosis log and
 * VehicleWriteLog. Each client read and each storage step catches its own Throwable, so one
 * failing read drops only that value.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class DiagnosticScanner {
    /**
     * Keys are tried in this order; the first key that yields a position from 1 to 4 wins.
     */
    public static final List gearboxKeys = ArrayUtils.asList(new String[]{"Gearbox.GEARBOX_AUTO_MODE_TYPE", "Gearbox.GEARBOX_AUTOMATIC_GEAR"});

    /**
     * Returns a ChangeTracker holding the parking check, the diagnosis (null when blocked), the
     * list of changed values and whether a previous scan existed to compare with.
     */
    public static ChangeTracker collectDiagnostics(final ShizukuVehicleClient client, final Context context) {
        final String emptyString = "";
        client.getClass();
        final Context applicationContext = context.getApplicationContext();
        Object speedResult;
        try {
            speedResult = client.readNumericFeature("Speed.SPEED_AUTO_SPEED", "double");
        } catch (Throwable e) {
            speedResult = new Failure(e);
        }
        // A failed read becomes null, and that null is what selects the gearbox fallback below.
        final Double speed = (Double) (speedResult instanceof Failure ? null : speedResult);
        Integer gear;
        gearFound: {
            gearMissing: {
                if (speed == null) {
                    // without a speed reading, fall back to the first valid gearbox position
                    final Iterator iterator = DiagnosticScanner.gearboxKeys.iterator();
                    do {
                        if (!iterator.hasNext()) {
                            break gearMissing;
                        }
                        final String key = (String) iterator.next();
                        Object gearResult;
                        try {
                            gearResult = client.readNumericFeature(key, "int");
                        } catch (Throwable e) {
                            gearResult = new Failure(e);
                        }
                        if (gearResult instanceof Failure) {
                            gearResult = null;
                        }
                        final Double gearValue = (Double) gearResult;
                        if (gearValue != null) {
                            final int position = (int) gearValue.doubleValue();
                            gear = position;
                            // An in-range position keeps gear set, so the loop condition ends the
                            // loop and control leaves gearFound with that gear. An out-of-range
                            // position clears gear and the next key is tried. If the speed was
                            // read, or every key fails, gear ends as null.
                            if (1 <= position && position < 5) {
                                continue;
                            }
                        }
                        gear = null;
                    } while (gear == null);
                    break gearFound;
                }
            }
            gear = null;
        }
        ScanResult2 scanResult2;
        // For example, a speed of 12.7 blocks the scan with a message showing 12, since the value
        // is cast to int; 0.5 or less counts as stopped.
        if (speed != null && speed > 0.5) {
            scanResult2 = new ScanResult2(false, Strings.concat((int) speed.doubleValue(), "Сканирование только на стоянке. Остановитесь и повторите (скорость ", " км/ч)."));
        }
        else if (speed == null && gear != null && gear.intValue() != 1) {
            scanResult2 = new ScanResult2(false, "Сканирование только на стоянке. Скорость не прочиталась, а селектор не в положении P.");
        }
        else {
            scanResult2 = new ScanResult2(true, null);
        }
        final boolean allowed = scanResult2.allowed;
        // Stays empty unless a previous scan is available to diff against.
        List list = EmptyList.INSTANCE;
        if (!allowed) {
            return new ChangeTracker(scanResult2, null, list, false);
        }
        final LinkedHashMap linkedHashMap = new LinkedHashMap<>();
        final Iterable iterable = FaultCatalog.faults;
        // Symbols are read in catalog order, and the LinkedHashMap keeps that order for the stored
        // and logged output.
        final ArrayList collection = new ArrayList<>(CollectionUtils2.sizeOrDefault(iterable));
        for (final DiagEntry diagEntry : (Iterable<DiagEntry>) iterable) {
            collection.add(diagEntry.symbol);
        }
        final int count = collection.size();
        int i = 0;
        while (i < count) {
            final Object item = collection.get(i);
            i++;
            final String symbol = (String) item;
            Object readResult;
            try {
                readResult = client.readNumericFeature(symbol, "int");
            } catch (Throwable e) {
                readResult = new Failure(e);
            }
            if (readResult instanceof Failure) {
                readResult = null;
            }
            final Double reading = (Double) readResult;
            // Only successful reads are kept, truncated to int; for example, 3.9 is stored as 3.
            if (reading != null) {
                linkedHashMap.put(symbol, (int) reading.doubleValue());
            }
        }
        Object baselineResult;
        try {
            applicationContext.getClass();
            final String stored = applicationContext.getApplicationContext().getSharedPreferences("diag_store", 0)
                    .getString("baseline", "");
            baselineResult = NavEngine.parseAssignments(stored == null ? "" : stored);
        } catch (Throwable e) {
            baselineResult = new Failure(e);
        }
        final boolean baselineFailed = baselineResult instanceof Failure;
        final Object emptyMap = EmptyMap.INSTANCE;
        // If parsing the stored baseline throws, an empty map is used instead of aborting the
        // scan.
        final Map baseline = (Map) (baselineFailed ? emptyMap : baselineResult);
        final ScanResult baseline3 = NavEngine.buildDiagnosis(linkedHashMap, System.currentTimeMillis(), baseline, 4);
        Object lastResult;
        try {
            applicationContext.getClass();
            final String stored = applicationContext.getApplicationContext().getSharedPreferences("diag_store", 0)
                    .getString("last", "");
            lastResult = NavEngine.parseAssignments(stored != null ? stored : emptyString);
        } catch (Throwable e) {
            lastResult = new Failure(e);
        }
        final Map map2 = (Map) (!(lastResult instanceof Failure) ? lastResult : emptyMap);
        final boolean hasPrevious;
        // A diff needs both a stored previous scan and at least one current reading; otherwise the
        // list stays empty and hasPrevious is false.
        if (!map2.isEmpty() && !linkedHashMap.isEmpty()) {
            hasPrevious = true;
        } else {
            hasPrevious = false;
        }
        if (hasPrevious) {
            // collect the values that changed since the previous scan
            final Iterable iterable2 = FaultCatalog.faults;
            iterable2.getClass();
            final ArrayList collection2 = new ArrayList<>();
            list = collection2;
            for (final DiagEntry diagEntry : (Iterable<DiagEntry>) iterable2) {
                final String symbol = diagEntry.symbol;
                final Integer previousValue = (Integer) map2.get(symbol);
                final Integer currentValue = (Integer) linkedHashMap.get(symbol);
                DiffEntry diffEntry;
                // A symbol read last time but not now, or the reverse, compares a value with null
                // and is reported; a symbol absent from both maps gives no entry.
                if (Checks.areEqual(previousValue, currentValue)) {
                    diffEntry = null;
                }
                else {
                    diffEntry = new DiffEntry(symbol, diagEntry.title, previousValue, currentValue);
                }
                if (diffEntry != null) {
                    collection2.add(diffEntry);
                }
            }
        }
        // persisting and logging below are best effort; failures are ignored
        if (!linkedHashMap.isEmpty()) {
            try {
                applicationContext.getClass();
                // Writes the readings under key "last", which the next call parses back as map2.
                // The write is skipped when nothing was read, so an empty scan keeps the earlier
                // values.
                applicationContext.getApplicationContext().getSharedPreferences("diag_store", 0).edit()
                        .putString("last", CollectionsKt.joinToString(linkedHashMap.entrySet(), ";", null, new EntryFormatter(14), 30)).apply();
            } catch (Throwable e) {}
        }
        try {
            applicationContext.getClass();
            LicenseManager.appendDiagLog(applicationContext, LicenseManager.toHistoryEntry(baseline3));
        } catch (Throwable e) {}
        try {
            applicationContext.getClass();
            Checks.saveDiagnosis(applicationContext, baseline3);
        } catch (Throwable e) {}
        final VehicleWriteLog log = VehicleWriteLog.INSTANCE;
        applicationContext.getClass();
        final String faultSummary = NavEngine.faultSummary(baseline3);
        // The log line reports available items out of all diagnosis items, for example 12/15.
        final int countNotUnavailable = baseline3.countAvailable();
        final int size = baseline3.items.size();
        final Set entrySet2 = linkedHashMap.entrySet();
        entrySet2.getClass();
        VehicleWriteLog.appendLog(applicationContext, "ДИАГНОСТИКА: " + faultSummary + "; прочитано " + countNotUnavailable + "/" + size + "; значения: " + CollectionsKt.joinToString(entrySet2, "; ", null, new EntryFormatter(17), 30));
        return new ChangeTracker(scanResult2, baseline3, list, hasPrevious);
    }
}
