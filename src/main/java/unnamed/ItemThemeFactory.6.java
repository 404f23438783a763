package unnamed;

import android.graphics.Color;
import android.graphics.Rect;
import android.text.Layout;
import android.text.TextPaint;
import android.view.Gravity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

/**
 * Builds the overlay box for one translated text hit. The package and view id pick the start and
 * minimum font size, the width budget, line limit, alignment and colour. Returns null when a hit
 * gets no box.
 */
public final class ItemThemeFactory {
    public static final Set settingsPageNames = SetOperations.orderedSetOf(new String[]{"NewEnergy", "VehicleSettings", "VehicleHealth"});
    public static final Set drlTitles = SingletonSets.setOf("Daytime Running Light");
    public static final Set actionWords = SetOperations.orderedSetOf(new String[]{"Update", "Check", "Reset", "Setting", "Edit", "Measurement"});
    public static final Set clearDataTitles = SingletonSets.setOf("Clear Data");
    public static final Set defaultStateWords = SetOperations.orderedSetOf(new String[]{"Default", "Closed"});
    public static final Set levelWords = SingletonSets.setOf("Level");
    public static final Set longSettingTitles = SetOperations.orderedSetOf(new String[]{"SOC Settings", "Navigation tone lowers media tone",
            "Adjust Lamp Height", "A/C AUTO Mode", "Remote Location"});
    public static final Set buttonViewIds = SetOperations.orderedSetOf(new String[]{"right_btn", "tvAsSubtotalsMileageButton", "btnVtolTimeSetup",
            "dialog_recover_btn", "personal_multiple_lights_real_car_preview", "tv_change_charge_mode", "lamp_open",
            "lamp_close", "camping_alarm_set", "left_btn", "right_btn"});
    public static final Set airTextIds = SetOperations.orderedSetOf(new String[]{"air_conditioning_text", "seat_text", "air_cleaner_text",
            "air_fragrance_text", "air_conditioning_settings_text"});
    public static final Set airOptionTextIds = SetOperations.orderedSetOf(new String[]{"autoModeText", "remoteCtrlText", "fragranceText", "autoCleanText",
            "parkingInnerCycleText", "tunnelInnerCycleText"});
    public static final Set menuTabIds = SetOperations.orderedSetOf(new String[]{"menu_contacts_tab", "menu_recent_calls_tab", "menu_miss_calls_tab"});
    /**
     * Matches the whole string only: "OFF", "Off", or digits followed by "s" with at most one
     * whitespace between.
     */
    public static final PatternMatcher offOrSecondsPattern = new PatternMatcher("^(OFF|Off|\\d+\\s?s)$");
    public static final Set parkingButtonIds = SetOperations.orderedSetOf(new String[]{"apa_parking_space_enter_button", "apa_parking_space_return_button",
            "start_park_button"});
    public static final Set supportedPackages = SetOperations.orderedSetOf(new String[]{"com.byd.bluetoothcall", "com.byd.mediacenter",
            "com.byd.filemanager", "com.byd.rapidmode", "com.byd.autovoice.aispeech", "com.byd.appstore",
            "com.byd.multipletheme", "com.android.launcher3", "com.byd.auto_emanual", "com.byd.systemsettings"});
    public static final ArrayList entries;
    public static final Set hiddenKeys;
    public static final Set skippedKeys;
    public static final Set excludedKeys;
    public static final int accentColor;

