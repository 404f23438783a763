package unnamed;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import java.util.ArrayList;
import java.util.Set;

public final class ItemThemeFactory {

    public static final int lightGrayColor = Color.parseColor("#D4D4D4");
    public static final int darkTextColor = Color.argb(255, 34, 34, 34);
    public static final int accentColor;

    public static final Set energyPageNames = SetOperations.orderedSetOf(new String[]{"NewEnergy", "VehicleSettings", "VehicleHealth"});
    public static final Set clearDataTitles = DiagnosticsReport.singletonSet("Clear Data");

    public static final Set stateWords = SetOperations.orderedSetOf(new String[]{"Default", "Closed"});

    public static final Set buttonIds = SetOperations.orderedSetOf(new String[]{
            "right_btn", "tvAsSubtotalsMileageButton", "btnVtolTimeSetup", "dialog_recover_btn",
            "personal_multiple_lights_real_car_preview", "tv_change_charge_mode", "lamp_open",
            "lamp_close", "camping_alarm_set", "left_btn", "right_btn"
    });

    public static final Set airTextIds = SetOperations.orderedSetOf(new String[]{
            "air_conditioning_text", "seat_text", "air_cleaner_text", "air_fragrance_text", "air_conditioning_settings_text"
    });

    /**
     * Matches exactly "OFF", "Off" or digits then "s" with one optional whitespace, e.g. "30s" or
     * "5 s", but not "off".
     */
    public static final PatternHolder offOrSecondsPattern = new PatternHolder("^(OFF|Off|\\d+\\s?s)$");

    public static final Set systemSettingsPackage = DiagnosticsReport.singletonSet("com.byd.systemsettings");

    public static final ArrayList headerTitleIds;

    public static final Set hiddenKeys;

    public static final Set extraKeys;

    public static final Set reservedKeys;

    public static final Set appPackages = SetOperations.orderedSetOf(new String[]{
            "com.byd.bluetoothcall", "com.byd.mediacenter", "com.byd.filemanager", "com.byd.rapidmode",
            "com.byd.autovoice.aispeech", "com.byd.appstore", "com.byd.multipletheme",
            "com.android.launcher3", "com.byd.auto_emanual", "com.byd.systemsettings"
    });

    public static final Set drlTitles = DiagnosticsReport.singletonSet("Daytime Running Light");

    public static final Set cardTextIds = SetOperations.orderedSetOf(new String[]{
            "autoModeText", "remoteCtrlText", "fragranceText", "autoCleanText",
            "parkingInnerCycleText", "tunnelInnerCycleText"
    });

    public static final Set settingTitles = SetOperations.orderedSetOf(new String[]{
            "SOC Settings", "Navigation tone lowers media tone", "Adjust Lamp Height", "A/C AUTO Mode", "Remote Location"
    });

    public static final Set menuTabIds = SetOperations.orderedSetOf(new String[]{
            "menu_contacts_tab", "menu_recent_calls_tab", "menu_miss_calls_tab"
    });

