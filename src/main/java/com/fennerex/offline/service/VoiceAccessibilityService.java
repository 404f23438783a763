/*
 * An accessibility service that reads the view trees of other apps' windows, mostly limited to a
 * few allowed or system packages, and acts on them. A static instance is set when the service
 * connects and cleared when it is destroyed, so other components can reach it. collectVisibleTexts
 * hands each application window to collectEventNodes, which calls collectMatchingNodes; that
 * recursive walk turns predicate-matching text nodes into TranslationHit items, with layout
 * geometry kept in two time-limited caches. Other paths snapshot views by id across displays,
 * check the number in a dialer field and press its dial button, click system UI buttons, and build
 * text dumps for debugging. onAccessibilityEvent counts events, shows translated system
 * announcements, redirects the stock map to a chosen map app and asks TranslationOverlayService to
 * refresh.
 */
package com.fennerex.offline.service;

import android.accessibilityservice.AccessibilityService;
import android.accessibilityservice.AccessibilityServiceInfo;
import android.app.Notification;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.os.SystemClock;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityWindowInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

import unnamed.ViewSnapshot;
import unnamed.SharedHelpers;
import unnamed.BoundsCacheEntry;
import unnamed.DispatchRunnable2;
import unnamed.AppEntry;
import unnamed.MergeFunction;
import kotlin.Unit;
import unnamed.TextCacheEntry;
import unnamed.OverlayTask;
import unnamed.TranslationHit;
import unnamed.ValueFormatter;
import unnamed.ScreenshotCallback;
import unnamed.Downloader;
import unnamed.ViewUtil;
import unnamed.Checks;
import unnamed.Format;
import unnamed.StringTranslator;
import unnamed.SortComparator;
import unnamed.NavPreferences;
import unnamed.TextLocalizer;
import unnamed.ValueFormatter2;
import unnamed.NodeQueue;
import unnamed.StringUtils;
import unnamed.CollectionUtils;
import unnamed.AdbPermissions;
import unnamed.ArrayUtils;
import unnamed.SetOperations;
import unnamed.ConcurrentCache;
import unnamed.NavEngine;
import unnamed.Invokable;
import unnamed.ArrayListBuilder;
import unnamed.ItemThemeFactory;
import unnamed.OverlayToast;
import unnamed.PatternHolder;
import unnamed.Failure;
import unnamed.Result;
import unnamed.DiagnosticsReport;
import unnamed.Predicate;
import unnamed.LifecycleLog;
import unnamed.PressStatus;

public final class VoiceAccessibilityService extends AccessibilityService {
   /**
    * Uptime of the last accepted system UI event. It is static, so the 250 ms throttle in
    * onAccessibilityEvent holds across service instances.
    */
   public static long lastSystemUiEventMs;
   /**
    * Set in onServiceConnected and cleared in onDestroy only while it still points at the instance
    * being destroyed.
    */
   public static VoiceAccessibilityService instance;
   /**
    * Uptime of the last map launch by openMapApp. Starting at 0 lets the first launch through the
    * 5000 ms gap check.
    */
   public long lastLaunchTime;
   /**
    * The three volatile fields publish counts from the last collectVisibleTexts run so other
    * threads can read them once the scan ends.
    */
   public volatile int lastNodeCount;
   public volatile int lastResultCount;
   public volatile long lastScanMillis;
   /**
    * Reset at the start of collectVisibleTexts and added to by collectMatchingNodes. scanNanos
    * counts only the time spent on matching nodes.
    */
   public int nodesVisited;
   public long scanNanos;
   /**
    * Bound to the main looper, so the delayed runnable posted from onAccessibilityEvent runs on
    * the UI thread.
    */
   public final Handler handler = new Handler(Looper.getMainLooper());
   /**
    * Geometry entries keyed by package, short id, text and full bounds. They expire after
    * cacheTtlMs, and the map is emptied as a whole once it holds 600 entries.
    */
   public final HashMap<String, BoundsCacheEntry> textBoundsCache = new HashMap<>();
   public final long cacheTtlMs = 3000L;
   /**
    * Refreshed text and bounds keyed by package, full id, text and top-left corner. Entries are
    * reused for under cacheMaxAgeMs, and the map is emptied once it holds 800 entries.
    */
   public final HashMap<String, TextCacheEntry> layoutCache = new HashMap<>();
   public final long cacheMaxAgeMs = 400L;
    /**
     * Packages whose window roots getAllowedWindowRoots keeps. A root with a null package name is
     * looked up as null.
     */
    public static final Set allowedPackages = SetOperations.setOf(new String[]{"com.byd.bluetoothcall", "com.android.systemui", "com.android.incallui", "com.android.dialer"});
    /**
     * Unanchored and case-insensitive, so the pattern matches any id that contains one of these
     * fragments; each `_?` makes the underscore optional.
     */
    public static final PatternHolder hangUpIdPattern = new PatternHolder("(?i)(hang_?up|hangup|end_?call|call_?end|reject_?call|refuse|guaduan|hand_?up)");
    /**
     * Anchored with ^ and $, so the whole label must be one of the listed words, case-insensitive.
     */
    public static final PatternHolder hangUpTextPattern = new PatternHolder("(?i)^(hang ?up|end call|挂断|拒接|отбой|завершить( звонок| вызов)?|сбросить|отклонить)$");
    /**
     * Both id lists are filled in the static initializer and searched in list order, so the
     * earlier id wins when both exist.
     */
    public static final List<String> numberFieldIds;
    public static final List<String> dialButtonIds;

   /**
    * Accepts a root at most once per window id, and records the id only when the package passes.
    * In collectViewMap a window first seen through getWindowsOnAllDisplays keeps its real display
    * id, and the later display-0 passes skip it.
    */
   public static final void addNodeIfPackageAllowed(HashSet visitedWindows, Set allowedPackages, ArrayList out, AccessibilityNodeInfo root, int windowId, int displayId) {
      if (root != null && !visitedWindows.contains(windowId)) {
         CharSequence packageName = root.getPackageName();
         if (CollectionUtils.contains(allowedPackages, packageName != null ? packageName.toString() : null)) {
            visitedWindows.add(windowId);
            out.add(new AppEntry(root, displayId));
         }

      }
   }

