/*
 * Holds static helpers for several jobs. They build SQL-style placeholder lists and configure
 * TextView text layout and line heights across Android versions. They find a way to run shell
 * commands through Shizuku or a plain shell. They match parenthesised strings and run a suspend
 * function undispatched on a coroutine scope. They also read an OpenFST word table to report which
 * requested words it does not hold. The helpers share no state, and each one depends only on its
 * arguments, the platform API level and the static objects it calls. The Lifecycle methods exist
 * only to satisfy the interface.
 */
package unnamed;

import android.content.Context;
import android.graphics.Paint;
import android.os.Build;
import android.text.TextDirectionHeuristic;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;
import android.text.method.PasswordTransformationMethod;
import android.view.ActionMode;
import android.widget.TextView;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import rikka.shizuku.Shizuku;

/**
 * Static helpers; start, reset and stop are empty.
 */
public abstract class WordTableLoader implements Lifecycle {
    /**
     * Writes count question marks separated by commas: 3 gives "?,?,?", and 0 or a negative count
     * writes nothing.
     */
    public static final void appendPlaceholders(StringBuilder sb, int i) {
        for (int i2 = 0; i2 < i; i2++) {
            sb.append("?");
            if (i2 < i - 1) {
                sb.append(",");
            }
        }
    }

    /**
     * On API 28 and up, the TextView supplies its own metrics parameters. Below that, the method
     * rebuilds them from a copy of the paint, the break strategy, the hyphenation frequency and a
     * text direction heuristic.
     */
    public static TextLayoutParams createTextLayout(CompatTextView textView) {
        TextDirectionHeuristic textDirectionHeuristic;
        int i = Build.VERSION.SDK_INT;
        if (i >= 28) {
            return new TextLayoutParams(TextViewApi28.getTextMetricsParams(textView));
        }
        TextPaint textPaint = new TextPaint(textView.getPaint());
        // FIRSTSTRONG_LTR is the default and stays in place when no rule below replaces it.
        textDirectionHeuristic = TextDirectionHeuristics.FIRSTSTRONG_LTR;
        int breakStrategy = TextViewHelper.getBreakStrategy(textView);
        int hyphenationFrequency = TextViewHelper.getHyphenationFrequency(textView);
        // Password fields always lay out left to right, whatever the view's direction settings
        // are.
        if (textView.getTransformationMethod() instanceof PasswordTransformationMethod) {
            textDirectionHeuristic = TextDirectionHeuristics.LTR;
        } else {
            boolean rtlLayout = true;
            if (i >= 28 && (textView.getInputType() & 15) == 3) {
                byte directionality = Character.getDirectionality(TextViewApi28.getDigitStrings(LocaleSymbols.getSymbols(textView.getTextLocale()))[0].codePointAt(0));
                textDirectionHeuristic = directionality != 1 && directionality != 2 ? TextDirectionHeuristics.LTR
                        : TextDirectionHeuristics.RTL;
            } else {
                // rtlLayout stays true only for layout direction 1, View.LAYOUT_DIRECTION_RTL. It
                // matters only for the default branch of the switch.
                if (textView.getLayoutDirection() != 1) {
                    rtlLayout = false;
                }
                // These values are the View.TEXT_DIRECTION_* constants: 2 ANY_RTL, 3 LTR, 4 RTL, 5
                // LOCALE, 6 FIRST_STRONG_LTR (keeps the default) and 7 FIRST_STRONG_RTL. Inherit,
                // first-strong and unknown values follow the layout direction.
                switch (textView.getTextDirection()) {
                    case 2:
                        textDirectionHeuristic = TextDirectionHeuristics.ANYRTL_LTR;
                        break;
                    case 3:
                        textDirectionHeuristic = TextDirectionHeuristics.LTR;
                        break;
                    case 4:
                        textDirectionHeuristic = TextDirectionHeuristics.RTL;
                        break;
                    case 5:
                        textDirectionHeuristic = TextDirectionHeuristics.LOCALE;
                        break;
                    case 6:
                        break;
                    case 7:
                        textDirectionHeuristic = TextDirectionHeuristics.FIRSTSTRONG_RTL;
                        break;
                    default:
                        if (rtlLayout) {
                            textDirectionHeuristic = TextDirectionHeuristics.FIRSTSTRONG_RTL;
                        }
                        break;
                }
            }
        }
        return new TextLayoutParams(textPaint, textDirectionHeuristic, breakStrategy, hyphenationFrequency);
    }

