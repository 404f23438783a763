package unnamed;

import android.graphics.Rect;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Translation tables of the overlay and the car messages, with the checks that decide how an
 * on-screen item is localized. Keys are the source texts (English or Chinese) as the car apps show
 * them; values are the Russian texts.
 */
public class TextLocalizer {

    /** Car messages shown in notification events, looked up first. */
    public static final Map<String, String> primaryTexts = MapUtils.mapOf(
            Tuples.to("Please fasten your seat belt", "Пристегните ремень безопасности"),
            Tuples.to("Low battery, please charge in time", "Низкий заряд батареи, зарядите автомобиль"),
            Tuples.to("Charging completed", "Зарядка завершена"));

    /** Car messages looked up when primaryTexts has no entry. */
    public static final Map<String, String> fallbackTexts = MapUtils.mapOf(
            Tuples.to("请系好安全带", "Пристегните ремень безопасности"),
            Tuples.to("充电已完成", "Зарядка завершена"));

    /**
     * Long descriptions (drive mode, vehicle pages) whose line breaks and spaces vary between
     * screens; looked up with whitespace removed (see DeviceInfoSupplier kind 1 and the overlay's
     * lookupTranslation).
     */
    public static final Map<String, String> labelsById = MapUtils.mapOf(
            Tuples.to("In SPORT mode the vehicle responds faster to the accelerator pedal and the steering becomes heavier.",
                    "В режиме SPORT автомобиль быстрее реагирует на педаль газа, а руль становится тяжелее."),
            Tuples.to("In ECO mode the vehicle limits power output to reduce energy consumption.",
                    "В режиме ECO автомобиль ограничивает мощность, чтобы снизить расход энергии."));

    /** Titles of car features. */
    public static final Map<String, String> featureTitles = MapUtils.mapOf(
            Tuples.to("Sentry Mode", "Режим охраны"),
            Tuples.to("Remote Control", "Удалённое управление"),
            Tuples.to("Fragrance", "Ароматизация"));

    /** Texts of the system UI (status bar, quick settings). */
    public static final Map<String, String> systemUiTexts = MapUtils.mapOf(
            Tuples.to("Airplane mode", "Режим полёта"),
            Tuples.to("Brightness", "Яркость"),
            Tuples.to("Do not disturb", "Не беспокоить"));

    /** Long messages per package; only keys longer than 40 characters are used (see lazyDefaultsOne). */
    public static final Map<String, Map<String, String>> messageLabels = MapUtils.mapOf(
            Tuples.to("com.byd.carsettings", MapUtils.mapOf(
                    Tuples.to("After turning on this function, the vehicle will remind you to take your phone when you leave the car.",
                            "После включения функции автомобиль напомнит взять телефон при выходе из машины."))),
            Tuples.to("com.byd.airconditioning", MapUtils.mapOf(
                    Tuples.to("The air conditioner will be turned off automatically when the vehicle is powered off.",
                            "Кондиционер выключается автоматически при выключении автомобиля."))));

    /** Short texts translated on wide screens whatever the package. */
    public static final Map<String, String> dictionary = MapUtils.mapOf(
            Tuples.to("Settings", "Настройки"),
            Tuples.to("Back", "Назад"),
            Tuples.to("OK", "ОК"));

    /** Exact texts of the overlay, after its main table. */
    public static final Map<String, String> exactTexts = MapUtils.mapOf(
            Tuples.to("Vehicle status", "Состояние автомобиля"),
            Tuples.to("Tire pressure", "Давление в шинах"));

    /** Texts starting with the key: the value replaces the key and the rest is kept. */
    public static final Map<String, String> prefixTexts = MapUtils.mapOf(
            Tuples.to("Version ", "Версия "),
            Tuples.to("Remaining ", "Осталось "));

    /** Pattern and replacement ($1 for the first group), tried last. */
    public static final List<AppEntry> textRules = java.util.Arrays.asList(
            new AppEntry(new PatternHolder("(\\d+)\\s*min"), "$1 мин"),
            new AppEntry(new PatternHolder("(\\d+)\\s*days"), "$1 дн."));

    /** Texts of dense rows, drawn at a third of the row height instead of 60%. */
    public static final Set<String> compactTexts = SetOperations.setOf("ON", "OFF");

    /** Vehicle page (com.byd.mycar) texts not in the other tables. */
    public static final Map<String, String> extraTexts = MapUtils.mapOf(
            Tuples.to("Maintenance reminder", "Напоминание о ТО"));

    /** Texts drawn bold. */
    public static final Set<String> boldTexts = SetOperations.setOf("Vehicle Information", "Intelligent Reminder");

    /** Notes drawn over several lines in their own colour. */
    public static final Set<String> multiLineTexts = SetOperations.setOf(
            "Note:\nThe driver shall concentrate and shall not rely too much on this function, so as to avoid accidents. Please refer to the user's manual for details.",
            "Tips:");