    /**
     * Three layouts. toolbar_title is centered on one line within 1200 px. Text with a line break,
     * or an item text over 90 chars, is start/top aligned over up to 5 lines. Everything else is
     * one start-aligned line.
     */
    public final ItemLayoutInfo buildTitleItem(TranslationHit lbItem, String lbText, TextPaint lbPaint, int lbIntArg) {
        int left = lbItem.rect.left;
        final int titleRight = lbIntArg;
        // Height 40 gives 28; items taller than about 51 px are capped at 36.
        float titleSize = Math.min(lbItem.rect.height() * 0.7f, 36.0f);
        String titleViewId = lbItem.viewId;
        if (titleViewId.equals("toolbar_title")) {
            TextMetrics toolbarFit = fitText(this, lbPaint, lbText, titleSize, 24.0f, 1200, 1);
            return buildLayoutItem(this, alignedRectDefault(lbItem.rect, toolbarFit, 17, 8, 2, 32), lbText, toolbarFit, 17, Color.parseColor("#E6E6E6"), true,
                    1, 0, 0, false, 0x0f80);
        } else if (StringUtils.containsChar(lbText, '\n') || lbItem.text.length() > 90) {
            TextMetrics wrapped = fitText(this, lbPaint, lbText, 28.0f, 24.0f, lbItem.rect.width() - 8, 5);
            // The rect is widened 2 px each side and kept at least the wrapped height plus 6.
            return buildLayoutItem(this, new Rect(left - 2, lbItem.rect.top, lbItem.rect.right + 2, lbItem.rect.top + Math.max(lbItem.rect.height(), wrapped.height + 6)), lbText, wrapped, 8388659, Color.parseColor("#9E9E9E"), true, 1, 0, 0, false, 0x0f80);
        } else {
            boolean isSummary = titleViewId.equals("summary");
            float titleMaxSize = isSummary ? 26.0f : titleSize;
            float titleMinSize = isSummary ? 18.0f : 20.0f;
            // The given right edge is used when it lies more than 8 px past the item, else
            // windowRight - 320. The result is never left of the item's own right edge.
            int rightAnchor = Math.max(lbItem.rect.right, titleRight > lbItem.rect.right + 8 ? titleRight : lbItem.windowRight - 320);
            TextMetrics titleFit = fitText(this, lbPaint, lbText, titleMaxSize, titleMinSize, (rightAnchor - left) - 12, 1);
            int titleTextHeight = titleFit.height;
            boolean useWidthFirstLayout = titleViewId.equals("title") && lbItem.rect.width() > 1500;
            // A summary is top-aligned at its text height. Other titles are centered on the item
            // and at least as tall as it.
            int titleHeight = isSummary ? titleTextHeight + 4 : Math.max(lbItem.rect.height(), titleTextHeight + 4);
            int titleWidth = Math.max(titleFit.width + 12, useWidthFirstLayout ? calcItemWidth(lbPaint, lbItem) : lbItem.rect.width() + 4);
            Rect titleRect = new Rect(left - 2, isSummary ? lbItem.rect.top : lbItem.rect.centerY() - (titleHeight / 2), left - 2 + titleWidth, (isSummary ? lbItem.rect.top : lbItem.rect.centerY() - (titleHeight / 2)) + titleHeight);
            return buildLayoutItem(this, titleRect, lbText, titleFit, 8388627, Color.parseColor((isSummary || useWidthFirstLayout) ? "#9E9E9E" : "#E6E6E6"), true, 1, 0, 0, false, 0x0f80);
        }
    }

