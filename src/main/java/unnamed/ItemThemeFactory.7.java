package unnamed;

import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextPaint;
import java.util.Set;

/**
 * Builds ItemLayoutInfo boxes, text sizes, gravities and colours for TranslationHit items, chosen
 * by geometry or by view id.
 */
public final class ItemThemeFactory {
    public static final Set drlTitles = DiagnosticsReport.singletonSet("Daytime Running Light");
    public static final Set clearDataTitles = DiagnosticsReport.singletonSet("Clear Data");
    public static final Set stateWords = SetOperations.orderedSetOf(new String[]{"Default", "Closed"});
    public static final Set levelNames = DiagnosticsReport.singletonSet("Level");
    public static final Set settingTitles = SetOperations.orderedSetOf(new String[]{"SOC Settings",
            "Navigation tone lowers media tone",
            "Adjust Lamp Height",
            "A/C AUTO Mode",
            "Remote Location"});
    /**
     * An opaque #222222.
     */
    public static final int darkTextColor = Color.argb(255, 34, 34, 34);
    public static final Set buttonIds = SetOperations.orderedSetOf(new String[]{"right_btn",
            "tvAsSubtotalsMileageButton",
            "btnVtolTimeSetup",
            "dialog_recover_btn",
            "personal_multiple_lights_real_car_preview",
            "tv_change_charge_mode",
            "lamp_open",
            "lamp_close",
            "camping_alarm_set",
            "left_btn",
            "right_btn"});
    public static final Set cardTextIds = SetOperations.orderedSetOf(new String[]{"autoModeText",
            "remoteCtrlText",
            "fragranceText",
            "autoCleanText",
            "parkingInnerCycleText",
            "tunnelInnerCycleText"});
    public static final Set menuTabIds = SetOperations.orderedSetOf(new String[]{"menu_contacts_tab",
            "menu_recent_calls_tab",
            "menu_miss_calls_tab"});
    /**
     * Matches exactly "OFF", "Off", or digits followed by "s" with at most one whitespace between,
     * such as "5s" or "30 s".
     */
    public static final PatternHolder offOrSecondsPattern = new PatternHolder("^(OFF|Off|\\d+\\s?s)$");
    public static final Set parkingButtonIds = SetOperations.orderedSetOf(new String[]{"apa_parking_space_enter_button",
            "apa_parking_space_return_button",
            "start_park_button"});
    public static final int lightGrayColor = Color.parseColor("#D4D4D4");
    public static final Set headerTitleIds;
    public static final Set hiddenKeys;
    public static final Set fileManagerIds;

