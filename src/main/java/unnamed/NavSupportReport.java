/*
 * Builds a Russian-language diagnostic text about navigation support, one labelled line per check.
 * The sections cover the data source, dashboard card adapters and HUD. When a bound vehicle client
 * is supplied, it adds firmware features, cluster displays, projection signals and services. The
 * checks read installed packages, secure settings, the shared snapshot from StateCache, and
 * queries run through ShizukuVehicleClient. isPackageInstalled underlies every package check. The
 * text is returned even when saving it fails.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import com.fennerex.offline.nav.YandexNaviListener;
import com.fennerex.offline.vehicle.IVehicleTester;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Сборка текстового отчёта «проверка поддержки» навигации. Отчёт также
 * сохраняется в файл nav_support.txt.
 */
public abstract class NavSupportReport {

    /**
     * Navigation instrument feature keys. They are probed first, in this order, in the firmware
     * section.
     */
    public static final List<String> naviInstrumentKeys = ArrayUtils.listOf(new String[]{
            "Instrument.INSTRUMENT_SEND_NAVI_STATUS_SET",
            "Instrument.INSTRUMENT_GUIDE_INFO_SIMPLE_SET",
            "Instrument.INSTRUMENT_FRONT_CROSSING_DISTANCE_SET",
            "Instrument.INSTRUMENT_TARGET_NEXT_PATHNAME_INFO_SET",
            "Instrument.INSTRUMENT_NAVI_TRIP_INFO_MILEAGE_SET"
    });

    /**
     * HUD-related keys, probed right after the instrument keys.
     */
    public static final List<String> hudSettingKeys = ArrayUtils.listOf(new String[]{
            "Setting.SET_HUD_SWITCH_SET",
            "Setting.SET_HUD_SWITCH_STATUS_FEEDBACK",
            "Instrument.INSTRUMENT_HUD_NAVIGATION_MAP_SET",
            "Setting.SET_NAVI_SCREEN_STATUS_SET"
    });

    public static String buildNavSupportReport(ShizukuVehicleClient vehicleClient, Context context) {
        PackageManager packageManager = context.getPackageManager();
        StringBuilder stringBuilder = new StringBuilder();

        String entry = "Проверка поддержки: " + new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date());
        stringBuilder.append(entry);
        stringBuilder.append('\n');
        StringBuilder sb = stringBuilder.append("Платформа: " + CollectionUtils.joinToString((Set) AdbPermissions.platforms.getValue(), "+", null, null, 62)
                + ", продукт " + Build.PRODUCT + ", Android " + Build.VERSION.RELEASE);
        sb.append("\n\n== Источник данных ==\n");

        // Keeps the first installed package in NaviPackages.packageNames order. next stays null
        // when none is installed, which prints "не найден".
        Iterator it = NaviPackages.packageNames.iterator();
        Object next = null;
        do {
            if (!it.hasNext()) {
                break;
            }
            Object candidate = it.next();
            if (isPackageInstalled(packageManager, (String) candidate)) {
                next = candidate;
                break;
            }
        } while (true);


        entry = "Яндекс Навигатор: " + (next == null ? "не найден" : next);
        stringBuilder.append(entry);
        stringBuilder.append('\n');

        boolean connected = YandexNaviListener.connected;
        entry = "выдан";
        // A connected listener counts as granted without reading settings. Otherwise this app's
        // package name must appear in the secure setting enabled_notification_listeners, and a
        // missing setting counts as not granted.
        if (!YandexNaviListener.connected) {
            String string = Settings.Secure.getString(context.getContentResolver(), "enabled_notification_listeners");
            boolean granted;
            if (string == null) {
                granted = false;
            } else {
                String packageName = context.getPackageName();
                // Forces a NullPointerException here if the package name were null.
                packageName.getClass();
                granted = StringUtils.contains(string, packageName, false);
            }
            if (!granted) {
                entry = "НЕ выдан (нажмите «Настроить автоматически» или выдайте вручную)";
            }
        }
        entry = "Доступ к уведомлениям: ".concat(entry);
        stringBuilder.append(entry);
        stringBuilder.append('\n');