    public static ItemLayoutInfo layoutLabel(ItemThemeFactory itemThemeFactory, TranslationHit lbItem, String lbText, TextPaint textPaint, float fontSize, int color, Invokable illegalFormatCodePointError, boolean drawBackground, Integer bgColor, int gapLeft, int gapRight, float maxFontSize, Integer itemId, int dpi, boolean useRects, int flags) {
        // Each set flag bit overrides the matching argument before anything is measured.
        drawBackground = ((flags & 0x0040) != 0) ? false : drawBackground;
        boolean useDefaultGravity = (flags & 0x0080) == 0;
        bgColor = ((flags & 0x0100) != 0) ? null : bgColor;
        gapLeft = ((flags & 0x0200) != 0) ? 60 : gapLeft;
        gapRight = ((flags & 0x0400) != 0) ? 1 : gapRight;
        maxFontSize = ((flags & 0x0800) != 0) ? 13.0f : maxFontSize;
        itemId = ((flags & 0x1000) != 0) ? null : itemId;

        int minLeft = ((flags & 0x2000) != 0) ? 0 : 2;
        int screenWidth = ((flags & 0x4000) != 0) ? 1280 : dpi;
        int useOffsets = ((flags & 0x8000) != 0) ? 0 : 1;
        boolean usePaddings = (flags & 0x10000) == 0;
        useRects = ((flags & 0x20000) != 0) ? false : useRects;
        final Rect itemRect = lbItem.rect;
        String display = lbItem.text;
        Rect labelBounds = lbItem.textBox;
        if (labelBounds != null) {
            // With useRects and a given itemId, the text box keeps its height but is re-centered
            // vertically on itemId.
            if (useRects && itemId != null) {
                labelBounds = new Rect(labelBounds.left, itemId - (labelBounds.height() / 2), labelBounds.right, itemId + labelBounds.height() - (labelBounds.height() / 2));
            }
        }
        // Word mode applies to items at most 44 px tall, unless an itemId is given without
        // useRects.
        boolean wordMode = itemRect.height() <= 44 && (itemId == null || useRects);
        // Short items take their size from their height: height 40 gives 40 / 1.43 ≈ 28.0, clamped
        // to 10..32.
        float baseFontSize = wordMode ? Checks.clampFloat((float) (itemRect.height() / 1.43f), 10.0f, 32.0f) : fontSize;
        // With a text box and a positive line height, the size comes from the line height instead:
        // lineHeight 40 gives 40 / 1.33 ≈ 30.1, clamped to 10..40.
        float fontSizeFinal = (labelBounds == null || lbItem.lineHeight <= 0) ? wordMode ? Math.min(baseFontSize, fontSize) : fontSize : Checks.clampFloat((float) (lbItem.lineHeight / 1.33f), 10.0f, 40.0f);
        int gravity;
        if (bgColor != null) {
            // A non-null bgColor is used directly as the gravity and skips detection. Flag 0x0100
            // clears it first.
            gravity = bgColor;
        } else if (!useDefaultGravity) {
            gravity = 8388627;
            if (labelBounds != null) {
                int dx = labelBounds.left - itemRect.left;
                int dy = itemRect.right - labelBounds.right;
                // Centered when the box is inset more than 4 px and both side gaps are within 6 px
                // of each other (dx 20, dy 18). End-aligned when the left gap exceeds the right
                // gap by more than 6 (dx 30, dy 10).
                if (dx > 4 && Math.abs(dx - dy) <= 6) {
                    gravity = 17;
                } else if (dy + 6 < dx) {
                    gravity = 8388629;
                }
            }
        } else {
            gravity = 17;
        }
        // Only the low three horizontal bits are kept: gravity 17 gives 1 (centered), 8388627
        // gives 3 and 8388629 gives 5 (end side); only the 5 and 1 branches below differ from left
        // alignment.
        int horizontalGravity = gravity & 7;
        Rect layoutBounds = labelBounds;
        if (layoutBounds == null) {
            float measureSize = Math.max(fontSizeFinal, baseFontSize) * 1.08f;
            int layoutWidth = (int) Math.ceil(measureTextWidth(textPaint, display, measureSize, drawBackground)) + 4;
            int layoutHeight = Math.min((int) Math.ceil(measureSize * 1.33f), itemRect.height());
            int layoutCenterY = itemId != null ? itemId : itemRect.centerY();
            // Long text (over 60 chars) or text with a line break in a tall item takes the whole
            // item rect.
            if (!wordMode && itemId == null && itemRect.height() > 44 && (display.length() > 60 || StringUtils.containsChar(display, '\n'))) {
                layoutBounds = new Rect(itemRect);
            } else if (wordMode && itemRect.width() <= layoutWidth * 1.6f) {
                layoutBounds = new Rect(itemRect.left, layoutCenterY - (layoutHeight / 2), itemRect.right, layoutCenterY + layoutHeight - (layoutHeight / 2));
            } else {
                int boundedWidth = Math.min(layoutWidth, itemRect.width());
                int boundedLeft = horizontalGravity == 1 ? itemRect.centerX() - (boundedWidth / 2) : (horizontalGravity == 5 || horizontalGravity == 8388613) ? itemRect.right - boundedWidth : itemRect.left;
                layoutBounds = new Rect(boundedLeft, layoutCenterY - (layoutHeight / 2), boundedWidth + boundedLeft, layoutCenterY + layoutHeight - (layoutHeight / 2));
            }
        }
        // A neighbour limit more than 8 px outside the item is honoured with 6 px to spare.
        // Otherwise the item is widened by gapLeft. The result is never left of minLeft, nor right
        // of screenWidth.
        int leftLimit = Math.max(minLeft, lbItem.leftLimit < itemRect.left - 8 ? lbItem.leftLimit + 6 : Math.min(itemRect.left, layoutBounds.left) - gapLeft);
        int rightLimit = Math.min(screenWidth, lbItem.rightLimit > itemRect.right + 8 ? lbItem.rightLimit - 6 : Math.max(itemRect.right, layoutBounds.right) + gapLeft);
        int anchorLeft;
        if (horizontalGravity == 1) {
            // Centered text may only grow symmetrically, so the room is twice the nearer limit:
            // center 300, limits 100 and 600 give min(200, 300) * 2 = 400.
            anchorLeft = Math.min(layoutBounds.centerX() - leftLimit, rightLimit - layoutBounds.centerX()) * 2;
        } else {
            if (horizontalGravity == 5 || horizontalGravity == 8388613) {
                // The aligned side is pinned 3 px outside the box. This must match adjustedLeft
                // below, or the final rect would shift.
                rightLimit = layoutBounds.right + 3;
            } else {
                leftLimit = layoutBounds.left - 3;
            }
            anchorLeft = rightLimit - leftLimit;
        }
        // The room is never narrower than the box plus 6 px.
        int safeAnchorLeft = anchorLeft < layoutBounds.width() + 6 ? layoutBounds.width() + 6 : anchorLeft;
        // Lower bound for the first shrink loop: size 30 with maxFontSize 13 gives max(13, 23.4) =
        // 23.4. If maxFontSize is at least the size, the floor equals the size and nothing
        // shrinks.
        float hitSize = Math.max(Math.min(maxFontSize, fontSizeFinal), fontSizeFinal * 0.78f);
        // gapRight serves as the maximum line count, so wrapping is only tried when more than one
        // line is allowed and the text has a space. Flag 0x0400 forces it to 1, which disables
        // wrapping.
        boolean preserveWordWrap = gapRight > 1 && StringUtils.containsChar(lbText, ' ');
        if (!preserveWordWrap) {
            while (measureTextWidth(textPaint, lbText, fontSizeFinal, drawBackground) + 8.0f > safeAnchorLeft && fontSizeFinal > hitSize) {
                fontSizeFinal -= 1.0f;
            }
        }
        int measureWidth = (int) Math.ceil(measureTextWidth(textPaint, lbText, fontSizeFinal, drawBackground));
        int measureHeight = (int) Math.ceil(fontSizeFinal * 1.33f);
        int lineCount = 1;
        // Text that fits, or may not wrap, stays on one line; when it is still too wide after the
        // first loop it keeps shrinking down to 10.
        if (measureWidth + 8 <= safeAnchorLeft || !preserveWordWrap) {
            if (measureWidth + 8 > safeAnchorLeft) {
                while (measureTextWidth(textPaint, lbText, fontSizeFinal, drawBackground) + 8.0f > safeAnchorLeft && fontSizeFinal > 10.0f) {
                    fontSizeFinal -= 1.0f;
                }
                measureWidth = (int) Math.ceil(measureTextWidth(textPaint, lbText, fontSizeFinal, drawBackground));
                measureHeight = (int) Math.ceil(fontSizeFinal * 1.33f);
            }
        } else {
            Layout.Alignment alignment = Layout.Alignment.ALIGN_NORMAL;
            measureWidth = safeAnchorLeft - 8;
            TextLayoutResult layoutInfo = measureStaticLayout(textPaint, lbText, fontSizeFinal, drawBackground, measureWidth, alignment);
            // The wrap width stays fixed at safeAnchorLeft - 8 and only the size drops, by 1 per
            // step, until the line count is within gapRight or the size reaches hitSize.
            while (((Number) layoutInfo.first).intValue() > gapRight && fontSizeFinal > hitSize) {
                fontSizeFinal -= 1.0f;
                layoutInfo = measureStaticLayout(textPaint, lbText, fontSizeFinal, drawBackground, measureWidth, Layout.Alignment.ALIGN_NORMAL);
            }
            // The reported line count is capped at gapRight even when the layout still needs more
            // lines.
            lineCount = Math.min(((Number) layoutInfo.first).intValue(), gapRight);
            measureHeight = ((Number) layoutInfo.second).intValue();
        }
        int measureWidth2 = measureWidth + 8;
        // The width is at least the box plus 6 and at most the larger of the available room and
        // the box plus 6.
        int adjustedWidth = Math.min(Math.max(measureWidth2, layoutBounds.width() + 6), Math.max(safeAnchorLeft, layoutBounds.width() + 6));
        int adjustedHeight = Math.max(measureHeight + 2, layoutBounds.height() + 2);
        int adjustedLeft = horizontalGravity == 1 ? layoutBounds.centerX() - (adjustedWidth / 2) : (horizontalGravity == 5 || horizontalGravity == 8388613) ? (layoutBounds.right + 3) - adjustedWidth : layoutBounds.left - 3;
        int adjustedTop = layoutBounds.centerY() - (adjustedHeight / 2);
        Rect paddedBounds = new Rect(adjustedLeft, adjustedTop, adjustedLeft + adjustedWidth, adjustedTop + adjustedHeight);
        // Every y coordinate goes through illegalFormatCodePointError. Without flag 0x10000, top
        // and bottom are mapped separately; with it, both take the mapped center.
        int midY = ((Number) illegalFormatCodePointError.invoke(paddedBounds.centerY())).intValue();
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
        return new ItemLayoutInfo(navStyle, paddedBounds, lbText, fontSizeFinal, lineCount, componentType, drawBackground, color, topY, bottomY, sideItemFlag, changesAxisView, lineHeight, leftMargin, topMargin, rightMargin, isLineHeightChanged, rightPadding, k, usePaddings2, mask);
    }

