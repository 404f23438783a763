package com.fennerex.offline.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Layout;
import android.text.TextPaint;
import android.view.View;
import android.view.ViewManager;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.AppEntry;
import unnamed.CollectionsKt;
import unnamed.Checks;
import unnamed.EmptyMaps;
import unnamed.IntProgression;
import unnamed.IntProgressionIterator;
import unnamed.IntRange;
import unnamed.LicenseManager;
import unnamed.LifecycleLog;
import unnamed.NavEngine;
import unnamed.OverlayTask;
import unnamed.PatternHolder;
import unnamed.SafeLazy;
import unnamed.SortComparator;
import unnamed.Strings;
import unnamed.StringUtil;
import unnamed.StringUtils;
import unnamed.TextFit;
import unnamed.TranslationHit;
import unnamed.TranslationScanTask;
import unnamed.UserConfig;
import unnamed.ViewUtil;

// Service that shows translated text in an overlay window on top of other apps.
public final class TranslationOverlayService extends Service {
    public static volatile TranslationOverlayService instance;

    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final AtomicBoolean initialized = new AtomicBoolean(false);
    public FrameLayout overlayContainer;
    public volatile boolean running;
    public WindowManager windowManager;
    public boolean active;
    public final LinkedHashMap overlayViews = new LinkedHashMap<>();
    public Map extraParams = EmptyMaps.INSTANCE;
    public HandlerThread workerThread;
    public Handler workerHandler;
    public volatile long lastRequestTime;
    public volatile long lastDrawMs;

    public boolean licenseDenied;

    public volatile int currentScreen;
    public String currentPackage;
    public boolean pageLoaded;
    public long startedAtMs;

    public final TranslationScanTask hideRunnable;
    public final TranslationScanTask scanRunnable;
    public final Map exactDictionary;
    public final PatternHolder normalizer;
    public final Map fallbackDictionary;
    public final SafeLazy leftPanelState;
    public final HashSet activeTags;
    public String lastText = "";
    public final SafeLazy rightPanelState;
    public final List ruleList;
    public final Map iconsByKey;
    public final Set compactIds;
    public long lastActionTime;
    public int brightness;
    public long hideDeadlineMs;
    public long lastFadeMs;
    public long lastChangeMs;
    public boolean isShowing;
    public final ExecutorService executor;
    public final Map cachedResults;
    public boolean fastRefresh;

    /**
     * Integer luma with 299/587/114 weights summing to 1000, so the result stays in 0..255; white
     * gives 255, pure red gives 76.
     */
    public static final int luminance(int rgba) {
        return (Color.red(rgba) * 299 + Color.green(rgba) * 587 + Color.blue(rgba) * 114) / 1000;
    }

    /**
     * Returns null for an empty list; otherwise the element at size/2 after sorting, which for an
     * even count is the upper of the two middle elements.
     */
    public static final Integer medianColor(ArrayList arrayList) {
        return arrayList.isEmpty() ? null : (Integer) CollectionsKt.sortedWith(arrayList, new SortComparator(14)).get(arrayList.size() / 2);
    }

    /**
     * Returns null instead of letting getPixel throw when x or y falls outside width by height;
     * the caller supplies those bounds.
     */
    public static final Integer pixelAt(int width, int height, Bitmap bitmap, int x, int y) {
        return x < 0 || x >= width || y < 0 || y >= height ? null : Integer.valueOf(bitmap.getPixel(x, y));
    }

    public final void scheduleRefresh() {
        // Posts at most one show task until pageLoaded is cleared again.
        if (pageLoaded) {
            return;
        } else {
            pageLoaded = true;
            // startedAtMs is set on the first call only.
            if (startedAtMs == 0) {
                startedAtMs = SystemClock.uptimeMillis();
            }
            long now = SystemClock.uptimeMillis();
            long fadeUntil = lastFadeMs;
            // Waits out the 700 ms after the last fade only if a change came at or after that
            // fade. With a fade at 1000, a change at 1100 and now at 1300, this gives 1700 - 1300
            // = 400.
            long waitFade = now - fadeUntil < 700 && lastChangeMs >= fadeUntil ? (fadeUntil + 700) - now : 0;
            long waitSettle = 340 - (now - lastChangeMs);
            long waitHide = hideDeadlineMs - now;
            // Negative waits drop out, and the delay is never below 60 ms. In the example above
            // the settle wait is 340 - 200 = 140, so the delay is at least 400.
            long delay = Math.max(60, Math.max(waitSettle, Math.max(waitFade, waitHide)));
            OverlayTask showRef = new OverlayTask(this, 1);
            mainHandler.postDelayed(showRef, delay);
            return;
        }
    }

