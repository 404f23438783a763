/*
 * Keeps the app's licensing together with media, calling, parsing and UI helpers, all as static
 * methods on one abstract class. The license path starts at getOrCreateKeyPair, which holds one
 * RSA key pair per install in the files directory. loadLicense and parseLicense then verify, bind
 * and decrypt a license file into the volatile cachedLicense, and checkLicenseState guards against
 * clock rollback through lastClockCheck and a clock.mark file. cachedLicense, lastClockCheck and
 * licenseStatusMessage are shared state and are written under the static lock. requestTrial and
 * fetchLicenseFromSite download license bytes and install them through the same parse, cache and
 * clock-reset steps. The other methods route media actions to active sessions, place calls, parse
 * rule and diagnostic text, tint Material icons and install a baseline profile.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.session.MediaController;
import android.media.session.MediaSessionManager;
import android.media.session.PlaybackState;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.method.TransformationMethod;
import android.util.AttributeSet;
import android.util.Base64;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EdgeEffect;
import android.widget.ImageView;
import android.widget.TextView;

import unnamed.SavedStateHandleAttacher;

import com.fennerex.offline.R;
import com.fennerex.offline.nav.YandexNaviListener;
import com.fennerex.offline.service.FloatingMicService;
import com.fennerex.offline.service.VoiceAccessibilityService;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Array;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.WeakHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import java.util.zip.GZIPInputStream;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class LicenseManager {

    public static final TagMatcher REMOVED_TASK = new TagMatcher("REMOVED_TASK", 1);
    public static final TagMatcher CLOSED_EMPTY = new TagMatcher("CLOSED_EMPTY", 1);

    /**
     * Read together by wrapWithThemeOverlay: index 0 is the platform android:theme attribute and
     * index 1 the app's own theme attribute. When both are set on a view, index 0 wins.
     */
    public static final int[] themeAttrs = {android.R.attr.theme, R.attr.theme};

    /**
     * Single-entry attribute array read by wrapWithThemeOverlay; slot 0 yields the overlay theme
     * resource id, or 0 when the attribute is absent.
     */
    public static final int[] overlayAttrs = {R.attr.materialThemeOverlay};

    /**
     * -1 means not yet loaded from clock.mark in this process. 0 means it was loaded but no usable
     * mark was found, or that clearClockMark reset it. Any other value is the wall-clock millis of
     * the latest recorded check. checkLicenseState reads and advances it under lock.
     */
    public static volatile long lastClockCheck = -1;
    /**
     * Parsed license shared by every caller. getLicense fills it lazily, requestTrial and
     * fetchLicenseFromSite replace it when they install a new license, and getMachineInfo nulls it
     * when an external license.bin is waiting, so the next getLicense reloads and imports that
     * file.
     */
    public static volatile UserConfig cachedLicense;

    /**
     * Monitor for the key files, cachedLicense, lastClockCheck and license installs.
     * getOrCreateKeyPair, checkLicenseState, getLicense's slow path and both download paths all
     * synchronize on it, so a parse and its cache update cannot interleave with another thread's
     * check.
     */
    public static final Object lock = new Object();

    /**
     * Shared zero-length result of toObjectArray for empty collections, so that case allocates
     * nothing.
     */
    public static final Object[] EMPTY_ARRAY = new Object[0];

    /**
     * Latest user-facing reason why no license is usable, or null after a successful parse.
     * getActivationStatus appends it to the not-activated line, and checkLicenseState overwrites
     * it with clock or expiry text.
     */
    public static volatile String licenseStatusMessage;

    public static final TextEditHelper TEXT_EDIT_HELPER_13 = new TextEditHelper(13);

    public static final TextEditHelper TEXT_EDIT_HELPER_19 = new TextEditHelper(19);

    public static final TextEditHelper TEXT_EDIT_HELPER_20 = new TextEditHelper(20);

    public static final TextEditHelper TEXT_EDIT_HELPER_18 = new TextEditHelper(18);

    public static final IndexedTask INDEXED_TASK_13 = new IndexedTask(13);

    /**
     * Scans only the toolbar's direct children, not nested views. It collects each TextView whose
     * text equals the given sequence by content; TextUtils.equals also treats two nulls as equal.
     * When nothing matches, the list is empty, not null.
     */
    public static ArrayList findTextViewsWithText(MaterialToolbar materialToolbar, CharSequence charSequence) {
        ArrayList<TextView> arrayList = new ArrayList<>();
        for (int i = 0; i < materialToolbar.getChildCount(); i++) {
            View childAt = materialToolbar.getChildAt(i);
            if ((childAt instanceof TextView) && TextUtils.equals(((TextView) childAt).getText(), charSequence)) {
                arrayList.add((TextView) childAt);
            }
        }
        return arrayList;
    }

    /**
     * Offers the throwable to each handler in ServiceRegistry.services, then passes it to the
     * current thread's uncaught-exception handler. If a registered handler throws, that failure
     * goes to the thread handler at once. Unless the handler rethrew the very same object, the
     * failure is first wrapped in a RuntimeException that carries the original as a suppressed
     * exception. Errors thrown by the thread handler itself are swallowed, so one failing handler
     * cannot stop the loop.
     */
    public static final void handleCoroutineException(CoroutineContext coroutineContext, Throwable th) {
        Throwable illegalStateException;
        for (ThreadExceptionHandler threadExceptionHandler : (List<ThreadExceptionHandler>) ServiceRegistry.services) {
            try {
                threadExceptionHandler.handleUncaught(th);
            } catch (Throwable th2) {
                // A handler that rethrows the same object is reported as is; wrapping it would
                // make the exception suppress itself.
                if (th == th2) {
                    illegalStateException = th;
                } else {
                    illegalStateException = new RuntimeException("Exception while trying to handle coroutine exception", th2);
                    CompatUtils.addSuppressedSafe(illegalStateException, th);
                }
                Thread currentThread = Thread.currentThread();
                Thread.UncaughtExceptionHandler uncaughtExceptionHandler = currentThread.getUncaughtExceptionHandler();
                try {
                    uncaughtExceptionHandler.uncaughtException(currentThread, illegalStateException);
                } catch (Throwable unused) {
                }
            }
        }
        // Attaching the coroutine context as a suppressed exception puts it into the final report.
        // A failure here is ignored, so the report still reaches the thread handler.
        try {
            CompatUtils.addSuppressedSafe(th, new ContextInfoException(coroutineContext));
        } catch (Throwable unused2) {
        }
        Thread currentThread2 = Thread.currentThread();
        Thread.UncaughtExceptionHandler uncaughtExceptionHandler2 = currentThread2.getUncaughtExceptionHandler();
        try {
            uncaughtExceptionHandler2.uncaughtException(currentThread2, th);
        } catch (Throwable unused3) {
        }
    }

    /**
     * Builds a 16-byte hardware tag: the first 16 bytes of SHA-256 over
     * "BVHW1|<android_id>|<package name>" in UTF-8. When the secure setting is null or reading it
     * throws, the literal text none takes the id's place, so the result stays stable per package.
     * parseLicense compares this tag with bytes 44..59 of a license, and buildDeviceInfoJson sends
     * it as the hw field.
     */
    public static byte[] getDeviceIdHash(Context context) throws NoSuchAlgorithmException {
        String str = "none";
        try {
            String string = Settings.Secure.getString(context.getContentResolver(), "android_id");
            if (string != null) {
                str = string;
            }
        } catch (Exception unused) {
        }
        MessageDigest instance = MessageDigest.getInstance("SHA-256");
        byte[] bytes = Strings.concat4("BVHW1|", str, "|", context.getPackageName()).getBytes(Charsets.UTF_8);
        byte[] digest = instance.digest(bytes);
        return Arrays.copyOf(digest, 16);
    }

    public static boolean isLicensed(Context context) {
        if (AppIntegrity.INSTANCE.getBlockReason(context) != null) {
            return true;
        }
        UserConfig userConfig = getLicense(context);
        if (userConfig == null) {
            return false;
        }
        return checkLicenseState(context, userConfig) != 1;
    }

    /**
     * Decodes the sRGB channels to linear light, converts them to CIE XYZ scaled 0..100 in a
     * per-thread three-slot buffer, and returns true when luminance Y/100 exceeds 0.5. Alpha is
     * ignored, and the value 0 returns false at once. Example: white gives Y = 100, so 1.0 > 0.5
     * and the result is true. Gray 0xFF808080 gives about Y = 21.6, so the result is false.
     */
    public static boolean isDarkColor(int i) {
        if (i == 0) {
            return false;
        }
        // Reusing one buffer per thread avoids an allocation on every call. The length check only
        // fails if something else stored an array of another size in that ThreadLocal.
        ThreadLocal threadLocal = ColorMath.threadBuffer;
        double[] ds = (double[]) threadLocal.get();
        if (ds == null) {
            ds = new double[3];
            threadLocal.set(ds);
        }
        int red = Color.red(i);
        int green = Color.green(i);
        int blue = Color.blue(i);
        if (ds.length != 3) {
            DebugTrace.throwIllegalArgument("outXyz must have a length of 3.");
            return false;
        }
        double d = ((double) red) / 255.0d;
        // Standard sRGB decoding: channel values below 0.04045 are linear and are divided by
        // 12.92, while the rest follow the 2.4-power curve. Example: 128/255 = 0.502 becomes about
        // 0.216.
        double pow = d < 0.04045d ? d / 12.92d : Math.pow((d + 0.055d) / 1.055d, 2.4d);
        double d2 = ((double) green) / 255.0d;
        double pow2 = d2 < 0.04045d ? d2 / 12.92d : Math.pow((d2 + 0.055d) / 1.055d, 2.4d);
        double d3 = ((double) blue) / 255.0d;
        double pow3 = d3 < 0.04045d ? d3 / 12.92d : Math.pow((d3 + 0.055d) / 1.055d, 2.4d);
        ds[0] = ((pow3 * 0.1805d) + ((pow2 * 0.3576d) + (pow * 0.4124d))) * 100.0d;
        // Y uses the Rec. 709 luminance weights 0.2126, 0.7152 and 0.0722, so green dominates the
        // brightness decision; X and Z are stored but not used for the result.
        double d4 = ((pow3 * 0.0722d) + ((pow2 * 0.7152d) + (pow * 0.2126d))) * 100.0d;
        ds[1] = d4;
        ds[2] = ((pow3 * 0.9505d) + ((pow2 * 0.1192d) + (pow * 0.0193d))) * 100.0d;
        return d4 / 100.0d > 0.5d;
    }

    /**
     * Combines the scope's context with the given one, creates a StandaloneJob on the result and
     * starts it in DEFAULT mode. Bit 0 of the mask replaces the passed context with NoContext,
     * which is how callers leave it out. When the combined context has no interceptor and is not
     * the default dispatcher itself, DefaultDispatchers.DEFAULT is added so the job has a
     * dispatcher to run on.
     */
    public static StandaloneJob launchCoroutine(CoroutineScope coroutineScope, CoroutineContext coroutineContext, SuspendFunction suspendFunction, int i) {
        if ((i & 1) != 0) {
            coroutineContext = NoContext.INSTANCE;
        }
        CoroutineContext combined = CompatUtils.combineContexts(coroutineScope.getCoroutineContext(), coroutineContext, true);
        Dispatcher dispatcher = DefaultDispatchers.DEFAULT;
        if (combined != dispatcher && combined.get(InterceptorKey.KEY) == null) {
            combined = combined.plus(dispatcher);
        }
        StandaloneJob job = new StandaloneJob(combined, true);
        CoroutineStart startMode = CoroutineStart.DEFAULT;
        job.start(startMode, job, suspendFunction);
        return job;
    }

    /**
     * Scales the overlay color's own alpha by f, rounding it, and composites the result over the
     * base color i. Example: overlay alpha 255 with f = 0.5 gives Math.round(127.5) = 128, roughly
     * a half-strength blend. With f = 0 the base color comes back unchanged apart from
     * compositing.
     */
    public static int compositeColor(int i, int i2, float f) {
        int d = ColorMath.withAlpha(i2, Math.round(((float) Color.alpha(i2)) * f));
        return ColorMath.compositeColors(d, i);
    }

    public static LazyHolder createLazy(ValueSupplier supplier) {
        return new LazyHolder(supplier);
    }

    /**
     * Double-checked lazy load. The volatile read serves the common case without locking, and the
     * second null check under lock stops two threads from parsing the file twice. A failed load
     * returns null and caches nothing, so every later call retries loadLicense and refreshes
     * licenseStatusMessage.
     */
    public static UserConfig getLicense(Context context) {
        UserConfig userConfig = cachedLicense;
        if (userConfig != null) {
            return userConfig;
        }
        synchronized (lock) {
            if (cachedLicense == null) {
                UserConfig loaded = loadLicense(context);
                if (loaded == null) {
                    return null;
                }
                cachedLicense = loaded;
            }
            return cachedLicense;
        }
    }

    /**
     * Parses a JSON array of rule objects. Entries that parseRule rejects are skipped one at a
     * time, but invalid JSON or an element that is not an object makes the whole result empty.
     * Null or blank input returns the shared empty list. Example: an array holding one valid rule
     * and one without a trigger yields a one-element list.
     */
    public static List parseRules(String string) {
        Object rules;
        List empty = EmptyList.INSTANCE;
        if (string != null && !StringUtils.isBlank(string)) {
            try {
                JSONArray array = new JSONArray(string);
                IntProgression range = Checks.range(0, array.length());
                ArrayList rules2 = new ArrayList();
                Iterator iterator = range.iterator();
                while (((IntIterator) iterator).hasNext) {
                    JSONObject jSONObject = array.getJSONObject(((IntIterator) iterator).nextInt());
                    AutomationRule o = parseRule(jSONObject);
                    if (o != null) {
                        rules2.add(o);
                    }
                }
                rules = rules2;
            } catch (Throwable th) {
                rules = new Failure(th);
            }
            if (rules instanceof Failure) {
                rules = empty;
            }
            empty = (List) rules;
        }
        return empty;
    }

    /**
     * Reads the installed license from files/license.bin, after first adopting any license.bin
     * found in the app's external files directory. Without a stored key pair it returns null at
     * once, because no license could be decrypted and it never creates keys. Success clears
     * licenseStatusMessage and each failure leaves a reason there. cachedLicense is left alone;
     * getLicense and the install paths set it.
     */
    public static UserConfig loadLicense(Context context) {
        DeviceKey orCreateKeyPair = getOrCreateKeyPair(context, false);
        if (orCreateKeyPair == null) {
            licenseStatusMessage = "Активация не начата: откройте приложение и запросите лицензию";
            return null;
        }
        File file = new File(context.getFilesDir(), "license.bin");
        File externalLicense = null;
        File externalFilesDir = context.getExternalFilesDir(null);
        if (externalFilesDir != null) {
            externalLicense = new File(externalFilesDir, "license.bin");
        }
        UserConfig licenseFromPath = null;
        // A license dropped into the external folder replaces the installed one.
        if (externalLicense != null && externalLicense.exists()) {
            // The external file is parsed before anything is copied. An invalid file therefore
            // never overwrites the internal license and stays where it is, with its error
            // recorded. Only after a successful parse is the internal copy replaced and the
            // external file deleted.
            try {
                byte[] newBytes = FileUtils.readBytes(externalLicense);
                UserConfig parseLicense = parseLicense(context, newBytes, orCreateKeyPair);
                byte[] bytes = file.exists() ? FileUtils.readBytes(file) : null;
                FileUtils.writeBytes(file, newBytes);
                // A license with different bytes resets the clock mark, so the new period is not
                // judged against check times recorded for the old license. Re-importing identical
                // bytes keeps the mark.
                if (bytes == null || !Arrays.equals(bytes, newBytes)) {
                    clearClockMark(context);
                }
                externalLicense.delete();
                licenseStatusMessage = null;
                return parseLicense;
            } catch (LicenseException e) {
                licenseStatusMessage = licenseErrorMessage(e);
            } catch (RootAccessException unused2) {
                licenseStatusMessage = "На мультимедиа есть root-доступ: пробная версия с сайта на нём не работает. Полную лицензию выдаёт продавец: Telegram t.me/sample_seller";
            } catch (Exception unused3) {
                licenseStatusMessage = "Не удалось прочитать лицензию";
            }
        }
        if (!file.exists()) {
            // If the external import already failed, its more specific message is kept instead of
            // the generic not-found text.
            if (licenseStatusMessage == null) {
                licenseStatusMessage = "Лицензия не найдена";
            }
            return null;
        }
        try {
            licenseFromPath = parseLicense(context, FileUtils.readBytes(file), orCreateKeyPair);
            licenseStatusMessage = null;
        } catch (LicenseException e) {
            licenseStatusMessage = licenseErrorMessage(e);
        } catch (RootAccessException unused5) {
            licenseStatusMessage = "На мультимедиа есть root-доступ: пробная версия с сайта на нём не работает. Полную лицензию выдаёт продавец: Telegram t.me/sample_seller";
        } catch (Exception unused6) {
            licenseStatusMessage = "Не удалось прочитать лицензию";
        }
        return licenseFromPath;
    }

    /**
     * Broadcasts a MEDIA_BUTTON pair for the action's key code to one package: key down (action
     * 0), then key up (action 1). Flag 32 is FLAG_INCLUDE_STOPPED_PACKAGES, so an app that is not
     * running still receives the key. A failure to send one event is ignored and the other is
     * still sent.
     */
    public static void sendMediaKey(FloatingMicService service, String str, MediaAction media) {
        for (int action : new int[]{0, 1}) {
            Intent putExtra = new Intent("android.intent.action.MEDIA_BUTTON").setPackage(str).addFlags(32).putExtra("android.intent.extra.KEY_EVENT", new KeyEvent(action, media.keyCode));
            try {
                service.sendBroadcast(putExtra);
            } catch (Throwable unused) {
            }
        }
    }

    /**
     * Stores the package's lastUpdateTime as one long in the marker file. installBaselineProfile
     * reads that file to skip reinstalling a profile for the same build. Write errors are ignored,
     * which only means the next run installs again.
     */
    public static void writeProfileTimestamp(PackageInfo packageInfo, File file) {
        File file2 = new File(file, "profileinstaller_profileWrittenFor_lastUpdateTime.dat");
        try (DataOutputStream dataOutputStream = new DataOutputStream(new FileOutputStream(file2))) {
            dataOutputStream.writeLong(packageInfo.lastUpdateTime);
        } catch (IOException unused2) {
        }
    }

    /**
     * Condenses a scan into a history row holding the scan time, the overall status, the most
     * severe entry, and the titles of the active items followed by the suspect items, in that
     * order.
     */
    public static HistoryEntry toHistoryEntry(ScanResult scanResult) {
        long j = scanResult.timeMs;
        ScanStatus g = scanResult.getOverallStatus();
        Severity severity = scanResult.maxEntry();
        List items = CollectionsKt.plus(scanResult.activeItems(), scanResult.suspectItems());
        ArrayList arrayList = new ArrayList(CollectionUtils2.sizeHint(items));
        for (Object obj : items) {
            arrayList.add(((ScanItem) obj).entry.title);
        }
        return new HistoryEntry(j, g, severity, arrayList);
    }

    /**
     * On API 31 and later this uses the stretch-aware pull, whose return value is the amount
     * actually consumed. Older versions only draw the glow, so the whole delta f is reported as
     * consumed.
     */
    public static float edgeEffectPull(EdgeEffect edgeEffect, float f, float f2) {
        int i = Build.VERSION.SDK_INT;
        if (i >= 31) {
            return EdgeEffectCompat.onEdgeEffectPull(edgeEffect, f, f2);
        }
        EdgeEffectHelper.pullEdge(edgeEffect, f, f2);
        return f;
    }

    // Layout: magic[4], id[8], issued[8], expires[8], device key hash[16], hardware hash[16],
    // wrapped key length[2], RSA-wrapped AES key, IV[12], payload length[4], payload, signature length[2], signature.
    public static UserConfig parseLicense(Context context, byte[] bArr, DeviceKey deviceKey) throws NoSuchAlgorithmException, LicenseException, RootAccessException {
        // Two verification keys stored as hex and passed as the first argument of
        // AppUtils.verifySignature. A license that verifies with the first key is a full license;
        // one that verifies only with the second is a trial.
        byte[] w = hexToBytes("3059301306072a8648ce3d020106082a8648ce3d03010703420004c8a28205a82b56ff3bfc0044231eea480cf7ed9ddd2e1adacbd17d4c103d952f12700fa234a7f3cb0151475e343762850fbfa459ca9262e60b20aa0373d18797");
        byte[] w2 = hexToBytes("3059301306072a8648ce3d020106082a8648ce3d030107034200045491da06ecf46c7c4444e0343a01040eab5b6e619743e0877ae63dd1e27ad8a18ab61db12e57dd5a927aec536131a6182d621c6ff0c8ec4efcced526a1328c9e");
        // first holds the encoded public key and second the private key, in the order that
        // getOrCreateKeyPair reads them from dev.pub and dev.key.
        byte[] bArr2 = (byte[]) deviceKey.first;
        byte[] deviceIdHash = getDeviceIdHash(context);
        PrivateKey privateKey = (PrivateKey) deviceKey.second;
        // Input under 96 bytes or without the 4-byte AppUtils.MAGIC prefix falls through to the
        // license format error at the end. The fixed header alone runs 62 bytes up to the
        // key-length field.
        if (bArr != null && bArr.length >= 96) {
            byte[] magicBytes = AppUtils.MAGIC;
            boolean z = true;
            for (int i2 = 0; i2 < 4; i2++) {
                if (bArr[i2] != magicBytes[i2]) {
                    z = false;
                    break;
                }
            }
            if (z) {
                // Big-endian 16-bit length of the RSA-wrapped key, stored at offsets 60..61. Every
                // later offset follows from it: the key starts at 62, the 12-byte IV at
                // keyLength+62, the 4-byte payload length at keyLength+74 and the payload at
                // keyLength+78. Example: a length of 256 puts the IV at 318, the payload length at
                // 330 and the payload at 334.
                int keyLength = ((bArr[60] & 255) << 8) | (bArr[61] & 255);
                int i3 = keyLength + 62;
                // The wrapped key must be 128 to 1024 bytes long. Anything outside that range, or
                // a header that would run past the end, ends in the layout error after the if
                // blocks.
                if (keyLength >= 128 && keyLength <= 1024) {
                    int i4 = keyLength + 78;
                    if (i4 <= bArr.length) {
                        // The length is assembled as a long, so a set top bit cannot make it
                        // negative before the range check below.
                        long payloadLength = (((long) (bArr[keyLength + 74] & 255)) << 24) | ((bArr[keyLength + 75] & 255) << 16) | ((bArr[keyLength + 76] & 255) << 8) | (bArr[keyLength + 77] & 255);
                        // The payload must be 16 bytes to 16 MiB long and still leave room for the
                        // 2-byte signature length. Doing the sum in long keeps a huge declared
                        // length from wrapping around and passing the check.
                        if (payloadLength < 16 || payloadLength > 16777216 || ((long) i4) + payloadLength + 2 > ((long) bArr.length)) {
                            throw new LicenseException(1, "license layout");
                        }
                        int i5 = i4 + ((int) payloadLength);
                        int signatureLength = ((bArr[i5] & 255) << 8) | (bArr[i5 + 1] & 255);
                        int i6 = i5 + 2;
                        // The signature must be 8 to 200 bytes long and must end exactly at the
                        // last byte, so trailing bytes make the license invalid.
                        if (signatureLength < 8 || signatureLength > 200 || i6 + signatureLength != bArr.length) {
                            throw new LicenseException(1, "license layout");
                        }
                        boolean trial;
                        // verifySignature receives the key, the whole file, the payload end and
                        // the signature's offset and length. The first key is tried before the
                        // second, and the trial flag is set only when the second key succeeds.
                        // Failing both keys gives code 2.
                        if (!AppUtils.verifySignature(w, bArr, i5, i6, signatureLength)) {
                            if (w2.length == 0 || !AppUtils.verifySignature(w2, bArr, i5, i6, signatureLength)) {
                                throw new LicenseException(2, "signature");
                            }
                            trial = true;
                        } else {
                            trial = false;
                        }
                        // First binding: bytes 28..43 must equal the first 16 bytes of SHA-256
                        // over this install's encoded public key. A license issued for another key
                        // pair fails here with code 3, before any decryption is tried.
                        if (!Arrays.equals(Arrays.copyOfRange(bArr, 28, 44),
                                Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(bArr2), 16))) {
                            throw new LicenseException(3, "license is for another device key");
                        }
                        // Second binding: bytes 44..59 must equal getDeviceIdHash for this device.
                        // Any change in android_id or package name changes that hash and gives
                        // code 4.
                        if (!Arrays.equals(Arrays.copyOfRange(bArr, 44, 60), deviceIdHash)) {
                            throw new LicenseException(4, "license is for other hardware");
                        }
                        byte[] bArr3;
                        try {
                            // Mode 2 is DECRYPT_MODE. The wrapped AES key is unwrapped with this
                            // install's private key using RSA-OAEP with SHA-1. Any crypto failure
                            // is reported as code 3, because a key wrapped for a different public
                            // key cannot be opened.
                            Cipher instance2 = Cipher.getInstance("RSA/ECB/OAEPWithSHA-1AndMGF1Padding");
                            instance2.init(2, privateKey);
                            bArr3 = instance2.doFinal(bArr, 62, keyLength);
                        } catch (GeneralSecurityException unused) {
                            throw new LicenseException(3, "license is for another device");
                        }
                        // Only a 32-byte key, that is AES-256, is accepted. Any other length is a
                        // layout error even if unwrapping succeeded.
                        if (bArr3.length != 32) {
                            throw new LicenseException(1, "license key");
                        }
                        byte[] doFinal;
                        try {
                            Cipher instance3 = Cipher.getInstance("AES/GCM/NoPadding");
                            // GCM with a 128-bit tag and the 12-byte IV read from the file. Bytes
                            // 0..59 (magic, id, both dates and both hashes) go in as additional
                            // authenticated data, so changing any of them makes doFinal fail the
                            // tag check.
                            instance3.init(2, new SecretKeySpec(bArr3, "AES"), new GCMParameterSpec(128, bArr, i3, 12));
                            instance3.updateAAD(bArr, 0, 60);
                            doFinal = instance3.doFinal(bArr, i4, (int) payloadLength);
                        } catch (GeneralSecurityException unused3) {
                            throw new LicenseException(1, "license payload");
                        } finally {
                            // The raw AES key is zeroed in finally, so it is cleared after both
                            // successful and failed decryption.
                            Arrays.fill(bArr3, (byte) 0);
                        }
                        String str;
                        // The decrypted payload is gzip data. It is inflated in 16 KiB reads, and
                        // once the output passes 16 MiB a LicenseException aborts the parse
                        // instead of letting memory grow. The inflated bytes are decoded as UTF-8
                        // into the license text, and a broken gzip stream is reported as a payload
                        // error.
                        try (GZIPInputStream gZIPInputStream = new GZIPInputStream(new ByteArrayInputStream(doFinal))) {
                            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(doFinal.length * 6);
                            byte[] bArr4 = new byte[16384];
                            while (true) {
                                int read = gZIPInputStream.read(bArr4);
                                if (read <= 0) {
                                    break;
                                }
                                byteArrayOutputStream.write(bArr4, 0, read);
                                if (byteArrayOutputStream.size() > 16777216) {
                                    throw new LicenseException(1, "license too large");
                                }
                            }
                            str = new String(byteArrayOutputStream.toByteArray(), StandardCharsets.UTF_8);
                        } catch (IOException unused2) {
                            throw new LicenseException(1, "license payload zip");
                        }
                        // The issue time is a big-endian 64-bit value at offsets 12..19 and the
                        // expiry time is one at 20..27. The license id is the 8 bytes at 4..11.
                        long j = 0;
                        for (int i7 = 0; i7 < 8; i7++) {
                            j = (j << 8) | ((long) (bArr[i7 + 12] & 255));
                        }
                        long j2 = 0;
                        for (int i8 = 0; i8 < 8; i8++) {
                            j2 = (j2 << 8) | ((long) (bArr[i8 + 20] & 255));
                        }
                        // An expiry of 0 means no end date. Otherwise the expiry must come
                        // strictly after the issue time, and neither value may be negative.
                        if (j < 0 || j2 < 0 || (j2 != 0 && j2 <= j)) {
                            throw new LicenseException(1, "license period");
                        }
                        // A trial needs both dates set and may span at most 266,400,000 ms, which
                        // is 74 hours. A trial signed with a longer period is rejected with code
                        // 2.
                        if (trial && (j2 == 0 || j == 0 || j2 - j > 266400000)) {
                            throw new LicenseException(2, "trial key limits");
                        }
                        UserConfig lVar = new UserConfig(Arrays.copyOfRange(bArr, 4, 12), j, j2, str, trial);
                        // The root check runs only for trials and only after every other check has
                        // passed. RootAccessException therefore only ever comes from an otherwise
                        // valid trial.
                        if (trial && RootDetector.isRooted(context)) {
                            throw new RootAccessException();
                        }
                        return lVar;
                    }
                }
                throw new LicenseException(1, "license layout");
            }
        }
        throw new LicenseException(1, "license format");
    }

    /**
     * Parses lines of the form "<tag> <number> <hex>" into three results. "43d:" rows give a flat
     * list of 16-bit values, "43c:" rows give a list of small signed values, and the largest
     * number on a counted "43d:" row is returned too. Lines with another part count, an unparsable
     * number, odd-length or non-hex text, or a payload other than 14 or 18 bytes are skipped.
     * Returns null when no "43d:" row fills a slot in 0..83.
     */
    public static SelectionIndexTracker parseRateTable(String str) {
        int[][] iArr = new int[84][];
        long[] lArr = new long[84];
        int i = -1;
        Integer[] numArr = new Integer[48];
        LineIterator lines = new LineIterator(str);
        while (lines.hasNext()) {
            // Each trimmed line is split on spaces, and only lines that yield exactly three parts
            // are used.
            List parts = StringUtils.splitByChars(StringUtils.trim((String) lines.next()).toString(), new char[]{' '}, 6);
            if (parts.size() == 3) {
                String str2 = (String) parts.get(0);
                Long parseLong = NumberParsing.parseLong((String) parts.get(1));
                if (parseLong != null) {
                    long longValue = parseLong.longValue();
                    String str3 = (String) parts.get(2);
                    byte[] hexToBytes = null;
                    int i2;
                    if (str3.length() % 2 == 0) {
                        try {
                            int length = str3.length() / 2;
                            hexToBytes = new byte[length];
                            for (int i4 = 0; i4 < length; i4++) {
                                int i5 = i4 * 2;
                                String substring = str3.substring(i5, i5 + 2);
                                CompatUtils.checkRadix(16);
                                hexToBytes[i4] = (byte) Integer.parseInt(substring, 16);
                            }
                        } catch (NumberFormatException unused) {
                            hexToBytes = null;
                        }
                    }
                    if (hexToBytes != null) {
                        int length2 = hexToBytes.length;
                        // The slot byte sits at offset 6 of a 14-byte payload or at offset 10 of
                        // an 18-byte payload, and the data bytes follow it. Payloads of any other
                        // length skip the line.
                        if (length2 == 14) {
                            i2 = 6;
                        } else if (length2 != 18) {
                            continue;
                        } else {
                            i2 = 10;
                        }
                        int i6 = hexToBytes[i2] & 255;
                        // Tag prefixes are matched case-sensitively. A "43d:" row with slot 0..83
                        // stores three little-endian 16-bit values read right after the slot byte,
                        // together with its number; a later row for the same slot overwrites the
                        // earlier one. Example: data bytes DC 05 give 0x05DC = 1500 for the first
                        // value.
                        if (StringUtil.startsWith(str2, "43d:", false)) {
                            if (i6 < 84) {
                                int[] iArr2 = new int[3];
                                iArr2[0] = readUInt16Le(i2 + 1, hexToBytes);
                                iArr2[1] = readUInt16Le(i2 + 3, hexToBytes);
                                iArr2[2] = readUInt16Le(i2 + 5, hexToBytes);
                                iArr[i6] = iArr2;
                                lArr[i6] = longValue;
                            }
                        } else if (StringUtil.startsWith(str2, "43c:", false) && i6 < 8) {
                            for (int i7 = 0; i7 < 6; i7++) {
                                int i8 = hexToBytes[i2 + 1 + i7] & 255;
                                numArr[(i6 * 6) + i7] = (1 <= i8 && i8 < 241) ? i8 - 40 : null;
                            }
                            if (i6 > i) {
                                i = i6;
                            }
                        }
                    }
                }
            }
        }
        // Collects the filled slot indices in ascending order; these drive both the maximum slot
        // and the latest number below.
        IntProgression indices = new IntRange(0, 83, 1);
        ArrayList arrayList = new ArrayList();
        Iterator it = indices.iterator();
        while (((IntIterator) it).hasNext) {
            Object next = it.next();
            if (iArr[((Number) next).intValue()] != null) {
                arrayList.add(next);
            }
        }
        if (arrayList.isEmpty()) {
            return null;
        }
        Iterator it2 = arrayList.iterator();
        if (!it2.hasNext()) {
            throw new NoSuchElementException();
        }
        // Finds the highest filled slot. Unfilled slots below it still contribute three nulls
        // each, so each value keeps the position slot*3 + k.
        Comparable comparable = (Comparable) it2.next();
        while (it2.hasNext()) {
            Comparable comparable2 = (Comparable) it2.next();
            if (comparable.compareTo(comparable2) < 0) {
                comparable = comparable2;
            }
        }
        int intValue = ((Number) comparable).intValue();
        ArrayList arrayList2 = new ArrayList((intValue + 1) * 3);
        if (intValue >= 0) {
            int i9 = 0;
            while (true) {
                int[] iArr3 = iArr[i9];
                for (int i10 = 0; i10 < 3; i10++) {
                    arrayList2.add(iArr3 != null ? Integer.valueOf(iArr3[i10]) : null);
                }
                if (i9 == intValue) {
                    break;
                }
                i9++;
            }
        }
        // Trailing 65535 values are removed from the end only. The trim stops at the first null or
        // other value, and a 65535 further in is nulled by the range filter below instead.
        while (!arrayList2.isEmpty()) {
            Integer num = (Integer) CollectionsKt.lastOrNull(arrayList2);
            if (num == null || num.intValue() != 65535) {
                break;
            }
            arrayList2.remove(arrayList2.size() - 1);
        }
        ArrayList<Integer> arrayList3 = new ArrayList<>(CollectionUtils2.sizeHint(arrayList2));
        Iterator it3 = arrayList2.iterator();
        while (it3.hasNext()) {
            Integer num2 = (Integer) ((Number) it3.next());
            if (num2 != null) {
                int intValue2 = num2.intValue();
                // Values outside 1500..4500 become null but keep their positions. Example: 1499
                // and 4501 are nulled, while 1500 and 4500 are kept.
                if (1500 > intValue2 || intValue2 >= 4501) {
                    num2 = null;
                }
            }
            arrayList3.add(num2);
        }
        // Only blocks 0 up to the highest seen are returned. Example: rows up to block 2 return
        // the first 18 entries, and with no "43c:" rows the list is empty.
        List a = i < 0 ? EmptyList.INSTANCE : ArrayUtil.asList(numArr).subList(0, (i + 1) * 6);
        Iterator it4 = arrayList.iterator();
        if (!it4.hasNext()) {
            throw new NoSuchElementException();
        }
        // The returned number is the largest among the filled "43d:" slots, not among all parsed
        // lines; an overwritten slot contributes only its last row's number.
        long longValue2 = lArr[((Number) it4.next()).intValue()];
        while (it4.hasNext()) {
            long longValue3 = lArr[((Number) it4.next()).intValue()];
            if (longValue2 < longValue3) {
                longValue2 = longValue3;
            }
        }
        return new SelectionIndexTracker(arrayList3, a, longValue2);
    }

    /**
     * Reads four floats from the "journal" preferences on the application context. The first three
     * default to 0 and the last to 10 when they were never saved.
     */
    public static Prices loadTripStats(Context context) {
        SharedPreferences sharedPreferences = context.getApplicationContext().getSharedPreferences("journal", 0);
        return new Prices(
            sharedPreferences.getFloat("ac", 0.0f),
            sharedPreferences.getFloat("dc", 0.0f),
            sharedPreferences.getFloat("fuel", 0.0f),
            sharedPreferences.getFloat("loss", 10.0f)
        );
    }

    /**
     * The exception code becomes an ordinal that is looked up in a generated switch table. Each of
     * the four table results selects a fixed message, and any other result, including the -1 used
     * for code 0, reaches throwNoWhenBranch.
     */
    public static String licenseErrorMessage(LicenseException licenseException) {
        int i = licenseException.code;
        int i2 = -1;
        if (i != 0) {
            i2 = ModeSwitch.$SwitchMap$unnamed$ResultCode[Format.ordinalOf(i)];
        }
        if (i2 != 1) {
            if (i2 != 2) {
                if (i2 == 3) {
                    return "Лицензия не подписана продавцом или повреждена";
                }
                if (i2 != 4) {
                    DebugTrace.throwNoWhenBranch();
                    return null;
                }
                return "Файл лицензии повреждён";
            }
            return "Лицензия выдана для другого оборудования. После сброса мультимедиа к заводским настройкам нужна новая лицензия";
        }
        return "Лицензия выдана для другой машины";
    }

    /**
     * Reads the whole content stream as UTF-8 text. A null stream returns null, and so does any
     * failure while opening, reading or closing. The inner catch closes the stream before
     * rethrowing, and the outer catch turns every error into the null result.
     */
    public static String readUriText(Context context, Uri uri) {
        Object obj;
        try {
            InputStream openInputStream = context.getContentResolver().openInputStream(uri);
            if (openInputStream == null) {
                return null;
            }
            try {
                obj = new String(Checks.readAllBytes(openInputStream), Charsets.UTF_8);
            } catch (Throwable th) {
                Checks.closeFinally(openInputStream, th);
                throw th;
            }
            openInputStream.close();
        } catch (Throwable th2) {
            obj = new Failure(th2);
        }
        return (String) (!(obj instanceof Failure) ? obj : null);
    }

    /**
     * Tries each named feature in order and keeps only readings within 0..1. A reading of 1
     * returns TRUE at once; a reading below 1 records FALSE and the search goes on. Null means no
     * key gave a usable value. Example: readings null, 0.0, 1.0 give TRUE; readings 0.0, 2.0 give
     * FALSE, because 2.0 is out of range and ignored.
     */
    public static final Boolean parseFlag(ShizukuVehicleClient v, String... strArr) {
        Boolean bool = null;
        for (String str : strArr) {
            Double value = v.readNumericFeature(str, "int");
            if (value != null) {
                double doubleValue = value.doubleValue();
                if (!(0.0d <= doubleValue) || !(doubleValue <= 1.0d)) {
                    value = null;
                }
            }
            if (value != null) {
                if (value.doubleValue() >= 1.0d) {
                    return Boolean.TRUE;
                }
                bool = Boolean.FALSE;
            }
        }
        return bool;
    }

    /**
     * A Failure holder becomes the result that DiagnosticsReport.toFailure builds from its cause;
     * any other value passes through unchanged.
     */
    public static final Object unwrapResult(Object obj) {
        return obj instanceof Failure ? DiagnosticsReport.toFailure(((Failure) obj).cause) : obj;
    }

    /**
     * Resolves a stateful color list against the merged drawable states of the layout and the
     * button, with the layout's states first, and applies that single color as the tint of a
     * mutated drawable. A non-stateful list, a null list or a missing drawable leaves the icon
     * untouched. Calling mutate() first keeps the tint from reaching other users of the same
     * drawable.
     */
    public static void tintEndIcon(TextInputLayout textInputLayout, CheckableImageButton button, ColorStateList colorStateList) {
        Drawable drawable = button.getDrawable();
        if (button.getDrawable() != null && colorStateList != null && colorStateList.isStateful()) {
            int[] drawableState = textInputLayout.getDrawableState();
            int[] drawableState2 = button.getDrawableState();
            int length = drawableState.length;
            // Appending the button's states after the layout's lets states set on either view,
            // such as error or focus, pick the color.
            int[] copyOf = Arrays.copyOf(drawableState, drawableState.length + drawableState2.length);
            System.arraycopy(drawableState2, 0, copyOf, length, drawableState2.length);
            int colorForState = colorStateList.getColorForState(copyOf, colorStateList.getDefaultColor());
            Drawable mutate2 = drawable.mutate();
            DrawableTintUtils.setTintList(mutate2, ColorStateList.valueOf(colorForState));
            button.setImageDrawable(mutate2);
        }
    }

    /**
     * Requests a trial license from the server and installs it. Returns null on success and a
     * user-facing message otherwise. The checks run in order: endpoint configured, app not
     * blocked, device not rooted, key pair available (created if missing), then a POST of the
     * device JSON. A non-200 reply returns the server's error field or a status text. A 200 body
     * is parsed with this install's key and written to license.bin only when it carries an expiry.
     */
    public static String requestTrial(Context context) throws NoSuchAlgorithmException, JSONException {
        String trialUrl = getTrialUrl();
        if (trialUrl == null) {
            return "Пробная версия в этой сборке недоступна";
        }
        String blockReason = AppIntegrity.INSTANCE.getBlockReason(context);
        if (blockReason != null) {
            return blockReason;
        }
        if (RootDetector.isRooted(context)) {
            return "На мультимедиа есть root-доступ: пробная версия с сайта на нём не работает. Полную лицензию выдаёт продавец: Telegram t.me/sample_seller";
        }
        DeviceKey jVar = null;
        try {
            jVar = getOrCreateKeyPair(context, true);
        } catch (Exception unused) {
        }
        if (jVar == null) {
            return "Не удалось создать ключ машины";
        }
        // The request body is the same device JSON that writeDeviceFiles stores as device.info,
        // with this install's public key in it.
        byte[] bytes = buildDeviceInfoJson(context, (byte[]) jVar.first).getBytes(Charsets.UTF_8);
        HttpURLConnection httpURLConnection;
        try {
            URLConnection openConnection = new URL(trialUrl).openConnection();
            httpURLConnection = (HttpURLConnection) openConnection;
            // The 15 s connect timeout and 30 s read timeout keep an unresponsive server from
            // blocking the caller forever, since HttpURLConnection waits without limit by default.
            httpURLConnection.setConnectTimeout(15000);
            httpURLConnection.setReadTimeout(30000);
            httpURLConnection.setRequestMethod("POST");
            httpURLConnection.setDoOutput(true);
            httpURLConnection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            httpURLConnection.setRequestProperty("User-Agent", "BydVoiceTrial/26120416");
        } catch (Exception e) {
            String message2 = e.getMessage();
            return "Нет связи с сайтом: ".concat(message2 == null ? e.getClass().getSimpleName() : message2);
        }
        try {
            try {
                String result = null;
                OutputStream outputStream = httpURLConnection.getOutputStream();
                try {
                    outputStream.write(bytes);
                } catch (Throwable th4) {
                    Checks.closeFinally(outputStream, th4);
                    throw th4;
                }
                outputStream.close();
                int i = httpURLConnection.getResponseCode();
                InputStream inputStream;
                // For codes outside 2xx the body arrives on the error stream, which can be null,
                // so body falls back to an empty array below.
                if (200 <= i && i < 300) {
                    inputStream = httpURLConnection.getInputStream();
                } else {
                    inputStream = httpURLConnection.getErrorStream();
                }
                byte[] body = null;
                if (inputStream != null) {
                    try {
                        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                        byte[] bArr = new byte[16384];
                        while (true) {
                            int read = inputStream.read(bArr);
                            if (read < 0) {
                                break;
                            }
                            byteArrayOutputStream.write(bArr, 0, read);
                            // Reading stops once more than 4,194,304 bytes are buffered, which
                            // bounds memory for an oversized reply.
                            if (byteArrayOutputStream.size() > 4194304) {
                                break;
                            }
                        }
                        body = byteArrayOutputStream.toByteArray();
                    } catch (Throwable th2) {
                        Checks.closeFinally(inputStream, th2);
                        throw th2;
                    }
                    inputStream.close();
                }
                if (body == null) {
                    body = new byte[0];
                }
                // Only exactly 200 counts as success; other 2xx codes take the error branch as
                // well.
                if (i != 200) {
                    Object obj;
                    try {
                        obj = new JSONObject(new String(body, Charsets.UTF_8)).optString("error");
                    } catch (Throwable th3) {
                        obj = new Failure(th3);
                    }
                    String str3 = null;
                    String str4 = (String) (obj instanceof Failure ? null : obj);
                    // A missing, blank or non-JSON error field falls back to the text built from
                    // the status code.
                    if (str4 != null && !StringUtils.isBlank(str4)) {
                        str3 = str4;
                    }
                    if (str3 == null) {
                        str3 = "Сайт ответил " + i + ". Попробуйте позже или напишите продавцу: Telegram t.me/sample_seller";
                    }
                    return str3;
                }
                // Parsing, writing the file and updating the cache run under lock, so they cannot
                // interleave with getLicense, loadLicense or checkLicenseState on another thread.
                synchronized (lock) {
                    try {
                        UserConfig parseLicense = parseLicense(context, body, jVar);
                        // A license without expiry (0) is not installed from this endpoint. The
                        // caller gets a message and license.bin stays unchanged.
                        if (parseLicense.expiresAt == 0L) {
                            result = "Сайт прислал не пробную лицензию";
                        } else {
                            FileUtils.writeBytes(new File(context.getFilesDir(), "license.bin"), body);
                            // The clock mark is cleared so the new period starts from fresh
                            // checks. Caching the parsed license lets getLicense return it without
                            // rereading the file.
                            clearClockMark(context);
                            cachedLicense = parseLicense;
                            licenseStatusMessage = null;
                        }
                    } catch (RootAccessException unused2) {
                        result = "На мультимедиа есть root-доступ: пробная версия с сайта на нём не работает. Полную лицензию выдаёт продавец: Telegram t.me/sample_seller";
                    } catch (LicenseException m) {
                        result = "Сайт прислал неподходящую лицензию: " + licenseErrorMessage(m);
                    }
                }
                return result;
            } catch (Exception e) {
                String message = e.getMessage();
                return "Нет связи с сайтом: " + (message != null ? message : e.getClass().getSimpleName()) + ". Проверьте интернет в машине.";
            }
        } finally {
            // disconnect runs on every path once the connection exists, including the early
            // returns for non-200 replies and I/O errors.
            httpURLConnection.disconnect();
        }
    }

    /**
     * Resets lastClockCheck to 0 (loaded, no mark) rather than -1, so checkLicenseState does not
     * try to reread the file that was just deleted. A deletion failure is ignored, and the
     * in-memory value still wins for this process.
     */
    public static void clearClockMark(Context context) {
        lastClockCheck = 0;
        try {
            new File(context.getFilesDir(), "clock.mark").delete();
        } catch (Exception unused) {
        }
    }

    /**
     * Like tintEndIcon, but it also applies a null or non-stateful list directly and sets the tint
     * mode when one is given. The mutated drawable is set on the button only when mutate()
     * returned a different object, which avoids a needless redraw.
     */
    public static void applyIconTint(TextInputLayout textInputLayout, CheckableImageButton button, ColorStateList colorStateList, PorterDuff.Mode mode) {
        Drawable drawable = button.getDrawable();
        Drawable mutate = drawable != null ? drawable.mutate() : null;
        if (mutate != null) {
            if (colorStateList != null && colorStateList.isStateful()) {
                int[] drawableState = textInputLayout.getDrawableState();
                int[] drawableState2 = button.getDrawableState();
                int length = drawableState.length;
                int[] copyOf = Arrays.copyOf(drawableState, drawableState.length + drawableState2.length);
                System.arraycopy(drawableState2, 0, copyOf, length, drawableState2.length);
                int colorForState = colorStateList.getColorForState(copyOf, colorStateList.getDefaultColor());
                DrawableTintUtils.setTintList(mutate, ColorStateList.valueOf(colorForState));
            } else {
                DrawableTintUtils.setTintList(mutate, colorStateList);
            }
            if (mode != null) {
                DrawableTintUtils.setTintMode(mutate, mode);
            }
        }
        if (button.getDrawable() != mutate) {
            button.setImageDrawable(mutate);
        }
    }

    /**
     * Writes text as a new file in the shared Downloads collection through MediaStore and returns
     * a display path made of a fixed Downloads label plus the name. Returns null below API 29,
     * when the insert or the output stream is null, and on any write error. The third argument is
     * the file content and the second its MIME type.
     */
    public static String saveDownload(Context context, String str, String str2, String str3) {
        ContentValues contentValues;
        Object obj;
        if (Build.VERSION.SDK_INT >= 29) {
            try {
                contentValues = new ContentValues();
                contentValues.put("_display_name", str);
                contentValues.put("mime_type", str2);
                // The relative_path column and MediaStore.Downloads exist only from API 29, which
                // is why older versions return null without writing anything.
                contentValues.put("relative_path", Environment.DIRECTORY_DOWNLOADS);
                Uri insert = context.getContentResolver().insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, contentValues);
                if (insert == null) {
                    return null;
                }
                OutputStream openOutputStream = context.getContentResolver().openOutputStream(insert);
                if (openOutputStream == null) {
                    return null;
                }
                try {
                    byte[] bytes = str3.getBytes(Charsets.UTF_8);
                    openOutputStream.write(bytes);
                } catch (Throwable th) {
                    Checks.closeFinally(openOutputStream, th);
                    throw th;
                }
                openOutputStream.close();
                obj = "Загрузки (Download)/".concat(str);
            } catch (Throwable th2) {
                obj = new Failure(th2);
            }
            return (String) (!(obj instanceof Failure) ? obj : null);
        }
        return null;
    }

    /**
     * Saves the package as the last media player, then polls every 600 ms for that app's media
     * session. When the session appears it is told to play, unless its state is 3 (STATE_PLAYING),
     * and ensurePlaying follows. If no session appears before the deadline, a PLAY media-key
     * broadcast is sent instead. The calling thread is blocked for the whole wait.
     */
    public static void launchMediaPlayer(FloatingMicService service, String str) {
        service.getSharedPreferences("voice_prefs", 0).edit().putString("last_media_player", str).apply();
        // The 8 s deadline is set before the 1.2 s initial sleep, so the actual polling window is
        // about 6.8 s.
        long elapsedRealtime = SystemClock.elapsedRealtime() + 8000;
        SystemClock.sleep(1200);
        while (SystemClock.elapsedRealtime() < elapsedRealtime) {
            Object obj = null;
            Iterator it = getActiveMediaControllers(service).iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                Object next = it.next();
                if (Checks.areEqual(((MediaController) next).getPackageName(), str)) {
                    obj = next;
                    break;
                }
            }
            MediaController mediaController = (MediaController) obj;
            if (mediaController != null) {
                PlaybackState playbackState = mediaController.getPlaybackState();
                if (playbackState == null || playbackState.getState() != 3) {
                    mediaController.getTransportControls().play();
                    ensurePlaying(service, str);
                    return;
                }
                return;
            }
            SystemClock.sleep(600);
        }
        sendMediaKey(service, str, MediaAction.PLAY);
    }

    /**
     * Puts the new entry in front of the parsed existing log, keeps the newest 30 entries and
     * writes them back as newline-separated lines. Old lines that parseDiagLog cannot read
     * disappear in this round trip.
     */
    public static void appendDiagLog(Context context, HistoryEntry historyEntry) {
        SharedPreferences sharedPreferences = context.getApplicationContext().getSharedPreferences("diag_history", 0);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        String string = sharedPreferences.getString("log", "");
        if (string == null) {
            string = "";
        }
        edit.putString("log", CollectionsKt.joinToString(CollectionsKt.take(CollectionsKt.plus(java.util.Collections.singletonList(historyEntry), parseDiagLog(string)), 30), "\n", null, new EntryFormatter(12), 30)).apply();
    }

    /**
     * Returns the block reason first, then a not-found text when no license loads. Otherwise
     * checkLicenseState's result is mapped through a generated table: table value 1 gives the
     * clock warning and every other value gives the trial-expired text.
     */
    public static String getLicenseStatus(Context context) {
        String blockReason = AppIntegrity.INSTANCE.getBlockReason(context);
        if (blockReason != null) {
            return blockReason;
        }
        UserConfig userConfig = getLicense(context);
        if (userConfig == null) {
            return "Лицензия не найдена";
        }
        int checkLicenseState = checkLicenseState(context, userConfig);
        switch (ModeSwitch.licenseStateMap[Format.ordinalOf(checkLicenseState)]) {
            case 1:
                return "Проверьте дату и время в машине: они раньше выдачи лицензии или сдвинуты назад. После исправления всё заработает.";
            default:
                return trialExpiredMessage(userConfig);
        }
    }

    /**
     * Sends a media action to the most suitable active session, or falls back to key events when
     * none is chosen. For the action that the mapping table sends to case 1, only the requested
     * package's session is used, or the first session when no package was named. Every other
     * action prefers a playing session, then the requested one, then the first. The chosen package
     * is saved as last_media_player, and a play action then runs ensurePlaying.
     */
    public static void controlMedia(FloatingMicService service, AudioManager manager, MediaAction media, String str) {
        int keyCode = media.keyCode;
        List controllers = getActiveMediaControllers(service);
        ArrayList<PlayerState> states = new ArrayList<>(CollectionUtils2.sizeHint(controllers));
        for (Object obj : controllers) {
            MediaController controller = (MediaController) obj;
            PlaybackState playbackState = controller.getPlaybackState();
            states.add(new PlayerState(Objects.requireNonNull(controller.getPackageName()),
                    playbackState != null && playbackState.getState() == 3));
        }
        int selected = -1;
        if (!states.isEmpty()) {
            // Prefer a playing player other than the built-in media center.
            int playing = -1;
            for (int i = 0; i < states.size(); i++) {
                PlayerState state = states.get(i);
                if (state.playing && !state.packageName.equals("com.byd.mediacenter")) {
                    playing = i;
                    break;
                }
            }
            // If only the excluded package is playing, it is still taken as the second choice
            // rather than being skipped.
            if (playing < 0) {
                for (int i = 0; i < states.size(); i++) {
                    if (states.get(i).playing) {
                        playing = i;
                        break;
                    }
                }
            }
            int requested = -1;
            if (str != null) {
                for (int i = 0; i < states.size(); i++) {
                    if (states.get(i).packageName.equals(str)) {
                        requested = i;
                        break;
                    }
                }
            }
            switch (MediaActionMappings.$SwitchMap$unnamed$MediaAction[media.ordinal()]) {
                case 1:
                    if (requested >= 0) {
                        selected = requested;
                        break;
                    }
                    // A named package without a session leaves selected at -1. The command then
                    // goes out as a broadcast to that package rather than to another app's
                    // session.
                    if (str != null) {
                        break;
                    }
                    selected = 0;
                    break;
                default:
                    if (playing >= 0) {
                        selected = playing;
                        break;
                    }
                    if (requested >= 0) {
                        selected = requested;
                        break;
                    }
                    selected = 0;
                    break;
            }
        }
        MediaController controller;
        if (selected >= 0) {
            controller = (MediaController) controllers.get(selected);
        } else {
            controller = null;
        }
        MediaAction play = MediaAction.PLAY;
        if (controller != null) {
            controller.getPackageName();
            media.toString();
            String packageName = controller.getPackageName();
            service.getSharedPreferences("voice_prefs", 0).edit().putString("last_media_player", packageName).apply();
            MediaController.TransportControls transportControls = controller.getTransportControls();
            // Ordinals 0 to 3 map to the play, pause, skip-to-next and skip-to-previous transport
            // calls; any further constant ends in throwNoWhenBranch.
            int ordinal = media.ordinal();
            if (ordinal == 0) {
                transportControls.play();
            } else if (ordinal == 1) {
                transportControls.pause();
            } else if (ordinal == 2) {
                transportControls.skipToNext();
            } else if (ordinal == 3) {
                transportControls.skipToPrevious();
            } else {
                DebugTrace.throwNoWhenBranch();
                return;
            }
            if (media == play) {
                ensurePlaying(service, controller.getPackageName());
                return;
            }
        } else {
            // With no session and no package, the key is dispatched system-wide through
            // AudioManager as key down then key up, so whichever app holds media focus handles it.
            if (str == null) {
                media.toString();
                manager.dispatchMediaKeyEvent(new KeyEvent(0, keyCode));
                manager.dispatchMediaKeyEvent(new KeyEvent(1, keyCode));
                return;
            }
            media.toString();
            sendMediaKey(service, str, media);
            // After a play broadcast, the method waits up to 3 s, checking every 600 ms, for the
            // package's session to report STATE_PLAYING (3). If it never does, the app is launched
            // with FLAG_ACTIVITY_NEW_TASK (268435456) and launchMediaPlayer retries the play. A
            // launch failure ends the method quietly.
            if (media == play) {
                long deadline = SystemClock.elapsedRealtime() + 3000L;
                while (SystemClock.elapsedRealtime() < deadline) {
                    SystemClock.sleep(600L);
                    List active = getActiveMediaControllers(service);
                    if (active.isEmpty()) {
                        continue;
                    }
                    for (MediaController activeController : (List<MediaController>) active) {
                        if (Checks.areEqual(activeController.getPackageName(), str)) {
                            PlaybackState playbackState = activeController.getPlaybackState();
                            if (playbackState != null && playbackState.getState() == 3) {
                                return;
                            }
                        }
                    }
                }
                Intent launchIntentForPackage = service.getPackageManager().getLaunchIntentForPackage(str);
                if (launchIntentForPackage != null) {
                    try {
                        service.startActivity(launchIntentForPackage.addFlags(268435456));
                    } catch (Throwable e) {
                        return;
                    }
                    launchMediaPlayer(service, str);
                }
            }
        }
    }

    /**
     * Places a call through the first route that works and reports which one was used. The routes
     * are: a dedicated Bluetooth call activity followed by an accessibility button press, a direct
     * CALL intent, a shell am start, and finally the plain dialer. A number that
     * PhoneNumbers.normalize rejects returns FAILED at once. The method blocks for up to 5 s
     * during the accessibility step.
     */
    public static CallResult dialNumber(Context context, String str, ShellRunner shell) throws IOException {
        String number = PhoneNumbers.normalize(str);
        CallResult result = CallResult.FAILED;
        if (number == null) {
            return result;
        }
        Uri uri = Uri.parse("tel:".concat(number));
        Object installed;
        try {
            // Whether the dedicated call package is installed is probed with getPackageInfo; its
            // NameNotFoundException becomes FALSE through the Failure holder.
            context.getPackageManager().getPackageInfo("com.byd.bluetoothcall", 0);
            installed = Boolean.TRUE;
        } catch (Throwable e) {
            installed = new Failure(e);
        }
        boolean hasCarDialer = (Boolean) (installed instanceof Failure ? Boolean.FALSE : installed);
        CallResult direct = CallResult.DIRECT;
        CallResult dialer = CallResult.DIALER;
        if (hasCarDialer) {
            try {
                // 335544320 is FLAG_ACTIVITY_NEW_TASK plus FLAG_ACTIVITY_CLEAR_TOP. If this
                // activity cannot start, the generic DIAL intent is tried, and the method returns
                // DIALER on success or FAILED when that also fails.
                context.startActivity(new Intent("android.intent.action.DIAL", uri)
                        .setComponent(new ComponentName("com.byd.bluetoothcall",
                        "com.byd.bluetoothcall.BluetoothCallActivity")).addFlags(335544320));
            } catch (Throwable e) {
                try {
                    context.startActivity(new Intent("android.intent.action.DIAL", uri).addFlags(268435456));
                    result = dialer;
                } catch (Throwable e1) {
                }
                return result;
            }
            // Only digits are handed to the accessibility service, so a leading plus sign and any
            // separators are removed first.
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < number.length(); i++) {
                char charAt = number.charAt(i);
                if (Character.isDigit(charAt)) {
                    builder.append(charAt);
                }
            }
            String digits = builder.toString();
            // Let the accessibility service press the call button in the dialer.
            long deadline = SystemClock.elapsedRealtime() + 5000L;
            // Every 300 ms for up to 5 s, the service is asked to press the call button. Press
            // status ordinal 0 returns DIRECT, ordinal 1 tries again, and ordinals 2 and 3 stop. A
            // missing service stops too, and a thrown error is treated as PressStatus.FAILED.
            // Every stop returns DIALER, because the dial screen is already open.
            while (SystemClock.elapsedRealtime() < deadline) {
                SystemClock.sleep(300L);
                VoiceAccessibilityService accessibility = VoiceAccessibilityService.instance;
                if (accessibility == null) {
                    break;
                }
                Object state;
                try {
                    state = accessibility.handleBluetoothCall(digits);
                } catch (Throwable e) {
                    state = new Failure(e);
                }
                if (state instanceof Failure) {
                    state = PressStatus.FAILED;
                }
                int ordinal = ((PressStatus) state).ordinal();
                if (ordinal == 0) {
                    return direct;
                }
                if (ordinal == 1) {
                    continue;
                }
                if (ordinal != 2 && ordinal != 3) {
                    DebugTrace.throwNoWhenBranch();
                    return null;
                }
                break;
            }
            return dialer;
        }
        // Without CALL_PHONE, a shell runner, when one is given, grants the permission with pm
        // grant. The shell output is ignored, and the permission is simply checked again
        // afterwards.
        if (context.checkSelfPermission("android.permission.CALL_PHONE") != 0 && shell != null) {
            try {
                String output = (String) shell.invoke("pm grant " + context.getPackageName()
                        + " android.permission.CALL_PHONE 2>&1; echo ok");
            } catch (Throwable e) {
            }
        }
        if (context.checkSelfPermission("android.permission.CALL_PHONE") == 0) {
            try {
                context.startActivity(new Intent("android.intent.action.CALL", uri).addFlags(268435456));
                return direct;
            } catch (Throwable e) {
            }
        }
        // In the shell fallback, output that contains Error in any case, or Exception in exact
        // case, counts as a failed start.
        if (shell != null) {
            Object output;
            try {
                output = (String) shell.invoke("am start -a android.intent.action.CALL -d tel:" + number + " 2>&1");
            } catch (Throwable e) {
                output = new Failure(e);
            }
            String text = (String) (output instanceof Failure ? null : output);
            if (text != null && !StringUtils.contains(text, "Error", true) && !StringUtils.contains(text, "Exception", false)) {
                return CallResult.SHELL;
            }
        }
        // The last resort opens the dialer with the number filled in. FAILED is returned only if
        // even that cannot start.
        try {
            context.startActivity(new Intent("android.intent.action.DIAL", uri).addFlags(268435456));
            result = dialer;
        } catch (Throwable e) {
        }
        return result;
    }

    /**
     * Asks MediaSessionManager for the active sessions, passing the listener component that
     * getActiveSessions requires from callers without the media-control permission. Any failure,
     * such as a SecurityException when that listener is not enabled, returns the shared empty list
     * instead of throwing.
     */
    public static List getActiveMediaControllers(FloatingMicService service) {
        try {
            Object systemService = service.getSystemService("media_session");
            MediaSessionManager mediaSessionManager = (MediaSessionManager) systemService;
            ComponentName componentName = new ComponentName(service, YandexNaviListener.class);
            List sessions = mediaSessionManager.getActiveSessions(componentName);
            return sessions;
        } catch (Throwable unused) {
            return EmptyList.INSTANCE;
        }
    }

    /**
     * Returns false when the app is blocked, when no update server URL results, or when no machine
     * id exists yet. A saved "url" preference replaces the built-in address unless it is blank.
     * Otherwise it returns false only when the installed license's ExpiringId reports it as never
     * expiring and checkLicenseState returns 1. Every other case returns true, including having no
     * license.
     */
    public static boolean shouldCheckUpdate(Context context) {
        if (AppIntegrity.INSTANCE.getBlockReason(context) != null) {
            return false;
        }
        PatternHolder patternHolder = UpdateUtils.apkNamePattern;
        String string = context.getApplicationContext().getSharedPreferences("update", 0).getString("url", null);
        String normalizeServerUrl = UpdateUtils.normalizeServerUrl(string != null ? (StringUtils.isBlank(string) ? null : string) != null ? string : "https://license.example/voice-update" : "https://license.example/voice-update");
        if (normalizeServerUrl == null || getMachineId(context) == null) {
            return false;
        }
        UserConfig license = getLicense(context);
        ExpiringId expiringId = null;
        if (license != null) {
            expiringId = new ExpiringId(license.getLicenseId(), license.expiresAt);
        }
        boolean valid = license != null && checkLicenseState(context, license) == 1;
        if (expiringId == null || !expiringId.isNeverExpiring() || !valid) {
            return true;
        }
        return false;
    }

    /**
     * A trial is offered only when an endpoint exists, the app is not blocked, and no license.bin
     * exists in either internal files or external files. Any stored license file hides the trial,
     * whether or not it parses.
     */
    public static boolean isTrialAvailable(Context context) {
        if (getTrialUrl() == null || AppIntegrity.INSTANCE.getBlockReason(context) != null || new File(context.getFilesDir(), "license.bin").exists()) {
            return false;
        }
        File externalFilesDir = context.getExternalFilesDir(null);
        if (externalFilesDir != null) {
            if (new File(externalFilesDir, "license.bin").exists()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Maps stored integers to ImageView scale types. Code 4 and any unknown code give CENTER.
     */
    public static ImageView.ScaleType toScaleType(int code) {
        switch (code) {
            case 0:
                return ImageView.ScaleType.FIT_XY;
            case 1:
                return ImageView.ScaleType.FIT_START;
            case 2:
                return ImageView.ScaleType.FIT_CENTER;
            case 3:
                return ImageView.ScaleType.FIT_END;
            case 4:
            default:
                return ImageView.ScaleType.CENTER;
            case 5:
                return ImageView.ScaleType.CENTER_CROP;
            case 6:
                return ImageView.ScaleType.CENTER_INSIDE;
        }
    }

    /**
     * The button is focusable when it has a click or a long-click listener, but clickable and
     * pressable only with a click listener. Accessibility importance is 1 (yes) when either
     * listener exists and 2 (no) otherwise, so an icon with no listeners is skipped by screen
     * readers.
     */
    public static void updateClickability(CheckableImageButton checkableImageButton, View.OnLongClickListener onLongClickListener) {
        WeakHashMap weakHashMap = WeakHashMapHolder.MAP;
        boolean hasOnClickListeners = checkableImageButton.hasOnClickListeners();
        boolean z = onLongClickListener != null;
        boolean z2 = hasOnClickListeners || z;
        checkableImageButton.setFocusable(z2);
        checkableImageButton.setClickable(hasOnClickListeners);
        checkableImageButton.setPressable(hasOnClickListeners);
        checkableImageButton.setLongClickable(z);
        checkableImageButton.setImportantForAccessibility(!z2 ? 2 : 1);
    }

    /**
     * Formats epoch millis as day.month.year hours:minutes, using the default time zone and a
     * Russian locale. A new formatter is built on each call because SimpleDateFormat must not be
     * shared across threads.
     */
    public static String formatDate(long timestamp) {
        return new SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.forLanguageTag("ru")).format(new Date(timestamp));
    }

    public static final void logSnapshot(Context context, String str) {
        Object obj = DebugLog.LOCK;
        DebugLog.appendLog(context, "Подпись снимка: ".concat(str));
    }

    /**
     * Reads back the format that appendDiagLog writes. Each line holds tab-separated fields: time,
     * status name, severity name and a semicolon-separated title list. A line is dropped when it
     * has fewer than four fields, a non-numeric time or an unknown status, while an unknown
     * severity only becomes null. Example: "1700\t<status>\t<severity>\ta;b" gives titles a and b,
     * and an empty fourth field gives an empty title list.
     */
    public static ArrayList parseDiagLog(String str) {
        Iterable lines = StringUtils.lines(str);
        ArrayList arrayList = new ArrayList();
        for (String line : (Iterable<String>) lines) {
            List fields = StringUtils.split(line, new String[]{"\t"}, 6);
            HistoryEntry historyEntry = null;
            if (fields.size() >= 4) {
                Long parseLong = NumberParsing.parseLong((String) fields.get(0));
                if (parseLong != null) {
                    long longValue = parseLong.longValue();
                    Object obj2;
                    try {
                        obj2 = ScanStatus.valueOf((String) fields.get(1));
                    } catch (Throwable th) {
                        obj2 = new Failure(th);
                    }
                    if (obj2 instanceof Failure) {
                        obj2 = null;
                    }
                    ScanStatus scanStatus = (ScanStatus) obj2;
                    if (scanStatus != null) {
                        Object obj3;
                        try {
                            obj3 = Severity.valueOf((String) fields.get(2));
                        } catch (Throwable th) {
                            obj3 = new Failure(th);
                        }
                        Severity severity = obj3 instanceof Failure ? null : (Severity) obj3;
                        historyEntry = new HistoryEntry(longValue, scanStatus, severity, ((CharSequence) fields.get(3)).length() == 0 ? EmptyList.INSTANCE : StringUtils.split((CharSequence) fields.get(3), new String[]{";"}, 6));
                    }
                }
            }
            if (historyEntry != null) {
                arrayList.add(historyEntry);
            }
        }
        return arrayList;
    }

    /**
     * Maps a JVM class name to the simple name of its Kotlin built-in counterpart. Primitives and
     * their boxes map to Int, Long and similar names, java.lang.Object to Any, collection
     * interfaces to their own names, FunctionN to FunctionN and the companion-object holders to
     * Companion. The switch matches on String.hashCode and then confirms with equals, so a name
     * with a colliding hash still returns null. Unknown names also return null.
     */
    public static String toKotlinClassName(String jvmName) {
        String className;
        int hashCode = jvmName.hashCode();
        switch (hashCode) {
            case -2061550653:
                className = jvmName.equals("kotlin.jvm.internal.DoubleCompanionObject") ? "Companion" : null;
                break;
            case -2056817302:
                className = jvmName.equals("java.lang.Integer") ? "Int" : null;
                break;
            case -2034166429:
                className = jvmName.equals("java.lang.Cloneable") ? "Cloneable" : null;
                break;
            case -1979556166:
                className = jvmName.equals("java.lang.annotation.Annotation") ? "Annotation" : null;
                break;
            case -1571515090:
                className = jvmName.equals("java.lang.Comparable") ? "Comparable" : null;
                break;
            case -1383349348:
                className = jvmName.equals("java.util.Map") ? "Map" : null;
                break;
            case -1383343454:
                className = jvmName.equals("java.util.Set") ? "Set" : null;
                break;
            case -1325958191:
                className = jvmName.equals("double") ? "Double" : null;
                break;
            case -1182275604:
                className = jvmName.equals("kotlin.jvm.internal.ByteCompanionObject") ? "Companion" : null;
                break;
            case -1062240117:
                className = jvmName.equals("java.lang.CharSequence") ? "CharSequence" : null;
                break;
            case -688322466:
                className = jvmName.equals("java.util.Collection") ? "Collection" : null;
                break;
            case -527879800:
                className = jvmName.equals("java.lang.Float") ? "Float" : null;
                break;
            case -515992664:
                className = jvmName.equals("java.lang.Short") ? "Short" : null;
                break;
            case -246476834:
                className = jvmName.equals("kotlin.jvm.internal.CharCompanionObject") ? "Companion" : null;
                break;
            case -207262728:
                className = jvmName.equals("kotlin.jvm.internal.LongCompanionObject") ? "Companion" : null;
                break;
            case -165139126:
                className = jvmName.equals("java.util.Map$Entry") ? "Entry" : null;
                break;
            case 104431:
                className = jvmName.equals("int") ? "Int" : null;
                break;
            case 3039496:
                className = jvmName.equals("byte") ? "Byte" : null;
                break;
            case 3052374:
                className = jvmName.equals("char") ? "Char" : null;
                break;
            case 3327612:
                className = jvmName.equals("long") ? "Long" : null;
                break;
            case 64711720:
                className = jvmName.equals("boolean") ? "Boolean" : null;
                break;
            case 344809556:
                className = jvmName.equals("java.lang.Boolean") ? "Boolean" : null;
                break;
            case 65821278:
                className = jvmName.equals("java.util.List") ? "List" : null;
                break;
            case 77230534:
                className = jvmName.equals("kotlin.jvm.internal.ShortCompanionObject") ? "Companion" : null;
                break;
            case 97526364:
                className = jvmName.equals("float") ? "Float" : null;
                break;
            case 109413500:
                className = jvmName.equals("short") ? "Short" : null;
                break;
            case 155276373:
                className = jvmName.equals("java.lang.Character") ? "Char" : null;
                break;
            case 226173651:
                className = jvmName.equals("kotlin.jvm.internal.EnumCompanionObject") ? "Companion" : null;
                break;
            case 398507100:
                className = jvmName.equals("java.lang.Byte") ? "Byte" : null;
                break;
            case 398585941:
                className = jvmName.equals("java.lang.Enum") ? "Enum" : null;
                break;
            case 398795216:
                className = jvmName.equals("java.lang.Long") ? "Long" : null;
                break;
            case 482629606:
                className = jvmName.equals("kotlin.jvm.internal.FloatCompanionObject") ? "Companion" : null;
                break;
            case 499831342:
                className = jvmName.equals("java.util.Iterator") ? "Iterator" : null;
                break;
            case 577341676:
                className = jvmName.equals("java.util.ListIterator") ? "ListIterator" : null;
                break;
            case 599019395:
                className = jvmName.equals("kotlin.jvm.internal.StringCompanionObject") ? "Companion" : null;
                break;
            case 761287205:
                className = jvmName.equals("java.lang.Double") ? "Double" : null;
                break;
            case 1052881309:
                className = jvmName.equals("java.lang.Number") ? "Number" : null;
                break;
            case 1063877011:
                className = jvmName.equals("java.lang.Object") ? "Any" : null;
                break;
            case 1195259493:
                className = jvmName.equals("java.lang.String") ? "String" : null;
                break;
            case 1275614662:
                className = jvmName.equals("java.lang.Iterable") ? "Iterable" : null;
                break;
            case 1383693018:
                className = jvmName.equals("kotlin.jvm.internal.BooleanCompanionObject") ? "Companion" : null;
                break;
            case 1630335596:
                className = jvmName.equals("java.lang.Throwable") ? "Throwable" : null;
                break;
            case 1877171123:
                className = jvmName.equals("kotlin.jvm.internal.IntCompanionObject") ? "Companion" : null;
                break;
            default:
                // The hash codes of Function10 to Function22 and of Function0 to Function9 are
                // consecutive runs, so they are matched in nested switches reached only when the
                // main switch has no case.
                switch (hashCode) {
                    case -1811142716:
                        className = jvmName.equals("kotlin.jvm.functions.Function10") ? "Function10" : null;
                        break;
                    case -1811142715:
                        className = jvmName.equals("kotlin.jvm.functions.Function11") ? "Function11" : null;
                        break;
                    case -1811142714:
                        className = jvmName.equals("kotlin.jvm.functions.Function12") ? "Function12" : null;
                        break;
                    case -1811142713:
                        className = jvmName.equals("kotlin.jvm.functions.Function13") ? "Function13" : null;
                        break;
                    case -1811142712:
                        className = jvmName.equals("kotlin.jvm.functions.Function14") ? "Function14" : null;
                        break;
                    case -1811142711:
                        className = jvmName.equals("kotlin.jvm.functions.Function15") ? "Function15" : null;
                        break;
                    case -1811142710:
                        className = jvmName.equals("kotlin.jvm.functions.Function16") ? "Function16" : null;
                        break;
                    case -1811142709:
                        className = jvmName.equals("kotlin.jvm.functions.Function17") ? "Function17" : null;
                        break;
                    case -1811142708:
                        className = jvmName.equals("kotlin.jvm.functions.Function18") ? "Function18" : null;
                        break;
                    case -1811142707:
                        className = jvmName.equals("kotlin.jvm.functions.Function19") ? "Function19" : null;
                        break;
                    default:
                        switch (hashCode) {
                            case -1811142685:
                                className = jvmName.equals("kotlin.jvm.functions.Function20") ? "Function20" : null;
                                break;
                            case -1811142684:
                                className = jvmName.equals("kotlin.jvm.functions.Function21") ? "Function21" : null;
                                break;
                            case -1811142683:
                                className = jvmName.equals("kotlin.jvm.functions.Function22") ? "Function22" : null;
                                break;
                            default:
                                switch (hashCode) {
                                    case 80123371:
                                        className = jvmName.equals("kotlin.jvm.functions.Function0") ? "Function0" : null;
                                        break;
                                    case 80123372:
                                        className = jvmName.equals("kotlin.jvm.functions.Function1") ? "Function1" : null;
                                        break;
                                    case 80123373:
                                        className = jvmName.equals("kotlin.jvm.functions.Function2") ? "Function2" : null;
                                        break;
                                    case 80123374:
                                        className = jvmName.equals("kotlin.jvm.functions.Function3") ? "Function3" : null;
                                        break;
                                    case 80123375:
                                        className = jvmName.equals("kotlin.jvm.functions.Function4") ? "Function4" : null;
                                        break;
                                    case 80123376:
                                        className = jvmName.equals("kotlin.jvm.functions.Function5") ? "Function5" : null;
                                        break;
                                    case 80123377:
                                        className = jvmName.equals("kotlin.jvm.functions.Function6") ? "Function6" : null;
                                        break;
                                    case 80123378:
                                        className = jvmName.equals("kotlin.jvm.functions.Function7") ? "Function7" : null;
                                        break;
                                    case 80123379:
                                        className = jvmName.equals("kotlin.jvm.functions.Function8") ? "Function8" : null;
                                        break;
                                    case 80123380:
                                        className = jvmName.equals("kotlin.jvm.functions.Function9") ? "Function9" : null;
                                        break;
                                    default:
                                        className = null;
                                        break;
                                }
                        }
                }
        }
        return className;
    }

    /**
     * Never creates keys. It returns the short fingerprint of the stored public key, or null when
     * no pair exists yet or reading it fails.
     */
    public static String getMachineId(Context context) {
        try {
            DeviceKey deviceKey = getOrCreateKeyPair(context, false);
            if (deviceKey != null) {
                return AppUtils.shortFingerprint((byte[]) deviceKey.first);
            }
        } catch (Exception unused) {
        }
        return null;
    }

    /**
     * Computes HMAC-SHA256 with OUTPUT.hmacKey over "BVDK1|<trimmed lower-case
     * android_id>|<package name>", giving the 32 bytes that getOrCreateKeyPair passes to
     * AppUtils.deriveRsaKeyPair. Returns null when the id is missing, shorter than 8 characters,
     * listed in OUTPUT.invalidIds, or made only of zeros.
     */
    public static byte[] deriveDeviceKeyMac(Context context) throws InvalidKeyException, NoSuchAlgorithmException {
        String string = null;
        try {
            string = Settings.Secure.getString(context.getContentResolver(), "android_id");
        } catch (Exception unused) {
        }
        String str;
        String str2;
        if (string != null && (str = StringUtils.trim(string).toString()) != null) {
            str2 = str.toLowerCase(Locale.ROOT);
        } else {
            str2 = null;
        }
        byte[] bArr = OUTPUT.hmacKey;
        if (str2 != null) {
            String obj = StringUtils.trim(str2).toString();
            if (obj != null) {
                String str3 = obj.toLowerCase(Locale.ROOT);
                if (str3.length() >= 8 && !OUTPUT.invalidIds.contains(str3)) {
                    // An id made only of zeros is not usable.
                    for (int i = 0; i < str3.length(); i++) {
                        // The first non-zero character ends the scan and the MAC is computed right
                        // away. The loop only runs to its end for an all-zero id, which then falls
                        // through to null.
                        if (str3.charAt(i) != '0') {
                            byte[] bArr2 = OUTPUT.hmacKey;
                            String packageName = context.getPackageName();
                            Mac instance = Mac.getInstance("HmacSHA256");
                            instance.init(new SecretKeySpec(OUTPUT.hmacKey, "HmacSHA256"));
                            String trimmed = StringUtils.trim(str2).toString().toLowerCase(Locale.ROOT);
                            byte[] bytes = ("BVDK1|" + trimmed + "|" + packageName).getBytes(Charsets.UTF_8);
                            return instance.doFinal(bytes);
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Builds the device JSON sent to the trial endpoint and written as device.info. It holds
     * format version 1, the public key in Base64 without line breaks (flag 2 is NO_WRAP), the
     * hardware hash joined into text, APK info, the debuggable flag, the root check result and
     * fixed version fields.
     */
    public static String buildDeviceInfoJson(Context context, byte[] bArr) throws NoSuchAlgorithmException, JSONException {
        JSONObject info = new JSONObject().put("v", 1).put("pub", Base64.encodeToString(bArr, 2)).put("hw", ArrayUtil.joinToString(getDeviceIdHash(context), "", new EntryFormatter(4)));
        // ensureApkInfo fills AppIntegrity.apkInfo, which is read two lines down, so it must run
        // first. Flag 2 of ApplicationInfo.flags is FLAG_DEBUGGABLE.
        AppIntegrity.INSTANCE.ensureApkInfo(context);
        boolean debuggable = (context.getApplicationInfo().flags & 2) != 0;
        String jSONObject = info.put("apk", AppIntegrity.apkInfo).put("debuggable", debuggable).put("root", RootDetector.isRooted(context)).put("ver", "0.2").put("build", "04.12 16:26:00").toString();
        return jSONObject;
    }

    /**
     * Builds the activation line shown to the user. With no license it offers the trial when one
     * is available, or appends licenseStatusMessage. With a license it switches on the state's
     * ordinal: 0 shows permanent activation or the remaining trial time, 1 the expired text and 2
     * the clock warning. The id is shortened to its first 8 characters.
     */
    public static String getActivationStatus(Context context) {
        String blockReason = AppIntegrity.INSTANCE.getBlockReason(context);
        if (blockReason != null) {
            return blockReason;
        }
        UserConfig userConfig = getLicense(context);
        if (userConfig == null) {
            if (isTrialAvailable(context)) {
                return "Активация: не выполнена. Нажмите «Попробовать 3 дня бесплатно» или напишите продавцу.";
            }
            String status = licenseStatusMessage;
            if (status == null) {
                status = "";
            }
            return StringUtils.trim("Активация: не выполнена. ".concat(status)).toString();
        }
        String idPart = "№ ".concat(StringUtils.take(8, userConfig.getLicenseId()));
        int checkLicenseState = checkLicenseState(context, userConfig);
        switch (Format.ordinalOf(checkLicenseState)) {
            case 0:
                long expiresAt = userConfig.expiresAt;
                if (expiresAt == 0L) {
                    return Strings.concat3("Активация: выполнена (лицензия ", idPart, ").");
                }
                long now = System.currentTimeMillis();
                // The remaining time is counted in whole minutes, floored and clamped at 0, then
                // split into days, hours and minutes, and only the two largest units are shown.
                // Example: 1,500 minutes is 1 day (1,440) plus 60 minutes, so 1 day and 1 hour are
                // shown. Under one hour, only minutes are shown.
                long diff = (expiresAt - now) / 60000;
                if (diff < 0) {
                    diff = 0;
                }
                long days = diff / 1440;
                long hours = (diff % 1440) / 60;
                long minutes = diff % 60;
                String timeLeft;
                if (days > 0) {
                    timeLeft = days + " дн. " + hours + " ч";
                } else if (hours > 0) {
                    timeLeft = hours + " ч " + minutes + " мин";
                } else {
                    timeLeft = minutes + " мин";
                }
                String dateStr = formatDate(userConfig.expiresAt);
                return Strings.appendAndBuild(
                    Strings.builderOf("Пробная версия ", idPart, ": осталось ", timeLeft, " (до "), dateStr, ").");
            case 1:
                return trialExpiredMessage(userConfig);
            case 2:
                return "Проверьте дату и время в машине: они раньше выдачи лицензии или сдвинуты назад. После исправления всё заработает.";
            default:
                DebugTrace.throwNoWhenBranch();
                return null;
        }
    }

    /**
     * Loads this install's RSA key pair from files/dev.key (PKCS#8 private key) and files/dev.pub
     * (encoded public key). When either file is missing, it creates both if create is true and
     * returns null otherwise. Creation first tries AppUtils.deriveRsaKeyPair on the device MAC and
     * uses a random 2048-bit pair when the MAC is null or derivation fails. Checked exceptions are
     * rethrown unchecked through sneakyThrow.
     */
    public static DeviceKey getOrCreateKeyPair(Context context, boolean create) {
        try {
            synchronized (lock) {
                File file = new File(context.getFilesDir(), "dev.key");
                File file2 = new File(context.getFilesDir(), "dev.pub");
                if (!file.exists() || !file2.exists()) {
                    if (!create) {
                        return null;
                    }
                    byte[] macKey = deriveDeviceKeyMac(context);
                    KeyPair keyPair = null;
                    if (macKey != null) {
                        try {
                            keyPair = AppUtils.deriveRsaKeyPair(macKey);
                        } catch (Exception unused) {
                        }
                        if (keyPair == null) {
                            KeyPairGenerator instance = KeyPairGenerator.getInstance("RSA");
                            instance.initialize(2048);
                            keyPair = instance.generateKeyPair();
                        }
                    } else {
                        KeyPairGenerator instance2 = KeyPairGenerator.getInstance("RSA");
                        instance2.initialize(2048);
                        keyPair = instance2.generateKeyPair();
                    }
                    // The private key is written before the public one. Both files are then read
                    // back rather than using keyPair directly, so new and existing pairs take the
                    // same path to DeviceKey.
                    byte[] encoded = keyPair.getPrivate().getEncoded();
                    FileUtils.writeBytes(file, encoded);
                    byte[] encoded2 = keyPair.getPublic().getEncoded();
                    FileUtils.writeBytes(file2, encoded2);
                }
                PrivateKey generatePrivate = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(FileUtils.readBytes(file)));
                return new DeviceKey(FileUtils.readBytes(file2), 1, Objects.requireNonNull(generatePrivate));
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Creates the key pair if needed, refreshes device.pub and device.info in external files, and
     * returns the machine id line followed by the activation status. When a license.bin is waiting
     * in external files, the cache is dropped first, so getActivationStatus reloads and imports
     * that file.
     */
    public static String getMachineInfo(Context context) {
        try {
            DeviceKey deviceKey = getOrCreateKeyPair(context, true);
            if (deviceKey != null) {
                writeDeviceFiles(context, (byte[]) deviceKey.first);
                String machineId = AppUtils.shortFingerprint((byte[]) deviceKey.first);
                File licenseFile = null;
                File externalDir = context.getExternalFilesDir(null);
                if (externalDir != null) {
                    licenseFile = new File(externalDir, "license.bin");
                }
                if (licenseFile != null && licenseFile.exists()) {
                    synchronized (lock) {
                        cachedLicense = null;
                    }
                }
                return "ID машины: " + machineId + "\n" + getActivationStatus(context);
            }
            return null;
        } catch (Exception exception) {
            return Strings.concat3("Активация: ошибка (", exception.getClass().getSimpleName(), ")");
        }
    }

    /**
     * Requires the lifecycle state to be INITIALIZED or CREATED and rejects any other state with
     * an IllegalArgumentException. It looks for a provider registered under the
     * SavedStateHandlesProvider key. When none is found, it creates one, registers it under that
     * key and passes a SavedStateHandleAttacher for it to the lifecycle.
     */
    public static final void ensureSavedStateProvider(ActionSource bVar) {
        androidx.lifecycle.Lifecycle.State state = ((HostLifecycle) bVar.getLifecycle()).c;
        if (state != androidx.lifecycle.Lifecycle.State.INITIALIZED && state != androidx.lifecycle.Lifecycle.State.CREATED) {
            DebugTrace.throwIllegalArgument("Failed requirement.");
            return;
        }
        SavedStateRegistry registry = ((SavedStateRegistry) bVar.getActionDescriptor());
        Iterator it = ((SafeIterableMap) registry.components).iterator();
        SavedStateProvider savedStateProvider = null;
        while (true) {
            SafeIterator iterator = (SafeIterator) it;
            if (!iterator.hasNext()) {
                savedStateProvider = null;
                break;
            }
            Map.Entry entry = (Map.Entry) iterator.next();
            String str = (String) entry.getKey();
            savedStateProvider = (SavedStateProvider) entry.getValue();
            if (Checks.areEqual(str, "androidx.lifecycle.internal.SavedStateHandlesProvider")) {
                break;
            }
        }
        if (savedStateProvider == null) {
            SavedStateHandlesProvider provider = new SavedStateHandlesProvider(((SavedStateRegistry) bVar.getActionDescriptor()), (SavedStateOwner) bVar);
            ((SavedStateRegistry) bVar.getActionDescriptor()).registerProvider("androidx.lifecycle.internal.SavedStateHandlesProvider", provider);
            ((HostLifecycle) bVar.getLifecycle()).a(new SavedStateHandleAttacher(provider));
        }
    }

    /**
     * Reads one attribute from the platform Animation.Activity style and returns its resource id,
     * or -1 when it is not set. The TypedArray is recycled before returning, as the API requires.
     */
    public static int getStyleResourceId(Context context, int i) {
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(android.R.style.Animation_Activity, new int[]{i});
        int resourceId = obtainStyledAttributes.getResourceId(0, -1);
        obtainStyledAttributes.recycle();
        return resourceId;
    }

    /**
     * Returns "SimpleName: message" when the message has non-blank text, and just the class's
     * simple name otherwise.
     */
    public static String describeException(Exception e) {
        String message = e.getMessage();
        if (message != null) {
            String d = StringUtils.isBlank(message) ? null : message;
            if (d != null) {
                return Format.concat3(e.getClass().getSimpleName(), ": ", d);
            }
        }
        return e.getClass().getSimpleName();
    }

    /**
     * Copies a collection into a new Object[] sized from size(), and copes with an iteration that
     * disagrees with that size. A shorter iteration trims the array, and a longer one grows it by
     * about 1.5 times. Example: size 4 but 6 elements means that after the fourth element the
     * array grows to (4*3+1)>>>1 = 6. Empty collections return the shared EMPTY_ARRAY.
     */
    public static final Object[] toObjectArray(Collection collection) {
        int size = collection.size();
        if (size == 0) {
            return EMPTY_ARRAY;
        }
        Iterator iterator = collection.iterator();
        if (!iterator.hasNext()) {
            return EMPTY_ARRAY;
        }
        Object[] objArr = new Object[size];
        int i = 0;
        while (true) {
            int i2 = i + 1;
            objArr[i] = iterator.next();
            if (i2 >= objArr.length) {
                if (!iterator.hasNext()) {
                    return objArr;
                }
                int i3 = ((i2 * 3) + 1) >>> 1;
                // If growing would overflow int, the capacity jumps to 2,147,483,645, and an array
                // that is already that large throws OutOfMemoryError.
                if (i3 <= i2) {
                    if (i2 < 2147483645) {
                        i3 = 2147483645;
                    } else {
                        throw new OutOfMemoryError();
                    }
                }
                objArr = Arrays.copyOf(objArr, i3);
            } else if (!iterator.hasNext()) {
                return Arrays.copyOf(objArr, i2);
            }
            i = i2;
        }
    }

    public static String trialExpiredMessage(UserConfig lVar) {
        return Strings.concat3(
            "Пробный период закончился ",
            formatDate(lVar.expiresAt),
            ". Для продолжения нужна полная лицензия: Telegram t.me/sample_seller");
    }

    /**
     * Follows Collection.toArray(T[]) rules: it fills the caller's array when that is large
     * enough, otherwise a new array of the same component type. If the caller's array has room
     * left, the slot after the last element is set to null. Empty input nulls slot 0 of a
     * non-empty array and returns that array. Size changes during iteration are handled the same
     * way as in toObjectArray.
     */
    public static final Object[] toTypedArray(Collection collection, Object[] objArr) {
        int size = collection.size();
        if (size == 0) {
            if (objArr.length > 0) {
                objArr[0] = null;
            }
            return objArr;
        }
        Iterator iterator = collection.iterator();
        if (!iterator.hasNext()) {
            if (objArr.length > 0) {
                objArr[0] = null;
            }
            return objArr;
        }
        Object[] target;
        if (size <= objArr.length) {
            target = objArr;
        } else {
            target = (Object[]) Array.newInstance(objArr.getClass().getComponentType(), size);
        }
        int i2 = 0;
        while (true) {
            int i3 = i2 + 1;
            target[i2] = iterator.next();
            if (i3 >= target.length) {
                if (!iterator.hasNext()) {
                    return target;
                }
                int i4 = ((i3 * 3) + 1) >>> 1;
                if (i4 <= i3) {
                    if (i3 < 2147483645) {
                        i4 = 2147483645;
                    } else {
                        throw new OutOfMemoryError();
                    }
                }
                target = Arrays.copyOf(target, i4);
            } else if (!iterator.hasNext()) {
                // Writing into the caller's array sets the slot right after the last element to
                // null, as toArray(T[]) requires, so callers can find the end.
                if (target == objArr) {
                    objArr[i3] = null;
                    return objArr;
                }
                // A newly allocated array is trimmed to the number of elements actually seen when
                // the iteration ended early.
                return Arrays.copyOf(target, i3);
            }
            i2 = i3;
        }
    }

    /**
     * Publishes device.pub (Base64 public key) and device.info (the device JSON) in external
     * files, rewriting each only when its content differs. Every error is swallowed, so a missing
     * external directory or a failed write never reaches the caller.
     */
    public static void writeDeviceFiles(Context context, byte[] bArr) {
        try {
            File externalFilesDir = context.getExternalFilesDir(null);
            if (externalFilesDir != null) {
                String encodeToString = Base64.encodeToString(bArr, 2);
                File file = new File(externalFilesDir, "device.pub");
                if (!file.exists() || !FileUtils.readText(file, Charsets.UTF_8).equals(encodeToString)) {
                    FileUtils.writeText(file, encodeToString);
                }
                String buildDeviceInfoJson = buildDeviceInfoJson(context, bArr);
                File file2 = new File(externalFilesDir, "device.info");
                if (!file2.exists() || !FileUtils.readText(file2, Charsets.UTF_8).equals(buildDeviceInfoJson)) {
                    FileUtils.writeText(file2, buildDeviceInfoJson);
                }
            }
        } catch (Exception unused) {
        }
    }

    /**
     * Builds the trial endpoint from the built-in server address after removing trailing slashes.
     * Returns null unless that address uses https; isTrialAvailable and requestTrial both treat
     * null as no trial.
     */
    public static String getTrialUrl() {
        String trimmed = StringUtils.trimEnd("https://license.example/voice-update", '/');
        if (StringUtil.startsWith(trimmed, "https://", false)) {
            return StringUtils.baseUrl(trimmed).concat("/voice-api/trial");
        }
        return null;
    }

    /**
     * Downloads this machine's license from the update server and installs it only when it beats
     * the current one. Automatic runs (z true) save the time under last_auto and use their own log
     * prefix. Each outcome is logged through makeResult and returned as a success flag with a
     * message. When no body came back, the fetch result's ordinal picks the message.
     */
    public static OperationResult fetchLicenseFromSite(Context context, boolean z) throws IOException, NoSuchAlgorithmException {
        byte[] license = null;
        if (z) {
            // The timestamp is saved before any checks run, so even a blocked or failed automatic
            // run counts as an attempt.
            context.getSharedPreferences("license_site", 0).edit().putLong("last_auto", System.currentTimeMillis()).apply();
        }
        String prefix = z ? "Лицензия с сайта (сама): " : "Лицензия с сайта: ";
        String blockReason = AppIntegrity.INSTANCE.getBlockReason(context);
        if (blockReason != null) {
            return makeResult(context, prefix, false, blockReason);
        }
        DeviceKey jVar = null;
        try {
            jVar = getOrCreateKeyPair(context, true);
        } catch (Exception unused) {
        }
        if (jVar == null) {
            return makeResult(context, prefix, false, "Не удалось создать ключ машины");
        }

        String str = AppUtils.shortFingerprint((byte[]) jVar.first);
        PatternHolder pattern = UpdateUtils.apkNamePattern;
        String string = context.getApplicationContext().getSharedPreferences("update", 0).getString("url", null);
        String url = UpdateUtils.normalizeServerUrl(string != null ? (StringUtils.isBlank(string) ? null : string) != null ? string : "https://license.example/voice-update" : "https://license.example/voice-update");
        // The license is looked up by the short fingerprint of the public key, which is the same
        // machine id that getMachineInfo shows to the user.
        LicenseResult fetchResult = UpdateUtils.fetchLicense(str, url, false, new EntryFormatter(2), new EntryFormatter(3));
        Object obj = DebugLog.LOCK;
        DebugLog.appendLog(context, prefix + ((String) fetchResult.summary));

        license = (byte[]) fetchResult.body;
        if (license == null) {
            int ordinal = ((ResultCode) fetchResult.code).ordinal();
            String error;
            // Result-code ordinal 1 gives the no-license-for-this-machine text and ordinal 4 the
            // no-address text. Any other failure quotes the error, or the summary when the error
            // is null.
            if (ordinal == 1) {
                error = "На сайте лицензии для этой машины нет (ID машины " + str + "). Если вы уже купили - напишите продавцу: Telegram t.me/sample_seller";
            } else if (ordinal != 4) {
                String f = (String) fetchResult.error;
                error = "Не удалось получить лицензию с сайта (" + (f == null ? (String) fetchResult.summary : f) + "). Проверьте интернет в машине и повторите.";
            } else {
                error = "В этой сборке не задан адрес сайта - лицензию выдаёт продавец: Telegram t.me/sample_seller";
            }
            return new OperationResult(false, error);
        }

        // Parsing, comparing and installing run under lock, so the cache, the file and the clock
        // mark change together.
        synchronized (lock) {
            UserConfig parsed;
            try {
                parsed = parseLicense(context, license, jVar);
            } catch (RootAccessException e) {
                return makeResult(context, prefix, false, "На мультимедиа есть root-доступ: пробная версия с сайта на нём не работает. Полную лицензию выдаёт продавец: Telegram t.me/sample_seller");
            } catch (LicenseException m) {
                return makeResult(context, prefix, false, "Лицензия на сайте не подходит к этой машине: " + licenseErrorMessage(m) + ". ID машины " + str + " - напишите продавцу: Telegram t.me/sample_seller");
            }

            // The current license comes from the cache or from a fresh load, which can import an
            // external license.bin as a side effect.
            UserConfig current = cachedLicense;
            if (current == null) {
                current = loadLicense(context);
            }
            boolean currentValid = current != null && checkLicenseState(context, current) == 1;
            String fmtId = "№ ".concat(StringUtils.take(8, parsed.getLicenseId()));
            ExpiringId currentInfo = null;
            if (current != null) {
                String a = current.getLicenseId();
                long expiry = current.expiresAt;
                currentInfo = new ExpiringId(a, expiry);
            }
            String newLicenseId = parsed.getLicenseId();
            long newExpiry = parsed.expiresAt;
            long currentTimeMillis = System.currentTimeMillis();
            // Decide whether the site license should replace the installed one.
            SwapAction action = SwapAction.TAKE;
            // Matching ids, compared case-insensitively, are checked first, then a site license
            // that has already expired. KEEP applies when the current license never expires and is
            // valid, or when the site license has an expiry and the current one never expires or
            // lasts at least as long. Example: current expires day 10 and site day 8 gives KEEP;
            // site day 12 gives TAKE.
            if (currentInfo != null && currentInfo.idHex.equalsIgnoreCase(newLicenseId)) {
                action = SwapAction.SAME;
            } else if (newExpiry != 0L && newExpiry <= currentTimeMillis) {
                action = SwapAction.EXPIRED;
            } else if (currentInfo != null && currentInfo.isNeverExpiring() && currentValid
                    || newExpiry != 0L && (currentInfo != null && (currentInfo.isNeverExpiring() || newExpiry <= currentInfo.expiresAtMs))) {
                action = SwapAction.KEEP;
            }

            switch (action) {
                case TAKE: {
                    File licenseFile = new File(context.getFilesDir(), "license.bin");
                    // Writing the file, clearing the clock mark and caching the license happen
                    // together, so the next checkLicenseState judges the new period from a clean
                    // mark.
                    FileUtils.writeBytes(licenseFile, license);
                    clearClockMark(context);
                    cachedLicense = parsed;
                    licenseStatusMessage = null;
                    long expiry = parsed.expiresAt;
                    String expiryText = (expiry != 0) ? "до ".concat(formatDate(expiry)) : "бессрочная";
                    return makeResult(context, prefix, true, "Лицензия с сайта установлена (" + fmtId + ", " + expiryText + ").");
                }
                case KEEP:
                    return makeResult(context, prefix, false, "Установленная лицензия не хуже той, что на сайте (" + fmtId + ") - оставили прежнюю.");
                case SAME:
                    return makeResult(context, prefix, false, "Эта лицензия уже стоит (" + fmtId + ").");
                case EXPIRED:
                    return makeResult(context, prefix, false, "На сайте лицензия с вышедшим сроком (" + fmtId + ", до " + formatDate(parsed.expiresAt) + "). Напишите продавцу: Telegram t.me/sample_seller");
                default:
                    throw new UnexpectedBranchException();
            }
        }
    }

    /**
     * Little-endian: byte i is the low half. Example: bytes 0xDC, 0x05 give 0x05DC = 1500. The
     * caller must make sure i+1 is inside the array.
     */
    public static int readUInt16Le(int i, byte[] bArr) {
        return ((bArr[i + 1] & 255) << 8) | (bArr[i] & 255);
    }

    /**
     * Logs the prefix plus the message through DebugLog and returns the message alone, without the
     * prefix, with the success flag.
     */
    public static OperationResult makeResult(Context context, String str, boolean z, String str2) {
        Object obj = DebugLog.LOCK;
        DebugLog.appendLog(context, str + str2);
        return new OperationResult(z, str2);
    }

    /**
     * Odd-length input returns an empty array, and a pair that is not hex throws
     * NumberFormatException. Both upper and lower case digits parse. Example: "0aff" gives the
     * bytes 0x0a and 0xff.
     */
    public static byte[] hexToBytes(String str) {
        if (str.length() % 2 != 0) {
            return new byte[0];
        }
        byte[] bArr = new byte[(str.length() / 2)];
        for (int i = 0; i < bArr.length; i++) {
            int i2 = i * 2;
            String substring = str.substring(i2, i2 + 2);
            CompatUtils.checkRadix(16);
            bArr[i] = (byte) Integer.parseInt(substring, 16);
        }
        return bArr;
    }

    /**
     * Builds an automation rule from JSON. trigger must name a Direction constant and id must be
     * present, otherwise the whole rule is null. The optional cond becomes a second condition only
     * when it names a Direction whose allowsCondition is true. Missing fields default to the text
     * Правило as name, enabled true, value and condValue 0, no actions and a cooldown of 30.
     */
    public static AutomationRule parseRule(JSONObject jSONObject) {
        Object obj;
        try {
            String string = jSONObject.getString("trigger");
            Direction valueOf = Direction.valueOf(string);
            String optString = jSONObject.optString("cond", "");
            RuleResult rule = null;
            // An empty cond string means no condition. An unknown cond name is ignored instead of
            // rejecting the rule.
            if (optString.length() <= 0) {
                optString = null;
            }
            if (optString != null) {
                Object valueOf2;
                try {
                    valueOf2 = Direction.valueOf(optString);
                } catch (Throwable th) {
                    valueOf2 = new Failure(th);
                }
                if (valueOf2 instanceof Failure) {
                    valueOf2 = null;
                }
                Direction dVar2 = (Direction) valueOf2;
                if (dVar2 != null) {
                    // A Direction that does not allow conditions is dropped as a condition, but
                    // the rule itself is kept.
                    if (!dVar2.allowsCondition) {
                        dVar2 = null;
                    }
                    if (dVar2 != null) {
                        rule = new RuleResult(dVar2, jSONObject.optDouble("condValue", 0.0d));
                    }
                }
            }
            JSONArray optJSONArray = jSONObject.optJSONArray("actions");
            List list;
            if (optJSONArray != null) {
                IntProgression range = Checks.range(0, optJSONArray.length());
                ArrayList actions = new ArrayList(CollectionUtils2.sizeHint(range));
                list = actions;
                Iterator iterator = range.iterator();
                while (((IntIterator) iterator).hasNext) {
                    actions.add(optJSONArray.getString(((IntIterator) iterator).nextInt()));
                }
            } else {
                list = EmptyList.INSTANCE;
            }
            obj = new AutomationRule(Objects.requireNonNull(jSONObject.getString("id")), Objects.requireNonNull(jSONObject.optString("name", "Правило")), jSONObject.optBoolean("enabled", true), new RuleResult(valueOf, jSONObject.optDouble("value", 0.0d)), rule, list, jSONObject.optInt("cooldown", 30));
        } catch (Throwable th) {
            obj = new Failure(th);
        }
        if (obj instanceof Failure) {
            return null;
        }
        return (AutomationRule) obj;
    }

    // Returns 1 when the license is usable, 2 when it has expired, 3 when the clock looks moved back.
    public static int checkLicenseState(Context context, UserConfig lVar) {
        synchronized (lock) {
            // A license without expiry is usable at once, and no clock bookkeeping is done for it.
            if (lVar.expiresAt == 0L) return 1;
            long now = System.currentTimeMillis();
            long prevCheck = lastClockCheck;
            // The first call in a process (value -1) loads the last check time from clock.mark. A
            // missing or unreadable file leaves 0, which means no earlier check is known.
            if (prevCheck < 0) {
                long val = 0L;
                try {
                    File file = new File(context.getFilesDir(), "clock.mark");
                    if (!file.exists()) file = null;
                    if (file != null) {
                        String txt = StringUtils.trim(FileUtils.readText(file, Charsets.UTF_8)).toString();
                        if (txt != null) {
                            Long parsed = NumberParsing.parseLong(txt);
                            if (parsed != null) val = parsed.longValue();
                        }
                    }
                } catch (Exception unused) {}
                lastClockCheck = val;
                prevCheck = lastClockCheck;
            } else {
                prevCheck = lastClockCheck;
            }
            long from = lVar.issuedAt;
            long to = lVar.expiresAt;
            int result;
            if (to == 0L) { result = 1; }
            else if ((prevCheck > 0 && now + 3600000L < prevCheck) || (from > 0 && now + 43200000L < from)) {
                // Rollback is flagged when now is more than 1 hour before the last recorded check,
                // or more than 12 hours before the issue time. Example: with the last check at
                // 10:00, a clock showing 08:30 gives 3, while 09:30 is within the one-hour slack
                // and goes on to the expiry test.
                result = 3;
            } else if (now >= to) {
                result = 2;
            } else {
                result = 1;
            }
            // The mark only moves forward, at most once every 10 minutes, and never while rollback
            // is flagged, so winding the clock back cannot lower it. Example: mark 10:00 and now
            // 10:05 leaves it unchanged; now 10:11 rewrites it. A failed file write still updates
            // the in-memory value.
            if (result != 3 && now > prevCheck && now - prevCheck >= 600000L) {
                lastClockCheck = now;
                try {
                    File file = new File(context.getFilesDir(), "clock.mark");
                    FileUtils.writeText(file, String.valueOf(now));
                } catch (Exception unused2) {}
            }
            // Table values 1 and 2 store the clock or expiry message; value 3 leaves
            // licenseStatusMessage as it is.
            switch (ModeSwitch.licenseStateMap[Format.ordinalOf(result)]) {
                case 1: licenseStatusMessage = "Проверьте дату и время в машине: они раньше выдачи лицензии или сдвинуты назад. После исправления всё заработает."; break;
                case 2: licenseStatusMessage = trialExpiredMessage(lVar); break;
                case 3: break;
                default: throw new UnexpectedBranchException();
            }
            return result;
        }
    }

    /**
     * Builds a custom command from id, the phrases and actions string arrays and enabled (default
     * true). A missing id returns null, and missing arrays become empty lists.
     */
    public static CustomCommand parseRuleGroup(JSONObject jSONObject) {
        Object obj;
        try {
            obj = new CustomCommand(Objects.requireNonNull(jSONObject.getString("id")), readStringList(jSONObject, "phrases"), readStringList(jSONObject, "actions"), jSONObject.optBoolean("enabled", true));
        } catch (Throwable th) {
            obj = new Failure(th);
        }
        if (obj instanceof Failure) {
            return null;
        }
        return (CustomCommand) obj;
    }

    /**
     * Waits 2 s, then sends a PLAY media key to the package unless its session reports playing
     * (3), buffering (6) or connecting (8). Having no session, or no playback state, also sends
     * the key.
     */
    public static void ensurePlaying(FloatingMicService service, String str) {
        SystemClock.sleep(2000);
        Object obj = null;
        Iterator it = getActiveMediaControllers(service).iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            Object next = it.next();
            if (Checks.areEqual(((MediaController) next).getPackageName(), str)) {
                obj = next;
                break;
            }
        }
        MediaController mediaController = (MediaController) obj;
        Integer num = null;
        if (mediaController != null) {
            PlaybackState playbackState = mediaController.getPlaybackState();
            if (playbackState != null) {
                num = Integer.valueOf(playbackState.getState());
            }
        }
        if ((num == null || num.intValue() != 3) && ((num == null || num.intValue() != 6) && (num == null || num.intValue() != 8))) {
            sendMediaKey(service, str, MediaAction.PLAY);
        }
    }

    /**
     * A missing or non-array key gives the shared empty list; each element is read with getString.
     */
    public static final List readStringList(JSONObject jSONObject, String str) throws JSONException {
        JSONArray optJSONArray = jSONObject.optJSONArray(str);
        if (optJSONArray == null) {
            return EmptyList.INSTANCE;
        }
        IntProgression range = Checks.range(0, optJSONArray.length());
        ArrayList arrayList = new ArrayList(CollectionUtils2.sizeHint(range));
        Iterator it = range.iterator();
        while (((IntIterator) it).hasNext) {
            arrayList.add(optJSONArray.getString(((IntIterator) it).nextInt()));
        }
        return arrayList;
    }

    /**
     * Runs a suspend block in the caller's context combined with the given one. With an unchanged
     * context it starts undispatched in place. With a changed context but the same interceptor it
     * starts undispatched with the thread context updated. With a different interceptor it
     * dispatches the block and resolves a race on a decision flag. Throwables are rethrown
     * unchecked.
     */
    public static final Object runWithContext(CoroutineContext coroutineContext, SuspendFunction suspendFunction, Continuation continuation) {
        try {
            CoroutineContext context = continuation.getContext();
            CoroutineContext context2 = (!((Boolean) coroutineContext.fold(Boolean.FALSE, new FoldOperation(2))).booleanValue() ? context.plus(coroutineContext) : CompatUtils.combineContexts(context, coroutineContext, false));
            // Cancellation of the combined context is checked before any work starts, so a
            // cancelled job never runs the block.
            CompatUtils.checkCancellation(context2);
            Object result;
            if (context2 == context) {
                ScopeCoroutine scopeCoroutine = new ScopeCoroutine(continuation, context2);
                result = UndispatchedStart.startUndispatched(scopeCoroutine, true, scopeCoroutine, suspendFunction);
            } else {
                ContextKey key = InterceptorKey.KEY;
                if (!Checks.areEqual(context2.get(key), context.get(key))) {
                    DecisionContinuation decision = new DecisionContinuation(continuation, context2);
                    try {
                        AppUtils.dispatchResume(SharedHelpers.intercepted(SharedHelpers.createCoroutineUnintercepted(decision, decision, suspendFunction)), kotlin.Unit.INSTANCE);
                    } catch (Throwable e) {
                        Throwable failure = e;
                        if (failure instanceof ExceptionHolder) {
                            failure = ((ExceptionHolder) failure).exception;
                        }
                        decision.resumeWith(DiagnosticsReport.toFailure(failure));
                        throw failure;
                    }
                    // Decision flag values are 0 undecided, 1 suspended and 2 resumed. If the
                    // block already finished (2), its result is returned directly and a Failure is
                    // rethrown. Otherwise the caller moves the flag from 0 to 1 and returns
                    // COROUTINE_SUSPENDED, so the result arrives later by resumption.
                    AtomicIntegerFieldUpdater updater = DecisionContinuation.decisionUpdater;
                    do {
                        int state = updater.get(decision);
                        if (state != 0) {
                            if (state == 2) {
                                result = SharedHelpers.unboxState(decision.getState());
                                if (result instanceof Failure) {
                                    throw ((Failure) result).cause;
                                }
                                return result;
                            }
                            DebugTrace.throwIllegalState("Already suspended");
                            return null;
                        }
                    } while (!updater.compareAndSet(decision, 0, 1));
                    return CoroutineSingletons.COROUTINE_SUSPENDED;
                }
                UndispatchedCoroutine coroutine = new UndispatchedCoroutine(continuation, context2);
                CoroutineContext coroutineContext2 = coroutine.context;
                // The previous thread-context state is saved here and restored in finally, so
                // elements applied for this block do not stay on the thread.
                Object previous = CompatUtils.processSuspendResult(coroutineContext2, null);
                try {
                    result = UndispatchedStart.startUndispatched(coroutine, true, coroutine, suspendFunction);
                } finally {
                    CompatUtils.dispatchResult(coroutineContext2, previous);
                }
            }
            return result;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Resolves a theme attribute to an int. A referenced resource is read as a color, and
     * otherwise the raw data is used. When the attribute cannot be resolved, the resId argument
     * itself is returned.
     */
    public static int resolveIntAttr(Context context, int attrId, int resId) {
        TypedValue attr = CompatUtils.resolveThemeValue(context, attrId);
        Integer value = null;
        if (attr != null) {
            if (attr.resourceId != 0) {
                value = Integer.valueOf(ColorResources.getColor(context, attr.resourceId));
            } else {
                value = Integer.valueOf(attr.data);
            }
        }
        return value != null ? value.intValue() : resId;
    }

    /**
     * Wraps the context in the overlay theme named by materialThemeOverlay, unless there is none
     * or the context already carries that overlay. The view's own android:theme, or failing that
     * the app theme attribute, is then applied on top, so view-level themes still win over the
     * overlay.
     */
    public static Context wrapWithThemeOverlay(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        TypedArray ta = context.obtainStyledAttributes(attributeSet, overlayAttrs, defStyleAttr, defStyleRes);
        int overlayTheme = ta.getResourceId(0, 0);
        ta.recycle();
        boolean sameAsDefaultOverlay = false;
        if (context instanceof ThemedContext) {
            if (((ThemedContext) context).themeResId == overlayTheme) {
                sameAsDefaultOverlay = true;
            }
        }
        if (overlayTheme != 0 && !sameAsDefaultOverlay) {
            Context overlayContext = new ThemedContext(context, overlayTheme);

            int themeResAttr;
            int styleAttr;
            {
                TypedArray platformArray = context.obtainStyledAttributes(attributeSet, themeAttrs);
                themeResAttr = platformArray.getResourceId(0, 0);
                styleAttr = platformArray.getResourceId(1, 0);
                platformArray.recycle();
            }

            int finalResId = (themeResAttr != 0) ? themeResAttr : styleAttr;
            if (finalResId != 0) {
                overlayContext.getTheme().applyStyle(finalResId, true);
            }
            return overlayContext;
        }
        return context;
    }

    /**
     * Like resolveIntAttr, but the attribute is required; requireThemeValue gets the view's class
     * name to use in its error.
     */
    public static int resolveColorAttr(View view, int attrId) {
        Context context = view.getContext();
        TypedValue attr = CompatUtils.requireThemeValue(view.getContext(), attrId, view.getClass().getCanonicalName());
        if (attr.resourceId != 0) {
            return ColorResources.getColor(context, attr.resourceId);
        }
        return attr.data;
    }

    /**
     * Before API 31 edge effects have no stretch distance, so 0 is reported.
     */
    public static float edgeEffectDistance(EdgeEffect edgeEffect) {
        if (Build.VERSION.SDK_INT >= 31) {
            return EdgeEffectCompat.getEdgeEffectDistance(edgeEffect);
        }
        return 0.0f;
    }

    /**
     * Installs the app's baseline profile into /data/misc/profiles/cur/0/<package>/primary.prof.
     * It skips work when the marker shows this build's lastUpdateTime (unless b forces it), reads
     * dexopt/baseline.prof, merges dexopt/baseline.profm on API 31..34, transcodes for the device
     * and writes the result. Each failure goes to the callback with a result code and records the
     * install marker as not installed. Success writes the timestamp marker.
     */
    public static void installBaselineProfile(Context context, Executor executor, ClipboardAction action, boolean b) {
        try {
            Context appContext = context.getApplicationContext();
            String pkgName = appContext.getPackageName();
            ApplicationInfo appInfo = appContext.getApplicationInfo();
            AssetManager assets = appContext.getAssets();
            String srcDir = new File(appInfo.sourceDir).getName();
            PackageManager m = context.getPackageManager();
            PackageInfo pi;
            try {
                pi = m.getPackageInfo(pkgName, 0);
            } catch (PackageManager.NameNotFoundException e) {
                action.onResult(7, e);
                ProfileInstallMarker.noteInstalled(context, false);
                return;
            }
            File filesDir = context.getFilesDir();

            boolean alreadyInstalled = false;
            // Without force, a marker holding the package's current lastUpdateTime means the
            // profile was already written for this build; result 2 is reported and nothing is
            // redone.
            if (!b) {
                File marker = new File(filesDir, "profileinstaller_profileWrittenFor_lastUpdateTime.dat");
                if (marker.exists()) {
                    try {
                        DataInputStream dis = new DataInputStream(new FileInputStream(marker));
                        long lastInstalled;
                        try { lastInstalled = dis.readLong(); } finally { dis.close(); }
                        if (lastInstalled == pi.lastUpdateTime) {
                            alreadyInstalled = true;
                            action.onResult(2, null);
                        }
                    } catch (IOException ignored) { }
                }
            }
            if (alreadyInstalled) {
                context.getPackageName();
                ProfileInstallMarker.noteInstalled(context, false);
                return;
            }

            context.getPackageName();
            byte[] profileSchema = Checks.PROFILE_MAGIC;
            File profileDir = new File("/data/misc/profiles/cur/0", pkgName);
            File profileFile = new File(profileDir, "primary.prof");

            AssetFileLoader loader = new AssetFileLoader(assets, executor, action, srcDir, profileFile);
            byte[] deviceApi = loader.sdkBytes;
            // A null sdkBytes means the loader has no profile version for this API level; the SDK
            // level is reported with result 3 and the install stops.
            if (deviceApi == null) {
                loader.notifyListener(3, Build.VERSION.SDK_INT);
                ProfileInstallMarker.noteInstalled(context, false);
                return;
            }

            // The target profile file must already exist and be writable, or be creatable;
            // otherwise result 4 ends the attempt.
            if (profileFile.exists()) {
                if (!profileFile.canWrite()) {
                    loader.notifyListener(4, null);
                    ProfileInstallMarker.noteInstalled(context, false);
                    return;
                }
            } else {
                try {
                    profileFile.createNewFile();
                } catch (IOException e) {
                    loader.notifyListener(4, null);
                    ProfileInstallMarker.noteInstalled(context, false);
                    return;
                }
            }
            loader.loading = true;

            FileInputStream baseCompressed = null;
            try {
                baseCompressed = loader.openAssetStream(assets, "dexopt/baseline.prof");
            } catch (FileNotFoundException e) {
                action.onResult(6, e);
            } catch (IOException e) {
                action.onResult(7, e);
            }

            if (baseCompressed != null) {
                ProfileEntry[] parsed = null;
                try {
                    // The asset must start with the expected 4-byte magic, followed by a 4-byte
                    // version that readProfile needs to decode the rest. A wrong magic becomes
                    // result 8.
                    if (!Arrays.equals(profileSchema, Checks.readNBytes(baseCompressed, 4))) {
                        throw new IllegalStateException("Invalid magic");
                    }
                    parsed = Checks.readProfile(baseCompressed, Checks.readNBytes(baseCompressed, 4), loader.assetPath);
                } catch (IOException e) {
                    action.onResult(7, e);
                    parsed = null;
                } catch (IllegalStateException e) {
                    action.onResult(8, e);
                    parsed = null;
                } finally {
                    try { baseCompressed.close(); } catch (IOException e) { action.onResult(7, e); }
                }
                loader.pendingTasks = parsed;
            }

            ProfileEntry[] entries = loader.pendingTasks;
            // Only API 31 to 34 read the .profm metadata. A bad magic there clears pendingTasks,
            // so no profile is written, while a missing .profm only reports result 9 and keeps the
            // entries already parsed.
            if (entries != null && Build.VERSION.SDK_INT <= 34) {
                int locator = Build.VERSION.SDK_INT;
                if (locator == 31 || locator == 32 || locator == 33 || locator == 34) {
                    AssetFileLoader fallbackLoader = null;
                    try {
                        FileInputStream fis = loader.openAssetStream(assets, "dexopt/baseline.profm");
                        if (fis != null) {
                            try {
                                if (!Arrays.equals(Checks.METADATA_MAGIC, Checks.readNBytes(fis, 4))) {
                                    throw new IllegalStateException("Invalid magic");
                                }
                                loader.pendingTasks = Checks.readProfileMetadata(fis, Checks.readNBytes(fis, 4), deviceApi, entries);
                            } catch (Throwable th) {
                                try { fis.close(); } catch (Throwable suppressed) { th.addSuppressed(suppressed); }
                                throw th;
                            }
                            fis.close();
                            fallbackLoader = loader;
                        } else {
                            if (fis != null) fis.close();
                        }
                    } catch (FileNotFoundException e) {
                        action.onResult(9, e);
                    } catch (IOException e) {
                        action.onResult(7, e);
                    } catch (IllegalStateException e) {
                        loader.pendingTasks = null;
                        action.onResult(8, e);
                    }
                    if (fallbackLoader != null) {
                        loader = fallbackLoader;
                    }
                }
            }

            ClipboardAction act = loader.callback;
            ProfileEntry[] finalEntries = loader.pendingTasks;
            byte[] desired = loader.sdkBytes;

            // do/while(false) lets each failure break out to the write step with cachedBytes still
            // null, so nothing is written.
            do {
                if (finalEntries == null) break;
                if (desired == null) break;
                if (!loader.loading) {
                    DebugTrace.throwIllegalState("This device doesn't support aot. Did you call deviceSupportsAotProfile()?");
                    return;
                }
                // The output begins with the profile magic and the device's version bytes,
                // followed by the entries encoded for that version. A failed encoding reports
                // result 5.
                try (ByteArrayOutputStream baos = new ByteArrayOutputStream()) {
                    baos.write(profileSchema);
                    baos.write(desired);
                    boolean ok = Checks.writeProfile(baos, desired, finalEntries);
                    if (!ok) {
                        act.onResult(5, null);
                        loader.pendingTasks = null;
                        break;
                    }
                    loader.cachedBytes = baos.toByteArray();
                } catch (IOException e) {
                    act.onResult(7, e);
                } catch (IllegalStateException e) {
                    act.onResult(8, e);
                }
                loader.pendingTasks = null;
            } while (false);

            byte[] finalProfile = loader.cachedBytes;
            boolean installed = false;
            if (finalProfile == null) {
                installed = false;
            } else {
                if (!loader.loading) {
                    DebugTrace.throwIllegalState("This device doesn't support aot. Did you call deviceSupportsAotProfile()?");
                    return;
                }
                try {
                    InputStream is = new ByteArrayInputStream(finalProfile);
                    try {
                        // The transcoded bytes are copied to loader.cacheDir in 512-byte chunks,
                        // and result 1 is reported once the copy completes. The buffers are
                        // cleared whether the write succeeds or fails.
                        OutputStream os = new FileOutputStream(loader.cacheDir);
                        try {
                            byte[] buf = new byte[512];
                            while (true) {
                                int read = is.read(buf);
                                if (read <= 0) break;
                                os.write(buf, 0, read);
                            }
                            loader.notifyListener(1, null);
                        } catch (Throwable th) {
                            try { os.close(); } catch (Throwable suppressed) { th.addSuppressed(suppressed); }
                            throw th;
                        }
                        os.close();
                    } catch (Throwable th) {
                        try { is.close(); } catch (Throwable suppressed) { th.addSuppressed(suppressed); }
                        throw th;
                    }
                    is.close();
                    loader.cachedBytes = null;
                    loader.pendingTasks = null;
                    installed = true;
                } catch (FileNotFoundException e) {
                    loader.notifyListener(6, e);
                    loader.cachedBytes = null;
                    loader.pendingTasks = null;
                } catch (IOException e) {
                    loader.notifyListener(7, e);
                    loader.cachedBytes = null;
                    loader.pendingTasks = null;
                }
            }

            if (installed) {
                writeProfileTimestamp(pi, filesDir);
            }
            // The marker records success only when the profile was written and b was set.
            ProfileInstallMarker.noteInstalled(context, installed && b);
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    public static Drawable loadDrawable(Context context, int resId) {
        return androidx.appcompat.widget.ResourceManagerInternal.get().getDrawable(context, resId);
    }

    public abstract boolean isEnabled();
    public abstract void setEnabledFlag(boolean z);
    public abstract void setActiveFlag(boolean z);
    public abstract TransformationMethod wrapTransformation(TransformationMethod t);
    public abstract InputFilter[] applyFilters(InputFilter[] f);

    /**
     * Rethrows any Throwable, checked or not, without declaring it: the cast to T is erased, so
     * the compiler accepts the throw. Callers write throw sneakyThrow(th) so flow analysis sees
     * the statement end; the returned RuntimeException is never actually produced.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable th) throws T {
        throw (T) th;
    }
}
