/*
 * Runs one of many small jobs as a Runnable, chosen by the integer kind and fed by three untyped
 * slots that each branch of run() casts to the types that job expects. The jobs range from filling
 * the cell-voltage, consumption, journal and navigation screens to building confirmation dialogs,
 * force-stopping apps, steering media playback, picking an audio stream from the focus stack,
 * loading a word table from a model file and running supplier-style calls that release a latch.
 * Several jobs do blocking work and then hand a follow-up runnable to the UI thread with
 * runOnUiThread: kind 17 posts kind 18 instances, kinds 7 and 11 post a DispatchTask3, and kind 15
 * posts a StatusUpdater. The object carries no mutable state of its own. Every caller must pass
 * the slots in the order the matching case casts them, or run() fails with a ClassCastException.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;


import com.fennerex.offline.HelpActivity;
import com.fennerex.offline.MainActivity;
import com.fennerex.offline.R;
import com.fennerex.offline.battery.CellsActivity;
import com.fennerex.offline.battery.CellsGridView;
import com.fennerex.offline.battery.SensorsRowView;
import com.fennerex.offline.custom.CustomCommandActivity;
import com.fennerex.offline.diag.EcuDiagActivity;
import com.fennerex.offline.energy.ConsumptionActivity;
import com.fennerex.offline.journal.JournalActivity;
import com.fennerex.offline.nav.NavSettingsActivity;
import com.fennerex.offline.service.FloatingMicService;
import com.fennerex.offline.vehicle.VehicleTesterService;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ThreadPoolExecutor;

public final class BackgroundTask2 implements Runnable {
    /**
     * Chooses the branch of run(). Kinds 0 to 18 and 20 have their own case. Any other value takes
     * the default branch, which expects a holder, a supplier and a latch.
     */
    public final int kind;
    /**
     * Its meaning depends on kind. For most kinds it is the activity, context or dispatcher the
     * job works on.
     */
    public final Object first;
    /**
     * Second argument of the job. Its type is fixed by the case that reads it.
     */
    public final Object second;
    /**
     * Third argument of the job. It may be null where the case allows it, as the charge details do
     * in kind 14.
     */
    public final Object third;

    /**
     * Fixes kind 15. The parameters arrive as getter, client, activity, but the activity is stored
     * in second and the client in third, because case 15 casts the slots that way.
     */
    public BackgroundTask2(Invokable first, ShizukuVehicleClient third, MainActivity second) {
        this.kind = 15;
        this.first = first;
        this.third = third;
        this.second = second;
    }

    /**
     * Kind 14. It builds a charge-report dialog for the journal. first is the JournalActivity,
     * second the TripRecord and third the ChargeDetails, which may be null; when it is null the
     * report falls back to the trip's own fields. The message is assembled line by line with
     * TextFormats.appendLine, and a power-curve list is attached only when the details hold enough
     * powered points.
     */
    private final void showChargeReport() {
        Activity activity = (JournalActivity) this.first;
        TripRecord trip = (TripRecord) this.second;
        long endMs = trip.endMs;
        long startMs = trip.startMs;
        ChargeDetails details = (ChargeDetails) this.third;
        int defaultTab = JournalActivity.TAB_TRIPS;
        // Showing a dialog on a finishing activity would attach it to a dying window, so the
        // report is dropped instead.
        if (activity.isFinishing()) {
            return;
        }
        AlertDialogBuilder builder = new AlertDialogBuilder(activity);
        builder.title = "Отчёт о зарядке";
        Locale locale = TextFormats.locale;
        String note = trip.note;
        StringBuilder builder2 = new StringBuilder();
        boolean completed = trip.completed;
        String blank = "";
        // A completed record shows its start date and time, its end time and the duration endMs -
        // startMs; for example, 07:00 to 08:30 gives 5 400 000 ms. An unfinished record shows only
        // its time range, followed by a line saying the charge happened while the car was off, so
        // its length and power are unknown.
        if (completed) {
            StringBuilder line = new StringBuilder();
            line.append(TextFormats.formatDateTime(startMs)).append("");
            line.append(TextFormats.formatTime(endMs)).append(", ");
            line.append(TextFormats.formatDuration(endMs - startMs));
            // The note is appended only when it is not the placeholder "?".
            line.append(!Checks.areEqual(note, "?") ? Strings.join2(", ", note) : "");
            TextFormats.appendLine(builder2, line.toString());
        } else {
            StringBuilder line = new StringBuilder();
            line.append(TextFormats.formatTimeRange(trip));
            line.append(!Checks.areEqual(note, "?") ? Strings.join2(", ", note) : "");
            TextFormats.appendLine(builder2, line.toString());
            TextFormats.appendLine(builder2,
                    "Зарядка шла, пока машина была выключена: сколько она длилась и с какой мощностью, неизвестно.");
        }
        // Each state-of-charge bound prefers the detailed reading and falls back to the trip's
        // value when the details are missing or lack that bound. When both sources lack a bound,
        // it stays null and the percent line is skipped.
        Double socFrom;
        if (details == null || (socFrom = details.socFrom) == null) {
            socFrom = trip.socFrom;
        }
        Double socTo;
        if (details == null || (socTo = details.socTo) == null) {
            socTo = trip.socTo;
        }
        if (socFrom != null && socTo != null) {
            TextFormats.appendLine(builder2, "" + TextFormats.formatPercent(socFrom) + ""
                    + TextFormats.formatPercent(socTo));
        }
        // The gained energy comes from the trip record, so this line is present even when the
        // details are null.
        TextFormats.appendLine(builder2, "Прибавилось в батарее: "
                + TextFormats.formatDecimal(trip.batteryGainKwh, 1) + "");
        ArrayList curveList = null;
        // Without details, only an explanatory line is added. Every later line in this block reads
        // the details object.
        if (details == null) {
            TextFormats.appendLine(builder2,
                    "Подробностей нет: показания этой зарядки уже не хранятся или записаны старой версией приложения.");
        } else {
            Double tempMax = details.tempMaxC;
            Double endCellMax = details.endCellMaxMv;
            Double endCellMin = details.endCellMinMv;
            Number machineKwh = details.machineKwh;
            // The car's own energy figure and the figure derived from battery voltage and current
            // are reported separately. Each one appears only when present.
            if (machineKwh != null) {
                double value = machineKwh.doubleValue();
                TextFormats.appendLine(builder2, "По данным машины: "
                        + TextFormats.formatDecimal(value, 1) + "");
            }
            Number energyKwh = details.energyKwh;
            if (energyKwh != null) {
                double value = energyKwh.doubleValue();
                TextFormats.appendLine(builder2, "По напряжению и току батареи: "
                        + TextFormats.formatDecimal(value, 1) + "");
            }
            Number maxKw = details.maxKw;
            // The power line needs the maximum. The average is appended only when it is also
            // known.
            if (maxKw != null) {
                double maxValue = maxKw.doubleValue();
                String maxText = TextFormats.formatDecimal(maxValue, 1);
                Number avgKw = details.avgKw;
                TextFormats.appendLine(builder2, "Мощность: до " + maxText + ""
                        + (avgKw != null
                        ? Strings.join3(", в среднем ", TextFormats.formatDecimal(avgKw.doubleValue(), 1), "")
                        : blank));
            }
            Number spread;
            // The cell spread is computed in millivolts from the end-of-charge extremes; for
            // example, 4150 - 4120 = 30. The extremes themselves are printed in volts with three
            // decimals (4.120 and 4.150), and the spread is rounded to a whole number.
            if (endCellMin != null && endCellMax != null) {
                spread = endCellMax - endCellMin;
            } else {
                spread = null;
            }
            if (spread != null) {
                double spreadValue = spread.doubleValue();
                endCellMin.getClass();
                String minText = TextFormats.formatDecimal(endCellMin / 1000.0, 3);
                endCellMax.getClass();
                String maxText = TextFormats.formatDecimal(endCellMax / 1000.0, 3);
                long spreadRounded = Math.round(spreadValue);
                TextFormats.appendLine(builder2, Strings.join5("Ячейки в конце: ", minText, "", maxText,
                        " В, разброс ").append(spreadRounded).append("").toString());
            }
            Double tempMin = details.tempMinC;
            // The temperature range is printed only when both ends are known, each rounded to
            // whole degrees; for example, 21.6 and 28.4 become 22 and 28.
            if (tempMin != null && tempMax != null) {
                long tempMinRounded = Math.round(tempMin.doubleValue());
                long tempMaxRounded = Math.round(tempMax.doubleValue());
                TextFormats.appendLine(builder2, Format.wrapLong(tempMinRounded,
                        "Температура батареи: ", "").append(tempMaxRounded).append("").toString());
            }
            Number capacityKwh = details.capacityKwh;
            // The capacity estimate is printed with its confidence label. Without an estimate, a
            // line explains that it needs a charge of at least 10 % and energy data.
            if (capacityKwh != null) {
                double capacityValue = capacityKwh.doubleValue();
                TextFormats.appendLine(builder2, ViewUtil.concatFive(
                        "Оценка полезной ёмкости батареи: ",
                        TextFormats.formatDecimal(capacityValue, 1),
                        " кВт·ч (уверенность ",
                        details.capacityConfidence,
                        ")"));
            } else {
                TextFormats.appendLine(builder2,
                        "Ёмкость не оценить: нужна зарядка хотя бы на 10 % и данные об энергии.");
            }
        }
        builder.message = builder2.toString();
        builder.setPositiveText("");
        builder.negativeText = null;
        // The curve is attached only when at least two points carry a positive power. For example,
        // powers null, 0.0, 5.2 and 7.1 count as 2, so the list is shown; a single powered point
        // leaves the dialog as text only.
        if (details != null) {
            ArrayList curvePoints = details.curve;
            boolean empty = curvePoints.isEmpty();
            int pointsWithPower = 0;
            if (!empty) {
                int size = curvePoints.size();
                int index = 0;
                while (index < size) {
                    Object item = curvePoints.get(index);
                    index++;
                    Double power = ((CurvePoint) item).powerKw;
                    if (power != null && power > 0.0) {
                        pointsWithPower += 1;
                        if (pointsWithPower < 0) {
                            ArrayUtils.throwCountOverflow();
                            throw null;
                        }
                    }
                }
            }
            if (pointsWithPower >= 2) {
                curveList = curvePoints;
            }
            if (curveList != null) {
                // The adapter gets the whole curve list, including the points that have no power.
                builder.contentView = new SegmentListAdapter(activity, curveList);
            }
        }
        builder.build();
    }

    /**
     * Kind 17, for the navigation settings screen. It checks, in order, for a vehicle client, a
     * demo already running, an installed HUD gateway, a readable speed and a speed of at most 3
     * km/h, and only then starts a demo thread. Each refusal is posted to the UI thread as a kind
     * 18 task that writes into statusView.
     */
    private final void startHudDemo() {
        NavSettingsActivity activity = (NavSettingsActivity) this.first;
        SettingsTab tab = (SettingsTab) this.second;
        TextView statusView = (TextView) this.third;
        ShizukuVehicleClient vehicle = activity.getTester();
        // Without a client, nothing else can be checked, so the setup hint is posted and the
        // method returns.
        if (vehicle == null) {
            activity.runOnUiThread(new BackgroundTask2(activity, statusView,
                    "Нет связи с машиной. Нажмите «Настроить автоматически» на главном экране.",
                    18));
            return;
        }
        List routes = DemoScenarios.routes;
        EnumPickerListener task = new EnumPickerListener(activity, 12, statusView);
        String text;
        // The shared started flag stops a second demo from starting while one is running.
        if (DemoScenarios.started) {
            text = "Демонстрация уже идёт.";
        } else if (!SomeIpClient.isServiceInstalled(activity)) {
            text = "На этой машине нет шлюза HUD.";
        } else {
            Double speed = vehicle.readNumericFeature("Speed.SPEED_AUTO_SPEED", "double");
            if (speed != null) {
                double speedValue = speed;
                // The parked threshold is 3 km/h. A reading of 2.5 starts the demo. A reading of
                // 10.7 is refused and reported as 10, because of the int cast.
                if (speedValue > 3.0) {
                    text = Strings.intWrap((int) speedValue,
                            "Машина едет (",
                            " км/ч). Демонстрация только на стоянке.");
                } else {
                    Context applicationContext = activity.getApplicationContext();
                    // The flags are set before the thread starts, so a call that arrives while it
                    // starts up already sees started and refuses.
                    DemoScenarios.started = true;
                    DemoScenarios.stopped = false;
                    NavEngine engine = NavEngine.INSTANCE_L;
                    applicationContext.getClass();
                    // Output is started with the application context, which outlives this
                    // activity, and the same context is handed to the demo thread.
                    engine.startOutput(applicationContext);
                    Object lock = LifecycleLog.LOCK;
                    LifecycleLog.appendLog(applicationContext, "" + tab + ")");
                    // The scenario runs on its own thread with the tab, the client and the status
                    // listener, so this call returns right after starting it.
                    Thread thread = new Thread(new DispatchTask3(tab, vehicle, task, applicationContext, 3));
                    thread.setName("");
                    thread.start();
                    // A null text means success here, and the status post below is skipped.
                    text = null;
                }
            } else {
                text = "Не удалось прочитать скорость машины - демонстрация только на стоянке, поэтому не запускаю.";
            }
        }
        if (text != null) {
            activity.runOnUiThread(new BackgroundTask2(activity, statusView, text, 18));
        }
    }

    /**
     * Casts the slots for the selected kind and runs that job. The text, resultValue and
     * shouldPost locals are shared scratch values, used by kinds 3, 6 and 8.
     */
    @Override
    public final void run() {
        int kind = this.kind;
        String text = null;
        Object resultValue = null;
        boolean shouldPost = true;
        switch (kind) {
            case 0: {
                Context context = (Context) this.first;
                WidgetConfig config = (WidgetConfig) this.second;
                ShizukuVehicleClient vehicle = (ShizukuVehicleClient) this.third;
                // The holder starts with empty inputs, so the posted TaskRunner gets a value even
                // when buildState throws.
                BitmapHolder holder = new BitmapHolder();
                holder.value = new WidgetInputs(null, null, null, null, null, null, false, null, null,
                        null, null, null);
                try {
                    Handler mainHandler = WidgetController.mainHandler;
                    holder.value = WidgetController.buildState(context, config, vehicle);
                } catch (Throwable error) {
                    // A build failure is swallowed; only its message is read. The overlay flag is
                    // cleared on both paths before the result is handed to the main handler.
                    try {
                        error.getMessage();
                    } catch (Throwable inner) {
                        WidgetController.overlayVisible = false;
                        throw inner;
                    }
                }
                WidgetController.overlayVisible = false;
                WidgetController.mainHandler.post(new TaskRunner(context, config, holder));
                return;
            }
            case 1: {
                CellsActivity activity = (CellsActivity) this.first;
                SelectionIndexTracker tracker = (SelectionIndexTracker) this.second;
                BatteryData battery = (BatteryData) this.third;
                // Kind 1 fills the cells screen. The per-cell path runs when the tracker has at
                // least one non-null cell value in items. Otherwise the screen falls back to the
                // car's reported minimum and maximum and hides the grid and sensor cards.
                if (!activity.isFinishing()) {
                    Integer sensorsCardId = R.id.sensorsCard;
                    Integer sensorsTitleId = R.id.sensorsTitle;
                    Integer gridCardId = R.id.gridCard;
                    Integer sensorsHintId = R.id.sensorsHint;
                    Integer gridHintId = R.id.gridHint;
                    Integer gridTitleId = R.id.gridTitle;
                    // An empty language and country give a root locale, so voltages are formatted
                    // without a regional style.
                    Locale locale = new Locale("", "");
                    String status = activity.lastStatus;
                    int packRowId = R.id.packRow;
                    int packValueId = R.id.packValue;
                    // An empty lastStatus is passed as null, which setRowText receives in place of
                    // a text.
                    String packStatus = status.length() == 0 ? null : status;
                    activity.setRowText(packRowId, packValueId, packStatus);
                    if (tracker != null && !CollectionsKt.nonNullCopy(tracker.items).isEmpty()) {
                        Integer lowest = (Integer) CollectionQueries.minOrNull(CollectionsKt.nonNullCopy(tracker.items));
                        lowest.getClass();
                        int lowestValue = lowest;
                        Integer highest = (Integer) CollectionQueries.maxOrNull(CollectionsKt.nonNullCopy(tracker.items));
                        highest.getClass();
                        int highestValue = highest;
                        // The index from lastIndex() is shown beside the lowest voltage and the
                        // one from firstIndex() beside the highest. The same pair marks the
                        // extreme cells in the grid below.
                        Integer lowIndex = tracker.lastIndex();
                        String lowVolts = CellsActivity.formatVolts(locale, lowest);
                        activity.setRowText(R.id.lowRow, R.id.lowValue, "" + lowIndex + "" + lowVolts);
                        Integer highIndex = tracker.firstIndex();
                        String highVolts = CellsActivity.formatVolts(locale, highest);
                        activity.setRowText(R.id.highRow, R.id.highValue, "" + highIndex + "" + highVolts);
                        ArrayList cellValues = CollectionsKt.nonNullCopy(tracker.items);
                        if (cellValues.isEmpty()) {
                            cellValues = null;
                        }
                        Double meanVolts;
                        if (cellValues != null) {
                            meanVolts = CollectionsKt.averageOf(cellValues);
                        } else {
                            meanVolts = null;
                        }
                        meanVolts.getClass();
                        activity.setRowText(R.id.meanRow, R.id.meanValue, CellsActivity.formatVolts(locale, meanVolts));
                        // The spread uses the same units as items; for example, highest 4150 and
                        // lowest 4120 give 30.
                        activity.showSpread(highestValue - lowestValue);
                        ArrayList tempValues = CollectionsKt.nonNullCopy(tracker.keys);
                        String tempsText;
                        // The temperature line is built only when the sensor list has a non-null
                        // minimum and maximum. It shows the count of non-null sensor values, then
                        // one value when all are equal or the lowest and highest otherwise. For
                        // example, [24, 25, 24] gives a count of 3 and the range 24 to 25.
                        if ((Integer) CollectionQueries.minOrNull(CollectionsKt.nonNullCopy(tracker.keys)) != null
                                && (Integer) CollectionQueries.maxOrNull(CollectionsKt.nonNullCopy(tracker.keys)) != null) {
                            int count = tempValues.size();
                            boolean sameTemp = Checks.areEqual(
                                    (Integer) CollectionQueries.minOrNull(CollectionsKt.nonNullCopy(tracker.keys)),
                                    (Integer) CollectionQueries.maxOrNull(CollectionsKt.nonNullCopy(tracker.keys)));
                            List temps = tracker.keys;
                            String tempSuffix;
                            if (sameTemp) {
                                tempSuffix = (Integer) CollectionQueries.minOrNull(CollectionsKt.nonNullCopy(temps)) + "";
                            } else {
                                Integer lowestTemp = (Integer) CollectionQueries.minOrNull(CollectionsKt.nonNullCopy(temps));
                                Integer highestTemp = (Integer) CollectionQueries.maxOrNull(CollectionsKt.nonNullCopy(tracker.keys));
                                tempSuffix = lowestTemp + "" + highestTemp + "";
                            }
                            tempsText = count + "" + tempSuffix;
                        } else {
                            tempsText = null;
                        }
                        activity.setRowText(R.id.tempsRow, R.id.tempsValue, tempsText);
                        Integer[] gridRowIds = {gridTitleId, gridCardId, gridHintId};
                        Iterator iterator = ArrayUtils.asList(gridRowIds).iterator();
                        while (iterator.hasNext()) {
                            activity.setRowVisible(((Number) iterator.next()).intValue(), true);
                        }
                        ((TextView) activity.findViewById(R.id.gridTitle))
                                .setText("Ячейки: " + tracker.items.size());
                        CellsGridView gridView = activity.cellsGrid;
                        if (gridView == null) {
                            Checks.throwMissing("gridView");
                            throw null;
                        }
                        ArrayList cells = tracker.items;
                        ArrayList nonNull = CollectionsKt.nonNullCopy(cells);
                        if (nonNull.isEmpty()) {
                            nonNull = null;
                        }
                        // The grid gets the full list with its nulls, so missing cells keep their
                        // positions. The mean is taken over non-null cells only.
                        gridView.setCells(cells, nonNull != null ? Double.valueOf(CollectionsKt.averageOf(nonNull)) : null,
                                tracker.lastIndex(), tracker.firstIndex());
                        ArrayList cellList = tracker.items;
                        String missingText;
                        // The scan stops at the first null cell and sets the notice about grey
                        // cells. A scan that reaches the end without a null leaves the suffix
                        // empty.
                        outer: {
                            if (!cellList.isEmpty()) {
                                inner: {
                                    if (!cellList.isEmpty()) {
                                        int cellCount = cellList.size();
                                        int cellIndex = 0;
                                        Object cell;
                                        do {
                                            if (cellIndex >= cellCount) break inner;
                                            cell = cellList.get(cellIndex);
                                            cellIndex++;
                                        } while ((Integer) cell != null);
                                        missingText = " Часть ячеек ещё не пришла (серые).";
                                        break outer;
                                    }
                                }
                                missingText = "";
                            } else {
                                missingText = " Часть ячеек ещё не пришла (серые).";
                            }
                        }
                        // The tracker timestamp is treated as the data age in milliseconds. Above
                        // 15 000 ms it is reported in whole seconds; for example, 23 500 becomes
                        // 23.
                        long elapsedMs = tracker.timestamp;
                        String staleText = elapsedMs <= 15000L ? "" : Format.wrapNumber(
                                elapsedMs / 1000L,
                                " Данные устарели (",
                                " с): машина перестала присылать кадры.");
                        ((TextView) activity.findViewById(R.id.gridHint)).setText(
                                "Цвет — отклонение от среднего: бирюзовый — около среднего, к оранжевому — ниже, к синему — выше. Самая низкая и самая высокая ячейка обведены."
                                        + missingText + staleText);
                        // The sensor cards are shown only when there are temperature readings. The
                        // row view still gets the list, even when it is empty, so stale readings
                        // do not linger.
                        boolean sensorsEmpty = tracker.keys.isEmpty();
                        boolean sensorsVisible = !sensorsEmpty;
                        Integer[] sensorRowIds = {sensorsTitleId, sensorsCardId, sensorsHintId};
                        Iterator iterator2 = ArrayUtils.asList(sensorRowIds).iterator();
                        while (iterator2.hasNext()) {
                            activity.setRowVisible(((Number) iterator2.next()).intValue(), sensorsVisible);
                        }
                        SensorsRowView sensorsView = activity.sensorsRow;
                        if (sensorsView == null) {
                            Checks.throwMissing("sensorsView");
                            throw null;
                        }
                        sensorsView.setTemps(tracker.keys);
                        if (!sensorsEmpty) {
                            ((TextView) activity.findViewById(R.id.sensorsHint)).setText(
                                    "Датчиков " + tracker.keys.size() + "" + tracker.items.size()
                                            + " ячеек: температура измеряется по группам ячеек, а не у каждой.");
                        }
                        // A successful per-cell render clears any earlier status message.
                        activity.setCellsStatus(null);
                        return;
                    }
                    CellsGridView gridView = activity.cellsGrid;
                    if (gridView == null) {
                        Checks.throwMissing("gridView");
                        throw null;
                    }
                    EmptyList emptyList = EmptyList.EMPTY;
                    // Empty lists and null markers clear the grid and sensor row left over from an
                    // earlier per-cell render.
                    gridView.setCells(emptyList, null, null, null);
                    SensorsRowView sensorsView = activity.sensorsRow;
                    if (sensorsView == null) {
                        Checks.throwMissing("sensorsView");
                        throw null;
                    }
                    sensorsView.setTemps(emptyList);
                    Integer meanRowId = R.id.meanRow;
                    Integer tempsRowId = R.id.tempsRow;
                    Integer[] rowsToHide = {gridTitleId, gridCardId, gridHintId, sensorsTitleId,
                            sensorsCardId, sensorsHintId, meanRowId, tempsRowId};
                    Iterator iterator3 = ArrayUtils.asList(rowsToHide).iterator();
                    while (iterator3.hasNext()) {
                        activity.setRowVisible(((Number) iterator3.next()).intValue(), false);
                    }
                    // The low, high and spread rows need both extremes from the battery data. If
                    // either is missing, all three rows are hidden instead.
                    if ((battery != null ? battery.minCellMv : null) != null && battery.maxCellMv != null) {
                        activity.setRowText(R.id.lowRow, R.id.lowValue,
                                CellsActivity.formatVolts(locale, battery.minCellMv));
                        activity.setRowText(R.id.highRow, R.id.highValue,
                                CellsActivity.formatVolts(locale, battery.maxCellMv));
                        activity.showSpread(battery.maxCellMv - battery.minCellMv);
                    } else {
                        Integer[] lowHighRowIds = {R.id.lowRow, R.id.highRow, R.id.spreadRow};
                        Iterator iterator4 = ArrayUtils.asList(lowHighRowIds).iterator();
                        while (iterator4.hasNext()) {
                            activity.setRowVisible(((Number) iterator4.next()).intValue(), false);
                        }
                    }
                    activity.setCellsStatus(
                            "Машина не присылает данные по каждой ячейке (ожидание до 5 секунд; если не появились — другая модель или машина «спит»). Показаны только крайние значения штатного API.");
                    return;
                }
                return;
            }
            case 2: {
                CellsActivity activity = (CellsActivity) this.first;
                TextView statusView = (TextView) this.second;
                String message = (String) this.third;
                // Polling is cleared before the finishing check, so the flag resets even when the
                // screen is closing.
                activity.polling = false;
                if (!activity.isFinishing()) {
                    statusView.setText(message);
                }
                return;
            }
            case 3: {
                CommandDispatcher dispatcher = (CommandDispatcher) this.first;
                CommandAction action = (CommandAction) this.second;
                String packageName = (String) this.third;
                // Kind 3 force-stops an app. Connecting first ensures that vehicleTester is set
                // before the command is routed.
                dispatcher.connectVehicle();
                FloatingMicService service = dispatcher.service;
                ShizukuVehicleClient vehicle = dispatcher.vehicleTester;
                String category = action.category;
                // For a navigation app, an active cluster projection is stopped through the bound
                // client before the app is killed. Errors while stopping are ignored, so the
                // force-stop still runs.
                if (Checks.areEqual(category, "navigation")) {
                    ClusterProjection projection = ClusterProjection.INSTANCE;
                    if (ClusterProjection.isProjectionActive(service) && vehicle.isBound()) {
                        try {
                            ClusterProjection.stopProjection(service, vehicle, true);
                        } catch (Throwable ignored) {
                        }
                    }
                }
                Object o1;
                try {
                    String command = "am force-stop " + packageName + " && echo ok";
                    // The command goes through the bound client when there is one, and through the
                    // ADB shell helper otherwise. Any throwable becomes a Failure, and the output
                    // is not used further.
                    if (vehicle.isBound()) {
                        o1 = vehicle.runShellCommand(command);
                    } else {
                        List cache = ResourceReader.cache;
                        o1 = ResourceReader.runAdbShell(service, command);
                    }
                } catch (Throwable e) {
                    o1 = new Failure(e);
                }
                String ignoredText = (String) (!(o1 instanceof Failure) ? o1 : resultValue);
                // After killing a navigation app, the cached state is reset so it is not reused
                // for the stopped app.
                if (Checks.areEqual(category, "navigation")) {
                    StateCache.INSTANCE.reset();
                }
                return;
            }
            case 4: {
                CommandDispatcher dispatcher = (CommandDispatcher) this.first;
                MediaAction key = (MediaAction) this.second;
                String packageName = (String) this.third;
                try {
                    // Kind 4 sends a media key. The notification listener and the session monitor
                    // are prepared first, and the target is the last player saved in voice_prefs,
                    // falling back to packageName. Any failure is swallowed, so a media command
                    // never crashes the worker.
                    dispatcher.ensureNotificationListener();
                    FloatingMicService service = dispatcher.service;
                    MediaSessionMonitor.INSTANCE.start(service);
                    AudioManager audio = dispatcher.audioManager;
                    String savedPlayer = service.getSharedPreferences("voice_prefs", 0)
                            .getString("last_media_player", null);
                    LicenseManager.controlMedia(service, audio, key,
                            savedPlayer != null ? savedPlayer : packageName);
                } catch (Throwable ignored) {
                    Objects.toString(key);
                }
                return;
            }
            case 5: {
                CommandDispatcher dispatcher = (CommandDispatcher) this.first;
                Invokable getter = (Invokable) this.second;
                CommandFunction setter = (CommandFunction) this.third;
                PatternHolder patternHolder = MediaPatterns.patterns;
                // Kind 5 reads the audio focus stack from dumpsys to decide which stream's volume
                // to show. It then records that stream, asks media_session to show its volume and
                // calls the setter only when the output lacks "volume is".
                ShizukuVehicleClient vehicle = dispatcher.vehicleTester;
                String dump = vehicle.runShellCommand("dumpsys audio | sed -n '/Audio Focus stack/,/^$/p'");
                int streamType = 3;
                // A blank dump leaves the default stream type in place.
                if (!StringUtils.isBlank(dump)) {
                    PatternSpec pattern = new PatternSpec(dump, 5);
                    ValueFormatter transform = new ValueFormatter(2);
                    SwitchedIterable switched = new SwitchedIterable(pattern, transform, 1);
                    ValueFormatter transform2 = new ValueFormatter(3);
                    List matches = SequenceUtils.toList(
                            new SwitchedIterable(switched, transform2, 0));
                    // Walk the focus stack from its end; the first tag that is not ignored decides the stream.
                    Iterator iterator = new MatchOrReversedList(1, matches).iterator();
                    while (true) {
                        ListIterator reverse = ((IndexIterator) iterator).listIterator;
                        if (!reverse.hasPrevious()) {
                            break;
                        }
                        String token = (String) reverse.previous();
                        MatcherWrapper matcher = PatternHolder.find(MediaPatterns.patterns, token);
                        if (matcher != null) {
                            String tag = (String) ((MatchOrReversedList) matcher.getMatches()).get(1);
                            // Tags that are null or in the ignored set are skipped, and the walk
                            // moves to the next earlier entry.
                            if (tag == null) continue;
                            if (MediaPatterns.ignored.contains(tag)) continue;
                            // The hash picks a candidate tag and equals() confirms it; for
                            // example, "BTMUSIC" gives 14. The first tag that is neither null nor
                            // ignored ends the walk, even when it matches none of the candidates
                            // and the stream keeps its default.
                            int hashCode = tag.hashCode();
                            if (hashCode != 2247) {
                                if (hashCode != 65188) {
                                    if (hashCode == 924274931 && tag.equals("BTMUSIC")) {
                                        streamType = 14;
                                    }
                                    break;
                                }
                                if (tag.equals("")) {
                                    streamType = 13;
                                }
                                break;
                            }
                            if (tag.equals("")) {
                                streamType = 12;
                            }
                            break;
                        }
                    }
                }
                CommandDispatcher.recordVolume(streamType, dispatcher);
                String dump2 = vehicle.runShellCommand("cmd media_session volume --show --stream "
                        + streamType + " " + getter.invoke(streamType));
                if (!StringUtils.contains(dump2, "volume is", false)) {
                    setter.invoke(streamType);
                }
                return;
            }
            case 6: {
                ConsumptionActivity activity = (ConsumptionActivity) this.first;
                ConsumptionResult stats = (ConsumptionResult) this.second;
                List trips = (List) this.third;
                // Kind 6 fills the consumption screen from the computed stats and the trip list.
                // When stats is null, each field shows its empty text and the optional rows are
                // hidden.
                if (!activity.isFinishing()) {
                    // Fewer than two records counts as no data, and the note explains how
                    // recording starts.
                    boolean hasTrips = trips.size() >= 2;
                    String emptyText = "";
                    String zero = "";
                    int periodKmInt = activity.period;
                    // A period of 0 means no distance limit and becomes null, which changes the
                    // wording of the short-trip notes below.
                    Double periodKm = periodKmInt == 0 ? null : (double) periodKmInt;
                    TextView kmView = (TextView) activity.findViewById(R.id.consKm);
                    String kmText;
                    if (stats != null) {
                        double km = stats.km;
                        Locale locale = UnitFormat.locale;
                        kmText = UnitFormat.formatKm(km);
                    } else {
                        kmText = "";
                    }
                    kmView.setText(kmText);
                    TextView elecView = (TextView) activity.findViewById(R.id.consElec);
                    Locale locale = UnitFormat.locale;
                    elecView.setText(UnitFormat.formatKwh(stats != null ? stats.consumptionPer100Km() : null));
                    TextView elecSubView = (TextView) activity.findViewById(R.id.consElecSub);
                    String elecSubText;
                    Double batteryKwh;
                    // Parking energy is added to the sub-line only from 0.05 kWh up. A missing
                    // parking value counts as 0.0.
                    if (stats != null && (batteryKwh = stats.kwhSpent) != null) {
                        double batteryKwhValue = batteryKwh;
                        Double parkedKwh = stats.kwhParked;
                        double parkedKwhValue;
                        if (parkedKwh != null) {
                            parkedKwhValue = parkedKwh;
                        } else {
                            parkedKwhValue = 0.0;
                        }
                        elecSubText = Strings.join3("из батареи ", UnitFormat.formatKwhValue(batteryKwhValue),
                                parkedKwhValue >= 0.05
                                        ? ", на стоянках ".concat(UnitFormat.formatKwhValue(parkedKwhValue)) : "");
                    } else {
                        elecSubText = null;
                    }
                    elecSubView.setVisibility(elecSubText == null ? View.GONE : View.VISIBLE);
                    elecSubView.setText(elecSubText);
                    Double factoryPer100;
                    if (stats != null) {
                        double km = stats.km;
                        Double factoryKwh = stats.factoryKwh;
                        // The car-counter figure per 100 km is factoryKwh / km * 100 and needs at
                        // least 1 km; for example, 3.2 kWh over 20 km gives 16.0.
                        if (factoryKwh != null && km >= 1.0) {
                            factoryPer100 = factoryKwh / km * 100.0;
                        } else {
                            factoryPer100 = null;
                        }
                    } else {
                        factoryPer100 = null;
                    }
                    activity.findViewById(R.id.consFactoryRow).setVisibility(
                            (stats != null ? stats.factoryKwh : null) == null
                                    ? View.GONE : View.VISIBLE);
                    ((TextView) activity.findViewById(R.id.consFactory))
                            .setText(UnitFormat.formatKwh(factoryPer100));
                    TextView factorySubView = (TextView) activity.findViewById(R.id.consFactorySub);
                    Double consumptionPer100Km;
                    if (stats != null) {
                        consumptionPer100Km = stats.consumptionPer100Km();
                    } else {
                        consumptionPer100Km = null;
                    }
                    String factoryDiffText;
                    if (consumptionPer100Km != null && factoryPer100 != null
                            && !(consumptionPer100Km <= 0.0)) {
                        // The difference is relative to the real consumption. Counter 16.0 against
                        // real 18.0 gives -11.1 %, reported as lower by 11 %. Anything under 2 %
                        // either way counts as a match, and a real value of zero or below
                        // suppresses the line.
                        double diffPercent = (factoryPer100 - consumptionPer100Km) / consumptionPer100Km * 100.0;
                        if (Math.abs(diffPercent) < 2.0) {
                            factoryDiffText = "совпадает с реальным";
                        } else {
                            long roundedDiff;
                            String diffPrefix;
                            if (diffPercent < 0.0) {
                                roundedDiff = Math.round(-diffPercent);
                                diffPrefix = "меньше реального на ";
                            } else {
                                roundedDiff = Math.round(diffPercent);
                                diffPrefix = "больше реального на ";
                            }
                            factoryDiffText = Format.wrapNumber(roundedDiff, diffPrefix, " %");
                        }
                    } else {
                        factoryDiffText = null;
                    }
                    factorySubView.setVisibility(factoryDiffText == null ? View.GONE : View.VISIBLE);
                    factorySubView.setText(factoryDiffText);
                    activity.findViewById(R.id.consFuelRow).setVisibility(
                            (stats != null ? stats.liters : null) == null ? View.GONE : View.VISIBLE);
                    TextView fuelView = (TextView) activity.findViewById(R.id.consFuel);
                    Number fuelPer100;
                    if (stats != null) {
                        double km = stats.km;
                        Double liters = stats.liters;
                        // Fuel per 100 km uses the same 1 km minimum as the energy figures; for
                        // example, 1.5 l over 30 km gives 5.0.
                        if (liters != null && km >= 1.0) {
                            fuelPer100 = liters / km * 100.0;
                        } else {
                            fuelPer100 = null;
                        }
                    } else {
                        fuelPer100 = null;
                    }
                    fuelView.setText(fuelPer100 != null
                            ? UnitFormat.formatDecimal(fuelPer100.doubleValue(), 1).concat("") : emptyText);
                    TextView fuelSubView = (TextView) activity.findViewById(R.id.consFuelSub);
                    if (stats != null) {
                        Double liters = stats.liters;
                        if (liters != null) {
                            double litersValue = liters;
                            // Below 0.01 l the trip counts as using no fuel. Otherwise the source
                            // label says whether the figure came from the car's counter, from the
                            // tank level as an estimate, or from neither.
                            if (litersValue < 0.01) {
                                text = "бензин не расходовался";
                                resultValue = text;
                            } else {
                                String litersSource = stats.litersSource;
                                String suffix;
                                if (Checks.areEqual(litersSource, "counter")) {
                                    suffix = "по счётчику машины";
                                    text = Format.wrapText(UnitFormat.formatLiters(litersValue), "", suffix);
                                    resultValue = text;
                                } else if (!Checks.areEqual(litersSource, "tank")) {
                                    text = UnitFormat.formatLiters(litersValue);
                                    resultValue = text;
                                } else {
                                    suffix = "по уровню в баке, примерно";
                                    text = Format.wrapText(UnitFormat.formatLiters(litersValue), "", suffix);
                                    resultValue = text;
                                }
                            }
                        }
                        // With stats present but no fuel data, resultValue is still null here and
                        // the sub-line falls back to a constant text.
                        if (resultValue == null) {
                            text = "";
                            resultValue = text;
                        }
                    } else {
                        text = "";
                        resultValue = text;
                    }
                    fuelSubView.setText(text);
                    activity.findViewById(R.id.consChargedRow).setVisibility(
                            (stats != null ? stats.kwhCharged : 0.0) >= 0.05 ? View.VISIBLE : View.GONE);
                    ((TextView) activity.findViewById(R.id.consCharged))
                            .setText(stats != null ? UnitFormat.formatKwhValue(stats.kwhCharged) : zero);
                    TextView noteView = (TextView) activity.findViewById(R.id.consNote);
                    StringBuilder noteBuilder = new StringBuilder();
                    if (!hasTrips) {
                        noteBuilder
                                .append("Записей пока нет. Расход начнёт считаться, когда работает голосовое управление: оно раз в 30 секунд записывает показания машины. Нужна поездка хотя бы 1 км.");
                    } else {
                        if (stats == null || stats.km < 1.0) {
                            noteBuilder.append(periodKm == null
                                    ? "Поездки пока нет или она короче 1 км."
                                    : "Пока записано меньше 1 км.");
                        } else if (periodKm != null && stats.km < periodKm * 0.95) {
                            noteBuilder.append("Записано " + UnitFormat.formatKm(stats.km) + ""
                                    + Math.round(periodKm.doubleValue())
                                    + " км - показан расход за эти "
                                    + UnitFormat.formatKm(stats.km) + ".");
                        }
                        // A space keeps the standing explanation apart from any notice already
                        // written.
                        if (noteBuilder.length() > 0) {
                            noteBuilder.append(' ');
                        }
                        noteBuilder
                                .append("«Электричество» - энергия, ушедшая из тяговой батареи за этот путь, включая стоянки с работающим климатом; ")
                                .append("зарядки и заправки не учитываются. «По счётчику машины» - для сравнения, по заводскому счётчику.");
                    }
                    noteView.setText(noteBuilder.toString());
                }
                return;
            }
            case 7: {
                CustomCommandActivity activity = (CustomCommandActivity) this.first;
                String text2 = (String) this.second;
                Integer id = (Integer) this.third;
                Object loaded;
                try {
                    // Kind 7 loads the word table for a custom command. A model file copied into
                    // external storage takes priority over the bundled asset.
                    List words = StringUtils.split(text2, new char[]{}, 6);
                    File externalFilesDir = activity.getExternalFilesDir(null);
                    File file = externalFilesDir != null
                            ? new File(externalFilesDir, "model/model-small-ru/graph/Gr.fst") : null;
                    InputStream stream = (file != null && file.isFile()) ? new FileInputStream(file)
                            : activity.getAssets().open("model-small-ru/graph/Gr.fst");
                    stream.getClass();
                    // If loading throws, the stream is closed with the error attached, and the
                    // rethrow reaches the outer catch, where it becomes a Failure. A successful
                    // load closes the stream normally.
                    try {
                        loaded = WordTableLoader.loadWordTable(stream, words);
                    } catch (Throwable e1) {
                        try {
                            throw e1;
                        } catch (Throwable e2) {
                            Checks.closeSuppressed(stream, e1);
                            throw e2;
                        }
                    }
                    stream.close();
                } catch (Throwable e4) {
                    loaded = new Failure(e4);
                }
                // A Failure becomes a null result. The UI-thread task receives either the table
                // check or null, together with the command id and text.
                MissingCheckResult missing = (MissingCheckResult) (loaded instanceof Failure ? null : loaded);
                activity.runOnUiThread(new DispatchTask3(activity, missing, id, text2, 1));
                return;
            }
            case 8: {
                ScreenStateMonitor monitor = (ScreenStateMonitor) this.first;
                Integer integerPower = (Integer) this.second;
                String text3 = (String) this.third;
                // Kind 8 reports the screen and power state through the monitor callback, unless
                // the monitor is suppressed.
                if (!monitor.suppressed) {
                    boolean screenOn = monitor.isScreenOn();
                    // With the screen off, only power values listed in keyCodes keep shouldPost
                    // true.
                    if (!screenOn && !CollectionsKt.containsItem(ScreenStateMonitor.keyCodes, integerPower)) {
                        shouldPost = false;
                    }
                    String screenText = screenOn ? "" : "";
                    // The power value is shown with the label that the chain below maps it to. A
                    // null value is reported as unreadable, and an unlisted number is shown as is.
                    monitor.callback.invoke(shouldPost, text3 + "" + screenText + ", машина "
                            + (integerPower == null ? "не прочиталась" :
                            integerPower.intValue() == 2097410 ? "LOCK" :
                                    integerPower.intValue() == 2097411 ? "OFF" :
                                            integerPower.intValue() == 2097412 ? "" :
                                                    integerPower.intValue() == 2097413 ? "" :
                                                            integerPower.intValue() == 2097414 ? "START" :
                                                                    integerPower.intValue() == 2097415 ? "DRIVING" :
                                                                            integerPower.intValue() == 2097409 ? "UNDEFINED" : String.valueOf(integerPower.intValue())));
                    // The timeout task is scheduled 15 s ahead only when the report asks to post
                    // while the screen is off.
                    if (shouldPost && !screenOn) {
                        monitor.handler.postDelayed(monitor.timeoutTask, 15000L);
                    }
                }
                return;
            }
            case 9: {
                String message = (String) this.first;
                EcuDiagActivity activity = (EcuDiagActivity) this.second;
                UdsEcu ecu = (UdsEcu) this.third;
                // Kind 9: a non-null message is an error and is shown as a long toast. Otherwise
                // the user must confirm before the stored codes are erased.
                if (message != null) {
                    Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
                } else {
                    AlertDialogBuilder builder = new AlertDialogBuilder(activity);
                    builder.title = "Стереть коды блока?";
                    builder.message = ViewUtil.concatFive("Будут стёрты сохранённые коды блока «",
                            "".concat(ecu.formatAddress()), "", ecu.formatAddress(),
                            "). Это запись в блок машины. Коды активной неисправности вернутся, пока причина не устранена. Делайте только на стоянке и понимая, что делаете.");
                    // Erasing happens only from the positive button, through ResetClickListener.
                    ResetClickListener clickListener = new ResetClickListener(activity, ecu, 0);
                    builder.positiveText = "";
                    builder.positiveAction = clickListener;
                    builder.negativeText = "";
                    builder.build();
                }
                return;
            }
            case 10: {
                MessageTarget target = (MessageTarget) this.first;
                AppUtils utils = (AppUtils) this.second;
                ThreadPoolExecutor executor = (ThreadPoolExecutor) this.third;
                try {
                    // Kind 10 configures emoji font loading. A missing font provider is raised as
                    // an exception, so it takes the same path as a failed load.
                    EmojiFontConfig fontHolder = AppUtils.createEmojiFontConfig((Context) target.context);
                    if (fontHolder == null) {
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }
                    EmojiConfigState state = (EmojiConfigState) fontHolder.metadataLoader;
                    // The executor is stored under the state's lock before load() is called, so
                    // the loader already has it when loading starts.
                    synchronized (state.lock) {
                        state.executor = executor;
                    }
                    fontHolder.metadataLoader
                            .load(new EmojiLoadCallback(utils, executor));
                } catch (Throwable error) {
                    // On any failure, the error is reported and the executor is shut down, so its
                    // threads do not linger.
                    utils.handleError(error);
                    executor.shutdown();
                }
                return;
            }
            case 11: {
                HelpActivity activity = (HelpActivity) this.first;
                String text4 = (String) this.second;
                CommandEntry entry = (CommandEntry) this.third;
                HelpActivity instance = HelpActivity.instance;
                Object loaded;
                try {
                    // Kind 11 loads the word table for the help screen in the same way as kind 7,
                    // but posts DispatchTask3 kind 2 with the help text and entry.
                    List words = StringUtils.split(text4, new char[]{}, 6);
                    File externalFilesDir = activity.getExternalFilesDir(null);
                    File file = externalFilesDir != null
                            ? new File(externalFilesDir, "model/model-small-ru/graph/Gr.fst") : null;
                    InputStream stream = (file != null && file.isFile()) ? new FileInputStream(file)
                            : activity.getAssets().open("model-small-ru/graph/Gr.fst");
                    stream.getClass();
                    try {
                        loaded = WordTableLoader.loadWordTable(stream, words);
                    } catch (Throwable e1) {
                        try {
                            throw e1;
                        } catch (Throwable e2) {
                            Checks.closeSuppressed(stream, e1);
                            throw e2;
                        }
                    }
                    stream.close();
                } catch (Throwable e4) {
                    loaded = new Failure(e4);
                }
                MissingCheckResult missing = (MissingCheckResult) (loaded instanceof Failure ? null : loaded);
                activity.runOnUiThread(new DispatchTask3(activity, missing, text4, entry, 2));
                return;
            }
            case 12: {
                JournalActivity activity = (JournalActivity) this.first;
                List trips = (List) this.second;
                List charges = (List) this.third;
                // Kind 12 delivers the journal's loaded lists. The loading flag is cleared even
                // for a finishing activity, so it is not left stuck.
                activity.loadStarted = false;
                if (!activity.isFinishing()) {
                    activity.trips = trips;
                    activity.charges = charges;
                    activity.refreshBody();
                }
                return;
            }
            case 13: {
                JournalActivity activity = (JournalActivity) this.first;
                TripRecord2 trip = (TripRecord2) this.second;
                String text5 = (String) this.third;
                int defaultTab = JournalActivity.TAB_TRIPS;
                if (!activity.isFinishing()) {
                    // Kind 13 asks about a trip in a dialog titled with its time range. The
                    // positive button runs TripActionTask kind 1 on that trip.
                    AlertDialogBuilder builder = new AlertDialogBuilder(activity);
                    Locale locale = TextFormats.locale;
                    builder.title = TextFormats.formatRange(trip);
                    builder.message = text5;
                    TripActionTask action = new TripActionTask(activity, trip, 1);
                    builder.positiveText = "";
                    builder.positiveAction = action;
                    builder.negativeText = "";
                    builder.build();
                }
                return;
            }
            case 14: {
                showChargeReport();
                return;
            }
            case 15: {
                Invokable getter = (Invokable) this.first;
                ShizukuVehicleClient vehicle = (ShizukuVehicleClient) this.third;
                MainActivity activity = (MainActivity) this.second;
                int defaultPage = MainActivity.DEFAULT_PAGE;
                String result;
                try {
                    // Kind 15 runs the getter against the client. An Exception becomes an error
                    // text, while other throwables propagate after the finally block.
                    result = (String) getter.invoke(vehicle);
                } catch (Exception ex) {
                    result = "Ошибка: " + ex.getMessage();
                } finally {
                    // The client is unbound on every path, including failures, before the result
                    // is posted to the UI thread.
                    vehicle.unbindService();
                }
                activity.runOnUiThread(new StatusUpdater(activity, result, 0));
                return;
            }
            case 16: {
                String text6 = (String) this.first;
                // Kind 16 lets MainActivity decide between the text view and a toast.
                MainActivity.showTextOrToast((TextView) this.second, (MainActivity) this.third, text6);
                return;
            }
            case 17: {
                startHudDemo();
                return;
            }
            case 18: {
                NavSettingsActivity activity = (NavSettingsActivity) this.first;
                TextView statusView = (TextView) this.second;
                String text7 = (String) this.third;
                // Kind 18 receives the status posts from startHudDemo and also refreshes the
                // settings views.
                if (!activity.isFinishing()) {
                    statusView.setText(text7);
                    statusView.setVisibility(View.VISIBLE);
                    activity.refreshViews();
                }
                return;
            }
            case 20: {
                Supplier action = (Supplier) this.first;
                LicenseResult result = (LicenseResult) this.second;
                String name = (String) this.third;
                try {
                    if (false) {
                        throw (InterruptedException) null;
                    }
                    // Kind 20 runs the action. An InterruptedException is dropped silently, other
                    // failures go to the error handler with the name, and errors thrown by the
                    // handler are swallowed too.
                    action.invoke();
                } catch (InterruptedException e1) {
                } catch (Throwable e1) {
                    try {
                        ((SuspendFunction) result.errorHandler).invoke(name, e1);
                    } catch (Throwable e2) {
                    }
                }
                return;
            }
            default: {
                // Kind 21.
                BitmapHolder holder = (BitmapHolder) this.first;
                Supplier supplier = (Supplier) this.second;
                CountDownLatch latch = (CountDownLatch) this.third;
                Map deviceIds = VehicleTesterService.deviceIds;
                try {
                    // A failing supplier leaves the holder's earlier value in place.
                    holder.value = supplier.invoke();
                } catch (Throwable ignored) {
                }
                // The latch is counted down on every path, so a thread waiting on it is always
                // released.
                latch.countDown();
                return;
            }
        }
    }

    /**
     * General constructor, with the arguments stored in slot order. The caller must match the slot
     * types expected by the case for kind.
     */
    public BackgroundTask2(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
