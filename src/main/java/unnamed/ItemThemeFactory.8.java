package unnamed;

import android.graphics.Color;
import android.graphics.Rect;
import android.text.Layout;
import android.text.TextPaint;
import java.util.Set;

public final class ItemThemeFactory {
    public static final Set energyPageNames = SetOperations.orderedSetOf(new String[]{"NewEnergy", "VehicleSettings", "VehicleHealth"});
    public static final Set drlTitles = DiagnosticsReport.singletonSet("Daytime Running Light");
    public static final Set actionWords = SetOperations.orderedSetOf(new String[]{"Update", "Check", "Reset", "Setting", "Edit", "Measurement"});
    public static final Set clearDataTitles = DiagnosticsReport.singletonSet("Clear Data");
    public static final Set stateWords = SetOperations.orderedSetOf(new String[]{"Default", "Closed"});
    public static final Set levelNames = DiagnosticsReport.singletonSet("Level");
    public static final Set settingTitles = SetOperations.orderedSetOf(new String[]{"SOC Settings", "Navigation tone lowers media tone", "Adjust Lamp Height", "A/C AUTO Mode", "Remote Location"});
    /**
     * An opaque color with RGB 34, 34, 34.
     */
    public static final int darkTextColor = Color.argb(255, 34, 34, 34);
    public static final Set buttonIds = SetOperations.orderedSetOf(new String[]{"right_btn", "tvAsSubtotalsMileageButton", "btnVtolTimeSetup", "dialog_recover_btn", "personal_multiple_lights_real_car_preview", "tv_change_charge_mode", "lamp_open", "lamp_close", "camping_alarm_set", "left_btn", "right_btn"});
    public static final Set airTextIds = SetOperations.orderedSetOf(new String[]{"air_conditioning_text", "seat_text", "air_cleaner_text", "air_fragrance_text", "air_conditioning_settings_text"});
    public static final Set cardTextIds = SetOperations.orderedSetOf(new String[]{"autoModeText", "remoteCtrlText", "fragranceText", "autoCleanText", "parkingInnerCycleText", "tunnelInnerCycleText"});
    public static final Set menuTabIds = SetOperations.orderedSetOf(new String[]{"menu_contacts_tab", "menu_recent_calls_tab", "menu_miss_calls_tab"});
    /**
     * This matches the whole string only: "OFF", "Off", or digits followed by "s" with at most one
     * whitespace between, such as "5s" or "30 s".
     */
    public static final PatternHolder offOrSecondsPattern = new PatternHolder("^(OFF|Off|\\d+\\s?s)$");
    public static final Set parkingButtonIds = SetOperations.orderedSetOf(new String[]{"apa_parking_space_enter_button", "apa_parking_space_return_button", "start_park_button"});
    public static final int lightGrayColor = Color.parseColor("#D4D4D4");
    public static final Set appPackages = SetOperations.orderedSetOf(new String[]{"com.byd.bluetoothcall", "com.byd.mediacenter", "com.byd.filemanager", "com.byd.rapidmode", "com.byd.autovoice.aispeech", "com.byd.appstore", "com.byd.multipletheme", "com.android.launcher3", "com.byd.auto_emanual", "com.byd.systemsettings"});
    public static final Set headerTitleIds;
    public static final Set hiddenKeys;
    public static final Set bluetoothCallIds;
    public static final Set fileManagerIds;
    public static final int accentColor;

