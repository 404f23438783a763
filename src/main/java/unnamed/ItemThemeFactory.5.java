package unnamed;

import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextPaint;
import java.util.Set;

/**
 * Chooses font size, colours, insets and alignment for a translated text overlay, based on the
 * source app package, the view id, the original text and the on-screen bounds.
 */
public final class ItemThemeFactory {
    public static final Set energyPageNames =
            SetOperations.orderedSetOf(new String[]{"NewEnergy", "VehicleSettings", "VehicleHealth"});
    public static final Set drlTitles = DiagnosticsReport.singletonSet((String) ("Daytime Running Light"));
    public static final Set actionWords =
            SetOperations.orderedSetOf(new String[]{"Update", "Check", "Reset", "Setting", "Edit", "Measurement"});
    public static final Set clearDataTitles = DiagnosticsReport.singletonSet((String) ("Clear Data"));
    public static final Set stateWords = SetOperations.orderedSetOf(new String[]{"Default", "Closed"});
    public static final Set levelNames = DiagnosticsReport.singletonSet((String) ("Level"));
    public static final Set settingTitles = SetOperations.orderedSetOf(new String[]{
            "SOC Settings", "Navigation tone lowers media tone", "Adjust Lamp Height", "A/C AUTO Mode", "Remote Location"
    });
    public static final int darkTextColor = Color.argb(255, 34, 34, 34);
    public static final Set headerTitleIds;
    public static final Set hiddenKeys;
    /**
     * View ids from com.byd.bluetoothcall in this set get the plain list style in createTextLayout
     * before any per-package rule is tried.
     */
    public static final Set bluetoothCallIds;
    /**
     * View ids from com.byd.filemanager in this set get the plain list style. This check runs
     * before the "menu1_path_" prefix check and the package switch, so it wins over them.
     */
    public static final Set fileManagerIds;
    /**
     * Selected labels and some buttons use this colour as is. It is never passed through
     * adjustTextColor, so it stays the same in dark mode.
     */
    public static final int accentColor;

