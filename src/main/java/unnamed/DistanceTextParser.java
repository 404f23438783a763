/*
 * Turns a distance label from navigation text into whole meters, and holds shared fields for that
 * text. parseDistance lowercases the text, turns non-breaking spaces into plain ones and trims it.
 * It then takes the first number, with a comma or a dot as the decimal mark, and scales it by the
 * unit letters found anywhere in the text. getTrimmedValue pulls a non-blank, trimmed string out
 * of a map of entries keyed by name.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Парсинг текста с расстоянием
 */
public abstract class DistanceTextParser {

    public static final Set<String> monitoredViewIds = SetOperations.setOf(new String[]{"image_maneuverballoon_maneuver", "text_maneuverballoon_distance", "text_maneuverballoon_metrics", "text_nextstreet", "text_speedlimit", "textview_eta_distance", "textview_eta_time"});

    public static long lastTimestamp;
    public static int lastValue;
    public static String lastText = "";

    /**
     * Returns null when the key is missing, when the entry's first value is null, or when the text
     * is blank after trimming.
     */
    public static final String getTrimmedValue(LinkedHashMap linkedHashMap, String str) {
        AppEntry entry = (AppEntry) linkedHashMap.get(str);
        if (entry != null) {
            String text = (String) entry.first;
            if (text != null) {
                String trimmed = StringUtils.trim(text).toString();
                if (trimmed != null && trimmed.length() > 0) {
                    return trimmed;
                }
            }
        }
        return null;
    }

    /**
     * Извлекает расстояние в метрах из текста вида «1,5 км» или «300 м».
     */
    public static Integer parseDistance(String text) {
        String lowerCase = text.toLowerCase(Locale.ROOT);
        String normalized = lowerCase.replace('\u00a0', ' ');
        String trimmed = StringUtils.trim(normalized).toString();
        // Group 1 captures digits with at most one fractional part, so "1,5 км" yields "1,5" and
        // "v2.10.3" yields "2.10".
        Pattern pattern = Pattern.compile("(\\d+(?:[.,]\\d+)?)");
        Matcher matcher = pattern.matcher(trimmed);
        RegexMatch match = SharedHelpers.findMatch(matcher, 0, trimmed);
        if (match != null) {
            String number = (String) ((MatchOrReversedList) match.groupValues()).get(1);
            if (number != null) {
                Double value = NumberParser.parseDoubleOrNull(number.replace(',', '.'));
                if (value != null) {
                    double doubleValue = value;
                    // Kilometers are checked before meters because "км" contains "м" and "km"
                    // contains "m". For example, "1,5 км" gives 1.5, and 1.5 × 1000 rounds to
                    // 1500.
                    if (StringUtils.contains(trimmed, "км", false) || StringUtils.contains(trimmed, "km", false)) {
                        return (int) Math.round(doubleValue * 1000.0);
                    }
                    // Any remaining text with "м" or "m" is taken as meters, rounded to the
                    // nearest whole meter: "300 м" gives 300 and "12.6 m" gives 13.
                    if (StringUtils.contains(trimmed, "м", false) || StringUtils.contains(trimmed, "m", false)) {
                        return (int) Math.round(doubleValue);
                    }
                }
            }
        }
        // A label with no number, or a number with no unit letter such as "300", yields null.
        return null;
    }
}