    /** Notes of multiLineTexts drawn in the accent colour by day. */
    public static final Set<String> accentTexts = SetOperations.setOf("Tips:");

    /** Labels drawn in one line left of their value. */
    public static final Set<String> inlineTexts = SetOperations.setOf("Service Time", "Service Mileage");

    /** Text size corrections in px. */
    public static final Map<String, Float> textSizeOffsets = MapUtils.mapOf(
            Tuples.to("Vehicle Information", Float.valueOf(2.0f)));

    /** Letter spacing steps (0.55 of the text size each). */
    public static final Map<String, Integer> extraSpacing = MapUtils.mapOf(
            Tuples.to("SOC Target", Integer.valueOf(1)));

    /**
     * Package aliases: an item of the key package is handled by the rules and timeouts of the
     * value package.
     */
    public static final Map<String, String> colorMap = MapUtils.mapOf(
            Tuples.to("com.byd.yunnian.service", "com.byd.yunnian"),
            Tuples.to("com.byd.drivemode.service", "com.byd.drivemode"));

    /** Packages whose items are drawn as styled layout items on wide screens. */
    public static final Set<String> styledPackages = SetOperations.setOf(
            "com.byd.carsettings", "com.byd.airconditioning", "com.byd.yunnian");

    /** View id names of launcher titles. */
    public static final Set<String> launcherTitleIds = SetOperations.setOf("folder_name", "title");

    /** Airconditioning view ids drawn as segments that show the selected state. */
    public static final Set<String> airconditioningKeys = SetOperations.setOf(
            "ac_mode_economy_text", "ac_mode_comfort_text");

    /** messageLabels with keys normalized by normalizeText, built on first use. */
    public static final java.util.function.Supplier<Object> lazyDefaultsOne =
            new SafeLazy(new DeviceInfoSupplier(2))::getValue;

    /**
     * Non-breaking spaces become spaces, CRLF becomes LF, blanks around line breaks are dropped and
     * the ends are trimmed, so texts read from different views compare equal.
     */
    public static String normalizeText(String text) {
        String unified = text.replace('\u00a0', ' ').replace("\r\n", "\n");
        return unified.replaceAll("[ \\t]*\\n[ \\t]*", "\n").trim();
    }

    /** All whitespace (non-breaking spaces included) removed, for keys of long texts. */
    public static String normalizeKey(String text) {
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (!Character.isWhitespace(c) && c != '\u00a0') {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    public static Set<String> getAirconditioningKeys() {
        return airconditioningKeys;
    }

    /** Packages handled as styled layout items on wide screens. */
    public static Set<String> ignored() {
        return styledPackages;
    }

    /** Nodes of vendor (non-BYD) apps such as the Huawei map. */
    public static boolean isVendorNode(TranslationHit hit) {
        return hit.pkg.startsWith("com.huawei.");
    }

    /**
     * A settings row with an icon before its text: the row's label bounds start at least 40 px left
     * of the text.
     */
    public static boolean hasLeadingIcon(TranslationHit hit) {
        Rect box = hit.box;
        return box != null && hit.rect.left - box.left >= 40;
    }

    public static boolean isLauncherTitle(TranslationHit hit) {
        return hit.pkg.equals("com.android.launcher3") && launcherTitleIds.contains(hit.viewId);
    }

    public static boolean isKnownText(String text) {
        return dictionary.containsKey(text) || featureTitles.containsKey(text);
    }

    /** The checked state of a checkable item; null when the item is not checkable. */
    public static Boolean resolveToggleState(TranslationHit hit) {
        return hit.checkable ? Boolean.valueOf(hit.checked) : null;
    }

    /**
     * The package's long message, then the general dictionary; an item of a selected row may also
     * be a feature title.
     */
    public static String getLocalizedText(TranslationHit hit, boolean selected) {
        String key = normalizeText(hit.text);
        Map<String, String> byPackage = messageLabels.get(hit.pkg);
        String found = byPackage != null ? byPackage.get(key) : null;
        if (found == null) {
            found = dictionary.get(key);
        }
        if (found == null && selected) {
            // Entries of a selected row are short segment labels, often feature names.
            found = featureTitles.get(key);
        }
        return found;
    }

    /**
     * Drops items with empty bounds and repeats of one text at the same bounds in one package
     * (the same node reported through several windows); the order is kept.
     */
    public static List adjustNodes(List items) {
        ArrayList result = new ArrayList(items.size());
        HashSet<String> seen = new HashSet<>();
        for (Object element : items) {
            TranslationHit hit = (TranslationHit) element;
            Rect rect = hit.rect;
            if (rect.isEmpty()) {
                continue;
            }
            if (seen.add(hit.pkg + "|" + hit.text + "|" + rect.toShortString())) {
                result.add(hit);
            }
        }
        return result;
    }
}
