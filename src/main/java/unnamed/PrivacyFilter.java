/*
 * Screens package names and free text for privacy. isSensitiveApp returns true only for package
 * names that pass keyword and allow-list checks. containsPersonalData looks for phone numbers,
 * licence-plate shapes and VIN-shaped tokens using the precompiled patterns.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;

public abstract class PrivacyFilter {
    public static final Set NAVIGATION_PACKAGES = SetOperations.setOf(new String[]{"ru.yandex.yandexnavi", "ru.yandex.yandexmaps", "ru.dublgis.dgismobile", "com.google.android.apps.maps", "com.autonavi.amapauto", "com.autonavi.minimap", "com.baidu.BaiduMap", "com.byd.navigation", "com.byd.launchermap"});
    /**
     * Matches 10 to 12 digits, with an optional leading plus and spaces, dashes or parentheses
     * between digits, not touching another digit or a dot. "+7 (912) 345-67-89" has 11 digits and
     * matches.
     */
    public static final PatternHolder PHONE_PATTERN = new PatternHolder("(?<![\\d.])\\+?(?:\\d[\\s\\-()]*){9,11}\\d(?![\\d.])");
    /**
     * One letter, three digits, two letters and two or three digits, with optional single spaces
     * between groups. Letters come from a fixed Cyrillic and Latin set, case-insensitive, with no
     * letter or digit on either side; "A123BC77" matches.
     */
    public static final PatternHolder PLATE_PATTERN = new PatternHolder("(?i)(?<![\\p{L}\\d])[АВЕКМНОРСТУХABEKMHOPCTYX]\\s?\\d{3}\\s?[АВЕКМНОРСТУХABEKMHOPCTYX]{2}\\s?\\d{2,3}(?![\\p{L}\\d])");
    /**
     * Any standalone 17-character run of digits and letters other than I, O and Q,
     * case-insensitive.
     */
    public static final PatternHolder VIN_PATTERN = new PatternHolder("(?i)(?<![A-Z0-9])[A-HJ-NPR-Z0-9]{17}(?![A-Z0-9])");
    public static final List CAR_PACKAGE_PREFIXES = ArrayUtils.listOf(new String[]{"com.byd.", "com.bydauto.", "com.fennerex.offline"});
    public static final Set SYSTEM_ALLOWED = SetOperations.setOf(new String[]{"com.android.launcher3", "com.byd"});
    public static final List CALL_KEYWORDS = ArrayUtils.listOf(new String[]{"call", "phone", "contact", "dial", "sms", "message", "mms", "wechat"});
    public static final List MEDIA_KEYWORDS = ArrayUtils.listOf(new String[]{"camera", "photo", "gallery", "album", "picture", "image", "avc", "cdr", "dvr", "sentry", "video", "filemanager", "browser", "wallpaper"});

    /**
     * Returns true only for a non-null name that contains none of CALL_KEYWORDS and is either
     * exactly in SYSTEM_ALLOWED or starts with a CAR_PACKAGE_PREFIXES entry. "com.byd.media" gives
     * true, "com.byd.phone" gives false because of its keyword, and "org.example" gives false.
     */
    public static boolean isSensitiveApp(String str) {
        if (str != null) {
            List list = CALL_KEYWORDS;
            if (list == null || !list.isEmpty()) {
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    if (StringUtils.contains(str, (String) it.next(), true)) {
                        return false;
                    }
                }
            }
            // An exact match in SYSTEM_ALLOWED skips the prefix check entirely.
            if (!SYSTEM_ALLOWED.contains(str)) {
                List list2 = CAR_PACKAGE_PREFIXES;
                if (list2 != null && list2.isEmpty()) {
                    return false;
                }
                Iterator it2 = list2.iterator();
                boolean matched = false;
                while (it2.hasNext()) {
                    if (StringUtil.startsWith(str, (String) it2.next(), false)) {
                        matched = true;
                        break;
                    }
                }
                if (!matched) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Null or blank text returns false before any pattern runs. The checks run phone, then plate,
     * then VIN, returning true on the first hit.
     */
    public static boolean containsPersonalData(String str) {
        if (str == null || StringUtils.isBlank(str)) {
            return false;
        }
        PatternHolder patternHolder = PHONE_PATTERN;
        patternHolder.getClass();
        // find looks for the pattern anywhere in the text, not across the whole string.
        if (patternHolder.pattern.matcher(str).find()) {
            return true;
        }
        PatternHolder patternHolder2 = PLATE_PATTERN;
        patternHolder2.getClass();
        if (patternHolder2.pattern.matcher(str).find()) {
            return true;
        }
        PatternSpec patternSpecMatcherOf = PatternHolder.findAll(VIN_PATTERN, str);
        MatchIterator matchIterator = new MatchIterator(patternSpecMatcherOf);
        while (matchIterator.hasNext()) {
            Matcher matcher = ((MatcherWrapper) matchIterator.next()).matcher;
            String strGroup = matcher.group();
            strGroup.getClass();
            // A VIN-shaped match counts only if it holds at least one digit and one letter.
            // "12345678901234567" and "ABCDEFGHJKLMNPRST" fit the pattern but are skipped, and the
            // loop moves to the next match.
            for (int i = 0; i < strGroup.length(); i++) {
                if (Character.isDigit(strGroup.charAt(i))) {
                    String strGroup2 = matcher.group();
                    strGroup2.getClass();
                    for (int i2 = 0; i2 < strGroup2.length(); i2++) {
                        if (Character.isLetter(strGroup2.charAt(i2))) {
                            return true;
                        }
                    }
                    // With a digit found but no letter, this leaves the digit scan and continues
                    // with the next match.
                    break;
                }
            }
        }
        return false;
    }
}