   /**
    * Depth-first pre-order walk that keeps the first visible node for each short id accepted by
    * filter. Later duplicates are ignored, and null text or description is stored as "".
    */
   public static final void collectViewsById(HashMap result, int limit, Invokable filter, AccessibilityNodeInfo node, int depth, int displayId) {
      // Depth past 40 and a full result both end the walk. The size check runs on entry, so once
      // limit is reached each remaining child call returns at once.
      if (depth <= 40) {
         if (result.size() >= limit) {
            return;
         }

         String resId = node.getViewIdResourceName();
         if (resId != null) {
            // The part of the resource name after ":id/" is used as the key, with the whole name
            // passed as the fallback.
            String shortId = StringUtils.substringAfter(resId, ":id/", resId);
            if (shortId != null && ((Boolean)filter.invoke(shortId)).booleanValue() && !result.containsKey(shortId) && node.isVisibleToUser()) {
               Rect rect = new Rect();
               node.getBoundsInScreen(rect);
               CharSequence chars = node.getText();
               String text = chars != null ? chars.toString() : null;
               if (text == null) {
                  text = "";
               }

               chars = node.getContentDescription();
               String desc = chars != null ? chars.toString() : null;
               if (desc == null) {
                  desc = "";
               }

               result.put(shortId, new ViewSnapshot(text, desc, rect, displayId));
            }
         }

         int i = 0;

         for(int childCount = node.getChildCount(); i < childCount; ++i) {
            AccessibilityNodeInfo child = node.getChild(i);
            if (child != null) {
               collectViewsById(result, limit, filter, child, depth + 1, displayId);
            }
         }

      }
   }

   /**
    * Writes one line per node that has text or a description. Fields are joined by " | " and
    * newlines become '⏎', e.g. "OK |  | btn_ok | Button | 10,20,110,80".
    */
   public static final void appendNodeTree(StringBuilder out, AccessibilityNodeInfo node, int depth) {
      // The size cap is checked before each node rather than per character, so the buffer can end
      // a little past 400000 characters.
      if (out.length() <= 400000) {
         CharSequence chars = node.getText();
         String text;
         if (chars != null) {
            text = chars.toString();
         } else {
            text = null;
         }

         if (text == null) {
            text = "";
         }

         chars = node.getContentDescription();
         String cd;
         if (chars != null) {
            cd = chars.toString();
         } else {
            cd = null;
         }

         if (cd == null) {
            cd = "";
         }

         if (text.length() > 0 || cd.length() > 0) {
            // Refreshes before reading bounds so the printed rectangle reflects the current
            // layout, not the cached node.
            node.refresh();
            Rect r = new Rect();
            node.getBoundsInScreen(r);
            out.append(text.replace('\n', '⏎'));
            out.append(" | ");
            out.append(cd.replace('\n', '⏎'));
            out.append(" | ");
            String idRes = node.getViewIdResourceName();
            out.append(idRes != null ? StringUtils.substringAfter(idRes, ":id/", idRes) : "");
            out.append(" | ");
            String cls = "";
            chars = node.getClassName();
            if (chars != null) {
               cls = StringUtils.substringAfterLast(chars.toString(), '.');
            }

            out.append(cls);
            out.append(" | ");
            out.append(r.left + "," + r.top + "," + r.right + "," + r.bottom);
            out.append('\n');
         }

         int i = 0;

         for(int childCount = node.getChildCount(); i < childCount; ++i) {
            AccessibilityNodeInfo child = node.getChild(i);
            if (child != null) {
               appendNodeTree(out, child, depth + 1);
            }
         }

      }
   }

   /**
    * Scans only nodes whose package DiagnosticsReport.isSystemPackage accepts, and tags the
    * results with the geometry of their window.
    */
   public static final void collectEventNodes(int displayWidthPx, VoiceAccessibilityService service, Predicate match, ArrayList out, AccessibilityNodeInfo node) {
      CharSequence packageName = node.getPackageName();
      if (!DiagnosticsReport.isSystemPackage(packageName != null ? packageName.toString() : null)) {
         return;
      }

      Rect windowRect = new Rect();
      AccessibilityWindowInfo win = node.getWindow();
      if (win != null) {
         win.getBoundsInScreen(windowRect);
      }

      // A window narrower than most of the screen is treated as an overlay.
      boolean isOverlay = !windowRect.isEmpty() && (float)windowRect.width() < (float)displayWidthPx * 0.85F;
      // With no window, windowRect stays empty, so isOverlay is false and width and right are
      // passed as 0. For example, a 1500 px window on a 1920 px display is below 1632 and so
      // counts as an overlay.
      int winWidth = windowRect.width();
      int winRight = windowRect.right;
      CharSequence pkgChars = node.getPackageName();
      String pkg = pkgChars != null ? pkgChars.toString() : null;
      service.collectMatchingNodes(node, match, isOverlay, winWidth, winRight, pkg == null ? "" : pkg, out);
   }

   /**
    * Only the node itself and its true ancestors are checked, so a clickable sibling or cousin is
    * never returned. The nearest clickable ancestor wins.
    */
   public static AccessibilityNodeInfo findClickableAncestor(AccessibilityNodeInfo node) {
      if (node.isClickable()) return node;
      AccessibilityNodeInfo parent = node.getParent();
      while (parent != null) {
         if (parent.isClickable()) return parent;
         parent = parent.getParent();
      }
      return null;
   }

