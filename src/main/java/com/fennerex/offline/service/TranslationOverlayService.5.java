package com.fennerex.offline.service;

import android.app.Service;
import android.graphics.Rect;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextPaint;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import unnamed.BgSample;
import unnamed.CharSequenceUtils;
import unnamed.Checks;
import unnamed.CollectionUtils;
import unnamed.ComparatorUtils;
import unnamed.EmptyMaps;
import unnamed.EmptySetHolder;
import unnamed.FilteredSequence;
import unnamed.ItemInfo;
import unnamed.ItemThemeFactory;
import unnamed.NavStyle;
import unnamed.IterableUtils;
import unnamed.KeySelector;
import unnamed.LayoutCacheEntry;
import unnamed.ItemLayoutInfo;
import unnamed.LayoutStyle;
import unnamed.LazyValue;
import unnamed.MapUtils;
import unnamed.OverlayTask;
import unnamed.OverlayWindowManager;
import unnamed.PatternHolder;
import unnamed.Placement;
import unnamed.SequenceUtils;
import unnamed.SetUtils;
import unnamed.StringMatcher;
import unnamed.StringTranslator;
import unnamed.SwitchedIterable;
import unnamed.TextFit;
import unnamed.ViewChecks;
import unnamed.WordTableLoader;

/**
 * Service that draws translated text over other apps' visible text items, reusing TextViews across
 * passes.
 */
public final class TranslationOverlayService extends Service {
    /**
     * Items from these packages are shown only when a dictionary translation exists.
     */
    public static final Set RESTRICTED_PACKAGES = SetUtils.setOf(new String[]{"com.huawei.hibaic.adshmiic", "com.huawei.maps.car.app"});
    public static final LinkedHashSet DICTIONARY_PACKAGES;
    public static final Set REFRESH_PACKAGES;
    public static final Set SYSTEMUI_VIEW_IDS;
    public static final int DAY_TEXT_COLOR;
    public static final int DAY_SECONDARY_COLOR;
    public static final int DAY_SELECTED_COLOR;
    public static final int DAY_ACCENT_COLOR;
    public static final int NIGHT_SELECTED_COLOR;
    public static final int NIGHT_HIGHLIGHT_COLOR;
    public static final int NIGHT_TEXT_COLOR;
    public static final int NIGHT_SECONDARY_COLOR;
    public boolean started;
    public int layoutVersion;
    public long lastLayoutChange;
    public boolean rescanPending;
    public boolean fadeScheduled;
    public WindowManager windowManager;
    public int layoutHash;
    public FrameLayout container;
    public volatile boolean running;
    public boolean attached;
    public HandlerThread workerThread;
    public Handler workerHandler;
    public long lastScanTime;
    public volatile int scanCount;
    public volatile long lastUpdateTime;
    public volatile int layoutChangeCount;
    public volatile long lastEventTime;
    public volatile int eventCount;
    public long lastTextTime;
    public long lastSampleTime;
    public String currentPackage;
    public int retryCount;
    public boolean busy;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final AtomicBoolean updatePending = new AtomicBoolean(false);
    public String lastSignature = "";
    public final LinkedHashMap viewsByText = new LinkedHashMap<>();
    public final HashMap textFitCache = new HashMap<>();
    public Map dictionary = EmptyMaps.EMPTY;
    public final Map extraTranslations;
    public final LazyValue lazyResources;
    public final PatternHolder textPattern;
    public final Map aliasMap;
    public final List rules;
    public final Set boldTexts;
    public final Set multiLineTexts;
    public final Set accentTexts;
    public final Set inlineTexts;
    public final Map textSizeOffsets;
    public final Map extraSpacing;
    public final LinkedHashMap backgroundSamples;
    public volatile List currentItems;
    public List layoutCacheEntries;
    public final HashMap pendingFades;
    public final LinkedHashMap widthOverrides;

