/*
 * Shows the car journal: a list of trips grouped by day, a list of charges grouped by month, and a
 * summary tab with period totals and editable prices. onCreate must run first because it sets body
 * and inflater, which every add* helper needs. refreshBody clears body and rebuilds it from tab,
 * trips and charges, and the add* helpers append sections, cards, hints and rows in call order.
 * Loading runs on a background thread, started once by startLoad or onResume and guarded by
 * loadStarted. The dialog helpers build AlertDialogBuilder dialogs, and savePrices writes prices
 * to the "journal" preferences and then redraws.
 */
package com.fennerex.offline.journal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.fennerex.offline.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import unnamed.ClickListener;
import unnamed.RowClickListener;
import unnamed.AlertDialogBuilder;
import unnamed.GuardTask;
import unnamed.JournalAction;
import unnamed.TripRecord;
import unnamed.JournalTask;
import unnamed.LicenseManager;
import unnamed.TripActionTask;
import unnamed.Checks;
import unnamed.Format;
import unnamed.PeriodCheckListener;
import unnamed.PriceEditAction;
import unnamed.Strings;
import unnamed.StringUtils;
import unnamed.CollectionUtils;
import unnamed.ArrayUtils;
import unnamed.Supplier;
import unnamed.TextFormats;
import unnamed.Invokable;
import unnamed.DeviceActionTask;
import unnamed.ArrayUtil;
import unnamed.EmptyCollections;
import unnamed.NumberSaveAction;
import unnamed.Prices;
import unnamed.TripRecord2;
import unnamed.FontScaleActivity;

/**
 * Because the helpers append to body in the order they are called, the order of calls inside
 * refreshBody is the order on screen.
 */
public final class JournalActivity extends FontScaleActivity {
    public static final int TAB_TRIPS = 0;
    public LinearLayout body;
    public LayoutInflater inflater;
    /**
     * 0 is trips, 1 is charges and 2 is summary; refreshBody and the tab selection in onCreate
     * treat any value other than 1 or 2 as the trips tab.
     */
    public int tab;
    /**
     * Once this is true, neither startLoad nor onResume starts another loader thread, and nothing
     * in this class sets it back to false.
     */
    public volatile boolean loadStarted = false;
    /**
     * The casts in refreshBody expect TripRecord2 items in trips and TripRecord items in charges;
     * both lists start empty, so a refresh before loading shows only the empty-state hints.
     */
    public List trips = EmptyCollections.EMPTY_LIST;
    public List charges = EmptyCollections.EMPTY_LIST;

    /**
     * Prices of zero or below, not only unset ones, show as "не задана" ("not set"); a positive
     * price becomes its two-decimal text, a space and the unit, e.g. 5.5 with "₽/л".
     */
    public static final String formatPrice(double price, String unit) {
        if (price > 0.0) {
            return Format.concat(TextFormats.formatDecimal(price, 2), " ", unit);
        }
        return "не задана";
    }

