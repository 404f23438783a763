/*
 * Static helpers for an app updater. They normalize the update server address, download a
 * per-machine license through a caller-supplied loader with up to three attempts, and verify and
 * parse an ECDSA-signed update manifest before checking its fields. They also format file sizes
 * and build stamps for display. Apart from the two precompiled name patterns, the methods keep no
 * shared state, and each reports failure through a result object or an exception.
 */
package unnamed;

import java.nio.charset.Charset;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;
import java.util.Base64;
import java.util.Locale;
import java.util.regex.Pattern;

import org.json.JSONObject;

public final class UpdateUtils {
    // The shared instance; everything else here is static.
    public static final UpdateUtils client = new UpdateUtils();

    /**
     * An APK name starts with a letter or digit, allows up to 120 more letters, digits, dots,
     * underscores or hyphens, and ends in ".apk"; slashes are not allowed, so the name cannot
     * carry a path.
     */
    public static final PatternHolder apkNamePattern = new PatternHolder("[A-Za-z0-9][A-Za-z0-9._-]{0,120}\\.apk");

    /**
     * Accepts lowercase hex only, so parseSignedManifest lowercases the digest before this check.
     */
    public static final PatternHolder sha256Pattern = new PatternHolder("[0-9a-f]{64}");

    /**
     * Returns the trimmed base address with "/qinplus/" appended, or null if the address is
     * rejected.
     */
    public static String normalizeServerUrl(String url) {
        // Throws NullPointerException at once on a null argument.
        url.getClass();
        url = CharSequenceUtils.trimEnd(CharSequenceUtils.trim(url).toString(), new char[]{'/'});
        if (!StringUtil.startsWith(url, "https://", false) || url.length() < 12)
            return null;
        int v = 0;
        // A blank character anywhere inside the address rejects it.
        while (v < url.length()) {
            if (CompatUtils.isBlankChar(url.charAt(v)))
                return null;
            v++;
        }
        return url.concat("/qinplus/");
    }

    /**
     * Downloads "<machineId>.bin" from the server's licenses folder through loadFile. The long
     * user-facing explanation is returned only when diagnose is set.
     */
    public static LicenseResult fetchLicense(String machineId, String serverUrl, boolean diagnose, Invokable onRetry, Invokable loadFile) {
        String diag = Strings.concat("Для этой версии нужна новая лицензия, а на сервере её для вашей машины ещё нет", machineId != null ? Strings.concat(" (ID машины ", machineId, ")") : "", ". Напишите продавцу - обновление не установлено.");
        String message = null;
        if (!diagnose)
            diag = null;
        if (machineId == null)
            return new LicenseResult(null, "лицензия: ID машины не прочитан", diag, ResultCode.NO_ID, null);
        String trimmedId = CharSequenceUtils.trim(machineId).toString();
        // A machine ID must be 4 to 64 letters, digits or hyphens after trimming; anything else
        // yields NO_ID without any request.
        Pattern p = Pattern.compile("[A-Za-z0-9-]{4,64}");
        p.getClass();
        trimmedId.getClass();
        String datFile = p.matcher(trimmedId).matches() ? trimmedId.concat(".bin") : null;
        if (datFile == null)
            return new LicenseResult(null, Strings.concat("лицензия: в ID машины «", machineId, "» неожиданные символы"), diag, ResultCode.NO_ID, null);
        if (serverUrl == null)
            return new LicenseResult(null, "лицензия: адрес сервера не задан", diag, ResultCode.NO_SERVER, null);
        // With a base address from normalizeServerUrl and ID "AB12", this gives
        // ".../qinplus/licenses/AB12.bin".
        String licenseUrl = Format.concat(serverUrl, "licenses/", datFile);
        int attempt = 1;
        String err;
        // Only exceptions from loadFile are retried. Attempts 1 and 2 call onRetry with their
        // number; a third failure leaves the loop with the last error.
        while (true) {
            byte[] response;
            try {
                response = (byte[])loadFile.invoke(licenseUrl);
            } catch (Exception e) {
                String msg = e.getMessage();
                // The error text is the exception's simple class name, followed by ": " and the
                // message when that message is non-blank.
                err = msg != null ? ((CharSequenceUtils.isBlank(msg) ? null : msg) != null ? Format.concat(e.getClass().getSimpleName(), ": ", msg) : e.getClass().getSimpleName()) : e.getClass().getSimpleName();
                if (attempt < 3)
                    onRetry.invoke(attempt);
                if (attempt == 3)
                    break;
                attempt++;
                continue;
            }
            // A null response from the loader is reported as MISSING at once, without retrying.
            if (response == null)
                return new LicenseResult(null, ViewUtil.concatFive("лицензия для ", machineId, ": на сервере нет (", datFile, ", 404)"), diag, ResultCode.MISSING, null);
            // The payload must begin with a fixed four-byte marker; otherwise the byte count is
            // reported as an error and no retry is made.
            if (response.length < 4 || !new String(response, 0, 4, Charsets.secondary).equals("BVL3")) {
                err = Strings.concatNumber(response.length, "ответ сервера не похож на лицензию (", " байт)");
                break;
            }
            String retriesMsg = "";
            // The success message notes the attempt number only when the first attempt failed.
            if (attempt > 1)
                retriesMsg = ViewUtil.concatWithInt(attempt, ", с попытки ");
            return new LicenseResult(response, "лицензия для " + machineId + " скачана, " + response.length + " байт" + retriesMsg, message, ResultCode.OK, null);
        }
        return new LicenseResult(null, ViewUtil.concatFive("лицензия для ", machineId, " НЕ скачана (", err, ")"), diagnose ? Strings.append("Не удалось скачать лицензию: ", err) : message, ResultCode.ERROR, err);
    }

