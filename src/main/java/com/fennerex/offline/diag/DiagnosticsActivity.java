/*
 * Builds a read-only vehicle diagnostics screen that render() rebuilds from scratch each time. It
 * shows a scan action, the latest result with its changes since the previous scan, rows per check
 * category, controls for the saved baseline, and the last 15 history entries. onCreate connects a
 * ShizukuVehicleClient and renders once. onScanFinished stores the outcome in the shared fields
 * scan, changes, hasPrevious and message, then renders again. The baseline time and the scan log
 * are read from SharedPreferences on every render, so those rows always show what was stored last.
 */
package com.fennerex.offline.diag;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fennerex.offline.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ClickListener;
import unnamed.CollectionExtensions;
import unnamed.DeviceState;
import unnamed.DiagEntry;
import unnamed.DiagnosticsBaselineAction;
import unnamed.DispatchTask2;
import unnamed.DiffEntry;
import unnamed.FaultCatalog;
import unnamed.FontScaleActivity;
import unnamed.HistoryEntry;
import unnamed.LicenseManager;
import unnamed.NavEngine;
import unnamed.OutputKind;
import unnamed.Supplier;
import unnamed.RowClickListener;
import unnamed.ScanItem;
import unnamed.ScanOutcome;
import unnamed.ScanResult;
import unnamed.Severity;
import unnamed.ShizukuVehicleClient;

/**
 * Экран диагностики: сканирование только на чтение, результат по категориям,
 * изменения с прошлого скана, норма этой машины и история сканов.
 */
public final class DiagnosticsActivity extends FontScaleActivity {
    public static final int OVERRIDE = 0;

    /**
     * Created in onCreate only after the licence check passes, so it stays null when the activity
     * finishes early; onDestroy checks for that.
     */
    public ShizukuVehicleClient bridge;
    public ScanResult scan;                 // последний результат скана
    /**
     * Set to false by onScanFinished; while it is true, the scan row reads "Сканирование…" instead
     * of "Сканировать".
     */
    public boolean scanning;
    public String message;

    // Изменения относительно прошлого скана
    public List changes = CollectionsKt.emptyList();
    /**
     * When false, render skips the whole "changed since last scan" section, even if changes is not
     * empty.
     */
    public boolean hasPrevious;