    /**
     * Returns a command runner, or null. It returns null when AdbPermissions disables the shell.
     * Otherwise it prefers a bound Shizuku service and tries to bind one if needed. Next it falls
     * back to a shell that must answer "echo ok". If neither works, it returns null. It can block
     * for up to 8 seconds while binding, and it throws InterruptedException if the wait is
     * interrupted.
     */
    public static Invokable getRootShell(ShizukuVehicleClient shizukuVehicleClient, Context context) throws InterruptedException {
        boolean z;
        Object obj;
        if (AdbPermissions.isShellDisabled()) {
            return null;
        }
        if (!shizukuVehicleClient.isBound()) {
            try {
                // A pingBinder failure counts the same as no binder, so binding is not tried.
                z = Shizuku.pingBinder();
            } catch (Throwable unused) {
                z = false;
            }
            if (z && ShizukuVehicleClient.isShizukuReady()) {
                CountDownLatch countDownLatch2 = new CountDownLatch(1);
                try {
                    // Errors thrown by the bind call are ignored. The latch is still awaited, but
                    // for at most 8 seconds. The await result is ignored, and isBound is checked
                    // again below instead.
                    shizukuVehicleClient.bindService(new ActionDispatcher(13, countDownLatch2));
                } catch (Throwable unused2) {
                }
                countDownLatch2.await(8L, TimeUnit.SECONDS);
            }
        }
        if (shizukuVehicleClient.isBound()) {
            return new ShizukuCommand(shizukuVehicleClient, 1);
        }
        Context applicationContext = context.getApplicationContext();
        try {
            List resources = ResourceReader.entries;
            obj = ResourceReader.execute(applicationContext, "echo ok");
        } catch (Throwable th) {
            // A failed shell call is wrapped in Failure, so the next line treats it as having no
            // output.
            obj = new Failure(th);
        }
        String str = (String) (obj instanceof Failure ? null : obj);
        // The probe counts as working only if its output contains "ok". Null output and failures
        // both lead to null.
        if (str == null || !StringUtils.contains(str, "ok", false)) {
            return null;
        }
        return new SignerCallback(applicationContext, 1);
    }

    public static final AppEntry pairOf(Serializable serializable, Object obj) {
        return new AppEntry(serializable, obj);
    }

    /**
     * Returns true for identical strings. Otherwise str must start with '(' and form one balanced
     * group whose outer ')' is its last character, and the trimmed text inside must equal str2.
     * For example, "( abc )" matches "abc". "(a)(b)" fails because its first group closes at index
     * 2 instead of 5, and "(abc" fails because its depth ends at 1.
     */
    public static boolean matchesGroupedPattern(String str, String str2) {
        if (str.equals(str2)) {
            return true;
        }
        if (str.length() == 0) {
            return false;
        }
        int length = str.length();
        int i = 0;
        int i2 = 0;
        for (int i3 = 0; i3 < length; i3++) {
            char charAt2 = str.charAt(i3);
            if (i3 == 0 && charAt2 != '(') {
                return false;
            }
            if (charAt2 == '(') {
                i++;
            } else if (charAt2 == ')') {
                i--;
                // The outermost group must close at the last character.
                if (i == 0 && i2 != str.length() - 1) {
                    return false;
                }
            }
            // The position counter always equals the loop index, so the check above compares the
            // closing position with the last index.
            i2++;
        }
        // A string that starts with '(' but never closes its group is rejected here, because its
        // depth is not zero.
        return i == 0 && Checks.areEqual(StringUtils.trim(str.substring(1, str.length() - 1)).toString(), str2);
    }

    /**
     * Casts the value to NodeValue unless it is the Checks.CLOSED marker, which is reported
     * through Diagnostics.failInvalid instead.
     */
    public static final NodeValue unwrapSegment(Object obj) {
        if (obj != Checks.CLOSED) {
            return (NodeValue) obj;
        }
        Diagnostics.failInvalid("Does not contain segment");
        return null;
    }

