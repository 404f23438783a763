package unnamed;

import android.graphics.Color;
import android.graphics.Rect;
import android.text.Layout;
import android.text.TextPaint;
import java.util.Set;

public final class ItemThemeFactory {
    public static final Set vehiclePages = CollectionUtils.setOf(new String[]{"NewEnergy", "VehicleSettings", "VehicleHealth"});
    public static final Set daytimeLightTitles = SetFactory.singleton("Daytime Running Light");
    public static final Set actionWords = CollectionUtils.setOf(new String[]{"Update", "Check", "Reset", "Setting", "Edit", "Measurement"});
    public static final Set clearDataTitles = SetFactory.singleton("Clear Data");
    public static final Set stateWords = CollectionUtils.setOf(new String[]{"Default", "Closed"});
    public static final Set levelNames = SetFactory.singleton("Level");
    public static final Set settingTitles = CollectionUtils.setOf(new String[]{"SOC Settings", "Navigation tone lowers media tone",
            "Adjust Lamp Height", "A/C AUTO Mode", "Remote Location"});
    /**
     * Opaque dark gray (34, 34, 34), used as the fill in createCenteredItem.
     */
    public static final int darkTextColor = Color.argb(255, 34, 34, 34);
    public static final Set buttonViewIds = CollectionUtils.setOf(new String[]{"right_btn", "tvAsSubtotalsMileageButton", "btnVtolTimeSetup",
            "dialog_recover_btn", "personal_multiple_lights_real_car_preview", "tv_change_charge_mode", "lamp_open",
            "lamp_close", "camping_alarm_set", "left_btn", "right_btn"});
    public static final Set climateTabViewIds = CollectionUtils.setOf(new String[]{"air_conditioning_text", "seat_text", "air_cleaner_text",
            "air_fragrance_text", "air_conditioning_settings_text"});
    public static final Set climateToggleViewIds = CollectionUtils.setOf(new String[]{"autoModeText", "remoteCtrlText", "fragranceText", "autoCleanText",
            "parkingInnerCycleText", "tunnelInnerCycleText"});
    public static final Set callTabViewIds = CollectionUtils.setOf(new String[]{"menu_contacts_tab", "menu_recent_calls_tab", "menu_miss_calls_tab"});
    /**
     * This matches the whole string "OFF", "Off", or digits followed by an optional space and "s",
     * such as "30 s" or "5s".
     */
    public static final TextPattern durationPattern = new TextPattern("^(OFF|Off|\\d+\\s?s)$");
    public static final Set systemPackages = CollectionUtils.setOf(new String[]{"com.byd.bluetoothcall", "com.byd.mediacenter",
            "com.byd.filemanager", "com.byd.rapidmode", "com.byd.autovoice.aispeech", "com.byd.appstore",
            "com.byd.multipletheme", "com.android.launcher3", "com.byd.auto_emanual", "com.byd.systemsettings"});
    public static final Set computedKeys;
    public static final int computedValue;