    public static int adjustTextColor(String hexText, boolean increase) {
        int base = Color.parseColor(hexText);
        if (increase && base != accentColor) {
            int brightness = ((Color.red(base) * 299) + (Color.green(base) * 587) + (Color.blue(base) * 114)) / 1000;
            // Weighted brightness: #222222 gives 34, below 70, so "#EBF4FE" is returned.
            // accentColor is returned unchanged.
            return Color.parseColor(brightness < 70 ? "#EBF4FE" : brightness < 140 ? "#C0C9D5" : "#86909B");
        }
        return base;
    }

    public static final ItemLayoutInfo buildSegment(TextPaint ciPaint, String ciText, Rect ciRect, int ciColor, int ciRadius, boolean ciRightSelected) {
        float ciMaxSize = 18.0f;
        // Shrinks from 18 to no lower than 12 to fit 10 px inside each side, so it can still
        // overflow at 12.
        while (measureTextWidth(ciPaint, ciText, ciMaxSize, false) > ciRect.width() - 20 && ciMaxSize > 12.0f) {
            ciMaxSize -= 1.0f;
        }
        final float ciFinalSize = ciMaxSize;
        Rect ciRectAdjusted = new Rect(ciRect.left + 4, ciRect.top + 4, ciRect.right - 4, ciRect.bottom - 4);
        if (ciRightSelected) {
            // A selected segment passes -1, opaque white, and a fixed pair of colors. An
            // unselected one passes ciRadius and ciColor twice.
            return new ItemLayoutInfo(NavStyle.SEGMENT, ciRectAdjusted, ciText, ciFinalSize, 1, 17, false, -1, Color.parseColor("#1295F8"), Color.parseColor("#03A8ED"), ciRect.height(), false, 0, 0, 0, 0, false, 0, 0.0f, false, 0x000ff000);
        } else {
            return new ItemLayoutInfo(NavStyle.SEGMENT, ciRectAdjusted, ciText, ciFinalSize, 1, 17, false, ciRadius, ciColor, ciColor, ciRect.height(), false, 0, 0, 0, 0, false, 0, 0.0f, false, 0x000ff000);
        }
    }

