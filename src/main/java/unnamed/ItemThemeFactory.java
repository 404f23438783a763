package unnamed;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.TextPaint;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Set;

public final class ItemThemeFactory {

    public static final ItemThemeFactory INSTANCE = new ItemThemeFactory();
    public static final LayoutStyle dayPalette = new LayoutStyle(Color.parseColor("#F2F7FA"), Color.parseColor("#F3F8FE"),
            Color.parseColor("#FAFCFE"), Color.parseColor("#FAFCFE"), Color.parseColor("#FAFCFE"), -1,
            Color.parseColor("#565D65"), Color.parseColor("#30353B"), Color.parseColor("#565D65"),
            Color.parseColor("#00ACEB"), Color.parseColor("#24313F"), Color.parseColor("#86909B"),
            Color.parseColor("#D5E1EC"), Color.parseColor("#71859F"), Color.parseColor("#1491F9"),
            Color.parseColor("#01ABEB"));
    public static final LayoutStyle nightPalette = new LayoutStyle(Color.parseColor("#0F1B2A"), Color.parseColor("#0F1C2B"),
            Color.parseColor("#121E2E"), Color.parseColor("#223651"), Color.parseColor("#111E2E"),
            Color.parseColor("#18273C"), Color.parseColor("#86909B"), Color.parseColor("#EBF4FE"),
            Color.parseColor("#D2DFE8"), Color.parseColor("#00ACEB"), Color.parseColor("#EBF4FE"),
            Color.parseColor("#86909B"), Color.parseColor("#3E4855"), Color.parseColor("#D2DFE8"),
            Color.parseColor("#1492F9"), Color.parseColor("#01AAEC"));
    public static final Set menuTitles = SetUtils.setOf(new String[]{"Connection", "Sound", "Cloud Control", "Display",
            "Version management", "Application management", "More", "Light Ambient", "Ex-Mirror", "Driving Adjustment",
            "Intelligent Memory", "Windows and Locks", "Intelligent Reminder", "Energy", "ChargeSettings", "EnergyList",
            "EnergyLine", "Maintain", "Repair", "Vehicle Information", "Active Safety", "Parking Assist"});
    public static final Set vehicleTabTitles = SetUtils.setOf(new String[]{"NewEnergy", "VehicleSettings", "VehicleHealth"});
    public static final Set daytimeLightTitles = SingletonSets.setOf("Daytime Running Light");
    public static final Set actionButtonTexts = SetUtils.setOf(new String[]{"Update", "Check", "Reset", "Setting", "Edit", "Measurement"});
    public static final Set clearDataTexts = SingletonSets.setOf("Clear Data");
    public static final Set optionTexts = SetUtils.setOf(new String[]{"Default", "Closed"});
    public static final Set levelTexts = SingletonSets.setOf("Level");
    public static final Set longSettingTitles = SetUtils.setOf(new String[]{"SOC Settings", "Navigation tone lowers media tone",
            "Adjust Lamp Height", "A/C AUTO Mode", "Remote Location"});
    public static final int darkTextColor = Color.argb(255, 34, 34, 34);
    public static final Set buttonIds = SetUtils.setOf(new String[]{"right_btn", "tvAsSubtotalsMileageButton", "btnVtolTimeSetup",
            "dialog_recover_btn", "personal_multiple_lights_real_car_preview", "tv_change_charge_mode", "lamp_open",
            "lamp_close", "camping_alarm_set", "left_btn", "right_btn"});
    public static final Set airTabTextIds = SetUtils.setOf(new String[]{"air_conditioning_text", "seat_text", "air_cleaner_text",
            "air_fragrance_text", "air_conditioning_settings_text"});
    public static final Set airModeTextIds = SetUtils.setOf(new String[]{"autoModeText", "remoteCtrlText", "fragranceText", "autoCleanText",
            "parkingInnerCycleText", "tunnelInnerCycleText"});
    public static final Set callMenuTabIds = SetUtils.setOf(new String[]{"menu_contacts_tab", "menu_recent_calls_tab", "menu_miss_calls_tab"});
    /**
     * Matches exactly "OFF", "Off", or digits followed by an optional single whitespace and "s",
     * e.g. "30s" or "5 s", but not "off".
     */
    public static final PatternHolder offOrSecondsPattern = new PatternHolder("^(OFF|Off|\\d+\\s?s)$");
    public static final Set parkingButtonIds = SetUtils.setOf(new String[]{"apa_parking_space_enter_button", "apa_parking_space_return_button",
            "start_park_button"});
    public static final int lightGrayColor = Color.parseColor("#D4D4D4");
    public static final Set themedPackages = SetUtils.setOf(new String[]{"com.byd.bluetoothcall", "com.byd.mediacenter",
            "com.byd.filemanager", "com.byd.rapidmode", "com.byd.autovoice.aispeech", "com.byd.appstore",
            "com.byd.multipletheme", "com.android.launcher3", "com.byd.auto_emanual", "com.byd.systemsettings"});
    public static final Set systemSettingsPackages = SingletonSets.setOf("com.byd.systemsettings");
    /**
     * Stops keep the array order, ascending by position from 100 to 560, with colors already
     * parsed to ints.
     */
    public static final ArrayList heightGradientStops;
    public static final Set voiceSettingsTitleIds;
    public static final Set voiceSettingsSubtitleIds;
    public static final Set callMenuTextIds;
    public static final Set fileTabTextIds;
    public static final int accentColor;