   /** Returns the on-screen bounds of the first characters of the text and the line height, or null. */
   public static AppEntry extractCharacterBounds(AccessibilityNodeInfo node, String text) {
      // Character boxes are asked for only when the node lists the character-location extra among
      // its available extras.
      List<String> extras = node.getAvailableExtraData();
      if (extras == null
            || !extras.contains("android.view.accessibility.extra.DATA_TEXT_CHARACTER_LOCATION_KEY")) {
         return null;
      }
      Bundle args = new Bundle();
      args.putInt("android.view.accessibility.extra.DATA_TEXT_CHARACTER_LOCATION_ARG_START_INDEX", 0);
      // At most the first 160 characters are measured, so for longer text the result covers only
      // its start.
      args.putInt("android.view.accessibility.extra.DATA_TEXT_CHARACTER_LOCATION_ARG_LENGTH", Math.min(text.length(), 160));
      boolean refreshed = node.refreshWithExtraData("android.view.accessibility.extra.DATA_TEXT_CHARACTER_LOCATION_KEY", args);
      if (!refreshed) return null;
      Bundle out = node.getExtras();
      if (out == null) return null;
      Parcelable[] arr = out.getParcelableArray("android.view.accessibility.extra.DATA_TEXT_CHARACTER_LOCATION_KEY");
      if (arr == null) return null;
      int minLeft = Integer.MAX_VALUE;
      int minTop = Integer.MAX_VALUE;
      int maxRight = Integer.MIN_VALUE;
      int maxBottom = Integer.MIN_VALUE;
      int lineHeight = 0;
      for (Parcelable p : arr) {
         RectF r = (p instanceof RectF) ? (RectF) p : null;
         // Skips anything that is not a RectF, and boxes with zero or negative width or height,
         // such as spaces the view does not lay out.
         if (r != null && !(r.width() <= 0.0f) && !(r.height() <= 0.0f)) {
            minLeft = Math.min(minLeft, (int) r.left);
            minTop = Math.min(minTop, (int) r.top);
            // Left and top are truncated while right and bottom are rounded up, so fractional
            // boxes stay inside the integer rectangle.
            maxRight = Math.max(maxRight, (int) (float) Math.ceil(r.right));
            maxBottom = Math.max(maxBottom, (int) (float) Math.ceil(r.bottom));
            // The line height comes from the first valid box only, rounded; a box 31.6 px tall
            // gives 32.
            if (lineHeight == 0) lineHeight = (int) (float) Math.rint(r.height());
         }
      }
      // If no box was valid, the minimums stay at MAX_VALUE and the maximums at MIN_VALUE, so this
      // check returns null.
      if (minLeft >= maxRight || minTop >= maxBottom || lineHeight <= 0) return null;
      Rect textRect = new Rect(minLeft, minTop, maxRight, maxBottom);
      return new AppEntry(textRect, Integer.valueOf(lineHeight));
   }

   /**
    * Collects the root of every window and then keeps only those from allowedPackages; windows
    * without a root are dropped in the first pass.
    */
   public final ArrayList<AccessibilityNodeInfo> getAllowedWindowRoots() {
      List<AccessibilityWindowInfo> windows = this.getWindows();
      ArrayList<AccessibilityNodeInfo> roots = new ArrayList<>();

      for (AccessibilityWindowInfo win : windows) {
         AccessibilityNodeInfo root = win.getRoot();
         if (root != null) {
            roots.add(root);
         }
      }

      ArrayList<AccessibilityNodeInfo> allowed = new ArrayList<>();
      int i = 0;

      for(int size = roots.size(); i < size; ++i) {
         AccessibilityNodeInfo root = roots.get(i);
         CharSequence pkgName = root.getPackageName();
         if (CollectionUtils.contains(allowedPackages, pkgName != null ? pkgName.toString() : null)) {
            allowed.add(root);
         }
      }

      return allowed;
   }

   /**
    * Breadth-first listing per allowed root, e.g. "[btn_ok|OK] ". A node is listed when it has an
    * id, or when it is clickable and has a label; the description is preferred over the text as
    * the label.
    */
   public final String dumpWindowTree() {
      ArrayList<AccessibilityNodeInfo> roots = this.getAllowedWindowRoots();
      StringBuilder sb = new StringBuilder();

      for (AccessibilityNodeInfo root : roots) {
         sb.append(root.getPackageName()).append(": ");
         NodeQueue q = new NodeQueue();
         q.addLast(root);
         int count = 0;

         // count counts listed entries, not visited nodes, so the walk goes on through unlabeled
         // nodes until 80 entries are printed or the queue runs out.
         while(!q.isEmpty() && count < 80) {
            AccessibilityNodeInfo n = (AccessibilityNodeInfo)q.removeFirst();
            String viewId = n.getViewIdResourceName();
            String idName;
            if (viewId != null) {
               idName = StringUtils.substringAfter(viewId, ":id/", viewId);
            } else {
               idName = null;
            }

            String label = null;
            CharSequence desc = n.getContentDescription();
            if (desc != null) {
               label = desc.toString();
            } else {
               CharSequence text = n.getText();
               if (text != null) {
                  label = text.toString();
               }
            }

            if (idName != null || n.isClickable() && label != null) {
               sb.append("[").append(idName != null ? idName : "").append(label != null ? "|" + label : "").append("] ");
               ++count;
            }

            int i = 0;

            for(int childCount = n.getChildCount(); i < childCount; ++i) {
               AccessibilityNodeInfo c = n.getChild(i);
               if (c != null) {
                  q.addLast(c);
               }
            }
         }

         sb.append('\n');
      }

      return sb.toString();
   }

   /**
    * Below API 30, or when takeScreenshot throws synchronously, callback receives null, so callers
    * must handle a null screenshot.
    */
   public final void takeScreenshotCompat(int displayId, Executor executor, Invokable callback) {
      if (Build.VERSION.SDK_INT < 30) {
         callback.invoke(null);
      } else {
         try {
            this.takeScreenshot(displayId, executor, new ScreenshotCallback(callback));
         } catch (Throwable e) {
            callback.invoke(null);
         }

      }
   }