    /**
     * Lays out a wrapped label over the overlap of the hit's text box and its rect, in dark text
     * with START or CENTER gravity. Returns null when the two do not overlap.
     */
    public final ItemLayoutInfo layoutWrappedText(TranslationHit it, String output, TextPaint paint, int pageRight) {
        Rect primaryRect = it.rect;
        Rect safeRect = it.textBox;
        // Without a text box, the rect serves as both bounds.
        if (safeRect == null) {
            safeRect = primaryRect;
        }

        int spacing = it.lineHeight;
        Integer resolvedSpacing = spacing > 0 ? spacing : null;
        // A positive lineHeight wins. Otherwise the rect height, capped at 52, serves as the line
        // spacing.
        int lineSpacing = resolvedSpacing != null ? resolvedSpacing : Math.min(primaryRect.height(), 52);

        Rect clipRect = new Rect(safeRect);
        // Rect.intersect shrinks clipRect in place, which is why it works on a copy of the text
        // box. No overlap leaves nothing to lay out, so the method returns null.
        if (!clipRect.intersect(primaryRect)) {
            return null;
        }

        // The result always lies in 16..48. For example, 36px spacing gives 30f.
        float idealSize = Checks.clamp(lineSpacing / 1.2F, 16.0F, 48.0F);
        // This is the rounded number of line slots in the clip, never below 1. A 100px clip with
        // 36px spacing gives round(2.78) = 3 lines.
        int maxLines = Math.max(1, Math.round(clipRect.height() / (float) lineSpacing));
        // The label is centred only when the rect is more than 24px wider than the clip and the
        // two centres lie within 8px of each other.
        boolean shouldCenter = primaryRect.width() > clipRect.width() + 24 && Math.abs(clipRect.centerX() - primaryRect.centerX()) <= 8;

        int leftBoundary = it.leftLimit;
        int primaryLeft = primaryRect.left;
        // A leftLimit more than 8px left of the rect moves the usable left edge out to leftLimit +
        // 8. Only the centred width uses this edge.
        if (leftBoundary < primaryLeft - 8) {
            primaryLeft = leftBoundary + 8;
        }

        int maxWidth;
        if (shouldCenter) {
            // This is twice the smaller distance from the rect centre to either edge, never less
            // than the rect width, minus 8. A rect from 100 to 300, with left edge 100 and
            // pageRight 1000, gives max(200, 200) - 8 = 192.
            maxWidth = Math.max(primaryRect.width(), Math.min(primaryRect.centerX() - primaryLeft, pageRight - primaryRect.centerX()) * 2) - 8;
        } else {
            // This runs from the clip's left edge to the further of rect.right and pageRight, less
            // 4.
            maxWidth = Math.max(primaryRect.right, pageRight) - clipRect.left - 4;
        }

        // Detect CJK ideographs in the source text
        boolean hasCJK = false;
        String sourceText = it.text;
        int i = 0;
        for (int length = sourceText.length(); i < length; ++i) {
            int ch = sourceText.charAt(i);
            // Checks U+4E00 up to but not including U+A000, the CJK Unified Ideographs block.
            // charAt yields UTF-16 units, so ideographs outside that block, including
            // supplementary ones, are not counted. The first hit ends the scan.
            if ('一' <= ch && ch < '\uA000') {
                hasCJK = true;
                break;
            }
        }

        int finalMaxWidth;
        int maxLinesWithChinese;
        // Unless the label is centred, text with ideographs may use up to three times the clip
        // width when that exceeds maxWidth.
        if (hasCJK && !shouldCenter) {
            maxLinesWithChinese = clipRect.width() * 3;
            finalMaxWidth = Math.max(maxWidth, maxLinesWithChinese);
        } else {
            finalMaxWidth = maxWidth;
        }

        // This is the floor for shrinking: 60% of the ideal size but never under 14. For example,
        // 30f gives 18f.
        float minSize = Math.max(14.0F, idealSize * 0.6F);
        // The width limit never falls below the clip width. The line budget is maxLines plus one
        // spare line, or two for ideographic text.
        TextMetrics textMetrics = fitWords(paint, output, idealSize, minSize, Math.max(finalMaxWidth, clipRect.width()), maxLines + (hasCJK ? 2 : 1));

        int boxWidth = Math.max(textMetrics.width + 20, clipRect.width() + 10);
        int boxHeight = Math.max(textMetrics.height + 6, clipRect.height() + 8);
        // A multi-line box hangs from the clip top, with its top landing about 4px above it. A
        // single-line box sits on the clip's vertical centre.
        int boxTop = maxLines > 1 || textMetrics.lineCount > 1 ? clipRect.top + boxHeight / 2 - 4 : clipRect.centerY();

        int boxLeft = shouldCenter ? clipRect.centerX() - boxWidth / 2 : clipRect.left - 8;
        // The bottom adds boxHeight - boxHeight / 2 so an odd height keeps every pixel: 41 gives
        // 20 above boxTop and 21 below.
        Rect textBox = new Rect(boxLeft, boxTop - boxHeight / 2, boxLeft + boxWidth, boxTop + boxHeight - boxHeight / 2);

        // 17 is Gravity.CENTER and 8388627 is Gravity.START | Gravity.CENTER_VERTICAL.
        int alignCenter = shouldCenter ? 17 : 8388627;
        float font = textMetrics.textSize;
        int lineCount = textMetrics.lineCount;
        int textHeight = clipRect.height();
        int leftPadding = shouldCenter ? 0 : 8;

        NavStyle style = NavStyle.LABEL;

        int color = darkTextColor;

        return new ItemLayoutInfo(style, textBox, output, font, lineCount, alignCenter, false, -1, color, color, textHeight, false, 0, 0, 0, 0, false, leftPadding, 12.0F, false, 651264);
    }