    static {
        // position to color stops, the hex strings are parsed into color ints below
        ValuePair[] stops = new ValuePair[11];
        stops[0] = new ValuePair(100, "#C5D5E3");
        stops[1] = new ValuePair(140, "#CADAE8");
        stops[2] = new ValuePair(200, "#CEDCE9");
        stops[3] = new ValuePair(420, "#C9D9E6");
        stops[4] = new ValuePair(440, "#C8D9E3");
        stops[5] = new ValuePair(460, "#C0D2E0");
        stops[6] = new ValuePair(480, "#B9CCDB");
        stops[7] = new ValuePair(500, "#B1C6D7");
        stops[8] = new ValuePair(520, "#A9C0D0");
        stops[9] = new ValuePair(540, "#A2B9CB");
        stops[10] = new ValuePair(560, "#9AB5C8");
        Iterable iterable = ArrayUtils.asList(stops);
        // The list is presized from the iterable's size or a default when the size is not known.
        ArrayList list = new ArrayList<>(IterableUtils.sizeOrDefault(iterable));
        for (ValuePair stop : (Iterable<ValuePair>) iterable) {
            Object position = stop.first;
            Integer color = Color.parseColor((String) stop.second);
            list.add(new AppEntry(position, color));
        }
        heightGradientStops = list;
        voiceSettingsTitleIds = SetUtils.setOf(new String[]{"tv_settings_title", "tv_settings_cb_title", "tv_settings_text_title",
                "tv_settings_volume_title", "tv_settings_version_title", "tv_free_wake_title",
                "tv_privacy_service_title"});
        voiceSettingsSubtitleIds = SetUtils.setOf(new String[]{"tv_settings_cb_subtitle", "tv_settings_text_subtitle", "tv_free_wake_subtitle",
                "tv_privacy_service_subtitle"});
        callMenuTextIds = SetUtils.setOf(new String[]{"menu_dial_text", "menu_contact_text", "menu_history_text_all", "menu_history_text_miss"});
        fileTabTextIds = SetUtils.setOf(new String[]{"tab_recent_text", "tab_file_text", "tab_music_text", "tab_video_text", "tab_image_text"});
        accentColor = Color.parseColor("#00ACEB");
    }