    /**
     * Runs suspendFunction in the calling thread, with scopeCoroutine2 as receiver and
     * scopeCoroutine as completion. If it suspends, or completion must wait for children, the
     * method returns COROUTINE_SUSPENDED. Otherwise the result completes the coroutine once. A
     * normal final state is unboxed and returned, and an exceptional one has its cause thrown. The
     * one exception is when the flag is false and the cause is a JobCancellationException whose
     * cancelReason is this coroutine. In that case the function's own result is returned, or
     * thrown if it was exceptional.
     */
    public static final Object runSuspendableCall(ScopeCoroutine scopeCoroutine, boolean z, ScopeCoroutine scopeCoroutine2, SuspendFunction suspendFunction) {
        try {
            Object result;
            try {
                if (false) {
                    throw (DispatchFailure) null;
                }
                // ContinuationBase instances are called directly after an arity-2 check. Other
                // functions are started through SharedHelpers.startUndispatched.
                if (suspendFunction instanceof ContinuationBase) {
                    SharedHelpers.checkFunctionArity(2, suspendFunction);
                    result = suspendFunction.invoke(scopeCoroutine2, scopeCoroutine);
                } else {
                    result = SharedHelpers.startUndispatched(suspendFunction, scopeCoroutine2, scopeCoroutine);
                }
            } catch (DispatchFailure e) {
                // For a DispatchFailure, the coroutine is completed with the wrapped exception
                // before that exception is rethrown.
                Throwable th = e.exception;
                scopeCoroutine.makeCompleting(new CompletedExceptionally(false, th));
                throw th;
            } catch (Throwable th2) {
                // Any other throwable becomes an exceptional result and then goes through the same
                // completion path as a returned value.
                result = new CompletedExceptionally(false, th2);
            }
            CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            Object state;
            // makeCompletingOnce runs only when the function did not suspend, so a suspended call
            // leaves the coroutine's state untouched.
            if (result == suspended || (state = scopeCoroutine.makeCompletingOnce(result)) == SharedHelpers.completingWaitingChildren) {
                return suspended;
            }
            scopeCoroutine.afterCompletionUndispatched();
            if (state instanceof CompletedExceptionally) {
                if (!z) {
                    Throwable th3 = ((CompletedExceptionally) state).cause;
                    if ((th3 instanceof JobCancellationException) && ((JobCancellationException) th3).cancelReason == scopeCoroutine) {
                        if (result instanceof CompletedExceptionally) {
                            throw ((CompletedExceptionally) result).cause;
                        }
                        return result;
                    }
                }
                throw ((CompletedExceptionally) state).cause;
            }
            return SharedHelpers.unboxState(state);
        } catch (Throwable th4) {
            // sneakyThrow rethrows the original throwable unchanged, without wrapping it and
            // without a checked declaration.
            throw sneakyThrow(th4);
        }
    }

    public static final boolean isSentinel(Object obj) {
        return obj == Checks.CLOSED;
    }

    /**
     * Reverses wrapCallback: a wrapper gives back its inner callback, and anything else is
     * returned as is.
     */
    public static ActionMode.Callback unwrapCallback(ActionMode.Callback callback) {
        return callback instanceof ActionModeCallbackWrapper ? ((ActionModeCallbackWrapper) callback).wrapped : callback;
    }

    public static ActionMode.Callback wrapCallback(ActionMode.Callback callback, TextView textView) {
        // Wraps only on API 27 and below. It never wraps a callback twice, and null passes
        // through.
        if (Build.VERSION.SDK_INT <= 27 && !(callback instanceof ActionModeCallbackWrapper) && callback != null) {
            return new ActionModeCallbackWrapper(callback, textView);
        }
        return callback;
    }

    /**
     * Places the first baseline the given distance in pixels below the top of the view. Below API
     * 28 this is done with top padding equal to the distance plus the ascent, which is negative.
     * For example, ascent -20 and distance 30 give padding 10. The padding changes only when the
     * distance exceeds the ascent's size. With font padding included, the font's top replaces the
     * ascent.
     */
    public static void setFirstLineHeight(TextView textView, int i) {
        SharedHelpers.checkNonNegative(i);
        if (Build.VERSION.SDK_INT >= 28) {
            TextViewApi28.setFirstBaselineToTopHeight(textView, i);
            return;
        }
        Paint.FontMetricsInt fontMetricsInt = textView.getPaint().getFontMetricsInt();
        int i2 = fontMetricsInt.ascent;
        if (textView.getIncludeFontPadding()) {
            i2 = fontMetricsInt.top;
        }
        if (i > Math.abs(i2)) {
            textView.setPadding(textView.getPaddingLeft(), i + i2, textView.getPaddingRight(), textView.getPaddingBottom());
        }
    }

    /**
     * Sets bottom padding to the distance minus the descent, which is positive. For example,
     * descent 6 and distance 10 give padding 4. The padding changes only when the distance exceeds
     * the descent. With font padding included, the font's bottom is used instead.
     */
    public static void setLastLineHeight(TextView textView, int i) {
        SharedHelpers.checkNonNegative(i);
        Paint.FontMetricsInt fontMetricsInt = textView.getPaint().getFontMetricsInt();
        int i2 = fontMetricsInt.descent;
        if (textView.getIncludeFontPadding()) {
            i2 = fontMetricsInt.bottom;
        }
        if (i > Math.abs(i2)) {
            textView.setPadding(textView.getPaddingLeft(), textView.getPaddingTop(), textView.getPaddingRight(), i - i2);
        }
    }

    public static void setFontLineHeight(TextView textView, int i) {
        SharedHelpers.checkNonNegative(i);
        // Paint.getFontMetricsInt(null) returns the font's recommended line spacing in pixels. The
        // difference from it becomes extra spacing: for example, spacing 20 and target 28 add 8
        // px, with the multiplier kept at 1.
        int fontMetricsInt = textView.getPaint().getFontMetricsInt(null);
        if (i != fontMetricsInt) {
            textView.setLineSpacing(i - fontMetricsInt, 1.0f);
        }
    }