    /**
     * Picks size limits, box, gravity and colour by view id, and returns null for any id not
     * listed. viewId must be non-null because equals is called on it.
     */
    public final ItemLayoutInfo layoutByKey(TranslationHit it, String output, TextPaint paint) {
        Rect rect = it.rect;
        boolean selected = it.selected;

        String viewId = it.viewId;

        int gray = Color.parseColor("#B4B4B4");

        // This placement of modeDescription toward the lower right must stay ahead of the general
        // modeDescription branch, which would otherwise catch it.
        if (viewId.equals("modeDescription") && rect.left >= 800 && rect.top >= 1150) {
            TextMetrics metrics = fitText(this, paint, output, 28.0F, 20.0F, rect.width() + 24, 2);
            return buildLayoutItem(
                    this,
                    alignedRectDefault(rect, metrics, 17, 4, 2, 32),
                    output,
                    metrics,
                    17,
                    Color.parseColor("#BEBEBE"),
                    true,
                    1,
                    0,
                    0,
                    false,
                    3968);
        } else if (viewId.equals("modeDescription")) {
            // The width limit shrinks as the rect moves right: a left edge of 100 gives 24 + 310 -
            // 100 = 234.
            TextMetrics metrics = fitText(this, paint, output, 38.0F, 24.0F, 24 + 310 - rect.left, 1);

            return buildLayoutItem(
                    this,
                    alignedRectDefault(rect, metrics, 8388627, 4, 2, 32),
                    output,
                    metrics,
                    8388627,
                    Color.parseColor(selected ? "#FFFFFF" : "#C8C8C8"),
                    true,
                    1,
                    0,
                    0,
                    false,
                    3968);
        } else if (viewId.equals("vehiclePosture")
                || viewId.equals("wheel_state_desc")
                || viewId.equals("suspensionHeightHint")
                || viewId.equals("environmental_info")
                || viewId.equals("tv_carbody_posture")
                || viewId.equals("tv_wheel_status")
                || viewId.equals("tv_carbody_suspension")
                || viewId.equals("tv_off_road")) {

            // This uses a fixed 450px width limit whatever the rect size.
            TextMetrics metrics = fitText(this, paint, output, 30.0F, 22.0F, 450, 1);

            return buildLayoutItem(
                    this,
                    alignedRectDefault(rect, metrics, 8388627, 4, 2, 32),
                    output,
                    metrics,
                    8388627,
                    gray,
                    true,
                    1,
                    0,
                    0,
                    false,
                    3968);
        } else if (viewId.equals("tvAltitudeInfo")
                || viewId.equals("tvPressureInfo")
                || viewId.equals("title_altitude")
                || viewId.equals("title_atmospheric_pressure")) {

            TextMetrics metrics = fitText(this, paint, output, 26.0F, 18.0F, 150, 1);

            return buildLayoutItem(
                    this,
                    alignedRectDefault(rect, metrics, 8388627, 3, 2, 32),
                    output,
                    metrics,
                    8388627,
                    gray,
                    true,
                    1,
                    0,
                    0,
                    false,
                    3968);
        } else if (viewId.equals("tvSunriseInfo")
                || viewId.equals("tvSunsetInfo")
                || viewId.equals("title_sunrise")
                || viewId.equals("title_sunset")) {

            TextMetrics metrics = fitText(this, paint, output, 26.0F, 18.0F, 150, 1);

            // 8388629 is Gravity.END | Gravity.CENTER_VERTICAL, so sunrise and sunset texts keep
            // to the right edge.
            return buildLayoutItem(
                    this,
                    alignedRectDefault(rect, metrics, 8388629, 3, 2, 32),
                    output,
                    metrics,
                    8388629,
                    gray,
                    true,
                    1,
                    0,
                    0,
                    false,
                    3968);
        } else if (viewId.equals("suspensionHeight") || viewId.equals("tv_suspension_height")) {
            TextMetrics metrics = fitText(this, paint, output, 28.0F, 20.0F, 220, 1);

            return buildLayoutItem(
                    this,
                    alignedRectDefault(rect, metrics, 17, 4, 2, 32),
                    output,
                    metrics,
                    17,
                    gray,
                    true,
                    1,
                    0,
                    0,
                    false,
                    3968);
        } else if (viewId.equals("altitude_unit")
                || viewId.equals("pressure_unit")
                || StringUtil.startsWith(viewId, "unit_", false)
                || viewId.endsWith("_unit")) {
            // This branch matches altitude_unit, pressure_unit and any id starting with "unit_" or
            // ending in "_unit". Ids handled by an earlier branch never reach it.
            TextMetrics metrics = fitText(this, paint, output, 22.0F, 16.0F, 70, 1);

            return buildLayoutItem(
                    this,
                    alignedRectDefault(rect, metrics, 8388627, 2, 2, 32),
                    output,
                    metrics,
                    8388627,
                    gray,
                    true,
                    1,
                    0,
                    0,
                    false,
                    3968);
        } else if (viewId.equals("modeInfo") || viewId.equals("tv_mode_desc")) {
            TextMetrics metrics = fitText(this, paint, output, 28.0F, 20.0F, rect.width() + 90, 1);

            return buildLayoutItem(
                    this,
                    alignedRectDefault(rect, metrics, 17, 4, 2, 32),
                    output,
                    metrics,
                    17,
                    Color.parseColor("#A8A8A8"),
                    true,
                    1,
                    0,
                    0,
                    false,
                    3968);
        } else if (viewId.equals("mode_info_text") || viewId.equals("tv_title")) {
            TextMetrics metrics = fitText(this, paint, output, 38.0F, 26.0F, rect.width() + 240, 1);

            return buildLayoutItem(
                    this,
                    alignedRectDefault(rect, metrics, 17, 6, 2, 32),
                    output,
                    metrics,
                    17,
                    -1,
                    true,
                    1,
                    0,
                    0,
                    false,
                    3968);
        } else if (viewId.equals("drive_mode") || viewId.equals("tv_mode")) {
            // A selected mode draws in #45A2FF and other modes in #B4B4B4.
            TextMetrics metrics = fitText(this, paint, output, 36.0F, 28.0F, rect.width(), 2);

            return buildLayoutItem(
                    this,
                    alignedRectDefault(rect, metrics, 8388627, 4, 2, 32),
                    output,
                    metrics,
                    8388627,
                    Color.parseColor(selected ? "#45A2FF" : "#B4B4B4"),
                    true,
                    1,
                    0,
                    0,
                    false,
                    3968);
        } else if (viewId.equals("tv_climb") || viewId.equals("tv_tugofwar")) {
            TextMetrics metrics = fitText(this, paint, output, 38.0F, 26.0F, rect.width() + 100, 1);
            // The height is the text plus 8 but never more than 4px beyond the rect. The box
            // starts 4px left of the rect and ends 8px past the text.
            int h = Math.min(metrics.height + 8, rect.height() + 4);

            return buildLayoutItem(
                    this,
                    new Rect(
                            rect.left - 4,
                            rect.centerY() - h / 2,
                            rect.left + metrics.width + 8,
                            ViewUtil.rectCenterYOffset(h, h / 2, rect)
                    ),
                    output,
                    metrics,
                    8388627,
                    Color.parseColor("#E6E6E6"),
                    true,
                    2,
                    0,
                    0,
                    it.selected,
                    1920);
        } else if (viewId.equals("tv_activate_guide_2")) {
            TextMetrics metrics = fitText(this, paint, output, 36.0F, 24.0F, rect.width() - 20, 3);
            // The box shrinks to the text plus padding but never exceeds the rect in either
            // direction.
            int w = Math.min(rect.width(), metrics.width + 24);
            int h = Math.min(rect.height(), metrics.height + 12);

            return buildLayoutItem(
                    this,
                    new Rect(
                            rect.centerX() - w / 2,
                            rect.centerY() - h / 2,
                            ViewUtil.rectCenterXOffset(w, w / 2, rect),
                            ViewUtil.rectCenterYOffset(h, h / 2, rect)
                    ),
                    output,
                    metrics,
                    17,
                    -1,
                    true,
                    1,
                    0,
                    0,
                    false,
                    3968);
        } else if (viewId.equals("tv_rotate_tip")) {
            return createCenteredItem(
                    rect,
                    output,
                    34.0F,
                    24.0F,
                    rect.width() + 200,
                    1,
                    paint,
                    17,
                    calcItemWidth(paint, it) + 8,
                    0);
        } else if (viewId.equals("warning")) {
            return createCenteredItem(
                    rect,
                    output,
                    28.0F,
                    20.0F,
                    rect.width(),
                    1,
                    paint,
                    17,
                    calcItemWidth(paint, it) + 8,
                    0);
        } else if (viewId.equals("button_start")) {
            TextMetrics metrics = fitText(this, paint, output, 36.0F, 24.0F, rect.width() - 24, 1);
            // The width covers the text with 24px of padding and at least calcItemWidth, yet stays
            // 8px inside the rect. The height likewise stays 8px inside.
            int w = Math.min(Math.max(metrics.width + 24, calcItemWidth(paint, it)), rect.width() - 8);
            int h = Math.min(metrics.height + 10, rect.height() - 8);

            return buildLayoutItem(
                    this,
                    new Rect(
                            rect.centerX() - w / 2,
                            rect.centerY() - h / 2,
                            ViewUtil.rectCenterXOffset(w, w / 2, rect),
                            ViewUtil.rectCenterYOffset(h, h / 2, rect)
                    ),
                    output,
                    metrics,
                    17,
                    -1,
                    true,
                    2,
                    Color.parseColor("#1C1C1C"),
                    0,
                    false,
                    3840);
        } else if (viewId.equals("tv_road_desc")) {
            return createCenteredItem(
                    rect,
                    output,
                    30.0F,
                    22.0F,
                    rect.width() - 24,
                    3,
                    paint,
                    8388627,
                    rect.width() + 4,
                    rect.height() + 4);
        } else if (viewId.equals("warp_security_notice_tv")) {
            TextMetrics metrics = fitText(this, paint, output, 34.0F, 22.0F, rect.width() - 20, 2);

            return buildLayoutItem(
                    this,
                    alignedRectDefault(rect, metrics, 17, 6, 2, 32),
                    output,
                    metrics,
                    17,
                    -1,
                    true,
                    1,
                    0,
                    0,
                    false,
                    3968);
        } else if (viewId.equals("dialog_disclaimer_chb") || viewId.equals("tv_disclaimers_agree")) {

            boolean isAgreeText = viewId.equals("tv_disclaimers_agree");

            // The checkbox variant leaves room for the box itself
            int left = isAgreeText ? rect.left : rect.left + 80;
            // The text area spans at least 140px even when the rect is narrower.
            int right = Math.max(rect.right, left + 140);

            TextMetrics metrics = fitText(this, paint, output, 36.0F, 22.0F, right - left, 1);
            // The height is the rect height capped at 60, raised if the text needs more. A 90px
            // rect with 30px text gives 60.
            int h = Math.max(rect.height() <= 60 ? rect.height() : 60, metrics.height + 8);

            return buildLayoutItem(
                    this,
                    new Rect(
                            left - 2,
                            rect.centerY() - h / 2,
                            Math.max(rect.right, left + metrics.width + 8),
                            rect.centerY() + h / 2
                    ),
                    output,
                    metrics,
                    8388627,
                    Color.parseColor("#D0D0D0"),
                    true,
                    1,
                    0,
                    rect.height(),
                    false,
                    3456);
        } else if (viewId.equals("dialog_disclaimer_tv") || viewId.equals("tv_disclaimers")) {
            // The text may run to 40px short of the window's right edge, and the box's right side
            // never passes that point.
            int right = Math.max(rect.right, it.windowRight - 40);
            TextMetrics metrics = fitText(this, paint, output, 36.0F, 22.0F, right - rect.left, 1);
            int h = Math.max(rect.height() <= 60 ? rect.height() : 60, metrics.height + 8);

            return buildLayoutItem(
                    this,
                    new Rect(
                            rect.left - 2,
                            rect.centerY() - h / 2,
                            Math.min(right, Math.max(rect.right, rect.left + metrics.width + 8)),
                            rect.centerY() + h / 2
                    ),
                    output,
                    metrics,
                    8388627,
                    Color.parseColor("#3D96F0"),
                    true,
                    1,
                    0,
                    rect.height(),
                    false,
                    3456);
        } else {
            return null;
        }
    }

