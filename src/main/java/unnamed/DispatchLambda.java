/*
 * Runs one of nine callback behaviours, chosen by an integer kind, over three captured objects: it
 * builds category choice dialogs for automation rules and custom commands, parses a typed time of
 * day, judges whether a captured bitmap is blank inside its insets, stores a signature for a
 * cropped region, acts on an import choice in the main activity, branches on a boolean result, and
 * collects similar names by shared prefix. Each case casts source, target and extra to its own
 * types, so callers must pair each kind with objects of matching runtime types or invoke fails
 * with ClassCastException.
 */
package unnamed;

import kotlin.Unit;
import android.content.ActivityNotFoundException;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.SystemClock;
import android.widget.Toast;

import com.fennerex.offline.MainActivity;
import com.fennerex.offline.automation.AutomationRuleActivity;
import com.fennerex.offline.custom.CustomCommandActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Shared callback body; {@link #kind} selects which captured behaviour runs.
 */
public final class DispatchLambda implements Invokable {
    /**
     * Cases 0 to 7 each have their own branch; any other value falls to the default
     * name-similarity branch.
     */
    public final int kind;
    public final Object source;
    public final Object target;
    public final Object extra;

    /**
     * Always builds kind 5: extra holds the offered options, source the records indexed by a
     * loading failure's code, target the main activity.
     */
    public DispatchLambda(ArrayList extra, List source, MainActivity target) {
        kind = 5;
        this.extra = extra;
        this.source = source;
        this.target = target;
    }

    @Override
    public final Object invoke(Object o) {
        switch (this.kind) {
            case 0:
                {
                    // The category chosen in an earlier list is looked up by position in
                    // categories, and only items whose category equals it are kept, in their
                    // original order.
                    Iterable items = (List) this.source;
                    AutomationRuleActivity activity = (AutomationRuleActivity) this.target;
                    ArrayList categories = (ArrayList) this.extra;
                    int position = (Integer) o;
                    List defaults = AutomationRuleActivity.delayOptions;
                    ArrayList matching = new ArrayList<>();
                    for (Object item : items) {
                        if (Checks.areEqual(((CategoryItem) item).category, categories.get(position))) {
                            matching.add(item);
                        }
                    }
                    // The dialog is titled with the chosen category name.
                    ChoiceDialog dialog = new ChoiceDialog(activity);
                    dialog.title = (CharSequence) categories.get(position);
                    ArrayList labels = new ArrayList<>(Iterables.collectionSize(matching));
                    int size = matching.size();
                    int index = 0;
                    while (index < size) {
                        Object item = matching.get(index);
                        index++;
                        // Names are shown with the first letter upper-cased under the root locale,
                        // so "door lock" becomes "Door lock"; an empty name is shown unchanged.
                        String label = ((CategoryItem) item).name;
                        // capitalize the first letter
                        if (label.length() > 0) {
                            String first = String.valueOf(label.charAt(0));
                            String upper = first.toUpperCase(Locale.ROOT);
                            label = upper + label.substring(1);
                        }
                        labels.add(label);
                    }
                    // The callback receives the filtered list, so the position picked in the
                    // dialog indexes matching in the same order as labels.
                    dialog.setItems(labels, -1, new ActionLambda(activity, matching, 1));
                    dialog.show();
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    AutomationRuleActivity activity = (AutomationRuleActivity) this.target;
                    List directions = (List) this.source;
                    AutomationRuleCallback callback = (AutomationRuleCallback) this.extra;
                    int idx = (Integer) o;
                    List defaults = AutomationRuleActivity.delayOptions;
                    // The chosen row index picks the direction that the new threshold row is built
                    // for.
                    Direction sensor = (Direction) directions.get(idx);
                    AutomationRule rule = activity.rule;
                    // A rule that was never set stops here with an uninitialized-property error
                    // instead of reaching the trigger.
                    if (rule == null) {
                        Checks.throwUninitialized("rule");
                        throw null;
                    }
                    RuleResult trigger = rule.trigger;
                    // only reuse the stored value when it belongs to the chosen direction
                    if (trigger.direction != directions.get(idx)) {
                        trigger = null;
                    }
                    // The stored value is passed as the initial value only when it belongs to the
                    // chosen direction; otherwise null is passed.
                    activity.addThresholdRow(sensor, trigger != null ? Double.valueOf(trigger.value) : null, callback);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    AutomationRuleActivity activity = (AutomationRuleActivity) this.target;
                    Invokable onResult = (Invokable) this.source;
                    Direction sensor = (Direction) this.extra;
                    String text = (String) o;
                    List defaults = AutomationRuleActivity.delayOptions;
                    String trimmed = StringUtil.trim(text).toString();
                    // Accepts one or two hour digits, then optionally a colon, dot or whitespace
                    // and exactly two minute digits, e.g. "7:30", "07.30", "0730" or just "9".
                    Pattern delayRegex = Pattern.compile("^(\\d{1,2})(?:[:.\\s]?(\\d{2}))?$");
                    Matcher matcher = delayRegex.matcher(trimmed);
                    MatcherWrapper matchResult;
                    if (!matcher.matches()) {
                        matchResult = null;
                    } else {
                        matchResult = new MatcherWrapper(matcher, trimmed);
                    }
                    // time of day as minutes after midnight
                    Integer minutes;
                    if (matchResult != null) {
                        int hour = Integer.parseInt((String) ((MatchOrReversedList) matchResult.getMatches()).get(1));
                        Object minuteGroup = ((MatchOrReversedList) matchResult.getMatches()).get(2);
                        // An empty minute group, as when only the hour is typed, is treated as
                        // minute 0, so "9" gives 9 * 60 = 540.
                        String minuteText = (String) (((String) minuteGroup).length() <= 0 ? null : minuteGroup);
                        int minute;
                        if (minuteText != null) {
                            minute = Integer.parseInt(minuteText);
                        } else {
                            minute = 0;
                        }
                        // Out-of-range parts are rejected, so "24" or "7:75" yield null while
                        // "7:30" yields 450.
                        if (hour >= 0 && hour < 24 && minute >= 0 && minute < 60) {
                            minutes = hour * 60 + minute;
                        } else {
                            minutes = null;
                        }
                    } else {
                        minutes = null;
                    }
                    if (minutes == null) {
                        // Invalid input only shows a short toast; onResult is not called, so the
                        // caller sees nothing until a valid time is entered.
                        Toast.makeText(activity, "\u0412\u0440\u0435\u043c\u044f \u0432 \u0432\u0438\u0434\u0435 07:30", 0)
                                .show();
                    } else {
                        // The result pairs the direction captured in extra with the minutes after
                        // midnight.
                        onResult.invoke(new RuleResult(sensor, minutes.intValue()));
                    }
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    BitmapHolder result = (BitmapHolder) this.source;
                    AreaRect insets = (AreaRect) this.target;
                    CountDownLatch latch = (CountDownLatch) this.extra;
                    Bitmap bitmap = (Bitmap) o;
                    // A null bitmap leaves result untouched, but the latch is still counted down
                    // below so a waiting thread is released.
                    if (bitmap != null) {
                        int width = bitmap.getWidth();
                        // Pixels are copied row-major, so the pixel at (x, y) sits at index y *
                        // width + x.
                        int[] pixels = new int[bitmap.getHeight() * width];
                        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
                        int imageWidth = bitmap.getWidth();
                        int imageHeight = bitmap.getHeight();
                        int bottom = insets.bottom;
                        int right = insets.right;
                        int top = insets.top;
                        int left = insets.left;
                        // Sample points lie two pixels outside the inset on the left and top, and
                        // one pixel outside on the right and bottom.
                        int outerLeft = left - 2;
                        int outerTop = top - 2;
                        int innerRight = imageWidth - right;
                        int outerRight = innerRight + 1;
                        int innerBottom = imageHeight - bottom;
                        int outerBottom = innerBottom + 1;
                        Counter hits = new Counter();
                        Counter sampled = new Counter();
                        // sample just outside the top and bottom edges
                        StepRange columns = Checks.step(Checks.until(left + 8, innerRight - 9), 8);
                        int x = columns.first;
                        int lastX = columns.last;
                        int stepX = columns.step;
                        // An empty progression skips the loop; otherwise it walks inclusively from
                        // first to last.
                        if (stepX > 0 && x <= lastX || stepX < 0 && lastX <= x) {
                            while (true) {
                                EdgeSampler.sample(imageWidth, imageHeight, pixels, hits, sampled, x, outerTop);
                                EdgeSampler.sample(imageWidth, imageHeight, pixels, hits, sampled, x, outerBottom);
                                if (x == lastX) {
                                    break;
                                }
                                x += stepX;
                            }
                        }
                        // sample just outside the left and right edges
                        StepRange rowsOutside = Checks.step(Checks.until(top + 8, innerBottom - 9), 8);
                        int y = rowsOutside.first;
                        int lastY = rowsOutside.last;
                        int stepY = rowsOutside.step;
                        if (stepY > 0 && y <= lastY || stepY < 0 && lastY <= y) {
                            while (true) {
                                EdgeSampler.sample(imageWidth, imageHeight, pixels, hits, sampled, outerLeft, y);
                                EdgeSampler.sample(imageWidth, imageHeight, pixels, hits, sampled, outerRight, y);
                                if (y == lastY) {
                                    break;
                                }
                                y += stepY;
                            }
                        }
                        int total = sampled.count;
                        Boolean blank;
                        // The inner area is only examined when more than half the sampled edge
                        // points were counted as hits, e.g. 16 of 30; with 15 of 30, or nothing
                        // sampled, the result is null.
                        if (total > 0 && hits.count * 2 > total) {
                            int fullWidth = bitmap.getWidth();
                            int fullHeight = bitmap.getHeight();
                            // The inset rectangle is clamped to the bitmap, and each end is kept
                            // at least as large as its start, so a rectangle with no area gives
                            // empty ranges.
                            int startX = Checks.coerceIn(left, 0, fullWidth);
                            int startY = Checks.coerceIn(top, 0, fullHeight);
                            int endX = Checks.coerceIn(fullWidth - right, startX, fullWidth);
                            // Only every fourth row and every fourth column inside the clamped
                            // rectangle is read, to keep the scan cheap.
                            StepRange rows = Checks.step(
                                    Checks.until(startY, Checks.coerceIn(fullHeight - bottom, startY, fullHeight)), 4);
                            int row = rows.first;
                            int lastRow = rows.last;
                            int rowStep = rows.step;
                            int bright;
                            int counted;
                            // share of inner pixels brighter than near-black
                            if (rowStep > 0 && row <= lastRow || rowStep < 0 && lastRow <= row) {
                                bright = 0;
                                counted = 0;
                                while (true) {
                                    StepRange cols = Checks.step(Checks.until(startX, endX), 4);
                                    int col = cols.first;
                                    int lastCol = cols.last;
                                    int colStep = cols.step;
                                    if (colStep > 0 && col <= lastCol || colStep < 0 && lastCol <= col) {
                                        while (true) {
                                            int pixel = pixels[row * fullWidth + col];
                                            // A pixel counts as bright when its strongest RGB
                                            // channel exceeds 32; alpha is ignored.
                                            if (Math.max(pixel >> 16 & 0xff, Math.max(pixel >> 8 & 0xff, pixel & 0xff)) > 32) {
                                                bright++;
                                            }
                                            counted++;
                                            if (col == lastCol) {
                                                break;
                                            }
                                            col += colStep;
                                        }
                                    }
                                    if (row == lastRow) {
                                        break;
                                    }
                                    row += rowStep;
                                }
                            } else {
                                bright = 0;
                                counted = 0;
                            }
                            // The area is blank when under 1% of samples are bright: 24 of 2500
                            // (0.96%) is blank and 25 of 2500 is not; no samples at all counts as
                            // blank.
                            blank = (counted == 0 ? 0.0 : (double) bright / counted) < 0.01;
                        } else {
                            blank = null;
                        }
                        result.value = blank;
                        // The bitmap is recycled once its pixels are copied, so the caller must
                        // not use it after this callback.
                        bitmap.recycle();
                    }
                    // Counting down happens on every path, including a null bitmap, so a thread
                    // waiting on the latch is always released.
                    latch.countDown();
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    LinkedHashMap groups = (LinkedHashMap) this.target;
                    List categories = (List) this.source;
                    CustomCommandActivity activity = (CustomCommandActivity) this.extra;
                    int position = (Integer) o;
                    // Commands are fetched from the grouping map under the category chosen by
                    // position.
                    Iterable commands = (Iterable) CollectionUtils.getValue(groups, categories.get(position));
                    HashSet seen = new HashSet<>();
                    ArrayList unique = new ArrayList<>();
                    // keep one command per first phrase
                    for (Object command : commands) {
                        // Deduplicates on the first phrase: HashSet.add returns false for a phrase
                        // already seen, so later commands with the same first phrase are dropped
                        // and order is kept.
                        if (seen.add((String) Lists.first(((CommandEntry) command).phrases))) {
                            unique.add(command);
                        }
                    }
                    ChoiceDialog dialog = new ChoiceDialog(activity);
                    dialog.title = (CharSequence) categories.get(position);
                    ArrayList labels = new ArrayList<>(Iterables.collectionSize(unique));
                    int size = unique.size();
                    int index = 0;
                    while (index < size) {
                        Object command = unique.get(index);
                        index++;
                        String label = (String) Lists.first(((CommandEntry) command).phrases);
                        if (label.length() > 0) {
                            String first = String.valueOf(label.charAt(0));
                            String upper = first.toUpperCase(Locale.ROOT);
                            label = upper + label.substring(1);
                        }
                        labels.add(label);
                    }
                    // The dialog callback gets the deduplicated list, so picked positions line up
                    // with the labels.
                    dialog.setItems(labels, -1, new CommandLambda(activity, 6, unique));
                    dialog.show();
                    return Unit.INSTANCE;
                }
            case 5:
                {
                    ArrayList failures = (ArrayList) this.extra;
                    List records = (List) this.source;
                    MainActivity activity = (MainActivity) this.target;
                    int position = (Integer) o;
                    int page = MainActivity.DEFAULT_PAGE;
                    // Options mix failure objects and a select-file marker; the position picks one
                    // and its runtime type decides the action.
                    BaseException failure = (BaseException) failures.get(position);
                    if (failure instanceof LoadingException) {
                        // The failure's code serves as the index into records, and loading then
                        // runs on a new thread off the caller's thread.
                        FileRecord local = (FileRecord) records.get(((LoadingException) failure).code);
                        new Thread(new TaskRunner(local, 23, activity)).start();
                    } else if (failure instanceof AppDirectoryException) {
                        Object text;
                        try {
                            // Any error while reading is captured as a Failure, and importSettings
                            // then receives null instead of text.
                            text = FileUtil.readText(((AppDirectoryException) failure).dir, Encodings.DEFAULT);
                        } catch (Throwable e) {
                            text = new Failure(e);
                        }
                        activity.importSettings((String) (text instanceof Failure ? null : text));
                    } else if (failure instanceof LastCopyException) {
                        Object text;
                        try {
                            text = FileUtil.readText(((LastCopyException) failure).file, Encodings.DEFAULT);
                        } catch (Throwable e) {
                            text = new Failure(e);
                        }
                        activity.importSettings((String) (text instanceof Failure ? null : text));
                    } else {
                        // Anything other than the select-file marker goes to the unreachable
                        // handler and returns null instead of Unit.
                        if (!Checks.areEqual(failure, SelectFileLabel.SELECT_FILE)) {
                            Diagnostics.unreachable();
                            return null;
                        }
                        try {
                            activity.documentLauncher.launch(new String[]{"*/*"});
                        } catch (ActivityNotFoundException e) {
                            // When no activity can handle the picker, a long toast is shown
                            // instead of crashing.
                            Toast.makeText(activity,
                                    "\u041e\u043a\u043d\u0430 \u0432\u044b\u0431\u043e\u0440\u0430 \u0444\u0430\u0439\u043b\u0430 \u043d\u0435\u0442",
                                    1).show();
                        }
                    }
                    return Unit.INSTANCE;
                }
            case 6:
                {
                    MainActivity activity = (MainActivity) this.source;
                    Invokable callback = (Invokable) this.target;
                    ShizukuVehicleClient payload = (ShizukuVehicleClient) this.extra;
                    boolean granted = (Boolean) o;
                    int page = MainActivity.DEFAULT_PAGE;
                    Unit done = Unit.INSTANCE;
                    // A false result schedules the scan task on the UI thread; a true one starts
                    // the background task on a new thread with the callback and payload.
                    if (!granted) {
                        activity.runOnUiThread(new DownloadScanTask(activity, 0));
                    } else {
                        new Thread(new BackgroundTask2(callback, payload, activity)).start();
                    }
                    return done;
                }
            case 7:
                {
                    Rect area = (Rect) this.source;
                    RegionSnapshot snapshot = (RegionSnapshot) this.target;
                    String label = (String) this.extra;
                    Bitmap bitmap = (Bitmap) o;
                    if (bitmap != null) {
                        try {
                            // The area is copied because Rect.intersect changes its receiver,
                            // leaving the captured area untouched for later calls.
                            Rect rect = new Rect(area);
                            // The crop must overlap the bitmap and, after clipping, be at least 16
                            // by 16 pixels; smaller regions leave the snapshot unchanged.
                            if (rect.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight()) && rect.width() >= 16
                                    && rect.height() >= 16) {
                                int[] pixels = new int[rect.width() * rect.height()];
                                // The stride equals the crop width, so the array holds the region
                                // tightly packed row by row.
                                bitmap.getPixels(pixels, 0, rect.width(), rect.left, rect.top, rect.width(), rect.height());
                                int[] normalized = RegionSnapshot.normalize(rect.width(), rect.height(), pixels);
                                // When normalize returns null, signature, label and timestamp keep
                                // their previous values.
                                if (normalized != null) {
                                    snapshot.signature = snapshot.computeSignature(rect.width(), rect.height(), normalized);
                                    snapshot.label = label;
                                    snapshot.capturedAt = SystemClock.elapsedRealtime();
                                }
                            }
                        } catch (Throwable ignored) {}
                        bitmap.recycle();
                    }
                    // Cleared on every path, including a null bitmap, so the snapshot can accept
                    // the next capture.
                    snapshot.busy = false;
                    return Unit.INSTANCE;
                }
            default:
                {
                    Set others = (Set) this.source;
                    HashSet common = (HashSet) this.target;
                    LinkedHashMap suggestions = (LinkedHashMap) this.extra;
                    String name = (String) o;
                    // An exact match in others is recorded in common, which excludes that name
                    // from the prefix comparison below.
                    if (others.contains(name)) {
                        common.add(name);
                    }
                    // Every name not yet in common is compared with the incoming name by the
                    // length of their shared prefix.
                    for (String other : (Set<String>) others) {
                        if (!common.contains(other)) {
                            // length of the shared prefix
                            int minLen = Math.min(other.length(), name.length());
                            int match;
                            for (match = 0; match < minLen && other.charAt(match) == name.charAt(match); match++) {}
                            // The prefix must be at least min(4, other length - 1) and non-empty,
                            // the names must differ, and names starting with "<", "[" or "!" are
                            // skipped; e.g. "settingz" against "settings" shares 7 and qualifies,
                            // "setup" shares 3 and does not.
                            if (match >= Math.min(4, other.length() - 1) && match > 0 && !name.equals(other)
                                    && !StringPrefix.startsWith(name, "<", false)
                                    && !StringPrefix.startsWith(name, "[", false)
                                    && !StringPrefix.startsWith(name, "!", false)) {
                                ArrayList similar = (ArrayList) CollectionUtils.getValue(suggestions, other);
                                int newLen = other.length();
                                // A longer shared prefix dominates, and a smaller length
                                // difference breaks ties: "settingz" against "settings" scores 7 *
                                // 100 - 0 = 700.
                                int score = match * 100 - Math.abs(name.length() - newLen);
                                // keep at most the three best-scoring names
                                if (similar.size() >= 3
                                        && ((Number) ((AppEntry) Lists.last(similar)).score).intValue() >= score) {
                                    continue;
                                }
                                Integer boxedScore = score;
                                similar.add(new AppEntry(name, boxedScore));
                                if (similar.size() > 1) {
                                    // After sorting with the comparator, entries beyond the third
                                    // are removed from the end, so each list holds at most three
                                    // suggestions.
                                    SortComparator comparator = new SortComparator(16);
                                    if (similar.size() > 1) {
                                        Collections.sort(similar, comparator);
                                    }
                                }
                                while (similar.size() > 3) {
                                    similar.remove(similar.size() - 1);
                                }
                            }
                        }
                    }
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * Accepts target before source; the stored fields are the same as for the other four-object
     * constructor, and kind is taken as given.
     */
    public DispatchLambda(Object target, Object source, Object extra, int kind, boolean targetFirst) {
        this.kind = kind;
        this.target = target;
        this.source = source;
        this.extra = extra;
    }

    /**
     * General form: the caller supplies kind and must give objects whose types match that case's
     * casts.
     */
    public DispatchLambda(Object source, Object target, Object extra, int kind) {
        this.kind = kind;
        this.source = source;
        this.target = target;
        this.extra = extra;
    }
}