    /**
     * Returns the layout for drawing label over the item, or null when the item is skipped. width
     * is used as the right screen edge for tabs, and limit is used only by tv_safety_name.
     */
    public final ItemLayoutInfo createItem(TranslationHit item, String label, ThemePalette style, TextPaint paint, int width, int limit) {
        String text = item.text;
        String viewId = item.viewId;
        Rect original = item.rect;
        int sidebarStart = style.sidebarStartColor;
        int tileStart = style.tileStartColor;
        int accent = style.accentColor;
        String pkg = item.pkg;
        NavStyle style2 = NavStyle.SEGMENT;
        if (pkg.equals("com.byd.negativescreen")) {
            // This is a reference comparison, so only that exact palette instance counts as dark.
            boolean isDark = style == darkPalette;
            boolean noViewId = viewId.length() == 0;
            // Only items with no id, or items lying within y 46..658, are restyled, and only if at
            // least 8 px tall. Anything else falls through to the final null.
            if ((noViewId || (original.top >= 46 && original.bottom <= 658)) && original.height() >= 8) {
                int cardBg = isDark
                        ? android.graphics.Color.parseColor("#131F30")
                        : blendColor(android.graphics.Color.parseColor("#F1F6FA"), android.graphics.Color.parseColor("#E0E9F0"), ((float) (original.centerY() - 400)) / 245.0f);
                int primary = pickColor("#365173", "#EBF4FE", isDark);
                int hint = pickColor("#223E64", "#EBF4FE", isDark);
                int secondary = pickColor("#4B6382", "#C0C9D5", isDark);
                int dimmed = pickColor("#5B728E", "#C0C9D5", isDark);
                // Items starting left of x 640 center on 580, the rest on 1175.
                int centerX = original.left < 640 ? 580 : 1175;
                // This switch is keyed on String.hashCode of the id, and each case re-checks with
                // equals. An id that shares a hash but differs in text breaks out, is not empty,
                // and ends at the final null.
                switch (viewId.hashCode()) {
                    case -741417338:
                        if (viewId.equals("tv_this_drive")) {
                            return buildAutoSizedLabel(this, original, label, paint, 11.0f, pickColor("#7994B3", "#536F8E", isDark), pickColor("#DAE4F4", "#1E2C42", isDark), original.right + 12, 9.0f, 1024);
                        }
                        break;
                    case -645794924:
                        if (viewId.equals("tv_health_login_tips")) {
                            return buildAutoSizedLabel(this, original, label, paint, 16.0f, dimmed, cardBg, original.right + 12, 0.0f, 1536);
                        }
                        break;
                    case -373740826:
                        if (viewId.equals("tv_car_health_name")) {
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
                                return null;
                            }
                            float loginFontSize = 16.0f;
                            // This leaves 8 px on each side and stops at 12 pt even if the label
                            // is still wider than the box.
                            while (measureText(paint, label, loginFontSize, false) > ((float) (original.width() - 16)) && loginFontSize > 12.0f) {
                                loginFontSize -= 1.0f;
                            }
                            return new ItemLayoutInfo(style2, new Rect(original), label, loginFontSize, 1, 17, false, -1, style.tileStartColor, style.tileEndColor, original.height(), false, 0, 0, 0, 0, false, 0, 0.0f, false, 1044480);
                        }
                        break;
                    case 95284486:
                        if (viewId.equals("tv_smart_content")) {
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
                            return new ItemLayoutInfo(style2, new Rect(original), label, loginFontSize, 1, 17, false, -1, style.tileStartColor, style.tileEndColor, original.height(), false, 0, 0, 0, 0, false, 0, 0.0f, false, 1044480);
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
                            return new ItemLayoutInfo(style2, new Rect(original), label, loginFontSize, 1, 17, false, -1, style.tileStartColor, style.tileEndColor, original.height(), false, 0, 0, 0, 0, false, 0, 0.0f, false, 1044480);
                        }
                        break;
                    case 1807748479:
                        if (viewId.equals("tv_flow_name")) {
                            return buildAutoSizedLabel(this, original, label, paint, 15.0f, pickColor("#586F8C", "#C0C9D5", isDark), cardBg, 300, 0.0f, 1920);
                        }
                        break;
                    case 1907835291:
                        if (viewId.equals("tv_safety_name")) {
                            // The width allowance is capped by both limit - 8 and 588.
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
                    int noIdBg = pickColor("#BBCCDC", "#0A1018", isDark);
                    return buildAutoSizedLabel(this, original, label, paint,
                            StringSearch.contains(label, "\u041e\u0431\u043d\u043e\u0432\u043b\u0435\u043d\u043e", false) ? 12.0f : 18.0f,
                            pickColor("#7C8FA5", "#8E99A5", isDark), noIdBg, original.right + 60, 0.0f, 1792);
                }
            }
        } else if (pkg.equals("com.android.systemui")) {
            NavStyle style3 = classifyKind(item);
            // Segments are built before the 0..720 bounds check, so that check never applies to
            // them.
            if (style3 == style2) {
                return buildSegment(item, label, style, paint);
            }
            // Items shorter than 8 px, or reaching outside y 0..720, get no label.
            if (original.height() < 8 || original.top < 0 || original.bottom > 720) {
                return null;
            }
            boolean isDark2 = style == darkPalette;
            int primaryTextColor = isDark2 ? android.graphics.Color.parseColor("#D2DFE8") : android.graphics.Color.parseColor("#365173");
            int fillColor = isDark2
                    ? android.graphics.Color.parseColor("#1A202C")
                    : blendColor(android.graphics.Color.parseColor("#F9FBFD"), android.graphics.Color.parseColor("#F5F8FB"), RangeUtils.clampFloat(((float) (original.centerY() - 60)) / 380.0f, 0.0f, 1.0f));
            switch (viewId) {
                case "below_quick_edit_tv":
                case "tv_top_title":
                case "above_quick_edit":
                    return buildAutoSizedLabel(this, original, label, paint, 16.0f, primaryTextColor, fillColor, original.left + 280, 0.0f, 1920);
                case "con_item_title":
                    return createShrinkLabel(original, label, paint, 12.0f, primaryTextColor, fillColor, original.width() + 6, 10.0f);
                case "vehicle_control_tv":
                    return createShrinkLabel(original, label, paint, 17.0f, primaryTextColor, android.graphics.Color.parseColor(isDark2 ? "#000000" : "#EAF1F9"), original.width() + 80, 14.0f);
                case "dilink_quick_tv":
                    return createShrinkLabel(original, label, paint, 17.0f, primaryTextColor, android.graphics.Color.parseColor(isDark2 ? "#000000" : "#EAF1F9"), original.width() + 80, 14.0f);
                case "adjust_volume_media_title_id":
                case "meter_tv":
                case "central_control_tv":
                    // The width allowance is at least 70 px.
                    return createShrinkLabel(original, label, paint, 14.0f, primaryTextColor, fillColor, Math.max(70, original.width() + 8), 11.0f);
                case "tv_waiting_list":
                    return buildAutoSizedLabel(this, original, label, paint, 16.0f, primaryTextColor, fillColor, original.left + 280, 0.0f, 1920);
                default:
                    return null;
            }
        } else {
            // Branches are chosen by NavStyle ordinal (0 tab, 1 sidebar, 2 segment, 3 tile, 4
            // label), so reordering the enum constants reroutes items. An ordinal above 4 is
            // logged and yields null.
            int i = classifyKind(item).ordinal();
            if (i != 0) {
                if (i == 1) {
                    // Sidebar entry, at most 142px wide
                    float textSize = 15.0f;
                    // This shrinks in 1 pt steps from 15 and stops at 11 even if the label is
                    // still too wide.
                    while (measureText(paint, label, textSize, false) + 8.0f > 142.0f && textSize > 11.0f) {
                        textSize -= 1.0f;
                    }
                    // The entry width is the measured label plus 8, at least the original width,
                    // and at most 142.
                    int entryWidth = (int) Math.min(Math.max(original.width(), measureText(paint, label, textSize, false) + 8.0f), 142.0f);
                    // The left edge is clamped so the entry stays within x 4..146. For example,
                    // width 100 with centerX 30 gives -20, which is clamped to 4, so the rect is
                    // 4..104.
                    int entryLeft = RangeUtils.clampInt(original.centerX() - entryWidth / 2, 4, 146 - entryWidth);
                    Rect rect = new Rect(entryLeft, original.centerY() - 11, entryWidth + entryLeft, original.centerY() + 11);
                    boolean selected = item.selected;
                    if (!selected) {
                        accent = style.sidebarTextColor;
                    }
                    if (!selected) {
                        int fillColor = style.sidebarColor;
                        return new ItemLayoutInfo(NavStyle.SIDEBAR, rect, label, textSize, 1, 17, false, accent, fillColor, fillColor, original.height(), false, 0, 0, 0, 0, false, 0, 0.0f, false, 1044480);
                    }
                    // Selected entries take the gradient colors at their own edges
                    int sidebarEnd = style.sidebarEndColor;
                    // Each edge samples the sidebar gradient at its own x over the span 15..148.
                    // For example, a rect from 20 to 120 uses fractions 5/133 ≈ 0.04 and 105/133 ≈
                    // 0.79.
                    int startColor = blendColor(sidebarStart, sidebarEnd, (rect.left - 15) / 133.0f);
                    int endColor = blendColor(sidebarStart, sidebarEnd, (rect.right - 15) / 133.0f);
                    return new ItemLayoutInfo(NavStyle.SIDEBAR, rect, label, textSize, 1, 17, false, accent, startColor, endColor, original.height(), false, 0, 0, 0, 0, false, 0, 0.0f, false, 1044480);
                }
                if (i == 2) {
                    return buildSegment(item, label, style, paint);
                }
                if (i == 3) {
                    float textSize = 17.0f;
                    while (measureText(paint, label, textSize, false) > ((float) (original.width() - 4)) && textSize > 12.0f) {
                        textSize -= 1.0f;
                    }
                    int tileLeft = original.left - 12;
                    int tileWidth = original.width() + 24;
                    float startOffset = original.left - tileLeft;
                    float tileWidthF = tileWidth;
                    // The tile gradient spans 12 px beyond each side of the rect, so the start
                    // fraction is always 12 / (width + 24). A width of 100 gives 12/124 ≈ 0.10 at
                    // the start and 112/124 ≈ 0.90 at the end. The drawn rect itself stays the
                    // original.
                    float endFraction = (original.right - tileLeft) / tileWidthF;
                    Rect rect = new Rect(original);
                    int tileEnd = style.tileEndColor;
                    int startColor = blendColor(tileStart, tileEnd, startOffset / tileWidthF);
                    int endColor = blendColor(tileStart, tileEnd, endFraction);
                    return new ItemLayoutInfo(NavStyle.TILE, rect, label, textSize, 1, 17, false, -1, startColor, endColor, original.height(), false, 0, 0, 0, 0, false, 0, 0.0f, false, 1044480);
                }
                if (i != 4) {
                    DebugTrace.logUnknown();
                    return null;
                }
                // Checkable items leave 34 px at the start for the check control.
                Rect textRect = item.checkable ? new Rect(original.left + 34, original.top, original.right, original.bottom) : original;
                // Text rects shorter than 16 px after that shift produce no item.
                if (textRect.height() < 16) {
                    return null;
                }
                // A "Level" title is drawn at 12 pt in the accent color.
                boolean isPageTitle = levelNames.contains(text);
                int gravity;
                int textColor;
                // The first matching set wins. Center gravity (17) is used for clear-data titles
                // and END | CENTER_VERTICAL for actions and states. Everything else is START |
                // CENTER_VERTICAL.
                if (clearDataTitles.contains(text)) {
                    textColor = accent;
                    gravity = 17;
                } else if (actionWords.contains(text)) {
                    textColor = accent;
                    gravity = 8388629;
                } else if (stateWords.contains(text)) {
                    textColor = style.stateTextColor;
                    gravity = 8388629;
                } else {
                    gravity = 8388627;
                    textColor = isPageTitle ? accent : style.labelTextColor;
                }
                // The size starts at 75% of the rect height, clamped to 12..19. A height of 20
                // gives 15, and 30 gives 22.5, clamped to 19.
                float textSize = isPageTitle ? 12.0f : RangeUtils.clampFloat(((float) textRect.height()) * 0.75f, 12.0f, 19.0f);
                // The slot width depends on gravity. Centered text gets 40 px more than its rect.
                // End-aligned text grows leftward by its gap to item.leftLimit, capped at 360, and
                // by 120 when that gap is under 8. Start-aligned text gets only 2 px more in a
                // dialog and 5 px more for settingTitles. Otherwise it may reach item.rightLimit,
                // but never past max(548, right); a rightLimit within 8 px of the right edge is
                // replaced by 548. The slot is never narrower than the text rect. For example,
                // left 100, right 300 and rightLimit 700 give min(700, 548) - 100 = 448.
                int maxSlotWidth = gravity == 17
                        ? textRect.width() + 40
                        : ((gravity & 8388613) == 8388613
                        ? textRect.width() + Math.min((textRect.left - item.leftLimit) < 8 ? 120 : textRect.left - item.leftLimit, 360)
                        : (item.inDialog
                        ? textRect.width() + 2
                        : (settingTitles.contains(text) ? textRect.width() + 5
                        : Math.max(Math.min(item.rightLimit - textRect.right < 8 ? 548 : item.rightLimit, Math.max(548, textRect.right)) - textRect.left, textRect.width()))));
                // The line width is the slot minus 6 px, kept at least 1 so the fit loops have a
                // positive target.
                int lineWidth = Math.max(maxSlotWidth - 6, 1);
                float minSize = isPageTitle ? 12.0f : 14.0f;
                float fitSize = textSize;
                // This shrinks to 12 pt for page titles and 14 pt otherwise. It may stop while the
                // label is still too wide, and the fallbacks below handle that.
                while (measureText(paint, label, fitSize, false) > ((float) lineWidth) && fitSize > minSize) {
                    fitSize -= 1.0f;
                }
                Layout.Alignment alignment = gravity == 17
                        ? Layout.Alignment.ALIGN_CENTER
                        : ((gravity & 8388613) == 8388613
                        ? Layout.Alignment.ALIGN_OPPOSITE
                        : Layout.Alignment.ALIGN_NORMAL);
                if (measureText(paint, label, fitSize, false) <= ((float) lineWidth)) {
                    // The box is the measured text plus 8, between the rect width and the slot
                    // width. Its height is ceil(size × 1.25) + 2, at least the rect height, so 15
                    // pt gives 19 + 2 = 21.
                    Rect result = alignRect(
                            textRect,
                            (int) Math.min(Math.max(textRect.width(), measureText(paint, label, fitSize, false) + 8.0f), maxSlotWidth),
                            Math.max(textRect.height(), (int) Math.ceil((float) ((double) (fitSize * 1.25f))) + 2),
                            gravity
                    );
                    int baseColor = style.labelColor;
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
                // Labels without a space cannot wrap. They go on shrinking down to 11 pt and stay
                // on one line even if still too wide.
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
                    int baseColor = style.labelColor;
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
                // The first field of the returned pair is taken as a line count. The size drops
                // from at most 16 until the label fits in two lines or reaches 12.
                while (((Number) measureStaticLayout(paint, label, wrapSize, false, lineWidth, alignment).first).intValue() > 2 && wrapSize > 12.0f) {
                    wrapSize -= 1.0f;
                }
                AppEntry layout = measureStaticLayout(paint, label, wrapSize, false, lineWidth, alignment);
                int lineCount = ((Number) layout.first).intValue();
                Rect result = alignRect(
                        textRect,
                        maxSlotWidth,
                        Math.max(((Number) layout.second).intValue() + 4, textRect.height()),
                        gravity
                );
                // More than two lines can remain at 12 pt, but at most two are reported.
                if (lineCount > 2) {
                    lineCount = 2;
                }
                int baseColor = style.labelColor;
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
            int textColor = selected ? style.selectedTabTextColor : style.tabTextColor;
            float textSize = 20.0f;
            // A tab narrower than 75% of its text at 20 pt is kept only if it reaches within 3 px
            // of width. It then keeps its own horizontal span, is 30 px tall, and is
            // start-aligned. For example, a text 200 px wide gives a threshold of 150.
            if (((float) original.width()) < measureText(paint, text, 20.0f, false) * 0.75f) {
                if (original.right < width - 3) {
                    return null;
                }
                return new ItemLayoutInfo(NavStyle.TAB, new Rect(original.left, original.centerY() - 15, original.right, original.centerY() + 15), label, 20.0f, 1, 8388627, selected, textColor, style.tabColor, style.tabColor, original.height(), false, 0, 0, 0, 0, false, 0, 0.0f, false, 1044480);
            }
            // The tab slot widens by 14 px per side, never starts before x 192, and never ends
            // past width. Left 300 and right 400 give 286..414, which leaves 124 px for text.
            int maxWidth = Math.max(original.left - 14, 192);
            int minEdge = Math.min(original.right + 14, width);
            int maxTextWidth = minEdge - maxWidth - 4;
            while (measureText(paint, label, textSize, selected) > ((float) maxTextWidth) && textSize > 15.0f) {
                textSize -= 1.0f;
            }
            if (measureText(paint, label, textSize, selected) <= ((float) maxTextWidth)) {
                return new ItemLayoutInfo(NavStyle.TAB, new Rect(maxWidth, original.centerY() - 15, minEdge, original.centerY() + 15), label, textSize, 1, 17, selected, textColor, style.tabColor, style.tabColor, original.height(), false, 0, 0, 0, 0, false, 0, 0.0f, false, 1044480);
            }
            if (!StringUtils.containsChar(label, ' ')) {
                while (measureText(paint, label, textSize, selected) > ((float) maxTextWidth) && textSize > 11.0f) {
                    textSize -= 1.0f;
                }
                return new ItemLayoutInfo(NavStyle.TAB, new Rect(maxWidth, original.centerY() - 15, minEdge, original.centerY() + 15), label, textSize, 1, 17, selected, textColor, style.tabColor, style.tabColor, original.height(), false, 0, 0, 0, 0, false, 0, 0.0f, false, 1044480);
            }
            textSize = 16.0f;
            // Two-line tabs drop from 16 toward 12 pt and get a 42 px box instead of 30.
            while (((Number) measureStaticLayout(paint, label, textSize, selected, maxTextWidth, Layout.Alignment.ALIGN_CENTER).first).intValue() > 2 && textSize > 12.0f) {
                textSize -= 1.0f;
            }
            return new ItemLayoutInfo(NavStyle.TAB, new Rect(maxWidth, original.centerY() - 21, minEdge, original.centerY() + 21), label, textSize, 2, 17, selected, textColor, style.tabColor, style.tabColor, original.height(), false, 0, 0, 0, 0, false, 0, 0.0f, false, 1044480);
        }
        return null;
    }

    /**
     * The box is the fitted text plus 32 px wide, at least minWidth + 16. It is the text plus 14
     * px tall, at least minHeight, and centered on bounds. With an odd width the extra pixel goes
     * right: a width of 101 gives centerX - 50 to centerX + 51.
     */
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

}