    public final void setOverlayVisible(boolean show) {
        // Repeated calls with the same value do not restart the animation. lastActionTime is 0
        // while the flag is clear, and updateBlocks relies on this for its 2500 ms check.
        if (isShowing == show) {
            return;
        } else {
            isShowing = show;
            lastActionTime = show ? SystemClock.uptimeMillis() : 0L;
            View view = overlayContainer;
            if (view == null) {
                Checks.throwUninitialized("container");
                throw null;
            }
            // Cancels any running fade, so the new one starts from the current alpha.
            view.animate().cancel();
            view = overlayContainer;
            if (view == null) {
                Checks.throwUninitialized("container");
                throw null;
            }
            // A true flag fades the container to transparent in 60 ms; a false flag fades it back
            // to opaque in 80 ms.
            view.animate().alpha(show ? 0.0F : 1.0F).setDuration(show ? 60L : 80L).start();
            return;
        }
    }

    public final void updateBlocks(ArrayList arrayList) {
        // Groups the boxes by key and keeps each top-left corner in input order, so corners can be
        // compared by index with the previous frame.
        LinkedHashMap pairs = new LinkedHashMap<>();
        int size = arrayList.size();
        int index = 0;
        while (index < size) {
            AppEntry pair = (AppEntry) arrayList.get(index);
            index++;
            String key = (String) pair.first;
            Object positions = pairs.get(key);
            if (positions == null) {
                positions = new ArrayList<>();
                pairs.put(key, positions);
            }
            Rect box = (Rect) pair.second;
            ((List) positions).add(new AppEntry(Integer.valueOf(box.left), Integer.valueOf(box.top)));
        }
        Map previous = extraParams;
        extraParams = pairs;
        int comparable = 0;
        int moved = 0;
        for (Map.Entry entry : (Set<Map.Entry>) pairs.entrySet()) {
            String pkg = (String) entry.getKey();
            List now = (List) entry.getValue();
            List prior = (List) previous.get(pkg);
            // Only keys present in both frames with the same number of boxes are compared. A
            // change in count is not treated as movement.
            if (prior == null || prior.size() != now.size()) continue;
            ++comparable;
            IntProgression intProgression = new IntRange(0, now.size() - 1, 1);
            if (intProgression instanceof Collection && ((Collection) intProgression).isEmpty()) continue;
            Iterator iterator = intProgression.iterator();
            while (true) {
                IntProgressionIterator progressionIterator = (IntProgressionIterator) iterator;
                if (!progressionIterator.hasNext) {
                    break;
                }
                int index2 = progressionIterator.nextInt();
                // One corner shifting more than 12 px on either axis marks the whole key as moved.
                if (Math.abs(((Number) ((AppEntry) now.get(index2)).first).intValue() - ((Number) ((AppEntry) prior.get(index2)).first).intValue()) > 12 || Math.abs(((Number) ((AppEntry) now.get(index2)).second).intValue() - ((Number) ((AppEntry) prior.get(index2)).second).intValue()) > 12) {
                    ++moved;
                    break;
                }
            }
        }
        // At least 2 comparable keys are needed, and at least 60% of them must have moved. With 5
        // comparable, 3 moved passes (30 >= 30) and 2 moved does not.
        boolean scrolled = comparable >= 2 && moved * 10 >= comparable * 6;
        // Keys and corner lists must both be equal; each identical frame increments brightness.
        boolean contentSame = pairs.equals(previous);
        if (scrolled) {
            brightness = 0;
            setOverlayVisible(true);
        } else if (contentSame) {
            int v0 = brightness;
            brightness = v0 + 1;
        } else {
            brightness = 0;
        }
        // One unchanged frame while the flag is set clears it.
        if (isShowing && brightness >= 1) {
            fastRefresh = false;
            setOverlayVisible(false);
        } else {
            long shownAt = lastActionTime;
            long now2 = SystemClock.uptimeMillis();
            // Clears the flag after it has been set for 2.5 s without a scroll, even while the
            // content keeps changing.
            if (isShowing && !scrolled && shownAt > 0 && now2 - shownAt >= 2500) {
                Object lock = LifecycleLog.LOCK;
                LifecycleLog.appendLog(this, "Перевод: слой был спрятан " + (SystemClock.uptimeMillis() - lastActionTime) / 1000L + " с без движения на экране - показан");
                fastRefresh = false;
                setOverlayVisible(false);
            }
        }
        // An identical frame with the flag clear needs no redraw.
        if (contentSame && !isShowing) {
            return;
        }
        OverlayTask showRef2 = new OverlayTask(this, 0);
        mainHandler.postDelayed(showRef2, fastRefresh ? 30L : 60L);
    }