    /**
     * Runs one overlay pass. It filters the items, builds a placement per item, fits and sizes the
     * plain-text ones, reconciles the TextViews kept per text, and requests background sampling
     * when needed. Throws if container was never set and a view must be added or removed.
     */
    public final void updateOverlays(List list) {
        Map colorMap = ViewChecks.colorMap;
        List items = list;
        boolean hasAlias = false;
        // The list is only copied when at least one package has an alias.
        for (ItemInfo item : (List<ItemInfo>) list) {
            if (colorMap.containsKey(item.pkg)) {
                hasAlias = true;
                break;
            }
        }
        if (hasAlias) {
            ArrayList aliased = new ArrayList<>(CollectionUtils.sizeOrDefault(list));
            items = aliased;
            for (ItemInfo item : (List<ItemInfo>) list) {
                String alias = (String) colorMap.get(item.pkg);
                if (alias != null) {
                    item = ItemInfo.copy(item, null, null, alias, 131007);
                }
                aliased.add(item);
            }
        }
        if (getResources().getDisplayMetrics().widthPixels >= 2000) {
            items = ViewChecks.adjustNodes(items);
        }
        int widthPixels = getResources().getDisplayMetrics().widthPixels;
        int heightPixels = getResources().getDisplayMetrics().heightPixels;
        // Masking uiMode with 0x30 and comparing with 32 tests for night mode (UI_MODE_NIGHT_YES).
        boolean nightMode = (getResources().getConfiguration().uiMode & 0x30) == 32;
        // Flag 1 is ANTI_ALIAS_FLAG.
        TextPaint paint = new TextPaint(1);
        LayoutStyle style = nightMode ? ItemThemeFactory.darkStyle : ItemThemeFactory.lightStyle;
        boolean wide = widthPixels >= 2000;
        // The adjusted item list is published before filtering, so readers of currentItems see
        // every item, not only the placed ones.
        currentItems = items;
        long uptimeMillis = SystemClock.uptimeMillis();
        Set selectedItems;
        // Selection is only computed on wide screens; elsewhere no item counts as selected.
        if (wide) {
            selectedItems = selectOverlayItems(items);
        } else {
            selectedItems = EmptySetHolder.EMPTY;
        }
        if (wide) {
            // A changed hash of the visible layout starts a new layout version
            SwitchedIterable source = new SwitchedIterable(0, items);
            FilteredSequence filtered = new FilteredSequence(source, new KeySelector(11), 0);
            FilteredSequence mapped = new FilteredSequence(filtered, new KeySelector(12), 1);
            int hashCode = SequenceUtils.join(new SwitchedIterable(4, mapped)).hashCode();
            // Bumping layoutVersion invalidates every background sample stamped with the old
            // version (see the version check further down), so a layout change forces resampling.
            if (hashCode != layoutHash) {
                layoutHash = hashCode;
                layoutChangeCount++;
                layoutVersion++;
                lastLayoutChange = SystemClock.uptimeMillis();
            }
        }
        ArrayList sampleEntries = new ArrayList<>();
        // The folder-name flag is only looked for on narrow screens, where it feeds the themed
        // text layout.
        boolean hasFolderName = false;
        if (!wide) {
            for (ItemInfo item : (List<ItemInfo>) items) {
                if (item.pkg.equals("com.android.launcher3") && item.idName.equals("folder_name")) {
                    hasFolderName = true;
                    break;
                }
            }
        }
        Rect excluded = OverlayWindowManager.excludedBounds;
        ArrayList visible = new ArrayList<>();
        for (Object element : items) {
            Rect bounds = ((ItemInfo) element).bounds;
            // Items partly on screen are kept. Items wholly off screen or touching the excluded
            // area are dropped.
            if (bounds.right > 0 && bounds.left < widthPixels && bounds.bottom > 0 && bounds.top < heightPixels
                    && (excluded == null || !Rect.intersects(excluded, bounds))) {
                visible.add(element);
            }
        }
        ArrayList placements = new ArrayList<>();
        boolean needsSampling = false;
        for (Object element : visible) {
            ItemInfo item = (ItemInfo) element;
            if (wide) {
                String idName = item.idName;
                String pkg = item.pkg;
                if (pkg.equals("com.byd.multipletheme") && idName.equals("tv_name")
                        || pkg.equals("com.byd.filemanager") && !idName.equals("tab_item")
                        && (idName.length() != 0 || !Checks.matches(item.text, "All Files") || item.bounds.top >= 340)) {
                    continue;
                }
            }
            if (!wide) {
                Rect bounds = item.bounds;
                String idName = item.idName;
                String pkg = item.pkg;
                if (pkg.equals("com.byd.filemanager")
                        && (idName.equals("file_name") || idName.equals("breadcrumb_file_name") && bounds.left > 260)
                        || pkg.equals("com.byd.auto_emanual") && bounds.height() > 200) {
                    continue;
                }
            }
            boolean isLauncher = item.pkg.equals("com.android.launcher3");
            // On wide screens launcher items are kept only when they are known titles or have a
            // launcher translation.
            if (isLauncher && wide) {
                boolean launcherKnown = ViewChecks.isLauncherTitle(item)
                        || item.pkg.equals("com.android.launcher3")
                        && StringTranslator.translate(item.text, "leopard:com.android.launcher3") != null;
                if (!launcherKnown) {
                    continue;
                }
            }
            boolean isSelected = selectedItems.contains(item);
            String localized;
            // Permission-controller items are shown only when the translator has an entry for
            // them.
            if (item.pkg.equals("com.android.permissioncontroller")) {
                localized = StringTranslator.translate(item.text, item.pkg);
                if (localized == null) {
                    continue;
                }
            } else if (wide) {
                localized = ViewChecks.getLocalizedText(item, isSelected);
            } else {
                localized = null;
            }
            boolean translatable;
            if (localized == null) {
                if (!isLauncher) {
                    String pkg = item.pkg;
                    if (!Checks.matches(pkg, "com.byd.mycar")) {
                        translatable = Checks.matches(pkg, "com.byd.drivemode")
                                ? hasTranslation(item.displayText()) : isTranslatable(item.displayText());
                    } else {
                        String text = item.text;
                        translatable = isTranslatable(text) || extraTranslations.containsKey(text)
                                || lookupTranslation(text) != null;
                    }
                } else {
                    translatable = false;
                }
            } else {
                translatable = true;
            }
            String dictionaryText;
            if (!isLauncher) {
                if (!wide && ItemThemeFactory.appPackages.contains(item.packageName())) {
                    dictionaryText = StringTranslator.translate(item.displayText(), item.packageName());
                } else if (!wide || !DICTIONARY_PACKAGES.contains(item.packageName())) {
                    dictionaryText = null;
                } else {
                    dictionaryText = StringTranslator.translate(item.displayText(), item.packageName());
                }
            } else {
                dictionaryText = null;
            }
            // Restricted packages are shown only when a dictionary translation exists.
            if (RESTRICTED_PACKAGES.contains(item.packageName()) && dictionaryText == null) {
                continue;
            }
            String translation;
            if (dictionaryText == null) {
                if (translatable) {
                    translation = null;
                } else {
                    translation = StringTranslator.translate(item.displayText(), item.packageName());
                }
            } else {
                translation = dictionaryText;
            }
            // An item is dropped when it is neither translatable nor has a fallback translation.
            if (!translatable && translation == null) {
                continue;
            }
            // Translation precedence is dictionary text, then localized text, then a
            // package-specific lookup, then the general translator.
            if (dictionaryText == null) {
                if (localized == null) {
                    if (translation == null) {
                        String pkg = item.packageName();
                        if (Checks.matches(pkg, "com.android.systemui")) {
                            translation = (String) systemUiTexts.get(item.displayText());
                            if (translation == null) {
                                translation = translate(item.displayText());
                            }
                        } else if (Checks.matches(pkg, "com.byd.drivemode")) {
                            String text = item.displayText();
                            translation = lookupTranslation(text);
                            if (translation == null) {
                                translation = translate(text);
                            }
                        } else {
                            translation = translate(item.displayText());
                        }
                    }
                } else {
                    translation = localized;
                }
            } else {
                translation = dictionaryText;
            }
            // Items whose translation equals the source are dropped, since an overlay would show
            // the same text. On wide screens a bare "OK" is dropped too.
            if (Checks.matches(translation, item.displayText())
                    || wide && Checks.matches(CharSequenceUtils.trim(item.displayText()).toString(), "OK")) {
                continue;
            }
            Placement placement;
            // On narrow screens app-package items get a themed layout. Selected items get one only
            // when their package is listed in selectionPackages. A null layout falls through to
            // the generic paths below.
            if (!wide && ItemThemeFactory.appPackages.contains(item.packageName())
                    && (!item.isSelected() || ItemThemeFactory.selectionPackages.contains(item.packageName()))) {
                logTextEvent(item);
                ItemLayoutInfo layoutItem = ItemThemeFactory.INSTANCE.createTextLayout(item, translation, paint, nightMode,
                        hasFolderName);
                if (layoutItem != null) {
                    placements.add(new Placement(item.displayText(), layoutItem.bounds(), false, false, layoutItem, false,
                            null, 96));
                    continue;
                }
            }
            // Wide-screen items matched here are drawn as styled layout items and may need a
            // sampled background.
            if (wide && (ViewChecks.ignored().contains(item.packageName()) || ViewChecks.isLauncherTitle(item)
                    || ViewChecks.isKnownText(item.displayText()) || ViewChecks.isVendorNode(item)
                    || Checks.matches(item.packageName(), "com.android.systemui")
                    && (SYSTEMUI_VIEW_IDS.contains(item.viewId()) || item.viewId().length() == 0 && localized != null))) {
                Integer widthOverride = (Integer) widthOverrides.get(widthKey(item));
                // A refresh package with no stored width override always asks for sampling.
                if (widthOverride == null && REFRESH_PACKAGES.contains(item.packageName())) {
                    needsSampling = true;
                }
                ItemLayoutInfo layoutItem = ItemThemeFactory.INSTANCE.buildTextLayout(item, translation, paint,
                        widthOverride != null ? widthOverride.intValue() : item.visibleBounds().right + 14, isSelected,
                        nextSiblingLeft(item, items));
                if (layoutItem == null) {
                    continue;
                }
                ItemLayoutInfo focused = ItemThemeFactory.expandRectForFocus(layoutItem, item);
                String key = sampleKey(focused, item);
                BgSample sample = (BgSample) backgroundSamples.get(key);
                // Only layouts with a non-zero sampleMode are recorded for sampling and checked
                // for freshness.
                if (focused.sampleMode != 0) {
                    long timeout = sampleTimeout(item.packageName());
                    sampleEntries.add(new LayoutCacheEntry(key, focused, timeout));
                    // Resample when the sample is missing, stale or taken while the layout was still fading
                    if (sample != null && sample.layoutVersion() == layoutVersion
                            && uptimeMillis - sample.sampleTime() <= timeout) {
                        // The sample is still used but is refreshed if it was taken within 700 ms
                        // of the last layout change. For a change at time t, a fade stamped t+500
                        // triggers a resample and one stamped t+800 does not.
                        if (sample.fadeVersion == layoutVersion && sample.fadeTime - lastLayoutChange < 700L) {
                            needsSampling = true;
                        }
                    } else {
                        needsSampling = true;
                    }
                }
                Boolean toggle = ViewChecks.resolveToggleState(item);
                boolean followsToggle = isSelected || Checks.matches(item.viewId(), "personal_multiple_lights_item")
                        || Checks.matches(item.viewId(), "item_title_tv")
                        || StringMatcher.startsWith(item.viewId(), "btnSound_") || toggle != null;
                boolean checked;
                if (toggle != null) {
                    checked = toggle;
                } else {
                    checked = item.isChecked();
                }
                BgSample usable;
                if (sample != null) {
                    // When the item follows a toggle, a sample taken in the other checked state is
                    // discarded. If the two sampled colours differ in brightness by more than 40,
                    // a checked item takes the brighter one and an unchecked item the darker one.
                    // For example, primary 200 and secondary 100 with checked true gives the
                    // primary colour for both fill and stroke.
                    if (followsToggle) {
                        if (sample.checked != checked) {
                            usable = null;
                        } else if (Math.abs(brightness(sample.primaryColor) - brightness(sample.secondaryColor)) > 40) {
                            int color = checked == (brightness(sample.primaryColor) > brightness(sample.secondaryColor))
                                    ? sample.primaryColor : sample.secondaryColor;
                            usable = BgSample.copy(sample, color, color, 0L, 0, 60);
                        } else {
                            usable = sample;
                        }
                    } else {
                        usable = sample;
                    }
                } else {
                    usable = null;
                }
                ItemLayoutInfo styled;
                if (usable != null) {
                    int textColor;
                    if (usable.checked && focused.lightBgTextColor != 0) {
                        textColor = focused.lightBgTextColor;
                    } else if (usable.isHighlighted()) {
                        textColor = focused.highlightTextColor;
                        if (textColor == 0) {
                            textColor = focused.textColor;
                        }
                    } else {
                        textColor = focused.textColor;
                    }
                    styled = focused.withColors(usable.primaryColor, usable.secondaryColor, textColor);
                } else {
                    int background = focused.backgroundColor;
                    int stroke = focused.strokeColor;
                    int textColor;
                    // Without a usable sample, a background brighter than 140 switches to the
                    // light-background text colour when one is set.
                    if (brightness(background) > 140 && focused.lightBgTextColor != 0) {
                        textColor = focused.lightBgTextColor;
                    } else {
                        textColor = focused.textColor;
                    }
                    styled = focused.withColors(background, stroke, textColor);
                }
                placements.add(new Placement(item.displayText(), styled.bounds(), item.isSelected(), false, styled,
                        focused.sampleMode != 0 && sample == null, null, 64));
                continue;
            }
            // The item counts as filling its parent when it is selected and at least 95 % as wide
            // as the parent. For a 400 px parent that means 380 px or more.
            boolean fillsParent = item.isSelected() && item.parentWidth > 0
                    && item.visibleBounds().width() >= item.parentWidth * 0.95F;
            if (!Checks.matches(item.packageName(), "com.android.systemui")) {
                if (Checks.matches(item.packageName(), "com.byd.negativescreen")) {
                    // A neighbour is another item of the same package that starts more than 4 px
                    // to the right and shares more than half of this item's height vertically. For
                    // a 40 px item, the overlap must exceed 20 px.
                    ArrayList neighbors = new ArrayList<>();
                    for (Object other : items) {
                        ItemInfo otherItem = (ItemInfo) other;
                        if (otherItem != item && Checks.matches(otherItem.packageName(), item.packageName())
                                && otherItem.visibleBounds().left > item.visibleBounds().left + 4
                                && Math.min(otherItem.visibleBounds().bottom, item.visibleBounds().bottom)
                                - Math.max(otherItem.visibleBounds().top, item.visibleBounds().top)
                                > item.visibleBounds().height() / 2) {
                            neighbors.add(other);
                        }
                    }
                    // Nearest left edge of a neighbour on the same row limits the overlay width
                    Iterator neighborIterator = neighbors.iterator();
                    Integer nearestLeft;
                    if (!neighborIterator.hasNext()) {
                        nearestLeft = null;
                    } else {
                        nearestLeft = ((ItemInfo) neighborIterator.next()).visibleBounds().left;
                        while (neighborIterator.hasNext()) {
                            Integer left = ((ItemInfo) neighborIterator.next()).visibleBounds().left;
                            if (nearestLeft.compareTo(left) > 0) {
                                nearestLeft = left;
                            }
                        }
                    }
                    // With no neighbour the width is unlimited.
                    int limit = nearestLeft != null ? nearestLeft.intValue() : Integer.MAX_VALUE;
                    ItemLayoutInfo layoutItem = ItemThemeFactory.INSTANCE.createItem(item, translation, style, paint,
                            widthPixels, limit);
                    if (layoutItem == null) {
                        continue;
                    }
                    placement = new Placement(item.displayText(), layoutItem.bounds(), false, false, layoutItem, false,
                            null, 96);
                } else if (!Checks.matches(item.packageName(), "com.byd.carsettings")
                        && !Checks.matches(item.packageName(), "com.byd.mycar") || fillsParent
                        || CharSequenceUtils.contains(translation, '\n') || translation.length() > 60
                        || boldTexts.contains(item.displayText()) || multiLineTexts.contains(item.displayText())
                        || inlineTexts.contains(item.displayText())) {
                    Rect rect = item.visibleBounds();
                    if (item.isSelected() && inlineTexts.contains(item.displayText())) {
                        // The label is shifted up to 60 px left, but no further than 20 px inside
                        // the parent's left edge (parentRight - parentWidth).
                        int left = Math.max(rect.left - 60, item.parentRight - item.parentWidth + 20);
                        int color = nightMode ? NIGHT_SELECTED_COLOR : DAY_SELECTED_COLOR;
                        ItemLayoutInfo label = new ItemLayoutInfo(NavStyle.LABEL,
                                new Rect(left, rect.top, rect.right, rect.bottom), translation,
                                17.0F, 1, 8388629, false, style.getPrimaryColor(), color, color, rect.height(),
                                false, 0, 0, 0, 0, false, 0, 0.0F, false, 1044480);
                        placement = new Placement(item.displayText(), label.bounds(), true, false, label, false, null, 96);
                    } else {
                        boolean fills = item.isSelected() && item.parentWidth > 0
                                && rect.width() >= item.parentWidth * 0.95F;
                        // A selected item that does not fill its parent is widened to max(w,
                        // min(2w, 420)), but never past maxRight - 4 and never narrower than
                        // before. For example, left 100 and width 150 target right 400; with a
                        // maxRight of 380 the right edge becomes 376.
                        if (item.isSelected() && !fills && !multiLineTexts.contains(item.displayText())) {
                            int maxRight = Math.min(item.maxRight(), item.parentRight - 20);
                            int left = rect.left;
                            int right = Math.max(rect.width(), Math.min(rect.width() * 2, 420)) + left;
                            rect = new Rect(rect.left, rect.top, Math.max(rect.right, Math.min(right, maxRight - 4)),
                                    rect.bottom);
                        }
                        placement = new Placement(item.displayText(), rect, item.isSelected(), fills, null, false,
                                translation, 32);
                    }
                } else {
                    LayoutStyle itemStyle;
                    if (item.isSelected()) {
                        itemStyle = ItemThemeFactory.copyWithColor(style,
                                nightMode ? NIGHT_SELECTED_COLOR : DAY_SELECTED_COLOR);
                    } else {
                        itemStyle = style;
                    }
                    ItemLayoutInfo layoutItem = ItemThemeFactory.INSTANCE.createItem(item, translation, itemStyle, paint,
                            widthPixels, Integer.MAX_VALUE);
                    if (layoutItem == null) {
                        continue;
                    }
                    placement = new Placement(item.displayText(), layoutItem.bounds(), false, false, layoutItem, false,
                            null, 96);
                }
            } else {
                ItemLayoutInfo layoutItem = ItemThemeFactory.INSTANCE.createItem(item, translation, style, paint,
                        widthPixels, Integer.MAX_VALUE);
                if (layoutItem == null) {
                    continue;
                }
                placement = new Placement(item.displayText(), layoutItem.bounds(), false, false, layoutItem, false,
                        null, 96);
            }
            placements.add(placement);
        }
        ArrayList textPlacements = new ArrayList<>();
        for (Object element : placements) {
            if (((Placement) element).layoutItem == null) {
                textPlacements.add(element);
            }
        }
        ArrayList layoutItems = new ArrayList<>();
        for (Object element : placements) {
            ItemLayoutInfo layoutItem = ((Placement) element).layoutItem;
            if (layoutItem != null) {
                layoutItems.add(layoutItem);
            }
        }
        ItemThemeFactory.adjustLayouts(layoutItems);
        // Plain-text placements are grouped by height. Each text is then fitted against the widest
        // box of its height, not only its own.
        LinkedHashMap placementsByHeight = new LinkedHashMap<>();
        for (Object element : textPlacements) {
            Integer height = ((Placement) element).bounds.height();
            Object group = placementsByHeight.get(height);
            if (group == null) {
                group = new ArrayList<>();
                placementsByHeight.put(height, group);
            }
            ((List) group).add(element);
        }
        Map maxWidthByHeight = new LinkedHashMap<>(MapUtils.mapCapacity(placementsByHeight.size()));
        for (Map.Entry entry : (Set<Map.Entry>) placementsByHeight.entrySet()) {
            Object key = entry.getKey();
            Iterable value = (List) entry.getValue();
            ArrayList widths = new ArrayList<>(CollectionUtils.sizeOrDefault(value));
            for (Placement placement : (Iterable<Placement>) value) {
                widths.add(Integer.valueOf(placement.bounds.width()));
            }
            maxWidthByHeight.put(key, (Integer) IterableUtils.max(widths));
        }
        // The cache is dropped whole once it passes 600 entries, which bounds memory without
        // tracking use.
        if (this.textFitCache.size() > 600) {
            this.textFitCache.clear();
        }
        List sorted = IterableUtils.sortedWith(placements, ComparatorUtils.compareBy(new KeySelector(13), new KeySelector(14)));
        for (Placement placement : (List<Placement>) sorted) {
            if (placement.layoutItem == null) {
                Rect bounds = placement.bounds;
                int maxWidth = ((Number) MapUtils.getValue(maxWidthByHeight, bounds.height())).intValue();
                String text = placement.translation();
                if (text == null) {
                    text = translate(placement.text);
                }
                // The key covers the source text, the translation, the box size and the group's
                // maximum width, so a change in any of them misses the cache.
                String cacheKey = placement.text + "|" + text + "|" + bounds.width() + "x" + bounds.height() + "|" + maxWidth;
                HashMap cache = this.textFitCache;
                Object fit = cache.get(cacheKey);
                if (fit == null) {
                    fit = fitText(placement.text, bounds, maxWidth, text, paint);
                    cache.put(cacheKey, fit);
                }
                // A cached fit may be shared by several placements with the same key, so it is
                // copied with this placement's bounds and selection state.
                placement.setTextFit(TextFit.copy((TextFit) fit, bounds, placement.selected(), placement.fullWidth()));
            }
        }
        ArrayList blocks = new ArrayList<>(CollectionUtils.sizeOrDefault(sorted));
        for (Placement placement : (List<Placement>) sorted) {
            blocks.add(WordTableLoader.pairOf(placement.text, placement.bounds));
        }
        updateBlocks(blocks);
        ArrayList fits = new ArrayList<>();
        for (Object element : textPlacements) {
            TextFit fit = ((Placement) element).textFit;
            if (fit != null) {
                fits.add(fit);
            }
        }
        ArrayList unselectedFits = new ArrayList<>();
        for (Object element : fits) {
            if (!((TextFit) element).selected) {
                unselectedFits.add(element);
            }
        }
        LinkedHashMap fitsByHeight = new LinkedHashMap<>();
        for (Object element : unselectedFits) {
            Integer height = ((TextFit) element).bounds.height();
            Object group = fitsByHeight.get(height);
            if (group == null) {
                group = new ArrayList<>();
                fitsByHeight.put(height, group);
            }
            ((List) group).add(element);
        }
        // Texts of the same height share the smallest fitted size
        Map minSizeByHeight = new LinkedHashMap<>(MapUtils.mapCapacity(fitsByHeight.size()));
        for (Map.Entry entry : (Set<Map.Entry>) fitsByHeight.entrySet()) {
            Object key = entry.getKey();
            Iterator fitIterator = ((List) entry.getValue()).iterator();
            // Each group is created on its first add, so it has at least one fit and this branch
            // never throws.
            if (!fitIterator.hasNext()) {
                throw new NoSuchElementException();
            }
            float minSize = ((TextFit) fitIterator.next()).textSize;
            while (fitIterator.hasNext()) {
                minSize = Math.min(minSize, ((TextFit) fitIterator.next()).textSize);
            }
            minSizeByHeight.put(key, minSize);
        }
        int textColor;
        if (nightMode) {
            textColor = NIGHT_TEXT_COLOR;
        } else {
            textColor = DAY_TEXT_COLOR;
        }
        int secondaryColor = nightMode ? NIGHT_SECONDARY_COLOR : DAY_SECONDARY_COLOR;
        LinkedHashMap placementsByText = new LinkedHashMap<>();
        for (Object element : sorted) {
            String text = ((Placement) element).text;
            Object group = placementsByText.get(text);
            if (group == null) {
                group = new ArrayList<>();
                placementsByText.put(text, group);
            }
            ((List) group).add(element);
        }
        // Views are reused per text by position in the group. The n-th placement of a text always
        // gets the n-th view kept for that text, and missing views are created.
        for (Map.Entry entry : (Set<Map.Entry>) placementsByText.entrySet()) {
            String key = (String) entry.getKey();
            List group = (List) entry.getValue();
            LinkedHashMap views = this.viewsByText;
            Object existing = views.get(key);
            if (existing == null) {
                existing = new ArrayList<>();
                views.put(key, existing);
            }
            List textViews = (List) existing;
            int index = 0;
            for (Object element : group) {
                Placement placement = (Placement) element;
                TextView view;
                if (index < textViews.size()) {
                    view = (TextView) textViews.get(index);
                } else {
                    view = createTextView();
                    textViews.add(view);
                }
                ItemLayoutInfo layoutItem = placement.layoutItem;
                if (layoutItem != null) {
                    applyLayoutItem(view, layoutItem);
                } else {
                    view.setTag(null);
                    TextFit fit = placement.textFit;
                    // Selected and full-width fits keep their own size. Every other fit uses the
                    // smallest size found among unselected fits of the same height, so rows of
                    // equal height render at one size.
                    float size = !fit.selected && !fit.fullWidth
                            ? ((Number) MapUtils.getValue(minSizeByHeight, Integer.valueOf(fit.bounds.height()))).floatValue()
                            : fit.textSize;
                    Float offset = (Float) textSizeOffsets.get(fit.key());
                    float textSize = Checks.normalizeSize(size + (offset != null ? offset.floatValue() : 0.0F));
                    Integer extra = (Integer) extraSpacing.get(fit.key());
                    // Spacing scales with text size. At 20 px with an extra value of 2, the
                    // spacing is 0.55 × 20 × 2 = 22; with no entry it is 0.
                    float spacing = 0.55F * textSize * (extra != null ? extra.intValue() : 0);
                    int color;
                    if (multiLineTexts.contains(fit.key())) {
                        if (nightMode) {
                            color = NIGHT_HIGHLIGHT_COLOR;
                        } else if (accentTexts.contains(fit.key())) {
                            color = DAY_ACCENT_COLOR;
                        } else {
                            color = textColor;
                        }
                    } else if (fit.isHighlighted()) {
                        color = nightMode ? NIGHT_SELECTED_COLOR : DAY_SELECTED_COLOR;
                    } else {
                        color = textColor;
                    }
                    applyTextStyle(view, fit.bounds, fit.text(), fit.selected, fit.fullWidth, textSize, spacing, paint,
                            color, secondaryColor, boldTexts.contains(fit.key()), fit.maxLines(),
                            multiLineTexts.contains(fit.key()), accentTexts.contains(fit.key()), fit.centered());
                }
                // A new view is added fully transparent and then either faded in over 80 ms or
                // parked in pendingFades with the pass time as its start.
                if (view.getParent() == null) {
                    view.setAlpha(0.0F);
                    ViewGroup root = this.container;
                    if (root == null) {
                        Checks.throwUninitialized("container");
                        throw null;
                    }
                    root.addView(view);
                    if (placement.deferFadeIn) {
                        pendingFades.put(view, uptimeMillis);
                    } else {
                        view.animate().alpha(1.0F).setDuration(80L).start();
                    }
                } else {
                    Number fadeStart = (Long) pendingFades.get(view);
                    if (fadeStart != null) {
                        long start = fadeStart.longValue();
                        // A held view fades in once its placement no longer defers, or after 350
                        // ms, so a sample that never arrives cannot keep it invisible.
                        if (!placement.deferFadeIn || uptimeMillis - start >= 350L) {
                            pendingFades.remove(view);
                            view.animate().alpha(1.0F).setDuration(80L).start();
                        }
                    }
                }
                index++;
            }
            // Surplus views for this text are removed from the end. Cancelling the animation and
            // the pendingFades entry keeps the delayed fade task from touching a view that is no
            // longer attached.
            while (textViews.size() > group.size()) {
                View view = (TextView) textViews.remove(textViews.size() - 1);
                view.animate().cancel();
                pendingFades.remove(view);
                ViewGroup root = this.container;
                if (root == null) {
                    Checks.throwUninitialized("container");
                    throw null;
                }
                root.removeView(view);
            }
        }
        // Texts that produced no placement this pass lose all their views.
        for (String key : (Set<String>) SetUtils.minus(this.viewsByText.keySet(), placementsByText.keySet())) {
            Iterable staleViews = (List) this.viewsByText.remove(key);
            if (staleViews != null) {
                Iterator viewIterator = staleViews.iterator();
                while (viewIterator.hasNext()) {
                    View view = (TextView) viewIterator.next();
                    view.animate().cancel();
                    pendingFades.remove(view);
                    ViewGroup root = this.container;
                    if (root == null) {
                        Checks.throwUninitialized("container");
                        throw null;
                    }
                    root.removeView(view);
                }
            }
        }
        // fadeScheduled keeps at most one delayed fade task per pending batch, so repeated passes
        // do not stack tasks.
        if (!pendingFades.isEmpty() && !fadeScheduled) {
            fadeScheduled = true;
            this.mainHandler.postDelayed(new OverlayTask(this, 5), 350L);
        }
        // The sampling entries are replaced, not merged, on every pass.
        layoutCacheEntries = sampleEntries;
        // Sampling is not requested while busy unless a rescan is pending.
        if (needsSampling && (!busy || rescanPending)) {
            requestBackgroundSampling();
        }
    }

    /**
     * Posts one update to the worker thread. It does nothing before the worker exists or when the
     * service is not running, and compareAndSet keeps at most one update pending.
     */
    public final void scheduleUpdate() {
        Handler handler = this.workerHandler;
        if (handler != null && running && updatePending.compareAndSet(false, true)) {
            // Keep at least 40 ms between updates
            long delay = 40L - (SystemClock.uptimeMillis() - lastUpdateTime);
            // If the last update ran 15 ms ago the delay is 25 ms; if it ran 60 ms ago the delay
            // would be -20 and is clamped to 0.
            long clampedDelay = delay < 0L ? 0L : delay;
            handler.postDelayed(new OverlayTask(this, 2), clampedDelay);
        }
    }
}