    /**
     * Expects JSON with base64 "payload" and "sig". It checks the signature over the raw payload
     * bytes, then parses the payload and validates its fields; any failure throws
     * InvalidUpdateException.
     */
    public static UpdateManifest parseSignedManifest(String json, byte[] publicKey) throws InvalidUpdateException {
        byte[] payloadBytes, sigBytes;
        try {
            JSONObject outer = new JSONObject(json);
            payloadBytes = Base64.getDecoder().decode(outer.getString("payload"));
            payloadBytes.getClass();
            sigBytes = Base64.getDecoder().decode(outer.getString("sig"));
            sigBytes.getClass();
        } catch (Exception e) {
            throw new InvalidUpdateException("Файл описания на сервере повреждён");
        }

        // Any exception while building the key or verifying leaves sigValid false, so it is
        // reported as an unsigned manifest.
        boolean sigValid = false;
        try {
            // The key bytes must be an X.509-encoded elliptic-curve public key.
            PublicKey key = KeyFactory.getInstance("EC").generatePublic(new X509EncodedKeySpec(publicKey));

            Signature sig = Signature.getInstance("SHA256withECDSA");
            sig.initVerify(key);

            sig.update(payloadBytes);
            sigValid = sig.verify(sigBytes);
        } catch (Exception e) {
        }
        if (!sigValid)
            throw new InvalidUpdateException("Описание обновления не подписано продавцом - обновление отклонено");

        UpdateManifest m;
        Charset cs = Charsets.primary;
        // The payload is decoded only after its signature has been accepted.
        String payloadStr = new String(payloadBytes, cs);

        String channel;
        long versionCode;
        String fileName;
        long size;
        String sha256;
        try {
            JSONObject json_ = new JSONObject(payloadStr);
            channel = json_.getString("channel");
            channel.getClass();
            versionCode = json_.getLong("versionCode");
            // Version name, build label and notes default to empty, the minimum version to 0, and
            // the license flag to false.
            String versionName = json_.optString("versionName", "");
            versionName.getClass();
            String buildLabel = json_.optString("build", "");
            buildLabel.getClass();
            fileName = json_.getString("apk");
            fileName.getClass();
            size = json_.getLong("size");
            String hex = json_.getString("sha256");
            hex.getClass();
            // Lowercasing lets uppercase hex digests in the payload pass the lowercase-only
            // pattern.
            sha256 = hex.toLowerCase(Locale.ROOT);
            sha256.getClass();
            String notes = json_.optString("notes", "");
            notes.getClass();
            long minVersion = json_.optLong("minVersionCode", 0);
            boolean licenseRequired = json_.optBoolean("licenseRequired", false);

            m = new UpdateManifest(channel, versionCode, versionName, buildLabel, fileName, size, sha256, notes, minVersion, licenseRequired);
        } catch (Exception e) {
            throw new InvalidUpdateException("Файл описания на сервере повреждён");
        }

        // The checks run after the manifest is built, so an invalid manifest is thrown away rather
        // than returned.
        if (!apkNamePattern.matches(fileName))
            throw new InvalidUpdateException("В описании неверное имя файла обновления");
        if (!sha256Pattern.matches(sha256))
            throw new InvalidUpdateException("В описании неверная контрольная сумма");
        // The upper limit is 400 MiB, that is 419430400 bytes; zero or negative sizes are
        // rejected.
        if (size <= 0 || size > 400L * 1024 * 1024)
            throw new InvalidUpdateException("В описании неверный размер файла");
        if (versionCode <= 0)
            throw new InvalidUpdateException("В описании неверный номер версии");
        // The channel must be 1 to 20 lowercase letters or digits.
        if (!Pattern.compile("[a-z0-9]{1,20}").matcher(channel).matches())
            throw new InvalidUpdateException("В описании неверное имя канала");
        return m;
    }

    public static String formatMegabytes(long size) {
        // Uses binary megabytes with one decimal and the Russian decimal comma, so 1572864 gives
        // "1,5 МБ".
        return String.format(new Locale("ru"), "%.1f МБ", Arrays.copyOf(new Object[]{(double)size / (1024L * 1024L)}, 1));
    }

    // Turns a yyMMddHH build stamp into "dd.MM.yy HH ч"; other lengths are returned as is.
    public static String formatBuildTime(long ts) {
        String s = String.valueOf(ts);
        // A stamp below 10000000 has fewer than 8 digits and is returned unchanged.
        if (s.length() != 8)
            return s;
        return s.substring(4, 6) + '.' + s.substring(2, 4) + '.' + s.substring(0, 2) + ' ' + s.substring(6, 8) + " ч";
    }
}
