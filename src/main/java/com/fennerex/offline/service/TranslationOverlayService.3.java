package com.fennerex.offline.service;

import android.app.Service;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import unnamed.AppEntry;
import unnamed.CompatUtils;
import unnamed.TranslationHit;
import unnamed.Checks;
import unnamed.SortComparator;
import unnamed.GradientBarDrawable;
import unnamed.TextLocalizer;
import unnamed.StringUtils;
import unnamed.CollectionUtils;
import unnamed.SafeLazy;
import unnamed.NavStyle;
import unnamed.ItemLayoutInfo;
import unnamed.EmptyLists;
import unnamed.CollectionKt;
import unnamed.StringUtil;
import unnamed.EmptyMaps;
import unnamed.EmptySets;
import unnamed.LifecycleLog;

public final class TranslationOverlayService extends Service {

    public static final int CARD_BACKGROUND_COLOR;
    public static final int SELECTED_TEXT_COLOR;

    public WindowManager windowManager;
    public FrameLayout overlayContainer;
    public int screenReadCount;
    public volatile boolean refreshPending;
    public long screenReadTotalMs;
    public boolean active;
    public long endTime;
    public HandlerThread workerThread;
    public int colorCount;
    public Handler workerHandler;
    public long colorTotalMs;
    public long colorMaxMs;
    public volatile int pendingCommand;
    public volatile int commandType;
    public volatile int clickCount;
    public volatile int screenGeneration;
    public int frameCount;
    public long lastRequestTime;
    public long deadline;
    public int brightness;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public volatile boolean enabled = true;
    public String lastText = "";
    public final HashMap cacheEntries = new HashMap<>();
    public Map extraParams = EmptyMaps.INSTANCE;
    public final SafeLazy leftPanelState;