        StateCache NavSnapShot = StateCache.INSTANCE;
        NavSnapshot navSnapshot = StateCache.current();
        String manv;
        // Maps the snapshot's icon code to a manoeuvre name. Codes 15 and 19 are checked first, 2
        // to 12 go through the switch, and any other code prints a dash. For example, icon 19 and
        // icon 8 both give "разворот". Distance is printed in metres, followed by the road name.
        if (navSnapshot.active) {
            int i = navSnapshot.icon;
            if (i == 15) {
                manv = "финиш";
            } else {
                if (i != 19) {
                    switch (i) {
                        case 2:
                            manv = "налево";
                            break;
                        case 3:
                            manv = "направо";
                            break;
                        case 4:
                            manv = "плавно налево";
                            break;
                        case 5:
                            manv = "плавно направо";
                            break;
                        case 6:
                            manv = "резко налево";
                            break;
                        case 7:
                            manv = "резко направо";
                            break;
                        case 8:
                            manv = "разворот";
                            break;
                        case 9:
                            manv = "прямо";
                            break;
                        case 10:
                            manv = "точка маршрута";
                            break;
                        case 11:
                            manv = "въезд на кольцо";
                            break;
                        case 12:
                            manv = "съезд с кольца";
                            break;
                        default:
                            manv = "—";
                            break;
                    }
                } else {
                    manv = "разворот";
                }
            }
            entry = "да, манёвр " + manv + ", " + navSnapshot.distanceM + " м, " + navSnapshot.road;
        } else {
            entry = "нет";
        }
        entry = "Идёт ведение по маршруту: ".concat(entry);
        // No newline is appended here because the next header starts with its own blank line.
        stringBuilder.append(entry);

        stringBuilder.append("\n\n== Карточка на приборке ==\n");

        // Both adapters are detected only by whether the package is installed.
        stringBuilder.append("Адаптер com.example.amapservice: ".concat(isPackageInstalled(packageManager, "com.example.amapservice") ? "есть" : "нет"));
        stringBuilder.append('\n');
        stringBuilder.append("Адаптер com.byd.amapservice: ".concat(isPackageInstalled(packageManager, "com.byd.amapservice") ? "есть" : "нет"));
        stringBuilder.append('\n');

        stringBuilder.append("\n== HUD ==\n");
        stringBuilder.append("Шлюз SOME/IP (com.ts.car.someip.service): ".concat(!SomeIpClient.isServiceInstalled(context) ? "НЕТ - вывод на HUD на этой машине недоступен" : "есть"));
        stringBuilder.append('\n');
        String versionName = null;
        // Any failure, including a missing package, leaves versionName null. The line then reads
        // "нет", which also happens if the package reports no version name.
        try {
            String field = packageManager.getPackageInfo("com.byd.launchermap", 0).versionName;
            versionName = field;
        } catch (Throwable e) {
        }
        stringBuilder.append("Заводская карта com.byd.launchermap (источник карты на HUD): ".concat(versionName != null ? "есть, версия ".concat(versionName) : "нет"));
        stringBuilder.append("\n\n");
        