   /**
    * Searches only system UI windows. For each window the ids are tried in the given order, and
    * the first visible match is clicked. A failed click moves on to the next id, and true is
    * returned on the first success.
    */
   public final boolean clickSystemUiButton(String... buttonIds) {
      for (AccessibilityWindowInfo win : this.getWindows()) {
         AccessibilityNodeInfo root = win.getRoot();
         if (root == null) {
            continue;
         }

         CharSequence pkg = root.getPackageName();
         if (!Checks.areEqual(pkg != null ? pkg.toString() : null, "com.android.systemui")) {
            continue;
         }

         for (String id : buttonIds) {
            List<AccessibilityNodeInfo> found = root.findAccessibilityNodeInfosByViewId("com.android.systemui:id/" + id);
            AccessibilityNodeInfo node = null;
            for (AccessibilityNodeInfo candidate : found) {
               if (candidate.isVisibleToUser()) {
                  node = candidate;
                  break;
               }
            }

            if (node != null) {
               AccessibilityNodeInfo target = node;
               if (!node.isClickable()) {
                  AccessibilityNodeInfo ancestor = findClickableAncestor(node);
                  if (ancestor != null) {
                     target = ancestor;
                  }
               }

               // Action 16 is ACTION_CLICK. A non-clickable node with no clickable ancestor is
               // still clicked directly.
               if (target.performAction(16)) {
                  return true;
               }
            }
         }
      }

      return false;
   }

   public final void collectMatchingNodes(AccessibilityNodeInfo root, Predicate match, boolean isOverlay, int windowWidth, int windowRight, String pkg, ArrayList out) {
      // In system UI, an invisible node is skipped together with its whole subtree; other packages
      // are walked regardless of visibility.
      if (!pkg.equals("com.android.systemui") || root.isVisibleToUser()) {
         ++this.nodesVisited;
         CharSequence cs = root.getText();
         String text = cs != null ? cs.toString() : null;
         // The predicate runs first on the unrefreshed text, so nodes that do not match cost no
         // refresh or timing.
         if (text != null && (Boolean)match.invoke(text)) {
            long t0 = System.nanoTime();
            Rect r = new Rect();
            root.getBoundsInScreen(r);
            // The top-left corner is part of the key, so a view that moves gets a new entry
            // instead of stale bounds.
            String cacheKey = pkg + "|" + root.getViewIdResourceName() + "|" + text + "|" + r.left + "," + r.top;
            long now = SystemClock.uptimeMillis();
            HashMap<String, TextCacheEntry> textCache = this.layoutCache;
            TextCacheEntry cached = textCache.get(cacheKey);
            // An entry aged 400 ms or more counts as missing: created at 1000 and read at 1400,
            // 1000 <= 1000 drops it.
            if (cached != null && cached.createdAt <= now - this.cacheMaxAgeMs) {
               cached = null;
            }

            // When refresh fails, no entry is made and this node adds no hit, but its children are
            // still walked below.
            if (cached == null && root.refresh()) {
               Rect newRect = new Rect();
               root.getBoundsInScreen(newRect);
               cs = root.getText();
               cached = new TextCacheEntry(now, cs != null ? cs.toString() : null, newRect);
               if (textCache.size() >= 800) {
                  textCache.clear();
               }

               textCache.put(cacheKey, cached);
            }

            if (cached != null) {
               String currentText = cached.text;
               Rect currentRect = new Rect(cached.bounds);
               // The refreshed text must still match and have non-empty bounds, because the view
               // may have changed since the first check.
               if (currentText != null && (Boolean)match.invoke(currentText) && !currentRect.isEmpty()) {
                  String viewId = root.getViewIdResourceName();
                  String shortId;
                  if (viewId != null) {
                     shortId = StringUtils.substringAfter(viewId, ":id/", viewId);
                  } else {
                     shortId = null;
                  }

                  if (shortId == null) {
                     shortId = "";
                  }

                  // Uses the short id and the full refreshed rectangle, so a resize gives a
                  // different geometry entry.
                  String boundsKey = pkg + "|" + shortId + "|" + currentText + "|" + currentRect.left + "," + currentRect.top + "," + currentRect.right + "," + currentRect.bottom;
                  now = SystemClock.uptimeMillis();
                  HashMap<String, BoundsCacheEntry> boundsCache = this.textBoundsCache;
                  BoundsCacheEntry entry = boundsCache.get(boundsKey);
                  // Unlike the text cache, this expiry is strict: an entry exactly 3000 ms old is
                  // still used.
                  if (entry != null && now - entry.createdAt > this.cacheTtlMs) {
                     entry = null;
                  }

                  if (entry == null) {
                     // Find the free horizontal space around the text by looking at siblings up to 4 levels up.
                     Rect parentCellRect = null;
                     int clipLeft = Integer.MIN_VALUE;
                     int neighborLeft = Integer.MAX_VALUE;
                     int level = 0;
                     AccessibilityNodeInfo current = root;

                     while(level < 4) {
                        AccessibilityNodeInfo parentNode = current.getParent();
                        if (parentNode == null) {
                           break;
                        }

                        int i = 0;

                        for(int childCount = parentNode.getChildCount(); i < childCount; ++i) {
                           AccessibilityNodeInfo sibling = parentNode.getChild(i);
                           if (sibling != null && !sibling.equals(current)) {
                              Rect sr = new Rect();
                              sibling.getBoundsInScreen(sr);
                              // Only siblings that overlap the text vertically by more than 2 px
                              // count. With the text at top 100 and bottom 140, a sibling spanning
                              // 120 to 160 counts, and one spanning 138 to 180 does not.
                              if (!sr.isEmpty() && sr.top < currentRect.bottom - 2 && sr.bottom > currentRect.top + 2) {
                                 // Siblings lying to the right tighten neighborLeft to the nearest
                                 // left edge; siblings to the left raise clipLeft to the nearest
                                 // right edge. Above the first level, these are siblings of the
                                 // ancestor reached so far.
                                 if (sr.left >= currentRect.right - 2) {
                                    neighborLeft = Math.min(neighborLeft, sr.left);
                                 } else if (sr.right <= currentRect.left + 2) {
                                    clipLeft = Math.max(clipLeft, sr.right);
                                 }
                              }
                           }
                        }

                        Rect parentRect = new Rect();
                        parentNode.getBoundsInScreen(parentRect);
                        // Overwritten at every level, so after the loop this holds the outermost
                        // non-empty ancestor visited, up to four levels up.
                        if (!parentRect.isEmpty()) {
                           parentCellRect = parentRect;
                        }

                        ++level;
                        current = parentNode;
                     }

                     if (parentCellRect != null) {
                        clipLeft = Math.max(clipLeft, parentCellRect.left);
                        neighborLeft = Math.min(neighborLeft, parentCellRect.right);
                     }

                     // These fallbacks keep clipLeft <= text left and neighborLeft >= text right.
                     // Text spanning 100 to 300 inside a cell from 120 to 500 gets clipLeft 100
                     // and neighborLeft 500.
                     if (clipLeft == Integer.MIN_VALUE || clipLeft > currentRect.left) {
                        clipLeft = currentRect.left;
                     }

                     if (neighborLeft == Integer.MAX_VALUE || neighborLeft < currentRect.right) {
                        neighborLeft = currentRect.right;
                     }

                     // Long or multi-line text: use the nearest scrollable ancestor as vertical bounds.
                     Rect scrollRect = null;
                     if (currentText.length() > 60 || StringUtils.contains(currentText, '\n')) {
                        AccessibilityNodeInfo scrollParent = root.getParent();

                        // Checks up to six ancestors and stops at the first scrollable one, even
                        // when its bounds are empty and scrollRect stays null.
                        for (int depth = 0; scrollParent != null && depth < 6; scrollParent = scrollParent.getParent(), depth++) {
                           if (scrollParent.isScrollable()) {
                              Rect sRect = new Rect();
                              scrollParent.getBoundsInScreen(sRect);
                              if (!sRect.isEmpty()) {
                                 scrollRect = sRect;
                              }
                              break;
                           }
                        }
                     }

                     int displayW = this.getResources().getDisplayMetrics().widthPixels;
                     boolean isHighRes = displayW >= 2000;
                     AppEntry charAppEntry = null;
                     // Character boxes are read on displays at least 2000 px wide only when
                     // AdbPermissions.isGranted(). On narrower displays the package must be in
                     // appPackages, and overlays must also be in systemSettingsPackage.
                     if (isHighRes && AdbPermissions.isGranted()
                           || !isHighRes && ItemThemeFactory.appPackages.contains(pkg)
                              && (!isOverlay || ItemThemeFactory.systemSettingsPackage.contains(pkg))) {
                        Object boundsResult;
                        try {
                           boundsResult = extractCharacterBounds(root, currentText);
                        } catch (Throwable e) {
                           boundsResult = new Failure(e);
                        }

                        // A Throwable from the extra-data call just leaves charAppEntry null, so
                        // the hit is still produced without character geometry.
                        charAppEntry = (AppEntry)(boundsResult instanceof Failure ? null : boundsResult);
                     }

                     // 0 and 0 mark the lack of a scrollable ancestor.
                     int pTop = scrollRect != null ? scrollRect.top : 0;
                     int pBottom = scrollRect != null ? scrollRect.bottom : 0;
                     AccessibilityNodeInfo parent = root.getParent();
                     Rect selRect = null;
                     if (parent != null) {
                        cs = parent.getContentDescription();
                        if (Checks.areEqual(cs != null ? cs.toString() : null, currentText)) {
                           Rect parentBounds = new Rect();
                           parent.getBoundsInScreen(parentBounds);
                           // A parent whose description equals the text is used as the label box
                           // only if it holds the text and is at most 400 px wider and 120 px
                           // taller. For 300x40 text, a 650x150 parent passes, since 650 <= 700
                           // and 150 <= 160.
                           if (!parentBounds.isEmpty() && parentBounds.contains(currentRect) && parentBounds.width() <= currentRect.width() + 400 && parentBounds.height() <= currentRect.height() + 120) {
                              selRect = parentBounds;
                           }
                        }
                     }

                     Rect charRect = charAppEntry != null ? (Rect)charAppEntry.first : null;
                     int lineHeight = charAppEntry != null ? ((Number)charAppEntry.second).intValue() : 0;
                     entry = new BoundsCacheEntry(clipLeft, neighborLeft, pTop, pBottom, selRect, now, charRect, lineHeight);
                     // Cleared as a whole at 600 entries rather than evicting old ones.
                     if (boundsCache.size() >= 600) {
                        boundsCache.clear();
                     }

                     boundsCache.put(boundsKey, entry);
                  }

                  // Selection and check states are read live for each hit and never cached, so
                  // toggles show up at once.
                  boolean selected = root.isSelected();
                  boolean checkable = root.isCheckable();
                  boolean checked = root.isChecked();
                  out.add(new TranslationHit(currentText, currentRect, isOverlay, windowWidth, windowRight, shortId, pkg, selected, checkable, checked, entry.left, entry.right, entry.scrollTop, entry.scrollBottom, entry.labelBounds, entry.textBounds, entry.lineHeight));
               }
            }

            // Covers the refreshes and the geometry search for this node only, not the time spent
            // in its children.
            long el = System.nanoTime() - t0;
            this.scanNanos += el;
         }

         int i = 0;

         // Children are walked whether or not this node matched. The recursion has no depth limit,
         // unlike collectViewsById.
         for(int childCount = root.getChildCount(); i < childCount; ++i) {
            AccessibilityNodeInfo child = root.getChild(i);
            if (child != null) {
               this.collectMatchingNodes(child, match, isOverlay, windowWidth, windowRight, pkg, out);
            }
         }
      }
   }