    /**
     * Normalises the requested words by lower-casing them with Locale.ROOT, dropping blank entries
     * and removing duplicates. If nothing is left, the result holds an empty map. Otherwise it
     * reads an OpenFST header from the stream and streams every symbol of the attached symbol
     * table through dispatchLambda. That lambda alone fills the found-word set and the per-word
     * lists. The result maps each requested word missing from the found set to the first elements
     * of the AppEntry pairs gathered for it. Format errors are reported through Diagnostics.fail.
     */
    public static MissingCheckResult loadWordTable(InputStream inputStream, List list) {
        ArrayList arrayList = new ArrayList(CollectionUtils2.collectionSizeOrDefault(list));
        Iterator it = list.iterator();
        while (it.hasNext()) {
            String str = (String) it.next();
            Locale locale = Locale.ROOT;
            arrayList.add(str.toLowerCase(locale));
        }
        ArrayList arrayList2 = new ArrayList();
        Iterator it2 = arrayList.iterator();
        while (it2.hasNext()) {
            Object next = it2.next();
            if (!StringUtils.isBlank((String) next)) {
                arrayList2.add(next);
            }
        }
        Set<String> words = CollectionsKt.toSet(arrayList2);
        if (words.isEmpty()) {
            return new MissingCheckResult(EmptyMaps.INSTANCE);
        }
        HashSet hashSet = new HashSet();
        int capacity = CollectionUtils.mapCapacity(CollectionUtils2.collectionSizeOrDefault(words));
        // Sizes the map with a floor of 16, matching the floor used for the result map below.
        Map linkedHashMap = new LinkedHashMap(capacity < 16 ? 16 : capacity);
        for (String str2 : words) {
            linkedHashMap.put(str2, new ArrayList());
        }
        DispatchLambda dispatchLambda = new DispatchLambda(words, hashSet, linkedHashMap, 8);
        // A 64 KiB buffer keeps the many small header and symbol reads from hitting the underlying
        // stream one at a time.
        BufferedInputStream bufferedInputStream = new BufferedInputStream(inputStream, 65536);
        DayDecorator dayDecorator = new DayDecorator(bufferedInputStream);
        // OpenFST file header magic
        if (dayDecorator.readInt() != 2125659606) {
            Diagnostics.fail("не файл OpenFST");
            return null;
        }
        // After the magic come two strings, an int, the flags int and four longs. Only the flags
        // are used, but every field must be read to reach the symbol table in order.
        dayDecorator.readString();
        dayDecorator.readString();
        dayDecorator.readInt();
        int flags = dayDecorator.readInt();
        dayDecorator.readLong();
        dayDecorator.readLong();
        dayDecorator.readLong();
        dayDecorator.readLong();
        // bit 0 of the header flags marks an attached symbol table
        if ((flags & 1) != 0) {
            // symbol table magic
            if (dayDecorator.readInt() == 2125658996) {
                dayDecorator.readString();
                dayDecorator.readLong();
                // After a string and a long comes the symbol count. Each of the following entries
                // is a string followed by a long, and only the string is passed to dispatchLambda.
                long count = dayDecorator.readLong();
                long j = 0;
                while (j < count) {
                    dispatchLambda.invoke(dayDecorator.readString());
                    dayDecorator.readLong();
                    j++;
                }
                // Missing words are the normalised requested words that dispatchLambda did not add
                // to the found set.
                Iterable missing = SetOperations.minus(words, hashSet);
                int capacity2 = CollectionUtils.mapCapacity(CollectionUtils2.collectionSizeOrDefault(missing));
                Map linkedHashMap2 = new LinkedHashMap(capacity2 >= 16 ? capacity2 : 16);
                for (Object obj : missing) {
                    Iterable iterable = (Iterable) CollectionUtils.getValue(linkedHashMap, (String) obj);
                    ArrayList arrayList3 = new ArrayList(CollectionUtils2.collectionSizeOrDefault(iterable));
                    Iterator it3 = iterable.iterator();
                    while (it3.hasNext()) {
                        arrayList3.add((String) ((AppEntry) it3.next()).first);
                    }
                    linkedHashMap2.put(obj, arrayList3);
                }
                return new MissingCheckResult(linkedHashMap2);
            }
            Diagnostics.fail("не таблица слов");
            return null;
        }
        Diagnostics.fail("в графе нет таблицы слов");
        return null;
    }

    @Override // unnamed.Lifecycle
    public void start() {
    }

    @Override // unnamed.Lifecycle
    public void reset() {
    }

    @Override // unnamed.Lifecycle
    public void stop() {
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The generic cast is unchecked, so the original throwable propagates with its real type.
        throw (T) thrown;
    }
}