    /**
     * Lookup order is translations, exactDictionary, fallbackDictionary, iconsByKey, then
     * ruleList, and the first hit wins. Unmatched text is returned unchanged.
     */
    public final String translate(String string) {
        String str = (String) translations.get(string);
        if (str != null) {
            return str;
        }
        String str2 = (String) this.exactDictionary.get(string);
        if (str2 != null) {
            return str2;
        }
        String str3 = (String) this.fallbackDictionary.get(string);
        if (str3 != null) {
            return str3;
        }
        for (Map.Entry row : (Set<Map.Entry>) this.iconsByKey.entrySet()) {
            String key = (String) row.getKey();
            String value = (String) row.getValue();
            if (StringUtil.matches(string, key, false)) {
                // The mapped value is followed by whatever remains of the input after the key is
                // removed.
                return Strings.combine(value, StringUtils.removePrefix(string, key));
            }
        }
        for (AppEntry rule : (List<AppEntry>) this.ruleList) {
            PatternHolder regex = (PatternHolder) rule.first;
            String replacement = (String) rule.second;
            if (regex.matches(string)) {
                return regex.replaceAll(string, replacement);
            }
        }
        return string;
    }

    public final void attachOverlay() {
        // Re-attaching replaces the container and clears the views and block state, so the new
        // window starts empty. A failed removal is ignored so that this reset still happens.
        if (this.active) {
            try {
                WindowManager windowManager = this.windowManager;
                if (windowManager == null) {
                    Checks.throwUninitialized("windowManager");
                    throw null;
                }
                FrameLayout frameLayout = this.overlayContainer;
                if (frameLayout == null) {
                    Checks.throwUninitialized("container");
                    throw null;
                }
                windowManager.removeViewImmediate(frameLayout);
            } catch (Throwable throwable) {
            }
            this.active = false;
            this.overlayContainer = new FrameLayout(this);
            this.overlayViews.clear();
            this.extraParams = EmptyMaps.INSTANCE;
            this.isShowing = false;
        }
        // Prefer the accessibility service's window; otherwise use an application overlay.
        Context source = VoiceAccessibilityService.instance;
        attach: {
            if (source != null) {
                try {
                    WindowManager wm = this.windowManager = (WindowManager) source.getSystemService("window");
                    FrameLayout container = this.overlayContainer;
                    if (container == null) {
                        Checks.throwUninitialized("container");
                        throw null;
                    }
                    // Full-screen accessibility overlay (2032) that is not focusable, not
                    // touchable and may extend past the screen limits (792), with a translucent
                    // format and START|TOP gravity.
                    WindowManager.LayoutParams lp = new WindowManager.LayoutParams(-1, -1, 2032, 792, -3);
                    lp.gravity = 8388659;
                    wm.addView(container, lp);
                    break attach;
                } catch (Throwable t) {
                }
            }
            // This is the fallback when there is no accessibility service or its addView throws.
            // It uses an application overlay (2038). This addView is not caught, so a failure
            // leaves active false.
            WindowManager wm = this.windowManager = (WindowManager) this.getSystemService("window");
            FrameLayout container = this.overlayContainer;
            if (container == null) {
                Checks.throwUninitialized("container");
                throw null;
            }
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams(-1, -1, 2038, 792, -3);
            lp.gravity = 8388659;
            wm.addView(container, lp);
        }
        this.active = true;
    }