    /**
     * Chooses the overlay box, text size, gravity and colors for one translated view. Returns null
     * when the view is smaller than 14x8 px, or when a segment layout cannot fit its text. Passing
     * Integer.MAX_VALUE as bottomLimit means no bottom limit. rightBound never exceeds maxRight -
     * 10. Checks run in a fixed order: first the package handlers, then the segment paths, then
     * the view-id cases, and the first one that matches decides the layout.
     */
    public final ItemLayoutInfo buildTextLayout(TranslationHit translationHit, String str, TextPaint textPaint, int maxRight, boolean asSegment, int bottomLimit) {
        int viewportTop = translationHit.viewportTop;
        Rect normalizedViewRect = translationHit.getRect();
        // Views under 14 px tall or 8 px wide get no overlay.
        if (normalizedViewRect.height() < 14 || normalizedViewRect.width() < 8) {
            return null;
        }
        // viewId is used in string switches and in length() further down, so it must not be null
        // on those paths. A null id would throw NullPointerException there.
        String viewId = translationHit.getViewId();
        boolean isDriveMode = Checks.areEqual(translationHit.getPkg(), "com.byd.drivemode");
        // Drive mode counts as a car app, so every isCarApp branch below also covers it.
        boolean isCarApp = Checks.areEqual(translationHit.getPkg(), "com.byd.mycar") || isDriveMode || Checks.areEqual(translationHit.getPkg(), "com.byd.yunnian");
        // The right edge keeps 8 px clear of the page limit only when that limit lies more than 8
        // px beyond the view. View right 500 with limit 600 gives 592; with limit 505 the view's
        // right edge is used.
        int pageRightLimit = translationHit.getRightLimit() > normalizedViewRect.right + 8 ? translationHit.getRightLimit() - 8 : normalizedViewRect.right;
        int rightBound = Math.min(pageRightLimit, maxRight - 10);
        // This mirrors the right edge: the left limit plus 8 is used only when it is more than 8
        // px left of the view.
        int leftBound = translationHit.leftLimit < normalizedViewRect.left - 8 ? translationHit.leftLimit + 8 : normalizedViewRect.left;
        int backgroundColor = Color.parseColor("#2A2A2A");
        if (Checks.areEqual(translationHit.getPkg(), "com.android.permissioncontroller")) {
            // Permission dialogs always use their own layout, and nothing below runs for them.
            return layoutPermissionItem(translationHit, str, textPaint, rightBound);
        }
        if (Checks.areEqual(translationHit.getPkg(), "com.byd.car.icebox")) {
            // A null result means this view has no special handling, and the shared rules below
            // take over.
            ItemLayoutInfo layoutByKey = layoutSwitchItem(translationHit, str, textPaint);
            if (layoutByKey != null) {
                return layoutByKey;
            }
        }
        // Vendor nodes always use the wrapped layout and skip the segment and id rules.
        if (TextLocalizer.isVendorNode(translationHit)) {
            return layoutWrappedText(translationHit, str, textPaint, rightBound);
        }
        Rect box = translationHit.getBox();
        if (asSegment && box != null && box.width() >= normalizedViewRect.width() && box.height() >= normalizedViewRect.height()) {
            TextMetrics fitText = fitText(this, textPaint, str, 41.0f, 22.0f, box.width() - 24, 1);
            // The height is at least the text plus 6 and the view plus 4, and at most the box
            // minus 14. Text 30, view 40 and box 50 give min(max(36, 44), 36) = 36.
            int segmentHeight = Math.min(Math.max(fitText.getHeight() + 6, normalizedViewRect.height() + 4), box.height() - 14);
            // When the segment box is too short for the fitted text, no layout is made and the
            // method returns null.
            if (segmentHeight >= fitText.getHeight()) {
                // The box is centered vertically in the segment and inset 3 px on each side.
                Rect rect = new Rect(box.left + 3, box.centerY() - (segmentHeight / 2), box.right - 3, ViewUtil.rectCenterYOffset(segmentHeight, segmentHeight / 2, box));
                // A selected segment uses the fixed light gray. Others take a gray from
                // gradientGray based on the box's horizontal center.
                int gradientGray = translationHit.isSelected() ? lightGrayColor : gradientGray(box.centerX());
                return new ItemLayoutInfo(NavStyle.SEGMENT, rect, str, fitText.getTextSize(), 1, 17, false, Color.parseColor("#A8A8A8"), gradientGray, gradientGray, rect.height(), false, 0, 1, backgroundColor, 0, true, 0, 0.0f, false, 917504);
            }
        } else if (asSegment) {
            // Without a segment box the text may spread up to 60 px past each side of the view. It
            // stays within leftBound and rightBound and is never narrower than the view; 24 px is
            // taken off for padding.
            int segmentLeft = Math.max(leftBound, normalizedViewRect.left - 60);
            TextMetrics metrics = fitText(this, textPaint, str, 41.0f, 24.0f, Math.max(Math.min(rightBound, normalizedViewRect.right + 60) - segmentLeft, normalizedViewRect.width()) - 24, 1);
            // The text must fit within 125% of the view height. Text 40 px tall needs a view at
            // least 32 px tall, or the method returns null.
            if (!(((float) normalizedViewRect.height()) < ((float) metrics.getHeight()) * 0.8f)) {
                int boxWidth = Math.max(metrics.getWidth() + 24, calcItemWidth(textPaint, translationHit));
                int boxHeight = Math.max(metrics.getHeight() + 6, normalizedViewRect.height() + 4);
                return buildLayoutItem(this, new Rect(normalizedViewRect.centerX() - (boxWidth / 2), normalizedViewRect.centerY() - (boxHeight / 2), ViewUtil.rectCenterXOffset(boxWidth, boxWidth / 2, normalizedViewRect), ViewUtil.rectCenterYOffset(boxHeight, boxHeight / 2, normalizedViewRect)), str, metrics, 17, Color.parseColor("#A8A8A8"), isCarApp, 2, backgroundColor, 0, translationHit.isSelected(), 1536);
            }
        } else if (!Checks.areEqual(translationHit.getPkg(), "com.byd.auto_camera") || !Checks.areEqual(viewId, "item_name") || normalizedViewRect.width() >= 120) {
            // These packages try createItemLayout first. A null result falls through to the id
            // rules.
            if (Checks.areEqual(translationHit.getPkg(), "com.byd.airconditioning") || Checks.areEqual(translationHit.getPkg(), "com.byd.bluetoothcall") || Checks.areEqual(translationHit.getPkg(), "com.byd.avc") || Checks.areEqual(translationHit.getPkg(), "com.byd.auto_camera") || Checks.areEqual(translationHit.getPkg(), "com.byd.cdr") || Checks.areEqual(translationHit.getPkg(), "com.byd.filemanager") || Checks.areEqual(translationHit.getPkg(), "com.byd.multipletheme") || Checks.areEqual(translationHit.getPkg(), "com.byd.mediacenter") || Checks.areEqual(translationHit.getPkg(), "com.byd.autovoice")) {
                ItemLayoutInfo createItemLayout = createItemLayout(translationHit, str, textPaint, rightBound);
                if (createItemLayout != null) {
                    return createItemLayout;
                }
            }
            // These three id forms skip all id rules and use the centered box at the end of this
            // block.
            if (!Checks.areEqual(viewId, "personal_multiple_lights_item") && !Checks.areEqual(viewId, "item_title_tv") && !StringUtil.startsWith(viewId, "btnSound_")) {
                if (buttonIds.contains(viewId)) {
                    boolean isLargeButton = normalizedViewRect.height() >= 60 && normalizedViewRect.width() >= 160;
                    float fontSize = normalizedViewRect.height() >= 70 ? 38.0f : 34.0f;
                    // Large buttons lose 24 px of text width. Others gain 40 px, because
                    // subtracting -40 adds, so width 120 allows 160.
                    int width = normalizedViewRect.width() - (isLargeButton ? 24 : -40);
                    TextMetrics metrics = fitText(this, textPaint, str, fontSize, 22.0f, width, 1);
                    int boxWidth = Math.max(metrics.getWidth() + 20, calcItemWidth(textPaint, translationHit));
                    if (Checks.areEqual(viewId, "tv_change_charge_mode")) {
                        // The charge-mode button is at least 4 px wider than its view. Its center
                        // is moved below so the right edge sits 2 px past the view.
                        boxWidth = Math.max(boxWidth, normalizedViewRect.width() + 4);
                    } else if (isLargeButton) {
                        // Large buttons keep at least 3 px of the view on each side.
                        boxWidth = Math.min(boxWidth, normalizedViewRect.width() - 6);
                    }
                    // The box is never taller than the view.
                    int boxHeight = Math.min(metrics.getHeight() + 8, normalizedViewRect.height());
                    // With an even width the right edge works out to right + 2. Width 200 and view
                    // right 500 give center 402 and edges 302..502.
                    int centerX = Checks.areEqual(viewId, "tv_change_charge_mode") ? (normalizedViewRect.right + 2) - (boxWidth / 2) : normalizedViewRect.centerX();
                    return buildLayoutItem(this, new Rect(centerX - (boxWidth / 2), normalizedViewRect.centerY() - (boxHeight / 2), (centerX + boxWidth) - (boxWidth / 2), ViewUtil.rectCenterYOffset(boxHeight, boxHeight / 2, normalizedViewRect)), str, metrics, 17, Color.parseColor("#E0E0E0"), isCarApp, 2, backgroundColor, 0, false, 2816);
                }
                if (Checks.areEqual(translationHit.getPkg(), "com.byd.mycar")) {
                    switch (viewId) {
                        case "tv_float_info_desc":
                        case "tv_float_massage_desc":
                        case "tv_float_flank_desc":
                        case "tv_float_waist_desc": {
                            // Texts at least 780 px wide fit in 2 lines. The box grows right and
                            // down from the top-left corner to hold them.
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
                            // The text starts 70 px in from the view's left edge, and the box
                            // starts at +68 so the check box is not covered. The box reaches at
                            // least 2 px past the view.
                            return buildLayoutItem(this, new Rect(normalizedViewRect.left + 68, normalizedViewRect.centerY() - (boxHeight / 2), Math.max(metrics.getWidth() + textLeft + 10, normalizedViewRect.right + 2), normalizedViewRect.centerY() + (boxHeight / 2)), str, metrics, 8388627, Color.parseColor("#E6E6E6"), true, 1, 0, 0, false, 3968);
                        }
                        case "adjust_volume_media_title_id":
                        case "central_control_tv": {
                            TextMetrics metrics = fitText(this, textPaint, str, 28.0f, 18.0f, normalizedViewRect.width() + 60, 1);
                            return buildLayoutItem(this, alignedRectDefault(normalizedViewRect, metrics, 17, 4, 2, 32), str, metrics, 17, Color.parseColor("#E6E6E6"), true, 1, backgroundColor, 0, false, 3840);
                        }
                        case "top_right_tv": {
                            TextMetrics metrics = fitText(this, textPaint, str, 36.0f, 24.0f, normalizedViewRect.width(), 1);
                            // The box is right-aligned 2 px past the view's right edge and extends
                            // 12 px left of the text.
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
                            TextMetrics fitWords = fitWords(textPaint, str, 30.0f, 22.0f, normalizedViewRect.width(), 4);
                            return buildLayoutItem(this, new Rect(normalizedViewRect.left - 2, normalizedViewRect.top - 2, normalizedViewRect.right + 2, normalizedViewRect.top + Math.max(normalizedViewRect.height(), fitWords.getHeight() + 4)), str, fitWords, 8388659, Color.parseColor("#A8A8A8"), true, 1, 0, 0, false, 3968);
                        }
                        case "": {
                            // An empty id is handled here only for this exact original text. Any
                            // other text breaks to the shared rules.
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
                                // Narrow titles 56..100 px tall wrap words onto 2 lines in a box
                                // slightly left of the view.
                                if (56 <= height && height < 101) {
                                    TextMetrics fitWords = fitWords(textPaint, str, 28.0f, 16.0f, normalizedViewRect.width() - 2, 2);
                                    int boxHeight = Math.max(normalizedViewRect.height(), fitWords.getHeight() + 4);
                                    return buildLayoutItem(this, new Rect(normalizedViewRect.left - 8, normalizedViewRect.centerY() - (boxHeight / 2), normalizedViewRect.right - 9, ViewUtil.rectCenterYOffset(boxHeight, boxHeight / 2, normalizedViewRect)), str, fitWords, 17, Color.parseColor("#E6E6E6"), true, 1, backgroundColor, 0, false, 3840);
                                }
                            }
                            TextMetrics metrics = fitText(this, textPaint, str, 34.0f, 22.0f, normalizedViewRect.width() + 40, 1);
                            // Width of the original text, so the overlay covers it completely.
                            int originalWidth = Math.min((int) (float) Math.ceil(measureText(textPaint, translationHit.getText(), Checks.coerceIn(normalizedViewRect.height() * 0.72f, 30.0f, 40.0f), false)) + 24, normalizedViewRect.width() + 8);
                            int boxWidth = Math.max(metrics.getWidth() + 16, Math.max(calcItemWidth(textPaint, translationHit), originalWidth));
                            // The height is the text plus 4, never more than 4 px above the view's
                            // height.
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
                            // The box stays inside the button: 3 px clear on each side and 4 px at
                            // top and bottom.
                            int boxWidth = Math.min(Math.max(metrics.getWidth() + 24, calcItemWidth(textPaint, translationHit)), normalizedViewRect.width() - 6);
                            int boxHeight = Math.min(metrics.getHeight() + 10, normalizedViewRect.height() - 8);
                            return buildLayoutItem(this, new Rect(normalizedViewRect.centerX() - (boxWidth / 2), normalizedViewRect.centerY() - (boxHeight / 2), ViewUtil.rectCenterXOffset(boxWidth, boxWidth / 2, normalizedViewRect), ViewUtil.rectCenterYOffset(boxHeight, boxHeight / 2, normalizedViewRect)), str, metrics, 17, -1, true, 2, backgroundColor, 0, false, 3840);
                        }
                        default:
                            break;
                    }
                }
                // -1 is opaque white as an ARGB int. Buttons, body text and car-app titles use it
                // unless a branch below overrides it.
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
                        // The settings summary line gets at least 960 px of width and a single
                        // line.
                        if (Checks.areEqual(viewId, "tv_summary") && Checks.areEqual(translationHit.getPkg(), "com.byd.carsettings")) {
                            TextMetrics metrics = fitText(this, textPaint, str, 28.0f, 20.0f, Math.max(normalizedViewRect.width(), 960), 1);
                            return buildLayoutItem(this, alignedRectDefault(normalizedViewRect, metrics, 8388627, 3, 1, 32), str, metrics, 8388627, Color.parseColor("#8E8E8E"), false, 1, 0, 0, false, 3968);
                        }
                        // A true result sends short single-line texts, buttons and titles into the
                        // block below. A false result sends them to the multi-line body layout at
                        // the end of this default case. The body layout gets the listed body ids,
                        // sentry-mode texts whose original is over 60 chars or has a newline, and
                        // dialog or drive-mode translations over 60 chars or with a newline. Ids
                        // starting tv_desc_ and tv_road_desc are exempt from that last rule.
                        if (!Checks.areEqual(viewId, "text_view") && !Checks.areEqual(viewId, "tv_content") && !Checks.areEqual(viewId, "message") && !Checks.areEqual(viewId, "sub_text_view") && !Checks.areEqual(viewId, "tv_msg") && !Checks.areEqual(viewId, "dialog_content_tv") && !Checks.areEqual(viewId, "function_desc_mode_text") && !Checks.areEqual(viewId, "mpsDisChargeTipsDM") && (!Checks.areEqual(translationHit.getPkg(), "com.byd.sentrymode") || (translationHit.getText().length() <= 60 && !StringUtils.containsChar(translationHit.getText(), '\n'))) && ((!translationHit.isInDialog() && !isDriveMode) || StringUtil.startsWith(viewId, "tv_desc_") || Checks.areEqual(viewId, "tv_road_desc") || (str.length() <= 60 && !StringUtils.containsChar(str, '\n')))) {
                            // These button ids, and any id of the form btn_..._sure, skip the text
                            // rules and take the centered button layout after this block.
                            if (!Checks.areEqual(viewId, "button1") && !Checks.areEqual(viewId, "button2") && !Checks.areEqual(viewId, "button3") && !Checks.areEqual(viewId, "tv_ok") && !Checks.areEqual(viewId, "tv_cancel") && !Checks.areEqual(viewId, "tv_confirm") && !Checks.areEqual(viewId, "tv_agree") && !Checks.areEqual(viewId, "tv_button_open") && !Checks.areEqual(viewId, "tv_button_reset") && !Checks.areEqual(viewId, "btn_confirm") && !Checks.areEqual(viewId, "btn_cancel") && !Checks.areEqual(viewId, "bydBtnConfirm") && !Checks.areEqual(viewId, "bydBtnCancel") && (!StringUtil.startsWith(viewId, "btn_") || !StringUtil.endsWith(viewId, "_sure"))) {
                                if (isDriveMode) {
                                    ItemLayoutInfo driveModeLayout = layoutDriveModeItem(translationHit, str, textPaint);
                                    if (driveModeLayout != null) {
                                        return driveModeLayout;
                                    }
                                }
                                if (Checks.areEqual(translationHit.getPkg(), "com.byd.yunnian")) {
                                    ItemLayoutInfo yunnianLayout = layoutYunnianItem(translationHit, str, textPaint, rightBound);
                                    if (yunnianLayout != null) {
                                        return yunnianLayout;
                                    }
                                }
                                if (Checks.areEqual(translationHit.getPkg(), "com.byd.carsettings") && TextLocalizer.hasLeadingIcon(translationHit)) {
                                    int textLeft = normalizedViewRect.left + 38;
                                    TextMetrics metrics = fitText(this, textPaint, str, 30.0f, 22.0f, (normalizedViewRect.right + 90) - textLeft, 1);
                                    return buildLayoutItem(this, new Rect(normalizedViewRect.left + 36, normalizedViewRect.top, Math.max(normalizedViewRect.right + 2, metrics.getWidth() + textLeft + 6), normalizedViewRect.bottom), str, metrics, 8388627, Color.parseColor("#B4B4B4"), false, 1, 0, 0, false, 3968);
                                }
                                // The two monthly titles skip the rules below and use the
                                // right-aligned layout after this block.
                                if (!Checks.areEqual(viewId, "tv_monthly_elec_title") && !Checks.areEqual(viewId, "tv_monthly_oil_title")) {
                                    if (Checks.areEqual(translationHit.getPkg(), "com.byd.carsettings") && Checks.areEqual(viewId, "button_text")) {
                                        TextMetrics fitWords = fitWords(textPaint, str, 32.0f, 20.0f, normalizedViewRect.width() - 8, 2);
                                        // The height is at least 44 px but never more than the
                                        // view's height.
                                        int boxHeight = Math.min(Math.max(fitWords.getHeight() + 6, 44), normalizedViewRect.height());
                                        return buildLayoutItem(this, new Rect(normalizedViewRect.left, normalizedViewRect.centerY() - (boxHeight / 2), normalizedViewRect.right, ViewUtil.rectCenterYOffset(boxHeight, boxHeight / 2, normalizedViewRect)), str, fitWords, 17, Color.parseColor("#E6E6E6"), isCarApp, !translationHit.isSelected() ? 1 : 0, Color.parseColor("#1C1C1C"), 0, translationHit.isSelected(), 1792);
                                    }
                                    if (Checks.areEqual(viewId, "tv_high_light_title")) {
                                        TextMetrics fitWords = fitWords(textPaint, str, 34.0f, 22.0f, normalizedViewRect.width() - 6, 2);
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
                                        TextMetrics fitWords = fitWords(textPaint, str, 30.0f, 22.0f, normalizedViewRect.width(), 3);
                                        return buildLayoutItem(this, new Rect(normalizedViewRect.left - 2, normalizedViewRect.top - 2, normalizedViewRect.right + 2, normalizedViewRect.top + Math.max(normalizedViewRect.height(), fitWords.getHeight() + 4)), str, fitWords, 8388659, Color.parseColor("#8E8E8E"), isCarApp, 1, 0, 0, false, 3968);
                                    }
                                    if (Checks.areEqual(viewId, "common_1st_tv")) {
                                        // The text may reach only up to x = 395, so a view further
                                        // right gets a narrower budget.
                                        TextMetrics metrics = fitText(this, textPaint, str, 41.0f, 30.0f, 395 - normalizedViewRect.left, 1);
                                        return buildLayoutItem(this, alignedRectDefault(normalizedViewRect, metrics, 8388627, 4, 0, 48), str, metrics, 8388627, Color.parseColor(translationHit.isSelected() ? "#FFFFFF" : "#CCCCCC"), isCarApp, 1, 0, 0, false, 3968);
                                    }
                                    if (Checks.areEqual(viewId, "tab_name")) {
                                        // Tabs may spread 54 px past each side, within the bounds,
                                        // with 8 px taken off.
                                        int tabLeft = Math.max(leftBound, normalizedViewRect.left - 54);
                                        TextMetrics metrics = fitText(this, textPaint, str, 41.0f, 26.0f, Math.min(rightBound, normalizedViewRect.right + 54) - tabLeft - 8, 1);
                                        return buildLayoutItem(this, alignedRectDefault(normalizedViewRect, metrics, 17, 4, 2, 32), str, metrics, 17, Color.parseColor(!translationHit.isSelected() ? "#9D9D9D" : "#FFFFFF"), isCarApp, 1, 0, 0, false, 3968);
                                    }
                                    if (Checks.areEqual(viewId, "tv_support_charge_port_value")) {
                                        // The start size is 70% of the view height clamped to
                                        // 28..38, so height 50 gives 35.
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
                                    // This covers only empty-id smarttravel views at most 420 px
                                    // wide, left of x = 1300, with top between 400 and 700.
                                    if (Checks.areEqual(translationHit.getPkg(), "com.byd.smarttravel") && viewId.length() == 0 && normalizedViewRect.width() <= 420 && normalizedViewRect.left < 1300) {
                                        int top = normalizedViewRect.top;
                                        if (400 <= top && top < 701) {
                                            // Views over 70 px tall wrap words onto up to 4 lines
                                            // with top gravity (48 is Gravity.TOP). Others fit one
                                            // line centered vertically (16 is
                                            // Gravity.CENTER_VERTICAL).
                                            boolean multiLine = normalizedViewRect.height() > 70;
                                            TextMetrics metrics = multiLine ? fitWords(textPaint, str, 24.0f, 18.0f, normalizedViewRect.width(), 4) : fitText(this, textPaint, str, 36.0f, 26.0f, normalizedViewRect.width() + 40, 1);
                                            return buildLayoutItem(this, new Rect(normalizedViewRect.left - 4, normalizedViewRect.top - 2, Math.max(normalizedViewRect.right + 4, metrics.getWidth() + normalizedViewRect.left + 8), normalizedViewRect.top + Math.max(normalizedViewRect.height() + 2, metrics.getHeight() + 6)), str, metrics, (multiLine ? 48 : 16) | 8388611, Color.parseColor(multiLine ? "#B4B4B4" : "#E6E6E6"), true, !translationHit.isSelected() ? 1 : 0, Color.parseColor("#2A2A2A"), 0, translationHit.isSelected(), 1792);
                                        }
                                    }
                                    // Rows at least 600x100 keep 120 to 140 px free for other
                                    // content on the right.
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
                                        // When the left limit leaves more than 8 px of gap, the
                                        // text may start just past the middle of that gap.
                                        int arrowLeft = translationHit.leftLimit < normalizedViewRect.left - 8 ? ((translationHit.leftLimit + normalizedViewRect.left) / 2) + 6 : leftBound;
                                        // The text width is never more than 520 px.
                                        TextMetrics metrics = fitText(this, textPaint, str, 41.0f, 28.0f, normalizedViewRect.right - Math.max(Math.max(leftBound, arrowLeft), normalizedViewRect.right - 520), 1);
                                        return buildLayoutItem(this, alignedRectDefault(normalizedViewRect, metrics, 8388629, 4, 0, 48), str, metrics, 8388629, Color.parseColor("#83878C"), isCarApp, 1, 0, 0, false, 3968);
                                    }
                                    switch (viewId) {
                                        case "radio_tip_tv":
                                        case "sub_tv":
                                        case "num_tip_tv":
                                        case "switch_sub_tv": {
                                            // The text may run to rightBound but not past x =
                                            // 1404, always at least to the view's right edge, on
                                            // up to 4 lines.
                                            TextMetrics metrics = fitText(this, textPaint, str, 30.0f, 24.0f, Math.max(normalizedViewRect.right, Math.min(rightBound, 1404)) - normalizedViewRect.left, 4);
                                            return buildLayoutItem(this, new Rect(normalizedViewRect.left - 2, normalizedViewRect.top - 2, Math.max(normalizedViewRect.right + 2, metrics.getWidth() + normalizedViewRect.left + 6), normalizedViewRect.top + Math.max(normalizedViewRect.height(), metrics.getHeight() + 6)), str, metrics, 8388659, Color.parseColor("#82868B"), isCarApp, 1, 0, 0, false, 3968);
                                        }
                                        default:
                                            break;
                                    }
                                    // Only non-car apps use this layout. A short "tv" id must be
                                    // at most 50 px tall, and an empty id qualifies only for this
                                    // exact text.
                                    if (!isCarApp && ((Checks.areEqual(viewId, "tv") && normalizedViewRect.height() <= 50) || Checks.areEqual(viewId, "tv_quick_setting_title") || (viewId.length() == 0 && Checks.areEqual(translationHit.getText(), "Search")))) {
                                        TextMetrics metrics = fitText(this, textPaint, str, 37.0f, 28.0f, Math.max(normalizedViewRect.right, Math.min(rightBound, 1404)) - normalizedViewRect.left, 1);
                                        return buildLayoutItem(this, alignedRectDefault(normalizedViewRect, metrics, 8388627, 4, 0, 48), str, metrics, 8388627, Color.parseColor("#9E9E9E"), isCarApp, 1, 0, 0, false, 3968);
                                    }
                                    if (isCarApp) {
                                        // Tiny empty-id labels in car dialogs start at 60% of the
                                        // view height, never above 24 px. Height 30 starts at 18
                                        // px.
                                        if (Checks.areEqual(translationHit.getPkg(), "com.byd.mycar") && viewId.length() == 0 && translationHit.isInDialog() && normalizedViewRect.width() < 110 && normalizedViewRect.height() < 80) {
                                            TextMetrics fitWords = fitWords(textPaint, str, Math.min(24.0f, ((float) normalizedViewRect.height()) * 0.6f), 12.0f, normalizedViewRect.width() + 6, 2);
                                            int boxWidth = Math.max(fitWords.getWidth() + 6, normalizedViewRect.width() + 2);
                                            // The height stays within 2 to 4 px above the text,
                                            // preferring the view height plus 2.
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
                                                // The box height stays between the view height minus
                                                // 12 and minus 8 unless the text needs more.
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
                                                // Outside 200..420 px width or over 50 px height
                                                // this case breaks to the shared rules below.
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
                                                // Memory labels are capped at 196 px wide whatever
                                                // the view width.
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
                                        // The text starts 63 px right of the view's left edge,
                                        // past the radio button.
                                        TextMetrics metrics = fitText(this, textPaint, str, 34.0f, 22.0f, Math.max(normalizedViewRect.right, rightBound) - textLeft - 14, 1);
                                        int boxHeight = Math.min(metrics.getHeight() + 8, normalizedViewRect.height());
                                        ItemLayoutInfo layout = buildLayoutItem(this, new Rect(textLeft, normalizedViewRect.centerY() - (boxHeight / 2), Math.max(normalizedViewRect.right + 2, metrics.getWidth() + (normalizedViewRect.left + 77) + 8), ViewUtil.rectCenterYOffset(boxHeight, boxHeight / 2, normalizedViewRect)), str, metrics, 8388627, Color.parseColor(translationHit.isChecked() ? "#FFFFFF" : "#CCCCCC"), true, 1, 0, 0, false, 3968);
                                        // Same layout, with the value 14 in place of the default.
                                        return new ItemLayoutInfo(layout.getStyle(), layout.getRect(), layout.getText(), layout.getTextSize(), layout.getMaxLines(), layout.getGravity(), layout.isBold(), layout.getTextColor(), layout.backgroundStartColor, layout.backgroundEndColor, layout.getCornerRadius(), layout.hasBorder(), layout.getBorderWidth(), layout.backgroundStyle, layout.getFillColor(), layout.getBorderColor(), layout.isRounded(), 14, 0.0f, false, 786432);
                                    }
                                    // The typographic apostrophe (U+2019) is swapped for a plain
                                    // one so both spellings match the prefix.
                                    if (translationHit.checkable && StringUtil.startsWith(StringUtil.replace(translationHit.getText(), '\u2019', '\''), "Don't show", true)) {
                                        int textLeft = normalizedViewRect.left + 70;
                                        TextMetrics metrics = fitText(this, textPaint, str, 36.0f, 22.0f, Math.max(normalizedViewRect.right, normalizedViewRect.left + 270) - textLeft + 60, 1);
                                        int boxHeight = Math.min(Math.max(metrics.getHeight() + 8, 40), normalizedViewRect.height() + 4);
                                        return buildLayoutItem(this, new Rect(normalizedViewRect.left + 68, normalizedViewRect.centerY() - (boxHeight / 2), Math.max(normalizedViewRect.right + 2, metrics.getWidth() + textLeft + 10), ViewUtil.rectCenterYOffset(boxHeight, boxHeight / 2, normalizedViewRect)), str, metrics, 8388627, Color.parseColor("#E6E6E6"), isCarApp, 1, 0, 0, false, 3968);
                                    }
                                    if (translationHit.checkable) {
                                        // Checkable tiles of at least 180x64 get a box between 72%
                                        // of the width and the width minus 12. Width 200 gives
                                        // max(144, text + 28), capped at 188.
                                        if (normalizedViewRect.width() >= 180 && normalizedViewRect.height() >= 64) {
                                            TextMetrics metrics = fitText(this, textPaint, str, 38.0f, 22.0f, normalizedViewRect.width() - 24, 2);
                                            int boxWidth = Math.min(Math.max((int) (((float) normalizedViewRect.width()) * 0.72f), metrics.getWidth() + 28), normalizedViewRect.width() - 12);
                                            int boxHeight = Math.min(Math.max((int) (((float) normalizedViewRect.height()) * 0.6f), metrics.getHeight() + 8), normalizedViewRect.height() - 8);
                                            return buildLayoutItem(this, new Rect(normalizedViewRect.centerX() - (boxWidth / 2), normalizedViewRect.centerY() - (boxHeight / 2), normalizedViewRect.centerX() + (boxWidth / 2), normalizedViewRect.centerY() + (boxHeight / 2)), str, metrics, 17, Color.parseColor("#A4A4A4"), isCarApp, 2, Color.parseColor("#1C1C1C"), 0, translationHit.isChecked(), 1536);
                                        }
                                        // Other checkables may spread 90 px past each side of the
                                        // view, within the bounds, with 16 px taken off.
                                        int checkLeft = Math.max(leftBound, normalizedViewRect.left - 90);
                                        TextMetrics metrics = fitText(this, textPaint, str, 41.0f, 24.0f, Math.min(rightBound, normalizedViewRect.right + 90) - checkLeft - 16, 1);
                                        return buildLayoutItem(this, alignedRectDefault(normalizedViewRect, metrics, 17, 10, 0, 32), str, metrics, 17, Color.parseColor("#A8A8A8"), isCarApp, 2, 0, 0, translationHit.isChecked(), 1664);
                                    }
                                    boolean tallText = normalizedViewRect.height() >= 88;
                                    if (Checks.areEqual(viewId, "tvAsAccompanyStatisticsTitle") && tallText) {
                                        int layoutWidth = Math.max(normalizedViewRect.width(), 264);
                                        Layout.Alignment alignment = Layout.Alignment.ALIGN_NORMAL;
                                        float titleSize = 34.0f;
                                        AppEntry staticLayout = measureStaticLayout(textPaint, str, 34.0f, false, layoutWidth, alignment);
                                        // Shrink until the title fits in two lines.
                                        while (((Number) staticLayout.height).intValue() > 2 && titleSize > 22.0f) {
                                            titleSize -= 1.0f;
                                            staticLayout = measureStaticLayout(textPaint, str, titleSize, false, layoutWidth, Layout.Alignment.ALIGN_NORMAL);
                                        }
                                        // The value taken from the layout is capped at 2 in case
                                        // the 22 px floor still leaves more.
                                        TextMetrics metrics = new TextMetrics(titleSize, Math.min(((Number) staticLayout.height).intValue(), 2), layoutWidth, ((Number) staticLayout.getHeight()).intValue());
                                        // When the layout's height field is 1, the box width is
                                        // the measured text plus 8. Otherwise the full layout
                                        // width is used.
                                        int textWidth = ((Number) staticLayout.height).intValue() == 1 ? ((int) (float) Math.ceil(measureText(textPaint, str, titleSize, false))) + 8 : layoutWidth;
                                        return buildLayoutItem(this, new Rect(normalizedViewRect.left - 2, normalizedViewRect.centerY() - (Math.max(normalizedViewRect.height(), metrics.getHeight() + 4) / 2), normalizedViewRect.left + Math.max(normalizedViewRect.width() + 2, textWidth + 2), normalizedViewRect.centerY() + (Math.max(normalizedViewRect.height(), metrics.getHeight() + 4) / 2)), str, metrics, 8388627, Color.parseColor("#D0D0D0"), false, 1, 0, 0, false, 3968);
                                    }
                                    int wideRight = 0;
                                    // Views 88 px or taller start at 41 px. Others start at 76% of
                                    // the height clamped to 28..41, so height 45 gives 34.2.
                                    float fontSize = tallText ? 41.0f : Checks.coerceIn(((float) normalizedViewRect.height()) * 0.76f, 28.0f, 41.0f);
                                    int midGapRight = Integer.MAX_VALUE;
                                    if (!isCarApp) {
                                        int rightLimit = translationHit.getRightLimit();
                                        // When the right limit is at least 40 px past the view and
                                        // below 1381, the text stops halfway across the gap, minus
                                        // 6. A view right of 600 with limit 700 gives 644.
                                        if (normalizedViewRect.right + 40 <= rightLimit && rightLimit < 1381) {
                                            midGapRight = ((translationHit.getRightLimit() + normalizedViewRect.right) / 2) - 6;
                                        }
                                    }
                                    // This catches a sentry-mode heading above y = 230 and within
                                    // 120 px of x = 1280.
                                    if (Checks.areEqual(translationHit.getPkg(), "com.byd.sentrymode") && normalizedViewRect.top < 230 && Math.abs(normalizedViewRect.centerX() - 1280) < 120) {
                                        TextMetrics metrics = fitText(this, textPaint, str, 38.0f, 28.0f, 800, 1);
                                        return buildLayoutItem(this, alignedRectDefault(normalizedViewRect, metrics, 17, 8, 2, 32), str, metrics, 17, -1, false, 1, 0, 0, false, 3968);
                                    }
                                    // A text box whose right limit hugs the view may run to twice
                                    // the view width, at least 420 px, measured from the left edge
                                    // and capped at x = 1404. Left 100 with width 150 gives 100 +
                                    // 420 = 520.
                                    if (translationHit.textBox != null && translationHit.getRightLimit() <= normalizedViewRect.right + 8) {
                                        wideRight = Math.min(Math.max(normalizedViewRect.width() * 2, 420) + normalizedViewRect.left, 1404);
                                    }
                                    // The right edge is picked in this order: car apps use
                                    // rightBound, then wideRight, then sentry mode's left + 1000
                                    // capped at 1500, then the smaller of rightBound, 1404 and
                                    // midGapRight. Every option is at least the view's own right
                                    // edge.
                                    int lineRight = isCarApp ? Math.max(normalizedViewRect.right, rightBound) : wideRight > 0 ? Math.max(normalizedViewRect.right, wideRight) : Checks.areEqual(translationHit.getPkg(), "com.byd.sentrymode") ? Math.max(normalizedViewRect.right, Math.min(normalizedViewRect.left + 1000, 1500)) : Math.max(normalizedViewRect.right, Math.min(Math.min(rightBound, 1404), midGapRight));
                                    // Strings under 12 chars, or hits with no text box, use
                                    // fitText with a fixed 26 px floor. Longer ones use
                                    // fitTextLines, which may shrink only to 86% of the start
                                    // size. Tall views allow 3 lines and others 2.
                                    TextMetrics fitTextLines = (translationHit.textBox == null || str.length() < 12) ? fitText(this, textPaint, str, fontSize, 26.0f, (lineRight - normalizedViewRect.left) - 4, tallText ? 3 : 2) : fitTextLines(textPaint, str, fontSize, fontSize * 0.86f, (lineRight - normalizedViewRect.left) - 4, tallText ? 3 : 2);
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
                        // Drive-mode description text that is taller than its view at 28 px
                        // switches to the viewport rectangle, with 6 px padding at the top and 4
                        // px at the bottom. This happens only when the viewport bottom is below
                        // viewportTop.
                        if (isDriveMode && (translationHit.getViewportBottom() > viewportTop && Checks.areEqual(viewId, "function_desc_mode_text") && ((Number) measureStaticLayout(textPaint, str, 28.0f, false, normalizedViewRect.width(), Layout.Alignment.ALIGN_NORMAL).getHeight()).intValue() > normalizedViewRect.height())) {
                            rect2 = new Rect(normalizedViewRect.left, viewportTop + 6, normalizedViewRect.right, translationHit.getViewportBottom() - 4);
                        } else {
                            rect2 = normalizedViewRect;
                        }
                        // These three package and id pairs fill the viewport only when it is more
                        // than 200 px tall. A filled viewport also replaces any rectangle chosen
                        // above.
                        boolean fillsViewport = ((Checks.areEqual(translationHit.getPkg(), "com.byd.smarttravel") && Checks.areEqual(viewId, "tv_msg")) || (Checks.areEqual(translationHit.getPkg(), "com.android.systemui") && Checks.areEqual(viewId, "message")) || (Checks.areEqual(translationHit.getPkg(), "com.byd.sentrymode") && Checks.areEqual(viewId, "sensitive_info"))) && translationHit.getViewportBottom() - viewportTop > 200;
                        if (fillsViewport) {
                            rect2 = new Rect(normalizedViewRect.left, viewportTop + 6, normalizedViewRect.right, translationHit.getViewportBottom() - 4);
                        }
                        int heightToLimit = Integer.MAX_VALUE;
                        // Integer.MAX_VALUE is the "no limit" sentinel and is left alone.
                        // Otherwise: bottomLimit 600 with top 400 gives (600 - 8) - 400 = 192.
                        if (bottomLimit != Integer.MAX_VALUE) {
                            heightToLimit = (bottomLimit - 8) - normalizedViewRect.top;
                        }
                        // The usual cap is the view height plus half of it, with the extra at most
                        // 140, and the result is then bounded by the bottom limit. Height 100 with
                        // no limit gives 150. With heightToLimit 120 it gives min(150, 120) = 120,
                        // but never less than the view height.
                        int maxTextHeight = fillsViewport ? rect2.height() - 4 : Math.min(isDriveMode ? rect2.height() : normalizedViewRect.height() + Math.min(normalizedViewRect.height() / 2, 140), Math.max(heightToLimit, normalizedViewRect.height()));
                        // The floor of 24 px applies only to plain text with no bottom limit.
                        // Drive mode, viewport-filling text and limited text may shrink to 20 px.
                        float minFontSize = (!isDriveMode && !fillsViewport && heightToLimit >= Integer.MAX_VALUE) ? 24.0f : 20.0f;
                        // This compares references, not rectangle contents. rect2 is a different
                        // object only when one of the viewport rectangles above was picked, and
                        // only then does the start size drop to 30.
                        if (rect2 != normalizedViewRect) {
                            fontSize = 30.0f;
                        }
                        AppEntry staticLayout2 = measureStaticLayout(textPaint, str, fontSize, false, rect2.width(), Layout.Alignment.ALIGN_NORMAL);
                        // Shrink the font until the text fits the available height.
                        while (((Number) staticLayout2.getHeight()).intValue() > maxTextHeight && fontSize > minFontSize) {
                            fontSize -= 1.0f;
                            staticLayout2 = measureStaticLayout(textPaint, str, fontSize, false, rect2.width(), Layout.Alignment.ALIGN_NORMAL);
                        }
                        TextMetrics metrics = new TextMetrics(fontSize, ((Number) staticLayout2.height).intValue(), rect2.width(), ((Number) staticLayout2.getHeight()).intValue());
                        // The cap is never above the view's own bottom, so a limit tighter than
                        // the view still leaves the view covered.
                        int bottomCap = heightToLimit == Integer.MAX_VALUE ? Integer.MAX_VALUE : Math.max(normalizedViewRect.bottom, normalizedViewRect.top + heightToLimit);
                        int bottom;
                        if (!isDriveMode && !fillsViewport) {
                            // The box grows downward to hold the text plus 6 px, but stops at
                            // bottomCap.
                            bottom = Math.min(normalizedViewRect.top + Math.max(normalizedViewRect.height(), ((Number) staticLayout2.getHeight()).intValue() + 6), bottomCap);
                        } else {
                            // rect2.top + rect2.height() equals rect2.bottom, so the box ends 2 px
                            // below the chosen rectangle.
                            bottom = rect2.top + rect2.height() + 2;
                        }
                        // 49 is Gravity.TOP | CENTER_HORIZONTAL, used for single-line drive-mode
                        // messages. 8388659 is Gravity.START | TOP.
                        return buildLayoutItem(this, new Rect(rect2.left - 4, rect2.top - 2, rect2.right + 4, bottom), str, metrics, isDriveMode && !StringUtils.containsChar(str, '\n') && (Checks.areEqual(viewId, "message") || Checks.areEqual(viewId, "tv_msg")) ? 49 : 8388659, isDriveMode ? Color.parseColor("#E6E6E6") : textColor, isCarApp, 1, 0, 0, false, 3968);
                    }
                }
                // Settings titles at least 800 px wide and at most 50 px tall are left-aligned.
                // Every other title is centered unless it is a tv_title outside car apps, dialogs
                // and smarttravel.
                boolean isWideSettingsTitle = Checks.areEqual(viewId, "tv_title") && Checks.areEqual(translationHit.getPkg(), "com.byd.carsettings") && normalizedViewRect.height() <= 50 && normalizedViewRect.width() >= 800;
                boolean centered = !isWideSettingsTitle && (isCarApp || translationHit.isInDialog() || !Checks.areEqual(viewId, "tv_title") || Checks.areEqual(translationHit.getPkg(), "com.byd.smarttravel"));
                int gravity = centered ? 17 : 8388627;
                if (isWideSettingsTitle) {
                    TextMetrics metrics = fitText(this, textPaint, str, 36.0f, 26.0f, normalizedViewRect.width() - 120, 1);
                    return buildLayoutItem(this, new Rect(normalizedViewRect.left - 2, normalizedViewRect.centerY() - ((metrics.getHeight() + 8) / 2), normalizedViewRect.left + Math.max(metrics.getWidth() + 12, calcItemWidth(textPaint, translationHit)), normalizedViewRect.centerY() + ((metrics.getHeight() + 8) / 2)), str, metrics, 8388627, Color.parseColor("#EBF4FE"), false, 1, 0, 0, false, 3968);
                }
                // Centered titles may use 160 px more than the view width.
                TextMetrics metrics = fitText(this, textPaint, str, 41.0f, 28.0f, (normalizedViewRect.width() - 16) + (centered ? 160 : 0), 2);
                boolean isTallDialogTitle = Checks.areEqual(viewId, "tv_dialog_title") && normalizedViewRect.height() > 100;
                // Dialog titles over 100 px tall fit the text plus 40. Others start at the view
                // width plus 4.
                int boxWidth = isTallDialogTitle ? metrics.getWidth() + 40 : normalizedViewRect.width() + 4;
                if (isTallDialogTitle) {
                    boxWidth = Math.max(boxWidth, calcItemWidth(textPaint, translationHit));
                } else if (centered) {
                    boxWidth = Math.max(boxWidth, metrics.getWidth() + 24);
                }
                int boxHeight = isTallDialogTitle ? metrics.getHeight() + 12 : Math.max(normalizedViewRect.height(), metrics.getHeight() + 8);
                // Non-car apps use a fixed light color here. Car apps keep textColor, which is
                // still white at this point.
                return buildLayoutItem(this, new Rect(normalizedViewRect.centerX() - (boxWidth / 2), normalizedViewRect.centerY() - (boxHeight / 2), ViewUtil.rectCenterXOffset(boxWidth, boxWidth / 2, normalizedViewRect), ViewUtil.rectCenterYOffset(boxHeight, boxHeight / 2, normalizedViewRect)), str, metrics, gravity, !isCarApp ? Color.parseColor("#EBF4FE") : textColor, isCarApp, 1, 0, 0, false, 3968);
            }
            // This is reached only by personal_multiple_lights_item, item_title_tv and ids
            // starting btnSound_. The box stays inside the view with 6 px to spare on each side.
            TextMetrics metrics = fitText(this, textPaint, str, 38.0f, 24.0f, normalizedViewRect.width() - 28, 1);
            int boxWidth = Math.min(Math.max(metrics.getWidth() + 20, calcItemWidth(textPaint, translationHit)), normalizedViewRect.width() - 12);
            int boxHeight = Math.min(metrics.getHeight() + 8, normalizedViewRect.height() - 12);
            return buildLayoutItem(this, new Rect(normalizedViewRect.centerX() - (boxWidth / 2), normalizedViewRect.centerY() - (boxHeight / 2), ViewUtil.rectCenterXOffset(boxWidth, boxWidth / 2, normalizedViewRect), ViewUtil.rectCenterYOffset(boxHeight, boxHeight / 2, normalizedViewRect)), str, metrics, 17, Color.parseColor("#D0D0D0"), isCarApp, 2, backgroundColor, 0, translationHit.isSelected(), 1792);
        }
        // This is reached when a segment layout cannot fit, when asSegment text is taller than
        // 1.25 times its view, or for a camera item_name narrower than 120 px.
        return null;
    }
}
