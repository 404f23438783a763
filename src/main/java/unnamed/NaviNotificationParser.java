package unnamed;

import android.app.Notification;
import android.content.Context;
import android.graphics.drawable.Icon;
import android.os.Bundle;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the maneuver from a navigator's ongoing guidance notification. The title carries the
 * distance to the maneuver ("300 м", "1,2 км"), the text the next road, and the sub text the
 * remaining route ("12 км · 1 ч 5 мин"). The maneuver code comes from the words of the small
 * icon's resource name (read through the navigator's package context) and of the texts; the codes
 * are those of the screen reader: 2 left, 3 right, 4/5 slight left/right, 6/7 sharp left/right,
 * 8/19 U-turn left/right, 9 straight, 10 waypoint, 11 roundabout, 12 roundabout exit, 15 finish.
 */
public abstract class NaviNotificationParser {
    /**
     * A distance with its unit: group 1 the number, group 2 the unit.
     */
    public static final PatternHolder pattern = new PatternHolder("(\\d+(?:[.,]\\d+)?)\\s*(км|km|м|m)\\b", Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
    public static final Pattern HOURS = Pattern.compile("(\\d+)\\s*ч");
    public static final Pattern MINUTES = Pattern.compile("(\\d+)\\s*мин");

    public static NaviNotificationInfo parse(Notification notification, Context packageContext) {
        Bundle extras = notification.extras;
        String title = text(extras, Notification.EXTRA_TITLE);
        String road = text(extras, Notification.EXTRA_TEXT);
        String sub = text(extras, Notification.EXTRA_SUB_TEXT);
        if (sub == null) {
            sub = text(extras, Notification.EXTRA_BIG_TEXT);
        }
        String iconName = iconName(notification, packageContext);
        Integer distance = title != null ? distanceMetres(title) : null;
        Integer remainDistance = sub != null ? distanceMetres(sub) : null;
        Integer remainSeconds = sub != null ? seconds(sub) : null;
        StringBuilder words = new StringBuilder();
        if (iconName != null) {
            words.append(iconName.replace('_', ' ')).append(' ');
        }
        if (title != null) {
            words.append(title);
        }
        int maneuver = classify(words.toString());
        return new NaviNotificationInfo(maneuver, distance, road, remainDistance, remainSeconds,
                iconName != null ? "notification:" + iconName : null);
    }

    private static String text(Bundle extras, String key) {
        CharSequence value = extras.getCharSequence(key);
        if (value == null) {
            return null;
        }
        String text = value.toString().replace('\u00a0', ' ').trim();
        return text.length() > 0 ? text : null;
    }

    /**
     * The resource name of the small icon in the navigator's own resources, or null.
     */
    private static String iconName(Notification notification, Context packageContext) {
        if (packageContext == null) {
            return null;
        }
        try {
            Icon icon = notification.getSmallIcon();
            if (icon == null || icon.getType() != Icon.TYPE_RESOURCE) {
                return null;
            }
            return packageContext.getResources().getResourceEntryName(icon.getResId()).toLowerCase(Locale.ROOT);
        } catch (Throwable e) {
            return null;
        }
    }

    private static Integer distanceMetres(String text) {
        Matcher matcher = pattern.pattern.matcher(text);
        if (!matcher.find()) {
            return null;
        }
        Double number = NumberParser.parseDoubleOrNull(matcher.group(1).replace(',', '.'));
        if (number == null) {
            return null;
        }
        String unit = matcher.group(2).toLowerCase(Locale.ROOT);
        boolean km = unit.equals("км") || unit.equals("km");
        return (int) Math.round(km ? number * 1000.0d : number);
    }

    private static Integer seconds(String text) {
        String lower = text.toLowerCase(Locale.ROOT);
        Matcher hours = HOURS.matcher(lower);
        Matcher minutes = MINUTES.matcher(lower);
        Integer h = hours.find() ? NumberParsing.parseInt(hours.group(1)) : null;
        Integer m = minutes.find() ? NumberParsing.parseInt(minutes.group(1)) : null;
        if (h == null && m == null) {
            return null;
        }
        return (h != null ? h : 0) * 3600 + (m != null ? m : 0) * 60;
    }

    /**
     * The maneuver code for the words of an icon name and a title, in Russian or English.
     */
    private static int classify(String words) {
        String lower = words.toLowerCase(Locale.ROOT).replace('ё', 'е');
        boolean left = lower.contains("лев") || lower.contains("налево") || lower.contains("left");
        boolean right = lower.contains("прав") || lower.contains("направо") || lower.contains("right");
        boolean rightOnly = right && !left;
        if (lower.contains("разворот") || lower.contains("развернит") || lower.contains("uturn") || lower.contains("u turn")) {
            return rightOnly ? 19 : 8;
        }
        if (lower.contains("кольц") || lower.contains("кругов") || lower.contains("roundabout")) {
            return lower.contains("съезд") || lower.contains("выезд") || lower.contains("exit") ? 12 : 11;
        }
        if (lower.contains("финиш") || lower.contains("прибыт") || lower.contains("finish") || lower.contains("destination")) {
            return 15;
        }
        if (lower.contains("промежуточн") || lower.contains("waypoint")) {
            return 10;
        }
        if (lower.contains("резко") || lower.contains("sharp") || lower.contains("hard")) {
            return rightOnly ? 7 : 6;
        }
        if (lower.contains("плавно") || lower.contains("держит") || lower.contains("slight") || lower.contains("keep")) {
            return rightOnly ? 5 : 4;
        }
        if (rightOnly) {
            return 3;
        }
        if (left && !right) {
            return 2;
        }
        if (lower.contains("прямо") || lower.contains("straight") || lower.contains("forward")) {
            return 9;
        }
        return 0;
    }
}