    /**
     * Leaves the paint set to the last measured size and typeface, so later measurements with the
     * same paint must set both again.
     */
    public static float measureText(TextPaint textPaint, String text, float textSize, boolean bold) {
        textPaint.setTextSize(textSize);
        textPaint.setTypeface(bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        return textPaint.measureText(text);
    }

    public static int pickColor(String light, String dark, boolean isNight) {
        // Colors are parsed on every call; a malformed string makes Color.parseColor throw
        // IllegalArgumentException.
        return Color.parseColor(isNight ? dark : light);
    }

    public static ItemLayoutInfo buildAutoSizedLabel(ItemThemeFactory ctx, Rect originalBounds, String text, TextPaint textPaint, float textSize, int color, int scaledWidth, int width, float minTextSize, int flags) {
        // flag bits: 0x80 turns off centering, 0x100 turns off wrapping, 0x200 falls back to a minimum size of 11
        boolean centered = (flags & 128) == 0;
        boolean wrap = (flags & 256) == 0;
        if ((flags & 512) != 0) {
            minTextSize = 11.0f;
        }

        // Available width is the larger of the space from the left edge to width and the original
        // width, e.g. width 800, left 700, bounds width 150 gives max(100, 150) = 150.
        int maxWidth = Math.max(width - originalBounds.left, originalBounds.width());
        float scaledTextSize = textSize;
        // Shrinks 1pt at a time with 6px slack and stops at minTextSize even if the text still
        // overflows; a fractional minimum can be undershot by less than 1pt.
        while (measureText(textPaint, text, scaledTextSize, false) > (maxWidth - 6) && scaledTextSize > minTextSize) {
            scaledTextSize -= 1.0f;
        }

        int staticH1 = centered ? 17 : 8388627;
        // Switches to the wrapped layout when single-line shrinking went below 15 or still did not
        // fit, unless wrapping is turned off by the flags.
        if (wrap && (scaledTextSize < 15.0f || measureText(textPaint, text, scaledTextSize, false) > (maxWidth - 6))) {
            // The wrapped layout restarts from at most 16, independent of the single-line result.
            float startTextSize = Math.min(textSize, 16.0f);
            // A centered box is at least 120 and at least the original width plus 24, but no wider
            // than twice the distance from its center to x = 1234, e.g. centerX 1200 and width 100
            // give min(124, 68) = 68.
            int boxWidth = centered ? Math.min(Math.max(originalBounds.width() + 24, 120), (1234 - originalBounds.centerX()) * 2) : maxWidth;
            int staticW = boxWidth - 6;
            float smallerTextSize = startTextSize;
            // The pair's first value is compared against 2 and its second is used as the height,
            // so this loop shrinks until the text fits within that limit or the minimum is
            // reached.
            while (((Number) measureStaticLayout(textPaint, text, smallerTextSize, false, staticW, Layout.Alignment.ALIGN_CENTER).first).intValue() > 2 && smallerTextSize > minTextSize) {
                smallerTextSize -= 1.0f;
            }

            // Height is the measured layout height plus 4, never less than the original height.
            int newScaledHeight = Math.max(((Number) measureStaticLayout(textPaint, text, smallerTextSize, false, staticW, Layout.Alignment.ALIGN_CENTER).second).intValue() + 4, originalBounds.height());
            int left = centered ? originalBounds.centerX() - (boxWidth / 2) : originalBounds.left;
            return new ItemLayoutInfo(NavStyle.LABEL, new Rect(left, originalBounds.centerY() - (newScaledHeight / 2), left + boxWidth, originalBounds.centerY() + (newScaledHeight / 2)), text, smallerTextSize, 2, staticH1, false, color, scaledWidth, scaledWidth, originalBounds.height(), false, 0, 0, 0, 0, false, 0, 0.0f, false, 1044480);
        }
        int adjustedScaledWidth = (int) Math.min(Math.max(originalBounds.width(), measureText(textPaint, text, scaledTextSize, false) + 8), maxWidth);
        // Height covers 1.3 times the text size plus 2, e.g. size 20 gives ceil(26) + 2 = 28, and
        // is never below the original height.
        int adjustedScaledHeight = Math.max(originalBounds.height(), (int) Math.ceil(1.3f * scaledTextSize) + 2);
        int left = centered ? originalBounds.centerX() - (adjustedScaledWidth / 2) : originalBounds.left;
        return new ItemLayoutInfo(NavStyle.LABEL, new Rect(left, originalBounds.centerY() - (adjustedScaledHeight / 2), left + adjustedScaledWidth, originalBounds.centerY() + (adjustedScaledHeight / 2)), text, scaledTextSize, 1, staticH1, false, color, scaledWidth, scaledWidth, originalBounds.height(), false, 0, 0, 0, 0, false, 0, 0.0f, false, 1044480);
    }

    public static int calcItemWidth(TextPaint paint, ItemInfo item) {
        float len = measureText(paint, item.text, Math.min(item.bounds.height() * 0.66f, 40.0f), false);
        return Math.min((int) Math.ceil(len) + 14, item.bounds.width() + 8);
    }

    /**
     * Gravity 17 centers horizontally, any gravity containing all bits of 8388613 aligns to the
     * right edge, and anything else keeps the left edge; the vertical position is always centered
     * on base.
     */
    public static Rect alignRect(Rect base, int rectWidth, int rectHeight, int gravity) {
        int rectX = base.left;

        if (gravity == 17) {
            rectX = base.centerX() - (rectWidth / 2);
        } else if ((gravity & 8388613) == 8388613) {
            rectX = base.right - rectWidth;
        }

        // Integer halving drops a pixel on odd heights, e.g. height 25 gives top cy - 12 and
        // bottom cy + 12, so the result is 24 high.
        return new Rect(rectX, base.centerY() - (rectHeight / 2), rectX + rectWidth, base.centerY() + (rectHeight / 2));
    }

    public static ItemLayoutInfo buildSegment(ItemInfo item, String text, LayoutStyle resources, TextPaint paint) {
        Rect bounds = item.bounds;
        float segTextSize = 17.0f;
        int maxRectWidth = bounds.width() - 12;
        while (true) {
            // Text size goes from 17 down to no less than 13, even if the text still overflows.
            if (measureText(paint, text, segTextSize, false) <= maxRectWidth || segTextSize <= 13.0f) {
                break;
            }
            segTextSize -= 1.0f;
        }
        // Adds 24px padding but never exceeds bounds width minus 12; the floor of 1 covers bounds
        // 12px wide or narrower.
        int fittedWidth = (int) Math.min(maxRectWidth, measureText(paint, text, segTextSize, false) + 24.0f);
        if (fittedWidth < 1) {
            fittedWidth = 1;
        }
        // Segment height tracks bounds height minus 2 within 28..46.
        int h = Checks.clamp(bounds.height() - 2, 28, 46);
        int left = bounds.centerX() - (fittedWidth / 2);
        Rect rect = new Rect(left, bounds.centerY() - (h / 2), left + fittedWidth, bounds.centerY() + (h / 2));
        int textColor;
        if (item.selected) {
            // Both ends sample the gradient at the segment's position within the full bounds, so a
            // selected segment shows its slice of one continuous gradient, e.g. bounds 0..200 and
            // rect 50..150 give fractions 0.25 and 0.75. The variable named textColor holds the
            // gradient start; the text color passed is -1.
            textColor = blendColor(resources.gradientStart, resources.gradientEnd, (float) (rect.left - bounds.left) / bounds.width());
            return new ItemLayoutInfo(NavStyle.SEGMENT, rect, text, segTextSize, 1, 17, false, -1, textColor, blendColor(resources.gradientStart, resources.gradientEnd, (float) (rect.right - bounds.left) / bounds.width()), bounds.height(), false, 0, 0, 0, 0, false, 0, 0.0f, false, 1044480);
        }
        textColor = resources.segmentTextColor;
        int backgroundColor = resources.segmentBackground;
        return new ItemLayoutInfo(NavStyle.SEGMENT, rect, text, segTextSize, 1, 17, false, textColor, backgroundColor, backgroundColor, bounds.height(), false, 0, 0, 0, 0, false, 0, 0.0f, false, 1044480);
    }

    public static int gradientGray(int value) {
        // Gray level is 33 at value 560 and changes 0.024 per unit, held within 30..50, e.g. value
        // 1060 gives 45.
        int gray = Checks.clamp((int) (((value - 560) * 0.024f) + 33), 30, 50);
        return Color.rgb(gray, gray, gray);
    }

    /**
     * Only single-line items with syncTextSize set are affected. They are all lowered to the
     * smallest size among them, but never below 14, and items already under that limit keep their
     * size.
     */
    public static void clampLabelSizes(ArrayList items) {
        ArrayList filtered = new ArrayList();
        Iterator it = items.iterator();
        while (it.hasNext()) {
            Object location = it.next();
            if ((((ItemLayoutInfo) location).syncTextSize) && (((ItemLayoutInfo) location).maxLines == 1)) {
                filtered.add(location);
            }
        }

        if (!filtered.isEmpty()) {
            Iterator sizes = filtered.iterator();
            if (!sizes.hasNext()) {
                throw new NoSuchElementException();
            }
            float smallest = ((ItemLayoutInfo) sizes.next()).textSize;
            while (sizes.hasNext()) {
                smallest = Math.min(smallest, ((ItemLayoutInfo) sizes.next()).textSize);
            }
            float limit = Math.max(smallest, 14.0f);
            Iterator it2 = filtered.iterator();
            while (it2.hasNext()) {
                Object location = it2.next();
                if (((ItemLayoutInfo) location).textSize > limit) {
                    ((ItemLayoutInfo) location).textSize = limit;
                }
            }
        }
    }

    public static LayoutStyle copyWithColor(LayoutStyle layoutResources, int color) {
        // Only the sixth constructor argument is replaced; every other field is passed through in
        // constructor order, so this call must follow any change to LayoutStyle's parameter order.
        return new LayoutStyle(layoutResources.windowBackground, layoutResources.pageBackground, layoutResources.cardBackground, layoutResources.cardPressedBackground, layoutResources.panelBackground, color, layoutResources.iconColor, layoutResources.titleColor, layoutResources.bodyColor, layoutResources.accentColor, layoutResources.primaryTextColor, layoutResources.secondaryTextColor, layoutResources.segmentBackground, layoutResources.segmentTextColor, layoutResources.gradientStart, layoutResources.gradientEnd);
    }

    public static final int backgroundColorFor(ItemInfo item, boolean nightMode, int yOffset) {
        int startGradientColor;
        int endGradientColor;
        String packageName = item.packageName;
        // Night mode returns before packageName is used, so packageName must be non-null only in
        // day mode.
        if (nightMode) {
            return nightPalette.windowBackground;
        }
        if (!packageName.equals("com.byd.rapidmode") && !packageName.equals("com.byd.appstore")) {
            if (packageName.equals("com.byd.multipletheme")) {
                return Color.parseColor("#E9EFF6");
            }
            if (packageName.equals("com.byd.auto_emanual")) {
                return Color.parseColor("#EDF3F9");
            }
            startGradientColor = Color.parseColor("#F2F7FA");
            endGradientColor = Color.parseColor("#E5EDF7");
            // The blend factor runs from 0 at yOffset 450 to 1 at 650, e.g. yOffset 550 gives 0.5.
            return blendColor(startGradientColor, endGradientColor, (float) (yOffset - 450) / 200.0f);
        }
        startGradientColor = Color.parseColor("#F0F5F9");
        endGradientColor = Color.parseColor("#E2EBF5");
        // The blend factor runs from 0 at yOffset 130 to 1 at 650, e.g. yOffset 390 gives 0.5.
        return blendColor(startGradientColor, endGradientColor, (float) (yOffset - 130) / 520.0f);
    }

    public static ItemLayoutInfo createDefaultLabel(ItemThemeFactory ctx, Rect originalBounds, String text, float textSize, float minTextSize, int color, TextPaint textPaint, int scaledWidth) {
        return ctx.createCenteredItem(originalBounds, text, textSize, minTextSize, color, 1, textPaint, 17, scaledWidth, 0);
    }

    public static ItemLayoutInfo createSegment(Rect rect, String text, SegmentInfo style, int color, boolean highlighted) {
        // Despite its name, this value is the segment height: textHeight plus 8, raised to rect
        // height minus 30 and capped at rect height minus 14, e.g. rect height 60 and textHeight
        // 20 give 30.
        int segTextSize = Math.min(Math.max(style.textHeight + 8, rect.height() - 30), rect.height() - 14);
        // The segment is inset 4px on each side horizontally.
        Rect segRect = new Rect(rect.left + 4, rect.centerY() - (segTextSize / 2), rect.right - 4, RectMath.centeredBottom(segTextSize, segTextSize / 2, rect));
        int bgColor = highlighted ? lightGrayColor : Color.rgb(26, 26, 26);
        return new ItemLayoutInfo(NavStyle.SEGMENT, segRect, text, style.textSize, style.maxLines, 17, false, color, bgColor, bgColor, segRect.height(), false, 0, 1, Color.parseColor("#2A2A2A"), 0, true, 0, 0.0f, false, 917504);
    }

    public static ItemLayoutInfo createShrinkLabel(Rect originalBounds, String text, TextPaint textPaint, float textSize, int color, int scaledWidth, int width, float minTextSize) {
        float scaledTextSize = textSize;
        // Unlike buildAutoSizedLabel, this always centers, never wraps and uses 4px slack instead
        // of 6.
        while (measureText(textPaint, text, scaledTextSize, false) > (width - 4) && scaledTextSize > minTextSize) {
            scaledTextSize -= 1.0f;
        }

        int newScaledWidth = (int) Math.min(Math.max(originalBounds.width(), measureText(textPaint, text, scaledTextSize, false) + 8), width);
        int newScaledHeight = Math.max(originalBounds.height(), (int) Math.ceil(1.3f * scaledTextSize) + 2);
        int left = originalBounds.centerX() - (newScaledWidth / 2);
        return new ItemLayoutInfo(NavStyle.LABEL, new Rect(left, originalBounds.centerY() - (newScaledHeight / 2), left + newScaledWidth, originalBounds.centerY() + (newScaledHeight / 2)), text, scaledTextSize, 1, 17, false, color, scaledWidth, scaledWidth, originalBounds.height(), false, 0, 0, 0, 0, false, 0, 0.0f, false, 1044480);
    }

    public static ItemLayoutInfo expandRectForFocus(ItemLayoutInfo layoutItem, ItemInfo item) {
        Rect rect = layoutItem.bounds;
        Rect expandedRect = item.indicatorBounds;

        if (expandedRect != null) {
            Rect targetRect = new Rect(expandedRect);
            Rect bounds = item.bounds;
            // Grows only when the indicator overlaps the item bounds widened by 2px. The overlap
            // is then padded by 3px and merged into the label rect; otherwise the same instance is
            // returned.
            if (targetRect.intersect(bounds.left - 2, bounds.top - 2, bounds.right + 2, bounds.bottom + 2)) {
                targetRect.inset(-3, -3);
                if (!rect.contains(targetRect)) {
                    Rect newRect = new Rect(rect);
                    newRect.union(targetRect);
                    return new ItemLayoutInfo(layoutItem.type, newRect, layoutItem.text, layoutItem.textSize, layoutItem.maxLines, layoutItem.gravity, layoutItem.bold, layoutItem.textColor, layoutItem.backgroundStart, layoutItem.backgroundEnd, layoutItem.sourceHeight, layoutItem.syncTextSize, layoutItem.textStyle, layoutItem.strokeWidth, layoutItem.strokeColor, layoutItem.dashWidth, layoutItem.outlined, layoutItem.shadowColor, layoutItem.cornerRadius, layoutItem.clipped);
                }
            }
        }
        return layoutItem;
    }

}