    /**
     * Dispatches on the package. Unlisted packages return null. The auto_camera and cdr cases
     * break out of the switch to the shared rules after it, and every other case returns inside
     * it. The switch throws NullPointerException on a null pkg. viewId.equals and viewId.length()
     * below need a non-null viewId.
     */
    public final ItemLayoutInfo createItemLayout(TranslationHit it, String jaText, TextPaint p, int screenW) {
        boolean bold = it.checkable;
        Rect rect = it.getRect();
        String viewId = it.getViewId();
        String pkg = it.getPkg();
        int jaColor = Color.parseColor("#2A2A2A");
        // Views 70 px tall or less count as compact for centeredRect.
        boolean compact = rect.height() <= 70;
        switch (pkg) {
            case "com.byd.filemanager": {
                if (LangUtils.areEqual(viewId, "tab_item")) {
                    int left = rect.left;
                    int textLeft = left + 156;
                    TextMetrics m = fitText(this, p, jaText, 36f, 24f, rect.right - 10 - textLeft, 2);
                    int boxW = Math.max(m.getWidth() + 8, Math.min(calcItemWidth(p, it), rect.right - 10 - textLeft));
                    int boxH;
                    // Decided from the original text at 38, not the translation. A source wider
                    // than 220 px gets a box nearly the row's height.
                    if (measureText(p, it.getText(), 38f, false) > 220f) {
                        boxH = rect.height() - 24;
                    } else {
                        boxH = Math.min(m.getHeight() + 8, rect.height() - 4);
                    }
                    // The box starts 2 px left of the text column. With rect.left 0, the text
                    // starts at 156 and the box at 154.
                    left += 154;
                    int centerY = rect.centerY();
                    // halfH rounds down, so with boxH 45 the top is centerY - 22.
                    int halfH = boxH / 2;
                    int bottom = RectMath.bottomFromCenter(boxH, halfH, rect);
                    return createItemContainer(this, new Rect(left, centerY - halfH, boxW + left, bottom), jaText, m,
                            Gravity.START | Gravity.CENTER_VERTICAL, Color.parseColor(it.isChecked() ? "#FFFFFF" : "#CCCCCC"),
                            true, 1, 0, 0, false, 3968);
                }
                TextMetrics m = fitText(this, p, jaText, 34f, 24f, rect.width() + 120, 1);
                return createItemContainer(this, gravityRect(rect, m, Gravity.START | Gravity.CENTER_VERTICAL, 3, 2, 32), jaText, m,
                        Gravity.START | Gravity.CENTER_VERTICAL, Color.parseColor("#E6E6E6"), true, 1, 0, 0, false, 3968);
            }
            case "com.byd.auto_camera":
                break;
            case "com.byd.multipletheme": {
                int textColor = Color.parseColor("#E6E6E6");
                // Unnamed views in a narrow left band get a width budget that ends at x=430. With
                // left 160, that is 270 px.
                if (viewId.length() == 0 && rect.left >= 140 && rect.left < 181 && rect.right < 460) {
                    int right = 430 - rect.left;
                    TextMetrics m = fitText(this, p, jaText, 36f, 24f, right, 1);
                    return createItemContainer(this, gravityRect(rect, m, Gravity.START | Gravity.CENTER_VERTICAL, 3, 2, 32), jaText, m,
                            Gravity.START | Gravity.CENTER_VERTICAL, textColor, true, 1, 0, 0, false, 3968);
                }
                if (LangUtils.areEqual(viewId, "tv_tab_name")) {
                    int right = rect.width() + 80;
                    TextMetrics m = fitText(this, p, jaText, 36f, 24f, right, 1);
                    return createItemContainer(this, centeredRect(compact, rect, p, it, m, 4, 4), jaText, m, Gravity.CENTER,
                            textColor, true, 1, 0, 0, false, 3968);
                }
                if (LangUtils.areEqual(viewId, "tv_price")) {
                    return createTextItem(this, rect, jaText, 28f, 18f, 360, p, calcItemWidth(p, it));
                }
                if (LangUtils.areEqual(viewId, "btn_generate_same")) {
                    TextMetrics m3 = fitText(this, p, jaText, 28f, 18f, rect.width() - 16, 1);
                    return createItemContainer(this, centeredRect(compact, rect, p, it, m3, 6, 4), jaText, m3, Gravity.CENTER,
                            -1, true, 2, 0, 0, false, 3968);
                }
                if (LangUtils.areEqual(viewId, "tv_weather_tips")) {
                    // Tips may stretch to x=1380 but are never narrower than the view.
                    int right = Math.max(rect.width(), 1380 - rect.left);
                    TextMetrics m = fitText(this, p, jaText, 28f, 20f, right, 1);
                    return createItemContainer(this, gravityRect(rect, m, Gravity.START | Gravity.CENTER_VERTICAL, 3, 1, 32), jaText, m,
                            Gravity.START | Gravity.CENTER_VERTICAL, Color.parseColor("#B4B4B4"), true, 1, 0, 0, false, 3968);
                }
                if (LangUtils.areEqual(viewId, "tv_app_name")) {
                    TextMetrics m = fitText(this, p, jaText, 34f, 24f, rect.width(), 1);
                    return createItemContainer(this, centeredRect(compact, rect, p, it, m, 6, 2), jaText, m, Gravity.CENTER,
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
                    return createItemContainer(this, new Rect(left, centerY - halfH, right, bottom), jaText, m,
                            Gravity.START | Gravity.CENTER_VERTICAL, textColor, true, 1, 0, 0, false, 3968);
                }
                // Note the negation. Every id except these four, including unnamed views that
                // missed the first rule, takes the centred branch. Only these four reach the
                // start-aligned code below.
                if (!(LangUtils.areEqual(viewId, "tv_type") || LangUtils.areEqual(viewId, "tv_my_coupons")
                        || LangUtils.areEqual(viewId, "tv_my_order") || LangUtils.areEqual(viewId, "tv_weather_title"))) {
                    // The start size scales with the height: 0.6 × height clamped to [26, 36]. A
                    // height of 50 gives 30.
                    TextMetrics m = fitText(this, p, jaText, LangUtils.coerceIn(rect.height() * 0.6f, 26f, 36f), 20f,
                            rect.width() + 60, 1);
                    return createItemContainer(this, centeredRect(compact, rect, p, it, m, 6, 4), jaText, m, Gravity.CENTER,
                            textColor, true, rect.height() >= 80 ? 2 : 1, jaColor, 0, false, 3840);
                }
                int right3 = Math.max(rect.width(), screenW - rect.left);
                TextMetrics m = fitText(this, p, jaText, LangUtils.coerceIn(rect.height() * 0.66f, 28f, 36f), 24f, right3, 1);
                return createItemContainer(this, gravityRect(rect, m, Gravity.START | Gravity.CENTER_VERTICAL, 3, 2, 32), jaText, m,
                        Gravity.START | Gravity.CENTER_VERTICAL, textColor, true, 1, 0, 0, false, 3968);
            }
            case "com.byd.autovoice": {
                int textColor = Color.parseColor("#E6E6E6");
                int hintColor = Color.parseColor("#9C9C9C");
                // Width budgets below stretch to x=1440 when the view ends at or before x=1480,
                // otherwise to x=2440.
                int screenRight = rect.right <= 1480 ? 1440 : 2440;
                // Must stay before the general tv_tab_title rule below. Otherwise tabs in the left
                // column would be centred and coloured with the other unselected shade.
                if (LangUtils.areEqual(viewId, "tv_tab_title") && rect.left < 400) {
                    int right = 470 - rect.left;
                    TextMetrics m = fitText(this, p, jaText, 36f, 24f, right, 1);
                    return createItemContainer(this, gravityRect(rect, m, Gravity.START | Gravity.CENTER_VERTICAL, 3, 2, 32), jaText, m,
                            Gravity.START | Gravity.CENTER_VERTICAL, Color.parseColor(it.isSelected() ? "#FFFFFF" : "#BDBDBD"),
                            true, 1, 0, 0, false, 3968);
                }
                if (LangUtils.areEqual(viewId, "tv_tab_title")) {
                    TextMetrics m = fitText(this, p, jaText, 34f, 22f, rect.width() + 90, 1);
                    return createItemContainer(this, centeredRect(compact, rect, p, it, m, 4, 2), jaText, m, Gravity.CENTER,
                            Color.parseColor(it.isSelected() ? "#FFFFFF" : "#A6A6A6"), true, 1, 0, 0, false, 3968);
                }
                // A title wraps when it is at least 150 tall, or 230..270 wide and at least 60
                // tall.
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
                        // Longest means most characters, not widest measured. On a tie the first
                        // word is kept. With no words, widestWord stays "" and only the line count
                        // limits the size.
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
                    // Tries sizes 34 down to 21 and stops at the first where the widest word fits
                    // in maxWidth and the layout takes at most 3 lines. If no size qualifies, the
                    // loop ends with size at 20, and that size is used even if it still overflows.
                    for (size = 34.0f; size > 20.0f; size -= 1.0f) {
                        if (!(measureText(p, widestWord, size, false) > maxWidth)
                                && ((Number) measureLayout(p, jaText, size, false, maxWidth, Layout.Alignment.ALIGN_NORMAL).first).intValue() <= 3) {
                            break;
                        }
                    }
                    ValuePair layout = measureLayout(p, jaText, size, false, maxWidth, Layout.Alignment.ALIGN_NORMAL);
                    int lineCount = ((Number) layout.first).intValue();
                    int textHeight = ((Number) layout.second).intValue();
                    TextMetrics m = new TextMetrics(size, lineCount, maxWidth, textHeight);
                    int centerY;
                    // Views that are square or taller are centred on their own centre. Otherwise
                    // the box is centred half a width below the top for views starting below
                    // y=700, else half a width above the bottom. With top 800 and width 250,
                    // centerY is 925.
                    if (rect.height() >= rect.width() - 8) {
                        centerY = rect.centerY();
                    } else if (rect.top > 700) {
                        centerY = rect.top + rect.width() / 2;
                    } else {
                        centerY = rect.bottom - rect.width() / 2;
                    }
                    // The width covers the text or the item width plus 16, capped at the view
                    // width minus 12.
                    int w3 = Math.min(Math.max(m.getWidth(), calcItemWidth(p, it)) + 16, rect.width() - 12);
                    int h3 = m.getHeight() + 12;
                    int centerX = rect.centerX();
                    int halfW = w3 / 2;
                    int halfH = h3 / 2;
                    int right3 = RectMath.rightFromCenter(w3, halfW, rect);
                    // The bottom is written as centerY + h3 - halfH so an odd height keeps its
                    // full size. With h3 45, halfH is 22, top is centerY - 22 and bottom is
                    // centerY + 23.
                    return createItemContainer(this, new Rect(centerX - halfW, centerY - halfH, right3, centerY + h3 - halfH),
                            jaText, m, Gravity.CENTER, -1, true, 1, 0, 0, false, 2944);
                }
                if (LangUtils.areEqual(viewId, "tv_skill_child_title")) {
                    // The trailing right double quotation mark is dropped, and the trimmed title
                    // is both measured and drawn.
                    String title = TextHelper.removeSuffix(jaText, "\u201d");
                    int right = Math.max(rect.width(), screenRight - rect.left);
                    TextMetrics m = fitText(this, p, title, 30f, 20f, right, 1);
                    return createItemContainer(this, gravityRect(rect, m, Gravity.START | Gravity.CENTER_VERTICAL, 2, 2, 32), title, m,
                            Gravity.START | Gravity.CENTER_VERTICAL, Color.parseColor("#B8B8B8"), true, 1, 0, 0, false, 3968);
                }
                if (LangUtils.areEqual(viewId, "tv_tips")) {
                    TextMetrics m = fitText(this, p, jaText, 30f, 20f, 420, 1);
                    return createItemContainer(this, gravityRect(rect, m, Gravity.END | Gravity.CENTER_VERTICAL, 3, 2, 32), jaText, m,
                            Gravity.END | Gravity.CENTER_VERTICAL, hintColor, true, 1, 0, 0, false, 3968);
                }
                // These button ids are checked before the subtitle rule. An id such as
                // "add_subtitle" lands here.
                if (StringUtil.endsWith(viewId, "_button") || StringUtil.startsWith(viewId, "add_")
                        || LangUtils.areEqual(viewId, "my_invitation_code") || LangUtils.areEqual(viewId, "id_travel_plan_create")
                        || LangUtils.areEqual(viewId, "create_button_normal")) {
                    TextMetrics m = fitText(this, p, jaText, 32f, 20f, rect.width() - 28, 1);
                    // The height stays at least 16 px inside the view, and the box is inset 8 px
                    // on each side.
                    int h = Math.min(rect.height() - 16, m.getHeight() + 16);
                    int centerY = rect.centerY();
                    int halfH = h / 2;
                    int bottom = RectMath.bottomFromCenter(h, halfH, rect);
                    return createItemContainer(this, new Rect(rect.left + 8, centerY - halfH, rect.right - 8, bottom), jaText, m,
                            Gravity.CENTER, textColor, true, 2, jaColor, 0, false, 2816);
                }
                if (StringUtils.contains(viewId, "subtitle") || LangUtils.areEqual(viewId, "tv_sub_title")
                        || LangUtils.areEqual(viewId, "tv_description") || LangUtils.areEqual(viewId, "tv_dialog_tip_content")
                        || LangUtils.areEqual(viewId, "id_empty_add_friend") || LangUtils.areEqual(viewId, "tv_schedule_reminder_tip")) {
                    // Tall dialog tips allow 4 lines and grow downward. The bottom is the larger
                    // of the view bottom and the text height plus 8 below the top.
                    if (LangUtils.areEqual(viewId, "tv_dialog_tip_content") && rect.height() > 70) {
                        TextMetrics m = fitText(this, p, jaText, 32f, 22f, rect.width() - 24, 4);
                        int left4 = rect.left - 4;
                        int top = rect.top;
                        int rightEdge = rect.right + 4;
                        int far4 = Math.max(rect.bottom, m.getHeight() + top + 8);
                        return createItemContainer(this, new Rect(left4, top, rightEdge, far4), jaText, m, Gravity.CENTER,
                                textColor, true, 1, 0, 0, false, 3968);
                    }
                    // Ids starting with "travel_plan" only reach this point if they also contain
                    // "subtitle", because of the outer condition.
                    boolean bigText = LangUtils.areEqual(viewId, "tv_dialog_tip_content") || StringUtil.startsWith(viewId, "travel_plan")
                            || LangUtils.areEqual(viewId, "id_empty_add_friend") || LangUtils.areEqual(viewId, "tv_schedule_reminder_tip");
                    int right = bigText ? rect.width() + 160 : Math.max(rect.width(), screenRight - rect.left);
                    float size = LangUtils.areEqual(viewId, "tv_description") ? 30f : 28f;
                    TextMetrics m = fitText(this, p, jaText, size, 20f, right, 3);
                    if (bigText) {
                        return createItemContainer(this, centeredRect(compact, rect, p, it, m, 6, 3), jaText, m, Gravity.CENTER,
                                hintColor, true, 1, 0, 0, false, 3968);
                    }
                    return createItemContainer(this, topAlignedRect(rect, m, Gravity.START | Gravity.TOP, 3, 2, true), jaText, m,
                            Gravity.START | Gravity.TOP, hintColor, true, 1, 0, 0, false, 3968);
                }
                // 0.66 × height clamped to [26, 38]. A height of 48 gives 31.68.
                float titleSize = LangUtils.coerceIn(rect.height() * 0.66f, 26f, 38f);
                boolean dialogTitle = LangUtils.areEqual(viewId, "tv_dialog_title");
                TextMetrics m = fitText(this, p, jaText, titleSize, 20f,
                        dialogTitle ? rect.width() + 300 : Math.max(rect.width(), Math.min(screenRight - rect.left - 300, 900)), 2);
                if (dialogTitle) {
                    return createItemContainer(this, centeredRect(compact, rect, p, it, m, 6, 3), jaText, m, Gravity.CENTER,
                            textColor, true, 1, 0, 0, false, 3968);
                }
                // Very wide title views are boxed to the text rather than the view.
                if (rect.width() > 900) {
                    int w3 = Math.max(m.getWidth() + 8, calcItemWidth(p, it));
                    // The height is at least text + 4 and at most text + 12, otherwise the view
                    // height. Text 40 in a 48 view gives max(44, min(48, 52)) = 48.
                    int h3 = Math.max(m.getHeight() + 4, Math.min(rect.height(), m.getHeight() + 12));
                    int left3 = rect.left - 2;
                    int centerY = rect.centerY();
                    int halfH = h3 / 2;
                    int right3 = rect.left - 2 + w3;
                    int bottom3 = RectMath.bottomFromCenter(h3, halfH, rect);
                    return createItemContainer(this, new Rect(left3, centerY - halfH, right3, bottom3),
                            jaText, m, Gravity.START | Gravity.CENTER_VERTICAL, Color.parseColor("#A6A6A6"),
                            true, 1, 0, 0, false, 3968);
                }
                return createItemContainer(this, gravityRect(rect, m, Gravity.START | Gravity.CENTER_VERTICAL, 3, 2, 32), jaText, m,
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
                    return createItemContainer(this, new Rect(centerX - halfW, centerY - halfH, right, bottom), jaText, m,
                            Gravity.CENTER, Color.parseColor(it.isSelected() ? "#3D96F0" : "#E6E6E6"), true, 2, 0, 0, false, 3968);
                }
                if (LangUtils.areEqual(viewId, "pm_in_car_level") || LangUtils.areEqual(viewId, "pm_out_car_level")) {
                    TextMetrics m = fitText(this, p, jaText, 26f, 18f, rect.width() + 70, 1);
                    // The pill is at least 4 px wider than the view but at most 4 px taller than
                    // it.
                    int pillW = Math.max(m.getWidth() + 10, rect.width() + 4);
                    int pillH = Math.min(m.getHeight() + 6, rect.height() + 4);
                    int centerX = rect.centerX();
                    int halfW = pillW / 2;
                    int centerY = rect.centerY();
                    int halfH = pillH / 2;
                    int right = RectMath.rightFromCenter(pillW, halfW, rect);
                    int bottom = RectMath.bottomFromCenter(pillH, halfH, rect);
                    return createItemContainer(this, new Rect(centerX - halfW, centerY - halfH, right, bottom), jaText, m,
                            Gravity.CENTER, Color.parseColor("#E6E6E6"), true, 1, 0, 0, false, 3968);
                }
                if (airTextIds.contains(viewId)) {
                    int targetW = 404 - rect.left;
                    TextMetrics m = fitText(this, p, jaText, 36f, 24f, targetW, 2);
                    float textWidth = measureText(p, it.getText(), 38f, false);
                    int left = rect.left;
                    // Overflow is judged from the original text at 38, not from the translation. A
                    // source wider than the column forces the full-column box and a height of at
                    // least rect.height() - 24.
                    boolean overflow = textWidth > 404 - left;
                    int boxW = overflow ? 406 - left : Math.max(m.getWidth() + 8, Math.min(calcItemWidth(p, it), 404 - rect.left));
                    int boxH = m.getHeight() + 8;
                    if (overflow) {
                        boxH = Math.max(boxH, rect.height() - 24);
                    }
                    int left2 = rect.left - 2;
                    int centerY = rect.centerY();
                    int halfH = boxH / 2;
                    // The right edge is rect.left - 2 + boxW. On overflow, boxW is 406 - left, so
                    // the box ends exactly at x=404, the column limit. With left 200, the box is
                    // 206 wide and spans 198..404.
                    int far2 = rect.left - 2 + boxW;
                    int bottom2 = RectMath.bottomFromCenter(boxH, halfH, rect);
                    return createItemContainer(this, new Rect(left2, centerY - halfH, far2, bottom2), jaText, m,
                            Gravity.START | Gravity.CENTER_VERTICAL, Color.parseColor(it.isSelected() ? "#FFFFFF" : "#CCCCCC"),
                            true, 1, 0, 0, false, 3968);
                }
                // Ids in this key set become segments using the selected state. Keep this before
                // the checkable rule below, which uses the checked state instead.
                if (TextLocalizer.getAirconditioningKeys().contains(viewId)) {
                    return createSegment(rect, jaText, fitText(this, p, jaText, 34f, 22f, rect.width() - 24, 1),
                            Color.parseColor("#A3A3A3"), it.isSelected());
                }
                // Checkable items at least 120×60 become segments showing the checked state,
                // wrapping to 2 lines.
                if (bold && rect.height() >= 60 && rect.width() >= 120) {
                    return createSegment(rect, jaText, fitText(this, p, jaText, 34f, 20f, rect.width() - 20, 2),
                            Color.parseColor("#A3A3A3"), it.isChecked());
                }
                // && binds tighter than ||, so any id ending in "_no_surplus" qualifies whatever
                // its prefix. Those start at 26, while the fragrance texts start at 32.
                if (StringUtil.startsWith(viewId, "fragrance_") && StringUtil.endsWith(viewId, "_text")
                        || StringUtil.endsWith(viewId, "_no_surplus")) {
                    return createTextItem(this, rect, jaText, StringUtil.endsWith(viewId, "_no_surplus") ? 26f : 32f, 20f, 520, p,
                            calcItemWidth(p, it) + 8);
                }
                if (StringUtil.startsWith(viewId, "pm_level_text") || StringUtil.startsWith(viewId, "pm_value_text")
                        || StringUtil.startsWith(viewId, "pm_out_car_three")) {
                    // Ids starting with "pm_value" start at 28, the rest at 32, with a fixed 170
                    // px budget.
                    TextMetrics m = fitText(this, p, jaText, StringUtil.startsWith(viewId, "pm_value") ? 28f : 32f, 18f, 170, 1);
                    return createItemContainer(this, centeredRect(compact, rect, p, it, m, 6, 2), jaText, m, Gravity.CENTER,
                            Color.parseColor("#EBF4FE"), true, 2, 0, 0, false, 3968);
                }
                if (airOptionTextIds.contains(viewId)) {
                    TextMetrics m = fitText(this, p, jaText, 34f, 24f, Math.max(rect.width(), screenW - rect.left), 2);
                    return createItemContainer(this, gravityRect(rect, m, Gravity.START | Gravity.CENTER_VERTICAL, 4, 2, 32), jaText, m,
                            Gravity.START | Gravity.CENTER_VERTICAL, Color.parseColor("#CECECE"), true, 1, 0, 0, false, 3968);
                }
                // Only the rearview mirror heat id and items whose original text starts with "*"
                // get a box here. Everything else in this package returns null. Their width budget
                // runs to x=2540.
                if (!LangUtils.areEqual(viewId, "tv_rearview_mirror_heat") && !StringUtil.startsWith(it.getText(), "*")) {
                    return null;
                }
                TextMetrics m = fitText(this, p, jaText, 26f, 18f, Math.max(rect.width(), 2540 - rect.left), 1);
                return createItemContainer(this, gravityRect(rect, m, Gravity.START | Gravity.CENTER_VERTICAL, 4, 2, 32), jaText, m,
                        Gravity.START | Gravity.CENTER_VERTICAL, Color.parseColor("#CECECE"), true, 1, 0, 0, false, 3968);
            }
            case "com.byd.bluetoothcall": {
                if (menuTabIds.contains(viewId)) {
                    // The contacts tab leaves 120 px on the left, the other tabs 40. The text
                    // budget stops 16 px short of the box's right edge at right - 24.
                    int left5 = rect.left + (LangUtils.areEqual(viewId, "menu_contacts_tab") ? 120 : 40);
                    TextMetrics m = fitText(this, p, jaText, 40f, 26f, rect.right - 24 - left5 - 16, 1);
                    // The box is never shorter than 72.
                    int h5 = Math.max(m.getHeight() + 10, 72);
                    int centerY = rect.centerY();
                    int halfH = h5 / 2;
                    int right = rect.right - 24;
                    int far5 = RectMath.bottomFromCenter(h5, halfH, rect);
                    return createItemContainer(this, new Rect(left5, centerY - halfH, right, far5), jaText, m, Gravity.CENTER,
                            Color.parseColor(it.isSelected() ? "#FFFFFF" : "#CCCCCC"), true, 1, 0, 0, false, 3968);
                }
                // In this package only the search and refresh buttons and the call log date get
                // boxes.
                if (!(LangUtils.areEqual(viewId, "contacts_search_btn") || LangUtils.areEqual(viewId, "contacts_refresh_btn"))) {
                    if (LangUtils.areEqual(viewId, "call_log_item_date")) {
                        TextMetrics m = fitText(this, p, jaText, 30f, 20f, 140 + rect.width(), 1);
                        return createItemContainer(this, gravityRect(rect, m, Gravity.END | Gravity.CENTER_VERTICAL, 3, 2, 32), jaText, m,
                                Gravity.END | Gravity.CENTER_VERTICAL, Color.parseColor("#A3A3A3"), true, 1, 0, 0, false, 3968);
                    }
                    return null;
                }
                TextMetrics m = fitText(this, p, jaText, 34f, 22f, rect.width() - 20, 1);
                return createItemContainer(this, centeredRect(compact, rect, p, it, m, 8, 4), jaText, m, Gravity.CENTER,
                        Color.parseColor("#E6E6E6"), true, 2, jaColor, 0, false, 3840);
            }
            case "com.byd.mediacenter": {
                TextMetrics m = fitText(this, p, jaText, LangUtils.coerceIn(rect.height() * 0.62f, 26f, 38f), 20f,
                        LangUtils.areEqual(viewId, "label") ? 400 - rect.left : rect.width() + 60, 1);
                if (LangUtils.areEqual(viewId, "label")) {
                    return createItemContainer(this, gravityRect(rect, m, Gravity.START | Gravity.CENTER_VERTICAL, 3, 2, 32), jaText, m,
                            Gravity.START | Gravity.CENTER_VERTICAL, Color.parseColor("#E6E6E6"), true, 1, 0, 0, false, 3968);
                }
                return createItemContainer(this, centeredRect(compact, rect, p, it, m, 6, 3), jaText, m, Gravity.CENTER,
                        Color.parseColor("#E6E6E6"), true, rect.height() >= 80 ? 2 : 1, jaColor, 0, false, 3840);
            }
            case "com.byd.avc": {
                if (parkingButtonIds.contains(viewId)) {
                    TextMetrics m = fitText(this, p, jaText, 34f, 22f, rect.width() - 24, 1);
                    return createItemContainer(this, centeredRect(compact, rect, p, it, m, 8, 4), jaText, m, Gravity.CENTER,
                            Color.parseColor("#EEF5FF"), true, 2, jaColor, 0, false, 2816);
                }
                if (LangUtils.areEqual(viewId, "apa_show_view_tip") || LangUtils.areEqual(viewId, "show_view_tip")) {
                    return createTextItem(this, rect, jaText, 26f, 18f, rect.width() + 60, p, calcItemWidth(p, it));
                }
                if (LangUtils.areEqual(viewId, "view_tip_30ui")) {
                    return createTextItem(this, rect, jaText, 30f, 20f, rect.width() + 200, p, rect.width() + 8);
                }
                if (StringUtil.startsWith(it.getText(), "Please pay attention to the surroundings")) {
                    return createTextItem(this, rect, jaText, 30f, 20f, rect.width() + 40, p, rect.width() + 8);
                }
                if (LangUtils.areEqual(viewId, "apa_tips") || LangUtils.areEqual(viewId, "apa_sub_tips")) {
                    boolean mainTip = LangUtils.areEqual(viewId, "apa_tips");
                    TextMetrics m = fitText(this, p, jaText, mainTip ? 36f : 30f, 22f, 1150, 1);
                    return createItemContainer(this, centeredRect(compact, rect, p, it, m, 6, 2), jaText, m, Gravity.CENTER,
                            Color.parseColor(!LangUtils.areEqual(viewId, "apa_tips") ? "#A3A3A4" : "#EEF5FF"), true, 1, 0, 0, false, 3968);
                }
                if (LangUtils.areEqual(viewId, "auto_parking_title")) {
                    TextMetrics m = fitText(this, p, jaText, 36f, 24f, 1100, 1);
                    return createItemContainer(this, centeredRect(compact, rect, p, it, m, 6, 2), jaText, m, Gravity.CENTER,
                            Color.parseColor("#D6D6D6"), true, 1, 0, 0, false, 3968);
                }
                // The item's own bottom limit counts only when it exceeds bottomThreshold.
                // Otherwise the box is clipped at y=1182.
                int bottomLimit = it.getBottomLimit() > it.bottomThreshold ? it.getBottomLimit() : 1182;
                if (viewId.length() == 0) {
                    int left = rect.left;
                    // Unnamed blocks in a left column: left in [720, 781), right at most 1880,
                    // width at least 200. maxLines comes from the height. A height of 110 gives 3,
                    // and fitText is allowed one line more, so 4.
                    if (720 <= left && left < 781 && rect.right <= 1880 && rect.width() >= 200) {
                        // A translation starting with a digit gets a larger start size (36) and
                        // white text.
                        boolean startsWithDigit = jaText.length() != 0 && Character.isDigit(jaText.charAt(0));
                        int maxLines = Math.max(1, (rect.height() + 10) / 40);
                        int maxWidth = Math.max(rect.width(), Math.min(1788 - rect.left, 1040));
                        TextMetrics m = fitText(this, p, jaText, startsWithDigit ? 36f : 32f, 20f, maxWidth, maxLines + 1);
                        int top = rect.top;
                        // The box grows down to fit the text but never past bottomLimit.
                        int bottom = Math.min(Math.max(rect.height(), m.getHeight() + 4) + top, bottomLimit);
                        int boxLeft = rect.left;
                        // A single line is boxed to the text width, several lines to the full
                        // maxWidth. The box is never narrower than the view.
                        int right = Math.max(rect.width(), m.getLineCount() <= 1 ? m.getWidth() : maxWidth) + boxLeft + 4;
                        return createItemContainer(this, new Rect(boxLeft - 2, rect.top - 2, right, bottom), jaText, m,
                                Gravity.START | Gravity.TOP, Color.parseColor(!startsWithDigit ? "#E4E5E7" : "#FFFFFF"),
                                true, 1, 0, 0, false, 3968);
                    }
                }
                TextMetrics m = fitText(this, p, jaText, 28f, 18f, rect.width() + 80, 1);
                return createItemContainer(this, centeredRect(compact, rect, p, it, m, 4, 2), jaText, m, Gravity.CENTER,
                        Color.parseColor("#A3A3A4"), true, 1, 0, 0, false, 3968);
            }
            case "com.byd.cdr":
                break;
            default:
                return null;
        }
        // Shared rules for packages that broke out of the switch. Order matters: the first match
        // wins.
        if (viewId.equals("media_album_navigation_back") || viewId.equals("view_title_text") || viewId.equals("back_tv")) {
            boolean titleText = LangUtils.areEqual(viewId, "view_title_text");
            int left = rect.left;
            // Back controls start the text 92 px right of the view. The title text starts at the
            // view's left.
            int textLeft = !titleText ? left + 92 : left;
            TextMetrics m = fitText(this, p, jaText, 36f, 26f, 600, 1);
            int h6 = m.getHeight() + 8;
            int centerY = rect.centerY();
            int halfH = h6 / 2;
            // The box never ends left of rect.right + 2.
            int right = Math.max(rect.right + 2, m.getWidth() + textLeft + 8);
            int bottom = RectMath.bottomFromCenter(h6, halfH, rect);
            return createItemContainer(this, new Rect(textLeft - 2, centerY - halfH, right, bottom), jaText, m,
                    Gravity.START | Gravity.CENTER_VERTICAL, Color.parseColor("#E6E6E6"), true, 1, 0, 0, false, 3968);
        }
        // Same segment rule as the air conditioning case but limited to one line.
        if (bold && rect.height() >= 60 && rect.width() >= 120) {
            return createSegment(rect, jaText, fitText(this, p, jaText, 34f, 20f, rect.width() - 20, 1),
                    Color.parseColor("#A3A3A3"), it.isChecked());
        }
        if (LangUtils.areEqual(viewId, "item_name")) {
            return createTextItem(this, rect, jaText, 30f, 20f, rect.width() - 8, p, calcItemWidth(p, it));
        }
        // Unnamed views whose original text is OFF, Off or a seconds count such as "30s" or "5 s".
        if (viewId.length() == 0 && offOrSecondsPattern.matches(it.getText())) {
            TextMetrics m = fitText(this, p, jaText, 34f, 22f, rect.width() + 30, 1);
            return createItemContainer(this, centeredRect(compact, rect, p, it, m, 4, 4), jaText, m, Gravity.CENTER,
                    Color.parseColor("#E6E6E6"), true, 2, 0, 0, false, 3968);
        }
        if (LangUtils.areEqual(viewId, "tv_app_name")) {
            TextMetrics m = fitText(this, p, jaText, 34f, 24f, 400, 1);
            return createItemContainer(this, centeredRect(compact, rect, p, it, m, 6, 2), jaText, m, Gravity.CENTER,
                    Color.parseColor("#E6E6E6"), true, 1, 0, 0, false, 3968);
        }
        if (LangUtils.areEqual(viewId, "search_tv")) {
            int left = rect.left;
            // The text budget runs from left + 140 to 16 px before the right edge. The box spans
            // left + 136 to right - 12.
            TextMetrics m = fitText(this, p, jaText, 34f, 24f, rect.right - 16 - (left + 140), 1);
            int h = m.getHeight() + 8;
            int centerY = rect.centerY();
            int halfH = h / 2;
            int right = rect.right - 12;
            int bottom = RectMath.bottomFromCenter(h, halfH, rect);
            return createItemContainer(this, new Rect(left + 136, centerY - halfH, right, bottom), jaText, m,
                    Gravity.START | Gravity.CENTER_VERTICAL, Color.parseColor("#E6E6E6"), true, 2, 0, 0, false, 3968);
        }
        if (StringUtil.startsWith(viewId, "album_") && StringUtil.endsWith(viewId, "_tab")) {
            TextMetrics m = fitText(this, p, jaText, 32f, 20f, rect.width() - 16, 1);
            return createItemContainer(this, centeredRect(compact, rect, p, it, m, 4, 4), jaText, m, Gravity.CENTER,
                    Color.parseColor("#E6E6E6"), true, 2, jaColor, 0, false, 3840);
        }
        if (LangUtils.areEqual(viewId, "delete_tip") || LangUtils.areEqual(viewId, "format_tip")) {
            TextMetrics m = fitText(this, p, jaText, 28f, 20f, Math.max(rect.width(), 1360 - rect.left), 1);
            return createItemContainer(this, gravityRect(rect, m, Gravity.START | Gravity.CENTER_VERTICAL, 3, 1, 32), jaText, m,
                    Gravity.START | Gravity.CENTER_VERTICAL, Color.parseColor("#8E8E8E"), true, 1, 0, 0, false, 3968);
        }
        if (LangUtils.areEqual(viewId, "tv_user_agreement")) {
            int left = rect.left;
            TextMetrics m = fitText(this, p, jaText, 34f, 24f, 1000, 1);
            int h = m.getHeight() + 8;
            int centerY = rect.centerY();
            int halfH = h / 2;
            // The box starts at left + 54 and its width is measured from left + 56, so it is 2 px
            // wider than the content width.
            int right = Math.max(m.getWidth() + 8, calcItemWidth(p, it)) + (left + 56);
            int bottom = RectMath.bottomFromCenter(h, halfH, rect);
            return createItemContainer(this, new Rect(left + 54, centerY - halfH, right, bottom), jaText, m,
                    Gravity.START | Gravity.CENTER_VERTICAL, Color.parseColor("#E6E6E6"), true, 1, 0, 0, false, 3968);
        }
        if (viewId.length() == 0 || LangUtils.areEqual(viewId, "format_setting")) {
            TextMetrics m = fitText(this, p, jaText, LangUtils.coerceIn(rect.height() * 0.66f, 28f, 36f), 24f,
                    Math.max(rect.width(), Math.min(screenW, rect.left + 700) - rect.left), 1);
            return createItemContainer(this, gravityRect(rect, m, Gravity.START | Gravity.CENTER_VERTICAL, 4, 2, 32), jaText, m,
                    Gravity.START | Gravity.CENTER_VERTICAL, Color.parseColor("#E6E6E6"), true, 1, 0, 0, false, 3968);
        }
        // Any other view in these packages gets no box.
        return null;
    }
}