   /**
    * Gathers roots from every display (API 30+, with their display ids), then the active window
    * and getWindows at display 0. Window-id deduplication makes the first source win, and ids from
    * all roots share one map capped at limit.
    */
   public final HashMap<String, ViewSnapshot> collectViewMap(Set<String> allowedPackages, int limit, Invokable idFilter) {
      ArrayList out = new ArrayList();
      HashSet visitedWindows = new HashSet();
      if (Build.VERSION.SDK_INT >= 30) {
         Object allDisplays;
         try {
            allDisplays = this.getWindowsOnAllDisplays();
         } catch (Throwable e) {
            allDisplays = new Failure(e);
         }

         // A Throwable from getWindowsOnAllDisplays falls back to the display-0 sources only.
         SparseArray displays = (SparseArray)(allDisplays instanceof Failure ? null : allDisplays);
         if (displays != null) {
            int i = 0;

            for(int size = displays.size(); i < size; ++i) {
               for (AccessibilityWindowInfo win : (List<AccessibilityWindowInfo>)displays.valueAt(i)) {
                  addNodeIfPackageAllowed(visitedWindows, allowedPackages, out, win.getRoot(), win.getId(), displays.keyAt(i));
               }
            }
         }
      }

      AccessibilityNodeInfo root = this.getRootInActiveWindow();
      if (root != null) {
         addNodeIfPackageAllowed(visitedWindows, allowedPackages, out, root, root.getWindowId(), 0);
      }

      for (AccessibilityWindowInfo win : this.getWindows()) {
         addNodeIfPackageAllowed(visitedWindows, allowedPackages, out, win.getRoot(), win.getId(), 0);
      }

      HashMap<String, ViewSnapshot> result = new HashMap<>();

      for (Object next : out) {
         AppEntry entry = (AppEntry)next;
         collectViewsById(result, limit, idFilter, (AccessibilityNodeInfo)entry.first, 0, ((Number)entry.second).intValue());
      }

      return result;
   }