        StringBuilder replace;
        String invoke;
        // Every remaining check needs a bound client. Without one, a single explanatory line
        // replaces the whole section.
        if (vehicleClient != null && vehicleClient.isBound()) {
            stringBuilder.append("== Функции прошивки (есть ли на этой машине) ==\n");
            // Instrument keys come first, then HUD keys, each printed on its own line.
            Iterator it2 = CollectionUtils.plus(naviInstrumentKeys, hudSettingKeys).iterator();
            while (it2.hasNext()) {
                String key = (String) it2.next();
                key.getClass();
                IVehicleTester iVehicleTester = vehicleClient.service;
                Integer number = null;
                // A missing service and the Integer.MIN_VALUE result both leave number null, so
                // the key prints as "нет". Any other value is shown as the feature's id.
                if (iVehicleTester != null) {
                    int resolveFeature = iVehicleTester.resolveFeature(key);
                    if (resolveFeature != Integer.MIN_VALUE) {
                        number = resolveFeature;
                    }
                }
                invoke = number != null ? Strings.wrap(number.intValue(), "есть (", ")") : "нет";
                stringBuilder.append(invoke + " - " + key);
                stringBuilder.append('\n');
            }
            // readFeature's text is appended as returned, with no interpretation.
            stringBuilder.append("Состояние тумблера HUD: ".concat(vehicleClient.readFeature("Setting.SET_HUD_SWITCH_STATUS_FEEDBACK")));
            stringBuilder.append('\n');
            replace = stringBuilder;
            invoke = "Карта на HUD: есть в комплектации ";
            // No trailing newline is added; the following header supplies the blank line.
            replace.append(ViewUtil.concatFive(invoke, vehicleClient.readFeature("Instrument.INSTRUMENT_HUD_NAVIGATION_MAP_CONFIG"), ", состояние ", vehicleClient.readFeature("Instrument.INSTRUMENT_HUD_NAVIGATION_MAP_STATUS"), " (2 - включена)"));
            entry = "\n\n== Приборка как дисплей ==\n";
            stringBuilder.append(entry);

            ArrayList listDisplays = ClusterProjection.listDisplays(vehicleClient);
            // On an empty list, the note is printed and the loop below simply does nothing.
            if (listDisplays.isEmpty()) {
                StringBuilder sb2 = stringBuilder;
                String invoke2 = "Дополнительных дисплеев система не показывает.\n";
                sb2.append(invoke2);
            }
            Iterator it3 = listDisplays.iterator();
            while (it3.hasNext()) {
                DisplayInfo display = (DisplayInfo) it3.next();
                String intValue = "дисплей " + display.id + ": " + display.name;
                stringBuilder.append(intValue);
                stringBuilder.append('\n');
            }
            ClusterProjection outObj = ClusterProjection.INSTANCE;
            // A null result prints "не найдена" instead of a display id and name.
            DisplayInfo displayInfo = ClusterProjection.pickDisplay(listDisplays, null);
            if (displayInfo != null) {
                entry = "дисплей " + displayInfo.id + " (" + displayInfo.name + ")";
            } else {
                entry = "не найдена";
            }
            entry = "Приборка для проекции: ".concat(entry);
            stringBuilder.append(entry);
            stringBuilder.append('\n');

            // selectLayer is called twice with the same arguments: once for the layer text and
            // once to look up the matching signal. The signal key is shortened to what follows
            // "INSTRUMENT_", or kept whole if that prefix is absent. With no signal, str stays
            // null and is passed to concatFive as is.
            if (AdbPermissions.isDiLink51()) {
                String selectLayer = ClusterProjection.selectLayer(outObj, true, null, 6);
                CodedValue signal = ClusterProjection.signForLayer(ClusterProjection.selectLayer(outObj, true, null, 6), true);
                String str;
                if (signal != null) {
                    String signalKey = (String) signal.payload;
                    str = StringUtils.substringAfter(signalKey, "INSTRUMENT_", signalKey) + " = " + signal.code;
                } else {
                    str = null;
                }
                String concat4 = ViewUtil.concatFive("DiLink 5.1: карта выводится на слой «…", selectLayer, "», показ включается сигналом приборке (", str, "), при возврате - 0");
                stringBuilder.append(concat4);
                stringBuilder.append('\n');
            }
            // Each instrument signal is mapped through SignalReader on the bound client and joined
            // with ", ".
            if (AdbPermissions.hasProjectionSignals()) {
                SignalReader mapper = new SignalReader(vehicleClient, 0);
                entry = CollectionUtils.joinToString(ClusterProjection.instrumentSignals, ", ", null, new FunctionAdapter(5, mapper), 30);
                entry = "Сигналы показа проекции (CENTER 2 - карта на всю приборку, LEFT 1 - карточка слева): ".concat(entry);
                stringBuilder.append(entry);
                stringBuilder.append('\n');
            }
            String obj;
            // Has three states: off, on, or on with the failure text from getShiftFailure.
            if (!NavPreferences.isProjectionShiftEnabled(context)) {
                obj = "выключен";
            } else {
                String shiftFailure = ClusterProjection.getShiftFailure(context);
                obj = shiftFailure != null ? "не сработал - ".concat(shiftFailure) : "включён";
            }
            entry = ("Сдвиг карты: ".concat(obj));
            stringBuilder.append(entry);
            stringBuilder.append('\n');

            // Newlines in the shell output become spaces so the result fits on one line. It is
            // then cut to 200 characters, and blank output prints "не найдены".
            entry = vehicleClient.runShellCommand("service list | grep -E 'auto_container|AutoContainer|autoservice'").replace('\n', ' ');
            entry.getClass();
            entry = StringUtils.take(200, entry);
            entry = (StringUtils.isBlank(entry) ? "не найдены" : entry);
            entry = "Службы: " + entry;
            stringBuilder.append(entry);
            stringBuilder.append('\n');
        } else {
            entry = "Служебный компонент (Shizuku) не подключён: проверка функций прошивки и дисплеев пропущена.\n";
            stringBuilder.append(entry);
        }
        String report = stringBuilder.toString();
        // Writing the file is best effort. Any failure is swallowed, including a null storage
        // directory, and the report is still returned.
        try {
            FileUtils.writeText(new File(context.getExternalFilesDir(null), "nav_support.txt"), report);
        } catch (Throwable throwable) {
        }

        return report;
    }

    /**
     * getPackageInfo throws when the package is not installed. Every throwable is wrapped in
     * Failure, so any failed lookup counts as not installed.
     */
    public static final boolean isPackageInstalled(PackageManager manager, String str) {
        Object obj = null;
        try {
            Object obj2 = manager.getPackageInfo(str, 0);
            obj = obj2;
        } catch (Throwable w) {
            obj = new Failure(w);
        }
        boolean installed = !(obj instanceof Failure);
        return installed;
    }
}