    /**
     * Rules are tried in a fixed order and the first match returns, so moving a block changes
     * which style an item gets. Returns null when the bounds are too small, the package is not
     * listed, or a system settings item falls outside its rules. Package, view id and text must be
     * non-null: length() is called on them, and a switch on a null String throws.
     */
    public final ItemLayoutInfo createTextLayout(TranslationHit hit, String translation, TextPaint paint, boolean darkMode, boolean maxWidthFirst) {
        Integer startGravity = 8388627;
        Integer endGravity = 8388629;
        Rect rect = hit.getRect();
        // Boxes under 12 px high or 8 px wide cannot fit readable text, so they get no layout at
        // all.
        if (rect.height() < 12) {
            return null;
        }
        if (rect.width() < 8) {
            return null;
        }
        String viewId = hit.getViewId();
        // The palette is always the dark one. Its background is read only when darkMode is true.
        ThemePalette palette = darkPalette;
        // In light mode the background is -1, which as an Android colour int is opaque white.
        int defaultBackground = darkMode ? palette.backgroundColor : -1;

        // List entries and side tabs that share the plain list style
        if ((Checks.areEqual(hit.getPkg(), "com.byd.bluetoothcall")
                && bluetoothCallIds.contains(viewId))
                || (Checks.areEqual(hit.getPkg(), "com.byd.mediacenter"))
                && Checks.areEqual(viewId, "label")
                || (Checks.areEqual(hit.getPkg(), "com.byd.filemanager"))
                && fileManagerIds.contains(viewId)
                || (SetOperations.orderedSetOf(new String[]{"com.byd.autovoice.aispeech", "com.byd.appstore", "com.byd.multipletheme"}).contains(hit.getPkg()))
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
            // Only tall entries get a bottom limit. For example, a rect from 100 to 180 is 80 px
            // high, so the limit is 150. The following flag is set exactly when a limit exists.
            Integer bottomLimit = rect.height() > 60
                    ? rect.bottom - 30
                    : null;
            return layoutLabel(this, hit, translation, paint, 15f, textColor, new VolumeOrColorAction(hit, darkMode, 1), false, null, 0, 0, 12f, bottomLimit, 150, bottomLimit != null, 100160);
        }

        // Media center "label" and file manager list ids were caught above, so only the remaining
        // tab ids reach this style.
        if (Checks.areEqual(hit.getPkg(), "com.byd.mediacenter") && Checks.areEqual(viewId, "tab")
                || Checks.areEqual(hit.getPkg(), "com.byd.filemanager") && StringUtil.startsWith(viewId, "menu1_path_")) {
            int tabTextColor = adjustTextColor(hit.isSelected() ? "#24313F" : "#365173", darkMode);
            // A "Local" tab right of x = 440 shows a fixed label instead of the translation.
            String label = Checks.areEqual(hit.getPkg(), "com.byd.mediacenter")
                    && Checks.areEqual(hit.getText(), "Local")
                    && rect.left > 440
                    ? "Рядом" : translation;
            return layoutLabel(this, hit, label, paint, 20f, tabTextColor, new TranslationPageRef(hit, darkMode, 14), hit.isSelected(), startGravity, 14, 0, 14f, null, 0, false, 259200);
        }

        // The hint style needs an empty view id. Plain "Search" gets the lighter grey; every other
        // hint-style text gets the darker one.
        boolean searchStyle = viewId.length() == 0 && (Checks.areEqual(hit.getText(), "Search")
                || Checks.areEqual(hit.getPkg(), "com.byd.appstore") && Checks.areEqual(hit.getText(), "请输入应用名称"));
        // A contacts count with a leading digit returns here. Only counts that are empty or start
        // with a non-digit reach the tv_contacts_count case further down. Empty text never
        // matches.
        if (!searchStyle && Checks.areEqual(hit.getPkg(), "com.byd.bluetoothcall") && Checks.areEqual(viewId, "tv_contacts_count")) {
            // A contacts count that starts with a digit is shown like the search hint
            String text = hit.getText();
            searchStyle = text.length() != 0 && Character.isDigit(text.charAt(0));
        }
        if (searchStyle) {
            return layoutLabel(this, hit, translation, paint, 16f, adjustTextColor(Checks.areEqual(hit.getText(), "Search") ? "#B4BCC5" : "#7C838C", darkMode), new ColorTextStyle(defaultBackground), false, null, 40, 0, 12f, null, 0, false, 259520);
        }

        // These button ids are handled the same way for every package.
        if (viewId.equals("item_btn_use") || viewId.equals("karaoke_experience_button") || viewId.equals("btn_speed")) {
            float fontSize = Checks.areEqual(viewId, "btn_speed") ? 18f : 20f;
            boolean compactMode = Checks.areEqual(viewId, "btn_speed");
            // Shrinks the font 1 pt at a time until the text fits the width minus 24 px. It stops
            // at 12 pt even if the text still overflows, so btn_speed takes at most 6 steps (18 to
            // 12) and the others at most 8 (20 to 12).
            while (measureText(paint, translation, fontSize, compactMode) > (rect.width() - 24) && fontSize > 12f) {
                fontSize -= 1f;
            }
            // Inset by 2 px on each side so the segment sits inside the original bounds.
            return new ItemLayoutInfo(NavStyle.SEGMENT, new Rect(rect.left + 2, rect.top + 2, rect.right - 2, rect.bottom - 2), translation, fontSize, 1, 17, compactMode, -1, Color.parseColor("#1491F9"), Color.parseColor("#01ABEB"), rect.height(), false, 0, 0, 0, 0, false, 0, 0f, false, 1044480);
        }

        // Packages not listed here return null, so no layout is produced.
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
                // The screen splits at x = 548. Items centred left of it use the left pane colour,
                // the rest use the right pane colour.
                int background = rect.centerX() < 548 ? leftBackground : rightBackground;
                return switch (viewId) {
                    case "bydItem1", "bydItem2" -> {
                        // Checked and selected both count as highlighted and get the blue segment.
                        boolean highlighted = hit.isChecked() || hit.isSelected();
                        float fontSize = 17f;
                        // Same shrink loop as the buttons above, but from 17 pt down to 11 pt,
                        // fitting the width minus 12 px.
                        while (measureText(paint, translation, fontSize, false) > rect.width() - 12 && fontSize > 11f) {
                            fontSize -= 1f;
                        }
                        // 3 px inset on each side.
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
                    // Unnamed items in the right pane, or taller than 40 px, get no layout. Only
                    // short left-pane items get the small 14 pt label.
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
                    // Folder names use -1 (white) text, so the colour does not change with
                    // darkMode.
                    return layoutLabel(this, hit, translation, paint, 24f, -1, new ValueFormatter(17), false, null, 200, 0, 0f, null, 0, false, 228672);
                }
                // This runs before the text matches below. With maxWidthFirst set, "Music",
                // greeting and "Not Provided" texts all take this generic style.
                if (maxWidthFirst) {
                    // For tall items the bottom is limited to 22 px above the rect bottom. For
                    // example, bottom 300 gives a limit of 278.
                    return layoutLabel(this, hit, translation, paint, 18f, textColor, new ColorMapper(5, darkMode), false, null, 16, 0, 12f, rect.height() > 60 ? Integer.valueOf(rect.bottom - 22) : null, 0, false, 255296);
                }
                if ((Checks.areEqual(hit.getText(), "You could say that:")
                        || Checks.areEqual(hit.getText(), "Music"))) {
                    return layoutLabel(this, hit, translation, paint, 15f, adjustTextColor("#3D5981", darkMode), colorMapper, false, null, 120, 0, 0f, null, 0, false, 163264);
                }
                // Launcher text starting with this greeting gets a wider 260 setting, unlike the
                // 16 used by the generic launcher style.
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
                // Unnamed items near the top (top < 110, height <= 44, left < 460) take the
                // heading style. Unselected ones starting at x >= 300 are dimmed. Because this
                // check comes first, it wins over the region checks below.
                if (viewId.length() == 0 && rect.top < 110 && rect.height() <= 44 && rect.left < 460) {
                    return layoutLabel(this, hit, translation, paint, 22f, adjustTextColor(!hit.isSelected() && rect.left >= 300 ? "#7F8792" : "#262D33", darkMode), new TranslationPageRef(hit, darkMode, 26), false, null, 24, 0, 14f, null, 0, false, 259520);
                }
                if (viewId.length() == 0) {
                    int left = rect.left;
                    // Left edge in [180, 201) and right edge in [420, 461), at least 30 px high.
                    // Text is kept 34 px short of the right edge; for example, right 440 gives a
                    // max right of 406.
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
                    // This fixed blue skips adjustTextColor, so it looks the same in dark mode.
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
                // In light mode the background is a fixed near-white rather than the -1 default.
                int background = darkMode ? palette.backgroundColor : Color.parseColor("#FBFCFF");
                if (Checks.areEqual(viewId, "tv_tab_title")) {
                    return layoutLabel(this, hit, translation, paint, 20f, adjustTextColor(hit.isSelected() ? "#30353B" : "#565D65", darkMode), new TranslationPageRef(hit, darkMode, 10), hit.isSelected(), null, 30, 0, 13f, null, 0, false, 259328);
                } else if (Checks.areEqual(viewId, "id_header_title")) {
                    return layoutLabel(this, hit, translation, paint, 25f, adjustTextColor("#30353B", darkMode), new TranslationPageRef(hit, darkMode, 11), false, null, 400, 0, 0f, null, 0, false, 261568);
                } else if (Checks.areEqual(viewId, "id_header_subtitle")) {
                    return layoutLabel(this, hit, translation, paint, 18f, adjustTextColor("#6482A6", darkMode), new TranslationPageRef(hit, darkMode, 12), false, null, 400, 0, 0f, null, 0, false, 261568);
                } else if (Checks.areEqual(viewId, "tv_header_title")) {
                    // The header title and subtitle use -1 (white) text whatever the mode.
                    return layoutLabel(this, hit, translation, paint, 20f, -1, new ValueFormatter(15), true, null, 120, 0, 0f, null, 0, false, 228736);
                } else if (Checks.areEqual(viewId, "tv_header_subtitle")) {
                    return layoutLabel(this, hit, translation, paint, 16f, -1, new ValueFormatter(16), false, null, 30, 2, 12f, null, 0, false, 225728);
                } else if (headerTitleIds.contains(viewId)) {
                    return layoutLabel(this, hit, translation, paint, 20f, adjustTextColor("#24313F", darkMode), new ColorTextStyle(background), false, null, 300, 0, 0f, null, 0, false, 261568);
                } else if (hiddenKeys.contains(viewId)) {
                    // Ids in hiddenKeys still get a layout here: a 16 pt grey label.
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
                    // Only version and schedule reminder titles or tips get the 20 pt style. Every
                    // other aispeech id falls to 16 pt.
                    return !Checks.areEqual(viewId, "tv_version_title") && !Checks.areEqual(viewId, "tv_schedule_reminder_title") && !Checks.areEqual(viewId, "tv_schedule_reminder_tip") ? layoutLabel(this, hit, translation, paint, 16f, adjustTextColor("#88929D", darkMode), new TranslationPageRef(hit, darkMode, 17), false, null, 300, 0, 0f, null, 0, false, 261568) : layoutLabel(this, hit, translation, paint, 20f, adjustTextColor("#565D65", darkMode), new TranslationPageRef(hit, darkMode, 16), false, null, 200, 0, 0f, null, 0, false, 261440);
                }
            }
            case "com.byd.multipletheme": {
                switch (viewId) {
                    // item_save_state shares this case but uses a smaller, lighter font than the
                    // name ids.
                    case "item_name", "tv_name", "item_save_state" -> {
                        return layoutLabel(this, hit, translation, paint, Checks.areEqual(viewId, "item_save_state") ? 17f : 20f,
                                adjustTextColor(Checks.areEqual(viewId, "item_save_state") ? "#9099A3" : "#24313F", darkMode), new ColorTextStyle(defaultBackground), false, null, 120, 0, 0f, null, 0, false, 261568);
                    }
                    case "tv_theme_num_type", "tv_wallpaper_num_type" -> {
                        // Theme and wallpaper counts use -1 (white) text and a formatter keyed by
                        // the view id.
                        return layoutLabel(this, hit, translation, paint, 20f, -1, new ThemeFunction(viewId, 1), false, null, 60, 0, 0f, null, 0, false, 228800);
                    }
                    case "tv_tab_name" -> {
                        return layoutLabel(this, hit, translation, paint, 20f, adjustTextColor(!hit.isSelected() ? "#5E646C" : "#30353B", darkMode), new PageFunction(hit, darkMode, 1), hit.isSelected(), null, 30, 0, 0f, null, 0, false, 261504);
                    }
                    case "tv_price" -> {
                        return layoutLabel(this, hit, translation, paint, 17f, adjustTextColor("#6382A6", darkMode), new PageFunction(hit, darkMode, 2), false, endGravity, 80, 0, 0f, null, 0, false, 261312);
                    }
                    // Ids not listed above fall through to the "setting_" prefix check below.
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
                    // Reached only when the count text is empty or does not start with a digit;
                    // digit-led counts returned earlier in the hint style.
                    case "tv_contacts_count":
                        return layoutLabel(this, hit, translation, paint, 20f, adjustTextColor("#24313F", darkMode), new TranslationPageRef(hit, darkMode, 25), false, null, 200, 0, 0f, null, 0, false, 261568);
                    case "date_until":
                        return layoutLabel(this, hit, translation, paint, 17f, adjustTextColor("#7C838C", darkMode), new PageFunction(hit, darkMode, 3), false, endGravity, 80, 0, 0f, null, 0, false, 261312);
                    default:
                        return layoutLabel(this, hit, translation, paint, 18f, adjustTextColor("#24313F", darkMode), new PageFunction(hit, darkMode, 6), false, null, 0, 0, 0f, null, 0, false, 262080);
                }
            }
            case "com.byd.mediacenter": {
                // The "title" and "artist" ids are matched before the text prefixes, so a title
                // starting with "Welcome" keeps the title style.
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

}