    /**
     * Works like layoutByKey for switch and option ids. Unknown ids return null, and viewId must
     * be non-null.
     */
    public final ItemLayoutInfo layoutSwitchItem(TranslationHit it, String output, TextPaint paint) {
        Rect rect = it.rect;
        boolean isChecked = it.checked;

        String viewId = it.viewId;

        if (viewId.equals("txt_delay_time")) {
            TextMetrics metrics = fitText(this, paint, output, 30.0F, 22.0F, 200, 1);

            return buildLayoutItem(
                    this,
                    alignedRectDefault(rect, metrics, 8388629, 4, 2, 32),
                    output,
                    metrics,
                    8388629,
                    Color.parseColor("#B4B4B4"),
                    true,
                    1,
                    0,
                    0,
                    false,
                    3968);
        } else if (viewId.equals("txt_delay_power_off_tip")) {
            // The tip wraps to at most three lines. 8388659 is Gravity.START | Gravity.TOP, so the
            // box stays pinned at the rect top and grows downward only when the text is taller
            // than the rect.
            TextMetrics metrics = fitWords(paint, output, 28.0F, 20.0F, rect.width(), 3);

            return buildLayoutItem(
                    this,
                    new Rect(
                            rect.left - 2,
                            rect.top - 2,
                            rect.right + 2,
                            rect.top + Math.max(rect.height(), metrics.height + 4)
                    ),
                    output,
                    metrics,
                    8388659,
                    Color.parseColor("#A8A8A8"),
                    true,
                    1,
                    0,
                    0,
                    false,
                    3968);
        } else if (viewId.equals("txt_delay_power_off") || viewId.equals("tv_refrigerator_setting") || viewId.equals("txt_poweroff_memory")) {

            // tv_refrigerator_setting starts from a larger 40f. All three ids share the 26f floor
            // and the 900px width limit.
            TextMetrics metrics = fitText(this, paint, output, viewId.equals("tv_refrigerator_setting") ? 40.0F : 36.0F, 26.0F, 900, 1);

            return buildLayoutItem(
                    this,
                    alignedRectDefault(rect, metrics, 8388627, 4, 2, 32),
                    output,
                    metrics,
                    8388627,
                    Color.parseColor("#E6E6E6"),
                    true,
                    1,
                    0,
                    0,
                    false,
                    3968);
        } else if (viewId.equals("txt_poweroff_memory_tip")) {
            // This is the same three-line, top-pinned layout as txt_delay_power_off_tip.
            TextMetrics metrics = fitWords(paint, output, 28.0F, 20.0F, rect.width(), 3);

            return buildLayoutItem(
                    this,
                    new Rect(
                            rect.left - 2,
                            rect.top - 2,
                            rect.right + 2,
                            rect.top + Math.max(rect.height(), metrics.height + 4)
                    ),
                    output,
                    metrics,
                    8388659,
                    Color.parseColor("#A8A8A8"),
                    true,
                    1,
                    0,
                    0,
                    false,
                    3968);
        } else if (viewId.equals("rb_close") || viewId.equals("rb_heat") || viewId.equals("rb_cool")) {
            TextMetrics metrics = fitText(this, paint, output, 34.0F, 24.0F, rect.width() - 24, 1);

            int w = metrics.width + 20;
            int h = metrics.height + 6;
            // Label sits 54px above the bottom edge of the option
            int bottom = rect.bottom - 54;

            // The box is centred horizontally on the option. The bottom adds h - h / 2 so an odd
            // height is kept whole.
            Rect switchRect = new Rect(
                    rect.centerX() - w / 2,
                    bottom - h / 2,
                    ViewUtil.rectCenterXOffset(w, w / 2, rect),
                    bottom + h - h / 2
            );

            // A checked option uses lightGrayColor for lineColor and a dark borderColor. An
            // unchecked option reverses the pair.
            int lineColor = isChecked ? lightGrayColor : Color.parseColor("#2B2B2B");
            int borderColor = Color.parseColor(isChecked ? "#2A2A2A" : "#C8C8C8");

            float fontSizeOut = metrics.textSize;
            return new ItemLayoutInfo(NavStyle.LABEL, switchRect, output, fontSizeOut, 1, 17,
                    false,
                    borderColor,
                    lineColor,
                    lineColor,
                    switchRect.height(),
                    false,
                    0,
                    0,
                    0,
                    0,
                    false,
                    0,
                    0.0F,
                    false,
                    1044480);
        } else if (viewId.equals("wheel_id_title_bar_title")) {
            TextMetrics metrics = fitText(this, paint, output, 36.0F, 24.0F, rect.width() + 300, 1);

            return buildLayoutItem(
                    this,
                    alignedRectDefault(rect, metrics, 17, 8, 2, 32),
                    output,
                    metrics,
                    17,
                    Color.parseColor("#E6E6E6"),
                    true,
                    1,
                    0,
                    0,
                    false,
                    3968);
        } else if (viewId.equals("main_title")) {
            TextMetrics metrics = fitText(this, paint, output, 40.0F, 28.0F, rect.width() + 300, 1);

            return buildLayoutItem(
                    this,
                    alignedRectDefault(rect, metrics, 17, 8, 2, 32),
                    output,
                    metrics,
                    17,
                    Color.parseColor("#E6E6E6"),
                    true,
                    1,
                    0,
                    0,
                    false,
                    3968);
        } else if (viewId.equals("wheel_id_title_bar_cancel")
                || viewId.equals("wheel_id_title_bar_ok")) {

            TextMetrics metrics = fitText(this, paint, output, 36.0F, 24.0F, rect.width() - 24, 1);
            // The width is at least half the rect and at least the text plus 40, but stays 8px
            // inside the rect.
            int w = Math.min(Math.max(metrics.width + 40, rect.width() / 2), rect.width() - 8);
            int h = Math.min(metrics.height + 10, rect.height() - 8);

            return buildLayoutItem(
                    this,
                    new Rect(
                            rect.centerX() - w / 2,
                            rect.centerY() - h / 2,
                            ViewUtil.rectCenterXOffset(w, w / 2, rect),
                            ViewUtil.rectCenterYOffset(h, h / 2, rect)
                    ),
                    output,
                    metrics,
                    17,
                    -1,
                    true,
                    2,
                    0,
                    0,
                    false,
                    2944);
        } else {
            return null;
        }
    }

}