    /**
     * Container that render clears and refills; it is also the layout parent for the header, card
     * and hint inflations.
     */
    public LinearLayout body;
    public LayoutInflater inflater;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The return below stops setup after finish(), so bridge, the views and render() are never
        // touched on that path.
        super.onCreate(savedInstanceState);
        if (LicenseManager.isLicensed(this)) {
            Toast.makeText(this, LicenseManager.getLicenseStatus(this), Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        bridge = new ShizukuVehicleClient(this, "vehicle_tester");
        setContentView(R.layout.activity_drive);
        ((TextView) findViewById(R.id.titleText)).setText("Диагностика");
        findViewById(R.id.titleBack).setOnClickListener(new ClickListener(7, this));
        body = (LinearLayout) findViewById(R.id.driveBody);
        inflater = LayoutInflater.from(this);
        render();
    }

    /** Принимает итог скана и перерисовывает экран. */
    public final void onScanFinished(String message, ScanOutcome outcome) {
        // The message is replaced even when it is null, which hides the previous "Сообщение" row.
        scanning = false;
        this.message = message;
        if (outcome != null) {
            ScanResult result = (ScanResult) outcome.result;
            // Only an outcome with a non-null result replaces scan, changes and hasPrevious, so a
            // scan without a result keeps the earlier result on screen.
            if (result != null) {
                scan = result;
                changes = (List) outcome.changes;
                hasPrevious = outcome.hasPrevious;
            }
        }
        // Skips rebuilding views when the result arrives while the activity is closing.
        if (!isFinishing()) {
            render();
        }
    }

    public final void render() {
        // Every render starts from an empty body, so each section below must be added again from
        // the current fields.
        body.removeAllViews();

        body.addView(createSectionHeader("Сканирование"));
        LinearLayout g = createCard();
        addActionRow(g,
                scanning ? "Сканирование…" : "Сканировать",
                "Только чтение: ничего не сбрасывается и не записывается. Только на стоянке.",
                new DispatchTask2(3, this));
        if (message != null) addDriveRow(g, "Сообщение", message);
        body.addView(g);

        // ── Последний результат ──
        ScanResult latest = scan;
        if (latest != null) {
            // The timestamp is formatted in a Russian locale as day.month.year hours:minutes, the
            // same pattern used for the baseline and history rows.
            body.addView(createSectionHeader("Результат · " + new SimpleDateFormat("dd.MM.yyyy HH:mm", new Locale("ru")).format(new Date(latest.timeMs))));
            LinearLayout card = createCard();
            String summary = NavEngine.faultSummary(latest);
            Severity top = latest.maxEntry();
            addDriveRow(card, summary, top != null ? top.label : "");
            body.addView(card);
            body.addView(createHint(NavEngine.describeFault(latest)));

            // Что изменилось с прошлого скана
            if (hasPrevious) {
                body.addView(createSectionHeader("Изменилось с прошлого скана"));
                if (changes.isEmpty()) {
                    body.addView(createHint("С прошлого скана значения не изменились."));
                } else {
                    LinearLayout cc = createCard();
                    for (DiffEntry c : (List<DiffEntry>) changes) {
                        // A missing side of a change is shown as "нет данных"; for example, before
                        // null and after 5 gives "было нет данных → стало 5".
                        String was = String.valueOf(c.before != null ? c.before : "нет данных");
                        String now = String.valueOf(c.after != null ? c.after : "нет данных");
                        addJournalRow(cc, c.label, "было " + was + " → стало " + now, null);
                    }
                    body.addView(cc);
                }
            }

            // ── Проверки по категориям: по каждой — объяснение и значение ──
            for (String r : (List<String>) FaultCatalog.categories) {
                ArrayList<ScanItem> cat = new ArrayList<>();
                for (ScanItem it : (List<ScanItem>) latest.items) {
                    if (Intrinsics.areEqual(it.entry.system, r)) cat.add(it);
                }
                if (cat.isEmpty()) continue;
                body.addView(createSectionHeader(r));
                LinearLayout catCard = createCard();
                for (ScanItem it : cat) {
                    DeviceState st = it.status;
                    Integer value = it.value;
                    DiagEntry e = it.entry;
                    String plain = e.explain;
                    int ord = st.ordinal();
                    // Status ordinal 0 keeps the entry's own explanation. Ordinal 2 replaces it
                    // with an unavailable-data note, 3 and 4 keep the explanation, and any other
                    // ordinal shows "Норма" unless the entry's role is OutputKind.AUX.
                    if (ord != 0) {
                        switch (ord) {
                            case 2: plain = "Данные недоступны: сигнал на этой машине не читается"; break;
                            case 3:
                            case 4: break;
                            default: if (e.role != OutputKind.AUX) plain = "Норма"; break;
                        }
                    }
                    int ord2 = st.ordinal();
                    // The right-hand label depends on the same ordinal. For example, ordinal 3
                    // with value 7 gives "значение 7, смысл не сверен", and ordinal 0 with value 7
                    // gives the severity label followed by " · 7".
                    String label = ord2 == 0 ? (e.severity.label + " · " + value)
                            : ord2 == 1 ? String.valueOf(value)
                            : ord2 == 2 ? "нет данных"
                            : ord2 == 3 ? ("значение " + value + ", смысл не сверен")
                            : ord2 != 4 ? String.valueOf(value)
                            : ("необычное значение " + value);
                    addJournalRow(catCard, e.title, plain, label);
                }
                body.addView(catCard);
            }
        }

        // ── Норма этой машины ──
        body.addView(createSectionHeader("Норма этой машины"));
        LinearLayout baseCard = createCard();
        // A stored time of 0, which is also the default, means no baseline. In that case the row
        // reads "не запомнена" and the reset action is hidden.
        long bt = getApplicationContext().getSharedPreferences("diag_store", 0).getLong("baseline_time", 0L);
        addDriveRow(baseCard, "Норма", bt > 0 ? "запомнена " + new SimpleDateFormat("dd.MM.yyyy HH:mm", new Locale("ru")).format(new Date(bt)) : "не запомнена");
        // Saving a baseline is offered only when the latest scan has at least one available value.
        if (latest != null && latest.countAvailable() > 0) {
            addActionRow(baseCard, "Запомнить текущие значения как норму",
                    "Нажимайте только на исправной машине, когда на приборке нет предупреждений",
                    new DiagnosticsBaselineAction(this, latest, 0));
        }
        if (bt > 0) addActionRow(baseCard, "Сбросить норму", "Вернуться к значениям по умолчанию",
                new DiagnosticsBaselineAction(this, latest, 1));
        body.addView(baseCard);

        // ── История сканов (не больше 15 записей) ──
        String log = getApplicationContext().getSharedPreferences("diag_history", 0).getString("log", "");
        // A null log string is treated as empty before parsing.
        ArrayList<HistoryEntry> hist = LicenseManager.parseDiagLog(log != null ? log : "");
        if (!hist.isEmpty()) {
            body.addView(createSectionHeader("История сканов"));
            LinearLayout card = createCard();
            // takeLast keeps the final 15 parsed entries in list order, so earlier entries are
            // dropped from the screen.
            for (HistoryEntry hline : (List<HistoryEntry>) CollectionExtensions.takeLast(hist, 15)) {
                long t = hline.timeMs;
                List<String> names = hline.titles;
                String ds = new SimpleDateFormat("dd.MM.yyyy HH:mm", new Locale("ru")).format(new Date(t));
                // Verdict ordinal 0 shows an unavailable note, 1 lists the titles, 2 lists them
                // after "Необычные значения: ", and any other value shows "Ошибок не обнаружено".
                int ord3 = hline.verdict.ordinal();
                String sub = ord3 == 0 ? "Данные недоступны"
                        : ord3 == 1 ? CollectionExtensions.joinToString(names, ", ", null, null, 62)
                        : ord3 == 2 ? ("Необычные значения: " + CollectionExtensions.joinToString(names, ", ", null, null, 62))
                        : "Ошибок не обнаружено";
                Severity s = hline.severity;
                addJournalRow(card, ds, sub, s != null ? s.label : null);
            }
            body.addView(card);
        }
        body.addView(createHint("Экран показывает лампы и сообщения приборки и флаги систем, которые машина отдаёт мультимедиа. Это не полный список кодов неисправностей блоков: для полной проверки нужна диагностика на сервисе."));
    }

    @Override
    public final void onDestroy() {
        // Unbinds before the superclass teardown. The null check covers the early finish in
        // onCreate.
        if (bridge != null) bridge.unbindService();
        super.onDestroy();
    }

    // ── простые виджеты ──
    public final View createSectionHeader(String text) {
        // Inflating with body as parent but not attached gives the view body's layout params;
        // callers then add it themselves.
        TextView v = (TextView) inflater.inflate(R.layout.help_section, body, false);
        v.setText(text);
        return v;
    }

    public final LinearLayout createCard() {
        return (LinearLayout) inflater.inflate(R.layout.help_card, body, false);
    }

    /**
     * An action row shows its description and hides the value column. Taps are passed to the given
     * Supplier through RowClickListener.
     */
    public final void addActionRow(LinearLayout card, String title, String desc, Supplier action) {
        View row = inflater.inflate(R.layout.journal_row, card, false);
        ((TextView) row.findViewById(R.id.jTitle)).setText(title);
        TextView sub = (TextView) row.findViewById(R.id.jSub);
        sub.setVisibility(View.VISIBLE);
        sub.setText(desc);
        ((TextView) row.findViewById(R.id.jValue)).setVisibility(View.GONE);
        row.setOnClickListener(new RowClickListener(4, action));
        card.addView(row);
    }

    /** Строка журнала без нажатия: заголовок, подпись и значение справа. */
    public final void addJournalRow(LinearLayout card, String title, String result, String verdict) {
        View row = inflater.inflate(R.layout.journal_row, card, false);
        ((TextView) row.findViewById(R.id.jTitle)).setText(title);
        TextView sub = (TextView) row.findViewById(R.id.jSub);
        // A null result hides the subtitle, and a null or empty verdict hides the value column, so
        // the row then shows only its title.
        sub.setVisibility(result == null ? View.GONE : View.VISIBLE);
        sub.setText(result == null ? "" : result);
        TextView val = (TextView) row.findViewById(R.id.jValue);
        val.setVisibility((verdict == null || verdict.length() == 0) ? View.GONE : View.VISIBLE);
        val.setText(verdict == null ? "" : verdict);
        // The chevron and clickability are turned off so these rows read as plain information,
        // unlike action rows.
        row.findViewById(R.id.jChevron).setVisibility(View.GONE);
        row.setClickable(false);
        card.addView(row);
    }

    public final void addDriveRow(LinearLayout card, String label, String value) {
        // A two-column label and value row, attached to the given card.
        View row = inflater.inflate(R.layout.drive_row, card, false);
        ((TextView) row.findViewById(R.id.driveLabel)).setText(label);
        ((TextView) row.findViewById(R.id.driveValue)).setText(value);
        card.addView(row);
    }

    public final View createHint(String text) {
        // Hints are created like section headers and returned to the caller to add to body.
        TextView v = (TextView) inflater.inflate(R.layout.help_hint, body, false);
        v.setText(text);
        return v;
    }
}
