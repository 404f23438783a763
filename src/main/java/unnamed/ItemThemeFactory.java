/*
 * Turns a translated string, together with the geometry, view id, package and selection state of
 * the on-screen view it replaces, into an ItemLayoutInfo: the box to draw, text size, line count,
 * gravity, text color and background colors. Entry points branch on the source package and view id
 * and pick a starting size, a floor and a target width for that view. They then step the size down
 * one point at a time through measureText or measureStaticLayout, mostly via fitText and
 * fitTextByWords, until the text fits one line or a line budget. Placement helpers such as
 * alignRect, alignedRect and measureBounds, or direct center arithmetic, build the box around the
 * original rect, and buildLayoutItem or the ItemLayoutInfo constructor packs the result. Every
 * measurement sets size and typeface on the caller's TextPaint, so one paint should not serve
 * concurrent calls, and clampLabelSizes is the one routine that edits existing ItemLayoutInfo
 * objects, lowering their sizes in place.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.TextPaint;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Set;
import android.text.StaticLayout;
import android.view.Gravity;

/**
 * All state is static. Instance methods pass `this` to helpers that take an ItemThemeFactory
 * argument, such as fitText, buildLayoutItem and buildAutoSizedLabel, but those helpers never read
 * it. createDefaultLabel is the one helper that uses its factory argument: it calls
 * createCenteredItem on it.
 */
public final class ItemThemeFactory {

    /**
     * Shared instance. The class has no instance fields, so every instance computes the same
     * results and any one of them can stand in for this one.
     */
    public static final ItemThemeFactory INSTANCE = new ItemThemeFactory();
    /**
     * Light palette. Its sixteen colors follow the LayoutStyle constructor order that
     * copyWithColor spells out: windowBackground, pageBackground, cardBackground,
     * cardPressedBackground, panelBackground, a sixth slot (here -1, opaque white), iconColor,
     * titleColor, bodyColor, accentColor, primaryTextColor, secondaryTextColor, segmentBackground,
     * segmentTextColor, gradientStart, gradientEnd. Color.parseColor runs during class
     * initialization, so a malformed literal here would make the class fail to load.
     */
    public static final LayoutStyle dayPalette = new LayoutStyle(Color.parseColor("#F2F7FA"), Color.parseColor("#F3F8FE"),
            Color.parseColor("#FAFCFE"), Color.parseColor("#FAFCFE"), Color.parseColor("#FAFCFE"), -1,
            Color.parseColor("#565D65"), Color.parseColor("#30353B"), Color.parseColor("#565D65"),
            Color.parseColor("#00ACEB"), Color.parseColor("#24313F"), Color.parseColor("#86909B"),
            Color.parseColor("#D5E1EC"), Color.parseColor("#71859F"), Color.parseColor("#1491F9"),
            Color.parseColor("#01ABEB"));
    /**
     * Dark palette in the same slot order. createItem tells night from day by reference identity
     * (style == nightPalette), so a style rebuilt with copyWithColor, even from these very colors,
     * counts as the day theme there. createTextLayout also reads this object's primaryColor as its
     * dark background.
     */
    public static final LayoutStyle nightPalette = new LayoutStyle(Color.parseColor("#0F1B2A"), Color.parseColor("#0F1C2B"),
            Color.parseColor("#121E2E"), Color.parseColor("#223651"), Color.parseColor("#111E2E"),
            Color.parseColor("#18273C"), Color.parseColor("#86909B"), Color.parseColor("#EBF4FE"),
            Color.parseColor("#D2DFE8"), Color.parseColor("#00ACEB"), Color.parseColor("#EBF4FE"),
            Color.parseColor("#86909B"), Color.parseColor("#3E4855"), Color.parseColor("#D2DFE8"),
            Color.parseColor("#1492F9"), Color.parseColor("#01AAEC"));
    /**
     * classifyKind consults this set only after the checkable, daytime-light and vehicle-tab
     * tests. A text in it yields LABEL when the view id is common_1st_tv and TAB for any other id.
     */
    public static final Set menuTitles = SetUtils.setOf(new String[]{"Connection", "Sound", "Cloud Control", "Display",
            "Version management", "Application management", "More", "Light Ambient", "Ex-Mirror", "Driving Adjustment",
            "Intelligent Memory", "Windows and Locks", "Intelligent Reminder", "Energy", "ChargeSettings", "EnergyList",
            "EnergyLine", "Maintain", "Repair", "Vehicle Information", "Active Safety", "Parking Assist"});
    /**
     * Holds the same three names as energyPageNames, vehiclePages and settingsPageNames.
     * classifyKind reads energyPageNames for its SIDEBAR test.
     */
    public static final Set vehicleTabTitles = SetUtils.setOf(new String[]{"NewEnergy", "VehicleSettings", "VehicleHealth"});
    public static final Set daytimeLightTitles = SingletonSets.singletonSet("Daytime Running Light");
    public static final Set actionButtonTexts = SetUtils.setOf(new String[]{"Update", "Check", "Reset", "Setting", "Edit", "Measurement"});
    public static final Set clearDataTexts = SingletonSets.singletonSet("Clear Data");
    public static final Set optionTexts = SetUtils.setOf(new String[]{"Default", "Closed"});
    public static final Set levelTexts = SingletonSets.singletonSet("Level");
    public static final Set longSettingTitles = SetUtils.setOf(new String[]{"SOC Settings", "Navigation tone lowers media tone",
            "Adjust Lamp Height", "A/C AUTO Mode", "Remote Location"});
    /**
     * Opaque dark gray (34,34,34). createCenteredItem and layoutWrappedText store it in both
     * background slots and pair it with white (-1) text.
     */
    public static final int darkTextColor = Color.argb(255, 34, 34, 34);
    /**
     * View ids that buildTextLayout lays out as one-line centered buttons. The test runs before
     * the per-package id switches, so these ids take the button layout in any package that reaches
     * it; tv_change_charge_mode is pinned to the rect's right edge as well.
     */
    public static final Set buttonIds = SetUtils.setOf(new String[]{"right_btn", "tvAsSubtotalsMileageButton", "btnVtolTimeSetup",
            "dialog_recover_btn", "personal_multiple_lights_real_car_preview", "tv_change_charge_mode", "lamp_open",
            "lamp_close", "camping_alarm_set", "left_btn", "right_btn"});
    public static final Set airTabTextIds = SetUtils.setOf(new String[]{"air_conditioning_text", "seat_text", "air_cleaner_text",
            "air_fragrance_text", "air_conditioning_settings_text"});
    /**
     * Same six ids as cardTextIds, climateToggleViewIds and airOptionTextIds. createItemLayout
     * tests airOptionTextIds in its air-conditioning branch and fits those labels start-aligned up
     * to two lines.
     */
    public static final Set airModeTextIds = SetUtils.setOf(new String[]{"autoModeText", "remoteCtrlText", "fragranceText", "autoCleanText",
            "parkingInnerCycleText", "tunnelInnerCycleText"});
    public static final Set callMenuTabIds = SetUtils.setOf(new String[]{"menu_contacts_tab", "menu_recent_calls_tab", "menu_miss_calls_tab"});