    public static ItemLayoutInfo buildDefaultSegment(TextPaint textPaint, String label, Rect rect, int color, int radius) {
        return buildSegment(textPaint, label, rect, color, radius, false);
    }

    public static final Rect measureBounds(boolean hasContainer, Rect resultRect, TextPaint paint, TranslationHit kbItem, TextMetrics sizes, int padX, int padY) {
        int textH = sizes.height;
        int textW = sizes.width;
        // Without a container, the width lies between the padded text width and calcItemWidth,
        // capped by the larger of the rect width minus 8 and the padded text width.
        int finalW = hasContainer ? Math.max((padX * 2) + textW, resultRect.width() + 8) : Math.min(Math.max((padX * 2) + textW, calcItemWidth(paint, kbItem)), Math.max(resultRect.width() - 8, (padX * 2) + textW));
        int finalH = hasContainer ? Math.max((padY * 2) + textH, resultRect.height() + 2) : Math.min((padY * 2) + textH, Math.max(resultRect.height(), textH));
        return new Rect(resultRect.centerX() - (finalW / 2), resultRect.centerY() - (finalH / 2), ViewUtil.rectCenterXOffset(finalW, finalW / 2, resultRect), ViewUtil.rectCenterYOffset(finalH, finalH / 2, resultRect));
    }