   /**
    * Event counters sorted by SortComparator(15) come first. Then come the active window, the
    * other type-1 (application) windows and the windows on non-default displays, each dumped once
    * by window id.
    */
   public final String buildDebugDump() {
      StringBuilder sb = Format.newBuilder("events: ");
      Set entries = ConcurrentCache.cache.entrySet();
      List sorted = CollectionUtils.sortedWith(entries, new SortComparator(15));
      ValueFormatter formatter = new ValueFormatter(18);
      sb.append(CollectionUtils.joinToString(sorted, ", ", null, formatter, 30)).append('\n');
      HashSet visited = new HashSet();
      AccessibilityNodeInfo root = this.getRootInActiveWindow();
      if (root != null) {
         sb.append("== active window pkg=").append(root.getPackageName()).append('\n');
         appendNodeTree(sb, root, 0);
         visited.add(root.getWindowId());
      }

      for (AccessibilityWindowInfo win : this.getWindows()) {
         if (win.getType() != 1 || visited.contains(win.getId())) {
            continue;
         }

         root = win.getRoot();
         if (root == null) {
            continue;
         }

         sb.append("== window pkg=").append(root.getPackageName()).append(" id=").append(win.getId()).append('\n');
         appendNodeTree(sb, root, 0);
         visited.add(win.getId());
      }

      if (Build.VERSION.SDK_INT >= 30) {
         Object allDisplays;
         try {
            allDisplays = this.getWindowsOnAllDisplays();
         } catch (Throwable e) {
            allDisplays = new Failure(e);
         }

         SparseArray displays = (SparseArray)(allDisplays instanceof Failure ? null : allDisplays);
         if (displays != null) {
            int size = displays.size();

            for(int i = 0; i < size; ++i) {
               int displayId = displays.keyAt(i);
               if (displayId != 0) {
                  for (AccessibilityWindowInfo win : (List<AccessibilityWindowInfo>)displays.valueAt(i)) {
                     if (!visited.contains(win.getId()) && (root = win.getRoot()) != null) {
                        sb.append("== display ").append(displayId).append(" window pkg=").append(root.getPackageName()).append(" id=").append(win.getId()).append('\n');
                        appendNodeTree(sb, root, 0);
                        visited.add(win.getId());
                     }
                  }
               }
            }
         }
      }

      return sb.toString();
   }

   /**
    * Resets the counters, scans the active window and then each application window not yet seen,
    * and publishes the counts and elapsed milliseconds at the end.
    */
   public final ArrayList<TranslationHit> collectVisibleTexts(Predicate match) {
      this.nodesVisited = 0;
      this.scanNanos = 0L;
      ArrayList out = new ArrayList();
      Set seenWindowTokens = new LinkedHashSet();
      int screenW = this.getResources().getDisplayMetrics().widthPixels;
      AccessibilityNodeInfo root = this.getRootInActiveWindow();
      if (root != null) {
         collectEventNodes(screenW, this, match, out, root);
         seenWindowTokens.add(root.getWindowId());
      }

      for (AccessibilityWindowInfo win : this.getWindows()) {
         if (win.getType() == 1 && !seenWindowTokens.contains(win.getId())) {
            root = win.getRoot();
            if (root == null) {
               continue;
            }

            collectEventNodes(screenW, this, match, out, root);
         }
      }

      this.lastNodeCount = this.nodesVisited;
      this.lastResultCount = out.size();
      // Integer division drops sub-millisecond time, so a 0.9 ms scan reports 0.
      this.lastScanMillis = this.scanNanos / 1000000L;
      return out;
   }