    /**
     * Accepts a whole string that is OFF, Off, or digits followed by at most one whitespace and a
     * lowercase s, for example "30s" or "5 s" but not "off" or "30 sec". createItemLayout applies
     * it to the source text of id-less views and gives matches a small centered chip.
     */
    public static final PatternHolder offOrSecondsPattern = new PatternHolder("^(OFF|Off|\\d+\\s?s)$");
    /**
     * Three button ids checked first in createItemLayout's branch for the avc package. They become
     * centered two-style buttons with the #2A2A2A fill.
     */
    public static final Set parkingButtonIds = SetUtils.setOf(new String[]{"apa_parking_space_enter_button", "apa_parking_space_return_button",
            "start_park_button"});
    /**
     * Light gray used as the background of highlighted, checked or selected chips: createSegment,
     * buildLayoutItem when its light-gray rule applies, the selected box segments in
     * buildTextLayout, and checked radio options in layoutSwitchItem.
     */
    public static final int lightGrayColor = Color.parseColor("#D4D4D4");
    /**
     * Same ten packages as appPackages, systemPackages and supportedPackages. They match the ten
     * package cases that createTextLayout handles.
     */
    public static final Set themedPackages = SetUtils.setOf(new String[]{"com.byd.bluetoothcall", "com.byd.mediacenter",
            "com.byd.filemanager", "com.byd.rapidmode", "com.byd.autovoice.aispeech", "com.byd.appstore",
            "com.byd.multipletheme", "com.android.launcher3", "com.byd.auto_emanual", "com.byd.systemsettings"});
    public static final Set systemSettingsPackages = SingletonSets.singletonSet("com.byd.systemsettings");
    /**
     * Filled by the static block below with eleven AppEntry items, each pairing a position from
     * 100 to 560 with a parsed color int.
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
        // Positions rise strictly from the first stop to the last, so walking the list in order
        // meets the stops from the smallest position upward.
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
        // Each ValuePair becomes an AppEntry that keeps the position as its first member but holds
        // the parsed color int in place of the hex string. The list keeps array order and is
        // presized from sizeOrDefault.
        Iterable iterable = ArrayUtils.asList(stops);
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
        // Equal to the accentColor slot of both palettes. adjustTextColor compares against it so
        // accent-colored text keeps its color in dark mode, and createTextLayout uses it directly
        // for selected list entries and a few highlighted labels.
        accentColor = Color.parseColor("#00ACEB");
    }

    /**
     * Every shrink loop in this class calls this once per candidate size. It overwrites the
     * paint's text size and typeface (default bold or default) before measuring, so after any call
     * the paint carries the last size tried. The result is the advance width of the whole string
     * laid out as one run; a newline does not start a new line here, which is why the fitting
     * routines check for '\n' themselves.
     */
    public static float measureText(TextPaint textPaint, String text, float textSize, boolean bold) {
        textPaint.setTextSize(textSize);
        textPaint.setTypeface(bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        return textPaint.measureText(text);
    }

    /**
     * Only the string chosen by isNight is parsed, so the other argument may be anything. For
     * example pickColor("#365173", "#EBF4FE", true) returns the int for #EBF4FE.
     */
    public static int pickColor(String light, String dark, boolean isNight) {
        return Color.parseColor(isNight ? dark : light);
    }

    /**
     * Fits a label into a box around originalBounds. The `width` argument is a right edge, not a
     * width, color becomes the text color, scaledWidth fills both background slots, and ctx is not
     * read. Flag values used in createItem: 1024 keeps centering, wrapping and the passed floor;
     * 1536 only raises the floor to 11; 1920 turns off centering and wrapping with floor 11; 1408
     * turns them off but keeps the passed floor; 1792 keeps centering but turns off wrapping with
     * floor 11.
     */
    public static ItemLayoutInfo buildAutoSizedLabel(ItemThemeFactory ctx, Rect originalBounds, String text, TextPaint textPaint, float textSize, int color, int scaledWidth, int width, float minTextSize, int flags) {
        // flag bits: 0x80 turns off centering, 0x100 turns off wrapping, 0x200 falls back to a minimum size of 11
        boolean centered = (flags & 128) == 0;
        boolean wrap = (flags & 256) == 0;
        if ((flags & 512) != 0) {
            minTextSize = 11.0f;
        }

        // maxWidth is the larger of the span from originalBounds.left to the right edge and the
        // bounds' own width. For bounds starting at 100 and 80 wide with a right edge of 300,
        // maxWidth is max(200, 80) = 200, and the one-line test below accepts text up to 194 px.
        int maxWidth = Math.max(width - originalBounds.left, originalBounds.width());
        float scaledTextSize = textSize;
        // Steps down by one point from textSize. It stops at the first size not above minTextSize
        // even if the text still overflows, so with a floor of 0 and text that never fits the size
        // can reach 0; flag 0x200 puts the floor at 11 instead.
        while (measureText(textPaint, text, scaledTextSize, false) > (maxWidth - 6) && scaledTextSize > minTextSize) {
            scaledTextSize -= 1.0f;
        }

        // 17 is Gravity.CENTER and 8388627 is Gravity.START | Gravity.CENTER_VERTICAL, chosen by
        // the centering flag.
        int staticH1 = centered ? 17 : 8388627;
        // Wrapping is tried not only when the text still overflows but also when shrinking took it
        // below 15, so a text that fits one line only at 14 or less is laid out on two lines at a
        // larger size instead.
        if (wrap && (scaledTextSize < 15.0f || measureText(textPaint, text, scaledTextSize, false) > (maxWidth - 6))) {
            // The two-line attempt restarts from at most 16, however far the one-line loop went.
            float startTextSize = Math.min(textSize, 16.0f);
            // A centered box is the bounds width plus 24, at least 120, but at most twice the
            // distance from the bounds center to x = 1234, so its right edge stays at or left of
            // 1234. For a center of 1200 and width 100: min(max(124, 120), 68) = 68, giving a
            // right edge of 1200 + 34 = 1234. Start-aligned boxes take maxWidth.
            int boxWidth = centered ? Math.min(Math.max(originalBounds.width() + 24, 120), (1234 - originalBounds.centerX()) * 2) : maxWidth;
            int staticW = boxWidth - 6;
            float smallerTextSize = startTextSize;
            // Shrinks by one point until the text breaks into at most two lines at width boxWidth
            // - 6, or until the size reaches minTextSize; at the floor it may still need three or
            // more lines.
            while (((Number) measureStaticLayout(textPaint, text, smallerTextSize, false, staticW, Layout.Alignment.ALIGN_CENTER).first).intValue() > 2 && smallerTextSize > minTextSize) {
                smallerTextSize -= 1.0f;
            }

            // The box height is the wrapped layout height plus 4, never less than the original
            // height, and the box is centered on the original vertical center.
            int newScaledHeight = Math.max(((Number) measureStaticLayout(textPaint, text, smallerTextSize, false, staticW, Layout.Alignment.ALIGN_CENTER).second).intValue() + 4, originalBounds.height());
            int left = centered ? originalBounds.centerX() - (boxWidth / 2) : originalBounds.left;
            // maxLines is stored as 2 regardless of the line count the last layout measured.
            return new ItemLayoutInfo(NavStyle.LABEL, new Rect(left, originalBounds.centerY() - (newScaledHeight / 2), left + boxWidth, originalBounds.centerY() + (newScaledHeight / 2)), text, smallerTextSize, 2, staticH1, false, color, scaledWidth, scaledWidth, originalBounds.height(), false, 0, 0, 0, 0, false, 0, 0.0f, false, 1044480);
        }
        // One-line result: the text width plus 8, at least the original width and at most
        // maxWidth. Bounds 80 wide, a 150 px text and maxWidth 200 give 158.
        int adjustedScaledWidth = (int) Math.min(Math.max(originalBounds.width(), measureText(textPaint, text, scaledTextSize, false) + 8), maxWidth);
        // Allows 1.3 times the size plus 2 for the line, for example size 16 gives ceil(20.8) + 2
        // = 23, but never less than the original height.
        int adjustedScaledHeight = Math.max(originalBounds.height(), (int) Math.ceil(1.3f * scaledTextSize) + 2);
        int left = centered ? originalBounds.centerX() - (adjustedScaledWidth / 2) : originalBounds.left;
        return new ItemLayoutInfo(NavStyle.LABEL, new Rect(left, originalBounds.centerY() - (adjustedScaledHeight / 2), left + adjustedScaledWidth, originalBounds.centerY() + (adjustedScaledHeight / 2)), text, scaledTextSize, 1, staticH1, false, color, scaledWidth, scaledWidth, originalBounds.height(), false, 0, 0, 0, 0, false, 0, 0.0f, false, 1044480);
    }

    /**
     * Estimates how wide the source text (item.text, not the translation) is drawn: it measures it
     * at 66% of the rect height capped at 40, rounds up, adds 14 and caps the sum at the rect
     * width plus 8. Callers use the result as a minimum box width so the overlay covers the
     * original. A 50 px rect gives size 33; a 120.2 px measurement gives 121 + 14 = 135 unless the
     * rect is narrower than 127.
     */
    public static int calcItemWidth(TextPaint paint, TranslationHit item) {
        float len = measureText(paint, item.text, Math.min(item.rect.height() * 0.66f, 40.0f), false);
        return Math.min((int) Math.ceil(len) + 14, item.rect.width() + 8);
    }

    /**
     * Places a box of the given size against base and always centers it vertically. Only gravity
     * exactly 17 (Gravity.CENTER) centers horizontally; any value containing every bit of
     * Gravity.END (8388613), such as END | CENTER_VERTICAL, aligns the right edges; every other
     * value, START | CENTER_VERTICAL included, keeps base.left.
     */
    public static Rect alignRect(Rect base, int rectWidth, int rectHeight, int gravity) {
        int rectX = base.left;

        if (gravity == 17) {
            rectX = base.centerX() - (rectWidth / 2);
        } else if ((gravity & 8388613) == 8388613) {
            rectX = base.right - rectWidth;
        }

        // Both halves use integer division, so an odd height comes out one pixel short: height 23
        // gives centerY - 11 to centerY + 11, 22 px in all.
        return new Rect(rectX, base.centerY() - (rectHeight / 2), rectX + rectWidth, base.centerY() + (rectHeight / 2));
    }

    /**
     * Sizes one cell of a segmented control for createItem. The text size starts at 17 and drops
     * by one until the text fits the bounds width minus 12 or reaches 13; the box is the text plus
     * 24, capped at that same width, centered on the bounds. Selected cells get white text on a
     * two-stop gradient; others get segmentTextColor on a flat segmentBackground from the given
     * style.
     */
    public static ItemLayoutInfo buildSegment(TranslationHit item, String text, LayoutStyle resources, TextPaint paint) {
        Rect bounds = item.rect;
        float segTextSize = 17.0f;
        int maxRectWidth = bounds.width() - 12;
        while (true) {
            if (measureText(paint, text, segTextSize, false) <= maxRectWidth || segTextSize <= 13.0f) {
                break;
            }
            segTextSize -= 1.0f;
        }
        // Bounds 100 wide give a cap of 88; a 50 px text then gives min(88, 74) = 74.
        int fittedWidth = (int) Math.min(maxRectWidth, measureText(paint, text, segTextSize, false) + 24.0f);
        // Bounds narrower than 12 make the cap zero or negative; raising it to 1 keeps the Rect
        // from being empty.
        if (fittedWidth < 1) {
            fittedWidth = 1;
        }
        // Height is the bounds height minus 2, kept within 28..46: a 60 px row gives 46 and a 20
        // px row gives 28, taller than the row itself.
        int h = Checks.clamp(bounds.height() - 2, 28, 46);
        int left = bounds.centerX() - (fittedWidth / 2);
        Rect rect = new Rect(left, bounds.centerY() - (h / 2), left + fittedWidth, bounds.centerY() + (h / 2));
        int textColor;
        if (item.selected) {
            // Each end of the gradient is sampled from gradientStart→gradientEnd at the box's own
            // left and right edges, as fractions of the bounds width. A 74 px box in 100 px bounds
            // starts 13 px in, so the fractions are 0.13 and 0.87.
            textColor = blendColor(resources.gradientStart, resources.gradientEnd, (float) (rect.left - bounds.left) / bounds.width());
            return new ItemLayoutInfo(NavStyle.SEGMENT, rect, text, segTextSize, 1, 17, false, -1, textColor, blendColor(resources.gradientStart, resources.gradientEnd, (float) (rect.right - bounds.left) / bounds.width()), bounds.height(), false, 0, 0, 0, 0, false, 0, 0.0f, false, 1044480);
        }
        textColor = resources.segmentTextColor;
        int backgroundColor = resources.segmentBackground;
        return new ItemLayoutInfo(NavStyle.SEGMENT, rect, text, segTextSize, 1, 17, false, textColor, backgroundColor, backgroundColor, bounds.height(), false, 0, 0, 0, 0, false, 0, 0.0f, false, 1044480);
    }

    /**
     * Maps an x position (buildTextLayout passes a box center) to a gray level: 33 at x = 560,
     * rising 0.024 per pixel, kept within 30..50. For 1280 that is 33 + 17.28, truncated to 50;
     * for 400 it is 29.16, truncated to 29 and raised to 30. All three channels get the same value
     * and the result is opaque.
     */
    public static int gradientGray(int value) {
        int gray = Checks.clamp((int) (((value - 560) * 0.024f) + 33), 30, 50);
        return Color.rgb(gray, gray, gray);
    }

    /**
     * Evens out single-line labels that asked for it. Among items with syncTextSize set and
     * maxLines 1 the smallest text size is found, and every larger one is lowered to max(smallest,
     * 14). Sizes 18, 16 and 12 give a limit of 14, so 18 and 16 become 14 and 12 stays. Items are
     * changed in place; the list and its order are not touched.
     */
    public static void clampLabelSizes(ArrayList items) {
        ArrayList filtered = new ArrayList();
        Iterator it = items.iterator();
        while (it.hasNext()) {
            Object location = it.next();
            // Of the builders in this class, only createItem's first fitting path sets
            // syncTextSize true, for every label except the page title.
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
            // The floor of 14 keeps one very small label from pulling the others below 14; labels
            // already under 14 are left as they are.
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

    /**
     * Returns a new LayoutStyle equal to the given one except for the sixth constructor slot.
     * Being a new object, it never passes createItem's identity check against nightPalette, so it
     * is styled as the day theme even when copied from the night palette.
     */
    public static LayoutStyle copyWithColor(LayoutStyle layoutResources, int color) {
        return new LayoutStyle(layoutResources.windowBackground, layoutResources.pageBackground, layoutResources.cardBackground, layoutResources.cardPressedBackground, layoutResources.panelBackground, color, layoutResources.iconColor, layoutResources.titleColor, layoutResources.bodyColor, layoutResources.accentColor, layoutResources.primaryTextColor, layoutResources.secondaryTextColor, layoutResources.segmentBackground, layoutResources.segmentTextColor, layoutResources.gradientStart, layoutResources.gradientEnd);
    }

    /**
     * Night mode returns nightPalette.windowBackground for every package. In day mode the
     * rapid-mode and app-store packages blend F0F5F9 to E2EBF5 over y 130..650, the theme and
     * manual packages get fixed colors, and every other package blends F2F7FA to E5EDF7 over y
     * 450..650; blendColor clamps positions outside those ranges. A yOffset of 550 on the last
     * rule gives t = 0.5.
     */
    public static final int backgroundColorFor(ItemInfo item, boolean nightMode, int yOffset) {
        int startGradientColor;
        int endGradientColor;
        String packageName = item.packageName;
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
            return blendColor(startGradientColor, endGradientColor, (float) (yOffset - 450) / 200.0f);
        }
        startGradientColor = Color.parseColor("#F0F5F9");
        endGradientColor = Color.parseColor("#E2EBF5");
        return blendColor(startGradientColor, endGradientColor, (float) (yOffset - 130) / 520.0f);
    }

    /**
     * Builds a centered LABEL through the given factory's createCenteredItem. The int in the
     * `color` position goes on as the wrap width, the line count is 1, and scaledWidth is the
     * minimum box width, so the box is at least scaledWidth + 16 wide; the text itself is white on
     * darkTextColor. The tv_price call passes 360, so its text is fitted between 28 and 18 into
     * 360 px.
     */
    public static ItemLayoutInfo createDefaultLabel(ItemThemeFactory ctx, Rect originalBounds, String text, float textSize, float minTextSize, int color, TextPaint textPaint, int scaledWidth) {
        return ctx.createCenteredItem(originalBounds, text, textSize, minTextSize, color, 1, textPaint, 17, scaledWidth, 0);
    }

    /**
     * Chip for a checkable view. The chip height, held in segTextSize, is the text height plus 8,
     * at least the rect height minus 30 and at most the rect height minus 14: an 80 px rect with
     * 30 px text gives min(max(38, 50), 66) = 50. The chip spans the rect inset by 4 px per side,
     * centered vertically, and keeps the given metrics' size and line count with `color` as text
     * color.
     */
    public static ItemLayoutInfo createSegment(Rect rect, String text, TextMetrics style, int color, boolean highlighted) {
        int segTextSize = Math.min(Math.max(style.height + 8, rect.height() - 30), rect.height() - 14);
        Rect segRect = new Rect(rect.left + 4, rect.centerY() - (segTextSize / 2), rect.right - 4, RectMath.centeredBottom(segTextSize, segTextSize / 2, rect));
        // Callers pass the selected or checked state as highlighted; highlighted chips use the
        // light gray fill, others a near-black (26,26,26).
        int bgColor = highlighted ? lightGrayColor : Color.rgb(26, 26, 26);
        return new ItemLayoutInfo(NavStyle.SEGMENT, segRect, text, style.textSize, style.lines, 17, false, color, bgColor, bgColor, segRect.height(), false, 0, 1, Color.parseColor("#2A2A2A"), 0, true, 0, 0.0f, false, 917504);
    }

    /**
     * One-line centered LABEL where `width` is a maximum width rather than the right edge
     * buildAutoSizedLabel takes. The size drops by one from textSize while the text is wider than
     * width - 4 and above minTextSize; the box is the text plus 8, at least the original width and
     * at most `width`, and scaledWidth fills both background slots. The con_item_title call passes
     * the rect width + 6 with sizes 12 down to 10.
     */
    public static ItemLayoutInfo createShrinkLabel(Rect originalBounds, String text, TextPaint textPaint, float textSize, int color, int scaledWidth, int width, float minTextSize) {
        float scaledTextSize = textSize;
        while (measureText(textPaint, text, scaledTextSize, false) > (width - 4) && scaledTextSize > minTextSize) {
            scaledTextSize -= 1.0f;
        }

        int newScaledWidth = (int) Math.min(Math.max(originalBounds.width(), measureText(textPaint, text, scaledTextSize, false) + 8), width);
        int newScaledHeight = Math.max(originalBounds.height(), (int) Math.ceil(1.3f * scaledTextSize) + 2);
        int left = originalBounds.centerX() - (newScaledWidth / 2);
        return new ItemLayoutInfo(NavStyle.LABEL, new Rect(left, originalBounds.centerY() - (newScaledHeight / 2), left + newScaledWidth, originalBounds.centerY() + (newScaledHeight / 2)), text, scaledTextSize, 1, 17, false, color, scaledWidth, scaledWidth, originalBounds.height(), false, 0, 0, 0, 0, false, 0, 0.0f, false, 1044480);
    }

    /**
     * Grows a layout so that it also covers the item's indicator. The indicator bounds are clipped
     * to the item bounds widened by 2 px; if any part overlaps, that part is widened by 3 px and
     * unioned into the layout bounds. The input object itself is returned when there is no
     * indicator, no overlap, or the layout already contains that area.
     */
    public static ItemLayoutInfo expandRectForFocus(ItemLayoutInfo layoutItem, ItemInfo item) {
        Rect rect = layoutItem.bounds;
        Rect expandedRect = item.indicatorBounds;

        if (expandedRect != null) {
            Rect targetRect = new Rect(expandedRect);
            Rect bounds = item.bounds;
            // Rect.intersect shrinks targetRect to the overlap, and returns false leaving it
            // unchanged when there is none, so the widening below applies only to the overlapping
            // part.
            if (targetRect.intersect(bounds.left - 2, bounds.top - 2, bounds.right + 2, bounds.bottom + 2)) {
                targetRect.inset(-3, -3);
                if (!rect.contains(targetRect)) {
                    Rect newRect = new Rect(rect);
                    newRect.union(targetRect);
                    // The copy goes through the 20-argument constructor, which takes no trailing
                    // mask value, unlike the other constructions in this class.
                    return new ItemLayoutInfo(layoutItem.type, newRect, layoutItem.text, layoutItem.textSize, layoutItem.maxLines, layoutItem.gravity, layoutItem.bold, layoutItem.textColor, layoutItem.backgroundStart, layoutItem.backgroundEnd, layoutItem.sourceHeight, layoutItem.syncTextSize, layoutItem.textStyle, layoutItem.strokeWidth, layoutItem.strokeColor, layoutItem.dashWidth, layoutItem.outlined, layoutItem.shadowColor, layoutItem.cornerRadius, layoutItem.clipped);
                }
            }
        }
        return layoutItem;
    }

    /**
     * Read by classifyKind: a text in this set makes the item a SIDEBAR entry.
     */
    public static final Set energyPageNames =
            SetOperations.setOf(new String[]{"NewEnergy", "VehicleSettings", "VehicleHealth"});
    /**
     * Read by createItem: "Clear Data" is centered in the accent color, and its textStyle slot
     * holds the accent color as well.
     */
    public static final Set clearDataTitles = DiagnosticsReport.singletonSet("Clear Data");
    /**
     * Read by createItem: these words are right-aligned in secondaryTextColor.
     */
    public static final Set stateWords = CollectionUtils.setOf(new String[]{"Default", "Closed"});

    /**
     * createItemLayout's air-conditioning branch fits these tab labels against a right edge at x =
     * 404.
     */
    public static final Set airTextIds = SetOperations.setOf(new String[]{
            "air_conditioning_text", "seat_text", "air_cleaner_text", "air_fragrance_text", "air_conditioning_settings_text"
    });

    public static final Set systemSettingsPackage = DiagnosticsReport.singletonSet("com.byd.systemsettings");
    /**
     * Assigned in the static block at the end of the class; createTextLayout checks it in the
     * voice package's branch.
     */
    public static final Set headerTitleIds;

    public static final Set hiddenKeys;

    public static final Set extraKeys;

    public static final Set reservedKeys;

    public static final Set appPackages = SetOperations.setOf(new String[]{
            "com.byd.bluetoothcall", "com.byd.mediacenter", "com.byd.filemanager", "com.byd.rapidmode",
            "com.byd.autovoice.aispeech", "com.byd.appstore", "com.byd.multipletheme",
            "com.android.launcher3", "com.byd.auto_emanual", "com.byd.systemsettings"
    });

    /**
     * classifyKind returns TILE for this title, checked right after the checkable SEGMENT test.
     */
    public static final Set drlTitles = DiagnosticsReport.singletonSet("Daytime Running Light");
    public static final Set cardTextIds = SetOperations.setOf(new String[]{"autoModeText",
            "remoteCtrlText",
            "fragranceText",
            "autoCleanText",
            "parkingInnerCycleText",
            "tunnelInnerCycleText"});
    /**
     * createItem gives these titles only 5 px beyond their rect width instead of letting them run
     * toward the right limit.
     */
    public static final Set settingTitles = CollectionUtils.setOf(new String[]{"SOC Settings", "Navigation tone lowers media tone",
            "Adjust Lamp Height", "A/C AUTO Mode", "Remote Location"});
    /**
     * createItemLayout's call-package branch: the contacts tab's text starts 120 px into the rect,
     * the other two tabs 40 px.
     */
    public static final Set menuTabIds = SetOperations.setOf(new String[]{"menu_contacts_tab",
            "menu_recent_calls_tab",
            "menu_miss_calls_tab"});

    /**
     * Layout for the permission-controller package; buildTextLayout passes its right bound as
     * lbIntArg. toolbar_title becomes one centered line fitted into 1200 px; a translation with a
     * newline, or an original over 90 characters, wraps to up to five lines and grows down from
     * the rect top; everything else is one start-aligned line whose right edge comes from lbIntArg
     * or the window. Passing true as the dark flag gives every branch the (20,20,20) backgrounds
     * from grayColor.
     */
    public final ItemLayoutInfo buildTitleItem(TranslationHit lbItem, String lbText, TextPaint lbPaint, int lbIntArg) {
        int left = lbItem.rect.left;
        final int titleRight = lbIntArg;
        // 70% of the rect height, capped at 36: a 40 px rect gives 28.
        float titleSize = Math.min(lbItem.rect.height() * 0.7f, 36.0f);
        String titleViewId = lbItem.viewId;
        if (titleViewId.equals("toolbar_title")) {
            TextMetrics toolbarFit = fitText(this, lbPaint, lbText, titleSize, 24.0f, 1200, 1);
            // 0x0f80 is 3968, bits 128, 256, 512, 1024 and 2048 of buildLayoutItem's flags: the
            // fill becomes #2A2A2A, the type LABEL, the source-height slot the box height, the
            // 16th slot 0, and the light-gray rule is off.
            return buildLayoutItem(this, alignedRectDefault(lbItem.rect, toolbarFit, 17, 8, 2, 32), lbText, toolbarFit, 17, Color.parseColor("#E6E6E6"), true,
                    1, 0, 0, false, 0x0f80);
        } else if (StringUtils.containsChar(lbText, '\n') || lbItem.text.length() > 90) {
            // Wrap width leaves 4 px on each side of the rect; sizes run from 28 down to 24.
            TextMetrics wrapped = fitText(this, lbPaint, lbText, 28.0f, 24.0f, lbItem.rect.width() - 8, 5);
            // The box grows downward when the wrapped text plus 6 is taller than the rect; gravity
            // 8388659 is START | TOP.
            return buildLayoutItem(this, new Rect(left - 2, lbItem.rect.top, lbItem.rect.right + 2, lbItem.rect.top + Math.max(lbItem.rect.height(), wrapped.height + 6)), lbText, wrapped, 8388659, Color.parseColor("#9E9E9E"), true, 1, 0, 0, false, 0x0f80);
        } else {
            // Summaries start smaller (26, floor 18) and keep the rect top; other titles have a
            // floor of 20.
            boolean isSummary = titleViewId.equals("summary");
            float titleMaxSize = isSummary ? 26.0f : titleSize;
            float titleMinSize = isSummary ? 18.0f : 20.0f;
            // lbIntArg counts only when it lies more than 8 px right of the rect; otherwise the
            // window right minus 320 is used, and the anchor never falls left of the rect. A right
            // edge of 500 with lbIntArg 505 and a window right of 1920 gives 1600, so the fit
            // width is 1600 - left - 12.
            int rightAnchor = Math.max(lbItem.rect.right, titleRight > lbItem.rect.right + 8 ? titleRight : lbItem.windowRight - 320);
            TextMetrics titleFit = fitText(this, lbPaint, lbText, titleMaxSize, titleMinSize, (rightAnchor - left) - 12, 1);
            int titleTextHeight = titleFit.height;
            // A "title" view wider than 1500 px takes its minimum width from calcItemWidth, which
            // follows the source text, instead of the rect width + 4, and is drawn in the same
            // gray as summaries.
            boolean useWidthFirstLayout = titleViewId.equals("title") && lbItem.rect.width() > 1500;
            // Summaries are exactly the text height plus 4; other titles are at least the rect
            // height.
            int titleHeight = isSummary ? titleTextHeight + 4 : Math.max(lbItem.rect.height(), titleTextHeight + 4);
            int titleWidth = Math.max(titleFit.width + 12, useWidthFirstLayout ? calcItemWidth(lbPaint, lbItem) : lbItem.rect.width() + 4);
            // The box starts 2 px left of the rect; summaries keep the rect top and other titles
            // are centered on it.
            Rect titleRect = new Rect(left - 2, isSummary ? lbItem.rect.top : lbItem.rect.centerY() - (titleHeight / 2), left - 2 + titleWidth, (isSummary ? lbItem.rect.top : lbItem.rect.centerY() - (titleHeight / 2)) + titleHeight);
            return buildLayoutItem(this, titleRect, lbText, titleFit, 8388627, Color.parseColor((isSummary || useWidthFirstLayout) ? "#9E9E9E" : "#E6E6E6"), true, 1, 0, 0, false, 0x0f80);
        }
    }

    /**
     * General light-theme label builder used by createTextLayout. The flags word overrides
     * arguments first; then the size comes from the source line height or row height, a gravity is
     * chosen, a text box is taken or synthesized, horizontal limits are derived, the size is
     * reduced or the text wrapped to fit, and the final box is padded around the text box. By use:
     * bgColor is an explicit gravity, gapLeft the slack per side, gapRight the wrap line budget,
     * maxFontSize a shrink floor, itemId a vertical center, dpi a right edge.
     */
    public static ItemLayoutInfo layoutLabel(ItemThemeFactory itemThemeFactory, TranslationHit lbItem, String lbText, TextPaint textPaint, float fontSize, int color, Invokable illegalFormatCodePointError, boolean drawBackground, Integer bgColor, int gapLeft, int gapRight, float maxFontSize, Integer itemId, int dpi, boolean useRects, int flags) {
        // Flags 261568 (0x3FDC0) set every override bit except 0x200: drawBackground off, gravity
        // inferred from the text box, bgColor and itemId dropped, gapRight 1, shrink floor 13,
        // minLeft 0, right edge 1280, offsets 0, paddings off and useRects off, while gapLeft
        // keeps the caller's value. 262080 (0x3FFC0) additionally forces gapLeft to 60.
        drawBackground = ((flags & 0x0040) != 0) ? false : drawBackground;
        boolean useDefaultGravity = (flags & 0x0080) == 0;
        bgColor = ((flags & 0x0100) != 0) ? null : bgColor;
        gapLeft = ((flags & 0x0200) != 0) ? 60 : gapLeft;
        // gapRight 1 rules out wrapping, because preserveWordWrap needs a value above 1, so flag
        // 0x400 always yields a one-line result.
        gapRight = ((flags & 0x0400) != 0) ? 1 : gapRight;
        maxFontSize = ((flags & 0x0800) != 0) ? 13.0f : maxFontSize;
        itemId = ((flags & 0x1000) != 0) ? null : itemId;

        // minLeft is the smallest allowed left limit; flag 0x2000 lets the text reach x = 0
        // instead of 2.
        int minLeft = ((flags & 0x2000) != 0) ? 0 : 2;
        // Without 0x4000 the dpi argument becomes the right limit. The list-entry call in
        // createTextLayout passes flags 100160 (0x10000|0x8000|0x400|0x200|0x100|0x40) and 150, so
        // those labels cannot extend past x = 150.
        int screenWidth = ((flags & 0x4000) != 0) ? 1280 : dpi;
        // This value ends up in the 14th constructor slot; flag 0x8000 makes it 0.
        int useOffsets = ((flags & 0x8000) != 0) ? 0 : 1;
        // While usePaddings is on, top and bottom are mapped separately near the end; flag 0x10000
        // makes both background slots use the mapped center instead.
        boolean usePaddings = (flags & 0x10000) == 0;
        useRects = ((flags & 0x20000) != 0) ? false : useRects;
        final Rect itemRect = lbItem.rect;
        String display = lbItem.text;
        Rect labelBounds = lbItem.textBox;
        if (labelBounds != null) {
            // With useRects on and a center given, the source text box keeps its size but is
            // recentered on itemId: height 30 and itemId 200 give top 185 and bottom 215.
            if (useRects && itemId != null) {
                labelBounds = new Rect(labelBounds.left, itemId - (labelBounds.height() / 2), labelBounds.right, itemId + labelBounds.height() - (labelBounds.height() / 2));
            }
        }
        // Short rows (44 px or less) take a size from their height when no center is given, or
        // when useRects is on.
        boolean wordMode = itemRect.height() <= 44 && (itemId == null || useRects);
        // Row height divided by 1.43, clamped to 10..32: a 40 px row gives 27.97.
        float baseFontSize = wordMode ? Checks.clampFloat((float) (itemRect.height() / 1.43f), 10.0f, 32.0f) : fontSize;
        // A positive source line height wins when a text box exists: lineHeight / 1.33 clamped to
        // 10..40, so 32 gives 24.06. Otherwise short rows take the smaller of the row-derived size
        // and fontSize, and taller rows take fontSize.
        float fontSizeFinal = (labelBounds == null || lbItem.lineHeight <= 0) ? wordMode ? Math.min(baseFontSize, fontSize) : fontSize : Checks.clampFloat((float) (lbItem.lineHeight / 1.33f), 10.0f, 40.0f);
        int gravity;
        // An explicit gravity passed in bgColor wins. With 0x80 set the gravity follows where the
        // source text sat: inset more than 4 px with left and right gaps within 6 px of each other
        // gives centered; a right gap more than 6 px smaller than the left gives END |
        // CENTER_VERTICAL; otherwise START | CENTER_VERTICAL. Gaps of 20 and 22 center the text;
        // 40 and 10 right-align it. Without 0x80 the text is centered.
        if (bgColor != null) {
            gravity = bgColor;
        } else if (!useDefaultGravity) {
            gravity = 8388627;
            if (labelBounds != null) {
                int dx = labelBounds.left - itemRect.left;
                int dy = itemRect.right - labelBounds.right;
                if (dx > 4 && Math.abs(dx - dy) <= 6) {
                    gravity = 17;
                } else if (dy + 6 < dx) {
                    gravity = 8388629;
                }
            }
        } else {
            gravity = 17;
        }
        // Masking with 7 keeps the horizontal bits: 1 for center, 3 for left, 5 for right. START
        // (8388611) masks to 3 and END (8388613) to 5, so the value 5 is what marks end alignment
        // in the checks below.
        int horizontalGravity = gravity & 7;
        Rect layoutBounds = labelBounds;
        // With no source text box one is synthesized from a measurement at 1.08 times the larger
        // candidate size: the measured width plus 4, and 1.33 times that size in height but no
        // taller than the row, centered on itemId or the row center.
        if (layoutBounds == null) {
            float measureSize = Math.max(fontSizeFinal, baseFontSize) * 1.08f;
            int layoutWidth = (int) Math.ceil(measureText(textPaint, display, measureSize, drawBackground)) + 4;
            int layoutHeight = Math.min((int) Math.ceil(measureSize * 1.33f), itemRect.height());
            int layoutCenterY = itemId != null ? itemId : itemRect.centerY();
            // Tall rows (over 44 px) with no center override whose text is longer than 60
            // characters or spans lines take the whole rect as their text box.
            if (!wordMode && itemId == null && itemRect.height() > 44 && (display.length() > 60 || StringUtils.containsChar(display, '\n'))) {
                layoutBounds = new Rect(itemRect);
            } else if (wordMode && itemRect.width() <= layoutWidth * 1.6f) {
                layoutBounds = new Rect(itemRect.left, layoutCenterY - (layoutHeight / 2), itemRect.right, layoutCenterY + layoutHeight - (layoutHeight / 2));
            } else {
                // Any other row gets a box of the measured width, no wider than the row, placed at
                // the row's left, center or right according to the gravity.
                int boundedWidth = Math.min(layoutWidth, itemRect.width());
                int boundedLeft = horizontalGravity == 1 ? itemRect.centerX() - (boundedWidth / 2) : (horizontalGravity == 5 || horizontalGravity == 8388613) ? itemRect.right - boundedWidth : itemRect.left;
                layoutBounds = new Rect(boundedLeft, layoutCenterY - (layoutHeight / 2), boundedWidth + boundedLeft, layoutCenterY + layoutHeight - (layoutHeight / 2));
            }
        }
        // The left limit sits 6 px inside the hit's leftLimit when that lies more than 8 px left
        // of the row, otherwise gapLeft left of the row or box, and never below minLeft; leftLimit
        // 0 with a row starting at 100 gives 6. The right limit mirrors this with rightLimit - 6
        // or the right edge plus gapLeft, capped at screenWidth.
        int leftLimit = Math.max(minLeft, lbItem.leftLimit < itemRect.left - 8 ? lbItem.leftLimit + 6 : Math.min(itemRect.left, layoutBounds.left) - gapLeft);
        int rightLimit = Math.min(screenWidth, lbItem.rightLimit > itemRect.right + 8 ? lbItem.rightLimit - 6 : Math.max(itemRect.right, layoutBounds.right) + gapLeft);
        int anchorLeft;
        // Centered text may grow symmetrically: twice the smaller distance from the box center to
        // a limit. A center at 300 with limits 200 and 450 gives 200.
        if (horizontalGravity == 1) {
            anchorLeft = Math.min(layoutBounds.centerX() - leftLimit, rightLimit - layoutBounds.centerX()) * 2;
        } else {
            // End-aligned text is pinned 3 px right of its box and grows leftward toward the left
            // limit; start-aligned text is pinned 3 px left of it and grows rightward.
            if (horizontalGravity == 5 || horizontalGravity == 8388613) {
                rightLimit = layoutBounds.right + 3;
            } else {
                leftLimit = layoutBounds.left - 3;
            }
            anchorLeft = rightLimit - leftLimit;
        }
        // The available width is never less than the text box width plus 6, even when the limits
        // are tighter than that.
        int safeAnchorLeft = anchorLeft < layoutBounds.width() + 6 ? layoutBounds.width() + 6 : anchorLeft;
        // Floor for the first shrink: the smaller of maxFontSize and the current size, but at
        // least 78% of the current size. Size 20 with maxFontSize 13 gives max(13, 15.6) = 15.6; a
        // maxFontSize of 0 simply gives 78%.
        float hitSize = Math.max(Math.min(maxFontSize, fontSizeFinal), fontSizeFinal * 0.78f);
        // Wrapping is possible only when gapRight allows more than one line and the translation
        // contains a space.
        boolean preserveWordWrap = gapRight > 1 && StringUtils.containsChar(lbText, ' ');
        if (!preserveWordWrap) {
            // Without wrapping the size drops by one while the text plus 8 px overflows, stopping
            // at hitSize.
            while (measureText(textPaint, lbText, fontSizeFinal, drawBackground) + 8.0f > safeAnchorLeft && fontSizeFinal > hitSize) {
                fontSizeFinal -= 1.0f;
            }
        }
        int measureWidth = (int) Math.ceil(measureText(textPaint, lbText, fontSizeFinal, drawBackground));
        int measureHeight = (int) Math.ceil(fontSizeFinal * 1.33f);
        int lineCount = 1;
        // If the text now fits, or wrapping is impossible, any remaining overflow is handled by
        // shrinking again with the lower floor of 10.
        if (measureWidth + 8 <= safeAnchorLeft || !preserveWordWrap) {
            if (measureWidth + 8 > safeAnchorLeft) {
                while (measureText(textPaint, lbText, fontSizeFinal, drawBackground) + 8.0f > safeAnchorLeft && fontSizeFinal > 10.0f) {
                    fontSizeFinal -= 1.0f;
                }
                measureWidth = (int) Math.ceil(measureText(textPaint, lbText, fontSizeFinal, drawBackground));
                measureHeight = (int) Math.ceil(fontSizeFinal * 1.33f);
            }
        } else {
            // With wrapping the line width is fixed at the available width minus 8, and the size
            // drops until the layout needs at most gapRight lines or reaches hitSize.
            Layout.Alignment alignment = Layout.Alignment.ALIGN_NORMAL;
            measureWidth = safeAnchorLeft - 8;
            TextLayoutResult layoutInfo = measureStaticLayout(textPaint, lbText, fontSizeFinal, drawBackground, measureWidth, alignment);
            while (((Number) layoutInfo.first).intValue() > gapRight && fontSizeFinal > hitSize) {
                fontSizeFinal -= 1.0f;
                layoutInfo = measureStaticLayout(textPaint, lbText, fontSizeFinal, drawBackground, measureWidth, Layout.Alignment.ALIGN_NORMAL);
            }
            // The stored line count is capped at gapRight even when the floor-size layout still
            // has more lines, while the height is the layout's full height.
            lineCount = Math.min(((Number) layoutInfo.first).intValue(), gapRight);
            measureHeight = ((Number) layoutInfo.second).intValue();
        }
        int measureWidth2 = measureWidth + 8;
        // Final width: the text plus 8, at least the text box width plus 6, and at most the larger
        // of the available width and that box width plus 6.
        int adjustedWidth = Math.min(Math.max(measureWidth2, layoutBounds.width() + 6), Math.max(safeAnchorLeft, layoutBounds.width() + 6));
        // Height is the measured text height plus 2 or the text box height plus 2, whichever is
        // larger.
        int adjustedHeight = Math.max(measureHeight + 2, layoutBounds.height() + 2);
        // Start-aligned boxes begin 3 px left of the text box and end-aligned ones end 3 px right
        // of it, matching the limits set above.
        int adjustedLeft = horizontalGravity == 1 ? layoutBounds.centerX() - (adjustedWidth / 2) : (horizontalGravity == 5 || horizontalGravity == 8388613) ? (layoutBounds.right + 3) - adjustedWidth : layoutBounds.left - 3;
        int adjustedTop = layoutBounds.centerY() - (adjustedHeight / 2);
        Rect paddedBounds = new Rect(adjustedLeft, adjustedTop, adjustedLeft + adjustedWidth, adjustedTop + adjustedHeight);
        // The callback is called for the center in every case, and for top and bottom too when
        // usePaddings is on. Its results fill the two background slots of the returned layout, so
        // it maps a y coordinate to the value stored there.
        int midY = ((Number) illegalFormatCodePointError.invoke(paddedBounds.centerY())).intValue();
        // Centered layouts store plain 17 (Gravity.CENTER); others keep the full gravity including
        // its vertical bits.
        int componentType = horizontalGravity == 1 ? 17 : gravity;
        int topY = usePaddings ? ((Number) illegalFormatCodePointError.invoke(Integer.valueOf(paddedBounds.top))).intValue() : midY;
        int bottomY = usePaddings ? ((Number) illegalFormatCodePointError.invoke(Integer.valueOf(paddedBounds.bottom))).intValue() : midY;
        int sideItemFlag = itemRect.height();
        NavStyle navStyle = NavStyle.LABEL;
        boolean changesAxisView = false;
        int lineHeight = 0;
        int leftMargin = useOffsets;
        int topMargin = 0;
        int rightMargin = 0;
        boolean isLineHeightChanged = false;
        int rightPadding = 0;
        float k = 0.0f;
        boolean usePaddings2 = usePaddings;
        int mask = 507904;
        // The row height fills the source-height slot, useOffsets the 14th slot, and every label
        // built here carries mask 507904.
        return new ItemLayoutInfo(navStyle, paddedBounds, lbText, fontSizeFinal, lineCount, componentType, drawBackground, color, topY, bottomY, sideItemFlag, changesAxisView, lineHeight, leftMargin, topMargin, rightMargin, isLineHeightChanged, rightPadding, k, usePaddings2, mask);
    }

    /**
     * Light mode, or input equal to the accent color, returns the parsed input unchanged. In dark
     * mode other colors are replaced by one of three light shades chosen by weighted brightness
     * (299/587/114 per mille): below 70 gives EBF4FE, below 140 gives C0C9D5, otherwise 86909B.
     * For #24313F: (36·299 + 49·587 + 63·114) / 1000 = 46, so EBF4FE; #86909B scores 142 and maps
     * to itself.
     */
    public static int adjustTextColor(String hexText, boolean increase) {
        int base = Color.parseColor(hexText);
        if (increase && base != accentColor) {
            int brightness = ((Color.red(base) * 299) + (Color.green(base) * 587) + (Color.blue(base) * 114)) / 1000;
            return Color.parseColor(brightness < 70 ? "#EBF4FE" : brightness < 140 ? "#C0C9D5" : "#86909B");
        }
        return base;
    }

    /**
     * Fixed-size segment: the size goes from 18 down to 12 until the text fits the rect width
     * minus 20, and the box is the rect inset 4 px on every side. When ciRightSelected is true the
     * text is white on a blue gradient; otherwise ciRadius is the text color and ciColor fills
     * both backgrounds.
     */
    public static final ItemLayoutInfo buildSegment(TextPaint ciPaint, String ciText, Rect ciRect, int ciColor, int ciRadius, boolean ciRightSelected) {
        float ciMaxSize = 18.0f;
        while (measureText(ciPaint, ciText, ciMaxSize, false) > ciRect.width() - 20 && ciMaxSize > 12.0f) {
            ciMaxSize -= 1.0f;
        }
        final float ciFinalSize = ciMaxSize;
        Rect ciRectAdjusted = new Rect(ciRect.left + 4, ciRect.top + 4, ciRect.right - 4, ciRect.bottom - 4);
        if (ciRightSelected) {
            return new ItemLayoutInfo(NavStyle.SEGMENT, ciRectAdjusted, ciText, ciFinalSize, 1, 17, false, -1, Color.parseColor("#1295F8"), Color.parseColor("#03A8ED"), ciRect.height(), false, 0, 0, 0, 0, false, 0, 0.0f, false, 0x000ff000);
        } else {
            return new ItemLayoutInfo(NavStyle.SEGMENT, ciRectAdjusted, ciText, ciFinalSize, 1, 17, false, ciRadius, ciColor, ciColor, ciRect.height(), false, 0, 0, 0, 0, false, 0, 0.0f, false, 0x000ff000);
        }
    }

    /**
     * Unselected form of the segment above: color fills the background and radius colors the text.
     * The settings-package buttons pass the pane background and accentColor here.
     */
    public static ItemLayoutInfo buildDefaultSegment(TextPaint textPaint, String label, Rect rect, int color, int radius) {
        return buildSegment(textPaint, label, rect, color, radius, false);
    }

    /**
     * Box centered on resultRect around the text plus padX and padY per side. createItemLayout
     * passes true for rows 70 px tall or less; such boxes are at least the rect width + 8 and
     * height + 2, so they cover the view. Otherwise width is the padded text, at least
     * calcItemWidth, capped at max(rect width - 8, padded text), and height is the padded text
     * capped at max(rect height, text height). A 200×100 rect with 120×40 text and pads 6 and 4
     * gets height min(48, 100) = 48.
     */
    public static final Rect measureBounds(boolean hasContainer, Rect resultRect, TextPaint paint, TranslationHit kbItem, TextMetrics sizes, int padX, int padY) {
        int textH = sizes.height;
        int textW = sizes.width;
        int finalW = hasContainer ? Math.max((padX * 2) + textW, resultRect.width() + 8) : Math.min(Math.max((padX * 2) + textW, calcItemWidth(paint, kbItem)), Math.max(resultRect.width() - 8, (padX * 2) + textW));
        int finalH = hasContainer ? Math.max((padY * 2) + textH, resultRect.height() + 2) : Math.min((padY * 2) + textH, Math.max(resultRect.height(), textH));
        return new Rect(resultRect.centerX() - (finalW / 2), resultRect.centerY() - (finalH / 2), ViewUtil.rectCenterXOffset(finalW, finalW / 2, resultRect), ViewUtil.rectCenterYOffset(finalH, finalH / 2, resultRect));
    }

    /**
     * Three stages. First, from ftSize down to ftMinSize in steps of 1, the first size at which
     * the whole text fits ftMaxW on one line is returned with a height of 1.22 times the size, but
     * only if the text has no newline. Second, if only one line is allowed or there is no space or
     * newline to break at, the floor size is returned with its width capped at ftMaxW, even if the
     * text is wider. Third, each size is tried as a StaticLayout until one needs at most ftLines
     * lines. factory is not read.
     */
    public static TextMetrics fitText(ItemThemeFactory factory, TextPaint ftPaint, String ftText, float ftSize, float ftMinSize, int ftNoWrap, int ftLines) {
        // A zero or negative width is raised to 1 so the comparisons and StaticLayout get a usable
        // width.
        int ftMaxW = Math.max(ftNoWrap, 1);
        float ftStart = ftSize;
        // A start size below ftMinSize skips this loop entirely, leaving the decision to the later
        // stages.
        while (ftStart >= ftMinSize) {
            float ftTextWidth = measureText(ftPaint, ftText, ftStart, false);
            if (ftTextWidth <= ftMaxW && !StringUtils.containsChar(ftText, '\n')) {
                // Width is the measured text rounded up; size 20 gives a height of ceil(24.4) =
                // 25.
                return new TextMetrics(ftStart, 1, (int) Math.ceil(ftTextWidth), (int) Math.ceil(ftStart * 1.22f));
            }
            ftStart -= 1.0f;
        }
        // A text without break points cannot wrap, so extra lines would not help and the floor
        // size is returned directly.
        if (ftLines <= 1 || (!StringUtils.containsChar(ftText, ' ') && !StringUtils.containsChar(ftText, '\n'))) {
            float ftMin = ftMinSize;
            return new TextMetrics(ftMin, 1, Math.min((int) Math.ceil(measureText(ftPaint, ftText, ftMin, false)), ftMaxW), (int) Math.ceil(ftMin * 1.22f));
        }
        Layout.Alignment ftAlignment = Layout.Alignment.ALIGN_NORMAL;
        float ftStart2 = ftSize;
        while (ftStart2 >= ftMinSize) {
            TextLayoutResult ftLayoutResult = measureStaticLayout(ftPaint, ftText, ftStart2, false, ftMaxW, ftAlignment);
            int ftLayoutLineCount = ((Number) ftLayoutResult.first).intValue();
            int ftLayoutHeight = ((Number) ftLayoutResult.second).intValue();
            if (ftLayoutLineCount <= ftLines) {
                // Multi-line results report ftMaxW as their width rather than the longest line, so
                // boxes built from them span the whole wrap width.
                return new TextMetrics(ftStart2, ftLayoutLineCount, ftMaxW, ftLayoutHeight);
            }
            ftStart2 -= 1.0f;
        }
        // Last resort at the floor: the line count is capped at ftLines, but the height is that of
        // the full layout and may cover more lines than that.
        TextLayoutResult ftLayoutResult2 = measureStaticLayout(ftPaint, ftText, ftMinSize, false, ftMaxW, ftAlignment);
        int ftLayoutLineCount2 = ((Number) ftLayoutResult2.first).intValue();
        int ftLayoutHeight2 = ((Number) ftLayoutResult2.second).intValue();
        return new TextMetrics(ftMinSize, Math.min(ftLayoutLineCount2, ftLines), ftMaxW, ftLayoutHeight2);
    }

    /**
     * Order matters: a checkable view at least 36 px tall and 80 px wide is a SEGMENT whatever its
     * text. After that the daytime-light title is a TILE, a vehicle-tab name a SIDEBAR, and a menu
     * title a LABEL under common_1st_tv or a TAB elsewhere; anything else is a LABEL.
     */
    public static NavStyle classifyKind(TranslationHit classifyItem) {
        Rect fieldRect = classifyItem.rect;
        String fieldText = classifyItem.text;
        if (classifyItem.checkable && fieldRect.height() >= 36 && fieldRect.width() >= 80) {
            return NavStyle.SEGMENT;
        } else if (drlTitles.contains(fieldText)) {
            return NavStyle.TILE;
        } else if (energyPageNames.contains(fieldText)) {
            return NavStyle.SIDEBAR;
        } else if (menuTitles.contains(fieldText) && classifyItem.viewId.equals("common_1st_tv")) {
            return NavStyle.LABEL;
        } else {
            return menuTitles.contains(fieldText) ? NavStyle.TAB : NavStyle.LABEL;
        }
    }

    /**
     * Builds a StaticLayout with default builder settings except alignment, at width max(maxWidth,
     * 1), and returns its line count and pixel height as a TextLayoutResult. Like measureText it
     * first sets size and typeface on the paint. The wrap loops call it once per size step,
     * building a fresh layout each time.
     */
    public static TextLayoutResult measureStaticLayout(TextPaint paint, String text, float size, boolean bold, int maxWidth, Layout.Alignment alignment) {
        paint.setTextSize(size);
        paint.setTypeface(bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        StaticLayout build = StaticLayout.Builder.obtain(text, 0, text.length(), paint, Math.max(maxWidth, 1)).setAlignment(alignment).build();
        Integer valueOf = build.getLineCount();
        Integer valueOf2 = build.getHeight();
        return new TextLayoutResult(valueOf, valueOf2);
    }

    /**
     * Dark mode returns (20,20,20). In day mode the argument is an x position (buildLayoutItem
     * passes a box's left and right edges): for x in 400..1440 the gray is (x - 400)·0.023
     * truncated plus 4, otherwise x / 100 kept within 0..25, and then within 0..40. So 1000 gives
     * 13 + 4 = 17, 1440 gives 23 + 4 = 27, 200 gives 2 and 2000 gives 20.
     */
    public static int grayColor(int pageColor, boolean isDarkMode) {
        if (isDarkMode) {
            return Color.rgb(20, 20, 20);
        }
        int cornerGray = (400 <= pageColor && pageColor < 1441) ? ((int) ((pageColor - 400) * 0.023f)) + 4 : Checks.clampInt(pageColor / 100, 0, 25);
        int colorIntensity = Checks.clampInt(cornerGray, 0, 40);
        return Color.rgb(colorIntensity, colorIntensity, colorIntensity);
    }

    /**
     * Box around padded text, never smaller than the rect: width max(rect width + 4, 2·padX + text
     * width), height max(rect height, 2·padY + text height). Masking with 8388615 keeps the
     * horizontal bits: 17 becomes 1 and centers, END | CENTER_VERTICAL becomes 8388613 and ends 2
     * px past the rect's right, and START forms such as START | CENTER_VERTICAL or START | TOP
     * become 8388611 and start 2 px left of it.
     */
    public static Rect alignedRect(Rect chipRect, TextMetrics chipMetrics, int chipGravity, int chipPadX, int chipPadY, boolean chipAlignTop) {
        int chipWidth = Math.max(chipRect.width() + 4, (chipPadX * 2) + chipMetrics.width);
        int chipHeight = Math.max(chipRect.height(), (chipPadY * 2) + chipMetrics.height);
        int chipHorizontal = chipGravity & 8388615;
        int chipLeft = chipHorizontal == 1 ? chipRect.centerX() - (chipWidth / 2) : chipHorizontal == 8388613 ? (chipRect.right + 2) - chipWidth : chipRect.left - 2;
        int chipTop = chipAlignTop ? chipRect.top : chipRect.centerY() - (chipHeight / 2);
        return new Rect(chipLeft, chipTop, chipLeft + chipWidth, chipTop + chipHeight);
    }

    /**
     * Always vertically centered. Bit 16 of flags replaces padY with 4: the usual 32 leaves it
     * clear, while 48 (32 + 16) sets it, so the common_1st_tv and arrow_right_tv calls that pass
     * padY 0 with 48 end up with 4.
     */
    public static Rect alignedRectDefault(Rect firstRect, TextMetrics firstMetrics, int firstGravity, int firstPadX, int firstPadY, int flags) {
        return alignedRect(firstRect, firstMetrics, firstGravity, firstPadX, (flags & 16) != 0 ? 4 : firstPadY, false);
    }

    /**
     * Packs fitted text into an ItemLayoutInfo. By position: layoutKind is the text color,
     * layoutItalic the dark flag handed to grayColor, layoutColorOn the 14th slot, layoutColorOff
     * the 15th slot, layoutTextSize the source-height slot, and layoutClipToPadding, when bit 2048
     * is clear, switches both backgrounds to light gray. Otherwise the backgrounds come from
     * grayColor at the box's left and right edges. layoutFactory is not read.
     */
    public static ItemLayoutInfo buildLayoutItem(ItemThemeFactory layoutFactory, Rect layoutRect, String layoutText, TextMetrics layoutMetrics, int layoutGravity, int layoutKind, boolean layoutItalic, int layoutColorOn, int layoutColorOff, int layoutTextSize, boolean layoutClipToPadding, int flags) {
        // Bit 128 forces the 15th slot to #2A2A2A. 3968 (128|256|512|1024|2048) therefore gives a
        // LABEL with that fill, the box height as source height, 0 in the 16th slot and no light
        // gray; 3840 is the same without 128, so the passed fill counts; 1536 (512|1024) yields a
        // SEGMENT whose light gray follows the passed boolean.
        int chipFillColor = (flags & 128) != 0 ? Color.parseColor("#2A2A2A") : layoutColorOff;
        NavStyle chipStyle = (flags & 256) != 0 ? NavStyle.LABEL : NavStyle.SEGMENT;
        int chipTextSize = (flags & 512) != 0 ? layoutRect.height() : layoutTextSize;
        // Bit 1024 puts 0 in the 16th slot; otherwise it holds -1.
        int chipClipToPadding = (flags & 1024) != 0 ? 0 : -1;
        boolean chipCheckable = (flags & 2048) == 0 && layoutClipToPadding;
        int chipLeft = chipCheckable ? lightGrayColor : grayColor(layoutRect.left, layoutItalic);
        int chipRight = chipCheckable ? lightGrayColor : grayColor(layoutRect.right, layoutItalic);
        return new ItemLayoutInfo(chipStyle, layoutRect, layoutText, layoutMetrics.textSize, layoutMetrics.lines, layoutGravity, false, layoutKind, chipLeft, chipRight, chipTextSize, false, 0, layoutColorOn, chipFillColor, chipClipToPadding, false, 0, 0.0f, false, 0x000f0000); // hex: 0x00080000 | 0x00040000 | 0x00020000 | 0x00010000
    }

    /**
     * Linear blend per channel with t clamped to 0..1. Alpha of both inputs is ignored and the
     * result is opaque. Each channel is truncated toward zero: red 242 blended toward 229 at t =
     * 0.5 gives 235.5, stored as 235.
     */
    public static int blendColor(int baseHexColor, int blendHexColor, float blendAmount) {
        float t = Checks.clampFloat(blendAmount, 0.0f, 1.0f);
        int baseRed = Color.red(baseHexColor);
        int blendRed = Color.red(blendHexColor);
        int newRed = (int) (baseRed + ((blendRed - baseRed) * t));
        int baseGreen = Color.green(baseHexColor);
        int blendGreen = Color.green(blendHexColor);
        int newGreen = (int) (baseGreen + ((blendGreen - baseGreen) * t));
        int baseBlue = Color.blue(baseHexColor);
        int blendBlue = Color.blue(blendHexColor);
        return Color.rgb(newRed, newGreen, (int) (baseBlue + ((blendBlue - baseBlue) * t)));
    }

    /**
     * Same first stage as fitText. If no size fits one line, it wraps only when maxLines exceeds 1
     * and the text has a space (a newline alone does not enable it), returning the first size that
     * needs at most maxLines lines. Failing both, fitText decides with a floor of 26.
     * buildTextLayout calls it with minSize at 86% of the start, so 41 gives 35.26 and the loops
     * try 41 down to 36.
     */
    public final TextMetrics fitTextPreferWrap(TextPaint paint, String text, float maxSize, float minSize, int maxWidth, int maxLines) {
        int width = Math.max(maxWidth, 1);
        for (float size = maxSize; size >= minSize; size -= 1.0f) {
            float textWidth = measureText(paint, text, size, false);
            if (textWidth <= width && !StringUtils.containsChar(text, '\n')) {
                return new TextMetrics(size, 1, (int) Math.ceil(textWidth), (int) Math.ceil(1.22f * size));
            }
        }
        if (maxLines > 1 && StringUtils.containsChar(text, ' ')) {
            for (float size = maxSize; size >= minSize; size -= 1.0f) {
                TextLayoutResult result = measureStaticLayout(paint, text, size, false, width, Layout.Alignment.ALIGN_NORMAL);
                int resultLines = ((Number) result.first).intValue();
                int resultHeight = ((Number) result.second).intValue();
                if (resultLines <= maxLines) {
                    return new TextMetrics(size, resultLines, width, resultHeight);
                }
            }
        }
        // The fallback's floor is 26 whatever minSize was, so with a start of 41 and a minSize of
        // 35.26 the result can still come back as small as 26.
        return fitText(this, paint, text, maxSize, 26.0f, maxWidth, maxLines);
    }

    /**
     * Prefers sizes at which no single word is wider than the line, so no word has to be broken
     * across lines. Words are the non-empty pieces of the text split at spaces and newlines. At an
     * accepted size a one-line fit without newline wins, then a wrapped layout within maxLines; if
     * no size qualifies, fitText decides.
     */
    public final TextMetrics fitTextByWords(TextPaint paint, String text, float maxSize, float minSize, int maxWidth, int maxLines) {
        int width = Math.max(maxWidth, 1);
        Iterable parts = StringUtils.split(text, new char[]{' ', '\n'}, 6);
        ArrayList words = new ArrayList<>();
        for (Object part : parts) {
            // Consecutive separators produce empty pieces, which are dropped here.
            if (((String) part).length() > 0) {
                words.add(part);
            }
        }
        sizes:
        for (float size = maxSize; size >= minSize; size -= 1.0f) {
            // every single word has to fit on one line at this size
            if (!words.isEmpty()) {
                int count = words.size();
                int index = 0;
                while (index < count) {
                    Object word = words.get(index);
                    index++;
                    // A word that is too wide jumps to the next smaller size through the labelled
                    // continue, skipping the whole-text tests for this size. A blank text leaves
                    // the word list empty, so only the whole-text tests run.
                    if (!(measureText(paint, (String) word, size, false) <= width)) {
                        continue sizes;
                    }
                }
            }
            float textWidth = measureText(paint, text, size, false);
            if (textWidth <= width && !StringUtils.containsChar(text, '\n')) {
                return new TextMetrics(size, 1, (int) Math.ceil(textWidth), (int) Math.ceil(1.22f * size));
            }
            TextLayoutResult result = measureStaticLayout(paint, text, size, false, width, Layout.Alignment.ALIGN_NORMAL);
            int resultLines = ((Number) result.first).intValue();
            int resultHeight = ((Number) result.second).intValue();
            if (resultLines <= maxLines) {
                return new TextMetrics(size, resultLines, width, resultHeight);
            }
        }
        return fitText(this, paint, text, maxSize, minSize, maxWidth, maxLines);
    }

    /**
     * Per-view layouts for one package, chosen by view id; buildTextLayout calls it and carries on
     * with its general rules when this returns null, which happens for unknown ids and for rows
     * too short for tv_other text.
     */
    public final ItemLayoutInfo buildTipView(TranslationHit hit, String text, TextPaint textPaint, int screenWidth) {
        Rect rect = hit.rect;

        switch (hit.viewId) {
            case "tv_ultra_status_tip": {
                // The status tip may run 400 px past its own width, on one line, sizes 36 to 24.
                TextMetrics tipMetrics = fitText(this, textPaint, text, 36f, 24f, rect.width() + 400, 1);

                // The box is at least the text plus 16 and the rect width plus 8 wide, and at
                // least the text plus 6 and the rect plus 2 tall.
                int tipW = Math.max(tipMetrics.width + 16, rect.width() + 8);
                int tipH = Math.max(tipMetrics.height + 6, rect.height() + 2);

                // centre the enlarged tip box on the original view bounds
                return buildLayoutItem(this, new Rect(
                        rect.centerX() - tipW / 2,
                        rect.centerY() - tipH / 2,
                        ViewUtil.rectCenterXOffset(tipW, tipW / 2, rect),
                        ViewUtil.rectCenterYOffset(tipH, tipH / 2, rect)
                ), text, tipMetrics, 17, -1, true, 1, 0, 0, false, 3968);
            }
            case "tv_comfort_control":
            case "tv_sus_mode":
            case "tv_steering_assist_mode":
            case "tv_brake_assist_mode": {
                // Width runs from the rect's left to screenWidth, or is the rect width if that is
                // larger.
                int maxWidth3 = Math.max(rect.width(), screenWidth - rect.left);

                TextMetrics metrics = fitText(this, textPaint, text, 33f, 24f, maxWidth3, 1);

                Rect textRect = alignedRectDefault(rect, metrics, 8388627, 4, 2, 32);

                return buildLayoutItem(this, textRect, text, metrics, 8388627, -1, true, 1, 0, 0, false, 3968);
            }

            case "repair_desc":
            case "tv_fetch":
            case "tv_welcome":
            case "tv_disus_level_title":
            case "tv_anti_dazzle_mode":
            case "tv_road_preview": {
                int maxWidth2 = Math.max(rect.width(), screenWidth - rect.left);

                TextMetrics metrics = fitText(this, textPaint, text, 37.0F, 26.0F, maxWidth2, 1);

                Rect textRect = alignedRectDefault(rect, metrics, 8388627, 4, 2, 32);

                int textColor = Color.parseColor("#E6E6E6");

                return buildLayoutItem(this, textRect, text, metrics, 8388627, textColor, true, 1, 0, 0, false, 3968);
            }

            case "tv_other":
            case "tv_steering_and_braking": {
                TextMetrics metrics = fitText(this, textPaint, text, 37.0F, 26.0F, 600, 1);

                // The row must be at least half the fitted text height: a 32 px text needs a 16 px
                // row, or no layout is made.
                if (rect.height() < metrics.height / 2) {
                    return null;
                }

                return buildLayoutItem(this, alignedRectDefault(rect, metrics, 8388627, 4, 2, 32), text, metrics, 8388627, Color.parseColor("#B4B4B4"), true, 1, 0, 0, false, 3968);
            }

            case "tv_road_preview_desc":
            case "tv_fetch_desc":
            case "tv_anti_dazzle_mode_desc":
            case "tv_welcome_desc": {
                // Descriptions wrap to three lines and the box grows downward from the rect top
                // (START | TOP).
                TextMetrics descMetrics = fitText(this, textPaint, text, 28f, 21f, rect.width(), 3);
                return buildLayoutItem(this, new Rect(
                        rect.left - 2,
                        rect.top - 2,
                        rect.right + 2,
                        Math.max(rect.height(), descMetrics.height + 6) + rect.top
                ), text, descMetrics, 8388659, Color.parseColor("#A8A8A8"), true, 1, 0, 0, false, 3968);
            }

            case "tv_disus_level": {
                // The level value is drawn large, from 64 down to 40, within 520 px.
                TextMetrics levelMetrics = fitText(this, textPaint, text, 64.0f, 40.0f, 520, 1);

                return buildLayoutItem(this, alignedRectDefault(rect, levelMetrics, 8388627, 4, 2, 32), text, levelMetrics, 8388627, -1, true, 1, 0, 0, false, 3968);
            }

            case "tv_disus_adjust":
            case "tv_disus_setting": {
                TextMetrics buttonMetrics = fitText(this, textPaint, text, 41.0F, 28.0F, rect.width() + 80, 1);

                // Selected buttons use white text, others gray; both are centered.
                return buildLayoutItem(this, alignedRectDefault(rect, buttonMetrics, 17, 4, 2, 32), text, buttonMetrics, 17, Color.parseColor(hit.selected ? "#FFFFFF" : "#7C7C7C"), true, 1, 0, 0, false, 3968);
            }

            default:
                return null;
        }
    }

    public static final Set vehiclePages = CollectionUtils.setOf(new String[]{"NewEnergy", "VehicleSettings", "VehicleHealth"});
    public static final Set actionWords = CollectionUtils.setOf(new String[]{"Update", "Check", "Reset", "Setting", "Edit", "Measurement"});
    public static final Set levelNames = DiagnosticsReport.singletonSet("Level");
    public static final Set buttonViewIds = CollectionUtils.setOf(new String[]{"right_btn", "tvAsSubtotalsMileageButton", "btnVtolTimeSetup",
            "dialog_recover_btn", "personal_multiple_lights_real_car_preview", "tv_change_charge_mode", "lamp_open",
            "lamp_close", "camping_alarm_set", "left_btn", "right_btn"});
    public static final Set climateTabViewIds = CollectionUtils.setOf(new String[]{"air_conditioning_text", "seat_text", "air_cleaner_text",
            "air_fragrance_text", "air_conditioning_settings_text"});
    public static final Set climateToggleViewIds = CollectionUtils.setOf(new String[]{"autoModeText", "remoteCtrlText", "fragranceText", "autoCleanText",
            "parkingInnerCycleText", "tunnelInnerCycleText"});
    public static final Set callTabViewIds = CollectionUtils.setOf(new String[]{"menu_contacts_tab", "menu_recent_calls_tab", "menu_miss_calls_tab"});
    public static final PatternHolder durationPattern = new PatternHolder("^(OFF|Off|\\d+\\s?s)$");
    public static final Set systemPackages = CollectionUtils.setOf(new String[]{"com.byd.bluetoothcall", "com.byd.mediacenter",
            "com.byd.filemanager", "com.byd.rapidmode", "com.byd.autovoice.aispeech", "com.byd.appstore",
            "com.byd.multipletheme", "com.android.launcher3", "com.byd.auto_emanual", "com.byd.systemsettings"});
    public static final Set computedKeys;
    public static final int computedValue;

    /**
     * Returns the layout for drawing label over the item, or null when the item is skipped. width
     * is used as the right screen edge for tabs, and limit is used only by tv_safety_name.
     * Guess: which LayoutStyle colour serves the sidebar, tile, tab and label roles below is inferred
     * from the colour values, no caller says it.
     */
    public final ItemLayoutInfo createItem(TranslationHit item, String label, LayoutStyle style, TextPaint paint, int width, int limit) {
        // Three routes: the negative-screen package picks per-view sizes and colors and mostly
        // calls buildAutoSizedLabel; system UI handles a fixed list of view ids; every other
        // package is classified by classifyKind and styled by the ordinal of the result. Anything
        // that fits none of the branches returns null.
        String text = item.text;
        String viewId = item.viewId;
        Rect original = item.rect;
        // Start colors for the sidebar and tile gradients; accent is replaced by bodyColor for
        // unselected sidebar entries.
        int sidebarStart = style.windowBackground;
        int tileStart = style.gradientStart;
        int accent = style.accentColor;
        String pkg = item.pkg;
        NavStyle style2 = NavStyle.SEGMENT;
        if (pkg.equals("com.byd.negativescreen")) {
            boolean isDark = style == nightPalette;
            boolean noViewId = viewId.length() == 0;
            // A view without id qualifies anywhere on screen; one with an id only when it lies
            // between y 46 and 658. Views under 8 px tall never qualify and fall through to null.
            if ((noViewId || (original.top >= 46 && original.bottom <= 658)) && original.height() >= 8) {
                // Day cards blend F1F6FA to E0E9F0 with the view's vertical center, starting at y
                // 400 over 245 px: a center at 522 gives about 0.5.
                int cardBg = isDark
                        ? android.graphics.Color.parseColor("#131F30")
                        : blendColor(android.graphics.Color.parseColor("#F1F6FA"), android.graphics.Color.parseColor("#E0E9F0"), ((float) (original.centerY() - 400)) / 245.0f);
                // Each pickColor call parses only the string for the current theme.
                int primary = pickColor("#365173", "#EBF4FE", isDark);
                int hint = pickColor("#223E64", "#EBF4FE", isDark);
                int secondary = pickColor("#4B6382", "#C0C9D5", isDark);
                int dimmed = pickColor("#5B728E", "#C0C9D5", isDark);
                // Views left of x 640 use 580 as their right edge, others 1175; it is passed as
                // buildAutoSizedLabel's right-edge argument.
                int centerX = original.left < 640 ? 580 : 1175;
                // Each hashCode case re-checks the id with equals, so two ids sharing a hash
                // cannot take each other's branch; a mismatch breaks out to the id-less check
                // below.
                switch (viewId.hashCode()) {
                    case -741417338:
                        if (viewId.equals("tv_this_drive")) {
                            // Flags 1024 keep centering and wrapping with the passed floor of 9.
                            return buildAutoSizedLabel(this, original, label, paint, 11.0f, pickColor("#7994B3", "#536F8E", isDark), pickColor("#DAE4F4", "#1E2C42", isDark), original.right + 12, 9.0f, 1024);
                        }
                        break;
                    case -645794924:
                        if (viewId.equals("tv_health_login_tips")) {
                            // 1536 raises the floor from 0 to 11 and keeps centering and wrapping.
                            return buildAutoSizedLabel(this, original, label, paint, 16.0f, dimmed, cardBg, original.right + 12, 0.0f, 1536);
                        }
                        break;
                    case -373740826:
                        if (viewId.equals("tv_car_health_name")) {
                            // 1920 turns off centering and wrapping and sets the floor to 11; the
                            // text starts at the view's left and may run to the column edge.
                            return buildAutoSizedLabel(this, original, label, paint, 20.0f, primary, cardBg, centerX, 0.0f, 1920);
                        }
                        break;
                    case -246583994:
                        if (viewId.equals("tv_login_out_hint1")) {
                            return buildAutoSizedLabel(this, original, label, paint, 24.0f, hint, cardBg, 620, 0.0f, 1920);
                        }
                        break;
                    case -246583993:
                        if (viewId.equals("tv_login_out_hint2")) {
                            return buildAutoSizedLabel(this, original, label, paint, 15.0f, secondary, cardBg, 620, 0.0f, 1920);
                        }
                        break;
                    case -28243960:
                        if (viewId.equals("tv_feedback_name")) {
                            return buildAutoSizedLabel(this, original, label, paint, 20.0f, primary, cardBg, centerX, 0.0f, 1920);
                        }
                        break;
                    case -8077180:
                        if (viewId.equals("tv_bottom_text")) {
                            return buildAutoSizedLabel(this, original, label, paint, 14.0f, pickColor("#476382", "#8E99A5", isDark), pickColor("#8DAAC0", "#020C18", isDark), original.right + 40, 0.0f, 1792);
                        }
                        break;
                    case 42697213:
                        if (viewId.equals("tv_drive_name")) {
                            return buildAutoSizedLabel(this, original, label, paint, 20.0f, primary, cardBg, centerX, 0.0f, 1920);
                        }
                        break;
                    case 44547278:
                        if (viewId.equals("tv_drive_login_now")) {
                            // Login buttons keep their bounds and shrink the font to fit
                            if (original.height() < 28) {
                                // Rows under 28 px tall get no layout.
                                return null;
                            }
                            float loginFontSize = 16.0f;
                            // Shrinks from 16 to 12 until the text fits the rect width minus 16.
                            while (measureText(paint, label, loginFontSize, false) > ((float) (original.width() - 16)) && loginFontSize > 12.0f) {
                                loginFontSize -= 1.0f;
                            }
                            // style2 is SEGMENT: white text on the style's gradient, in the
                            // original rect.
                            return new ItemLayoutInfo(style2, new Rect(original), label, loginFontSize, 1, 17, false, -1, style.gradientStart, style.gradientEnd, original.height(), false, 0, 0, 0, 0, false, 0, 0.0f, false, 1044480);
                        }
                        break;
                    case 95284486:
                        if (viewId.equals("tv_smart_content")) {
                            // 1408 turns off centering and wrapping but keeps the passed floor of
                            // 13; the text may reach 328 px past the view's left.
                            return buildAutoSizedLabel(this, original, label, paint, 18.0f, pickColor("#365173", "#EBF4FE", isDark), cardBg, original.left + 328, 13.0f, 1408);
                        }
                        break;
                    case 453614117:
                        if (viewId.equals("tv_smart_title")) {
                            return buildAutoSizedLabel(this, original, label, paint, 15.0f, pickColor("#5A718E", "#C0C9D5", isDark), cardBg, original.left + 300, 0.0f, 1920);
                        }
                        break;
                    case 495651806:
                        if (viewId.equals("tv_no_login_hint")) {
                            return buildAutoSizedLabel(this, original, label, paint, 15.0f, dimmed, cardBg, 628, 0.0f, 1920);
                        }
                        break;
                    case 888674458:
                        if (viewId.equals("tv_car_status")) {
                            return buildAutoSizedLabel(this, original, label, paint, 15.0f, android.graphics.Color.parseColor("#00C9A7"), cardBg, 1230, 0.0f, 1920);
                        }
                        break;
                    case 1087540986:
                        if (viewId.equals("tv_health_login_now")) {
                            if (original.height() < 28) {
                                return null;
                            }
                            float loginFontSize = 16.0f;
                            while (measureText(paint, label, loginFontSize, false) > ((float) (original.width() - 16)) && loginFontSize > 12.0f) {
                                loginFontSize -= 1.0f;
                            }
                            return new ItemLayoutInfo(style2, new Rect(original), label, loginFontSize, 1, 17, false, -1, style.gradientStart, style.gradientEnd, original.height(), false, 0, 0, 0, 0, false, 0, 0.0f, false, 1044480);
                        }
                        break;
                    case 1366960217:
                        if (viewId.equals("tv_mall_name")) {
                            return buildAutoSizedLabel(this, original, label, paint, 20.0f, primary, cardBg, centerX, 0.0f, 1920);
                        }
                        break;
                    case 1445676451:
                        if (viewId.equals("tv_feedback_login_now")) {
                            if (original.height() < 28) {
                                return null;
                            }
                            float loginFontSize = 16.0f;
                            while (measureText(paint, label, loginFontSize, false) > ((float) (original.width() - 16)) && loginFontSize > 12.0f) {
                                loginFontSize -= 1.0f;
                            }
                            return new ItemLayoutInfo(style2, new Rect(original), label, loginFontSize, 1, 17, false, -1, style.gradientStart, style.gradientEnd, original.height(), false, 0, 0, 0, 0, false, 0, 0.0f, false, 1044480);
                        }
                        break;
                    case 1807748479:
                        if (viewId.equals("tv_flow_name")) {
                            return buildAutoSizedLabel(this, original, label, paint, 15.0f, pickColor("#586F8C", "#C0C9D5", isDark), cardBg, 300, 0.0f, 1920);
                        }
                        break;
                    case 1907835291:
                        if (viewId.equals("tv_safety_name")) {
                            // The right edge is limit - 8, but never beyond x = 588.
                            return buildAutoSizedLabel(this, original, label, paint, 16.0f, secondary, cardBg, Math.min(limit - 8, 588), 0.0f, 1920);
                        }
                        break;
                    case 1954108702:
                        if (viewId.equals("tv_smart_name")) {
                            return buildAutoSizedLabel(this, original, label, paint, 20.0f, primary, cardBg, centerX, 0.0f, 1920);
                        }
                        break;
                    case 1954295243:
                        if (viewId.equals("tv_smart_tips")) {
                            return buildAutoSizedLabel(this, original, label, paint, 16.0f, pickColor("#59708D", "#C0C9D5", isDark), cardBg, original.right + 6, 0.0f, 1920);
                        }
                        break;
                    case 2097292287:
                        if (viewId.equals("tv_feedback_logout_hint")) {
                            return buildAutoSizedLabel(this, original, label, paint, 16.0f, dimmed, cardBg, original.right + 12, 0.0f, 1536);
                        }
                        break;
                }
                // Views without an id
                if (noViewId) {
                    // Reached only when no id case returned; every id-less view shares this style.
                    int noIdBg = pickColor("#BBCCDC", "#0A1018", isDark);
                    // Labels containing the fixed string in this call use size 12, others 18;
                    // flags 1792 keep them centered without wrapping, floor 11, with room to 60 px
                    // past their right edge.
                    return buildAutoSizedLabel(this, original, label, paint,
                            StringUtils.contains(label, "\u041e\u0431\u043d\u043e\u0432\u043b\u0435\u043d\u043e", false) ? 12.0f : 18.0f,
                            pickColor("#7C8FA5", "#8E99A5", isDark), noIdBg, original.right + 60, 0.0f, 1792);
                }
            }
        } else if (pkg.equals("com.android.systemui")) {
            // System UI views classified as SEGMENT go to the TranslationHit overload of
            // buildSegment before any bounds check.
            NavStyle style3 = classifyKind(item);
            if (style3 == style2) {
                return buildSegment(item, label, style, paint);
            }
            // Other views outside y 0..720, or under 8 px tall, are dropped.
            if (original.height() < 8 || original.top < 0 || original.bottom > 720) {
                return null;
            }
            boolean isDark2 = style == nightPalette;
            int primaryTextColor = isDark2 ? android.graphics.Color.parseColor("#D2DFE8") : android.graphics.Color.parseColor("#365173");
            // Day fill blends F9FBFD to F5F8FB with the view center, from y 60 over 380 px,
            // clamped here and again in blendColor.
            int fillColor = isDark2
                    ? android.graphics.Color.parseColor("#1A202C")
                    : blendColor(android.graphics.Color.parseColor("#F9FBFD"), android.graphics.Color.parseColor("#F5F8FB"), Checks.clampFloat(((float) (original.centerY() - 60)) / 380.0f, 0.0f, 1.0f));
            // Ids not listed return null.
            switch (viewId) {
                case "below_quick_edit_tv":
                case "tv_top_title":
                case "above_quick_edit":
                    return buildAutoSizedLabel(this, original, label, paint, 16.0f, primaryTextColor, fillColor, original.left + 280, 0.0f, 1920);
                case "con_item_title":
                    // Small labels: only 6 px of extra width, sizes 12 down to 10.
                    return createShrinkLabel(original, label, paint, 12.0f, primaryTextColor, fillColor, original.width() + 6, 10.0f);
                case "vehicle_control_tv":
                    // vehicle_control_tv and dilink_quick_tv take identical parameters in separate
                    // cases: 17 down to 14 with 80 px extra.
                    return createShrinkLabel(original, label, paint, 17.0f, primaryTextColor, android.graphics.Color.parseColor(isDark2 ? "#000000" : "#EAF1F9"), original.width() + 80, 14.0f);
                case "dilink_quick_tv":
                    return createShrinkLabel(original, label, paint, 17.0f, primaryTextColor, android.graphics.Color.parseColor(isDark2 ? "#000000" : "#EAF1F9"), original.width() + 80, 14.0f);
                case "adjust_volume_media_title_id":
                case "meter_tv":
                case "central_control_tv":
                    // These three ids get at least 70 px of width.
                    return createShrinkLabel(original, label, paint, 14.0f, primaryTextColor, fillColor, Math.max(70, original.width() + 8), 11.0f);
                case "tv_waiting_list":
                    return buildAutoSizedLabel(this, original, label, paint, 16.0f, primaryTextColor, fillColor, original.left + 280, 0.0f, 1920);
                default:
                    return null;
            }
        } else {
            // Ordinal 0 skips this block and reaches the TAB layout after it; ordinals 1 to 4 are
            // handled inside; any other ordinal is logged through DebugTrace and yields null.
            int i = classifyKind(item).ordinal();
            if (i != 0) {
                if (i == 1) {
                    // Sidebar entry, at most 142px wide
                    float textSize = 15.0f;
                    // The text plus 8 px of padding must fit in 142 px, sizes 15 down to 11.
                    while (measureText(paint, label, textSize, false) + 8.0f > 142.0f && textSize > 11.0f) {
                        textSize -= 1.0f;
                    }
                    int entryWidth = (int) Math.min(Math.max(original.width(), measureText(paint, label, textSize, false) + 8.0f), 142.0f);
                    // The entry is centered on the view but kept within x 4..146, so a 142 px
                    // entry always starts at 4.
                    int entryLeft = Checks.clampInt(original.centerX() - entryWidth / 2, 4, 146 - entryWidth);
                    // Fixed 22 px tall, centered on the view's vertical center.
                    Rect rect = new Rect(entryLeft, original.centerY() - 11, entryWidth + entryLeft, original.centerY() + 11);
                    boolean selected = item.selected;
                    // Unselected entries use bodyColor text on a flat cardBackground.
                    if (!selected) {
                        accent = style.bodyColor;
                    }
                    if (!selected) {
                        int fillColor = style.cardBackground;
                        return new ItemLayoutInfo(NavStyle.SIDEBAR, rect, label, textSize, 1, 17, false, accent, fillColor, fillColor, original.height(), false, 0, 0, 0, 0, false, 0, 0.0f, false, 1044480);
                    }
                    // Selected entries take the gradient colors at their own edges
                    int sidebarEnd = style.pageBackground;
                    // Gradient positions are measured from x = 15 over 133 px and clamped by
                    // blendColor: an entry from 4 to 146 samples 0 (from −0.08) and 0.98.
                    int startColor = blendColor(sidebarStart, sidebarEnd, (rect.left - 15) / 133.0f);
                    int endColor = blendColor(sidebarStart, sidebarEnd, (rect.right - 15) / 133.0f);
                    return new ItemLayoutInfo(NavStyle.SIDEBAR, rect, label, textSize, 1, 17, false, accent, startColor, endColor, original.height(), false, 0, 0, 0, 0, false, 0, 0.0f, false, 1044480);
                }
                if (i == 2) {
                    return buildSegment(item, label, style, paint);
                }
                if (i == 3) {
                    // Tiles shrink from 17 to 12 until the text fits their width minus 4.
                    float textSize = 17.0f;
                    while (measureText(paint, label, textSize, false) > ((float) (original.width() - 4)) && textSize > 12.0f) {
                        textSize -= 1.0f;
                    }
                    // The gradient is sampled as if the tile were 12 px wider on each side while
                    // the drawn rect stays the original: a 100 px tile samples 12/124 ≈ 0.10 and
                    // 112/124 ≈ 0.90.
                    int tileLeft = original.left - 12;
                    int tileWidth = original.width() + 24;
                    float startOffset = original.left - tileLeft;
                    float tileWidthF = tileWidth;
                    float endFraction = (original.right - tileLeft) / tileWidthF;
                    Rect rect = new Rect(original);
                    int tileEnd = style.gradientEnd;
                    int startColor = blendColor(tileStart, tileEnd, startOffset / tileWidthF);
                    int endColor = blendColor(tileStart, tileEnd, endFraction);
                    return new ItemLayoutInfo(NavStyle.TILE, rect, label, textSize, 1, 17, false, -1, startColor, endColor, original.height(), false, 0, 0, 0, 0, false, 0, 0.0f, false, 1044480);
                }
                if (i != 4) {
                    DebugTrace.logUnknown();
                    return null;
                }
                // Checkable rows move the text 34 px right, past the control; anything under 16 px
                // tall after that is dropped.
                Rect textRect = item.checkable ? new Rect(original.left + 34, original.top, original.right, original.bottom) : original;
                if (textRect.height() < 16) {
                    return null;
                }
                // The "Level" title is a page title: accent color, fixed 12 pt with floor 12, and
                // no size syncing.
                boolean isPageTitle = levelNames.contains(text);
                int gravity;
                int textColor;
                // Clear Data is centered in the accent color, action words are right-aligned in
                // the accent color, state words right-aligned in secondaryTextColor, and
                // everything else start-aligned in primaryTextColor.
                if (clearDataTitles.contains(text)) {
                    textColor = accent;
                    gravity = 17;
                } else if (actionWords.contains(text)) {
                    textColor = accent;
                    gravity = 8388629;
                } else if (stateWords.contains(text)) {
                    textColor = style.secondaryTextColor;
                    gravity = 8388629;
                } else {
                    gravity = 8388627;
                    textColor = isPageTitle ? accent : style.primaryTextColor;
                }
                // 75% of the row height within 12..19: a 24 px row gives 18.
                float textSize = isPageTitle ? 12.0f : Checks.clampFloat(((float) textRect.height()) * 0.75f, 12.0f, 19.0f);
                // Room for the text. Centered text gets 40 px extra. Right-aligned text may grow
                // left by its gap to leftLimit (120 when that gap is under 8), at most 360. Dialog
                // rows get 2 px and long setting titles 5 px. Other start-aligned text runs to
                // rightLimit, or to x 548 when rightLimit is within 8 px, but not past max(548,
                // right), and never narrower than the row: a row from 100 to 200 with rightLimit
                // 400 gets 300.
                int maxSlotWidth = gravity == 17
                        ? textRect.width() + 40
                        : ((gravity & 8388613) == 8388613
                        ? textRect.width() + Math.min((textRect.left - item.leftLimit) < 8 ? 120 : textRect.left - item.leftLimit, 360)
                        : (item.inDialog
                        ? textRect.width() + 2
                        : (settingTitles.contains(text) ? textRect.width() + 5
                        : Math.max(Math.min(item.rightLimit - textRect.right < 8 ? 548 : item.rightLimit, Math.max(548, textRect.right)) - textRect.left, textRect.width()))));
                // 6 px of the slot are kept as padding; at least 1 px remains.
                int lineWidth = Math.max(maxSlotWidth - 6, 1);
                // Floors: 12 for page titles, 14 for other labels.
                float minSize = isPageTitle ? 12.0f : 14.0f;
                float fitSize = textSize;
                while (measureText(paint, label, fitSize, false) > ((float) lineWidth) && fitSize > minSize) {
                    fitSize -= 1.0f;
                }
                // The alignment follows the gravity and is used only for the two-line measurement
                // below.
                Layout.Alignment alignment = gravity == 17
                        ? Layout.Alignment.ALIGN_CENTER
                        : ((gravity & 8388613) == 8388613
                        ? Layout.Alignment.ALIGN_OPPOSITE
                        : Layout.Alignment.ALIGN_NORMAL);
                // Fits on one line: a box of the text plus 8, at least the row width and at most
                // the slot, and 1.25 times the size plus 2 tall (18 gives 23 + 2 = 25), placed by
                // alignRect.
                if (measureText(paint, label, fitSize, false) <= ((float) lineWidth)) {
                    Rect result = alignRect(
                            textRect,
                            (int) Math.min(Math.max(textRect.width(), measureText(paint, label, fitSize, false) + 8.0f), maxSlotWidth),
                            Math.max(textRect.height(), (int) Math.ceil((float) ((double) (fitSize * 1.25f))) + 2),
                            gravity
                    );
                    // Both background slots take style.primaryColor.
                    int baseColor = style.primaryColor;
                    // syncTextSize is set for every label but the page title, so clampLabelSizes
                    // may even these out later; the textStyle slot carries the accent color only
                    // for Clear Data.
                    return new ItemLayoutInfo(
                            NavStyle.LABEL,
                            result,
                            label,
                            fitSize,
                            1,
                            gravity,
                            false,
                            textColor,
                            baseColor,
                            baseColor,
                            textRect.height(),
                            !isPageTitle,
                            clearDataTitles.contains(text) ? accent : 0,
                            0,
                            0,
                            0,
                            false,
                            0,
                            0.0f,
                            false,
                            1040384
                    );
                }
                // A text without spaces cannot wrap, so it shrinks further to 11 and is not marked
                // for syncing.
                if (!StringUtils.containsChar(label, ' ')) {
                    // A single word cannot wrap, so it shrinks further
                    while (measureText(paint, label, fitSize, false) > ((float) lineWidth) && fitSize > 11.0f) {
                        fitSize -= 1.0f;
                    }
                    Rect result = alignRect(
                            textRect,
                            (int) Math.min(Math.max(textRect.width(), measureText(paint, label, fitSize, false) + 8.0f), maxSlotWidth),
                            Math.max(textRect.height(), (int) Math.ceil((float) ((double) (fitSize * 1.25f))) + 2),
                            gravity
                    );
                    int baseColor = style.primaryColor;
                    return new ItemLayoutInfo(
                            NavStyle.LABEL,
                            result,
                            label,
                            fitSize,
                            1,
                            gravity,
                            false,
                            textColor,
                            baseColor,
                            baseColor,
                            textRect.height(),
                            false,
                            0,
                            0,
                            0,
                            0,
                            false,
                            0,
                            0.0f,
                            false,
                            1044480
                    );
                }
                // Wrap onto at most two lines
                float wrapSize = Math.min(textSize, 16.0f);
                // Wrapping starts at min(size, 16) and drops until at most two lines fit or 12 is
                // reached.
                while (((Number) measureStaticLayout(paint, label, wrapSize, false, lineWidth, alignment).first).intValue() > 2 && wrapSize > 12.0f) {
                    wrapSize -= 1.0f;
                }
                TextLayoutResult layout = measureStaticLayout(paint, label, wrapSize, false, lineWidth, alignment);
                int lineCount = ((Number) layout.first).intValue();
                // The wrapped box spans the full slot width and is at least the row height.
                Rect result = alignRect(
                        textRect,
                        maxSlotWidth,
                        Math.max(((Number) layout.second).intValue() + 4, textRect.height()),
                        gravity
                );
                // More than two lines at the floor are still stored as two.
                if (lineCount > 2) {
                    lineCount = 2;
                }
                int baseColor = style.primaryColor;
                return new ItemLayoutInfo(
                        NavStyle.LABEL,
                        result,
                        label,
                        wrapSize,
                        lineCount,
                        gravity,
                        false,
                        textColor,
                        baseColor,
                        baseColor,
                        textRect.height(),
                        false,
                        0,
                        0,
                        0,
                        0,
                        false,
                        0,
                        0.0f,
                        false,
                        1044480
                );
            }
            boolean selected = item.selected;
            // Selected tabs use titleColor and are measured and drawn bold; others use iconColor.
            int textColor = selected ? style.titleColor : style.iconColor;
            float textSize = 20.0f;
            // When the view is narrower than three quarters of its source text at size 20, it
            // keeps its own bounds in a 30 px row, start-aligned, but only if it reaches within 3
            // px of the `width` edge; otherwise null. A 200 px source text sets the threshold at
            // 150.
            if (((float) original.width()) < measureText(paint, text, 20.0f, false) * 0.75f) {
                if (original.right < width - 3) {
                    return null;
                }
                return new ItemLayoutInfo(NavStyle.TAB, new Rect(original.left, original.centerY() - 15, original.right, original.centerY() + 15), label, 20.0f, 1, 8388627, selected, textColor, style.panelBackground, style.panelBackground, original.height(), false, 0, 0, 0, 0, false, 0, 0.0f, false, 1044480);
            }
            // maxWidth holds a left edge, 14 px left of the view but not left of 192, and minEdge
            // the right edge, 14 px past the view but not past `width`. A view from 300 to 400
            // with width 1920 gives 286..414 and 124 px for the text.
            int maxWidth = Math.max(original.left - 14, 192);
            int minEdge = Math.min(original.right + 14, width);
            int maxTextWidth = minEdge - maxWidth - 4;
            // One line is tried first, from 20 down to 15.
            while (measureText(paint, label, textSize, selected) > ((float) maxTextWidth) && textSize > 15.0f) {
                textSize -= 1.0f;
            }
            if (measureText(paint, label, textSize, selected) <= ((float) maxTextWidth)) {
                return new ItemLayoutInfo(NavStyle.TAB, new Rect(maxWidth, original.centerY() - 15, minEdge, original.centerY() + 15), label, textSize, 1, 17, selected, textColor, style.panelBackground, style.panelBackground, original.height(), false, 0, 0, 0, 0, false, 0, 0.0f, false, 1044480);
            }
            if (!StringUtils.containsChar(label, ' ')) {
                while (measureText(paint, label, textSize, selected) > ((float) maxTextWidth) && textSize > 11.0f) {
                    textSize -= 1.0f;
                }
                return new ItemLayoutInfo(NavStyle.TAB, new Rect(maxWidth, original.centerY() - 15, minEdge, original.centerY() + 15), label, textSize, 1, 17, selected, textColor, style.panelBackground, style.panelBackground, original.height(), false, 0, 0, 0, 0, false, 0, 0.0f, false, 1044480);
            }
            textSize = 16.0f;
            while (((Number) measureStaticLayout(paint, label, textSize, selected, maxTextWidth, Layout.Alignment.ALIGN_CENTER).first).intValue() > 2 && textSize > 12.0f) {
                textSize -= 1.0f;
            }
            return new ItemLayoutInfo(NavStyle.TAB, new Rect(maxWidth, original.centerY() - 21, minEdge, original.centerY() + 21), label, textSize, 2, 17, selected, textColor, style.panelBackground, style.panelBackground, original.height(), false, 0, 0, 0, 0, false, 0, 0.0f, false, 1044480);
        }
        return null;
    }

    public final ItemLayoutInfo createCenteredItem(Rect bounds, String label, float textSize, float maxLineWidth, int maxLines, int maxHeight, TextPaint paint, int gravity, int minWidth, int minHeight) {
        TextMetrics result = fitText(this, paint, label, textSize, maxLineWidth, maxLines, maxHeight);
        int boxWidth = Math.max(result.width + 32, minWidth + 16);
        int boxHeight = Math.max(result.height + 14, minHeight);
        int centerX = bounds.centerX();
        int top = bounds.centerY() - boxHeight / 2;
        int halfWidth = boxWidth / 2;
        Rect rect = new Rect(centerX - halfWidth, top, centerX + boxWidth - halfWidth, top + boxHeight);
        // 16 for start-aligned gravity, otherwise 0
        int startPadding = (gravity & 0x800007) != 8388611 ? 0 : 16;
        float textSize2 = result.textSize;
        int lineCount = result.lineCount;
        int height3 = bounds.height();
        int fillColor = ItemThemeFactory.darkTextColor;
        return new ItemLayoutInfo(NavStyle.LABEL, rect, label, textSize2, lineCount, gravity, false, -1, fillColor, fillColor, height3, false, 0, 0, 0, 0, false, startPadding, 14.0f, false, 651264);
    }
    public static final Set bluetoothCallIds;
    public static final Set fileManagerIds;

    public final ItemLayoutInfo createTextLayout(TranslationHit hit, String translation, TextPaint paint, boolean darkMode, boolean maxWidthFirst) {
        Integer startGravity = 8388627;
        Integer endGravity = 8388629;
        Rect rect = hit.getRect();
        if (rect.height() < 12) {
            return null;
        }
        if (rect.width() < 8) {
            return null;
        }
        String viewId = hit.getViewId();
        LayoutStyle palette = nightPalette;
        int defaultBackground = darkMode ? palette.primaryColor : -1;

        // List entries and side tabs that share the plain list style
        if ((Checks.areEqual(hit.getPkg(), "com.byd.bluetoothcall")
                && bluetoothCallIds.contains(viewId))
                || (Checks.areEqual(hit.getPkg(), "com.byd.mediacenter"))
                && Checks.areEqual(viewId, "label")
                || (Checks.areEqual(hit.getPkg(), "com.byd.filemanager"))
                && fileManagerIds.contains(viewId)
                || (SetOperations.setOf(new String[]{"com.byd.autovoice.aispeech", "com.byd.appstore", "com.byd.multipletheme"}).contains(hit.getPkg()))
                && rect.right <= 152
                && (Checks.areEqual(viewId, "tv_tab_title")
                || Checks.areEqual(viewId, "tab_title")
                || viewId.length() == 0)
                || (Checks.areEqual(hit.getPkg(), "com.byd.auto_emanual"))
                && Checks.areEqual(viewId, "name")
                && rect.right <= 152) {
            int textColor = hit.isSelected()
                    ? accentColor
                    : adjustTextColor(!Checks.areEqual(hit.getPkg(), "com.byd.filemanager") ? "#565D65" : "#365173", darkMode);
            Integer bottomLimit = rect.height() > 60
                    ? rect.bottom - 30
                    : null;
            return layoutLabel(this, hit, translation, paint, 15f, textColor, new VolumeOrColorAction(hit, darkMode, 1), false, null, 0, 0, 12f, bottomLimit, 150, bottomLimit != null, 100160);
        }

        if (Checks.areEqual(hit.getPkg(), "com.byd.mediacenter") && Checks.areEqual(viewId, "tab")
                || Checks.areEqual(hit.getPkg(), "com.byd.filemanager") && StringUtil.startsWith(viewId, "menu1_path_")) {
            int tabTextColor = adjustTextColor(hit.isSelected() ? "#24313F" : "#365173", darkMode);
            String label = Checks.areEqual(hit.getPkg(), "com.byd.mediacenter")
                    && Checks.areEqual(hit.getText(), "Local")
                    && rect.left > 440
                    ? "Рядом" : translation;
            return layoutLabel(this, hit, label, paint, 20f, tabTextColor, new TranslationPageRef(hit, darkMode, 14), hit.isSelected(), startGravity, 14, 0, 14f, null, 0, false, 259200);
        }

        boolean searchStyle = viewId.length() == 0 && (Checks.areEqual(hit.getText(), "Search")
                || Checks.areEqual(hit.getPkg(), "com.byd.appstore") && Checks.areEqual(hit.getText(), "请输入应用名称"));
        if (!searchStyle && Checks.areEqual(hit.getPkg(), "com.byd.bluetoothcall") && Checks.areEqual(viewId, "tv_contacts_count")) {
            // A contacts count that starts with a digit is shown like the search hint
            String text = hit.getText();
            searchStyle = text.length() != 0 && Character.isDigit(text.charAt(0));
        }
        if (searchStyle) {
            return layoutLabel(this, hit, translation, paint, 16f, adjustTextColor(Checks.areEqual(hit.getText(), "Search") ? "#B4BCC5" : "#7C838C", darkMode), new ColorTextStyle(defaultBackground), false, null, 40, 0, 12f, null, 0, false, 259520);
        }

        if (viewId.equals("item_btn_use") || viewId.equals("karaoke_experience_button") || viewId.equals("btn_speed")) {
            float fontSize = Checks.areEqual(viewId, "btn_speed") ? 18f : 20f;
            boolean compactMode = Checks.areEqual(viewId, "btn_speed");
            while (measureText(paint, translation, fontSize, compactMode) > (rect.width() - 24) && fontSize > 12f) {
                fontSize -= 1f;
            }
            return new ItemLayoutInfo(NavStyle.SEGMENT, new Rect(rect.left + 2, rect.top + 2, rect.right - 2, rect.bottom - 2), translation, fontSize, 1, 17, compactMode, -1, Color.parseColor("#1491F9"), Color.parseColor("#01ABEB"), rect.height(), false, 0, 0, 0, 0, false, 0, 0f, false, 1044480);
        }

        switch (hit.getPkg()) {
            case "com.byd.filemanager": {
                if (Checks.areEqual(viewId, "breadcrumb_file_name")) {
                    return layoutLabel(this, hit, translation, paint, 18f, adjustTextColor("#6784A8", darkMode), new TranslationPageRef(hit, darkMode, 3), false, null, 60, 0, 0f, null, 0, false, 261568);
                }
                return layoutLabel(this, hit, translation, paint, 20f, adjustTextColor("#565D65", darkMode), new TranslationPageRef(hit, darkMode, 4), false, null, 0, 0, 0f, null, 0, false, 262080);
            }
            case "com.byd.systemsettings": {
                int leftBackground = Color.parseColor(darkMode ? "#18273C" : "#EBF4FE");
                int rightBackground = Color.parseColor(darkMode ? "#1C2C42" : "#F7FBFF");
                int background = rect.centerX() < 548 ? leftBackground : rightBackground;
                return switch (viewId) {
                    case "bydItem1", "bydItem2" -> {
                        boolean highlighted = hit.isChecked() || hit.isSelected();
                        float fontSize = 17f;
                        while (measureText(paint, translation, fontSize, false) > rect.width() - 12 && fontSize > 11f) {
                            fontSize -= 1f;
                        }
                        Rect inner = new Rect(rect.left + 3, rect.top + 3, rect.right - 3, rect.bottom - 3);
                        if (highlighted) {
                            yield new ItemLayoutInfo(NavStyle.SEGMENT, inner, translation, fontSize, 1, 17, false, -1,
                                    Color.parseColor("#1295F8"), Color.parseColor("#03A8ED"), rect.height(), false, 0, 0, 0, 0, false, 0, 0f, false, 1044480);
                        }
                        yield new ItemLayoutInfo(NavStyle.SEGMENT, inner, translation, fontSize, 1, 17, false, Color.parseColor("#71859F"),
                                Color.parseColor(darkMode ? "#3E4855" : "#D5E1EC"), Color.parseColor(darkMode ? "#3E4855" : "#D5E1EC"), rect.height(), false, 0, 0, 0, 0, false, 0, 0f, false, 1044480);
                    }
                    case "wifiScanningText" ->
                            layoutLabel(this, hit, translation, paint, 18f, adjustTextColor("#24313F", darkMode), new ColorTextStyle(rightBackground), false, null, 120, 0, 0f, null, 0, false, 261440);
                    case "wifiName", "wifiIp", "password_unstandard_toast", "wifiSecurity", "wifiSignal", "wifiSpeed", "wifiState", "inputPassword" ->
                            layoutLabel(this, hit, translation, paint, 18f, adjustTextColor("#86909B", darkMode), new ColorTextStyle(rightBackground), false, null, 40, 0, 0f, null, 0, false, 261568);
                    case "wifiSignalValue", "wifiStateValue", "wifiSecurityValue" ->
                            layoutLabel(this, hit, translation, paint, 18f, adjustTextColor("#24313F", darkMode), new ColorTextStyle(rightBackground), false, null, 120, 0, 0f, null, 0, false, 261568);
                    case "common_title_text_id" ->
                            layoutLabel(this, hit, translation, paint, 22f, adjustTextColor("#24313F", darkMode), new ColorTextStyle(leftBackground), false, null, 120, 0, 0f, null, 0, false, 261440);
                    case "buttonRight", "exit", "wifi_scan" ->
                            buildDefaultSegment(paint, translation, rect, background, accentColor);
                    case "buttonLeft" ->
                            buildSegment(paint, translation, rect, background, -1, true);
                    default -> {
                        yield (rect.centerX() >= 548 || rect.height() > 40)
                                ? null : layoutLabel(this, hit, translation, paint, 14f, adjustTextColor("#24313F", darkMode), new ColorTextStyle(leftBackground), false, null, 120, 0, 0f, null, 0, false, 261568);
                    }
                };
            }
            case "com.android.launcher3": {
                int textColor = adjustTextColor("#1F2A38", darkMode);
                ColorMapper colorMapper = new ColorMapper(4, darkMode);
                if (Checks.areEqual(viewId, "folder_name")) {
                    return layoutLabel(this, hit, translation, paint, 24f, -1, new ValueFormatter(17), false, null, 200, 0, 0f, null, 0, false, 228672);
                }
                if (maxWidthFirst) {
                    return layoutLabel(this, hit, translation, paint, 18f, textColor, new ColorMapper(5, darkMode), false, null, 16, 0, 12f, rect.height() > 60 ? Integer.valueOf(rect.bottom - 22) : null, 0, false, 255296);
                }
                if ((Checks.areEqual(hit.getText(), "You could say that:")
                        || Checks.areEqual(hit.getText(), "Music"))) {
                    return layoutLabel(this, hit, translation, paint, 15f, adjustTextColor("#3D5981", darkMode), colorMapper, false, null, 120, 0, 0f, null, 0, false, 163264);
                }
                if (StringUtil.startsWith(hit.getText(), "你好小迪")) {
                    return layoutLabel(this, hit, translation, paint, 15f, textColor, colorMapper, false, null, 260, 0, 12f, null, 0, false, 161216);
                }
                if (Checks.areEqual(hit.getText(), "Not Provided")) {
                    return layoutLabel(this, hit, translation, paint, 16f, textColor, colorMapper, false, null, 60, 0, 0f, null, 0, false, 163264);
                }
                return layoutLabel(this, hit, translation, paint, 18f, textColor, colorMapper, false, null, 16, 0, 12f,
                        rect.height() > 60 ? Integer.valueOf(rect.bottom - 22) : null, 0, false, 156992);
            }
            case "com.byd.appstore": {
                switch (viewId) {
                    case "tv_subtitle":
                        return layoutLabel(this, hit, translation, paint, 14f, adjustTextColor("#939CA6", darkMode), new TranslationPageRef(hit, darkMode, 20), false, null, 300, 0, 0f, null, 0, false, 261568);
                    case "setting_title":
                    case "sort_title":
                    case "nav_text":
                        return layoutLabel(this, hit, translation, paint, 20f, adjustTextColor(hit.isSelected() ? "#24313F" : "#565D65", darkMode), new TranslationPageRef(hit, darkMode, 18), hit.isSelected(), null, 40, 0, 0f, null, 0, false, 261504);
                    case "tv_right":
                        return layoutLabel(this, hit, translation, paint, 20f, adjustTextColor("#86909B", darkMode), new TranslationPageRef(hit, darkMode, 21), false, endGravity, 0, 0, 0f, null, 0, false, 261824);
                    case "tv_title":
                        return layoutLabel(this, hit, translation, paint, 20f, adjustTextColor("#24313F", darkMode), new TranslationPageRef(hit, darkMode, 19), false, null, 300, 0, 0f, null, 0, false, 261568);
                    case "tv_app_category":
                        return layoutLabel(this, hit, translation, paint, 14f, adjustTextColor("#8D97A1", darkMode), new TranslationPageRef(hit, darkMode, 22), false, null, 60, 0, 0f, null, 0, false, 261568);
                    case "tv_prompt":
                        return layoutLabel(this, hit, translation, paint, 18f, adjustTextColor("#565D65", darkMode), new TranslationPageRef(hit, darkMode, 23), false, null, 100, 0, 0f, null, 0, false, 261440);
                    default:
                        return layoutLabel(this, hit, translation, paint, 18f, adjustTextColor("#565D65", darkMode), new TranslationPageRef(hit, darkMode, 24), false, null, 60, 0, 0f, null, 0, false, 261568);
                }
            }
            case "com.byd.auto_emanual": {
                if (viewId.length() == 0 && rect.top < 110 && rect.height() <= 44 && rect.left < 460) {
                    return layoutLabel(this, hit, translation, paint, 22f, adjustTextColor(!hit.isSelected() && rect.left >= 300 ? "#7F8792" : "#262D33", darkMode), new TranslationPageRef(hit, darkMode, 26), false, null, 24, 0, 14f, null, 0, false, 259520);
                }
                if (viewId.length() == 0) {
                    int left = rect.left;
                    if (180 <= left && left < 201) {
                        int right = rect.right;
                        if (420 <= right && right < 461 && rect.height() >= 30) {
                            int textColor = adjustTextColor("#262D33", darkMode);
                            int maxRight = rect.right - 34;
                            return layoutLabel(this, hit, translation, paint, 18f, textColor, new ColorMapper(6, darkMode), false, startGravity, 0, 2, 11f, null, maxRight, false, 241856);
                        }
                    }
                }
                if (Checks.areEqual(viewId, "settings_item")) {
                    return layoutLabel(this, hit, translation, paint, 18f, adjustTextColor("#24313F", darkMode), new TranslationPageRef(hit, darkMode, 27), false, null, 300, 0, 0f, null, 0, false, 261568);
                }
                if (Checks.areEqual(viewId, "settings_name")) {
                    return layoutLabel(this, hit, translation, paint, 18f, adjustTextColor("#24313F", darkMode), new TranslationPageRef(hit, darkMode, 28), false, null, 60, 0, 0f, null, 0, false, 261440);
                }
                if (viewId.length() == 0) {
                    int left = rect.left;
                    if (470 <= left && left < 521 && rect.height() <= 30 && rect.top < 330) {
                        return layoutLabel(this, hit, translation, paint, 16f, Color.parseColor("#4076EE"), new TranslationPageRef(hit, darkMode, 29), false, null, 200, 0, 0f, null, 0, false, 261568);
                    }
                }
                return layoutLabel(this, hit, translation, paint, 18f, adjustTextColor("#24313F", darkMode), new PageFunction(hit, darkMode, 0), false, null, 200, 0, 0f, null, 0, false, 261568);
            }
            case "com.byd.rapidmode": {
                if (Checks.areEqual(viewId, "title_bar_name")) {
                    return layoutLabel(this, hit, translation, paint, 20f, adjustTextColor("#565D65", darkMode), new TranslationPageRef(hit, darkMode, 5), false, null, 160, 0, 0f, null, 0, false, 261440);
                } else if (Checks.areEqual(viewId, "tv_runMemory_location")) {
                    return layoutLabel(this, hit, translation, paint, 18f, accentColor, new ColorTextStyle(defaultBackground), false, null, 20, 0, 0f, null, 0, false, 261440);
                } else if (StringUtil.endsWith(hit.getText(), " used")) {
                    return layoutLabel(this, hit, translation, paint, 16f, adjustTextColor("#607FA3", darkMode), new TranslationPageRef(hit, darkMode, 6), false, null, 30, 0, 0f, null, 0, false, 261568);
                } else if (hit.getText().length() > 60 && rect.left > 600) {
                    return layoutLabel(this, hit, translation, paint, 14f, adjustTextColor("#88939E", darkMode), new TranslationPageRef(hit, darkMode, 7), false, null, 0, 3, 11f, null, 0, false, 259008);
                } else if (StringUtil.startsWith(hit.getText(), "The app will")) {
                    return layoutLabel(this, hit, translation, paint, 17f, adjustTextColor("#6482A6", darkMode), new TranslationPageRef(hit, darkMode, 8), false, null, 600, 0, 0f, null, 0, false, 261568);
                } else {
                    return layoutLabel(this, hit, translation, paint, 24f, adjustTextColor("#24313F", darkMode), new TranslationPageRef(hit, darkMode, 9), false, null, 0, 0, 0f, null, 0, false, 262080);
                }
            }
            case "com.byd.autovoice.aispeech": {
                int background = darkMode ? palette.primaryColor : Color.parseColor("#FBFCFF");
                if (Checks.areEqual(viewId, "tv_tab_title")) {
                    return layoutLabel(this, hit, translation, paint, 20f, adjustTextColor(hit.isSelected() ? "#30353B" : "#565D65", darkMode), new TranslationPageRef(hit, darkMode, 10), hit.isSelected(), null, 30, 0, 13f, null, 0, false, 259328);
                } else if (Checks.areEqual(viewId, "id_header_title")) {
                    return layoutLabel(this, hit, translation, paint, 25f, adjustTextColor("#30353B", darkMode), new TranslationPageRef(hit, darkMode, 11), false, null, 400, 0, 0f, null, 0, false, 261568);
                } else if (Checks.areEqual(viewId, "id_header_subtitle")) {
                    return layoutLabel(this, hit, translation, paint, 18f, adjustTextColor("#6482A6", darkMode), new TranslationPageRef(hit, darkMode, 12), false, null, 400, 0, 0f, null, 0, false, 261568);
                } else if (Checks.areEqual(viewId, "tv_header_title")) {
                    return layoutLabel(this, hit, translation, paint, 20f, -1, new ValueFormatter(15), true, null, 120, 0, 0f, null, 0, false, 228736);
                } else if (Checks.areEqual(viewId, "tv_header_subtitle")) {
                    return layoutLabel(this, hit, translation, paint, 16f, -1, new ValueFormatter(16), false, null, 30, 2, 12f, null, 0, false, 225728);
                } else if (headerTitleIds.contains(viewId)) {
                    return layoutLabel(this, hit, translation, paint, 20f, adjustTextColor("#24313F", darkMode), new ColorTextStyle(background), false, null, 300, 0, 0f, null, 0, false, 261568);
                } else if (hiddenKeys.contains(viewId)) {
                    return layoutLabel(this, hit, translation, paint, 16f, adjustTextColor("#8D96A0", darkMode), new ColorTextStyle(background), false, null, 400, 0, 12f, null, 0, false, 259520);
                } else if (Checks.areEqual(viewId, "tv_settings_text_tip")) {
                    return layoutLabel(this, hit, translation, paint, 16f, adjustTextColor("#8D96A0", darkMode), new ColorTextStyle(background), false, endGravity, 300, 0, 0f, null, 0, false, 261312);
                } else if (Checks.areEqual(viewId, "tv_settings_title_title")) {
                    return layoutLabel(this, hit, translation, paint, 20f, adjustTextColor("#6483A6", darkMode), new TranslationPageRef(hit, darkMode, 13), false, null, 300, 0, 0f, null, 0, false, 261568);
                } else if (Checks.areEqual(viewId, "tv_settings_btn")) {
                    return layoutLabel(this, hit, translation, paint, 18f, adjustTextColor("#86909B", darkMode), new ColorMapper(1, darkMode), false, null, 10, 0, 12f, null, 0, false, 259392);
                } else if (Checks.areEqual(viewId, "tv_skill_child_title")) {
                    return layoutLabel(this, hit, translation, paint, 18f, adjustTextColor("#86909B", darkMode), new ColorTextStyle(defaultBackground), false, null, 40, 0, 11f, null, 0, false, 259520);
                } else if (Checks.areEqual(viewId, "tv_skill_title")) {
                    return layoutLabel(this, hit, translation, paint, 16f, adjustTextColor("#4C5966", darkMode), new ColorMapper(2, darkMode), false, null, 200, 0, 0f, null, 0, false, 261568);
                } else if (Checks.areEqual(viewId, "tv_free_wake_child_title")) {
                    return layoutLabel(this, hit, translation, paint, 18f, adjustTextColor("#86909B", darkMode), new ColorMapper(3, darkMode), false, null, 30, 0, 11f, null, 0, false, 259520);
                } else if (Checks.areEqual(viewId, "tv_schedule_reminder_add")) {
                    return layoutLabel(this, hit, translation, paint, 20f, accentColor, new TranslationPageRef(hit, darkMode, 15), false, null, 10, 0, 0f, null, 0, false, 261440);
                } else {
                    return !Checks.areEqual(viewId, "tv_version_title") && !Checks.areEqual(viewId, "tv_schedule_reminder_title") && !Checks.areEqual(viewId, "tv_schedule_reminder_tip") ? layoutLabel(this, hit, translation, paint, 16f, adjustTextColor("#88929D", darkMode), new TranslationPageRef(hit, darkMode, 17), false, null, 300, 0, 0f, null, 0, false, 261568) : layoutLabel(this, hit, translation, paint, 20f, adjustTextColor("#565D65", darkMode), new TranslationPageRef(hit, darkMode, 16), false, null, 200, 0, 0f, null, 0, false, 261440);
                }
            }
            case "com.byd.multipletheme": {
                switch (viewId) {
                    case "item_name", "tv_name", "item_save_state" -> {
                        return layoutLabel(this, hit, translation, paint, Checks.areEqual(viewId, "item_save_state") ? 17f : 20f,
                                adjustTextColor(Checks.areEqual(viewId, "item_save_state") ? "#9099A3" : "#24313F", darkMode), new ColorTextStyle(defaultBackground), false, null, 120, 0, 0f, null, 0, false, 261568);
                    }
                    case "tv_theme_num_type", "tv_wallpaper_num_type" -> {
                        return layoutLabel(this, hit, translation, paint, 20f, -1, new ThemeFunction(viewId, 1), false, null, 60, 0, 0f, null, 0, false, 228800);
                    }
                    case "tv_tab_name" -> {
                        return layoutLabel(this, hit, translation, paint, 20f, adjustTextColor(!hit.isSelected() ? "#5E646C" : "#30353B", darkMode), new PageFunction(hit, darkMode, 1), hit.isSelected(), null, 30, 0, 0f, null, 0, false, 261504);
                    }
                    case "tv_price" -> {
                        return layoutLabel(this, hit, translation, paint, 17f, adjustTextColor("#6382A6", darkMode), new PageFunction(hit, darkMode, 2), false, endGravity, 80, 0, 0f, null, 0, false, 261312);
                    }
                    default -> {
                    }
                }
                if (StringUtil.startsWith(viewId, "setting_")) {
                    return layoutLabel(this, hit, translation, paint, 20f, adjustTextColor("#666666", darkMode), new ColorTextStyle(defaultBackground), false, null, 300, 0, 0f, null, 0, false, 261568);
                } else {
                    return layoutLabel(this, hit, translation, paint, 18f, adjustTextColor("#565D65", darkMode), new PageFunction(hit, darkMode, 4), false, null, 60, 0, 0f, null, 0, false, 261568);
                }
            }
            case "com.byd.bluetoothcall": {
                switch (viewId) {
                    case "contacts_detail_locale":
                        return layoutLabel(this, hit, translation, paint, 14f, adjustTextColor("#86909B", darkMode), new PageFunction(hit, darkMode, 5), false, null, 120, 0, 0f, null, 0, false, 261568);
                    case "tv_contacts_count":
                        return layoutLabel(this, hit, translation, paint, 20f, adjustTextColor("#24313F", darkMode), new TranslationPageRef(hit, darkMode, 25), false, null, 200, 0, 0f, null, 0, false, 261568);
                    case "date_until":
                        return layoutLabel(this, hit, translation, paint, 17f, adjustTextColor("#7C838C", darkMode), new PageFunction(hit, darkMode, 3), false, endGravity, 80, 0, 0f, null, 0, false, 261312);
                    default:
                        return layoutLabel(this, hit, translation, paint, 18f, adjustTextColor("#24313F", darkMode), new PageFunction(hit, darkMode, 6), false, null, 0, 0, 0f, null, 0, false, 262080);
                }
            }
            case "com.byd.mediacenter": {
                if (Checks.areEqual(viewId, "title")) {
                    return layoutLabel(this, hit, translation, paint, 30f, adjustTextColor("#365173", darkMode), new PageFunction(hit, darkMode, 7), true, null, 0, 0, 0f, null, 0, false, 261888);
                } else if (Checks.areEqual(viewId, "artist")) {
                    return layoutLabel(this, hit, translation, paint, 18f, adjustTextColor("#607FA3", darkMode), new PageFunction(hit, darkMode, 8), false, null, 0, 0, 0f, null, 0, false, 261952);
                }
                if (StringUtil.startsWith(hit.getText(), "Content from")) {
                    return layoutLabel(this, hit, translation, paint, 15f, adjustTextColor("#6784A8", darkMode), new TranslationPageRef(hit, darkMode, 0), false, endGravity, 160, 0, 0f, null, 0, false, 261312);
                } else if (StringUtil.startsWith(hit.getText(), "Welcome")) {
                    return layoutLabel(this, hit, translation, paint, 20f, adjustTextColor("#30353B", darkMode), new TranslationPageRef(hit, darkMode, 1), false, null, 120, 0, 0f, null, 0, false, 261440);
                }
                return layoutLabel(this, hit, translation, paint, 20f, adjustTextColor("#565D65", darkMode), new TranslationPageRef(hit, darkMode, 2), false, null, 0, 0, 0f, null, 0, false, 262080);
            }
            default:
                return null;
        }
    }

    public static final Set settingsPageNames = SetOperations.setOf(new String[]{"NewEnergy", "VehicleSettings", "VehicleHealth"});
    public static final Set defaultStateWords = SetOperations.setOf(new String[]{"Default", "Closed"});
    public static final Set levelWords = SingletonSets.singletonSet("Level");
    public static final Set airOptionTextIds = SetOperations.setOf(new String[]{"autoModeText", "remoteCtrlText", "fragranceText", "autoCleanText",
            "parkingInnerCycleText", "tunnelInnerCycleText"});
    public static final Set supportedPackages = SetOperations.setOf(new String[]{"com.byd.bluetoothcall", "com.byd.mediacenter",
            "com.byd.filemanager", "com.byd.rapidmode", "com.byd.autovoice.aispeech", "com.byd.appstore",
            "com.byd.multipletheme", "com.android.launcher3", "com.byd.auto_emanual", "com.byd.systemsettings"});
    public static final ArrayList entries;
    public static final Set skippedKeys;
    public static final Set excludedKeys;

    // The view-id tables above have no entries in this tree: each starts empty, so the general
    // rules style those views.
    static {
        headerTitleIds = new LinkedHashSet();
        hiddenKeys = new LinkedHashSet();
        extraKeys = new LinkedHashSet();
        reservedKeys = new LinkedHashSet();
        computedKeys = new LinkedHashSet();
        computedValue = 0;
        bluetoothCallIds = new LinkedHashSet();
        fileManagerIds = new LinkedHashSet();
        entries = new ArrayList();
        skippedKeys = new LinkedHashSet();
        excludedKeys = new LinkedHashSet();
    }

    public final ItemLayoutInfo createItemLayout(TranslationHit it, String jaText, TextPaint p, int screenW) {
        boolean bold = it.checkable;
        Rect rect = it.getRect();
        String viewId = it.getViewId();
        String pkg = it.getPkg();
        int jaColor = Color.parseColor("#2A2A2A");
        boolean compact = rect.height() <= 70;
        switch (pkg) {
            case "com.byd.filemanager": {
                if (LangUtils.areEqual(viewId, "tab_item")) {
                    int left = rect.left;
                    int textLeft = left + 156;
                    TextMetrics m = fitText(this, p, jaText, 36f, 24f, rect.right - 10 - textLeft, 2);
                    int boxW = Math.max(m.getWidth() + 8, Math.min(calcItemWidth(p, it), rect.right - 10 - textLeft));
                    int boxH;
                    if (measureText(p, it.getText(), 38f, false) > 220f) {
                        boxH = rect.height() - 24;
                    } else {
                        boxH = Math.min(m.getHeight() + 8, rect.height() - 4);
                    }
                    left += 154;
                    int centerY = rect.centerY();
                    int halfH = boxH / 2;
                    int bottom = RectMath.bottomFromCenter(boxH, halfH, rect);
                    return buildLayoutItem(this, new Rect(left, centerY - halfH, boxW + left, bottom), jaText, m,
                            Gravity.START | Gravity.CENTER_VERTICAL, Color.parseColor(it.isChecked() ? "#FFFFFF" : "#CCCCCC"),
                            true, 1, 0, 0, false, 3968);
                }
                TextMetrics m = fitText(this, p, jaText, 34f, 24f, rect.width() + 120, 1);
                return buildLayoutItem(this, alignedRectDefault(rect, m, Gravity.START | Gravity.CENTER_VERTICAL, 3, 2, 32), jaText, m,
                        Gravity.START | Gravity.CENTER_VERTICAL, Color.parseColor("#E6E6E6"), true, 1, 0, 0, false, 3968);
            }
            case "com.byd.auto_camera":
                break;
            case "com.byd.multipletheme": {
                int textColor = Color.parseColor("#E6E6E6");
                if (viewId.length() == 0 && rect.left >= 140 && rect.left < 181 && rect.right < 460) {
                    int right = 430 - rect.left;
                    TextMetrics m = fitText(this, p, jaText, 36f, 24f, right, 1);
                    return buildLayoutItem(this, alignedRectDefault(rect, m, Gravity.START | Gravity.CENTER_VERTICAL, 3, 2, 32), jaText, m,
                            Gravity.START | Gravity.CENTER_VERTICAL, textColor, true, 1, 0, 0, false, 3968);
                }
                if (LangUtils.areEqual(viewId, "tv_tab_name")) {
                    int right = rect.width() + 80;
                    TextMetrics m = fitText(this, p, jaText, 36f, 24f, right, 1);
                    return buildLayoutItem(this, measureBounds(compact, rect, p, it, m, 4, 4), jaText, m, Gravity.CENTER,
                            textColor, true, 1, 0, 0, false, 3968);
                }
                if (LangUtils.areEqual(viewId, "tv_price")) {
                    return createDefaultLabel(this, rect, jaText, 28f, 18f, 360, p, calcItemWidth(p, it));
                }
                if (LangUtils.areEqual(viewId, "btn_generate_same")) {
                    TextMetrics m3 = fitText(this, p, jaText, 28f, 18f, rect.width() - 16, 1);
                    return buildLayoutItem(this, measureBounds(compact, rect, p, it, m3, 6, 4), jaText, m3, Gravity.CENTER,
                            -1, true, 2, 0, 0, false, 3968);
                }
                if (LangUtils.areEqual(viewId, "tv_weather_tips")) {
                    int right = Math.max(rect.width(), 1380 - rect.left);
                    TextMetrics m = fitText(this, p, jaText, 28f, 20f, right, 1);
                    return buildLayoutItem(this, alignedRectDefault(rect, m, Gravity.START | Gravity.CENTER_VERTICAL, 3, 1, 32), jaText, m,
                            Gravity.START | Gravity.CENTER_VERTICAL, Color.parseColor("#B4B4B4"), true, 1, 0, 0, false, 3968);
                }
                if (LangUtils.areEqual(viewId, "tv_app_name")) {
                    TextMetrics m = fitText(this, p, jaText, 34f, 24f, rect.width(), 1);
                    return buildLayoutItem(this, measureBounds(compact, rect, p, it, m, 6, 2), jaText, m, Gravity.CENTER,
                            Color.parseColor("#C8C8C8"), true, 1, 0, 0, false, 3968);
                }
                if (LangUtils.areEqual(viewId, "tv_service_agreement")) {
                    TextMetrics m = fitText(this, p, jaText, 34f, 24f, rect.width() - 120, 1);
                    int h = m.getHeight() + 8;
                    int left = rect.left - 2;
                    int centerY = rect.centerY();
                    int halfH = h / 2;
                    int right = Math.max(m.getWidth() + 8, calcItemWidth(p, it)) + rect.left;
                    int bottom = RectMath.bottomFromCenter(h, halfH, rect);
                    return buildLayoutItem(this, new Rect(left, centerY - halfH, right, bottom), jaText, m,
                            Gravity.START | Gravity.CENTER_VERTICAL, textColor, true, 1, 0, 0, false, 3968);
                }
                if (!(LangUtils.areEqual(viewId, "tv_type") || LangUtils.areEqual(viewId, "tv_my_coupons")
                        || LangUtils.areEqual(viewId, "tv_my_order") || LangUtils.areEqual(viewId, "tv_weather_title"))) {
                    TextMetrics m = fitText(this, p, jaText, LangUtils.coerceIn(rect.height() * 0.6f, 26f, 36f), 20f,
                            rect.width() + 60, 1);
                    return buildLayoutItem(this, measureBounds(compact, rect, p, it, m, 6, 4), jaText, m, Gravity.CENTER,
                            textColor, true, rect.height() >= 80 ? 2 : 1, jaColor, 0, false, 3840);
                }
                int right3 = Math.max(rect.width(), screenW - rect.left);
                TextMetrics m = fitText(this, p, jaText, LangUtils.coerceIn(rect.height() * 0.66f, 28f, 36f), 24f, right3, 1);
                return buildLayoutItem(this, alignedRectDefault(rect, m, Gravity.START | Gravity.CENTER_VERTICAL, 3, 2, 32), jaText, m,
                        Gravity.START | Gravity.CENTER_VERTICAL, textColor, true, 1, 0, 0, false, 3968);
            }
            case "com.byd.autovoice": {
                int textColor = Color.parseColor("#E6E6E6");
                int hintColor = Color.parseColor("#9C9C9C");
                int screenRight = rect.right <= 1480 ? 1440 : 2440;
                if (LangUtils.areEqual(viewId, "tv_tab_title") && rect.left < 400) {
                    int right = 470 - rect.left;
                    TextMetrics m = fitText(this, p, jaText, 36f, 24f, right, 1);
                    return buildLayoutItem(this, alignedRectDefault(rect, m, Gravity.START | Gravity.CENTER_VERTICAL, 3, 2, 32), jaText, m,
                            Gravity.START | Gravity.CENTER_VERTICAL, Color.parseColor(it.isSelected() ? "#FFFFFF" : "#BDBDBD"),
                            true, 1, 0, 0, false, 3968);
                }
                if (LangUtils.areEqual(viewId, "tv_tab_title")) {
                    TextMetrics m = fitText(this, p, jaText, 34f, 22f, rect.width() + 90, 1);
                    return buildLayoutItem(this, measureBounds(compact, rect, p, it, m, 4, 2), jaText, m, Gravity.CENTER,
                            Color.parseColor(it.isSelected() ? "#FFFFFF" : "#A6A6A6"), true, 1, 0, 0, false, 3968);
                }
                boolean wrappedTitle = LangUtils.areEqual(viewId, "tv_title") && rect.height() >= 150;
                if (!wrappedTitle && LangUtils.areEqual(viewId, "tv_title")) {
                    int width = rect.width();
                    wrappedTitle = width >= 230 && width < 271 && rect.height() >= 60;
                }
                if (wrappedTitle) {
                    int maxWidth = rect.width() - 28;
                    // The longest word must fit on one line at the chosen size
                    String longestWord = null;
                    Iterator iterator = StringUtils.split(jaText, new char[]{' '}, 6).iterator();
                    if (iterator.hasNext()) {
                        longestWord = (String) iterator.next();
                        int longestLength = longestWord.length();
                        while (iterator.hasNext()) {
                            String word = (String) iterator.next();
                            int wordLength = word.length();
                            if (longestLength < wordLength) {
                                longestWord = word;
                                longestLength = wordLength;
                            }
                        }
                    }
                    String widestWord = longestWord == null ? "" : longestWord;
                    float size;
                    for (size = 34.0f; size > 20.0f; size -= 1.0f) {
                        if (!(measureText(p, widestWord, size, false) > maxWidth)
                                && ((Number) measureStaticLayout(p, jaText, size, false, maxWidth, Layout.Alignment.ALIGN_NORMAL).first).intValue() <= 3) {
                            break;
                        }
                    }
                    ValuePair layout = measureStaticLayout(p, jaText, size, false, maxWidth, Layout.Alignment.ALIGN_NORMAL);
                    int lineCount = ((Number) layout.first).intValue();
                    int textHeight = ((Number) layout.second).intValue();
                    TextMetrics m = new TextMetrics(size, lineCount, maxWidth, textHeight);
                    int centerY;
                    if (rect.height() >= rect.width() - 8) {
                        centerY = rect.centerY();
                    } else if (rect.top > 700) {
                        centerY = rect.top + rect.width() / 2;
                    } else {
                        centerY = rect.bottom - rect.width() / 2;
                    }
                    int w3 = Math.min(Math.max(m.getWidth(), calcItemWidth(p, it)) + 16, rect.width() - 12);
                    int h3 = m.getHeight() + 12;
                    int centerX = rect.centerX();
                    int halfW = w3 / 2;
                    int halfH = h3 / 2;
                    int right3 = RectMath.rightFromCenter(w3, halfW, rect);
                    return buildLayoutItem(this, new Rect(centerX - halfW, centerY - halfH, right3, centerY + h3 - halfH),
                            jaText, m, Gravity.CENTER, -1, true, 1, 0, 0, false, 2944);
                }
                if (LangUtils.areEqual(viewId, "tv_skill_child_title")) {
                    String title = kotlin.text.StringsKt.removeSuffix(jaText, "\u201d");
                    int right = Math.max(rect.width(), screenRight - rect.left);
                    TextMetrics m = fitText(this, p, title, 30f, 20f, right, 1);
                    return buildLayoutItem(this, alignedRectDefault(rect, m, Gravity.START | Gravity.CENTER_VERTICAL, 2, 2, 32), title, m,
                            Gravity.START | Gravity.CENTER_VERTICAL, Color.parseColor("#B8B8B8"), true, 1, 0, 0, false, 3968);
                }
                if (LangUtils.areEqual(viewId, "tv_tips")) {
                    TextMetrics m = fitText(this, p, jaText, 30f, 20f, 420, 1);
                    return buildLayoutItem(this, alignedRectDefault(rect, m, Gravity.END | Gravity.CENTER_VERTICAL, 3, 2, 32), jaText, m,
                            Gravity.END | Gravity.CENTER_VERTICAL, hintColor, true, 1, 0, 0, false, 3968);
                }
                if (StringUtil.endsWith(viewId, "_button") || StringUtil.startsWith(viewId, "add_")
                        || LangUtils.areEqual(viewId, "my_invitation_code") || LangUtils.areEqual(viewId, "id_travel_plan_create")
                        || LangUtils.areEqual(viewId, "create_button_normal")) {
                    TextMetrics m = fitText(this, p, jaText, 32f, 20f, rect.width() - 28, 1);
                    int h = Math.min(rect.height() - 16, m.getHeight() + 16);
                    int centerY = rect.centerY();
                    int halfH = h / 2;
                    int bottom = RectMath.bottomFromCenter(h, halfH, rect);
                    return buildLayoutItem(this, new Rect(rect.left + 8, centerY - halfH, rect.right - 8, bottom), jaText, m,
                            Gravity.CENTER, textColor, true, 2, jaColor, 0, false, 2816);
                }
                if (StringUtils.contains(viewId, "subtitle", false) || LangUtils.areEqual(viewId, "tv_sub_title")
                        || LangUtils.areEqual(viewId, "tv_description") || LangUtils.areEqual(viewId, "tv_dialog_tip_content")
                        || LangUtils.areEqual(viewId, "id_empty_add_friend") || LangUtils.areEqual(viewId, "tv_schedule_reminder_tip")) {
                    if (LangUtils.areEqual(viewId, "tv_dialog_tip_content") && rect.height() > 70) {
                        TextMetrics m = fitText(this, p, jaText, 32f, 22f, rect.width() - 24, 4);
                        int left4 = rect.left - 4;
                        int top = rect.top;
                        int rightEdge = rect.right + 4;
                        int far4 = Math.max(rect.bottom, m.getHeight() + top + 8);
                        return buildLayoutItem(this, new Rect(left4, top, rightEdge, far4), jaText, m, Gravity.CENTER,
                                textColor, true, 1, 0, 0, false, 3968);
                    }
                    boolean bigText = LangUtils.areEqual(viewId, "tv_dialog_tip_content") || StringUtil.startsWith(viewId, "travel_plan")
                            || LangUtils.areEqual(viewId, "id_empty_add_friend") || LangUtils.areEqual(viewId, "tv_schedule_reminder_tip");
                    int right = bigText ? rect.width() + 160 : Math.max(rect.width(), screenRight - rect.left);
                    float size = LangUtils.areEqual(viewId, "tv_description") ? 30f : 28f;
                    TextMetrics m = fitText(this, p, jaText, size, 20f, right, 3);
                    if (bigText) {
                        return buildLayoutItem(this, measureBounds(compact, rect, p, it, m, 6, 3), jaText, m, Gravity.CENTER,
                                hintColor, true, 1, 0, 0, false, 3968);
                    }
                    return buildLayoutItem(this, alignedRect(rect, m, Gravity.START | Gravity.TOP, 3, 2, true), jaText, m,
                            Gravity.START | Gravity.TOP, hintColor, true, 1, 0, 0, false, 3968);
                }
                float titleSize = LangUtils.coerceIn(rect.height() * 0.66f, 26f, 38f);
                boolean dialogTitle = LangUtils.areEqual(viewId, "tv_dialog_title");
                TextMetrics m = fitText(this, p, jaText, titleSize, 20f,
                        dialogTitle ? rect.width() + 300 : Math.max(rect.width(), Math.min(screenRight - rect.left - 300, 900)), 2);
                if (dialogTitle) {
                    return buildLayoutItem(this, measureBounds(compact, rect, p, it, m, 6, 3), jaText, m, Gravity.CENTER,
                            textColor, true, 1, 0, 0, false, 3968);
                }
                if (rect.width() > 900) {
                    int w3 = Math.max(m.getWidth() + 8, calcItemWidth(p, it));
                    int h3 = Math.max(m.getHeight() + 4, Math.min(rect.height(), m.getHeight() + 12));
                    int left3 = rect.left - 2;
                    int centerY = rect.centerY();
                    int halfH = h3 / 2;
                    int right3 = rect.left - 2 + w3;
                    int bottom3 = RectMath.bottomFromCenter(h3, halfH, rect);
                    return buildLayoutItem(this, new Rect(left3, centerY - halfH, right3, bottom3),
                            jaText, m, Gravity.START | Gravity.CENTER_VERTICAL, Color.parseColor("#A6A6A6"),
                            true, 1, 0, 0, false, 3968);
                }
                return buildLayoutItem(this, alignedRectDefault(rect, m, Gravity.START | Gravity.CENTER_VERTICAL, 3, 2, 32), jaText, m,
                        Gravity.START | Gravity.CENTER_VERTICAL, StringUtil.endsWith(viewId, "_txt") ? hintColor : textColor,
                        true, 1, 0, 0, false, 3968);
            }
            case "com.byd.airconditioning": {
                if (LangUtils.areEqual(viewId, "ac_main_auto_text")) {
                    TextMetrics m = fitText(this, p, jaText, 36f, 24f, rect.width() - 16, 1);
                    int want = Math.max(m.getWidth() + 10, calcItemWidth(p, it));
                    int boxH = m.getHeight() + 4;
                    int centerX = rect.centerX();
                    int halfW = want / 2;
                    int centerY = rect.centerY();
                    int halfH = boxH / 2;
                    int right = RectMath.rightFromCenter(want, halfW, rect);
                    int bottom = RectMath.bottomFromCenter(boxH, halfH, rect);
                    return buildLayoutItem(this, new Rect(centerX - halfW, centerY - halfH, right, bottom), jaText, m,
                            Gravity.CENTER, Color.parseColor(it.isSelected() ? "#3D96F0" : "#E6E6E6"), true, 2, 0, 0, false, 3968);
                }
                if (LangUtils.areEqual(viewId, "pm_in_car_level") || LangUtils.areEqual(viewId, "pm_out_car_level")) {
                    TextMetrics m = fitText(this, p, jaText, 26f, 18f, rect.width() + 70, 1);
                    int pillW = Math.max(m.getWidth() + 10, rect.width() + 4);
                    int pillH = Math.min(m.getHeight() + 6, rect.height() + 4);
                    int centerX = rect.centerX();
                    int halfW = pillW / 2;
                    int centerY = rect.centerY();
                    int halfH = pillH / 2;
                    int right = RectMath.rightFromCenter(pillW, halfW, rect);
                    int bottom = RectMath.bottomFromCenter(pillH, halfH, rect);
                    return buildLayoutItem(this, new Rect(centerX - halfW, centerY - halfH, right, bottom), jaText, m,
                            Gravity.CENTER, Color.parseColor("#E6E6E6"), true, 1, 0, 0, false, 3968);
                }
                if (airTextIds.contains(viewId)) {
                    int targetW = 404 - rect.left;
                    TextMetrics m = fitText(this, p, jaText, 36f, 24f, targetW, 2);
                    float textWidth = measureText(p, it.getText(), 38f, false);
                    int left = rect.left;
                    boolean overflow = textWidth > 404 - left;
                    int boxW = overflow ? 406 - left : Math.max(m.getWidth() + 8, Math.min(calcItemWidth(p, it), 404 - rect.left));
                    int boxH = m.getHeight() + 8;
                    if (overflow) {
                        boxH = Math.max(boxH, rect.height() - 24);
                    }
                    int left2 = rect.left - 2;
                    int centerY = rect.centerY();
                    int halfH = boxH / 2;
                    int far2 = rect.left - 2 + boxW;
                    int bottom2 = RectMath.bottomFromCenter(boxH, halfH, rect);
                    return buildLayoutItem(this, new Rect(left2, centerY - halfH, far2, bottom2), jaText, m,
                            Gravity.START | Gravity.CENTER_VERTICAL, Color.parseColor(it.isSelected() ? "#FFFFFF" : "#CCCCCC"),
                            true, 1, 0, 0, false, 3968);
                }
                if (TextLocalizer.getAirconditioningKeys().contains(viewId)) {
                    return createSegment(rect, jaText, fitText(this, p, jaText, 34f, 22f, rect.width() - 24, 1),
                            Color.parseColor("#A3A3A3"), it.isSelected());
                }
                if (bold && rect.height() >= 60 && rect.width() >= 120) {
                    return createSegment(rect, jaText, fitText(this, p, jaText, 34f, 20f, rect.width() - 20, 2),
                            Color.parseColor("#A3A3A3"), it.isChecked());
                }
                if (StringUtil.startsWith(viewId, "fragrance_") && StringUtil.endsWith(viewId, "_text")
                        || StringUtil.endsWith(viewId, "_no_surplus")) {
                    return createDefaultLabel(this, rect, jaText, StringUtil.endsWith(viewId, "_no_surplus") ? 26f : 32f, 20f, 520, p,
                            calcItemWidth(p, it) + 8);
                }
                if (StringUtil.startsWith(viewId, "pm_level_text") || StringUtil.startsWith(viewId, "pm_value_text")
                        || StringUtil.startsWith(viewId, "pm_out_car_three")) {
                    TextMetrics m = fitText(this, p, jaText, StringUtil.startsWith(viewId, "pm_value") ? 28f : 32f, 18f, 170, 1);
                    return buildLayoutItem(this, measureBounds(compact, rect, p, it, m, 6, 2), jaText, m, Gravity.CENTER,
                            Color.parseColor("#EBF4FE"), true, 2, 0, 0, false, 3968);
                }
                if (airOptionTextIds.contains(viewId)) {
                    TextMetrics m = fitText(this, p, jaText, 34f, 24f, Math.max(rect.width(), screenW - rect.left), 2);
                    return buildLayoutItem(this, alignedRectDefault(rect, m, Gravity.START | Gravity.CENTER_VERTICAL, 4, 2, 32), jaText, m,
                            Gravity.START | Gravity.CENTER_VERTICAL, Color.parseColor("#CECECE"), true, 1, 0, 0, false, 3968);
                }
                if (!LangUtils.areEqual(viewId, "tv_rearview_mirror_heat") && !StringUtil.startsWith(it.getText(), "*")) {
                    return null;
                }
                TextMetrics m = fitText(this, p, jaText, 26f, 18f, Math.max(rect.width(), 2540 - rect.left), 1);
                return buildLayoutItem(this, alignedRectDefault(rect, m, Gravity.START | Gravity.CENTER_VERTICAL, 4, 2, 32), jaText, m,
                        Gravity.START | Gravity.CENTER_VERTICAL, Color.parseColor("#CECECE"), true, 1, 0, 0, false, 3968);
            }
            case "com.byd.bluetoothcall": {
                if (menuTabIds.contains(viewId)) {
                    int left5 = rect.left + (LangUtils.areEqual(viewId, "menu_contacts_tab") ? 120 : 40);
                    TextMetrics m = fitText(this, p, jaText, 40f, 26f, rect.right - 24 - left5 - 16, 1);
                    int h5 = Math.max(m.getHeight() + 10, 72);
                    int centerY = rect.centerY();
                    int halfH = h5 / 2;
                    int right = rect.right - 24;
                    int far5 = RectMath.bottomFromCenter(h5, halfH, rect);
                    return buildLayoutItem(this, new Rect(left5, centerY - halfH, right, far5), jaText, m, Gravity.CENTER,
                            Color.parseColor(it.isSelected() ? "#FFFFFF" : "#CCCCCC"), true, 1, 0, 0, false, 3968);
                }
                if (!(LangUtils.areEqual(viewId, "contacts_search_btn") || LangUtils.areEqual(viewId, "contacts_refresh_btn"))) {
                    if (LangUtils.areEqual(viewId, "call_log_item_date")) {
                        TextMetrics m = fitText(this, p, jaText, 30f, 20f, 140 + rect.width(), 1);
                        return buildLayoutItem(this, alignedRectDefault(rect, m, Gravity.END | Gravity.CENTER_VERTICAL, 3, 2, 32), jaText, m,
                                Gravity.END | Gravity.CENTER_VERTICAL, Color.parseColor("#A3A3A3"), true, 1, 0, 0, false, 3968);
                    }
                    return null;
                }
                TextMetrics m = fitText(this, p, jaText, 34f, 22f, rect.width() - 20, 1);
                return buildLayoutItem(this, measureBounds(compact, rect, p, it, m, 8, 4), jaText, m, Gravity.CENTER,
                        Color.parseColor("#E6E6E6"), true, 2, jaColor, 0, false, 3840);
            }
            case "com.byd.mediacenter": {
                TextMetrics m = fitText(this, p, jaText, LangUtils.coerceIn(rect.height() * 0.62f, 26f, 38f), 20f,
                        LangUtils.areEqual(viewId, "label") ? 400 - rect.left : rect.width() + 60, 1);
                if (LangUtils.areEqual(viewId, "label")) {
                    return buildLayoutItem(this, alignedRectDefault(rect, m, Gravity.START | Gravity.CENTER_VERTICAL, 3, 2, 32), jaText, m,
                            Gravity.START | Gravity.CENTER_VERTICAL, Color.parseColor("#E6E6E6"), true, 1, 0, 0, false, 3968);
                }
                return buildLayoutItem(this, measureBounds(compact, rect, p, it, m, 6, 3), jaText, m, Gravity.CENTER,
                        Color.parseColor("#E6E6E6"), true, rect.height() >= 80 ? 2 : 1, jaColor, 0, false, 3840);
            }
            case "com.byd.avc": {
                if (parkingButtonIds.contains(viewId)) {
                    TextMetrics m = fitText(this, p, jaText, 34f, 22f, rect.width() - 24, 1);
                    return buildLayoutItem(this, measureBounds(compact, rect, p, it, m, 8, 4), jaText, m, Gravity.CENTER,
                            Color.parseColor("#EEF5FF"), true, 2, jaColor, 0, false, 2816);
                }
                if (LangUtils.areEqual(viewId, "apa_show_view_tip") || LangUtils.areEqual(viewId, "show_view_tip")) {
                    return createDefaultLabel(this, rect, jaText, 26f, 18f, rect.width() + 60, p, calcItemWidth(p, it));
                }
                if (LangUtils.areEqual(viewId, "view_tip_30ui")) {
                    return createDefaultLabel(this, rect, jaText, 30f, 20f, rect.width() + 200, p, rect.width() + 8);
                }
                if (StringUtil.startsWith(it.getText(), "Please pay attention to the surroundings")) {
                    return createDefaultLabel(this, rect, jaText, 30f, 20f, rect.width() + 40, p, rect.width() + 8);
                }
                if (LangUtils.areEqual(viewId, "apa_tips") || LangUtils.areEqual(viewId, "apa_sub_tips")) {
                    boolean mainTip = LangUtils.areEqual(viewId, "apa_tips");
                    TextMetrics m = fitText(this, p, jaText, mainTip ? 36f : 30f, 22f, 1150, 1);
                    return buildLayoutItem(this, measureBounds(compact, rect, p, it, m, 6, 2), jaText, m, Gravity.CENTER,
                            Color.parseColor(!LangUtils.areEqual(viewId, "apa_tips") ? "#A3A3A4" : "#EEF5FF"), true, 1, 0, 0, false, 3968);
                }
                if (LangUtils.areEqual(viewId, "auto_parking_title")) {
                    TextMetrics m = fitText(this, p, jaText, 36f, 24f, 1100, 1);
                    return buildLayoutItem(this, measureBounds(compact, rect, p, it, m, 6, 2), jaText, m, Gravity.CENTER,
                            Color.parseColor("#D6D6D6"), true, 1, 0, 0, false, 3968);
                }
                // The item's own bottom limit counts only when it exceeds its top (viewportTop).
                // Otherwise the box is clipped at y=1182.
                int bottomLimit = it.getViewportBottom() > it.viewportTop ? it.getViewportBottom() : 1182;
                if (viewId.length() == 0) {
                    int left = rect.left;
                    if (720 <= left && left < 781 && rect.right <= 1880 && rect.width() >= 200) {
                        boolean startsWithDigit = jaText.length() != 0 && Character.isDigit(jaText.charAt(0));
                        int maxLines = Math.max(1, (rect.height() + 10) / 40);
                        int maxWidth = Math.max(rect.width(), Math.min(1788 - rect.left, 1040));
                        TextMetrics m = fitText(this, p, jaText, startsWithDigit ? 36f : 32f, 20f, maxWidth, maxLines + 1);
                        int top = rect.top;
                        int bottom = Math.min(Math.max(rect.height(), m.getHeight() + 4) + top, bottomLimit);
                        int boxLeft = rect.left;
                        int right = Math.max(rect.width(), m.getLineCount() <= 1 ? m.getWidth() : maxWidth) + boxLeft + 4;
                        return buildLayoutItem(this, new Rect(boxLeft - 2, rect.top - 2, right, bottom), jaText, m,
                                Gravity.START | Gravity.TOP, Color.parseColor(!startsWithDigit ? "#E4E5E7" : "#FFFFFF"),
                                true, 1, 0, 0, false, 3968);
                    }
                }
                TextMetrics m = fitText(this, p, jaText, 28f, 18f, rect.width() + 80, 1);
                return buildLayoutItem(this, measureBounds(compact, rect, p, it, m, 4, 2), jaText, m, Gravity.CENTER,
                        Color.parseColor("#A3A3A4"), true, 1, 0, 0, false, 3968);
            }
            case "com.byd.cdr":
                break;
            default:
                return null;
        }
        if (viewId.equals("media_album_navigation_back") || viewId.equals("view_title_text") || viewId.equals("back_tv")) {
            boolean titleText = LangUtils.areEqual(viewId, "view_title_text");
            int left = rect.left;
            int textLeft = !titleText ? left + 92 : left;
            TextMetrics m = fitText(this, p, jaText, 36f, 26f, 600, 1);
            int h6 = m.getHeight() + 8;
            int centerY = rect.centerY();
            int halfH = h6 / 2;
            int right = Math.max(rect.right + 2, m.getWidth() + textLeft + 8);
            int bottom = RectMath.bottomFromCenter(h6, halfH, rect);
            return buildLayoutItem(this, new Rect(textLeft - 2, centerY - halfH, right, bottom), jaText, m,
                    Gravity.START | Gravity.CENTER_VERTICAL, Color.parseColor("#E6E6E6"), true, 1, 0, 0, false, 3968);
        }
        if (bold && rect.height() >= 60 && rect.width() >= 120) {
            return createSegment(rect, jaText, fitText(this, p, jaText, 34f, 20f, rect.width() - 20, 1),
                    Color.parseColor("#A3A3A3"), it.isChecked());
        }
        if (LangUtils.areEqual(viewId, "item_name")) {
            return createDefaultLabel(this, rect, jaText, 30f, 20f, rect.width() - 8, p, calcItemWidth(p, it));
        }
        if (viewId.length() == 0 && offOrSecondsPattern.matches(it.getText())) {
            TextMetrics m = fitText(this, p, jaText, 34f, 22f, rect.width() + 30, 1);
            return buildLayoutItem(this, measureBounds(compact, rect, p, it, m, 4, 4), jaText, m, Gravity.CENTER,
                    Color.parseColor("#E6E6E6"), true, 2, 0, 0, false, 3968);
        }
        if (LangUtils.areEqual(viewId, "tv_app_name")) {
            TextMetrics m = fitText(this, p, jaText, 34f, 24f, 400, 1);
            return buildLayoutItem(this, measureBounds(compact, rect, p, it, m, 6, 2), jaText, m, Gravity.CENTER,
                    Color.parseColor("#E6E6E6"), true, 1, 0, 0, false, 3968);
        }
        if (LangUtils.areEqual(viewId, "search_tv")) {
            int left = rect.left;
            TextMetrics m = fitText(this, p, jaText, 34f, 24f, rect.right - 16 - (left + 140), 1);
            int h = m.getHeight() + 8;
            int centerY = rect.centerY();
            int halfH = h / 2;
            int right = rect.right - 12;
            int bottom = RectMath.bottomFromCenter(h, halfH, rect);
            return buildLayoutItem(this, new Rect(left + 136, centerY - halfH, right, bottom), jaText, m,
                    Gravity.START | Gravity.CENTER_VERTICAL, Color.parseColor("#E6E6E6"), true, 2, 0, 0, false, 3968);
        }
        if (StringUtil.startsWith(viewId, "album_") && StringUtil.endsWith(viewId, "_tab")) {
            TextMetrics m = fitText(this, p, jaText, 32f, 20f, rect.width() - 16, 1);
            return buildLayoutItem(this, measureBounds(compact, rect, p, it, m, 4, 4), jaText, m, Gravity.CENTER,
                    Color.parseColor("#E6E6E6"), true, 2, jaColor, 0, false, 3840);
        }
        if (LangUtils.areEqual(viewId, "delete_tip") || LangUtils.areEqual(viewId, "format_tip")) {
            TextMetrics m = fitText(this, p, jaText, 28f, 20f, Math.max(rect.width(), 1360 - rect.left), 1);
            return buildLayoutItem(this, alignedRectDefault(rect, m, Gravity.START | Gravity.CENTER_VERTICAL, 3, 1, 32), jaText, m,
                    Gravity.START | Gravity.CENTER_VERTICAL, Color.parseColor("#8E8E8E"), true, 1, 0, 0, false, 3968);
        }
        if (LangUtils.areEqual(viewId, "tv_user_agreement")) {
            int left = rect.left;
            TextMetrics m = fitText(this, p, jaText, 34f, 24f, 1000, 1);
            int h = m.getHeight() + 8;
            int centerY = rect.centerY();
            int halfH = h / 2;
            int right = Math.max(m.getWidth() + 8, calcItemWidth(p, it)) + (left + 56);
            int bottom = RectMath.bottomFromCenter(h, halfH, rect);
            return buildLayoutItem(this, new Rect(left + 54, centerY - halfH, right, bottom), jaText, m,
                    Gravity.START | Gravity.CENTER_VERTICAL, Color.parseColor("#E6E6E6"), true, 1, 0, 0, false, 3968);
        }
        if (viewId.length() == 0 || LangUtils.areEqual(viewId, "format_setting")) {
            TextMetrics m = fitText(this, p, jaText, LangUtils.coerceIn(rect.height() * 0.66f, 28f, 36f), 24f,
                    Math.max(rect.width(), Math.min(screenW, rect.left + 700) - rect.left), 1);
            return buildLayoutItem(this, alignedRectDefault(rect, m, Gravity.START | Gravity.CENTER_VERTICAL, 4, 2, 32), jaText, m,
                    Gravity.START | Gravity.CENTER_VERTICAL, Color.parseColor("#E6E6E6"), true, 1, 0, 0, false, 3968);
        }
        return null;
    }

    public final ItemLayoutInfo layoutWrappedText(TranslationHit it, String output, TextPaint paint, int pageRight) {
        Rect primaryRect = it.rect;
        Rect safeRect = it.textBox;
        if (safeRect == null) {
            safeRect = primaryRect;
        }

        int spacing = it.lineHeight;
        Integer resolvedSpacing = spacing > 0 ? spacing : null;
        int lineSpacing = resolvedSpacing != null ? resolvedSpacing : Math.min(primaryRect.height(), 52);

        Rect clipRect = new Rect(safeRect);
        if (!clipRect.intersect(primaryRect)) {
            return null;
        }

        float idealSize = Checks.clamp(lineSpacing / 1.2F, 16.0F, 48.0F);
        int maxLines = Math.max(1, Math.round(clipRect.height() / (float) lineSpacing));
        boolean shouldCenter = primaryRect.width() > clipRect.width() + 24 && Math.abs(clipRect.centerX() - primaryRect.centerX()) <= 8;

        int leftBoundary = it.leftLimit;
        int primaryLeft = primaryRect.left;
        if (leftBoundary < primaryLeft - 8) {
            primaryLeft = leftBoundary + 8;
        }

        int maxWidth;
        if (shouldCenter) {
            maxWidth = Math.max(primaryRect.width(), Math.min(primaryRect.centerX() - primaryLeft, pageRight - primaryRect.centerX()) * 2) - 8;
        } else {
            maxWidth = Math.max(primaryRect.right, pageRight) - clipRect.left - 4;
        }

        // Detect CJK ideographs in the source text
        boolean hasCJK = false;
        String sourceText = it.text;
        int i = 0;
        for (int length = sourceText.length(); i < length; ++i) {
            int ch = sourceText.charAt(i);
            if ('一' <= ch && ch < '\uA000') {
                hasCJK = true;
                break;
            }
        }

        int finalMaxWidth;
        int maxLinesWithChinese;
        if (hasCJK && !shouldCenter) {
            maxLinesWithChinese = clipRect.width() * 3;
            finalMaxWidth = Math.max(maxWidth, maxLinesWithChinese);
        } else {
            finalMaxWidth = maxWidth;
        }

        float minSize = Math.max(14.0F, idealSize * 0.6F);
        TextMetrics textMetrics = fitTextByWords(paint, output, idealSize, minSize, Math.max(finalMaxWidth, clipRect.width()), maxLines + (hasCJK ? 2 : 1));

        int boxWidth = Math.max(textMetrics.width + 20, clipRect.width() + 10);
        int boxHeight = Math.max(textMetrics.height + 6, clipRect.height() + 8);
        int boxTop = maxLines > 1 || textMetrics.lineCount > 1 ? clipRect.top + boxHeight / 2 - 4 : clipRect.centerY();

        int boxLeft = shouldCenter ? clipRect.centerX() - boxWidth / 2 : clipRect.left - 8;
        Rect textBox = new Rect(boxLeft, boxTop - boxHeight / 2, boxLeft + boxWidth, boxTop + boxHeight - boxHeight / 2);

        int alignCenter = shouldCenter ? 17 : 8388627;
        float font = textMetrics.textSize;
        int lineCount = textMetrics.lineCount;
        int textHeight = clipRect.height();
        int leftPadding = shouldCenter ? 0 : 8;

        NavStyle style = NavStyle.LABEL;

        int color = darkTextColor;

        return new ItemLayoutInfo(style, textBox, output, font, lineCount, alignCenter, false, -1, color, color, textHeight, false, 0, 0, 0, 0, false, leftPadding, 12.0F, false, 651264);
    }

    public final ItemLayoutInfo layoutByKey(TranslationHit it, String output, TextPaint paint) {
        Rect rect = it.rect;
        boolean selected = it.selected;

        String viewId = it.viewId;

        int gray = Color.parseColor("#B4B4B4");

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
            int right = Math.max(rect.right, left + 140);

            TextMetrics metrics = fitText(this, paint, output, 36.0F, 22.0F, right - left, 1);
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
            TextMetrics metrics = fitTextByWords(paint, output, 28.0F, 20.0F, rect.width(), 3);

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
            TextMetrics metrics = fitTextByWords(paint, output, 28.0F, 20.0F, rect.width(), 3);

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

            Rect switchRect = new Rect(
                    rect.centerX() - w / 2,
                    bottom - h / 2,
                    ViewUtil.rectCenterXOffset(w, w / 2, rect),
                    bottom + h - h / 2
            );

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

    public final ItemLayoutInfo buildTextLayout(TranslationHit translationHit, String str, TextPaint textPaint, int maxRight, boolean asSegment, int bottomLimit) {
        int viewportTop = translationHit.viewportTop;
        Rect normalizedViewRect = translationHit.getRect();
        if (normalizedViewRect.height() < 14 || normalizedViewRect.width() < 8) {
            return null;
        }
        String viewId = translationHit.getViewId();
        boolean isDriveMode = Checks.areEqual(translationHit.getPkg(), "com.byd.drivemode");
        boolean isCarApp = Checks.areEqual(translationHit.getPkg(), "com.byd.mycar") || isDriveMode || Checks.areEqual(translationHit.getPkg(), "com.byd.yunnian");
        int pageRightLimit = translationHit.getRightLimit() > normalizedViewRect.right + 8 ? translationHit.getRightLimit() - 8 : normalizedViewRect.right;
        int rightBound = Math.min(pageRightLimit, maxRight - 10);
        int leftBound = translationHit.leftLimit < normalizedViewRect.left - 8 ? translationHit.leftLimit + 8 : normalizedViewRect.left;
        int backgroundColor = Color.parseColor("#2A2A2A");
        if (Checks.areEqual(translationHit.getPkg(), "com.android.permissioncontroller")) {
            return buildTitleItem(translationHit, str, textPaint, rightBound);
        }
        if (Checks.areEqual(translationHit.getPkg(), "com.byd.car.icebox")) {
            ItemLayoutInfo layoutByKey = layoutSwitchItem(translationHit, str, textPaint);
            if (layoutByKey != null) {
                return layoutByKey;
            }
        }
        if (TextLocalizer.isVendorNode(translationHit)) {
            return layoutWrappedText(translationHit, str, textPaint, rightBound);
        }
        Rect box = translationHit.getBox();
        if (asSegment && box != null && box.width() >= normalizedViewRect.width() && box.height() >= normalizedViewRect.height()) {
            TextMetrics fitText = fitText(this, textPaint, str, 41.0f, 22.0f, box.width() - 24, 1);
            int segmentHeight = Math.min(Math.max(fitText.getHeight() + 6, normalizedViewRect.height() + 4), box.height() - 14);
            if (segmentHeight >= fitText.getHeight()) {
                Rect rect = new Rect(box.left + 3, box.centerY() - (segmentHeight / 2), box.right - 3, ViewUtil.rectCenterYOffset(segmentHeight, segmentHeight / 2, box));
                int gradientGray = translationHit.isSelected() ? lightGrayColor : gradientGray(box.centerX());
                return new ItemLayoutInfo(NavStyle.SEGMENT, rect, str, fitText.getTextSize(), 1, 17, false, Color.parseColor("#A8A8A8"), gradientGray, gradientGray, rect.height(), false, 0, 1, backgroundColor, 0, true, 0, 0.0f, false, 917504);
            }
        } else if (asSegment) {
            int segmentLeft = Math.max(leftBound, normalizedViewRect.left - 60);
            TextMetrics metrics = fitText(this, textPaint, str, 41.0f, 24.0f, Math.max(Math.min(rightBound, normalizedViewRect.right + 60) - segmentLeft, normalizedViewRect.width()) - 24, 1);
            if (!(((float) normalizedViewRect.height()) < ((float) metrics.getHeight()) * 0.8f)) {
                int boxWidth = Math.max(metrics.getWidth() + 24, calcItemWidth(textPaint, translationHit));
                int boxHeight = Math.max(metrics.getHeight() + 6, normalizedViewRect.height() + 4);
                return buildLayoutItem(this, new Rect(normalizedViewRect.centerX() - (boxWidth / 2), normalizedViewRect.centerY() - (boxHeight / 2), ViewUtil.rectCenterXOffset(boxWidth, boxWidth / 2, normalizedViewRect), ViewUtil.rectCenterYOffset(boxHeight, boxHeight / 2, normalizedViewRect)), str, metrics, 17, Color.parseColor("#A8A8A8"), isCarApp, 2, backgroundColor, 0, translationHit.isSelected(), 1536);
            }
        } else if (!Checks.areEqual(translationHit.getPkg(), "com.byd.auto_camera") || !Checks.areEqual(viewId, "item_name") || normalizedViewRect.width() >= 120) {
            if (Checks.areEqual(translationHit.getPkg(), "com.byd.airconditioning") || Checks.areEqual(translationHit.getPkg(), "com.byd.bluetoothcall") || Checks.areEqual(translationHit.getPkg(), "com.byd.avc") || Checks.areEqual(translationHit.getPkg(), "com.byd.auto_camera") || Checks.areEqual(translationHit.getPkg(), "com.byd.cdr") || Checks.areEqual(translationHit.getPkg(), "com.byd.filemanager") || Checks.areEqual(translationHit.getPkg(), "com.byd.multipletheme") || Checks.areEqual(translationHit.getPkg(), "com.byd.mediacenter") || Checks.areEqual(translationHit.getPkg(), "com.byd.autovoice")) {
                ItemLayoutInfo createItemLayout = createItemLayout(translationHit, str, textPaint, rightBound);
                if (createItemLayout != null) {
                    return createItemLayout;
                }
            }
            if (!Checks.areEqual(viewId, "personal_multiple_lights_item") && !Checks.areEqual(viewId, "item_title_tv") && !StringUtil.startsWith(viewId, "btnSound_")) {
                if (buttonIds.contains(viewId)) {
                    boolean isLargeButton = normalizedViewRect.height() >= 60 && normalizedViewRect.width() >= 160;
                    float fontSize = normalizedViewRect.height() >= 70 ? 38.0f : 34.0f;
                    int width = normalizedViewRect.width() - (isLargeButton ? 24 : -40);
                    TextMetrics metrics = fitText(this, textPaint, str, fontSize, 22.0f, width, 1);
                    int boxWidth = Math.max(metrics.getWidth() + 20, calcItemWidth(textPaint, translationHit));
                    if (Checks.areEqual(viewId, "tv_change_charge_mode")) {
                        boxWidth = Math.max(boxWidth, normalizedViewRect.width() + 4);
                    } else if (isLargeButton) {
                        boxWidth = Math.min(boxWidth, normalizedViewRect.width() - 6);
                    }
                    int boxHeight = Math.min(metrics.getHeight() + 8, normalizedViewRect.height());
                    int centerX = Checks.areEqual(viewId, "tv_change_charge_mode") ? (normalizedViewRect.right + 2) - (boxWidth / 2) : normalizedViewRect.centerX();
                    return buildLayoutItem(this, new Rect(centerX - (boxWidth / 2), normalizedViewRect.centerY() - (boxHeight / 2), (centerX + boxWidth) - (boxWidth / 2), ViewUtil.rectCenterYOffset(boxHeight, boxHeight / 2, normalizedViewRect)), str, metrics, 17, Color.parseColor("#E0E0E0"), isCarApp, 2, backgroundColor, 0, false, 2816);
                }
                if (Checks.areEqual(translationHit.getPkg(), "com.byd.mycar")) {
                    switch (viewId) {
                        case "tv_float_info_desc":
                        case "tv_float_massage_desc":
                        case "tv_float_flank_desc":
                        case "tv_float_waist_desc": {
                            TextMetrics metrics = fitText(this, textPaint, str, 28.0f, 20.0f, Math.max(normalizedViewRect.width(), 780), 2);
                            return buildLayoutItem(this, new Rect(normalizedViewRect.left - 2, normalizedViewRect.top - 2, normalizedViewRect.left + Math.max(normalizedViewRect.width(), metrics.getWidth()) + 6, normalizedViewRect.top + Math.max(normalizedViewRect.height(), metrics.getHeight() + 4)), str, metrics, 8388659, Color.parseColor("#A8A8A8"), true, 1, 0, 0, false, 3968);
                        }
                        case "tv_float_massage_title":
                        case "tv_float_waist_title":
                        case "tv_float_flank_title":
                        case "tv_float_info_title": {
                            TextMetrics metrics = fitText(this, textPaint, str, 34.0f, 24.0f, Math.max(normalizedViewRect.width(), 780), 1);
                            return buildLayoutItem(this, alignedRectDefault(normalizedViewRect, metrics, 8388627, 4, 2, 32), str, metrics, 8388627, Color.parseColor("#E6E6E6"), true, 1, 0, 0, false, 3968);
                        }
                        case "txt_explain": {
                            TextMetrics metrics = fitText(this, textPaint, str, 32.0f, 22.0f, normalizedViewRect.width(), 2);
                            return buildLayoutItem(this, new Rect(normalizedViewRect.left - 2, normalizedViewRect.top - 2, normalizedViewRect.right + 2, normalizedViewRect.top + Math.max(normalizedViewRect.height(), metrics.getHeight() + 4)), str, metrics, 8388627, Color.parseColor("#D0D0D0"), true, 1, 0, 0, false, 3968);
                        }
                        default:
                            break;
                    }
                }
                if (Checks.areEqual(translationHit.getPkg(), "com.android.systemui")) {
                    switch (viewId) {
                        case "scene_introduce_tips": {
                            TextMetrics metrics = fitText(this, textPaint, str, 32.0f, 24.0f, 1300, 1);
                            return buildLayoutItem(this, alignedRectDefault(normalizedViewRect, metrics, 8388627, 4, 2, 32), str, metrics, 8388627, Color.parseColor("#E6E6E6"), true, 1, 0, 0, false, 3968);
                        }
                        case "edit_tv": {
                            TextMetrics metrics = fitText(this, textPaint, str, 34.0f, 22.0f, normalizedViewRect.width() - 20, 1);
                            return buildLayoutItem(this, alignedRectDefault(normalizedViewRect, metrics, 17, 8, 2, 32), str, metrics, 17, Color.parseColor("#E6E6E6"), true, 2, backgroundColor, 0, false, 3840);
                        }
                        case "dialog_title1_tv":
                        case "dialog_title2_tv": {
                            TextMetrics metrics = fitText(this, textPaint, str, 32.0f, 22.0f, normalizedViewRect.width(), 2);
                            return buildLayoutItem(this, alignedRectDefault(normalizedViewRect, metrics, 8388627, 4, 2, 32), str, metrics, 8388627, Color.parseColor("#B4B4B4"), true, 1, 0, 0, false, 3968);
                        }
                        case "dialog_item_checkbox": {
                            int textLeft = normalizedViewRect.left + 70;
                            TextMetrics metrics = fitText(this, textPaint, str, 34.0f, 22.0f, (normalizedViewRect.right - textLeft) + 60, 1);
                            int boxHeight = metrics.getHeight() + 8;
                            return buildLayoutItem(this, new Rect(normalizedViewRect.left + 68, normalizedViewRect.centerY() - (boxHeight / 2), Math.max(metrics.getWidth() + textLeft + 10, normalizedViewRect.right + 2), normalizedViewRect.centerY() + (boxHeight / 2)), str, metrics, 8388627, Color.parseColor("#E6E6E6"), true, 1, 0, 0, false, 3968);
                        }
                        case "adjust_volume_media_title_id":
                        case "central_control_tv": {
                            TextMetrics metrics = fitText(this, textPaint, str, 28.0f, 18.0f, normalizedViewRect.width() + 60, 1);
                            return buildLayoutItem(this, alignedRectDefault(normalizedViewRect, metrics, 17, 4, 2, 32), str, metrics, 17, Color.parseColor("#E6E6E6"), true, 1, backgroundColor, 0, false, 3840);
                        }
                        case "top_right_tv": {
                            TextMetrics metrics = fitText(this, textPaint, str, 36.0f, 24.0f, normalizedViewRect.width(), 1);
                            return buildLayoutItem(this, new Rect((normalizedViewRect.right - metrics.getWidth()) - 12, normalizedViewRect.centerY() - ((metrics.getHeight() + 8) / 2), normalizedViewRect.right + 2, normalizedViewRect.centerY() + ((metrics.getHeight() + 8) / 2)), str, metrics, 8388629, Color.parseColor("#E6E6E6"), true, 1, 0, 0, false, 3968);
                        }
                        case "dialog_item_title": {
                            TextMetrics metrics = fitText(this, textPaint, str, 34.0f, 24.0f, Math.max(normalizedViewRect.width(), rightBound - normalizedViewRect.left), 1);
                            return buildLayoutItem(this, alignedRectDefault(normalizedViewRect, metrics, 8388627, 4, 2, 32), str, metrics, 8388627, Color.parseColor("#E6E6E6"), true, 1, 0, 0, false, 3968);
                        }
                        case "tv_time_tips": {
                            TextMetrics metrics = fitText(this, textPaint, str, 38.0f, 26.0f, 1900, 1);
                            int boxWidth = Math.max(metrics.getWidth() + 24, calcItemWidth(textPaint, translationHit));
                            int boxHeight = metrics.getHeight() + 8;
                            return buildLayoutItem(this, new Rect(normalizedViewRect.centerX() - (boxWidth / 2), normalizedViewRect.centerY() - (boxHeight / 2), ViewUtil.rectCenterXOffset(boxWidth, boxWidth / 2, normalizedViewRect), ViewUtil.rectCenterYOffset(boxHeight, boxHeight / 2, normalizedViewRect)), str, metrics, 17, -1, true, 1, 0, 0, false, 3968);
                        }
                        case "tv_time_unit":
                        case "nap_theme_select_item_tv": {
                            TextMetrics metrics = fitText(this, textPaint, str, 30.0f, 20.0f, normalizedViewRect.width() + 60, 1);
                            return buildLayoutItem(this, alignedRectDefault(normalizedViewRect, metrics, 17, 4, 2, 32), str, metrics, 17, Color.parseColor("#B4B4B4"), true, 1, 0, 0, false, 3968);
                        }
                        case "tv_long_press": {
                            TextMetrics metrics = fitText(this, textPaint, str, 30.0f, 22.0f, normalizedViewRect.width() + 300, 1);
                            return buildLayoutItem(this, alignedRectDefault(normalizedViewRect, metrics, 17, 6, 2, 32), str, metrics, 17, Color.parseColor("#C8C8C8"), true, 1, 0, 0, false, 3968);
                        }
                        case "tv_content": {
                            TextMetrics fitWords = fitTextByWords(textPaint, str, 30.0f, 22.0f, normalizedViewRect.width(), 4);
                            return buildLayoutItem(this, new Rect(normalizedViewRect.left - 2, normalizedViewRect.top - 2, normalizedViewRect.right + 2, normalizedViewRect.top + Math.max(normalizedViewRect.height(), fitWords.getHeight() + 4)), str, fitWords, 8388659, Color.parseColor("#A8A8A8"), true, 1, 0, 0, false, 3968);
                        }
                        case "": {
                            if (!Checks.areEqual(translationHit.getText(), "Discharge duration")) {
                                break;
                            }
                            TextMetrics metrics = fitText(this, textPaint, str, 32.0f, 22.0f, normalizedViewRect.width() + 40, 2);
                            int boxWidth = Math.max(metrics.getWidth() + 16, calcItemWidth(textPaint, translationHit));
                            int boxHeight = metrics.getHeight() + 16;
                            return buildLayoutItem(this, new Rect(normalizedViewRect.centerX() - (boxWidth / 2), normalizedViewRect.centerY() - (boxHeight / 2), ViewUtil.rectCenterXOffset(boxWidth, boxWidth / 2, normalizedViewRect), ViewUtil.rectCenterYOffset(boxHeight, boxHeight / 2, normalizedViewRect)), str, metrics, 17, -1, true, 1, 0, 0, false, 3968);
                        }
                        case "tv_alarm": {
                            TextMetrics metrics = fitText(this, textPaint, str, 26.0f, 18.0f, normalizedViewRect.width() + 60, 1);
                            int boxWidth = Math.max(metrics.getWidth() + 12, calcItemWidth(textPaint, translationHit));
                            int boxHeight = metrics.getHeight() + 6;
                            return buildLayoutItem(this, new Rect(normalizedViewRect.centerX() - (boxWidth / 2), normalizedViewRect.centerY() - (boxHeight / 2), ViewUtil.rectCenterXOffset(boxWidth, boxWidth / 2, normalizedViewRect), ViewUtil.rectCenterYOffset(boxHeight, boxHeight / 2, normalizedViewRect)), str, metrics, 17, Color.parseColor("#E6E6E6"), true, 2, 0, 0, false, 3968);
                        }
                        case "tv_title": {
                            if (normalizedViewRect.width() <= 260) {
                                int height = normalizedViewRect.height();
                                if (56 <= height && height < 101) {
                                    TextMetrics fitWords = fitTextByWords(textPaint, str, 28.0f, 16.0f, normalizedViewRect.width() - 2, 2);
                                    int boxHeight = Math.max(normalizedViewRect.height(), fitWords.getHeight() + 4);
                                    return buildLayoutItem(this, new Rect(normalizedViewRect.left - 8, normalizedViewRect.centerY() - (boxHeight / 2), normalizedViewRect.right - 9, ViewUtil.rectCenterYOffset(boxHeight, boxHeight / 2, normalizedViewRect)), str, fitWords, 17, Color.parseColor("#E6E6E6"), true, 1, backgroundColor, 0, false, 3840);
                                }
                            }
                            TextMetrics metrics = fitText(this, textPaint, str, 34.0f, 22.0f, normalizedViewRect.width() + 40, 1);
                            // Width of the original text, so the overlay covers it completely.
                            int originalWidth = Math.min((int) (float) Math.ceil(measureText(textPaint, translationHit.getText(), Checks.coerceIn(normalizedViewRect.height() * 0.72f, 30.0f, 40.0f), false)) + 24, normalizedViewRect.width() + 8);
                            int boxWidth = Math.max(metrics.getWidth() + 16, Math.max(calcItemWidth(textPaint, translationHit), originalWidth));
                            int boxHeight = Math.min(metrics.getHeight() + 4, normalizedViewRect.height() + 4);
                            return buildLayoutItem(this, new Rect(normalizedViewRect.centerX() - (boxWidth / 2), normalizedViewRect.centerY() - (boxHeight / 2), ViewUtil.rectCenterXOffset(boxWidth, boxWidth / 2, normalizedViewRect), ViewUtil.rectCenterYOffset(boxHeight, boxHeight / 2, normalizedViewRect)), str, metrics, 17, Color.parseColor("#E6E6E6"), true, 1, 0, 0, false, 3968);
                        }
                        case "desktop_title": {
                            TextMetrics metrics = fitText(this, textPaint, str, 28.0f, 20.0f, normalizedViewRect.width() + 60, 1);
                            return buildLayoutItem(this, alignedRectDefault(normalizedViewRect, metrics, 8388627, 3, 2, 32), str, metrics, 8388627, Color.parseColor("#E6E6E6"), true, 1, 0, 0, false, 3968);
                        }
                        case "tv_prompt": {
                            TextMetrics metrics = fitText(this, textPaint, str, 34.0f, 22.0f, normalizedViewRect.width(), 2);
                            int boxHeight = Math.max(normalizedViewRect.height(), metrics.getHeight() + 6);
                            return buildLayoutItem(this, new Rect(normalizedViewRect.left - 4, normalizedViewRect.centerY() - (boxHeight / 2), normalizedViewRect.right + 4, ViewUtil.rectCenterYOffset(boxHeight, boxHeight / 2, normalizedViewRect)), str, metrics, 17, Color.parseColor("#D0D0D0"), true, 1, 0, 0, false, 3968);
                        }
                        case "btn_long_press":
                        case "btn_quit": {
                            TextMetrics metrics = fitText(this, textPaint, str, 34.0f, 22.0f, normalizedViewRect.width() - 20, 1);
                            int boxWidth = Math.min(Math.max(metrics.getWidth() + 24, calcItemWidth(textPaint, translationHit)), normalizedViewRect.width() - 6);
                            int boxHeight = Math.min(metrics.getHeight() + 10, normalizedViewRect.height() - 8);
                            return buildLayoutItem(this, new Rect(normalizedViewRect.centerX() - (boxWidth / 2), normalizedViewRect.centerY() - (boxHeight / 2), ViewUtil.rectCenterXOffset(boxWidth, boxWidth / 2, normalizedViewRect), ViewUtil.rectCenterYOffset(boxHeight, boxHeight / 2, normalizedViewRect)), str, metrics, 17, -1, true, 2, backgroundColor, 0, false, 3840);
                        }
                        default:
                            break;
                    }
                }
                int textColor = -1;
                switch (viewId) {
                    case "tv_dialog_title":
                    case "dialog_mode_title":
                    case "dialog_title_tv":
                    case "newenergy_power_recharge_title":
                    case "tvDialogTitle":
                    case "top_center_tv":
                    case "tv_title":
                    case "alertTitle":
                        break;
                    default: {
                        if (Checks.areEqual(viewId, "tv_summary") && Checks.areEqual(translationHit.getPkg(), "com.byd.carsettings")) {
                            TextMetrics metrics = fitText(this, textPaint, str, 28.0f, 20.0f, Math.max(normalizedViewRect.width(), 960), 1);
                            return buildLayoutItem(this, alignedRectDefault(normalizedViewRect, metrics, 8388627, 3, 1, 32), str, metrics, 8388627, Color.parseColor("#8E8E8E"), false, 1, 0, 0, false, 3968);
                        }
                        if (!Checks.areEqual(viewId, "text_view") && !Checks.areEqual(viewId, "tv_content") && !Checks.areEqual(viewId, "message") && !Checks.areEqual(viewId, "sub_text_view") && !Checks.areEqual(viewId, "tv_msg") && !Checks.areEqual(viewId, "dialog_content_tv") && !Checks.areEqual(viewId, "function_desc_mode_text") && !Checks.areEqual(viewId, "mpsDisChargeTipsDM") && (!Checks.areEqual(translationHit.getPkg(), "com.byd.sentrymode") || (translationHit.getText().length() <= 60 && !StringUtils.containsChar(translationHit.getText(), '\n'))) && ((!translationHit.isInDialog() && !isDriveMode) || StringUtil.startsWith(viewId, "tv_desc_") || Checks.areEqual(viewId, "tv_road_desc") || (str.length() <= 60 && !StringUtils.containsChar(str, '\n')))) {
                            if (!Checks.areEqual(viewId, "button1") && !Checks.areEqual(viewId, "button2") && !Checks.areEqual(viewId, "button3") && !Checks.areEqual(viewId, "tv_ok") && !Checks.areEqual(viewId, "tv_cancel") && !Checks.areEqual(viewId, "tv_confirm") && !Checks.areEqual(viewId, "tv_agree") && !Checks.areEqual(viewId, "tv_button_open") && !Checks.areEqual(viewId, "tv_button_reset") && !Checks.areEqual(viewId, "btn_confirm") && !Checks.areEqual(viewId, "btn_cancel") && !Checks.areEqual(viewId, "bydBtnConfirm") && !Checks.areEqual(viewId, "bydBtnCancel") && (!StringUtil.startsWith(viewId, "btn_") || !StringUtil.endsWith(viewId, "_sure"))) {
                                if (isDriveMode) {
                                    ItemLayoutInfo driveModeLayout = layoutByKey(translationHit, str, textPaint);
                                    if (driveModeLayout != null) {
                                        return driveModeLayout;
                                    }
                                }
                                if (Checks.areEqual(translationHit.getPkg(), "com.byd.yunnian")) {
                                    ItemLayoutInfo yunnianLayout = buildTipView(translationHit, str, textPaint, rightBound);
                                    if (yunnianLayout != null) {
                                        return yunnianLayout;
                                    }
                                }
                                if (Checks.areEqual(translationHit.getPkg(), "com.byd.carsettings") && TextLocalizer.hasLeadingIcon(translationHit)) {
                                    int textLeft = normalizedViewRect.left + 38;
                                    TextMetrics metrics = fitText(this, textPaint, str, 30.0f, 22.0f, (normalizedViewRect.right + 90) - textLeft, 1);
                                    return buildLayoutItem(this, new Rect(normalizedViewRect.left + 36, normalizedViewRect.top, Math.max(normalizedViewRect.right + 2, metrics.getWidth() + textLeft + 6), normalizedViewRect.bottom), str, metrics, 8388627, Color.parseColor("#B4B4B4"), false, 1, 0, 0, false, 3968);
                                }
                                if (!Checks.areEqual(viewId, "tv_monthly_elec_title") && !Checks.areEqual(viewId, "tv_monthly_oil_title")) {
                                    if (Checks.areEqual(translationHit.getPkg(), "com.byd.carsettings") && Checks.areEqual(viewId, "button_text")) {
                                        TextMetrics fitWords = fitTextByWords(textPaint, str, 32.0f, 20.0f, normalizedViewRect.width() - 8, 2);
                                        int boxHeight = Math.min(Math.max(fitWords.getHeight() + 6, 44), normalizedViewRect.height());
                                        return buildLayoutItem(this, new Rect(normalizedViewRect.left, normalizedViewRect.centerY() - (boxHeight / 2), normalizedViewRect.right, ViewUtil.rectCenterYOffset(boxHeight, boxHeight / 2, normalizedViewRect)), str, fitWords, 17, Color.parseColor("#E6E6E6"), isCarApp, !translationHit.isSelected() ? 1 : 0, Color.parseColor("#1C1C1C"), 0, translationHit.isSelected(), 1792);
                                    }
                                    if (Checks.areEqual(viewId, "tv_high_light_title")) {
                                        TextMetrics fitWords = fitTextByWords(textPaint, str, 34.0f, 22.0f, normalizedViewRect.width() - 6, 2);
                                        int boxHeight = Math.min(Math.max(fitWords.getHeight() + 6, 60), normalizedViewRect.height());
                                        return buildLayoutItem(this, new Rect(normalizedViewRect.left - 2, normalizedViewRect.centerY() - (boxHeight / 2), normalizedViewRect.right + 2, ViewUtil.rectCenterYOffset(boxHeight, boxHeight / 2, normalizedViewRect)), str, fitWords, 8388627, Color.parseColor("#E6E6E6"), isCarApp, 1, 0, 0, false, 3968);
                                    }
                                    if (Checks.areEqual(viewId, "tv_used_most_title")) {
                                        TextMetrics metrics = fitText(this, textPaint, str, 38.0f, 28.0f, normalizedViewRect.width(), 1);
                                        int boxWidth = Math.max(metrics.getWidth() + 12, Math.min(calcItemWidth(textPaint, translationHit), normalizedViewRect.width()));
                                        int boxHeight = metrics.getHeight() + 6;
                                        return buildLayoutItem(this, new Rect(normalizedViewRect.left - 4, normalizedViewRect.centerY() - (boxHeight / 2), (normalizedViewRect.left - 4) + boxWidth, ViewUtil.rectCenterYOffset(boxHeight, boxHeight / 2, normalizedViewRect)), str, metrics, 8388627, Color.parseColor("#E6E6E6"), isCarApp, 1, 0, 0, false, 3968);
                                    }
                                    if (Checks.areEqual(viewId, "tv_used_most_description")) {
                                        TextMetrics fitWords = fitTextByWords(textPaint, str, 30.0f, 22.0f, normalizedViewRect.width(), 3);
                                        return buildLayoutItem(this, new Rect(normalizedViewRect.left - 2, normalizedViewRect.top - 2, normalizedViewRect.right + 2, normalizedViewRect.top + Math.max(normalizedViewRect.height(), fitWords.getHeight() + 4)), str, fitWords, 8388659, Color.parseColor("#8E8E8E"), isCarApp, 1, 0, 0, false, 3968);
                                    }
                                    if (Checks.areEqual(viewId, "common_1st_tv")) {
                                        TextMetrics metrics = fitText(this, textPaint, str, 41.0f, 30.0f, 395 - normalizedViewRect.left, 1);
                                        return buildLayoutItem(this, alignedRectDefault(normalizedViewRect, metrics, 8388627, 4, 0, 48), str, metrics, 8388627, Color.parseColor(translationHit.isSelected() ? "#FFFFFF" : "#CCCCCC"), isCarApp, 1, 0, 0, false, 3968);
                                    }
                                    if (Checks.areEqual(viewId, "tab_name")) {
                                        int tabLeft = Math.max(leftBound, normalizedViewRect.left - 54);
                                        TextMetrics metrics = fitText(this, textPaint, str, 41.0f, 26.0f, Math.min(rightBound, normalizedViewRect.right + 54) - tabLeft - 8, 1);
                                        return buildLayoutItem(this, alignedRectDefault(normalizedViewRect, metrics, 17, 4, 2, 32), str, metrics, 17, Color.parseColor(!translationHit.isSelected() ? "#9D9D9D" : "#FFFFFF"), isCarApp, 1, 0, 0, false, 3968);
                                    }
                                    if (Checks.areEqual(viewId, "tv_support_charge_port_value")) {
                                        TextMetrics metrics = fitText(this, textPaint, str, Checks.coerceIn(normalizedViewRect.height() * 0.7f, 28.0f, 38.0f), 24.0f, 520, 1);
                                        return buildLayoutItem(this, alignedRectDefault(normalizedViewRect, metrics, 8388627, 4, 2, 32), str, metrics, 8388627, Color.parseColor("#E6E6E6"), isCarApp, 1, 0, 0, false, 3968);
                                    }
                                    if (Checks.areEqual(translationHit.getPkg(), "com.byd.smarttravel") && (Checks.areEqual(viewId, "tab_charge") || Checks.areEqual(viewId, "tab_power_station"))) {
                                        TextMetrics metrics = fitText(this, textPaint, str, 38.0f, 26.0f, 80 + normalizedViewRect.width(), 1);
                                        int boxWidth = Math.max(metrics.getWidth() + 16, normalizedViewRect.width() - 8);
                                        int boxHeight = Math.max(metrics.getHeight() + 8, normalizedViewRect.height() - 16);
                                        return buildLayoutItem(this, new Rect(normalizedViewRect.centerX() - (boxWidth / 2), normalizedViewRect.centerY() - (boxHeight / 2), ViewUtil.rectCenterXOffset(boxWidth, boxWidth / 2, normalizedViewRect), ViewUtil.rectCenterYOffset(boxHeight, boxHeight / 2, normalizedViewRect)), str, metrics, 17, Color.parseColor((!translationHit.isChecked() && !translationHit.isSelected()) ? "#7C7C7C" : "#FFFFFF"), true, 1, 0, 0, false, 3968);
                                    }
                                    if (Checks.areEqual(translationHit.getPkg(), "com.byd.smarttravel") && viewId.length() == 0 && Checks.areEqual(translationHit.getText(), "Disclaimer")) {
                                        TextMetrics metrics = fitText(this, textPaint, str, 30.0f, 22.0f, normalizedViewRect.width() + 260, 1);
                                        return buildLayoutItem(this, alignedRectDefault(normalizedViewRect, metrics, 17, 6, 2, 32), str, metrics, 17, Color.parseColor("#E6E6E6"), true, 1, 0, 0, false, 3968);
                                    }
                                    if (Checks.areEqual(translationHit.getPkg(), "com.byd.smarttravel") && viewId.length() == 0 && normalizedViewRect.width() <= 420 && normalizedViewRect.left < 1300) {
                                        int top = normalizedViewRect.top;
                                        if (400 <= top && top < 701) {
                                            boolean multiLine = normalizedViewRect.height() > 70;
                                            TextMetrics metrics = multiLine ? fitTextByWords(textPaint, str, 24.0f, 18.0f, normalizedViewRect.width(), 4) : fitText(this, textPaint, str, 36.0f, 26.0f, normalizedViewRect.width() + 40, 1);
                                            return buildLayoutItem(this, new Rect(normalizedViewRect.left - 4, normalizedViewRect.top - 2, Math.max(normalizedViewRect.right + 4, metrics.getWidth() + normalizedViewRect.left + 8), normalizedViewRect.top + Math.max(normalizedViewRect.height() + 2, metrics.getHeight() + 6)), str, metrics, (multiLine ? 48 : 16) | 8388611, Color.parseColor(multiLine ? "#B4B4B4" : "#E6E6E6"), true, !translationHit.isSelected() ? 1 : 0, Color.parseColor("#2A2A2A"), 0, translationHit.isSelected(), 1792);
                                        }
                                    }
                                    if (Checks.areEqual(translationHit.getPkg(), "com.byd.smarttravel") && viewId.length() == 0 && normalizedViewRect.height() >= 100 && normalizedViewRect.width() >= 600) {
                                        TextMetrics metrics = fitText(this, textPaint, str, 36.0f, 26.0f, normalizedViewRect.width() - 140, 1);
                                        int boxWidth = Math.max(metrics.getWidth() + 12, Math.min(calcItemWidth(textPaint, translationHit), normalizedViewRect.width() - 120));
                                        int boxHeight = metrics.getHeight() + 10;
                                        return buildLayoutItem(this, new Rect(normalizedViewRect.left - 4, normalizedViewRect.centerY() - (boxHeight / 2), (normalizedViewRect.left - 4) + boxWidth, ViewUtil.rectCenterYOffset(boxHeight, boxHeight / 2, normalizedViewRect)), str, metrics, 8388627, Color.parseColor("#E6E6E6"), isCarApp, 1, 0, 0, false, 3968);
                                    }
                                    if (StringUtil.startsWith(viewId, "tv_desc_")) {
                                        TextMetrics metrics = fitText(this, textPaint, str, 28.0f, 20.0f, normalizedViewRect.width(), 5);
                                        return buildLayoutItem(this, new Rect(normalizedViewRect.left - 2, normalizedViewRect.top - 2, normalizedViewRect.right + 2, normalizedViewRect.top + Math.max(normalizedViewRect.height(), metrics.getHeight() + 4)), str, metrics, 8388659, Color.parseColor("#B4B4B4"), isCarApp, 1, 0, 0, false, 3968);
                                    }
                                    if (Checks.areEqual(viewId, "arrow_right_tv")) {
                                        int arrowLeft = translationHit.leftLimit < normalizedViewRect.left - 8 ? ((translationHit.leftLimit + normalizedViewRect.left) / 2) + 6 : leftBound;
                                        TextMetrics metrics = fitText(this, textPaint, str, 41.0f, 28.0f, normalizedViewRect.right - Math.max(Math.max(leftBound, arrowLeft), normalizedViewRect.right - 520), 1);
                                        return buildLayoutItem(this, alignedRectDefault(normalizedViewRect, metrics, 8388629, 4, 0, 48), str, metrics, 8388629, Color.parseColor("#83878C"), isCarApp, 1, 0, 0, false, 3968);
                                    }
                                    switch (viewId) {
                                        case "radio_tip_tv":
                                        case "sub_tv":
                                        case "num_tip_tv":
                                        case "switch_sub_tv": {
                                            TextMetrics metrics = fitText(this, textPaint, str, 30.0f, 24.0f, Math.max(normalizedViewRect.right, Math.min(rightBound, 1404)) - normalizedViewRect.left, 4);
                                            return buildLayoutItem(this, new Rect(normalizedViewRect.left - 2, normalizedViewRect.top - 2, Math.max(normalizedViewRect.right + 2, metrics.getWidth() + normalizedViewRect.left + 6), normalizedViewRect.top + Math.max(normalizedViewRect.height(), metrics.getHeight() + 6)), str, metrics, 8388659, Color.parseColor("#82868B"), isCarApp, 1, 0, 0, false, 3968);
                                        }
                                        default:
                                            break;
                                    }
                                    if (!isCarApp && ((Checks.areEqual(viewId, "tv") && normalizedViewRect.height() <= 50) || Checks.areEqual(viewId, "tv_quick_setting_title") || (viewId.length() == 0 && Checks.areEqual(translationHit.getText(), "Search")))) {
                                        TextMetrics metrics = fitText(this, textPaint, str, 37.0f, 28.0f, Math.max(normalizedViewRect.right, Math.min(rightBound, 1404)) - normalizedViewRect.left, 1);
                                        return buildLayoutItem(this, alignedRectDefault(normalizedViewRect, metrics, 8388627, 4, 0, 48), str, metrics, 8388627, Color.parseColor("#9E9E9E"), isCarApp, 1, 0, 0, false, 3968);
                                    }
                                    if (isCarApp) {
                                        if (Checks.areEqual(translationHit.getPkg(), "com.byd.mycar") && viewId.length() == 0 && translationHit.isInDialog() && normalizedViewRect.width() < 110 && normalizedViewRect.height() < 80) {
                                            TextMetrics fitWords = fitTextByWords(textPaint, str, Math.min(24.0f, ((float) normalizedViewRect.height()) * 0.6f), 12.0f, normalizedViewRect.width() + 6, 2);
                                            int boxWidth = Math.max(fitWords.getWidth() + 6, normalizedViewRect.width() + 2);
                                            int boxHeight = Math.max(Math.min(fitWords.getHeight() + 4, normalizedViewRect.height() + 2), fitWords.getHeight() + 2);
                                            return buildLayoutItem(this, new Rect(normalizedViewRect.centerX() - (boxWidth / 2), normalizedViewRect.centerY() - (boxHeight / 2), ViewUtil.rectCenterXOffset(boxWidth, boxWidth / 2, normalizedViewRect), ViewUtil.rectCenterYOffset(boxHeight, boxHeight / 2, normalizedViewRect)), str, fitWords, 17, Color.parseColor("#E6E6E6"), true, 2, 0, 0, false, 3968);
                                        }
                                        switch (viewId) {
                                            case "title_tip": {
                                                TextMetrics metrics = fitText(this, textPaint, str, 31.0f, 24.0f, normalizedViewRect.width(), 1);
                                                return buildLayoutItem(this, alignedRectDefault(normalizedViewRect, metrics, 8388627, 4, 2, 32), str, metrics, 8388627, -1, true, 1, 0, 0, false, 3968);
                                            }
                                            case "tv_ambient_light_dynamic_multi_color_desc":
                                            case "tv_ambient_light_music_rhythm_desc": {
                                                TextMetrics metrics = fitText(this, textPaint, str, 28.0f, 20.0f, normalizedViewRect.width() + 40, 2);
                                                int boxWidth = Math.max(metrics.getWidth() + 8, Math.max(calcItemWidth(textPaint, translationHit), normalizedViewRect.width() + 4));
                                                int boxHeight = Math.max(Math.min(metrics.getHeight() + 6, normalizedViewRect.height() - 8), normalizedViewRect.height() - 12);
                                                return buildLayoutItem(this, new Rect((normalizedViewRect.right + 2) - boxWidth, normalizedViewRect.centerY() - (boxHeight / 2), normalizedViewRect.right + 2, ViewUtil.rectCenterYOffset(boxHeight, boxHeight / 2, normalizedViewRect)), str, metrics, 8388629, Color.parseColor("#9D9D9D"), true, 2, 0, 0, false, 3968);
                                            }
                                            case "tv_exterior":
                                            case "tv_interior": {
                                                TextMetrics metrics = fitText(this, textPaint, str, 34.0f, 24.0f, 160 + normalizedViewRect.width(), 1);
                                                return buildLayoutItem(this, alignedRectDefault(normalizedViewRect, metrics, 17, 6, 2, 32), str, metrics, 17, Color.parseColor("#E6E6E6"), true, 1, 0, 0, false, 3968);
                                            }
                                            case "drive_oil":
                                            case "drive_consumption":
                                            case "drive_km":
                                            case "": {
                                                int width = normalizedViewRect.width();
                                                if (200 <= width && width < 421 && normalizedViewRect.height() <= 50) {
                                                    TextMetrics metrics = fitText(this, textPaint, str, 29.0f, 22.0f, normalizedViewRect.width() - 8, 1);
                                                    int boxWidth = Math.max(metrics.getWidth() + 12, Math.min(calcItemWidth(textPaint, translationHit), normalizedViewRect.width() - 8));
                                                    int boxHeight = metrics.getHeight() + 4;
                                                    return buildLayoutItem(this, new Rect(normalizedViewRect.centerX() - (boxWidth / 2), normalizedViewRect.centerY() - (boxHeight / 2), ViewUtil.rectCenterXOffset(boxWidth, boxWidth / 2, normalizedViewRect), ViewUtil.rectCenterYOffset(boxHeight, boxHeight / 2, normalizedViewRect)), str, metrics, 17, Color.parseColor("#A2A3A8"), true, 1, 0, 0, false, 3968);
                                                }
                                                break;
                                            }
                                            case "seat_mode_card_title":
                                            case "seat_mode_card_content": {
                                                boolean isCardTitle = Checks.areEqual(viewId, "seat_mode_card_title");
                                                TextMetrics metrics = fitText(this, textPaint, str, isCardTitle ? 40.0f : 30.0f, 22.0f, normalizedViewRect.width() - 16, 1);
                                                int boxWidth = Math.max(metrics.getWidth() + 16, calcItemWidth(textPaint, translationHit));
                                                int boxHeight = metrics.getHeight() + 4;
                                                return buildLayoutItem(this, new Rect(normalizedViewRect.centerX() - (boxWidth / 2), normalizedViewRect.centerY() - (boxHeight / 2), ViewUtil.rectCenterXOffset(boxWidth, boxWidth / 2, normalizedViewRect), ViewUtil.rectCenterYOffset(boxHeight, boxHeight / 2, normalizedViewRect)), str, metrics, 17, Color.parseColor(!isCardTitle ? "#8C8C8C" : "#E6E6E6"), true, 1, 0, 0, false, 3968);
                                            }
                                            case "txt_memory_1":
                                            case "txt_memory_2":
                                            case "txt_memory_3": {
                                                TextMetrics metrics = fitText(this, textPaint, str, 30.0f, 20.0f, 184, 1);
                                                int boxWidth = Math.min(Math.max(metrics.getWidth() + 12, calcItemWidth(textPaint, translationHit)), 196);
                                                int boxHeight = metrics.getHeight() + 6;
                                                return buildLayoutItem(this, new Rect(normalizedViewRect.centerX() - (boxWidth / 2), normalizedViewRect.centerY() - (boxHeight / 2), ViewUtil.rectCenterXOffset(boxWidth, boxWidth / 2, normalizedViewRect), ViewUtil.rectCenterYOffset(boxHeight, boxHeight / 2, normalizedViewRect)), str, metrics, 17, Color.parseColor("#E6E6E6"), true, 1, 0, 0, false, 3968);
                                            }
                                            case "txt_lottie_dec": {
                                                TextMetrics metrics = fitText(this, textPaint, str, 26.0f, 20.0f, 224, 1);
                                                return buildLayoutItem(this, alignedRectDefault(normalizedViewRect, metrics, 17, 6, 2, 32), str, metrics, 17, Color.parseColor("#BFC3CA"), true, 1, 0, 0, false, 3968);
                                            }
                                            case "txt_lottie_title":
                                            case "title":
                                            case "tv_panoramic": {
                                                TextMetrics metrics = fitText(this, textPaint, str, 31.0f, 22.0f, 192, 2);
                                                return buildLayoutItem(this, alignedRectDefault(normalizedViewRect, metrics, 17, 6, 2, 32), str, metrics, 17, Color.parseColor(!Checks.areEqual(viewId, "tv_panoramic") ? "#DFE1E4" : "#FFFFFF"), true, 1, 0, 0, false, 3968);
                                            }
                                            case "tv_seat_main":
                                            case "tv_seat_passenger": {
                                                TextMetrics metrics = fitText(this, textPaint, str, 31.0f, 22.0f, 240, 1);
                                                return buildLayoutItem(this, alignedRectDefault(normalizedViewRect, metrics, 17, 4, 2, 32), str, metrics, 17, Color.parseColor("#CCCCCC"), true, 1, 0, 0, false, 3968);
                                            }
                                            case "tv_tab_title": {
                                                TextMetrics metrics = fitText(this, textPaint, str, 32.0f, 22.0f, 136, 1);
                                                return buildLayoutItem(this, alignedRectDefault(normalizedViewRect, metrics, 17, 4, 4, 32), str, metrics, 17, Color.parseColor("#A4A4A4"), true, 2, Color.parseColor("#1C1C1C"), 0, false, 3840);
                                            }
                                            default:
                                                break;
                                        }
                                    }
                                    if (Checks.areEqual(translationHit.getPkg(), "com.byd.mycar") && StringUtil.startsWith(viewId, "rb_") && (StringUtil.endsWith(viewId, "_musical") || StringUtil.endsWith(viewId, "_multicolor"))) {
                                        int textLeft = normalizedViewRect.left + 63;
                                        TextMetrics metrics = fitText(this, textPaint, str, 34.0f, 22.0f, Math.max(normalizedViewRect.right, rightBound) - textLeft - 14, 1);
                                        int boxHeight = Math.min(metrics.getHeight() + 8, normalizedViewRect.height());
                                        ItemLayoutInfo layout = buildLayoutItem(this, new Rect(textLeft, normalizedViewRect.centerY() - (boxHeight / 2), Math.max(normalizedViewRect.right + 2, metrics.getWidth() + (normalizedViewRect.left + 77) + 8), ViewUtil.rectCenterYOffset(boxHeight, boxHeight / 2, normalizedViewRect)), str, metrics, 8388627, Color.parseColor(translationHit.isChecked() ? "#FFFFFF" : "#CCCCCC"), true, 1, 0, 0, false, 3968);
                                        // Same layout, with the value 14 in place of the default.
                                        return new ItemLayoutInfo(layout.type, layout.bounds, layout.text, layout.textSize, layout.maxLines, layout.gravity, layout.bold, layout.textColor, layout.backgroundStart, layout.backgroundEnd, layout.sourceHeight, layout.syncTextSize, layout.textStyle, layout.strokeWidth, layout.strokeColor, layout.dashWidth, layout.outlined, 14, 0.0f, false, 786432);
                                    }
                                    if (translationHit.checkable && StringUtil.startsWith(StringUtil.replace(translationHit.getText(), '\u2019', '\''), "Don't show", true)) {
                                        int textLeft = normalizedViewRect.left + 70;
                                        TextMetrics metrics = fitText(this, textPaint, str, 36.0f, 22.0f, Math.max(normalizedViewRect.right, normalizedViewRect.left + 270) - textLeft + 60, 1);
                                        int boxHeight = Math.min(Math.max(metrics.getHeight() + 8, 40), normalizedViewRect.height() + 4);
                                        return buildLayoutItem(this, new Rect(normalizedViewRect.left + 68, normalizedViewRect.centerY() - (boxHeight / 2), Math.max(normalizedViewRect.right + 2, metrics.getWidth() + textLeft + 10), ViewUtil.rectCenterYOffset(boxHeight, boxHeight / 2, normalizedViewRect)), str, metrics, 8388627, Color.parseColor("#E6E6E6"), isCarApp, 1, 0, 0, false, 3968);
                                    }
                                    if (translationHit.checkable) {
                                        if (normalizedViewRect.width() >= 180 && normalizedViewRect.height() >= 64) {
                                            TextMetrics metrics = fitText(this, textPaint, str, 38.0f, 22.0f, normalizedViewRect.width() - 24, 2);
                                            int boxWidth = Math.min(Math.max((int) (((float) normalizedViewRect.width()) * 0.72f), metrics.getWidth() + 28), normalizedViewRect.width() - 12);
                                            int boxHeight = Math.min(Math.max((int) (((float) normalizedViewRect.height()) * 0.6f), metrics.getHeight() + 8), normalizedViewRect.height() - 8);
                                            return buildLayoutItem(this, new Rect(normalizedViewRect.centerX() - (boxWidth / 2), normalizedViewRect.centerY() - (boxHeight / 2), normalizedViewRect.centerX() + (boxWidth / 2), normalizedViewRect.centerY() + (boxHeight / 2)), str, metrics, 17, Color.parseColor("#A4A4A4"), isCarApp, 2, Color.parseColor("#1C1C1C"), 0, translationHit.isChecked(), 1536);
                                        }
                                        int checkLeft = Math.max(leftBound, normalizedViewRect.left - 90);
                                        TextMetrics metrics = fitText(this, textPaint, str, 41.0f, 24.0f, Math.min(rightBound, normalizedViewRect.right + 90) - checkLeft - 16, 1);
                                        return buildLayoutItem(this, alignedRectDefault(normalizedViewRect, metrics, 17, 10, 0, 32), str, metrics, 17, Color.parseColor("#A8A8A8"), isCarApp, 2, 0, 0, translationHit.isChecked(), 1664);
                                    }
                                    boolean tallText = normalizedViewRect.height() >= 88;
                                    if (Checks.areEqual(viewId, "tvAsAccompanyStatisticsTitle") && tallText) {
                                        int layoutWidth = Math.max(normalizedViewRect.width(), 264);
                                        Layout.Alignment alignment = Layout.Alignment.ALIGN_NORMAL;
                                        float titleSize = 34.0f;
                                        TextLayoutResult staticLayout = measureStaticLayout(textPaint, str, 34.0f, false, layoutWidth, alignment);
                                        // Shrink until the title fits in two lines.
                                        while (((Number) staticLayout.first).intValue() > 2 && titleSize > 22.0f) {
                                            titleSize -= 1.0f;
                                            staticLayout = measureStaticLayout(textPaint, str, titleSize, false, layoutWidth, Layout.Alignment.ALIGN_NORMAL);
                                        }
                                        TextMetrics metrics = new TextMetrics(titleSize, Math.min(((Number) staticLayout.first).intValue(), 2), layoutWidth, ((Number) staticLayout.second).intValue());
                                        // When the layout's line count is 1, the box width is
                                        // the measured text plus 8. Otherwise the full layout
                                        // width is used.
                                        int textWidth = ((Number) staticLayout.first).intValue() == 1 ? ((int) (float) Math.ceil(measureText(textPaint, str, titleSize, false))) + 8 : layoutWidth;
                                        return buildLayoutItem(this, new Rect(normalizedViewRect.left - 2, normalizedViewRect.centerY() - (Math.max(normalizedViewRect.height(), metrics.getHeight() + 4) / 2), normalizedViewRect.left + Math.max(normalizedViewRect.width() + 2, textWidth + 2), normalizedViewRect.centerY() + (Math.max(normalizedViewRect.height(), metrics.getHeight() + 4) / 2)), str, metrics, 8388627, Color.parseColor("#D0D0D0"), false, 1, 0, 0, false, 3968);
                                    }
                                    int wideRight = 0;
                                    float fontSize = tallText ? 41.0f : Checks.coerceIn(((float) normalizedViewRect.height()) * 0.76f, 28.0f, 41.0f);
                                    int midGapRight = Integer.MAX_VALUE;
                                    if (!isCarApp) {
                                        int rightLimit = translationHit.getRightLimit();
                                        if (normalizedViewRect.right + 40 <= rightLimit && rightLimit < 1381) {
                                            midGapRight = ((translationHit.getRightLimit() + normalizedViewRect.right) / 2) - 6;
                                        }
                                    }
                                    if (Checks.areEqual(translationHit.getPkg(), "com.byd.sentrymode") && normalizedViewRect.top < 230 && Math.abs(normalizedViewRect.centerX() - 1280) < 120) {
                                        TextMetrics metrics = fitText(this, textPaint, str, 38.0f, 28.0f, 800, 1);
                                        return buildLayoutItem(this, alignedRectDefault(normalizedViewRect, metrics, 17, 8, 2, 32), str, metrics, 17, -1, false, 1, 0, 0, false, 3968);
                                    }
                                    if (translationHit.textBox != null && translationHit.getRightLimit() <= normalizedViewRect.right + 8) {
                                        wideRight = Math.min(Math.max(normalizedViewRect.width() * 2, 420) + normalizedViewRect.left, 1404);
                                    }
                                    int lineRight = isCarApp ? Math.max(normalizedViewRect.right, rightBound) : wideRight > 0 ? Math.max(normalizedViewRect.right, wideRight) : Checks.areEqual(translationHit.getPkg(), "com.byd.sentrymode") ? Math.max(normalizedViewRect.right, Math.min(normalizedViewRect.left + 1000, 1500)) : Math.max(normalizedViewRect.right, Math.min(Math.min(rightBound, 1404), midGapRight));
                                    TextMetrics fitTextLines = (translationHit.textBox == null || str.length() < 12) ? fitText(this, textPaint, str, fontSize, 26.0f, (lineRight - normalizedViewRect.left) - 4, tallText ? 3 : 2) : fitTextPreferWrap(textPaint, str, fontSize, fontSize * 0.86f, (lineRight - normalizedViewRect.left) - 4, tallText ? 3 : 2);
                                    return buildLayoutItem(this, alignedRectDefault(normalizedViewRect, fitTextLines, 8388627, 4, 3, 32), str, fitTextLines, 8388627, Color.parseColor(isCarApp ? "#E2E2E2" : "#D0D0D0"), isCarApp, 1, 0, 0, false, 3968);
                                }
                                TextMetrics metrics = fitText(this, textPaint, str, 30.0f, 22.0f, normalizedViewRect.width() + 140, 1);
                                return buildLayoutItem(this, alignedRectDefault(normalizedViewRect, metrics, 8388629, 3, 2, 32), str, metrics, 8388629, Color.parseColor("#D0D0D0"), false, 1, 0, 0, false, 3968);
                            }
                            TextMetrics metrics = fitText(this, textPaint, str, 41.0f, 28.0f, normalizedViewRect.width() - 24, 1);
                            int boxHeight = Math.min(68, metrics.getHeight() + 10);
                            int boxWidth = Math.min(Math.max(metrics.getWidth() + 40, calcItemWidth(textPaint, translationHit)), normalizedViewRect.width() - 8);
                            return buildLayoutItem(this, new Rect(normalizedViewRect.centerX() - (boxWidth / 2), normalizedViewRect.centerY() - (boxHeight / 2), ViewUtil.rectCenterXOffset(boxWidth, boxWidth / 2, normalizedViewRect), ViewUtil.rectCenterYOffset(boxHeight, boxHeight / 2, normalizedViewRect)), str, metrics, 17, (!isCarApp && Checks.areEqual(translationHit.getPkg(), "com.byd.carsettings") && Checks.areEqual(viewId, "button1")) ? Color.parseColor("#00A8E8") : textColor, isCarApp, 2, 0, 0, false, 2944);
                        }
                        boolean isSubText = Checks.areEqual(viewId, "sub_text_view");
                        if (isSubText) {
                            textColor = Color.parseColor("#858585");
                        } else if (!isCarApp) {
                            textColor = Color.parseColor("#D6D6D6");
                        }
                        float fontSize = isSubText ? 30.0f : 36.0f;
                        Rect rect2;
                        if (isDriveMode && (translationHit.getViewportBottom() > viewportTop && Checks.areEqual(viewId, "function_desc_mode_text") && ((Number) measureStaticLayout(textPaint, str, 28.0f, false, normalizedViewRect.width(), Layout.Alignment.ALIGN_NORMAL).second).intValue() > normalizedViewRect.height())) {
                            rect2 = new Rect(normalizedViewRect.left, viewportTop + 6, normalizedViewRect.right, translationHit.getViewportBottom() - 4);
                        } else {
                            rect2 = normalizedViewRect;
                        }
                        boolean fillsViewport = ((Checks.areEqual(translationHit.getPkg(), "com.byd.smarttravel") && Checks.areEqual(viewId, "tv_msg")) || (Checks.areEqual(translationHit.getPkg(), "com.android.systemui") && Checks.areEqual(viewId, "message")) || (Checks.areEqual(translationHit.getPkg(), "com.byd.sentrymode") && Checks.areEqual(viewId, "sensitive_info"))) && translationHit.getViewportBottom() - viewportTop > 200;
                        if (fillsViewport) {
                            rect2 = new Rect(normalizedViewRect.left, viewportTop + 6, normalizedViewRect.right, translationHit.getViewportBottom() - 4);
                        }
                        int heightToLimit = Integer.MAX_VALUE;
                        if (bottomLimit != Integer.MAX_VALUE) {
                            heightToLimit = (bottomLimit - 8) - normalizedViewRect.top;
                        }
                        int maxTextHeight = fillsViewport ? rect2.height() - 4 : Math.min(isDriveMode ? rect2.height() : normalizedViewRect.height() + Math.min(normalizedViewRect.height() / 2, 140), Math.max(heightToLimit, normalizedViewRect.height()));
                        float minFontSize = (!isDriveMode && !fillsViewport && heightToLimit >= Integer.MAX_VALUE) ? 24.0f : 20.0f;
                        if (rect2 != normalizedViewRect) {
                            fontSize = 30.0f;
                        }
                        TextLayoutResult staticLayout2 = measureStaticLayout(textPaint, str, fontSize, false, rect2.width(), Layout.Alignment.ALIGN_NORMAL);
                        // Shrink the font until the text fits the available height.
                        while (((Number) staticLayout2.second).intValue() > maxTextHeight && fontSize > minFontSize) {
                            fontSize -= 1.0f;
                            staticLayout2 = measureStaticLayout(textPaint, str, fontSize, false, rect2.width(), Layout.Alignment.ALIGN_NORMAL);
                        }
                        TextMetrics metrics = new TextMetrics(fontSize, ((Number) staticLayout2.first).intValue(), rect2.width(), ((Number) staticLayout2.second).intValue());
                        int bottomCap = heightToLimit == Integer.MAX_VALUE ? Integer.MAX_VALUE : Math.max(normalizedViewRect.bottom, normalizedViewRect.top + heightToLimit);
                        int bottom;
                        if (!isDriveMode && !fillsViewport) {
                            bottom = Math.min(normalizedViewRect.top + Math.max(normalizedViewRect.height(), ((Number) staticLayout2.second).intValue() + 6), bottomCap);
                        } else {
                            bottom = rect2.top + rect2.height() + 2;
                        }
                        return buildLayoutItem(this, new Rect(rect2.left - 4, rect2.top - 2, rect2.right + 4, bottom), str, metrics, isDriveMode && !StringUtils.containsChar(str, '\n') && (Checks.areEqual(viewId, "message") || Checks.areEqual(viewId, "tv_msg")) ? 49 : 8388659, isDriveMode ? Color.parseColor("#E6E6E6") : textColor, isCarApp, 1, 0, 0, false, 3968);
                    }
                }
                boolean isWideSettingsTitle = Checks.areEqual(viewId, "tv_title") && Checks.areEqual(translationHit.getPkg(), "com.byd.carsettings") && normalizedViewRect.height() <= 50 && normalizedViewRect.width() >= 800;
                boolean centered = !isWideSettingsTitle && (isCarApp || translationHit.isInDialog() || !Checks.areEqual(viewId, "tv_title") || Checks.areEqual(translationHit.getPkg(), "com.byd.smarttravel"));
                int gravity = centered ? 17 : 8388627;
                if (isWideSettingsTitle) {
                    TextMetrics metrics = fitText(this, textPaint, str, 36.0f, 26.0f, normalizedViewRect.width() - 120, 1);
                    return buildLayoutItem(this, new Rect(normalizedViewRect.left - 2, normalizedViewRect.centerY() - ((metrics.getHeight() + 8) / 2), normalizedViewRect.left + Math.max(metrics.getWidth() + 12, calcItemWidth(textPaint, translationHit)), normalizedViewRect.centerY() + ((metrics.getHeight() + 8) / 2)), str, metrics, 8388627, Color.parseColor("#EBF4FE"), false, 1, 0, 0, false, 3968);
                }
                TextMetrics metrics = fitText(this, textPaint, str, 41.0f, 28.0f, (normalizedViewRect.width() - 16) + (centered ? 160 : 0), 2);
                boolean isTallDialogTitle = Checks.areEqual(viewId, "tv_dialog_title") && normalizedViewRect.height() > 100;
                int boxWidth = isTallDialogTitle ? metrics.getWidth() + 40 : normalizedViewRect.width() + 4;
                if (isTallDialogTitle) {
                    boxWidth = Math.max(boxWidth, calcItemWidth(textPaint, translationHit));
                } else if (centered) {
                    boxWidth = Math.max(boxWidth, metrics.getWidth() + 24);
                }
                int boxHeight = isTallDialogTitle ? metrics.getHeight() + 12 : Math.max(normalizedViewRect.height(), metrics.getHeight() + 8);
                return buildLayoutItem(this, new Rect(normalizedViewRect.centerX() - (boxWidth / 2), normalizedViewRect.centerY() - (boxHeight / 2), ViewUtil.rectCenterXOffset(boxWidth, boxWidth / 2, normalizedViewRect), ViewUtil.rectCenterYOffset(boxHeight, boxHeight / 2, normalizedViewRect)), str, metrics, gravity, !isCarApp ? Color.parseColor("#EBF4FE") : textColor, isCarApp, 1, 0, 0, false, 3968);
            }
            TextMetrics metrics = fitText(this, textPaint, str, 38.0f, 24.0f, normalizedViewRect.width() - 28, 1);
            int boxWidth = Math.min(Math.max(metrics.getWidth() + 20, calcItemWidth(textPaint, translationHit)), normalizedViewRect.width() - 12);
            int boxHeight = Math.min(metrics.getHeight() + 8, normalizedViewRect.height() - 12);
            return buildLayoutItem(this, new Rect(normalizedViewRect.centerX() - (boxWidth / 2), normalizedViewRect.centerY() - (boxHeight / 2), ViewUtil.rectCenterXOffset(boxWidth, boxWidth / 2, normalizedViewRect), ViewUtil.rectCenterYOffset(boxHeight, boxHeight / 2, normalizedViewRect)), str, metrics, 17, Color.parseColor("#D0D0D0"), isCarApp, 2, backgroundColor, 0, translationHit.isSelected(), 1792);
        }
        return null;
    }

}