    /**
     * Does the same as the start in onResume but passes false as the first DeviceActionTask
     * argument; does nothing once a load has been started.
     */
    public static void startLoad(JournalActivity activity) {
        if (activity.loadStarted) {
            return;
        }
        activity.loadStarted = true;
        new Thread(new DeviceActionTask(false, activity, 5)).start();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When LicenseManager.isLicensed returns true, the status text is shown as a toast and the
        // activity closes before any layout is set, so body and inflater stay unset.
        if (LicenseManager.isLicensed(this)) {
            Toast.makeText(this, LicenseManager.getLicenseStatus(this), Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        this.setContentView(R.layout.activity_journal);
        ((TextView) this.findViewById(R.id.titleText)).setText("Поездки и зарядки");
        this.findViewById(R.id.titleBack).setOnClickListener(new ClickListener(12, this));
        View findViewById = this.findViewById(R.id.journalBody);
        this.body = (LinearLayout) findViewById;
        LayoutInflater from = LayoutInflater.from(this);
        this.inflater = from;
        // Restores the tab saved under "journal_tab" in onSaveInstanceState, and falls back to the
        // trips tab on a fresh start.
        this.tab = savedInstanceState != null ? savedInstanceState.getInt("journal_tab") : 0;
        RadioGroup radioGroup = (RadioGroup) this.findViewById(R.id.journalTabs);
        int i2 = this.tab;
        // Tab 1 selects tabCharges, tab 2 selects tabSummary, and every other value selects
        // tabTrips.
        radioGroup.check(i2 != 1 ? i2 != 2 ? R.id.tabTrips : R.id.tabSummary : R.id.tabCharges);
        radioGroup.setOnCheckedChangeListener(new PeriodCheckListener(this, 0));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Starts the loader on the first resume, or on a later resume if startLoad has not already
        // started it.
        if (!this.loadStarted) {
            this.loadStarted = true;
            new Thread(new DeviceActionTask(true, this, 5)).start();
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with the read in onCreate, so the chosen tab survives recreation of the activity.
        outState.putInt("journal_tab", this.tab);
    }

    /**
     * Rebuilds the whole screen from scratch, so it can be called again after trips, charges, tab
     * or prices change without leaving stale views.
     */
    public final void refreshBody() {
        LinearLayout linearLayout = this.body;
        if (linearLayout == null) {
            Checks.throwUninitialized("body");
            throw null;
        }
        // Without this step each refresh would append a second copy of the content below the old
        // one.
        linearLayout.removeAllViews();
        switch (this.tab) {
            case 1: {
                // The manual-add row comes first and is shown even when there are no charges yet,
                // so a charge can be entered on an empty list.
                addRow(addCard(), "Добавить зарядку вручную", "Если зарядка прошла, пока приложение не работало", null, new JournalAction(this, 0));
                if (this.charges.isEmpty()) {
                    addHint("Зарядок пока нет. Зарядка записывается сама: по подключённому пистолету или по росту энергии батареи на стоянке. Если мультимедиа уснуло во время ночной зарядки, прибавка учтётся одной записью, когда машина проснётся.");
                    return;
                }
                // LinkedHashMap keeps months in the order their first charge appears in charges,
                // so groups follow the list order, and charges inside a group keep their relative
                // order.
                Map result = new LinkedHashMap();
                for (Object element : this.charges) {
                    TripRecord tripRecord = (TripRecord) element;
                    // The Russian standalone month pattern gives keys such as a lower-case month
                    // name and a year; charges from the same month and year fall into one group.
                    String month = new SimpleDateFormat("LLLL yyyy", new Locale("ru", "RU")).format(new Date(tripRecord.startMs));
                    Object group = result.get(month);
                    if (group == null) {
                        group = new ArrayList();
                        result.put(month, group);
                    }
                    ((List) group).add(tripRecord);
                }
                for (Map.Entry entry2 : (Set<Map.Entry>) result.entrySet()) {
                    String label = (String) entry2.getKey();
                    List monthCharges = (List) entry2.getValue();
                    double kwhSum = 0.0d;
                    for (Object element : monthCharges) {
                        kwhSum += ((TripRecord) element).kwh;
                    }
                    List list = new ArrayList();
                    for (Object element : monthCharges) {
                        Double cost = ((TripRecord) element).cost;
                        if (cost != null) {
                            list.add(cost);
                        }
                    }
                    // Turning an empty cost list into null lets the header leave out the money
                    // part when no charge in the month has a cost, instead of showing a zero sum.
                    if (list.isEmpty()) {
                        list = null;
                    }
                    Double costSum = list != null ? CollectionUtils.sum(list) : null;
                    // Russian month names come out in lower case, so only the first character is
                    // upper-cased and the rest of the label is left as is.
                    if (label.length() > 0) {
                        String upperCase = String.valueOf(label.charAt(0)).toUpperCase(Locale.ROOT);
                        label = upperCase + label.substring(1);
                    }
                    addSection(label +
                            "  ·  " +
                            TextFormats.formatDecimal(kwhSum, 1) +
                            " кВт·ч" +
                            (costSum != null ? "  ·  ".concat(TextFormats.formatMoney(costSum.doubleValue())) : ""));
                    LinearLayout card2 = addCard();
                    for (Object element : monthCharges) {
                        TripRecord ch = (TripRecord) element;
                        String formatTripLine = TextFormats.formatTripLine(ch);
                        long start = ch.startMs;
                        long end = ch.endMs;
                        boolean observed = ch.observed;
                        boolean manual = ch.manual;
                        Double socEnd = ch.socEnd;
                        Double socStart = ch.socStart;
                        String socText;
                        if (socStart != null && socEnd != null) {
                            socText = Math.round(socStart.doubleValue()) + " % → " + Math.round(socEnd.doubleValue()) + " %";
                        } else {
                            socText = null;
                        }
                        // A manual record is labelled as manual even if it is also marked
                        // observed; only observed, non-manual charges show their duration.
                        String howText = manual
                                ? "добавлена вручную"
                                : !observed
                                ? "шла при выключенной машине"
                                : TextFormats.formatDuration(end - start);
                        // Average power only for charges watched live for more than five minutes
                        Double power;
                        // The duration in milliseconds divided by 3,600,000 gives hours, so 10 kWh
                        // over 7,200,000 ms gives 10 / 2.0 = 5.0 kW.
                        if (observed && end - start > 300000L) {
                            power = ch.kwh / ((end - start) / 3.6E06);
                        } else {
                            power = null;
                        }
                        // Manual records never show a power, even when they are marked observed
                        // and last longer than five minutes.
                        if (manual) {
                            power = null;
                        }
                        String powerText = power != null ? TextFormats.formatDecimal(power.doubleValue(), 1).concat(" кВт") : null;
                        // listOfNotNull drops the missing parts, so a charge with no SOC pair and
                        // no power gets only the howText as its subtitle.
                        String subtitle = CollectionUtils.joinToString(ArrayUtil.listOfNotNull(new String[]{socText, howText, powerText}), "  ·  ", null, null, 62);
                        Double cost = ch.cost;
                        addRow(card2, formatTripLine, subtitle, cost != null ? TextFormats.formatMoney(cost.doubleValue()) : null, new JournalTask(this, ch, 0));
                    }
                }
                return;
            }
            case 2: {
                // The stored period defaults to 1, the month range; the same key is read here and,
                // through PeriodCheckListener, changed by the segmented control.
                int period = getSharedPreferences("journal", 0).getInt("summary_period", 1);
                LayoutInflater layoutInflater = this.inflater;
                if (layoutInflater == null) {
                    Checks.throwUninitialized("inflater");
                    throw null;
                }
                LinearLayout bodyLayout = this.body;
                if (bodyLayout == null) {
                    Checks.throwUninitialized("body");
                    throw null;
                }
                View inflate = layoutInflater.inflate(R.layout.journal_period_seg, bodyLayout, false);
                RadioGroup radioGroup = (RadioGroup) inflate;
                // coerceIn keeps the radio index within 0 to 3, so a stored value out of range
                // still checks one of the four buttons.
                radioGroup.check(((Number) ArrayUtils.asList(new Integer[]{R.id.pWeek, R.id.pMonth, R.id.pYear, R.id.pAll}).get(Checks.coerceIn(period, 0, 3))).intValue());
                radioGroup.setOnCheckedChangeListener(new PeriodCheckListener(this, 1));
                LinearLayout linearLayout2 = this.body;
                if (linearLayout2 == null) {
                    Checks.throwUninitialized("body");
                    throw null;
                }
                linearLayout2.addView(radioGroup);
                long now = System.currentTimeMillis();
                // Start of the selected period: week, month, year or everything
                long startMs;
                // This uses the raw stored value: 3 or more means all records from time zero, 0 is
                // seven days, 1 is one calendar month, and any other value, 2 included, is one
                // year back from now.
                if (period >= 3) {
                    startMs = 0L;
                } else {
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(now);
                    if (period == 0) {
                        calendar.add(Calendar.DAY_OF_YEAR, -7);
                    } else if (period == 1) {
                        calendar.add(Calendar.MONTH, -1);
                    } else {
                        calendar.add(Calendar.YEAR, -1);
                    }
                    startMs = calendar.getTimeInMillis();
                }
                List periodTrips = new ArrayList();
                for (Object element : this.trips) {
                    // The comparison is inclusive, so a record that starts exactly at the period
                    // start is counted.
                    if (((TripRecord2) element).startMs >= startMs) {
                        periodTrips.add(element);
                    }
                }
                List periodCharges = new ArrayList();
                for (Object element : this.charges) {
                    if (((TripRecord) element).startMs >= startMs) {
                        periodCharges.add(element);
                    }
                }
                int tripsCount = periodTrips.size();
                double km = 0.0d;
                for (Object element : periodTrips) {
                    km += ((TripRecord2) element).km;
                }
                double kwh = 0.0d;
                for (Object element : periodTrips) {
                    Double d3 = ((TripRecord2) element).kwhSpent;
                    // Trips without a kWh, liters or cost value add zero to the totals rather than
                    // being skipped from the trip count.
                    kwh += d3 != null ? d3.doubleValue() : 0.0d;
                }
                double liters = 0.0d;
                for (Object element : periodTrips) {
                    Double d4 = ((TripRecord2) element).liters;
                    liters += d4 != null ? d4.doubleValue() : 0.0d;
                }
                double spent = 0.0d;
                for (Object element : periodTrips) {
                    Double d5 = ((TripRecord2) element).getTotalCost();
                    spent += d5 != null ? d5.doubleValue() : 0.0d;
                }
                int chargesCount = periodCharges.size();
                double chargedKwh = 0.0d;
                for (Object element : periodCharges) {
                    chargedKwh += ((TripRecord) element).kwh;
                }
                double chargeCost = 0.0d;
                for (Object element : periodCharges) {
                    Double d6 = ((TripRecord) element).cost;
                    chargeCost += d6 != null ? d6.doubleValue() : 0.0d;
                }
                addSection("Поездки");
                LinearLayout card3 = addCard();
                addDriveRow(card3, "Поездок", String.valueOf(tripsCount));
                addDriveRow(card3, "Пробег", TextFormats.formatDistance(km));
                String kwhText = TextFormats.formatDecimal(kwh, 1);
                // The rate is shown only with at least 1 km and some energy, e.g. 15 kWh over 100
                // km gives 15 / 100 × 100 = 15.0 per 100 km; below 1 km the row shows only the
                // total.
                Double per100Electric = km >= 1.0d && kwh > 0.0d ? kwh / km * 100.0d : null;
                addDriveRow(card3, "Электричество", Format.concat(kwhText, " кВт·ч", per100Electric != null ? Strings.concat("  ·  ", TextFormats.formatDecimal(per100Electric.doubleValue(), 1), "/100 км") : ""));
                // The fuel row is hidden unless at least 0.01 l was used in the period, so purely
                // electric periods show no petrol line.
                if (liters >= 0.01d) {
                    String litersText = TextFormats.formatDecimal(liters, 1);
                    Double per100Fuel = km >= 1.0d && liters > 0.0d ? liters / km * 100.0d : null;
                    addDriveRow(card3, "Бензин", Format.concat(litersText, " л", per100Fuel != null ? Strings.concat("  ·  ", TextFormats.formatDecimal(per100Fuel.doubleValue(), 1), "/100 км") : ""));
                }
                if (spent > 0.0d) {
                    addDriveRow(card3, "Стоимость поездок", TextFormats.formatMoney(spent));
                }
                // For example, a cost of 500 over 250 km gives 500 / 250 × 100 = 200 per 100 km;
                // this row is skipped when there is no cost or less than 1 km.
                Double per100 = km >= 1.0d && spent > 0.0d ? spent / km * 100.0d : null;
                if (per100 != null) {
                    addDriveRow(card3, "Стоимость 100 км", TextFormats.formatMoney(per100.doubleValue()));
                }
                addSection("Зарядки");
                LinearLayout card4 = addCard();
                addDriveRow(card4, "Зарядок", String.valueOf(chargesCount));
                addDriveRow(card4, "Залито в батарею", TextFormats.formatDecimal(chargedKwh, 1).concat(" кВт·ч"));
                if (chargeCost > 0.0d) {
                    addDriveRow(card4, "Стоимость зарядок", TextFormats.formatMoney(chargeCost));
                }
                addSection("Цены");
                // Each price row opens a PriceEditAction built on the same Prices instance; AC, DC
                // and fuel prices show as "not set" until they are positive.
                Prices prices = LicenseManager.loadTripStats(this);
                LinearLayout card5 = addCard();
                addRow(card5, "Домашняя зарядка (AC)", null, formatPrice(prices.acPerKwh, "₽/кВт·ч"), new PriceEditAction(this, prices, 0));
                addRow(card5, "Быстрая зарядка (DC)", null, formatPrice(prices.dcPerKwh, "₽/кВт·ч"), new PriceEditAction(this, prices, 1));
                addRow(card5, "Бензин", null, formatPrice(prices.fuelPerLiter, "₽/л"), new PriceEditAction(this, prices, 2));
                addRow(card5, "Потери при зарядке", "Из сети берётся больше, чем попадает в батарею", Math.round(prices.chargeLossPercent) + " %", new PriceEditAction(this, prices, 3));
                // The capacity is stored as a float under "battery_kwh"; zero or less, including a
                // missing key, shows as "не задана" ("not set").
                float kwh2 = getApplicationContext().getSharedPreferences("journal", 0).getFloat("battery_kwh", 0.0f);
                Double batteryKwh = kwh2 > 0.0f ? Double.valueOf(kwh2) : null;
                addRow(card5, "Паспортная ёмкость батареи", "Для зарядок, если машина не отдаёт остаток в кВт·ч (Qin Plus DM-i: 8,3 или 18,3); считается × здоровье батареи", batteryKwh != null ? TextFormats.formatDecimal(batteryKwh.doubleValue(), 1).concat(" кВт·ч") : "не задана", new GuardTask(this, 15, batteryKwh));
                addRow(card5, "Пересчитать стоимость по этим ценам", "Все записи, кроме стоимости, введённой вручную", null, new JournalAction(this, 1));
                addHint("Стоимость поездки - энергия из батареи по цене домашней зарядки с учётом потерь, плюс бензин. Новые записи считаются по текущим ценам; после смены цен старые можно пересчитать кнопкой выше.");
                return;
            }
            default: {
                // Also taken for any tab value other than 1 or 2, matching the tab selection in
                // onCreate.
                if (this.trips.isEmpty()) {
                    addHint("Поездок пока нет. Журнал ведётся сам, пока работает голосовое управление: поездка появляется здесь, когда машина постоит после неё 30 минут. Короткие остановки внутри поездки (магазин, светофор) - та же поездка.");
                    return;
                }
                // Groups trips by the formatted day of their start time in TextFormats.locale,
                // keeping the first-seen order of days in trips.
                Map result2 = new LinkedHashMap();
                for (Object element : this.trips) {
                    TripRecord2 tripRecord22 = (TripRecord2) element;
                    String day = new SimpleDateFormat("d MMMM, EEEE", TextFormats.locale).format(new Date(tripRecord22.startMs));
                    Object group = result2.get(day);
                    if (group == null) {
                        group = new ArrayList();
                        result2.put(day, group);
                    }
                    ((List) group).add(tripRecord22);
                }
                for (Map.Entry entry3 : (Set<Map.Entry>) result2.entrySet()) {
                    String label2 = (String) entry3.getKey();
                    List dayTrips = (List) entry3.getValue();
                    if (label2.length() > 0) {
                        String upperCase2 = String.valueOf(label2.charAt(0)).toUpperCase(Locale.ROOT);
                        label2 = upperCase2 + label2.substring(1);
                    }
                    List list2 = new ArrayList();
                    for (Object element : dayTrips) {
                        Double d8 = ((TripRecord2) element).kwhSpent;
                        if (d8 != null) {
                            list2.add(d8);
                        }
                    }
                    if (list2.isEmpty()) {
                        list2 = null;
                    }
                    Double kwhSpent = list2 != null ? CollectionUtils.sum(list2) : null;
                    List litersList = new ArrayList();
                    for (Object element : dayTrips) {
                        Double d9 = ((TripRecord2) element).liters;
                        if (d9 != null) {
                            litersList.add(d9);
                        }
                    }
                    // Unlike kWh and cost, liters are summed even when none are present; the total
                    // of 0 then falls below 0.01 and the liters part is left out of the day
                    // header.
                    double liters2 = CollectionUtils.sum(litersList);
                    Double liters3 = liters2 >= 0.01d ? liters2 : null;
                    List list3 = new ArrayList();
                    for (Object element : dayTrips) {
                        Double d10 = ((TripRecord2) element).getTotalCost();
                        if (d10 != null) {
                            list3.add(d10);
                        }
                    }
                    if (list3.isEmpty()) {
                        list3 = null;
                    }
                    Double dayCost = list3 != null ? CollectionUtils.sum(list3) : null;
                    double dayKm = 0.0d;
                    for (Object element : dayTrips) {
                        dayKm += ((TripRecord2) element).km;
                    }
                    // The distance is always in the header; kWh and cost appear only if at least
                    // one trip that day has a value, and liters only if the day's total reaches
                    // 0.01.
                    String header = label2 + "  ·  " + CollectionUtils.joinToString(ArrayUtil.listOfNotNull(new String[]{
                            TextFormats.formatDistance(dayKm),
                            kwhSpent != null ? TextFormats.formatDecimal(kwhSpent.doubleValue(), 1).concat(" кВт·ч") : null,
                            liters3 != null ? TextFormats.formatDecimal(liters3.doubleValue(), 2).concat(" л") : null,
                            dayCost != null ? TextFormats.formatMoney(dayCost.doubleValue()) : null}), "  ·  ", null, null, 62);
                    addSection(header);
                    LinearLayout card6 = addCard();
                    for (Object element : dayTrips) {
                        TripRecord2 t = (TripRecord2) element;
                        String formatRange = TextFormats.formatRange(t);
                        Double tripLiters = t.liters;
                        double tripKm = t.km;
                        Double tripKwh = t.kwhSpent;
                        String energyText;
                        if (tripKwh != null) {
                            // The per-100 km figure needs at least 1 km, e.g. 2.4 kWh over 12 km
                            // gives 20.0/100; shorter trips show only the kWh.
                            Double per100Kwh = tripKm >= 1.0d ? tripKwh / tripKm * 100.0d : null;
                            energyText = TextFormats.formatDecimal(tripKwh.doubleValue(), 1).concat(" кВт·ч")
                                    .concat(per100Kwh != null ? Strings.concat(" (", TextFormats.formatDecimal(per100Kwh.doubleValue(), 1), "/100)") : "");
                        } else {
                            energyText = null;
                        }
                        String fuel;
                        if (tripLiters != null && tripLiters.doubleValue() >= 0.01d) {
                            Double per100Liters = tripKm >= 1.0d ? tripLiters / tripKm * 100.0d : null;
                            // Per-100 km fuel figures below 0.05 are dropped, e.g. 0.02 l over 50
                            // km gives 0.04 and shows only "0,02 л"-style liters, while 0.03 l
                            // over 1 km gives 3.0/100 and is shown.
                            if (per100Liters != null && !(per100Liters.doubleValue() >= 0.05d)) {
                                per100Liters = null;
                            }
                            fuel = TextFormats.formatDecimal(tripLiters.doubleValue(), 2).concat(" л")
                                    .concat(per100Liters != null ? Strings.concat(" (", TextFormats.formatDecimal(per100Liters.doubleValue(), 1), "/100)") : "");
                        } else {
                            fuel = null;
                        }
                        // The duration is always present, so the subtitle is never empty even when
                        // a trip has no energy or fuel data.
                        String subtitle = CollectionUtils.joinToString(ArrayUtil.listOfNotNull(new String[]{energyText, fuel, TextFormats.formatDuration(t.endMs - t.startMs)}), "  ·  ", null, null, 62);
                        Double totalCost = t.getTotalCost();
                        addRow(card6, formatRange, subtitle, totalCost != null ? TextFormats.formatMoney(totalCost.doubleValue()) : null, new TripActionTask(this, t, 0));
                    }
                }
                addHint("Расход - по энергии, ушедшей из батареи, и по бензину; стоимость - по ценам на вкладке «Итоги».");
                return;
            }
        }
    }

    /**
     * Inflates with attachToRoot false and then adds the view explicitly, so the header lands at
     * the end of body; an exception is raised if body or inflater is not set yet.
     */
    public final void addSection(String title) {
        LinearLayout linearLayout = this.body;
        if (linearLayout == null) {
            Checks.throwUninitialized("body");
            throw null;
        }
        LayoutInflater it = this.inflater;
        if (it == null) {
            Checks.throwUninitialized("inflater");
            throw null;
        }
        View inflate = it.inflate(R.layout.help_section, linearLayout, false);
        ((TextView) inflate).setText(title);
        linearLayout.addView(inflate);
    }

    /**
     * Returns the new card already appended to body, so rows added to it afterwards appear under
     * the section added just before.
     */
    public final LinearLayout addCard() {
        LayoutInflater layoutInflater = this.inflater;
        if (layoutInflater == null) {
            Checks.throwUninitialized("inflater");
            throw null;
        }
        LinearLayout linearLayout = this.body;
        if (linearLayout == null) {
            Checks.throwUninitialized("body");
            throw null;
        }
        View inflate = layoutInflater.inflate(R.layout.help_card, linearLayout, false);
        LinearLayout card = (LinearLayout) inflate;
        LinearLayout linearLayout2 = this.body;
        if (linearLayout2 == null) {
            Checks.throwUninitialized("body");
            throw null;
        }
        linearLayout2.addView(card);
        return card;
    }

    /**
     * Appends explanatory text at the current end of body; refreshBody uses it both for empty
     * states and for closing notes.
     */
    public final void addHint(String text) {
        LinearLayout linearLayout = this.body;
        if (linearLayout == null) {
            Checks.throwUninitialized("body");
            throw null;
        }
        LayoutInflater it = this.inflater;
        if (it == null) {
            Checks.throwUninitialized("inflater");
            throw null;
        }
        View inflate = it.inflate(R.layout.help_hint, linearLayout, false);
        ((TextView) inflate).setText(text);
        linearLayout.addView(inflate);
    }

    /**
     * Adds a label and value line to the given card rather than to body; only inflater has to be
     * set.
     */
    public final void addDriveRow(LinearLayout card, String label, String value) {
        LayoutInflater it = this.inflater;
        if (it == null) {
            Checks.throwUninitialized("inflater");
            throw null;
        }
        View inflate = it.inflate(R.layout.drive_row, card, false);
        ((TextView) inflate.findViewById(R.id.driveLabel)).setText(label);
        ((TextView) inflate.findViewById(R.id.driveValue)).setText(value);
        card.addView(inflate);
    }

    /**
     * Null subtitle or value hides that TextView rather than showing an empty gap; a tap on the
     * row is passed to onClick through RowClickListener.
     */
    public final void addRow(LinearLayout card, String title, String subtitle, String value, Supplier onClick) {
        LayoutInflater it = this.inflater;
        if (it == null) {
            Checks.throwUninitialized("inflater");
            throw null;
        }
        View inflate = it.inflate(R.layout.journal_row, card, false);
        ((TextView) inflate.findViewById(R.id.jTitle)).setText(title);
        TextView jSub = (TextView) inflate.findViewById(R.id.jSub);
        // 8 is View.GONE and 0 is View.VISIBLE, so a missing subtitle takes no space in the row.
        jSub.setVisibility(subtitle == null ? 8 : 0);
        jSub.setText(subtitle != null ? subtitle : "");
        TextView jValue = (TextView) inflate.findViewById(R.id.jValue);
        jValue.setVisibility(value == null ? 8 : 0);
        jValue.setText(value != null ? value : "");
        inflate.setOnClickListener(new RowClickListener(8, onClick));
        card.addView(inflate);
    }

    /**
     * The positive "Удалить" ("Delete") button runs onDelete wrapped in a GuardTask; the fixed
     * message warns that the record cannot be restored.
     */
    public final void confirmDelete(String title, Supplier onDelete) {
        AlertDialogBuilder dialog = new AlertDialogBuilder(this);
        dialog.title = title;
        dialog.message = "Запись удалится из журнала без возможности вернуть.";
        GuardTask deleteAction = new GuardTask(onDelete, 14, this);
        dialog.positiveText = "Удалить";
        dialog.positiveAction = deleteAction;
        dialog.show();
    }

    /**
     * 8194 is the number input class with the decimal flag, so the keyboard allows fractional
     * values; the minimum height is 48 dp converted to pixels, e.g. 96 px at density 2.0.
     */
    public final EditText createEditField(String hint) {
        EditText field = new EditText(this, null, 0, R.style.Byd_Field);
        field.setInputType(8194);
        field.setHint(hint);
        field.setMinHeight((int) (48.0f * getResources().getDisplayMetrics().density));
        return field;
    }

    /**
     * The doubles are narrowed to floats under "ac", "dc", "fuel" and "loss"; apply writes them
     * asynchronously, and the redraw right after shows the new values in the prices card.
     */
    public final void savePrices(Prices prices) {
        getApplicationContext().getSharedPreferences("journal", 0).edit().putFloat("ac", (float) prices.acPerKwh).putFloat("dc", (float) prices.dcPerKwh).putFloat("fuel", (float) prices.fuelPerLiter).putFloat("loss", (float) prices.chargeLossPercent).apply();
        refreshBody();
    }

    /**
     * A null initial leaves the field empty with the hint "число" ("number"); 17 is
     * Gravity.CENTER, which centres the text.
     */
    public final void showNumberDialog(String title, Double initial, Invokable onSave) {
        EditText field = createEditField("число");
        field.setGravity(17);
        if (initial != null) {
            double doubleValue = initial.doubleValue();
            // For example, if the two-decimal text is "18,30" the field shows "18,3", and "8,00"
            // becomes "8," and then "8".
            String text = TextFormats.formatDecimal(doubleValue, 2);
            // Drop trailing zeros and a dangling decimal comma
            field.setText(StringUtils.trimEnd(StringUtils.trimEnd(text, '0'), ','));
            // Places the cursor after the prefilled number, so typing continues from its end.
            field.setSelection(field.getText().length());
        }
        AlertDialogBuilder dialog = new AlertDialogBuilder(this);
        dialog.title = title;
        dialog.contentView = field;
        // NumberSaveAction gets the field itself, so the value is read from it when "Сохранить"
        // ("Save") is pressed, not when the dialog is built.
        NumberSaveAction saveAction = new NumberSaveAction(field, onSave);
        dialog.positiveText = "Сохранить";
        dialog.positiveAction = saveAction;
        dialog.show();
    }
}