    public final TextFit layoutBlock(String key, Rect box2, int footnote, String footnote2, TextPaint paint) {
        boolean multiline = StringUtils.contains(footnote2, '\n');
        if (!multiline && footnote2.length() <= 60) {
            // This branch handles text of 60 chars or fewer without newlines. The width limit is
            // 80% of footnote, and the size is 60% of the box height (33% for compactIds): a 30 px
            // box gives 18 px, or 9.9 px for compact keys.
            float widthLimit = footnote * 0.8F;
            int availW = (int) widthLimit;
            if (availW < 1) {
                availW = 1;
            }
            boolean denseRow = this.compactIds.contains(key);
            float lineTextPx = box2.height() * (denseRow ? 0.33f : 0.6f);
            if (lineTextPx < 1.0f) {
                lineTextPx = 1.0f;
            }
            paint.setTextSize(lineTextPx);
            boolean narrowBox = box2.width() < widthLimit;
            // In a box narrower than the limit, the text must also fit in 98% of the box width.
            if (paint.measureText(footnote2) <= availW && (!narrowBox || paint.measureText(footnote2) <= box2.width() * 0.98f)) {
                return new TextFit(key, box2, footnote2, true, lineTextPx, 0, 480);
            }
            // A single word cannot wrap, so shrink it until it fits the box.
            if (!StringUtils.contains(footnote2, ' ')) {
                int availW2 = (int) (box2.width() * 0.9f);
                if (availW2 < 1) {
                    availW2 = 1;
                }
                // Shrinks to 90% of the box width, but never below 10 px, so very long words can
                // still overflow.
                while (paint.measureText(footnote2) > availW2 && lineTextPx > 10.0f) {
                    lineTextPx -= 1.0f;
                    paint.setTextSize(lineTextPx);
                }
                return new TextFit(key, box2, footnote2, true, lineTextPx, 0, 480);
            }
            // Shrinks until the centered layout takes at most 2 lines, again stopping at 10 px.
            while (TranslationOverlayService.buildStaticLayout(footnote2, paint, lineTextPx, availW, Layout.Alignment.ALIGN_CENTER).getLineCount() > 2 && lineTextPx > 10.0f) {
                lineTextPx -= 1.0f;
            }
            return new TextFit(key, box2, footnote2, false, lineTextPx, 0, 480);
        }
        int availW = (int) (box2.width() * 0.96f);
        if (availW < 1) {
            availW = 1;
        }
        // Lets the text overflow below the box by half its height, at most 24 px. For a 40 px box
        // that is 20 px, so availH is (int)(60 * 0.98) = 58.
        int overflowPx = Math.min(box2.height() / 2, 24);
        int availH = (int) ((box2.height() + overflowPx) * 0.98f);
        if (availH < 1) {
            availH = 1;
        }
        // Starts at 60% of the box height, capped at 21 px (24 px becomes 21 for a 40 px box), and
        // shrinks to no less than 10 px.
        float readableTextPx = Checks.coerceIn(box2.height() * 0.6f, 1.0f, 21.0f);
        while (TranslationOverlayService.buildStaticLayout(footnote2, paint, readableTextPx, availW, Layout.Alignment.ALIGN_NORMAL).getHeight() > availH && readableTextPx > 10.0f) {
            readableTextPx -= 1.0f;
        }
        int layoutHeight = TranslationOverlayService.buildStaticLayout(footnote2, paint, readableTextPx, availW, Layout.Alignment.ALIGN_NORMAL).getHeight();
        // The reported height is never less than the box height.
        return new TextFit(key, box2, footnote2, false, readableTextPx, Math.max(box2.height(), layoutHeight), 384);
    }

    public final TextView createTextView() {
        TextView view = new TextView(this);
        view.setEllipsize(null);
        return view;
    }

    public final String normalizeText(String text) {
        // Non-breaking spaces become spaces and CRLF becomes LF. Matches of normalizer are then
        // replaced with newlines before trimming.
        String unified = StringUtil.replaceString(StringUtil.replaceChar(text, '\u00a0', ' '), "\r\n", "\n");
        return StringUtils.trim(normalizer.replaceAll(unified, "\n")).toString();
    }

