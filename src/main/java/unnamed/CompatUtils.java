/*
 * Static helpers that serve several separate features. Lane guidance text goes through
 * parseTurnGroups into LaneSelection items, which renderTurnIcons draws with drawArrowHead;
 * toPngBytes encodes the result. Fault codes are read and cleared through a UdsResponseHandler,
 * and evaluateAlerts turns rules plus the previous StateSnapshot into fired rules and a new
 * snapshot. Other helpers parse font-family XML, resolve theme values, build up-navigation intents
 * and check permissions. The coroutine-context helpers share the static TagMatcher and FoldStep
 * fields, and subclasses supply the abstract pair, value and node hooks.
 */
package unnamed;

import android.app.AppOpsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Build;
import android.util.Base64;
import android.util.TypedValue;
import android.util.Xml;
import android.view.View;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CancellationException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public abstract class CompatUtils {

    /**
     * Lowercase hexadecimal digits, where the array index is the digit value, so HEX_DIGITS[10] is
     * 'a' and HEX_DIGITS[15] is 'f'.
     */
    public static final char[] HEX_DIGITS = {'0','1','2','3','4','5','6','7','8','9','a','b','c','d','e','f'};

    public static final TagMatcher RESUME_TOKEN = new TagMatcher("RESUME_TOKEN", 1);

    public static final String[] INTERPOLATOR_NAMES = {"standard", "accelerate", "decelerate", "linear"};

    /**
     * Three delays in milliseconds, each double the one before: 30 s, 60 s and 120 s.
     */
    public static final long[] DELAYS_MS = {30000L, 60000L, 120000L};

    public static final boolean[] FLAGS = new boolean[3];

    /**
     * State set used by safeColorStates to look up the color for the enabled and pressed state.
     */
    public static final int[] stateEnabledPressed = {android.R.attr.state_enabled, android.R.attr.state_pressed};

    /**
     * Sentinel that processSuspendResult returns when the context count is zero; dispatchResult
     * compares against it by identity and does nothing when it receives it.
     */
    public static final TagMatcher noThreadElements = new TagMatcher("NO_THREAD_ELEMENTS", 1);

    /**
     * Fold steps shared by the coroutine helpers: getCoroutineResult folds with keySix,
     * dispatchResult with keySeven and processSuspendResult with suspendBlock.
     */
    public static final FoldStep keySix = new FoldStep(6);

    public static final FoldStep keySeven = new FoldStep(7);

    public static final FoldStep suspendBlock = new FoldStep(8);

    /**
     * Resolves the parent activity in two stages: first the platform parentActivityName attribute,
     * then the support-library meta-data key. Returns null when neither is set, and throws
     * NameNotFoundException when the component is not installed.
     */
    public static String getParentActivityName(Context context,
                                               ComponentName componentName) throws PackageManager.NameNotFoundException {
        PackageManager pm = context.getPackageManager();
        // The flag set passed to getActivityInfo depends on the API level, so the same lookup is
        // made with a different flag value from API 29 on.
        int flags = Build.VERSION.SDK_INT >= 29 ? 269222528 : 787072;
        ActivityInfo info = pm.getActivityInfo(componentName, flags);

        // The manifest attribute wins when present, so the meta-data entry is only a fallback.
        if (info.parentActivityName != null) {
            return info.parentActivityName;
        }
        if (info.metaData == null) {
            return null;
        }
        // A missing metaData bundle and a missing key both give null, so the caller cannot tell
        // them apart.
        String parentActivity = info.metaData.getString("android.support.PARENT_ACTIVITY");
        if (parentActivity == null) {
            return null;
        }
        // A leading dot means a class name relative to the app package. For example, ".Settings"
        // in package "pkg" becomes "pkg.Settings".
        if (parentActivity.charAt(0) == '.') {
            parentActivity = context.getPackageName() + parentActivity;
        }
        return parentActivity;
    }

    /**
     * Returns the last value that a progression from first toward last with this step actually
     * reaches. It aligns last to the remainder of first modulo the step, using non-negative
     * remainders so that negative operands still work. Example: first 0, last 10, step 3 gives
     * lastRem 1 and firstMod 0, so diff is 1 and the result is 9 (0, 3, 6, 9).
     */
    public static final int lastProgressionValue(int first, int last, int step) {
        if (step > 0) {
            if (first < last) {
                // Java % keeps the sign of the dividend, so a negative remainder is shifted up by
                // step into the range 0 to step-1 before it is compared.
                int lastMod = last % step;
                int lastRem = lastMod < 0 ? lastMod + step : lastMod;
                int firstMod = first % step;
                int diff = (lastRem - (firstMod < 0 ? firstMod + step : firstMod)) % step;
                return last - (diff < 0 ? diff + step : diff);
            }
        } else {
            // Reached only when step is not positive, so this branch handles step 0. The zero step
            // is logged and 0 is returned instead of dividing by zero.
            if (step >= 0) {
                Diagnostics.log("Step is zero.");
                return 0;
            }
            // Mirror of the positive case using the absolute step. Example: first 10, last 0, step
            // -3 gives firstRem 1 and lastMod 0, so the result is 1 (10, 7, 4, 1).
            if (first > last) {
                int span = -step;
                int firstMod = first % span;
                int firstRem = firstMod < 0 ? firstMod + span : firstMod;
                int lastMod = last % span;
                int diff = (firstRem - (lastMod < 0 ? lastMod + span : lastMod)) % span;
                return (diff < 0 ? diff + span : diff) + last;
            }
        }
        // An empty progression (first past last in the step's direction) gives last unchanged.
        return last;
    }

    /**
     * Fills a triangle whose tip sits at the local origin and whose base lies headLength below it.
     * The canvas is translated to (x, y) and rotated, so 0 degrees points the tip up, 90 points it
     * right and 180 points it down.
     */
    public static void drawArrowHead(Canvas canvas, Paint paint, float x, float y,
                                      float directionDegrees, float laneWidthPx) {
        // Both sizes scale with the lane width. For a lane 60 px wide, the head is 27.6 px wide
        // and 16.2 px long.
        float headHalfWidth = laneWidthPx * 0.23f;
        float headLength    = laneWidthPx * 0.27f;

        Path head = new Path();
        head.moveTo(0f, 0f);
        head.lineTo(-headHalfWidth, headLength);
        head.lineTo( headHalfWidth, headLength);
        head.close();

        // save and restore bracket the translate and rotate so that later drawing on the same
        // canvas is not shifted or turned.
        canvas.save();
        canvas.translate(x, y);
        canvas.rotate(directionDegrees);
        canvas.drawPath(head, paint);
        canvas.restore();
    }


    /**
     * JobSupport instances take the handler directly. Any other Job gets the handler's retry flag
     * and the handler wrapped so its invoke method is called with the completion Throwable.
     */
    public static final DisposableHandle withExceptionHandler(Job job, boolean suppress,
            JobCoroutineHolder handler) {
        return (job instanceof JobSupport)
                ? ((JobSupport) job).invokeOnCompletionInternal(suppress, handler)
                : job.invokeOnCompletionWith(handler.shouldRetry(), suppress, new Predicate(1, handler, JobCoroutineHolder.class, "invoke", "invoke(Ljava/lang/Throwable;)V", 0, 0));
    }

    /**
     * Combines both Java checks: isWhitespace covers control whitespace such as tab and newline,
     * and isSpaceChar adds Unicode space separators, including the no-break space that
     * isWhitespace excludes.
     */
    public static boolean isBlankChar(char c) {
        return Character.isWhitespace(c) || Character.isSpaceChar(c);
    }

    /**
     * Renders the lanes without the recommended-lane frame at 60 px per lane and 120 px high, then
     * encodes the bitmap as PNG. An empty list gives null.
     */
    public static byte[] toPngBytes(List<LaneSelection> lanes) {
        Object result;
        // Returning early also avoids creating a bitmap of width 0, which createBitmap rejects.
        if (lanes.isEmpty()) return null;
        try {
            Bitmap b = renderTurnIcons(lanes, 60 * lanes.size(), 120, false);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // PNG is lossless, so the quality value of 100 does not change the output.
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
            result = out.toByteArray();
            b.recycle();
        } catch (Throwable e) {
            result = new Failure(e);
        }
        // Any Throwable from rendering or encoding is caught as a Failure and turned into null, so
        // callers see null both for no lanes and for a failed render.
        return (byte[]) (result instanceof Failure ? null : result);
    }

    public static void walkViewParents(EditorInfo editorInfo, InputConnection inputConnection,
                                      TextView view) {
        if (inputConnection != null) {
            if (editorInfo.hintText == null) {
                // Walks up to the outermost view parent without acting on any of them.
                for (ViewParent parent = view.getParent(); parent instanceof View; parent = parent.getParent()) {
                }
            }
        }
    }

    /**
     * Reads a font-family resource in one of two forms. When the first three attributes are all
     * set, it builds a ProviderSource from them plus the certificate arrays named by the resource
     * id attribute. Otherwise it collects each nested font element into a FontFileFamily. Returns
     * null when the root is not font-family or no font element is found.
     */
    public static FontSource parseFontFamily(XmlResourceParser parser, Resources resources) throws IOException, XmlPullParserException {
        int type;
        // Skips the prolog and any leading text until the first start tag. A document with no
        // element ends at END_DOCUMENT, which the next check turns into an exception.
        do {
            type = parser.next();
        } while (type != XmlPullParser.START_TAG && type != XmlPullParser.END_DOCUMENT);
        if (type != XmlPullParser.START_TAG) {
            throw new XmlPullParserException("No start tag found");
        }
        parser.require(XmlPullParser.START_TAG, null, "font-family");
        if (parser.getName().equals("font-family")) {
            // The TypedArray is recycled as soon as all seven values are copied out, before any
            // further parsing.
            TypedArray obtainAttributes = resources.obtainAttributes(Xml.asAttributeSet(parser), AttrIds.attrsSecond);
            String string = obtainAttributes.getString(0);
            String string2 = obtainAttributes.getString(4);
            String string3 = obtainAttributes.getString(5);
            int resourceId = obtainAttributes.getResourceId(1, 0);
            int integer = obtainAttributes.getInteger(2, 1);
            int integer2 = obtainAttributes.getInteger(3, 500);
            String string4 = obtainAttributes.getString(6);
            obtainAttributes.recycle();
            // A missing entry in the first three strings switches the parser to the file-based
            // form, and the provider attributes are then ignored.
            if (string == null || string2 == null || string3 == null) {
                ArrayList arrayList = new ArrayList();
                while (parser.next() != XmlPullParser.END_TAG) {
                    if (parser.getEventType() == XmlPullParser.START_TAG) {
                        if (parser.getName().equals("font")) {
                            TypedArray obtainAttributes2 = resources.obtainAttributes(Xml.asAttributeSet(parser), AttrIds.attrsThird);
                            // Each font attribute has two possible indices. The higher index is
                            // used when that attribute is present; otherwise the lower one is
                            // read, so whichever of the pair the XML sets is honored.
                            int i = 8;
                            if (!obtainAttributes2.hasValue(8)) {
                                i = 1;
                            }
                            int i2 = obtainAttributes2.getInt(i, 400);
                            int i3 = 6;
                            if (!obtainAttributes2.hasValue(6)) {
                                i3 = 2;
                            }
                            // Italic is true only when the chosen attribute holds exactly 1, and
                            // it defaults to 0 (upright). Weight defaults to 400.
                            boolean z = 1 == obtainAttributes2.getInt(i3, 0);
                            int i4 = 9;
                            if (!obtainAttributes2.hasValue(9)) {
                                i4 = 3;
                            }
                            int i5 = 7;
                            if (!obtainAttributes2.hasValue(7)) {
                                i5 = 4;
                            }
                            String string5 = obtainAttributes2.getString(i5);
                            int i6 = obtainAttributes2.getInt(i4, 0);
                            // Index 5 is preferred over 0, and the same index supplies both the
                            // resource id and the raw string of the font file.
                            int i7 = obtainAttributes2.hasValue(5) ? 5 : 0;
                            int resourceId2 = obtainAttributes2.getResourceId(i7, 0);
                            String string6 = obtainAttributes2.getString(i7);
                            obtainAttributes2.recycle();
                            // Anything nested inside a font element is consumed so that the outer
                            // loop resumes at the next sibling.
                            while (parser.next() != XmlPullParser.END_TAG) {
                                skipSubtree(parser);
                            }
                            arrayList.add(new FontFileItem(string6, i2, z, string5, i6, resourceId2));
                        } else {
                            skipSubtree(parser);
                        }
                    }
                }
                // A family with no usable font children gives null rather than an empty
                // FontFileFamily.
                return arrayList.isEmpty() ? null : new FontFileFamily((FontFileItem[]) arrayList.toArray(new FontFileItem[0]));
            }
            // In the provider form the body of font-family is skipped entirely, and only its
            // attributes matter.
            while (parser.next() != XmlPullParser.END_TAG) {
                skipSubtree(parser);
            }
            // A resource id of 0 (attribute not set) gives an empty certificate list.
            List loadBase64Arrays = loadBase64Arrays(resources, resourceId);
            return new ProviderSource(new LicenseResult(string, string2, string3, loadBase64Arrays), integer, integer2, string4);
        }
        skipSubtree(parser);
        return null;
    }

    /**
     * Parses comma-separated lane groups. Each token is trimmed, a trailing "*" marks the lane as
     * recommended, and the rest is split and mapped to turn directions.
     */
    public static ArrayList parseTurnGroups(String input) {
        LaneSelection item;
        Iterable splitChars = StringUtils.splitChars(input, new char[]{','}, 6);
        ArrayList<LaneSelection> items = new ArrayList<>();
        Iterator iterator = splitChars.iterator();
        while (iterator.hasNext()) {
            String f = StringUtils.trim((String) iterator.next()).toString();
            // Blank tokens, such as those between two adjacent commas, are dropped instead of
            // producing an empty lane.
            if (f.length() == 0) {
                item = null;
            } else {
                // The star is removed before the direction pieces are mapped, so it never reaches
                // the switch below.
                boolean endsWith = f.endsWith("*");
                String str = f;
                if (endsWith) {
                    str = str.substring(0, str.length() - 1);
                }
                Iterable splitChars2 = StringUtils.splitChars(str, new char[]{}, 6);
                ArrayList arrayList = new ArrayList();
                Iterator it2 = splitChars2.iterator();
                while (it2.hasNext()) {
                    String h = StringUtils.trim((String) it2.next()).toString();
                    TurnDirection direction;
                    switch (h.hashCode()) {
                        case 76:
                            if (h.equals("")) {
                                direction = TurnDirection.LEFT;
                                break;
                            }
                            direction = null;
                            break;
                        case 82:
                            if (h.equals("")) {
                                direction = TurnDirection.RIGHT;
                                break;
                            }
                            direction = null;
                            break;
                        case 85:
                            if (h.equals("")) {
                                direction = TurnDirection.UTURN;
                                break;
                            }
                            direction = null;
                            break;
                        case 83:
                            if (h.equals("")) {
                                direction = TurnDirection.STRAIGHT;
                                break;
                            }
                            direction = null;
                            break;
                        case 108:
                            if (h.equals("")) {
                                direction = TurnDirection.SLIGHT_LEFT;
                                break;
                            }
                            direction = null;
                            break;
                        case 114:
                            if (h.equals("")) {
                                direction = TurnDirection.SLIGHT_RIGHT;
                                break;
                            }
                            direction = null;
                            break;
                        default:
                            direction = null;
                    }
                    // Pieces that match no case give null and are skipped, so unknown pieces do
                    // not fail the parse.
                    if (direction != null) {
                        arrayList.add(direction);
                    }
                }
                Set directions = CollectionHelpers.toSet(arrayList);
                item = null;
                // A lane is kept only if at least one direction was recognized. Otherwise the
                // token produces nothing, so the result can hold fewer lanes than there were
                // tokens.
                if (!directions.isEmpty()) {
                    item = new LaneSelection(directions, f.endsWith("*"));
                }
            }
            if (item != null) {
                items.add(item);
            }
        }
        return items;
    }

    /**
     * Loads certificate byte arrays as a list of lists. Each inner list holds the Base64-decoded
     * entries of one string array.
     */
    public static List loadBase64Arrays(Resources resources, int resId) {
        List arrayList;
        // Id 0 means no certificates were declared, so no resource lookup is attempted.
        if (resId == 0) {
            return Collections.emptyList();
        }
        TypedArray obtainTypedArray = resources.obtainTypedArray(resId);
        try {
            boolean z = obtainTypedArray.length() == 0;
            List emptyList = Collections.emptyList();
            if (z) {
                return emptyList;
            }
            List arrayList2 = new ArrayList();
            // Type 1 is TypedValue.TYPE_REFERENCE. In that case the resource is an array of
            // references to string arrays, and each non-zero reference becomes its own inner list.
            if (TypedArrayCompat.getType(obtainTypedArray, 0) == 1) {
                int length = obtainTypedArray.length();
                for (int i = 0; i < length; i++) {
                    int resourceId = obtainTypedArray.getResourceId(i, 0);
                    if (resourceId != 0) {
                        String[] stringArray = resources.getStringArray(resourceId);
                        ArrayList arrayList3 = new ArrayList();
                        for (String str : stringArray) {
                            arrayList3.add(Base64.decode(str, 0));
                        }
                        arrayList2.add(arrayList3);
                    }
                }
            } else {
                // Otherwise the resource itself is a single string array, which gives exactly one
                // inner list.
                arrayList = new ArrayList();
                for (String str2 : resources.getStringArray(resId)) {
                    arrayList.add(Base64.decode(str2, 0));
                }
                arrayList2.add(arrayList);
            }
            return arrayList2;
        } finally {
            // The finally block recycles the TypedArray on every exit, including the early empty
            // return and any decode exception.
            obtainTypedArray.recycle();
        }
    }

    /**
     * Draws one vertical strip per lane into a new ARGB bitmap: white turn arrows, dimmed dividers
     * between lanes and, when highlighting, rounded frames around runs of recommended lanes. An
     * empty list gives a blank bitmap of the requested size.
     */
    public static Bitmap renderTurnIcons(List<LaneSelection> lanes, int widthPx, int heightPx, boolean highlightRecommended) {
        Bitmap bitmap = Bitmap.createBitmap(widthPx, heightPx, Bitmap.Config.ARGB_8888);
        if (!lanes.isEmpty()) {
            Canvas canvas = new Canvas(bitmap);
            float width = widthPx;
            // Lanes share the width equally. Example: 180 px and 3 lanes give a lane width of 60
            // px and lane edges at x = 0, 60 and 120.
            float laneWidth = width / lanes.size();
            Paint dividerPaint = new Paint(1);
            dividerPaint.setColor(Color.argb(110, 255, 255, 255));
            // The divider is at least 1 px wide and grows with the bitmap: 180 px wide gives 1.5
            // px.
            dividerPaint.setStrokeWidth(Math.max(1.0f, width / 120.0f));
            if (highlightRecommended) {
                Paint outlinePaint = new Paint(1);
                outlinePaint.setColor(-1);
                outlinePaint.setStyle(Paint.Style.STROKE);
                outlinePaint.setStrokeWidth(Math.max(2.0f, 0.06f * laneWidth));
                float strokeWidth = outlinePaint.getStrokeWidth();
                // One rounded frame around each run of consecutive recommended lanes.
                int start = 0;
                // The scan jumps from start to end after each frame, so each lane is visited once.
                // Example: recommended flags F,T,T,F give one frame spanning lanes 1 to 2, from x
                // = lw + stroke to 3*lw - stroke.
                while (start < lanes.size()) {
                    if (!lanes.get(start).recommended) {
                        start++;
                        continue;
                    }
                    int end = start;
                    do {
                        end++;
                    } while (end < lanes.size() && lanes.get(end).recommended);
                    // Every side is pulled in by the stroke width so that the stroke stays inside
                    // the bitmap and the frame edges do not overlap those of neighboring runs.
                    RectF frame = new RectF(start * laneWidth + strokeWidth, strokeWidth, end * laneWidth - strokeWidth, heightPx - strokeWidth);
                    float radius = 0.18f * laneWidth;
                    canvas.drawRoundRect(frame, radius, radius, outlinePaint);
                    start = end;
                }
            }
            Iterator<LaneSelection> iterator = lanes.iterator();
            int index = 0;
            while (iterator.hasNext()) {
                LaneSelection lane = iterator.next();
                int nextIndex = index + 1;
                if (index < 0) {
                    ArrayUtils.checkIndexOverflow();
                    throw null;
                }
                float left = index * laneWidth;
                // Dividers go on each lane's left edge from the second lane on, and cover 10% to
                // 90% of the height.
                if (index > 0) {
                    // No divider inside a highlighted run.
                    if (!highlightRecommended || !lane.recommended || !lanes.get(index - 1).recommended) {
                        float height = heightPx;
                        canvas.drawLine(left, height * 0.1f, left, height * 0.9f, dividerPaint);
                    }
                }
                // Recommended lanes are drawn fully opaque, and other lanes at alpha 110 so they
                // appear dimmed.
                int alpha = lane.recommended ? 255 : 110;
                // With highlighting, the arrows are shrunk vertically by 8% of the height at the
                // top and bottom so they stay clear of the frame.
                float inset = highlightRecommended ? heightPx * 0.08f : 0.0f;
                for (TurnDirection direction : (Set<TurnDirection>) lane.dirs) {
                    RectF cell = new RectF(left, inset, left + laneWidth, heightPx - inset);
                    // Sizes follow the smaller cell side. Example: a 60x120 cell gives size 60, a
                    // 9 px stroke and a reach of 26.4 px.
                    float size = Math.min(cell.width(), cell.height());
                    Paint linePaint = new Paint(1);
                    linePaint.setColor(Color.argb(alpha, 255, 255, 255));
                    linePaint.setStyle(Paint.Style.STROKE);
                    linePaint.setStrokeWidth(0.15f * size);
                    linePaint.setStrokeCap(Paint.Cap.ROUND);
                    linePaint.setStrokeJoin(Paint.Join.ROUND);
                    Paint fillPaint = new Paint(1);
                    fillPaint.setColor(Color.argb(alpha, 255, 255, 255));
                    fillPaint.setStyle(Paint.Style.FILL);
                    float centerX = cell.centerX();
                    float bottomY = cell.bottom - cell.height() * 0.1f;
                    float topY = cell.height() * 0.12f + cell.top;
                    float middleY = cell.height() * 0.48f + cell.top;
                    Path path = new Path();
                    float reach = 0.44f * size;
                    // Every direction in a lane is drawn into the same cell, so a lane with
                    // several directions shows overlapping arrows that share the same stem.
                    switch (direction.ordinal()) {
                        // Ordinal 0 goes up on the right, arcs over the top to the left and comes
                        // back down, with the head pointing down (180 degrees).
                        case 0: {
                            float radius = 0.45f * reach;
                            float rightX = centerX + radius;
                            path.moveTo(rightX, bottomY);
                            path.lineTo(rightX, middleY);
                            float leftX = centerX - radius;
                            path.arcTo(new RectF(leftX, middleY - radius, rightX, radius + middleY), 0.0f, -180.0f, false);
                            path.lineTo(leftX, size * 0.12f + middleY);
                            drawArrowHead(canvas, fillPaint, leftX, middleY + 0.3f * size, 180.0f, size);
                            break;
                        }
                        case 1:
                        // Ordinals 1 and 5 share one shape: up the middle, then a horizontal turn.
                        // The sign is -1 for LEFT and +1 otherwise, and it also sets the head
                        // angle to -90 or +90 degrees.
                        case 5: {
                            int sign = direction == TurnDirection.LEFT ? -1 : 1;
                            path.moveTo(centerX, bottomY);
                            path.lineTo(centerX, middleY);
                            float signF = sign;
                            float offset = signF * reach;
                            path.lineTo(0.6f * offset + centerX, middleY);
                            drawArrowHead(canvas, fillPaint, centerX + offset, middleY, signF * 90.0f, size);
                            break;
                        }
                        case 2:
                        // Ordinals 2 and 4 bend diagonally upward and tilt the head 35 degrees, to
                        // the left for SLIGHT_LEFT and to the right otherwise.
                        case 4: {
                            int sign = direction == TurnDirection.SLIGHT_LEFT ? -1 : 1;
                            path.moveTo(centerX, bottomY);
                            path.lineTo(centerX, size * 0.1f + middleY);
                            float signF = sign;
                            float offset = signF * reach;
                            path.lineTo(0.55f * offset + centerX, 0.22f * size + topY);
                            drawArrowHead(canvas, fillPaint, offset * 0.75f + centerX, size * 0.04f + topY, 35.0f * signF, size);
                            break;
                        }
                        // Ordinal 3 is a straight line up with an untilted head just above the
                        // stem end.
                        case 3:
                            path.moveTo(centerX, bottomY);
                            path.lineTo(centerX, 0.14f * size + topY);
                            drawArrowHead(canvas, fillPaint, centerX, topY, 0.0f, size);
                            break;
                        default:
                            // The return exits the whole method, so no bitmap is returned when an
                            // unknown direction turns up.
                            Diagnostics.unexpectedBranch();
                            return null;
                    }
                    canvas.drawPath(path, linePaint);
                }
                index = nextIndex;
            }
        }
        return bitmap;
    }

    /**
     * The third argument true resolves references, so an attribute that points to another resource
     * yields the final value. Null means the theme does not define the attribute.
     */
    public static TypedValue resolveThemeValue(Context context, int i) {
        TypedValue typedValue = new TypedValue();
        if (!context.getTheme().resolveAttribute(i, typedValue, true)) {
            return null;
        }
        return typedValue;
    }

    /**
     * Type 18 is TypedValue.TYPE_INT_BOOLEAN. An attribute that is missing or has any other type
     * gives the default, and a boolean attribute is true when its data is non-zero.
     */
    public static boolean getThemeBoolean(Context context, int i, boolean z2) {
        TypedValue resolveThemeValue = resolveThemeValue(context, i);
        return (resolveThemeValue == null || resolveThemeValue.type != 18) ? z2 : resolveThemeValue.data != 0;
    }

    /**
     * Unlike resolveThemeValue, this never returns null. A missing attribute raises an
     * IllegalArgumentException that names the caller (str) and the attribute's resource name.
     */
    public static TypedValue requireThemeValue(Context context, int i, String str) {
        TypedValue resolveThemeValue = resolveThemeValue(context, i);
        if (resolveThemeValue != null) {
            return resolveThemeValue;
        }
        throw new IllegalArgumentException(String.format("%1$s requires a value for the %2$s attribute to be set in your app theme. You can either set the attribute in your theme or update your theme to inherit from Theme.MaterialComponents (or a descendant).", str, context.getResources().getResourceName(i)));
    }

    /**
     * The noThreadElements sentinel means that processSuspendResult found nothing to restore, so
     * nothing is done.
     */
    public static final void dispatchResult(CoroutineContext context, Object result) {
        if (result != noThreadElements) {
            if (!(result instanceof SlotArrays)) {
                context.fold(null, keySeven);
                CastErrors.throwClassCast();
                return;
            }
            SlotHandler[] handlers = ((SlotArrays) result).handlers;
            int last = handlers.length - 1;
            if (last >= 0) {
                SlotHandler handler = handlers[last];
                throw null;
            }
        }
    }

    /**
     * Null is replaced by a single-color list of 0, which is fully transparent, so callers always
     * get a usable list.
     */
    public static ColorStateList safeColorStates(ColorStateList colorStateList) {
        if (colorStateList != null) {
            if (Build.VERSION.SDK_INT <= 27 && Color.alpha(colorStateList.getDefaultColor()) == 0) {
                Color.alpha(colorStateList.getColorForState(stateEnabledPressed, 0));
            }
            return colorStateList;
        }
        return ColorStateList.valueOf(0);
    }

    /**
     * Reads the fault codes of each block through the diagnostic gateway and maps
     * the answers and refusal codes to per-block results.
     */
    public static BlockSummary toDiagnosticResults(UdsResponseHandler handler,
                                                    List<? extends UdsEcu> blocks,
                                                    long startedAtMillis) {
        // Blocks that cannot be read get this same code, whether the gateway is missing, the block
        // gives no answer or it refuses the service.
        FaultCode unavailable = FaultCode.UNAVAILABLE;
        // When the gateway is UNAVAILABLE, no request is sent and every block gets the message at
        // the end of the method.
        if (handler.state != Availability.UNAVAILABLE) {
            int state = handler.state.ordinal();
            int errorCode;
            // Ordinal 1 maps to code 1 and ordinal 2 to code 10. Any other ordinal leaves 0, and
            // then the blocks are queried.
            if (state != 1) {
                if (state != 2) {
                    errorCode = 0;
                } else {
                    errorCode = 10;
                }
            } else {
                errorCode = 1;
            }
            // Code 10 gets the no-permission text, and any other non-zero code is shown inside the
            // "gateway did not start the task" text. Example: code 1 gives "...(код 1)". Every
            // block is then marked DENIED and none is queried.
            if (errorCode != 0) {
                String errorMessage = errorCode == 10
                        ? "нет прав на диагностику (PMS_DENIED)"
                        : TextJoin.surroundInt(errorCode, "шлюз не начал задачу (код ", ")");
                List<BlockResult> denied = new ArrayList<>(CollectionSizes.sizeOrDefault(blocks));
                for (UdsEcu block : blocks) {
                    denied.add(new BlockResult(block, null, FaultCode.DENIED, errorMessage, 2));
                }
                return new BlockSummary(startedAtMillis, denied);
            }
            List<BlockResult> items = new ArrayList<>(CollectionSizes.sizeOrDefault(blocks));
            for (UdsEcu block : blocks) {
                BlockResult result;
                // Blocks are queried one after another in list order, each with an empty payload,
                // and the result list keeps the input order.
                RequestResult requestResult = handler.sendRequest(block.address, new byte[0]);
                String error = requestResult.error;
                byte[] response = requestResult.response;
                // Only a response with no error string is parsed. An error string wins even when
                // bytes came back.
                if (response != null && error == null) {
                    try {
                        ArrayList frames = NavEngine.parseTroubleCodes(response);
                        // A successful parse distinguishes an empty code list (NO_FAULTS) from a
                        // non-empty one (FAULTS), and the parsed codes are kept in the result.
                        FaultCode faults = frames.isEmpty() ? FaultCode.NO_FAULTS : FaultCode.FAULTS;
                        result = new BlockResult(block, frames, faults, null, 8);
                    } catch (Exception e) {
                        // A refusal carries the block's negative response code, and each known
                        // code is translated into a readable message.
                        if (e instanceof BlockRefusedException) {
                            int code = ((BlockRefusedException) e).responseCode;
                            // Codes 17 and 127 are the two "service not supported" answers, so
                            // they are reported as the block being unable to read codes rather
                            // than as an error.
                            if (code != 17 && code != 127) {
                                String message;
                                switch (code) {
                                    case 16:
                                        message = "общий отказ";
                                        break;
                                    case 17:
                                        message = "сервис не поддерживается";
                                        break;
                                    case 18:
                                        message = "подфункция не поддерживается";
                                        break;
                                    case 19:
                                        message = "неверная длина или формат запроса";
                                        break;
                                    case 34:
                                        message = "условия не выполнены (состояние блока)";
                                        break;
                                    case 49:
                                        message = "запрос вне диапазона";
                                        break;
                                    case 51:
                                        message = "нужен доступ по безопасности (0x27)";
                                        break;
                                    case 53:
                                        message = "неверный ключ доступа";
                                        break;
                                    case 114:
                                        message = "ошибка программирования (не записалось)";
                                        break;
                                    case 126:
                                        message = "подфункция не поддерживается в этой сессии";
                                        break;
                                    case 127:
                                        message = "сервис не поддерживается в этой сессии";
                                        break;
                                    default:
                                        message = String.format("", Arrays.copyOf(new Object[]{Integer.valueOf(code)}, 1));
                                        break;
                                }
                                result = new BlockResult(block, null, FaultCode.ERROR, message, 2);
                            } else {
                                // Any other exception becomes ERROR with the exception message,
                                // which may be null.
                                result = new BlockResult(block, null, unavailable,
                                        "блок не поддерживает чтение кодов", 2);
                            }
                        } else {
                            result = new BlockResult(block, null, FaultCode.ERROR, e.getMessage(), 2);
                        }
                    }
                } else {
                    // No bytes and no error string is reported as "нет ответа" (no response).
                    if (error == null) {
                        error = "нет ответа";
                    }
                    result = new BlockResult(block, null, unavailable, error, 2);
                }
                items.add(result);
            }
            return new BlockSummary(startedAtMillis, items);
        }
        // Gateway-unavailable path: every block gets UNAVAILABLE with the same message and no
        // request is sent.
        List<BlockResult> items = new ArrayList<>(CollectionSizes.sizeOrDefault(blocks));
        for (UdsEcu block : blocks) {
            items.add(new BlockResult(block, null, unavailable,
                    "Шлюз диагностики на этой машине недоступен", 2));
        }
        return new BlockSummary(startedAtMillis, items);
    }

    /**
     * True only when the set contains state_enabled together with at least one of focused, pressed
     * or hovered; order and duplicates do not matter. Example: {enabled, pressed} gives true,
     * {pressed} alone gives false and an empty set gives false.
     */
    public static boolean hasEnabledPressedState(int[] stateSet) {
        int length = stateSet.length;
        boolean hasEnabledState = false;
        boolean hasFocused = false;
        for (int i = 0; i < length; i++) {
            int j = stateSet[i];
            if (j == android.R.attr.state_enabled) {
                hasEnabledState = true;
            } else if (j == android.R.attr.state_focused
                    || j == android.R.attr.state_pressed
                    || j == android.R.attr.state_hovered) {
                hasFocused = true;
            }
        }
        return hasEnabledState && hasFocused;
    }

    /**
     * Precondition: the parser has just returned a START_TAG. Depth starts at 1 for that tag and
     * the loop ends when its matching END_TAG is consumed, so every nested element and any text
     * inside is skipped.
     */
    public static void skipSubtree(XmlPullParser parser) throws IOException, XmlPullParserException {
        int depth = 1;
        while (depth > 0) {
            int next = parser.next();
            if (next == XmlPullParser.START_TAG) {
                depth++;
            } else if (next == XmlPullParser.END_TAG) {
                depth--;
            }
        }
    }

    /**
     * Evaluates each enabled rule against the current state and the previous snapshot. It returns
     * the rules to fire plus a new snapshot holding the current state, the derived awake flag and
     * the updated armed and last-fired maps. The maps of the old snapshot are copied, not changed.
     */
    public static AlertOutcome evaluateAlerts(List rules, StateSnapshot prev, NavState currentState) {
        Double speed = currentState.speed;
        Double soc = currentState.soc;
        Double output = currentState.output;
        Boolean wasAwake = prev.plugged;
        long now = currentState.timestamp;
        NavState previous = prev.prev;
        // A gap of more than 600000 ms (10 minutes) since the previous state, or no previous state
        // at all, counts as stale.
        boolean stale = previous == null || now - previous.timestamp > 600000L;
        Number powerState = currentState.powerState;
        Boolean awake;
        // Power states 2 to 5 count as awake and any other value as not awake.
        if (powerState != null) {
            int value = powerState.intValue();
            awake = 2 <= value && value < 6;
        } else {
            awake = null;
        }
        // Without a power reading the previous awake flag is carried forward, so transition rules
        // cannot fire on a missing reading.
        if (awake == null) {
            awake = wasAwake;
        }
        // Copies are made so the previous snapshot stays unchanged and the new maps go into the
        // returned snapshot.
        LinkedHashMap states = new LinkedHashMap<>(prev.armed);
        LinkedHashMap lastFire = new LinkedHashMap<>(prev.lastFired);
        ArrayList fired = new ArrayList<>();
        for (AutomationRule rule : (List<AutomationRule>) rules) {
            String id = rule.id;
            RuleResult trigger = rule.trigger;
            // Disabled rules are skipped before any state change, so their armed flag and
            // last-fire time stay as they were.
            if (!rule.enabled) {
                continue;
            }
            Direction kind = trigger.kind;
            double threshold = trigger.threshold;
            int ordinal = kind.ordinal();
            boolean triggered;
            // Ordinal 0 fires whenever the state is stale, including the first evaluation with no
            // previous state.
            if (ordinal == 0) {
                triggered = stale;
            } else if (ordinal == 1) {
                // Ordinals 1 and 2 need a known flag before and after. A null on either side never
                // matches, so there is no transition on the first reading.
                triggered = Equality.areEqual(wasAwake, Boolean.FALSE) && Equality.areEqual(awake, Boolean.TRUE);
            } else if (ordinal == 2) {
                triggered = Equality.areEqual(wasAwake, Boolean.TRUE) && Equality.areEqual(awake, Boolean.FALSE);
            } else if (ordinal == 3) {
                // Time of day: fires up to five minutes after the set minute unless the previous snapshot already covered it.
                int minute = (int) threshold;
                // floorMod handles midnight: set minute 1439 (23:59) and current minute 2 (00:02)
                // give 3 minutes past.
                int minutesPast = Math.floorMod(currentState.minuteOfDay - minute, 1440);
                if (minutesPast > 5) {
                    triggered = false;
                } else {
                    // Example: set 480, now 482 (2 minutes past). It fires with no previous state,
                    // or when the previous state is older than 180000 ms, or when the previous
                    // state lay before the window (minute 479 gives 1439, which is more than 2). A
                    // previous state at 481 within the window does not fire again.
                    triggered = previous == null
                            || now - previous.timestamp > minutesPast * 60000L + 60000L
                            || Math.floorMod(previous.minuteOfDay - minute, 1440) > minutesPast;
                }
            } else {
                Double value;
                switch (kind.ordinal()) {
                    case 4:
                        value = speed;
                        break;
                    case 5:
                    case 6:
                        value = soc;
                        break;
                    case 7:
                    case 8:
                        value = output;
                        break;
                    default:
                        value = null;
                        break;
                }
                if (value != null) {
                    double current = value;
                    Boolean armedState = (Boolean) states.get(id);
                    // A rule with no entry yet is armed, so it can fire the first time its value
                    // crosses.
                    boolean armed = armedState != null ? armedState.booleanValue() : true;
                    // Above-kinds fire on strictly greater and every other kind on strictly less.
                    // The rule is disarmed as soon as it crosses, even if its condition or
                    // cooldown later keeps it from firing.
                    if (isAboveThreshold(kind) ? current > threshold : current < threshold) {
                        if (armed) {
                            states.put(id, Boolean.FALSE);
                            triggered = true;
                        } else {
                            triggered = false;
                        }
                    } else {
                        // Re-arms only once the value is back past the threshold by a margin.
                        double margin = 5.0;
                        // The re-arm margin is 5 for ordinal 4 (speed), 2 for ordinals 5 and 6
                        // (soc) and 1 for the output kinds. Example: soc below 20 fires at 19; 21
                        // keeps it disarmed, and 22 or more re-arms it.
                        int kindOrdinal = kind.ordinal();
                        if (kindOrdinal != 4) {
                            if (kindOrdinal != 5 && kindOrdinal != 6) {
                                margin = 1.0;
                            } else {
                                margin = 2.0;
                            }
                        }
                        // Between the threshold and the margin the armed flag is left as it is,
                        // which stops repeated firing when the value hovers near the threshold.
                        if (isAboveThreshold(kind)) {
                            if (current <= threshold - margin) {
                                states.put(id, Boolean.TRUE);
                            }
                        } else {
                            if (current >= margin + threshold) {
                                states.put(id, Boolean.TRUE);
                            }
                        }
                        triggered = false;
                    }
                } else {
                    triggered = false;
                }
            }
            // A triggered rule with no actions is dropped here, before its condition and cooldown
            // are checked, so its last-fire time is not recorded.
            if (triggered && !rule.actions.isEmpty()) {
                RuleResult condition = rule.condition;
                if (condition != null) {
                    Direction conditionKind = condition.kind;
                    Double conditionValue;
                    switch (conditionKind.ordinal()) {
                        case 4:
                            conditionValue = speed;
                            break;
                        case 5:
                        case 6:
                            conditionValue = soc;
                            break;
                        case 7:
                        case 8:
                            conditionValue = output;
                            break;
                        default:
                            conditionValue = null;
                            break;
                    }
                    Boolean met;
                    // A condition whose kind has no numeric reading (ordinals 0 to 3), or whose
                    // reading is null, gives met = null. The rule is then skipped.
                    if (conditionValue != null) {
                        double current = conditionValue;
                        met = isAboveThreshold(conditionKind) ? current > condition.threshold : current < condition.threshold;
                    } else {
                        met = null;
                    }
                    // The condition uses strict comparison with no arming or margin, and it is
                    // tested on every evaluation.
                    if (!Equality.areEqual(met, Boolean.TRUE)) {
                        continue;
                    }
                }
                Long lastTime = (Long) lastFire.get(id);
                // It fires when it has never fired, when the clock went backwards (now before the
                // last fire) or when at least cooldownMin minutes have passed. Example: a cooldown
                // of 10 needs 600000 ms.
                if (lastTime == null || now < lastTime || now - lastTime >= rule.cooldownMin * 60000L) {
                    lastFire.put(id, now);
                    fired.add(rule);
                }
            }
        }
        // The current state becomes prev in the new snapshot, so the next call measures staleness
        // and transitions against it.
        return new AlertOutcome(fired, new StateSnapshot(currentState, awake, states, lastFire));
    }

    /**
     * Folds the context starting from 0 with keySix. processSuspendResult uses this to get a count
     * when it receives null.
     */
    public static final Object getCoroutineResult(CoroutineContext context) {
        return context.fold(0, keySix);
    }

    /**
     * DispatchedContinuation uses its own toString. Other continuations get their toString plus
     * "@" and the identity hash in hex.
     */
    public static final String toStringSafe(Continuation continuation) {
        Object text;
        if (continuation instanceof DispatchedContinuation) {
            return continuation.toString();
        }
        try {
            text = continuation + "@" + identityHex(continuation);
        } catch (Throwable th) {
            text = new Failure(th);
        }
        // If the continuation's own toString throws, the text falls back to the class name, so
        // this method does not propagate that failure.
        return (String) (Result.exceptionOrNull(text) != null
                ? continuation.getClass().getName() + "@" + identityHex(continuation)
                : text);
    }

    /**
     * Null means the count has not been computed yet, so it is derived from the context first.
     */
    public static final Object processSuspendResult(CoroutineContext context, Object countOrElement) {
        if (countOrElement == null) {
            countOrElement = getCoroutineResult(context);
        }
        // The identity comparison with Integer.valueOf(0) works because autoboxing and valueOf
        // both return the cached instance for small values such as 0.
        if (countOrElement == Integer.valueOf(0)) {
            return noThreadElements;
        }
        // A non-zero count sizes the SlotArrays accumulator that the context fold fills in with
        // suspendBlock.
        if (countOrElement instanceof Integer) {
            return context.fold(new SlotArrays(((Number) countOrElement).intValue(), context), suspendBlock);
        }
        CastErrors.throwClassCast();
        return null;
    }

    /**
     * Walks the caller frames of the continuation looking for an UndispatchedCoroutine. If one is
     * found, the context and value are stored on it and it is returned; otherwise the result is
     * null.
     */
    public static final UndispatchedCoroutine findSuspendedFrame(Continuation continuation,
                                                          CoroutineContext context,
                                                          Object value) {
        UndispatchedCoroutine saved = null;
        // The walk happens only when the continuation exposes stack frames and the context holds
        // the CoroutineKey element.
        if (continuation instanceof StackFrame && context.get(CoroutineKey.key) != null) {
            StackFrame caller = (StackFrame) continuation;
            // A DecisionContinuation ends the search without a match, and so does reaching the top
            // of the caller chain (null).
            while (!(caller instanceof DecisionContinuation)) {
                caller = caller.getCallerFrame();
                if (caller == null) {
                    break;
                }
                if (caller instanceof UndispatchedCoroutine) {
                    saved = (UndispatchedCoroutine) caller;
                    break;
                }
            }
            if (saved != null) {
                saved.setThreadLocal(context, value);
            }
            return saved;
        }
        return saved;
    }

    public static ConfigurableInstance createConfiguredInstance() {
        final ConfigurableInstance instance = new ConfigurableInstance(true);
        instance.configure(null);
        return instance;
    }

    /**
     * Only these three kinds compare with "greater than". Every other kind, including ones with no
     * threshold, is treated as "less than" by evaluateAlerts.
     */
    public static boolean isAboveThreshold(Direction kind) {
        return kind == Direction.SPEED_ABOVE || kind == Direction.SOC_ABOVE
                || kind == Direction.OUT_ABOVE;
    }

    /**
     * Attaches exception as suppressed to throwable. Below API 19 it uses a reflected
     * addSuppressed method and does nothing if that method is unavailable; otherwise, including
     * when the API level is unknown, it calls addSuppressed directly.
     */
    public static void addSuppressedSafe(Throwable throwable, Throwable exception) {
        try {
            // Throwable.addSuppressed rejects self-suppression with IllegalArgumentException, so
            // the same object is skipped.
            if (throwable != exception) {
                Integer apiLevel = SdkVersion.apiLevel;
                if (apiLevel != null && apiLevel.intValue() < 19) {
                    Method addSuppressed = ReflectedMethods.addSuppressed;
                    if (addSuppressed != null) {
                        addSuppressed.invoke(throwable, exception);
                    }
                } else {
                    throwable.addSuppressed(exception);
                }
            }
        } catch (Throwable e) {
            // Anything thrown, including the InvocationTargetException wrapper from Method.invoke,
            // is rethrown unchecked and not wrapped again.
            throw sneakyThrow(e);
        }
    }

    /**
     * A context without a job element is left alone, so cancelling such a context has no effect.
     */
    public static final void cancelJob(CoroutineContext context, CancellationException cause) {
        Job job = (Job) context.get(NavEngine.INSTANCE_H);
        if (job != null) {
            job.cancel(cause);
        }
    }

    /**
     * Accepts radixes 2 to 36, the range Character digit conversion supports. Example: 37 is
     * passed to the error helper together with the range 2..36.
     */
    public static void checkRadix(int i) {
        if (2 <= i && i < 37) {
            return;
        }
        Errors.throwBuilderIllegalArgument(ViewUtil.appendIntAndStrings(i, "radix ", " was not in valid range "), new NumberRange(2, 36, 1));
    }

    /**
     * Returns 0 when granted, -1 when the runtime permission is denied or no package can be found,
     * and -2 when the permission is granted but its app op is not allowed.
     */
    public static int checkOpPermission(Context context, String permission) {
        int pid = android.os.Process.myPid();
        int uid = android.os.Process.myUid();
        String packageName = context.getPackageName();
        // The manifest or runtime permission is checked first, and a denial there short-circuits
        // without any app-op query.
        if (context.checkPermission(permission, pid, uid) == -1) {
            return -1;
        }
        String permissionToOp = AppOpsCompat.toOpName(permission);
        // Permissions with no associated app op are granted at this point.
        if (permissionToOp != null) {
            // Without a package name from the context, the first package registered for the uid is
            // used.
            if (packageName == null) {
                String[] packagesForUid = context.getPackageManager().getPackagesForUid(uid);
                if (packagesForUid == null || packagesForUid.length <= 0) {
                    return -1;
                }
                packageName = packagesForUid[0];
            }
            AppOpsManager appOpsManager;
            int checkOp;
            if (android.os.Process.myUid() != uid || !android.text.TextUtils.equals(context.getPackageName(), packageName)) {
                appOpsManager = AppOpsCompat.getSystemService(context, AppOpsManager.class);
                checkOp = AppOpsCompat.checkOp(appOpsManager, permissionToOp, packageName);
            } else if (Build.VERSION.SDK_INT >= 29) {
                appOpsManager = AppOpsApi29.getAppOpsManager(context);
                checkOp = AppOpsApi29.checkOpNoThrow(appOpsManager, permissionToOp, android.os.Binder.getCallingUid(), packageName);
                if (checkOp == 0) {
                    checkOp = AppOpsApi29.checkOpNoThrow(appOpsManager, permissionToOp, uid, AppOpsApi29.getOpPackageName(context));
                }
            } else {
                appOpsManager = AppOpsCompat.getSystemService(context, AppOpsManager.class);
                checkOp = AppOpsCompat.checkOp(appOpsManager, permissionToOp, packageName);
            }
            // Any app-op mode other than 0 (allowed) is reported as -2.
            return checkOp == 0 ? 0 : -2;
        }
        return 0;
    }

    /**
     * Returns i limited to the range i2..i3. Example: (15, 0, 10) gives 10 and (-3, 0, 10) gives
     * 0. The lower bound is tested first, so it wins when i2 > i3.
     */
    public static int clampValue(int i, int i2, int i3) {
        return i < i2 ? i2 : i > i3 ? i3 : i;
    }

    /**
     * Clears the fault codes of one block and compares the code count before and after.
     */
    public static PageResult buildPageResult(UdsResponseHandler handler,
                                              UdsEcu block) {
        int address = block.address;
        // Gateway states are handled as in toDiagnosticResults: unavailable, or an ordinal of 1 or
        // 2, returns a failed result without contacting the block.
        if (handler.state == Availability.UNAVAILABLE) {
            return new PageResult(block, false, -1, -1, "Шлюз диагностики недоступен");
        }
        // Ordinal 1 gives code 1 and ordinal 2 gives code 10; any other ordinal goes on to the
        // clear.
        int state = handler.state.ordinal();
        int errorCode = 0;
        if (state != 1) {
            if (state == 2) {
                errorCode = 10;
            }
        } else {
            errorCode = 1;
        }
        if (errorCode != 0) {
            String error = errorCode == 10
                    ? "нет прав на диагностику (PMS_DENIED)"
                    : TextJoin.surroundInt(errorCode, "шлюз не начал задачу (код ", ")");
            return new PageResult(block, false, -1, -1, error);
        }
        // The code count before clearing is read first. A null count means it could not be read,
        // and it is reported as -1.
        Integer countBefore = readCodeCount(handler, block);
        handler.sendRequest(address, new byte[0]);
        RequestResult requestResult = handler.sendRequest(address, new byte[0]);
        byte[] response = requestResult.response;
        // The response is checked by NavEngine.checkResponse. Only a block refusal becomes a
        // failed result; any other exception propagates to the caller.
        if (response != null && requestResult.error == null) {
            try {
                NavEngine.checkResponse(20, response);
            } catch (Exception e) {
                // On refusal the count before is reported as both the before and after counts,
                // because nothing was cleared.
                if (!(e instanceof BlockRefusedException)) {
                    throw e;
                }
                String message = e.getMessage();
                return new PageResult(block, false, countBefore != null ? countBefore : -1,
                        countBefore != null ? countBefore : -1,
                        message == null ? "Блок отказал в стирании" : message);
            }
            // The block is read again after the clear. Only a count of exactly 0 counts as
            // cleared, and an unreadable count after the clear gives cleared = false.
            Integer countAfter = readCodeCount(handler, block);
            // Example: a count of 3 before and 0 after gives cleared = true and the detail
            // "Стёрто: было 3, осталось 0".
            boolean cleared = countAfter != null && countAfter.intValue() == 0;
            String detail = countBefore == null
                    ? "Стирание отправлено; число кодов до/после прочитать не удалось"
                    : (countAfter == null
                    ? "Стирание отправлено; после стирания блок не ответил на чтение"
                    : (cleared
                    ? "Стёрто: было " + countBefore + ", осталось 0"
                    : "Отправлено, но осталось " + countAfter + "" + countBefore
                            + " (коды активной неисправности не стираются, пока она есть)"));
            // Unknown counts are reported as -1 in both number fields, so callers must treat -1 as
            // "not read" rather than as a count.
            return new PageResult(block, cleared, countBefore != null ? countBefore : -1, countAfter != null ? countAfter : -1, detail);
        }
        return new PageResult(block, false, countBefore != null ? countBefore : -1,
                countBefore != null ? countBefore : -1,
                TextJoin.concat("Блок не ответил на стирание: ", requestResult.error));
    }

    /**
     * Returns the number of parsed trouble codes, or null when there is no response, an error
     * string or a parse failure. The caller cannot tell these three failures apart.
     */
    public static Integer readCodeCount(UdsResponseHandler handler, UdsEcu block) {
        RequestResult requestResult = handler.sendRequest(block.address, new byte[0]);
        byte[] response = requestResult.response;
        if (response != null && requestResult.error == null) {
            try {
                return NavEngine.parseTroubleCodes(response).size();
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    /**
     * Deletes depth-first, because a directory can only be deleted once it is empty. Returns true
     * only if every entry and the directory itself were removed.
     */
    public static boolean deleteRecursively(File fileOrDirectory) {
        if (fileOrDirectory.isDirectory()) {
            File[] listFiles = fileOrDirectory.listFiles();
            if (listFiles == null) {
                return false;
            }
            boolean z = true;
            for (File child : listFiles) {
                // The recursive call is on the left of the AND, so every child is still attempted
                // after an earlier failure; the AND only records the failure.
                z = deleteRecursively(child) && z;
            }
            // A directory whose listing fails (null) is not deleted at all, and false is returned
            // before anything inside is touched.
            return fileOrDirectory.delete() && z;
        }
        return fileOrDirectory.delete();
    }

    /**
     * Assumes a 120x120 canvas: a red ring is centered at (60, 60) and the count is drawn in white
     * bold in the middle.
     */
    public static void drawBadge(Canvas canvas, int count) {
        Paint ring = new Paint(Paint.ANTI_ALIAS_FLAG);
        ring.setColor(Color.rgb(229, 57, 53));
        ring.setStyle(Paint.Style.STROKE);
        ring.setStrokeWidth(13.2f);

        float inset = 55.2f;
        // The radius is reduced by half the stroke so the outer edge of the ring sits at 55.2 px:
        // 55.2 - 6.6 = 48.6.
        canvas.drawCircle(120f / 2f, 120f / 2f, inset - (ring.getStrokeWidth() / 2f), ring);

        Paint digit = new Paint(Paint.ANTI_ALIAS_FLAG);
        digit.setColor(Color.WHITE);
        digit.setTypeface(Typeface.DEFAULT_BOLD);
        digit.setTextAlign(Paint.Align.CENTER);
        // Counts of 100 or more use a smaller text size, 43.2 px instead of 55.2 px, so three
        // digits fit inside the ring.
        digit.setTextSize(120f * (count >= 100 ? 0.36f : 0.46f));
        String text = String.valueOf(count);
        // ascent is negative and descent positive, so subtracting half their sum moves the
        // baseline down until the glyph box is vertically centered on y = 60.
        float baseline = 120f / 2f - (digit.ascent() + digit.descent()) / 2f;
        canvas.drawText(text, 120f / 2f, baseline, digit);
    }

    /**
     * A context without a job is never treated as cancelled. Otherwise the job's own cancellation
     * exception is thrown when it is no longer active.
     */
    public static final void checkCancellation(CoroutineContext context) {
        Job inJob = (Job) context.get(NavEngine.INSTANCE_H);
        if (inJob != null && !inJob.isActive()) {
            throw inJob.getCancellationException();
        }
    }

    /**
     * With ignoreCase, it compares upper-case forms and then the lower case of those, because some
     * characters only match after both mappings.
     */
    public static final boolean equalsChars(char first, char second, boolean ignoreCase) {
        if (first == second) {
            return true;
        } else if (!ignoreCase) {
            return false;
        } else {
            // Uppercasing each char on its own keeps this a per-char comparison, with no
            // locale-dependent multi-char forms.
            char it2 = Character.toUpperCase(first);
            char it = Character.toUpperCase(second);
            return it2 == it || Character.toLowerCase(it2) == Character.toLowerCase(it);
        }
    }

    /**
     * Scales the inner size uniformly to fit inside the outer rectangle and centers it, with a
     * letterbox on the axis that has spare room. Example: 200x100 inside (0,0,300,300) gives scale
     * 1.5 and the rectangle (0,75,300,225).
     */
    public static Rect fitCenteredRect(int innerWidth, int innerHeight, Rect outerRect) {
        float scale = Math.min(outerRect.width() / (float) innerWidth,
                outerRect.height() / (float) innerHeight);

        int scaledWidth = (int) (innerWidth * scale);
        int scaledHeight = (int) (innerHeight * scale);

        // Integer division splits any odd leftover pixel so that the extra pixel goes to the right
        // or bottom side.
        int left = outerRect.left + (outerRect.width() - scaledWidth) / 2;
        int top = outerRect.top + (outerRect.height() - scaledHeight) / 2;

        return new Rect(left, top, left + scaledWidth, top + scaledHeight);
    }

    /**
     * The lamp entry's set holds 0 together with faultCount, and the final flag is false.
     */
    public static final DiagEntry newLampItem(String lampId, String colorStateList, String systemName, String partNumber, Severity status, int faultCount) {
        return new DiagEntry(lampId, colorStateList, systemName, partNumber, status, OutputKind.LAMP, SetOperations.setOf(new Integer[] { 0, faultCount }), false);
    }

    /**
     * Both contexts are first folded with FoldStep(2) from FALSE. If neither fold gives true, they
     * are simply combined with plus.
     */
    public static final CoroutineContext combineContexts(CoroutineContext collectionContext, CoroutineContext element, boolean flag) {
        Boolean initial = Boolean.FALSE;
        boolean hasElements = (Boolean) collectionContext.fold(initial, new FoldStep(2));
        boolean hasElementsRight = (Boolean) element.fold(initial, new FoldStep(2));
        if (!hasElements && !hasElementsRight) {
            return collectionContext.plus(element);
        }
        // Otherwise the left context is rebuilt from NoContext with FoldStep(3), and the right one
        // is rebuilt with FoldStep(4) only if its own check was true, before the two are added.
        FoldStep copyStep = new FoldStep(3);
        NoContext empty = NoContext.INSTANCE;
        return ((CoroutineContext) collectionContext.fold(empty, copyStep))
                .plus(hasElementsRight ? (CoroutineContext) element.fold(empty, new FoldStep(4)) : element);
    }

    /**
     * Returns -1 instead of throwing when the column is absent, trying the name first as given and
     * then in backquotes. Example: "order" is also tried as "`order`".
     */
    public static final int findColumnIndex(Cursor cursor, String name) {
        int columnIndex = cursor.getColumnIndex(name);
        if (columnIndex < 0) {
            columnIndex = cursor.getColumnIndex("`" + name + "`");
            if (columnIndex < 0) {
                return -1;
            }
        }
        return columnIndex;
    }

    /**
     * Same lookup as findColumnIndex, but a missing column throws. The message lists the available
     * column names.
     */
    public static final int getColumnIndexOrThrow(Cursor cursor, String name) {
        int index = findColumnIndex(cursor, name);
        if (index >= 0) {
            return index;
        }
        String columns = "unknown";
        try {
            String[] columnNames = cursor.getColumnNames();
            // If reading the names fails, the message says "unknown" instead of a list, so the
            // original column error is still raised.
            columns = ArrayUtil.joinToString(columnNames, null, null, 63);
        } catch (Exception e) {
            // Keeps "unknown" when the column names cannot be read.
        }
        throw new IllegalArgumentException(TextJoin.concatFour("column '", name, "' does not exist. Available columns: ", columns));
    }

    /**
     * Looks up the platform emoji consistency set by reflection, so the code also runs on releases
     * without that class. Any failure, a null result or an element that is not an int array gives
     * an empty set.
     */
    public static Set loadEmojiConsistencySet() {
        try {
            Object result = Class.forName("android.text.EmojiConsistency").getMethod("getEmojiConsistencySet")
                    .invoke(null);
            if (result == null) {
                return Collections.EMPTY_SET;
            }
            Set set = (Set) result;
            // Every element is checked before the set is returned, so callers can cast the
            // elements to int[] without further checks.
            for (Object item : set) {
                if (!(item instanceof int[])) {
                    return Collections.EMPTY_SET;
                }
            }
            return set;
        } catch (Throwable e) {
            return Collections.EMPTY_SET;
        }
    }

    /**
     * Uses the identity hash, so an overridden hashCode or toString on the object does not change
     * the text.
     */
    public static final String identityHex(Object value) {
        return Integer.toHexString(System.identityHashCode(value));
    }

    /**
     * Non-dispatched continuations get a fresh frame in mode 1. Dispatched ones first try to claim
     * a reusable continuation and fall back to a new frame in mode 2.
     */
    public static final CallerFrame captureCallerFrame(Continuation continuation) {
        if (!(continuation instanceof DispatchedContinuation)) {
            return new CallerFrame(1, continuation);
        }
        CallerFrame reusable = ((DispatchedContinuation) continuation).claimReusableCancellableContinuation();
        // A claimed frame is reused only if resetStateReusable succeeds; otherwise it is discarded
        // and a new frame is created.
        if (reusable != null) {
            if (!reusable.resetStateReusable()) {
                reusable = null;
            }
            if (reusable != null) {
                return reusable;
            }
        }
        return new CallerFrame(2, continuation);
    }

    /**
     * Builds the intent for navigating up. The platform's own parent intent is used first, then
     * the meta-data parent. Returns null when no parent is declared or when the parent component
     * cannot be found.
     */
    public static Intent getNavigateUpIntent(FullyDrawnHost activity) {
        Intent result = activity.getParentActivityIntent();
        if (result != null) {
            return result;
        } else {
            String parentActivity;
            try {
                ComponentName componentName = activity.getComponentName();
                // A missing entry for the activity's own component is an IllegalArgumentException,
                // while a missing parent component further down gives null.
                parentActivity = getParentActivityName(activity, componentName);
            } catch (PackageManager.NameNotFoundException exc) {
                throw new IllegalArgumentException(exc);
            }

            if (parentActivity != null) {
                ComponentName target = new ComponentName(activity, parentActivity);
                try {
                    // A parent with no parent of its own is treated as a task root and gets a
                    // main-activity intent. Otherwise a plain intent targeting that component is
                    // built.
                    if (getParentActivityName(activity, target) == null) {
                        result = Intent.makeMainActivity(target);
                    } else {
                        result = (new Intent()).setComponent(target);
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    return null;
                }
            }
            return result;
        }
    }

    /**
     * Same resolution as getNavigateUpIntent for an arbitrary component, using that component's
     * package for the parent. Unlike that method, NameNotFoundException reaches the caller.
     */
    public static Intent checkAppAuthorization(FullyDrawnHost activity, ComponentName componentTopName)
            throws PackageManager.NameNotFoundException {
        String parentActivity = getParentActivityName(activity, componentTopName);
        if (parentActivity == null) {
            return null;
        }
        ComponentName target = new ComponentName(componentTopName.getPackageName(), parentActivity);
        // The parent is looked up again to decide between a main-activity intent (parent has no
        // parent) and a plain component intent.
        if (getParentActivityName(activity, target) == null) {
            return Intent.makeMainActivity(target);
        } else {
            return (new Intent()).setComponent(target);
        }
    }

    public abstract void onPairUpdate(Waiter waiter, Waiter next);

    public abstract void onThreadBound(Waiter waiter, Thread thread);

    public abstract boolean acceptPair(FutureState future, Listener expect, Listener update);

    public abstract boolean acceptValues(FutureState future, Object expect, Object update);

    public abstract boolean acceptNodes(FutureState future, Waiter expect, Waiter update);

    // Lets the checked exceptions of Method.invoke pass through unchanged.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The generic cast is unchecked, so the Throwable is thrown as is. The RuntimeException
        // return type lets callers write "throw sneakyThrow(e)", so the compiler treats the path
        // as ending there.
        throw (T) thrown;
    }
}