   /**
    * Finds the first call-app window, reads digits from its number field and presses dial only
    * when they agree with number. It returns NOT_YET when there is no window, field or digits yet,
    * WRONG_NUMBER on a mismatch, and FAILED when there is no button or the click fails.
    */
   public final PressStatus handleBluetoothCall(String number) throws IOException {
      ArrayListBuilder windowRoots = SharedHelpers.newRingBuffer();
      AccessibilityNodeInfo activeRoot = this.getRootInActiveWindow();
      if (activeRoot != null) {
         windowRoots.add(activeRoot);
      }

      for (AccessibilityWindowInfo win : this.getWindows()) {
         if (win.getType() == 1) {
            AccessibilityNodeInfo root = win.getRoot();
            if (root != null) {
               windowRoots.add(root);
            }
         }
      }

      ArrayListBuilder builtRoots = SharedHelpers.acquireOrEmpty(windowRoots);
      ArrayList callRoots = new ArrayList();
      ListIterator iterator = builtRoots.listIterator(0);

      while(iterator.hasNext()) {
         Object next = iterator.next();
         CharSequence pkgName = ((AccessibilityNodeInfo)next).getPackageName();
         if (Checks.areEqual(pkgName != null ? pkgName.toString() : null, "com.byd.bluetoothcall")) {
            callRoots.add(next);
         }
      }

      AccessibilityNodeInfo callRoot = (AccessibilityNodeInfo)CollectionUtils.firstOrNull(callRoots);
      PressStatus notYet = PressStatus.NOT_YET;
      if (callRoot == null) {
         return notYet;
      }

      AccessibilityNodeInfo numberField = null;

      for (String id : numberFieldIds) {
         List<AccessibilityNodeInfo> found = callRoot.findAccessibilityNodeInfosByViewId("com.byd.bluetoothcall:id/" + id);
         numberField = (AccessibilityNodeInfo)CollectionUtils.firstOrNull(found);
         if (numberField != null) {
            break;
         }
      }

      if (numberField == null) {
         return notYet;
      }

      CharSequence fieldText = numberField.getText();
      String displayText = fieldText != null ? fieldText.toString() : null;
      if (displayText == null) {
         displayText = "";
      }

      StringBuilder digitsBuilder = new StringBuilder();

      // Keeps digits only, so "+7 (900) 123-45-67" becomes "79001234567" before comparison.
      for(int i = 0; i < displayText.length(); ++i) {
         char c = displayText.charAt(i);
         if (Character.isDigit(c)) {
            digitsBuilder.append(c);
         }
      }

      String digits = digitsBuilder.toString();
      if (digits.length() == 0) {
         return notYet;
      } else if (!digits.equals(number) && !StringUtils.normalizeNumber(digits).equals(StringUtils.normalizeNumber(number))) {
         return PressStatus.WRONG_NUMBER;
      } else {
         AccessibilityNodeInfo n = null;

         for (String id : dialButtonIds) {
            List<AccessibilityNodeInfo> found = callRoot.findAccessibilityNodeInfosByViewId("com.byd.bluetoothcall:id/" + id);
            AccessibilityNodeInfo button = (AccessibilityNodeInfo)CollectionUtils.firstOrNull(found);
            if (button != null) {
               n = button;
               break;
            }
         }

         PressStatus failed = PressStatus.FAILED;
         if (n == null) {
            return failed;
         } else {
            if (!n.isClickable()) {
               AccessibilityNodeInfo ancestor = findClickableAncestor(n);
               if (ancestor != null) {
                  n = ancestor;
               }
            }

            // Like clickSystemUiButton, it falls back to the nearest clickable ancestor, and 16 is
            // ACTION_CLICK.
            return n.performAction(16) ? PressStatus.PRESSED : failed;
         }
      }
   }

   /**
    * Routes each event by type and package: notification events may show a translation, stock-map
    * window changes redirect to openMapApp, and others throttle system UI and update the
    * translation overlay.
    */
   @Override
   public final void onAccessibilityEvent(AccessibilityEvent event) {
      if (event != null) {
         CharSequence pkgChars = event.getPackageName();
         if (pkgChars != null) {
            String pkg = pkgChars.toString();
            // Per-app event counters shown in the debug dump.
            ConcurrentHashMap counts = ConcurrentCache.cache;
            String typeName = AccessibilityEvent.eventTypeToString(event.getEventType());
            // The key is the last package segment plus the type name without "TYPE_", e.g.
            // "systemui/WINDOW_STATE_CHANGED", merged into the running count.
            counts.merge(Format.concat(StringUtils.substringAfterLast(pkg, '.'), "/", StringUtils.removePrefix(typeName, "TYPE_")), 1, new MergeFunction(9)::invoke);
            // Type 64 is TYPE_NOTIFICATION_STATE_CHANGED. Events without a Notification parcel are
            // announcements whose text is looked up in primaryTexts, then fallbackTexts, then
            // translated for the source package and finally for the car-settings package.
            if (event.getEventType() == 64) {
               if (!(event.getParcelableData() instanceof Notification)) {
                  if (Downloader.isEnabled()) {
                     List<CharSequence> parts = event.getText();
                     String message = StringUtils.trim(CollectionUtils.joinToString(parts, " ", null, new ValueFormatter2(3), 30)).toString();
                     String translated = (String)TextLocalizer.primaryTexts.get(message);
                     if (translated == null) {
                        translated = (String)TextLocalizer.fallbackTexts.get(message);
                        if (translated == null) {
                           translated = StringTranslator.translate(message, pkg);
                           if (translated == null) {
                              translated = StringTranslator.translate(message, "com.byd.carsettings");
                           }
                        }
                     }

                     if (translated != null) {
                        // Shows the translation for 5000 ms. With no translation the event is
                        // simply dropped, because the branches below are else-branches.
                        OverlayToast.show(this, "Сообщение машины", translated, 5000L);
                        return;
                     }
                  }
               }
            } else if (pkg.equals("com.byd.launchermap")) {
               // Type 32 is TYPE_WINDOW_STATE_CHANGED. The stock map window appearing triggers the
               // redirect in openMapApp.
               if (event.getEventType() == 32) {
                  this.openMapApp("com.byd.launchermap");
                  return;
               }
            } else {
               if (pkg.equals("com.huawei.maps.car.app") && event.getEventType() == 32) {
                  CharSequence className = event.getClassName();
                  if (Checks.areEqual(className != null ? className.toString() : null, "com.huawei.maps.car.app.activity.MainActivity") && NavPreferences.isMapReplacementEnabled(this)) {
                     // The 700 ms delay lets the main activity finish appearing before
                     // DispatchRunnable2 runs on the main handler.
                     this.handler.postDelayed(new DispatchRunnable2(24, this), 700L);
                  }
               }

               if (pkg.equals("com.android.systemui")) {
                  long now = SystemClock.uptimeMillis();
                  // System UI events less than 250 ms after the last accepted one return here and
                  // skip the overlay updates below.
                  if (now - lastSystemUiEventMs < 250L) {
                     return;
                  }

                  lastSystemUiEventMs = now;
               }

               TranslationOverlayService overlay;
               // A window change in any app other than system UI or this app posts OverlayTask 4,
               // but only to a running overlay.
               if (event.getEventType() == 32 && !pkg.equals("com.android.systemui") && !pkg.equals(this.getPackageName())) {
                  overlay = TranslationOverlayService.instance;
                  if (overlay != null && overlay.running) {
                     overlay.mainHandler.post(new OverlayTask(overlay, 4));
                  }
               }

               if (DiagnosticsReport.isSystemPackage(pkg)) {
                  // Type 1 is TYPE_VIEW_CLICKED. A click bumps the overlay's counters and fade
                  // time before scheduling an update; other events schedule one even when the
                  // overlay is not running.
                  if (event.getEventType() == 1) {
                     overlay = TranslationOverlayService.instance;
                     if (overlay != null && overlay.running) {
                        ++overlay.clickCount;
                        ++overlay.commandType;
                        ++overlay.layoutVersion;
                        overlay.lastFadeMs = SystemClock.uptimeMillis();
                        overlay.scheduleUpdate();
                        return;
                     }
                  } else {
                     overlay = TranslationOverlayService.instance;
                     if (overlay != null) {
                        overlay.scheduleUpdate();
                     }
                  }
               }
            }
         }
      }
   }