    /**
     * This first tries one line, shrinking by 1 from ftSize to ftMinSize. If ftSize is below
     * ftMinSize, no size is tried and the minimum is used.
     */
    public static TextMetrics fitText(ItemThemeFactory factory, TextPaint ftPaint, String ftText, float ftSize, float ftMinSize, int ftNoWrap, int ftLines) {
        // The width is kept at 1 or more, so a zero or negative width never reaches the
        // measurement or the layout.
        int ftMaxW = Math.max(ftNoWrap, 1);
        float ftStart = ftSize;
        while (ftStart >= ftMinSize) {
            float ftTextWidth = measureTextWidth(ftPaint, ftText, ftStart, false);
            // Text containing a line break never passes the single-line test.
            if (ftTextWidth <= ftMaxW && !StringUtils.containsChar(ftText, '\n')) {
                // The height is ceil(size * 1.22): size 24 gives ceil(29.28) = 30.
                return new TextMetrics(ftStart, 1, (int) Math.ceil(ftTextWidth), (int) Math.ceil(ftStart * 1.22f));
            }
            ftStart -= 1.0f;
        }
        // With one line allowed, or no space or line break to wrap at, this returns the minimum
        // size with the width capped at ftMaxW, so the text can overflow.
        if (ftLines <= 1 || (!StringUtils.containsChar(ftText, ' ') && !StringUtils.containsChar(ftText, '\n'))) {
            float ftMin = ftMinSize;
            return new TextMetrics(ftMin, 1, Math.min((int) Math.ceil(measureTextWidth(ftPaint, ftText, ftMin, false)), ftMaxW), (int) Math.ceil(ftMin * 1.22f));
        }
        Layout.Alignment ftAlignment = Layout.Alignment.ALIGN_NORMAL;
        float ftStart2 = ftSize;
        while (ftStart2 >= ftMinSize) {
            TextLayoutResult ftLayoutResult = measureStaticLayout(ftPaint, ftText, ftStart2, false, ftMaxW, ftAlignment);
            int ftLayoutLineCount = ((Number) ftLayoutResult.first).intValue();
            int ftLayoutHeight = ((Number) ftLayoutResult.second).intValue();
            if (ftLayoutLineCount <= ftLines) {
                // Wrapped results report the full ftMaxW as width, not the widest line.
                return new TextMetrics(ftStart2, ftLayoutLineCount, ftMaxW, ftLayoutHeight);
            }
            ftStart2 -= 1.0f;
        }
        TextLayoutResult ftLayoutResult2 = measureStaticLayout(ftPaint, ftText, ftMinSize, false, ftMaxW, ftAlignment);
        int ftLayoutLineCount2 = ((Number) ftLayoutResult2.first).intValue();
        int ftLayoutHeight2 = ((Number) ftLayoutResult2.second).intValue();
        // Past the minimum size the line count is capped at ftLines, though the height is that of
        // every line.
        return new TextMetrics(ftMinSize, Math.min(ftLayoutLineCount2, ftLines), ftMaxW, ftLayoutHeight2);
    }