    // Returns the items of rows with two or more closely spaced entries of one app, at least one of them selected.
    public static Set selectOverlayItems(List items) {
        Map dictionary = TextLocalizer.dictionary;
        List highlightCandidates = new ArrayList();
        Iterator iterator = items.iterator();
        while (iterator.hasNext()) {
            TranslationHit item = (TranslationHit) iterator.next();

            // Because && binds tighter than ||, this is three alternatives, one per package, each
            // with its own viewId and sourceNode rule.
            if (item.packageName.equals("com.byd.carsettings") && item.viewId.length() == 0 || item.packageName.equals("com.byd.yunnian") && item.viewId.length() > 0 && !StringUtil.startsWith(item.viewId, "tv_disus_", false) || item.packageName.equals("com.byd.airconditioning") && item.viewId.length() == 0 && item.sourceNode != null) {
                highlightCandidates.add(item);
            }
        }
        // A row needs at least two entries, so fewer than two candidates can never produce a
        // result.
        if (highlightCandidates.size() < 2) return EmptySets.INSTANCE;
        Set result = new HashSet();
        // Items already placed in a row, accepted or rejected, are never evaluated again. This
        // gives each item at most one row.
        Set claimed = new HashSet();
        Iterator anchorIterator = highlightCandidates.iterator();
        nextAnchor:
        while (anchorIterator.hasNext()) {
            TranslationHit anchor = (TranslationHit) anchorIterator.next();
            if (claimed.contains(anchor)) continue;
            List sameRow = new ArrayList();
            Iterator candidateIterator = highlightCandidates.iterator();
            while (candidateIterator.hasNext()) {
                TranslationHit candidate = (TranslationHit) candidateIterator.next();
                if (claimed.contains(candidate)) continue;
                // Row membership is measured against the anchor only, not chained. Centres 8 px
                // above and 8 px below the anchor both join, even though they are 16 px apart.
                if (candidate.packageName.equals(anchor.packageName) && Math.abs(candidate.bounds.centerY() - anchor.bounds.centerY()) <= 8) {
                    sameRow.add(candidate);
                    continue;
                }
            }
            List row = CollectionUtils.sortedWith(sameRow, new SortComparator(5));
            // Every row member is claimed before the checks below, so a row rejected for size,
            // selection or gaps still removes its members from later rows.
            CollectionKt.copyInto(row, claimed);
            if (row.size() < 2) continue;
            List list = row;
            if (list.isEmpty()) continue;
            Iterator selectionIterator = list.iterator();
            // The row is kept only if at least one entry is selected. Otherwise the loop moves on
            // to the next anchor.
            while (true) {
                if (selectionIterator.hasNext()) {
                    TranslationHit entry = (TranslationHit) selectionIterator.next();
                    if (entry.selected) break;
                    continue;
                }
                continue nextAnchor;
            }
            // This is the largest horizontal gap allowed between neighbouring entries. The package
            // test uses the anchor, which shares its package with the whole row.
            int maxGap = anchor.packageName.equals("com.byd.airconditioning") ? 340 : 240;
            Iterator pairSource = row.iterator();
            Collection pairs;
            if (!pairSource.hasNext()) {
                pairs = EmptyLists.INSTANCE;
            } else {
                // This builds consecutive pairs of the sorted row: n entries give n-1 pairs.
                ArrayList neighbours = new ArrayList();
                Object previous = pairSource.next();
                while (pairSource.hasNext()) {
                    Object current = pairSource.next();
                    neighbours.add(new AppEntry(previous, current));
                    previous = current;
                }
                pairs = neighbours;
            }

            if (!pairs.isEmpty()) {
                Iterator pairIterator = pairs.iterator();
                while (pairIterator.hasNext()) {
                    AppEntry pair = (AppEntry) pairIterator.next();
                    // The gap runs from one entry's right edge to the next entry's left edge. For
                    // example, right 300 and left 520 give 220, which passes the 240 limit. Up to
                    // 4 px of overlap is tolerated, and any single pair out of range rejects the
                    // whole row.
                    int gap = ((TranslationHit) pair.second).bounds.left - ((TranslationHit) pair.first).bounds.right;
                    if (-4 <= gap && gap <= maxGap) continue;
                    continue nextAnchor;
                }
            }
            CollectionKt.copyInto(row, result);
        }
        return result;
    }

    
    public static void applyOverlayStyle(TextView view, ItemLayoutInfo info) {
        Rect rect = info.bounds;
        int left = rect.left;
        int top = rect.top;
        int right = rect.right;
        int bottom = rect.bottom;
        String text = info.text;
        float textSizePx = info.textSizePx;
        int maxLines = info.maxLines;
        int gravity = info.gravity;
        boolean bold = info.bold;
        int fgColor = info.textColor;
        int bgColor = info.backgroundColor;
        int accentColor = info.accentColor;
        int strokeColor = info.strokeColor;
        NavStyle navStyle = info.navStyle;
        int gradientFlag = info.barMode;
        boolean optionSelected = info.optionSelected;
        int extraPaddingPx = info.extraPaddingPx;
        float cornerRadiusPx = info.cornerRadiusPx;
        boolean hasCustomColors = info.hasCustomColors;
        // The tag caches the last applied style so an unchanged view is not restyled.
        String styleKey = left + "," + top + "," + right + "," + bottom + "|" + text + "|" + textSizePx + "|" + maxLines + "|" + gravity + "|" + bold + "|" + fgColor + "|" + bgColor + "|" + accentColor + "|" + strokeColor + "|" + navStyle + "|" + gradientFlag + "|" + optionSelected + "|" + extraPaddingPx + "|" + cornerRadiusPx + "|" + hasCustomColors;
        if (Checks.areEqual(view.getTag(), styleKey)) return;
        view.setTag(styleKey);
        view.setText(text);
        float textSize = info.textSizePx;
        view.setTextSize(0, textSize);
        view.setTypeface(bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        view.setTextColor(fgColor);
        view.setIncludeFontPadding(false);
        view.setPadding(0, 0, 0, 0);
        view.setGravity(gravity);
        if (maxLines <= 1) {
            view.setSingleLine(true);
        } else {
            view.setSingleLine(false);
            view.setMaxLines(maxLines);
        }
        Drawable finalBgDrawable;
        GradientDrawable gradientDrawable6;
        GradientDrawable gradientDrawable5;
        GradientDrawable gradientDrawable4;
        // Background precedence runs stroke, fixed corner radius, selected option, segment, bar,
        // then plain colour. A stroked background is a pill with a radius of half the rect height.
        // A negative cornerRadiusPx skips the rounded branch.
        if (strokeColor != 0) {
            gradientDrawable4 = new GradientDrawable();
            finalBgDrawable = gradientDrawable4;
            gradientDrawable4.setColor(bgColor);
            gradientDrawable4.setStroke(2, strokeColor);
            gradientDrawable4.setCornerRadius((float) rect.height() / 2.0f);
        } else if (cornerRadiusPx >= 0.0f) {
            gradientDrawable5 = new GradientDrawable();
            finalBgDrawable = gradientDrawable5;
            gradientDrawable5.setColor(bgColor);
            gradientDrawable5.setCornerRadius(cornerRadiusPx);
        } else if (optionSelected) {
            finalBgDrawable = new ColorDrawable(bgColor);
        } else if (navStyle == NavStyle.SEGMENT) {
            gradientDrawable6 = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{bgColor, accentColor});
            finalBgDrawable = gradientDrawable6;
            gradientDrawable6.setCornerRadius((float) rect.height() / 2.0f);
        } else if (gradientFlag != 0) {
            finalBgDrawable = new GradientBarDrawable(bgColor, accentColor, hasCustomColors);
        } else if (bgColor == accentColor) {
            finalBgDrawable = new ColorDrawable(bgColor);
        } else {
            finalBgDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{bgColor, accentColor});
        }
        view.setBackground(finalBgDrawable);
        // Only a GradientBarDrawable gets 6 px of padding. The view then grows by twice that and
        // shifts up-left by the same amount, so the text area stays on the rect. For example,
        // 100x40 at (10,20) becomes 112x52 at (4,14).
        int drawablePadding = view.getBackground() instanceof GradientBarDrawable ? 6 : 0;
        // The extra padding applies to the left side only.
        view.setPadding(drawablePadding + extraPaddingPx, drawablePadding, drawablePadding, drawablePadding);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        FrameLayout.LayoutParams flp = layoutParams instanceof FrameLayout.LayoutParams ? (FrameLayout.LayoutParams) layoutParams : null;
        if (flp == null) flp = new FrameLayout.LayoutParams(rect.width(), rect.height());
        flp.width = (rect.width() + drawablePadding * 2);
        flp.height = (rect.height() + drawablePadding * 2);
        flp.leftMargin = rect.left - drawablePadding;
        flp.topMargin = rect.top - drawablePadding;
        // Top-start gravity makes leftMargin and topMargin place the view at the given corner.
        flp.gravity = 8388659;
        view.setLayoutParams(flp);
    }

    public static String buildOverlayKey(ItemLayoutInfo layout, TranslationHit item) {
        Rect rect = layout.bounds;
        // Selected and checked collapse into one flag, so a change between them keeps the same
        // key.
        return item.packageName + "|" + layout.text + "|" + rect.left + "," + rect.top + "," + rect.right + "," + rect.bottom + "|" + (item.selected || item.checked ? 1 : 0);
    }

    // Timeout in milliseconds for the given package, after resolving its alias.
    public static long getTimeoutForPackage(String pkg) {
        Map dictionary = TextLocalizer.dictionary;
        // An alias is resolved first, so an aliased package gets the timeout of its target.
        // Unlisted packages get 20000 ms.
        String alias = (String) TextLocalizer.colorMap.get(pkg);
        if (alias != null) {
            pkg = alias;
        }
        switch (pkg) {
            case "com.byd.yunnian":
                return 6000;
            case "com.byd.mycar":
                return 6000;
            case "com.byd.drivemode":
                return 4000;
        }
        return 20000;
    }

    // Top of the nearest item of the same app below a long or multi-line item that overlaps it horizontally.
    public static int findBlockingTop(TranslationHit hit, List list) {
        int top = Integer.MAX_VALUE;
        // Short single-line text is never blocked. In that case, and when nothing qualifies, the
        // result is Integer.MAX_VALUE.
        if (!hit.multiLine && hit.text.length() <= 60 && !StringUtils.contains(hit.text, '\n')) return Integer.MAX_VALUE;
        for (TranslationHit other : (List<TranslationHit>) list) {
            if (other != hit && other.packageName.equals(hit.packageName)) {
                Rect otherBounds = other.bounds;
                int otherTop = otherBounds.top;
                Rect hitBounds = hit.bounds;
                // Another item counts only if its top is no more than 4 px above this item's
                // bottom and their horizontal ranges strictly overlap. Items that only touch at an
                // edge are skipped.
                if (otherTop < hitBounds.bottom - 4 || otherBounds.right <= hitBounds.left || otherBounds.left >= hitBounds.right) {
                    continue;
                }
                top = Math.min(top, otherTop);
            }
        }
        return top;
    }

    
    public static void styleTextView(TextView view, Rect rect, String text, boolean compactMode, boolean measureHeight, float textSizePx, float textPaddingPx, TextPaint paint, int bgColor, int fgColor, boolean hasCardBg, int minHeight, boolean hasCustomColors, boolean hasStateBg, boolean isEllipsized) {
        view.setText(text);
        view.setTypeface(Typeface.DEFAULT);
        view.setIncludeFontPadding(true);
        int measuredHeight;
        // Custom colours take precedence over the card background.
        if (hasCustomColors) {
            view.setBackgroundColor(bgColor);
            view.setTextColor(hasStateBg ? SELECTED_TEXT_COLOR : fgColor);
            if (hasStateBg) view.setTypeface(Typeface.DEFAULT_BOLD);
        } else if (hasCardBg) {
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setColor(CARD_BACKGROUND_COLOR);
            gradientDrawable.setCornerRadius(rect.height() / 2.0f);
            view.setBackground(gradientDrawable);
            // White text on the card background.
            view.setTextColor(-1);
        } else {
            view.setBackgroundColor(bgColor);
            view.setTextColor(fgColor);
        }
        if (compactMode) {
            view.setSingleLine(true);
            // Compact text is centred when it has a background shape or is ellipsized. Otherwise
            // it sits at the start, vertically centred.
            view.setGravity(hasCardBg || hasCustomColors || isEllipsized ? 17 : 8388627);
            view.setTextSize(0, textSizePx);
            measuredHeight = rect.height();
        } else if (measureHeight) {
            view.setSingleLine(false);
            view.setMaxLines(Integer.MAX_VALUE);
            view.setGravity(8388659);
            view.setTextSize(0, textSizePx);
            // In this mode the height never drops below minHeight, and the view is top-aligned at
            // rect.top.
            measuredHeight = Math.max(minHeight, rect.height());
        } else {
            view.setSingleLine(false);
            view.setMaxLines(2);
            view.setGravity(17);
            view.setTextSize(0, textSizePx);
            // The text is measured at 96% of the rect width and kept at least 1 px wide. For
            // example, a 200 px rect measures at 192 px.
            int textWidth = (int) (rect.width() * 0.96f);
            if (textWidth < 1) textWidth = 1;
            StaticLayout layout = buildStaticLayout(text, paint, textSizePx, textWidth, Layout.Alignment.ALIGN_CENTER);
            // The 30% of text size adds slack below the measured lines, so 20 px text adds 6 px.
            // The height never shrinks below the rect.
            measuredHeight = Math.max(layout.getHeight() + (int) (textSizePx * 0.3f), rect.height());
        }
        view.setPadding((int) textPaddingPx, 0, 0, 0);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        FrameLayout.LayoutParams flp = layoutParams instanceof FrameLayout.LayoutParams ? (FrameLayout.LayoutParams) layoutParams : null;
        if (flp == null) flp = new FrameLayout.LayoutParams(rect.width(), measuredHeight);
        flp.width = rect.width();
        flp.height = measuredHeight;
        flp.leftMargin = rect.left;
        // Views that are not in measured mode are centred on the rect's vertical centre, so extra
        // height grows equally up and down.
        flp.topMargin = measureHeight ? rect.top : rect.centerY() - (measuredHeight / 2);
        flp.gravity = 8388659;
        view.setLayoutParams(flp);
    }

    public static StaticLayout buildStaticLayout(String text, TextPaint paint, float textSizePx, int layoutWidth, Layout.Alignment styleState) {
        // This changes the caller's paint, which keeps textSizePx after the call.
        paint.setTextSize(textSizePx);
        StaticLayout.Builder obtain = StaticLayout.Builder.obtain(text, 0, text.length(), paint, layoutWidth);
        StaticLayout staticLayout = obtain.setAlignment(styleState).build();
        return staticLayout;
    }

    public static String removeWhitespace(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < text.length(); i++) {
                char c = text.charAt(i);
                // The non-breaking space (160) is removed as well.
                if (!CompatUtils.isWhitespace(c) && c != 160) sb.append(c);
            }
            return sb.toString();
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    public static final boolean isGreyPixel(Bitmap bitmap, int x, int y) {
        if (x < 0 || x >= bitmap.getWidth() || y < 0 || y >= bitmap.getHeight()) {
            return false;
        }
        int pixel = bitmap.getPixel(x, y);
        int r = Color.red(pixel);
        int g = Color.green(pixel);
        int b = Color.blue(pixel);

        // Each channel must lie in 70..85 inclusive. Pixels outside the bitmap count as not grey.
        return 70 <= r && r < 86 && 70 <= g && g < 86 && 70 <= b && b < 86;
    }

    public static String buildItemKey(TranslationHit hit) {
        // The key holds only text and bounds, with no package or selection state.
        return hit.text + "|" + hit.bounds.left + "," + hit.bounds.top + "," + hit.bounds.right + "," + hit.bounds.bottom;
    }

    public static boolean isSaturatedColor(int packedColor) {
        int r = Color.red(packedColor), g = Color.green(packedColor), b = Color.blue(packedColor);
        int mx = Math.max(r, Math.max(g, b)), mn = Math.min(r, Math.min(g, b));
        // A colour counts as saturated when the maximum channel is at least 80 and the spread is
        // at least 40% of it. (200,150,100) passes because 100*100 >= 200*40. (100,90,80) fails
        // because 2000 < 4000.
        return mx >= 80 && (mx - mn) * 100 >= mx * 40;
    }

    public static boolean isSimilarColor(int c1, int c2) {
        // Each RGB channel may differ by at most 6. Alpha is ignored.
        return Math.abs(Color.red(c1) - Color.red(c2)) <= 6 && Math.abs(Color.green(c1) - Color.green(c2)) <= 6 && Math.abs(Color.blue(c1) - Color.blue(c2)) <= 6;
    }

    public static int getLuminance(int packedColor) {
        // The weights sum to 1000, so the result stays in 0..255 and is truncated. Pure red gives
        // 76.
        return ((299 * Color.red(packedColor)) + (587 * Color.green(packedColor)) + (114 * Color.blue(packedColor))) / 1000;
    }

    // Accumulates screen read and background color timings and logs a summary at most once a minute.
    public static void recordTiming(TranslationOverlayService service, long readMs, long colorMs, int nodeCount) {
        // Bit 0 of nodeCount discards the read sample and bit 1 discards the colour sample. A
        // value of -1 excludes them from the totals.
        if ((nodeCount & 1) != 0) readMs = -1;
        if ((nodeCount & 2) != 0) colorMs = -1;
        synchronized (service) {
            if (readMs >= 0) {
                service.screenReadCount++;
                service.screenReadTotalMs += readMs;
                // endTime holds the maximum screen read time of the current window.
                service.endTime = Math.max(service.endTime, readMs);
            }
            if (colorMs >= 0) {
                service.colorCount++;
                service.colorTotalMs += colorMs;
                service.colorMaxMs = Math.max(service.colorMaxMs, colorMs);
            }
            long now = SystemClock.uptimeMillis();
            // The first sample starts the window, so the first summary comes at least 60 s later.
            if (service.deadline == 0) service.deadline = now;
            if (now - service.deadline < 60000) return;
            int n = service.screenReadCount;
            // With no screen reads, nothing is logged or reset. Colour and counter totals keep
            // accumulating until a window that has reads.
            if (n == 0) return;
            VoiceAccessibilityService svc = VoiceAccessibilityService.instance;
            Object log = LifecycleLog.INSTANCE;
            String msg = "Перевод: чтений экрана " + n + ", в среднем " + (service.screenReadTotalMs / n) + " мс, макс " + service.endTime + " мс (последнее: узлов " + (svc != null ? svc.lastNodeCount : 0) + ", подписей " + (svc != null ? svc.lastLabelCount : 0) + ", уточнение подписей " + (svc != null ? svc.lastLabelRefineMs : 0L) + " мс); цвет фона: " + service.colorCount + " раз, от появления подписи до цвета в среднем " + (service.colorCount > 0 ? (service.colorTotalMs / service.colorCount) : 0L) + " мс, макс " + service.colorMaxMs + " мс; снимков экрана " + service.pendingCommand + " (не удалось " + service.frameCount + "), смен экрана " + service.commandType + ", нажатий " + service.clickCount;
            LifecycleLog.appendLog(service, msg);
            // All window totals and counters reset together after each summary, and the next
            // window starts now.
            service.screenReadCount = 0;
            service.screenReadTotalMs = 0;
            service.endTime = 0;
            service.colorCount = 0;
            service.colorTotalMs = 0;
            service.colorMaxMs = 0;
            service.deadline = now;
            service.pendingCommand = 0;
            service.commandType = 0;
            service.clickCount = 0;
            service.frameCount = 0;
        }
    }

}