   @Override
   public final void onInterrupt() {
   }

   /**
    * Clears instance only if it is this object, so a newer connected instance is not wiped by an
    * older one being destroyed.
    */
   @Override
   public final void onDestroy() {
      super.onDestroy();
      LifecycleLog.appendLog(this, "VoiceAccessibilityService.onDestroy");
      if (Checks.areEqual(instance, this)) {
         instance = null;
      }

   }

   /**
    * NavEngine.onWheelKey decides first. A Throwable counts as not handled, and the event then
    * goes to the default handling.
    */
   @Override
   public final boolean onKeyEvent(KeyEvent event) {
      Object handled;
      try {
         handled = NavEngine.onWheelKey(this, event);
      } catch (Throwable e) {
         handled = new Failure(e);
      }

      Boolean fallback = Boolean.FALSE;
      return (Boolean)(handled instanceof Failure ? fallback : handled) || super.onKeyEvent(event);
   }

   /**
    * Publishes instance before anything else, so the OverlayTask 3 posted next can already see the
    * connected service.
    */
   @Override
   public final void onServiceConnected() {
      super.onServiceConnected();
      instance = this;
      LifecycleLog.appendLog(this, "VoiceAccessibilityService.onServiceConnected");
      TranslationOverlayService overlay = TranslationOverlayService.instance;
      if (overlay != null) {
         overlay.mainHandler.post(new OverlayTask(overlay, 3));
      }

      Downloader.attach(this, "VoiceAccessibilityService");

      try {
         AccessibilityServiceInfo info = this.getServiceInfo();
         if (info != null) {
            int flags;
            // Key event filtering (0x20) is only requested while a wheel key is configured or pending.
            if (this.getSharedPreferences("wheel_key", 0).getInt("code", -1) < 0 && NavEngine.pendingWheelAction == null) {
               // -33 is ~32, which clears only the key-event filtering bit and leaves the other
               // flags as they were.
               flags = info.flags & -33;
            } else {
               flags = info.flags | 32;
            }

            // setServiceInfo is called only when the flag changed, and any Throwable here is
            // swallowed so connection setup goes on.
            if (flags != info.flags) {
               info.flags = flags;
               this.setServiceInfo(info);
            }
         }
      } catch (Throwable e) {
      }

   }

   /**
    * Only logs the unbind; the return value comes from the default implementation.
    */
   @Override
   public final boolean onUnbind(Intent intent) {
      LifecycleLog.appendLog(this, "VoiceAccessibilityService.onUnbind");
      return super.onUnbind(intent);
   }

   /**
    * Launches the map app chosen in NavPreferences in place of sourcePkg. This happens only when
    * replacement is on, at least 5000 ms have passed since the last launch, and sourcePkg owns the
    * active window.
    */
   public final void openMapApp(String sourcePkg) {
      if (NavPreferences.isMapReplacementEnabled(this)) {
         long now = SystemClock.uptimeMillis();
         if (now - this.lastLaunchTime >= 5000L) {
            AccessibilityNodeInfo root = this.getRootInActiveWindow();
            if (root != null) {
               CharSequence rootPkg = root.getPackageName();
               if (Checks.areEqual(rootPkg != null ? rootPkg.toString() : null, sourcePkg)) {
                  // For the alternate map package, a visible settings back button blocks the
                  // launch. If the lookup throws, this is treated as the button being present, so
                  // nothing is launched.
                  if (sourcePkg.equals("com.huawei.maps.car.app")) {
                     Object inSettings;
                     try {
                        Collection found = root.findAccessibilityNodeInfosByViewId("com.huawei.maps.car.app:id/setting_common_main_back");
                        inSettings = !found.isEmpty();
                     } catch (Throwable e) {
                        inSettings = new Failure(e);
                     }

                     Boolean fallback = Boolean.TRUE;
                     if ((Boolean)(inSettings instanceof Failure ? fallback : inSettings)) {
                        return;
                     }
                  }

                  String map = NavPreferences.getMapPackage(this);
                  Intent intent = this.getPackageManager().getLaunchIntentForPackage(map);
                  if (intent != null) {
                     // The timestamp is set before startActivity, so a failed launch also holds
                     // off retries for 5000 ms.
                     this.lastLaunchTime = now;

                     Object launchResult;
                     try {
                        // 268435456 is FLAG_ACTIVITY_NEW_TASK, which is needed to start an
                        // activity from a service context.
                        this.startActivity(intent.addFlags(268435456));
                        launchResult = Unit.INSTANCE;
                     } catch (Throwable e) {
                        launchResult = new Failure(e);
                     }

                     if (!(launchResult instanceof Failure)) {
                        LifecycleLog.appendLog(this, "Заводская карта открылась - вместо неё " + map);
                     }

                     Throwable error = Result.exceptionOrNull(launchResult);
                     if (error != null) {
                        LifecycleLog.appendLog(this, ViewUtil.concatFive("Заводская карта: открыть ", map, " не вышло (", error.getMessage(), ")"));
                     }

                  }
               }
            }
         }
      }
   }

   static {
       // The id lists are kept in the order they are tried: the earlier id is searched first in
       // handleBluetoothCall.
       String[] fieldIds = new String[]{"et_phone_number", "dialpad_edit"};
       numberFieldIds = ArrayUtils.listOf(fieldIds);
       String[] buttonIds = new String[]{"dial_imgbtn", "dialpad_dial_btn"};
       dialButtonIds = ArrayUtils.listOf(buttonIds);
   }
}