    public final String lookupTranslation(String text) {
        String found = (String) ((Map) leftPanelState.getValue()).get(normalizeText(text));
        if (found == null) {
            // Only text longer than 60 chars falls back to the whitespace-stripped key in
            // rightPanelState.
            if (text.length() > 60) {
                return (String) ((Map) rightPanelState.getValue()).get(removeWhitespace(text));
            }
            return null;
        }
        return found;
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // A failed signature or license check, or any Exception thrown during the checks, leads to
        // stopSelf. licenseDenied is set so that onDestroy skips its stop message.
        denied: {
            try {
                if (NavEngine.INSTANCE.checkSignature(this) != null) {
                    break denied;
                }
                UserConfig config = LicenseManager.getLicense(this);
                if (config == null) {
                    break denied;
                }
                if (LicenseManager.checkLicenseState(this, config) != 1) {
                    break denied;
                }
            } catch (Exception e) {
                break denied;
            }
            this.overlayContainer = new FrameLayout(this);
            this.attachOverlay();
            // The worker looper exists before running and instance are published.
            HandlerThread thread = new HandlerThread("translation-scan");
            thread.start();
            this.workerThread = thread;
            Looper looper = this.workerThread.getLooper();
            this.workerHandler = new Handler(looper);
            this.running = true;
            instance = this;
            this.scheduleUpdate();
            this.mainHandler.post(this.scanRunnable);
            // hideRunnable runs once, 30 s after start.
            this.mainHandler.postDelayed(this.hideRunnable, 30000L);
            return;
        }
        LifecycleLog.appendLog(this, "Перевод: не запущен - лицензия не действует");
        this.licenseDenied = true;
        this.stopSelf();
    }

    @Override
    public final void onDestroy() {
        if (!this.licenseDenied) {
            Object lock = LifecycleLog.LOCK;
            // currentPackage serves as the stop reason; when it is null, a generic reason is
            // logged.
            String reason = this.currentPackage;
            String message = ViewUtil.concatFive("Перевод: служба остановлена (",
                    reason == null ? "переключателем, голосом или системой" : reason,
                    "; включён владельцем: ",
                    getSharedPreferences("translation", 0).getBoolean("wanted", false) ? "да" : "нет", ")");
            LifecycleLog.appendLog(this, message);
        }
        this.running = false;
        // Clears instance only if it still points here, so a newer service is not unregistered.
        if (instance == this) {
            instance = null;
        }
        this.mainHandler.removeCallbacks(this.scanRunnable);
        this.mainHandler.removeCallbacks(this.hideRunnable);
        HandlerThread it = this.workerThread;
        if (it != null) {
            // quitSafely lets messages that are already due still run.
            it.quitSafely();
        }
        this.executor.shutdownNow();
        FrameLayout container = this.overlayContainer;
        if (container != null) {
            ViewManager viewManager = this.windowManager;
            if (viewManager != null) {
                try {
                    viewManager.removeView(container);
                } catch (Exception ex) {
                }
            }
        }
        super.onDestroy();
    }

    public final boolean hasTranslation(String string) {
        return this.lookupTranslation(string) != null || this.isTranslatable(string);
    }

    public final boolean isTranslatable(String string) {
        if (!this.translations.containsKey(string) && !this.featureTitles.containsKey(string) && !this.exactDictionary.containsKey(string)) {
            Set prefixes = this.iconsByKey.keySet();
            if (!prefixes.isEmpty()) {
                for (Object prefix : prefixes) {
                    if (StringUtil.matches(string, (String) prefix, false)) {
                        return true;
                    }
                }
            }
            List rules = this.ruleList;
            if (!rules.isEmpty()) {
                for (Object rule : rules) {
                    if (((PatternHolder) ((AppEntry) rule).first).matches(string)) {
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }

    public final void logTextEvent(TranslationHit translationHit) {
        String pkg = translationHit.pkg;
        HashSet tags = this.activeTags;
        // The dedup set is capped at 80 entries. Once full, nothing more is logged, even for new
        // keys.
        if (tags.size() < 80) {
            String text = translationHit.text;
            String viewId = translationHit.viewId;
            // Each pkg|viewId|text combination is logged once.
            if (tags.add(pkg + "|" + viewId + "|" + text)) {
                Rect candidates = translationHit.candidates;
                Object lock = LifecycleLog.LOCK;
                String shortPkg = StringUtils.removePrefix(pkg, "com.byd.");
                String shortText = StringUtils.truncate(40, text);
                String nodeBox = translationHit.box.toShortString();
                String bounds = candidates != null
                        ? "буквы=" + candidates.toShortString() + " строка=" + translationHit.lineHeight
                        : "рамок букв нет";
                String selected = !translationHit.checked && !translationHit.selected ? "" : " выбрана";
                String dialog = translationHit.inDialog ? " окно" : "";
                StringBuilder builder = Strings.builderOf("Перевод DiLink 3.0: ", shortPkg, " id=", viewId, " «");
                Strings.appendAll(builder, shortText, "» узел=", nodeBox, " ");
                LifecycleLog.appendLog(this, builder.append(bounds).append(selected).append(dialog).toString());
                return;
            }
        }
    }
}