    public static NavStyle classifyKind(TranslationHit classifyItem) {
        Rect fieldRect = classifyItem.rect;
        String fieldText = classifyItem.text;
        // The checkable size test comes first, so a large checkable item is a segment whatever its
        // text.
        if (classifyItem.checkable && fieldRect.height() >= 36 && fieldRect.width() >= 80) {
            return NavStyle.SEGMENT;
        } else if (drlTitles.contains(fieldText)) {
            return NavStyle.TILE;
        } else if (energyPageNames.contains(fieldText)) {
            return NavStyle.SIDEBAR;
        } else if (menuItemKeys.contains(fieldText) && classifyItem.viewId.equals("common_1st_tv")) {
            return NavStyle.LABEL;
        } else {
            return menuItemKeys.contains(fieldText) ? NavStyle.TAB : NavStyle.LABEL;
        }
    }

    /**
     * This changes the size and typeface of the caller's paint, and the change persists after
     * return.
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
     * In dark mode the result is always rgb(20, 20, 20). Otherwise 400..1440 maps linearly: 1000
     * gives (600 * 0.023 = 13.8 → 13) + 4 = 17. Other values give value / 100 clamped to 0..25, so
     * 2000 gives 20.
     */
    public static int grayColor(int pageColor, boolean isDarkMode) {
        if (isDarkMode) {
            return Color.rgb(20, 20, 20);
        }
        int cornerGray = (400 <= pageColor && pageColor < 1441) ? ((int) ((pageColor - 400) * 0.023f)) + 4 : Checks.clampInt(pageColor / 100, 0, 25);
        int colorIntensity = Checks.clampInt(cornerGray, 0, 40);
        return Color.rgb(colorIntensity, colorIntensity, colorIntensity);
    }

    public static Rect alignedRect(Rect chipRect, TextMetrics chipMetrics, int chipGravity, int chipPadX, int chipPadY, boolean chipAlignTop) {
        int chipWidth = Math.max(chipRect.width() + 4, (chipPadX * 2) + chipMetrics.width);
        int chipHeight = Math.max(chipRect.height(), (chipPadY * 2) + chipMetrics.height);
        // Keeps the horizontal bits together with the relative flag, so only 8388613 counts as
        // end. 8388627 becomes 8388611 and takes the left branch.
        int chipHorizontal = chipGravity & 8388615;
        int chipLeft = chipHorizontal == 1 ? chipRect.centerX() - (chipWidth / 2) : chipHorizontal == 8388613 ? (chipRect.right + 2) - chipWidth : chipRect.left - 2;
        int chipTop = chipAlignTop ? chipRect.top : chipRect.centerY() - (chipHeight / 2);
        return new Rect(chipLeft, chipTop, chipLeft + chipWidth, chipTop + chipHeight);
    }

