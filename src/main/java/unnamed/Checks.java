package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.os.Process;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.emoji2.text.flatbuffer.MetadataList;

import com.fennerex.offline.custom.CustomCommandActivity;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import kotlin.UninitializedPropertyAccessException;

/**
 * Shared small helpers: null-safe equality, lateinit failures, clamping and int ranges, closing
 * with a pending error, coroutine error reporting, and the stored custom voice commands.
 *
 * It is also the base of two kinds of host objects, which override the instance hooks below:
 * a view container (findView, hasView) and an activity result contract (createIntent,
 * getSynchronousResult, parseResult).
 */
public class Checks {
    /** File magic of a baseline profile ("pro\0") and of its metadata ("prm\0"). */
    public static final byte[] PROFILE_MAGIC = {'p', 'r', 'o', 0};
    public static final byte[] METADATA_MAGIC = {'p', 'r', 'm', 0};

    /** Marks a closed list node or channel. */
    public static final Object CLOSED = new Marker("CLOSED");

    /** Set by the running voice service, cleared when it stops. */
    public static volatile GuardTask commandHook;

    /** Called after a quick-dial voice name changes, when someone listens. */
    public static volatile VoidAction onChanged;

    protected Checks() {
    }

    // ---- hooks for subclasses ----

    /** The view with this id in the container, or null; this base holds no views. */
    public View findView(int id) {
        return null;
    }

    /** Whether the container has a view yet; this base never has one. */
    public boolean hasView() {
        return false;
    }

    /** The intent that launches the request for input. Only result contracts can build one. */
    public Intent createIntent(FullyDrawnHost context, Serializable input) {
        throw new UnsupportedOperationException(getClass().getName() + " is not a result contract");
    }

    /** A result known without launching anything, or null when the request must be launched. */
    public DatabaseCache getSynchronousResult(FullyDrawnHost context, Serializable input) {
        return null;
    }

    /** The result of a finished request. Only result contracts can read one. */
    public Object parseResult(Intent intent, int resultCode) {
        throw new UnsupportedOperationException(getClass().getName() + " is not a result contract");
    }

    /** A named marker object, printed as its name. */
    private static final class Marker {
        private final String name;

        Marker(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return name;
        }
    }

    // ---- equality ----

    public static boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    public static boolean equal(Object first, Object second) {
        return areEqual(first, second);
    }

    public static boolean isEqual(Object first, Object second) {
        return areEqual(first, second);
    }

    public static boolean stringEquals(Object first, Object second) {
        return areEqual(first, second);
    }

    public static boolean nullSafeEquals(Object first, Object second) {
        return areEqual(first, second);
    }

    public static boolean objectsEqual(Object first, Object second) {
        return areEqual(first, second);
    }

    public static boolean matches(Object first, Object second) {
        return areEqual(first, second);
    }

    public static boolean sameType(Class first, Class second) {
        return areEqual(first, second);
    }

    /** The class of the reference, with primitive types given as their wrapper classes. */
    public static Class getJavaObjectType(ClassReference reference) {
        Class type = reference.jClass;
        if (!type.isPrimitive()) {
            return type;
        }
        switch (type.getName()) {
            case "boolean": return Boolean.class;
            case "char": return Character.class;
            case "byte": return Byte.class;
            case "short": return Short.class;
            case "int": return Integer.class;
            case "float": return Float.class;
            case "long": return Long.class;
            case "double": return Double.class;
            case "void": return Void.class;
            default: return type;
        }
    }

    // ---- lateinit properties read before they were set ----

    public static void throwUninitialized(String propertyName) {
        throw new UninitializedPropertyAccessException("lateinit property " + propertyName + " has not been initialized");
    }

    public static void throwUninitializedPropertyAccessException(String propertyName) {
        throwUninitialized(propertyName);
    }

    public static void throwUninitializedProperty(String propertyName) {
        throwUninitialized(propertyName);
    }

    public static void throwNotInitialized(String propertyName) {
        throwUninitialized(propertyName);
    }