    public static Rect alignedRectDefault(Rect firstRect, TextMetrics firstMetrics, int firstGravity, int firstPadX, int firstPadY, int flags) {
        // Bit 16 forces a vertical padding of 4. The toolbar call passes 32, so it keeps 2.
        return alignedRect(firstRect, firstMetrics, firstGravity, firstPadX, (flags & 16) != 0 ? 4 : firstPadY, false);
    }

    public static ItemLayoutInfo buildLayoutItem(ItemThemeFactory layoutFactory, Rect layoutRect, String layoutText, TextMetrics layoutMetrics, int layoutGravity, int layoutKind, boolean layoutItalic, int layoutColorOn, int layoutColorOff, int layoutTextSize, boolean layoutClipToPadding, int flags) {
        // Callers pass 0x0f80, which sets bits 128 to 2048: fill #2A2A2A, LABEL style, text size
        // equal to the rect height, 0 in the clip slot, and side colors from grayColor.
        int chipFillColor = (flags & 128) != 0 ? Color.parseColor("#2A2A2A") : layoutColorOff;
        NavStyle chipStyle = (flags & 256) != 0 ? NavStyle.LABEL : NavStyle.SEGMENT;
        int chipTextSize = (flags & 512) != 0 ? layoutRect.height() : layoutTextSize;
        int chipClipToPadding = (flags & 1024) != 0 ? 0 : -1;
        boolean chipCheckable = (flags & 2048) == 0 && layoutClipToPadding;
        // The callers always pass layoutItalic as true, so grayColor returns rgb(20, 20, 20) for
        // both sides.
        int chipLeft = chipCheckable ? lightGrayColor : grayColor(layoutRect.left, layoutItalic);
        int chipRight = chipCheckable ? lightGrayColor : grayColor(layoutRect.right, layoutItalic);
        return new ItemLayoutInfo(chipStyle, layoutRect, layoutText, layoutMetrics.textSize, layoutMetrics.lines, layoutGravity, false, layoutKind, chipLeft, chipRight, chipTextSize, false, 0, layoutColorOn, chipFillColor, chipClipToPadding, false, 0, 0.0f, false, 0x000f0000); // hex: 0x00080000 | 0x00040000 | 0x00020000 | 0x00010000
    }

    /**
     * t is clamped to 0..1 and each channel is truncated: black to white at 0.5 gives 127. The
     * result is always opaque.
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

    public final TextMetrics fitTextPreferWrap(TextPaint paint, String text, float maxSize, float minSize, int maxWidth, int maxLines) {
        int width = Math.max(maxWidth, 1);
        for (float size = maxSize; size >= minSize; size -= 1.0f) {
            float textWidth = measureTextWidth(paint, text, size, false);
            if (textWidth <= width && !StringUtils.containsChar(text, '\n')) {
                return new TextMetrics(size, 1, (int) Math.ceil(textWidth), (int) Math.ceil(1.22f * size));
            }
        }
        // Wrapping is tried only with more than one line allowed and a space in the text.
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
        return fitText(this, paint, text, maxSize, 26.0f, maxWidth, maxLines);
    }

    public final TextMetrics fitTextByWords(TextPaint paint, String text, float maxSize, float minSize, int maxWidth, int maxLines) {
        int width = Math.max(maxWidth, 1);
        Iterable parts = StringUtils.split(text, new char[]{' ', '\n'}, 6);
        ArrayList words = new ArrayList<>();
        for (Object part : parts) {
            // Consecutive separators yield empty parts, which are dropped so they never count as
            // words.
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
                    if (!(measureTextWidth(paint, (String) word, size, false) <= width)) {
                        continue sizes;
                    }
                }
            }
            float textWidth = measureTextWidth(paint, text, size, false);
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
        // This is reached only when no size lets every word fit and the layout fit within
        // maxLines.
        return fitText(this, paint, text, maxSize, minSize, maxWidth, maxLines);
    }

}