    public static void throwMissing(String propertyName) {
        throwUninitialized(propertyName);
    }

    public static void missing(String propertyName) {
        throwUninitialized(propertyName);
    }

    public static void fail(String propertyName) {
        throwUninitialized(propertyName);
    }

    // ---- argument checks ----

    public static void negativeValue() {
        throw new IllegalArgumentException("Value must not be negative");
    }

    public static void nullValue(String message) {
        throw new NullPointerException(message);
    }

    public static void unsupported() {
        throw new UnsupportedOperationException();
    }

    // ---- clamping ----

    public static int coerceIn(int value, int min, int max) {
        if (min > max) {
            throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + max + " is less than minimum " + min + '.');
        }
        return value < min ? min : value > max ? max : value;
    }

    public static float coerceIn(float value, float min, float max) {
        if (min > max) {
            throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + max + " is less than minimum " + min + '.');
        }
        return value < min ? min : value > max ? max : value;
    }

    public static int clamp(int value, int min, int max) {
        return coerceIn(value, min, max);
    }

    public static float clamp(float value, float min, float max) {
        return coerceIn(value, min, max);
    }

    public static float clampFloat(float value, float min, float max) {
        return coerceIn(value, min, max);
    }

    public static int clampInt(int value, int min, int max) {
        return coerceIn(value, min, max);
    }

    public static double coerceAtMost(double value, double max) {
        return value > max ? max : value;
    }

    /** A percentage kept within 0..max. */
    public static double clampPercent(double value, double max) {
        return value < 0.0d ? 0.0d : coerceAtMost(value, max);
    }

    // ---- int ranges ----

    /** from..to-1 with step 1; empty when to <= from. */
    public static IndexRange until(int from, int to) {
        return new IndexRange(from, to - 1, 1);
    }

    public static IntProgression range(int from, int to) {
        return until(from, to);
    }

    public static IntProgression q0(int from, int to) {
        return until(from, to);
    }

    /** start..endExclusive-1 as an IntRange, as a regex match range is given. */
    public static IntRange rangeOf(int start, int endExclusive) {
        return new IntRange(start, endExclusive - 1, 1);
    }

    /** The same range walked with the given positive step; last is the last value reached. */
    public static StepRange step(IntProgression progression, int step) {
        if (step <= 0) {
            throw new IllegalArgumentException("Step must be positive, was: " + step + '.');
        }
        int first = progression.first;
        int last = progression.last;
        int stepLast = first >= last ? last : last - mod(mod(last, step) - mod(first, step), step);
        return new StepRange(first, stepLast, step);
    }

    private static int mod(int a, int b) {
        int m = a % b;
        return m >= 0 ? m : m + b;
    }

    // ---- streams ----

    /** Closes resource; an error from close is added to cause when there is one. */
    public static void closeFinally(AutoCloseable resource, Throwable cause) {
        if (resource == null) {
            return;
        }
        if (cause == null) {
            try {
                resource.close();
            } catch (Exception e) {
                throw sneakyThrow(e);
            }
            return;
        }
        try {
            resource.close();
        } catch (Throwable closeError) {
            cause.addSuppressed(closeError);
        }
    }

    public static void closeSuppressed(AutoCloseable resource, Throwable cause) {
        closeFinally(resource, cause);
    }

    public static byte[] readAllBytes(InputStream stream) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream(Math.max(8192, stream.available()));
        byte[] buffer = new byte[8192];
        int n;
        while ((n = stream.read(buffer)) >= 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** Exactly count bytes; a stream that ends first throws EOFException. */
    public static byte[] readNBytes(InputStream stream, int count) throws IOException {
        byte[] bytes = new byte[count];
        int read = 0;
        while (read < count) {
            int n = stream.read(bytes, read, count - read);
            if (n < 0) {
                throw new EOFException("Not enough bytes to read: " + count);
            }
            read += n;
        }
        return bytes;
    }

    // ---- coroutines ----

    public static void handleCoroutineException(CoroutineContext context, Throwable exception) {
        LicenseManager.handleCoroutineException(context, exception);
    }

    public static void handleException(CoroutineContext context, Throwable exception) {
        LicenseManager.handleCoroutineException(context, exception);
    }

    public static void reportError(CoroutineContext context, Throwable exception) {
        LicenseManager.handleCoroutineException(context, exception);
    }

    public static void checkParallelism(int parallelism) {
        if (parallelism < 1) {
            throw new IllegalArgumentException("Expected positive parallelism level, but got " + parallelism);
        }
    }

    /** Index of the segment that holds byte pos of the segmented string. */
    public static int segment(SegmentedByteString string, int pos) {
        int index = Arrays.binarySearch(string.segmentEnds, 0, string.segments.length, pos + 1);
        return index >= 0 ? index : ~index;
    }

    // ---- Android ----

    public static int checkPermission(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }

    public static int checkSelfPermission(Context context, String permission) {
        return checkPermission(context, permission);
    }

    /** The color list at index: a referenced color resource if there is one, else the inline value. */
    public static ColorStateList colorStateList(Context context, TypedArray array, int index) {
        if (array.hasValue(index)) {
            int resourceId = array.getResourceId(index, 0);
            if (resourceId != 0) {
                ColorStateList list = AppCompatResources.getColorStateList(context, resourceId);
                if (list != null) {
                    return list;
                }
            }
        }
        return array.getColorStateList(index);
    }

    /**
     * Reads the emoji metadata of an OpenType font: the "Emji" entry of its "meta" table. The
     * buffer is left positioned at that entry.
     */
    public static MetadataList readMetadata(ByteBuffer buffer) throws IOException {
        ByteBuffer font = buffer.duplicate();
        font.order(ByteOrder.BIG_ENDIAN);
        font.position(font.position() + 4);
        int tableCount = font.getShort() & 0xFFFF;
        if (tableCount > 100) {
            throw new IOException("Cannot read metadata.");
        }
        font.position(font.position() + 6);
        long metaOffset = -1;
        for (int i = 0; i < tableCount; i++) {
            int tag = font.getInt();
            font.position(font.position() + 4);
            long offset = font.getInt() & 0xFFFFFFFFL;
            font.position(font.position() + 4);
            if (tag == 0x6D657461) { // "meta"
                metaOffset = offset;
                break;
            }
        }
        if (metaOffset != -1) {
            font.position((int) metaOffset);
            font.position(font.position() + 12);
            long dataMapCount = font.getInt() & 0xFFFFFFFFL;
            for (int i = 0; i < dataMapCount; i++) {
                int tag = font.getInt();
                long dataOffset = font.getInt() & 0xFFFFFFFFL;
                font.getInt();
                if (tag == 0x456D6A69) { // "Emji"
                    buffer.position((int) (metaOffset + dataOffset));
                    return MetadataList.getRootAsMetadataList(buffer);
                }
            }
        }
        throw new IOException("Cannot read metadata.");
    }

    // ---- voice phrases ----

    /** Lower-case words of text (ё read as е); anything that is not a letter or digit separates. */
    public static ArrayList splitWords(String text) {
        ArrayList words = new ArrayList();
        String lower = text.toLowerCase(Locale.ROOT).replace('ё', 'е');
        StringBuilder word = new StringBuilder();
        for (int i = 0; i < lower.length(); i++) {
            char c = lower.charAt(i);
            if (Character.isLetterOrDigit(c)) {
                word.append(c);
            } else if (word.length() > 0) {
                words.add(word.toString());
                word.setLength(0);
            }
        }
        if (word.length() > 0) {
            words.add(word.toString());
        }
        return words;
    }

    /** The words of a phrase joined by single spaces, so equal phrases compare equal. */
    public static String normalizePhrase(String phrase) {
        return CollectionUtils.joinToString(splitWords(phrase), " ", null, null, 62);
    }

    public static String normalize(String phrase) {
        return normalizePhrase(phrase);
    }

    public static boolean sameWord(String first, String second) {
        return first != null && second != null && normalizePhrase(first).equals(normalizePhrase(second));
    }

    public static boolean hasWord(String text, String word) {
        return splitWords(text).contains(word);
    }

    /**
     * Why phrase cannot be added, or null when it can: it is empty, holds the wake word, or is
     * already a phrase of a voice command or of another custom command than excludeId.
     */
    public static String findConflict(String phrase, String excludeId, String wakeWord, List entries, List customCommands) {
        if (phrase.length() == 0) {
            return "Фраза пустая.";
        }
        if (wakeWord != null && splitWords(phrase).containsAll(splitWords(wakeWord))) {
            return "В фразе есть слово активации «" + wakeWord + "».";
        }
        for (Object item : entries) {
            CommandEntry entry = (CommandEntry) item;
            for (Object other : entry.phrases) {
                if (normalizePhrase((String) other).equals(phrase)) {
                    return "Такая фраза уже есть у команды «" + CollectionUtils.first(entry.phrases) + "».";
                }
            }
        }
        for (Object item : customCommands) {
            CustomCommand command = (CustomCommand) item;
            if (areEqual(command.id, excludeId)) {
                continue;
            }
            for (Object other : command.phrases) {
                if (normalizePhrase((String) other).equals(phrase)) {
                    return "Такая фраза уже есть у своей команды " + command.displayPhrase() + ".";
                }
            }
        }
        return null;
    }

    /** A cooldown in minutes as text: "без ограничения", "15 мин", "2 ч", "1 ч 30 мин". */
    public static String describeMinutes(int minutes) {
        if (minutes <= 0) {
            return "без ограничения";
        }
        int hours = minutes / 60;
        int rest = minutes % 60;
        if (hours == 0) {
            return rest + " мин";
        }
        return rest == 0 ? hours + " ч" : hours + " ч " + rest + " мин";
    }

    public static String formatMinutes(int minutes) {
        return describeMinutes(minutes);
    }

    // ---- stored custom commands ----

    public static List parseCustomCommands(String json) {
        return CustomCommandStore.parse(json);
    }

    public static List loadCustomCommands(Context context) {
        return CustomCommandStore.loadCustomCommands(context);
    }

    public static List customCommands(Context context) {
        return CustomCommandStore.loadCustomCommands(context);
    }

    public static List forContext(Context context) {
        return CustomCommandStore.loadCustomCommands(context);
    }

    public static List loadCustomMacros(Context context) {
        return CustomCommandStore.loadCustomCommands(context);
    }

    public static void saveCommand(Context context, CustomCommand command) {
        CustomCommandStore.saveCommand(context, command);
    }

    public static void saveCustomCommand(Context context, CustomCommand command) {
        CustomCommandStore.saveCommand(context, command);
    }

    public static void updateCommand(Context context, CustomCommand command) {
        CustomCommandStore.saveCommand(context, command);
    }

    public static void deleteCustomCommand(Context context, String id) {
        CustomCommandStore.deleteCommand(context, id);
    }

    /** Deletes the command being edited (the confirmed "delete" of the editor). */
    public static void runCommand(Context context, String id) {
        CustomCommandStore.deleteCommand(context, id);
    }

    /** Stores the edited command and redraws the editor with it. */
    public static void showCommand(CustomCommandActivity activity, CustomCommand command) {
        CustomCommandStore.saveCommand(activity, command);
        activity.rebuild();
    }

    /**
     * Keeps the last diagnosis as a readable report, diagnosis.txt in the app's external files
     * folder: time, summary, explanation and one line per read value. No external storage, no file.
     */
    public static void saveDiagnosis(Context context, ScanResult scan) {
        java.io.File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            return;
        }
        StringBuilder report = new StringBuilder();
        report.append(new java.text.SimpleDateFormat("dd.MM.yyyy HH:mm", new Locale("ru")).format(new java.util.Date(scan.timeMs))).append('\n');
        report.append(NavEngine.faultSummary(scan)).append('\n');
        report.append(NavEngine.describeFault(scan)).append("\n\n");
        for (Object o : scan.items) {
            ScanItem item = (ScanItem) o;
            report.append(item.entry.title).append(" (").append(item.entry.symbol).append("): ")
                    .append(item.value != null ? String.valueOf(item.value) : "нет данных")
                    .append(", ").append(item.status).append('\n');
        }
        FileUtils.writeText(new java.io.File(dir, "diagnosis.txt"), report.toString());
    }

    /**
     * Takes a snapshot out of the upload queue and keeps it on the head unit: moved into the
     * "snapshots" folder of the app's external files (internal files when there is none).
     * When it cannot be renamed there, it is copied and the queued copy removed.
     */
    public static void moveToMultimedia(Context context, java.io.File file) {
        java.io.File base = context.getExternalFilesDir(null);
        java.io.File dir = new java.io.File(base != null ? base : context.getFilesDir(), "snapshots");
        dir.mkdirs();
        java.io.File target = new java.io.File(dir, file.getName());
        if (!file.renameTo(target)) {
            FileUtils.copyFile(file, target, 4);
            SnapArchive.deleteFile(context, file);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
    /**
     * Asks the font provider named by the request (authority, package, query, certificates) for
     * its fonts. The result holds the provider status (0 is OK, 1 is wrong certificates) and the
     * fonts found. Throws NameNotFoundException when the provider package is missing.
     */
    public static CodedValue queryFonts(Context context, LicenseResult request) throws android.content.pm.PackageManager.NameNotFoundException {
        androidx.core.provider.FontsContractCompat.FontFamilyResult result = androidx.core.provider.FontsContractCompat.fetchFonts(context, null,
                new androidx.core.provider.FontRequest(request.authority, request.providerPackage, request.query, (List) request.certificates));
        androidx.core.provider.FontsContractCompat.FontInfo[] found = result.getFonts();
        FontInfo[] fonts = null;
        if (found != null) {
            fonts = new FontInfo[found.length];
            for (int i = 0; i < found.length; i++) {
                fonts[i] = new FontInfo(found[i].getUri(), found[i].getTtcIndex(), found[i].getWeight(), found[i].isItalic(), found[i].getResultCode());
            }
        }
        return new CodedValue(result.getStatusCode(), fonts);
    }

    /** A text size in px: never below 1 px, as every other size of the overlay. */
    public static float normalizeSize(float size) {
        return Math.max(1.0f, size);
    }

    /**
     * Takes a screenshot through the given shell runner into the snapshot queue (snap_queue, read
     * by SnapUploadHelper.listQueue), then schedules its upload. Throws when no picture was made.
     */
    public static void saveSnapshot(Context context, ShellRunner shell) throws IOException {
        java.io.File dir = new java.io.File(context.getFilesDir(), "snap_queue");
        dir.mkdirs();
        java.io.File file = new java.io.File(dir, "snap_" + System.currentTimeMillis() + ".png");
        shell.invoke("screencap -p " + file.getAbsolutePath());
        if (!file.isFile() || file.length() == 0) {
            throw new IOException("screencap gave no picture");
        }
        SnapUploadHelper.scheduleUpload(context, "снимок");
    }

    /*
     * Baseline-profile transcoding (dexopt/baseline.prof to the device's format). The app ships no
     * baseline profile, so LicenseManager.installBaselineProfile stops at its missing asset before
     * these are reached; the transcoder itself is not part of this tree and is not written here.
     */
    public static ProfileEntry[] readProfile(InputStream in, byte[] version, String apkName) {
        throw new IllegalStateException("Unsupported baseline profile version");
    }

    public static ProfileEntry[] readProfileMetadata(InputStream in, byte[] version, byte[] deviceVersion, ProfileEntry[] entries) {
        throw new IllegalStateException("Unsupported baseline profile metadata version");
    }

    public static boolean writeProfile(java.io.OutputStream out, byte[] version, ProfileEntry[] entries) {
        return false;
    }
}
