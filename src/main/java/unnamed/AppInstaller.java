/*
 * Gets an APK into the app's external "apps" directory, checks it, and installs it through a shell
 * runner supplied by the caller. downloadApk empties that directory and then either copies a
 * bundled file or downloads one. It reads the package name and signer hashes from the archive and
 * takes a SHA-256 of the whole file, then accepts or deletes the file. installApk takes that file,
 * copies it to a temp path, runs pm install and parses the output. It then re-checks the installed
 * signers against the pinned hash and uninstalls the package on a mismatch.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.os.Build;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

/** Скачивание, проверка и установка APK через shell. */
public abstract class AppInstaller {

    // Безопасный путь для вставки в shell-команду (без пробелов/спецсимволов)
    public static final PatternHolder PATH_PATTERN = new PatternHolder("[A-Za-z0-9/._-]+");


    /**
     * Скачивает APK и проверяет его:
     *   1) в файле действительно то приложение, которое ожидается;
     *   2) если задана контрольная сумма файла — совпадение с ней обязательно;
     *   3) иначе подпись файла должна совпасть с ожидаемой.
     * При любом расхождении файл удаляется и выбрасывается InstallException.
     */
    public static File downloadApk(Context ctx, AppInfo app, InstallListener listener, EnumPickerListener progress) throws IOException, NoSuchAlgorithmException, InstallException {
        String pkg = app.package_name;
        ApkFile source = app.apkFile;
        // A package with no ApkFile cannot be installed from a file, so the method stops before it
        // touches storage.
        if (source == null) throw new InstallException("Для этого приложения установки файлом нет");
        String bad = null;

        File externalDir = ctx.getExternalFilesDir(null);
        if (externalDir == null) throw new InstallException("Нет доступа к накопителю мультимедиа");
        File dir = new File(externalDir, "apps");
        dir.mkdirs();
        // Every file already in the apps directory is deleted, so only the current APK is left
        // there; a null listing is skipped.
        File[] oldFiles = dir.listFiles();
        if (oldFiles != null) {
            for (File old : oldFiles) old.delete();
        }
        File out = new File(dir, Strings.withSuffix(pkg, ".apk"));

        // Для Shizuku сначала пробуем APK, встроенный в приложение; иначе скачиваем
        File embedded;
        // For this one package name, extractVerifiedShizuku is tried first; if it returns null,
        // the normal download path runs.
        if (Checks.stringEquals(pkg, "moe.shizuku.privileged.api")) {
            embedded = SharedHelpers.extractVerifiedShizuku(ctx);
        } else {
            embedded = null;
        }
        if (embedded != null) {
            // The bundled copy is copied to the target name and its temporary source removed;
            // progress is reported once with the final length, since nothing streams.
            FileUtils.copyFile(embedded, out, 4);
            embedded.delete();
            progress.invoke(out.length());
        } else {
            try {
                Downloader.download(source.url, out, source.maxBytes, listener, progress);
            } catch (Exception e) {
                String reason = e.getMessage();
                // Any download exception, checked or not, becomes an InstallException; the text
                // uses the exception's message or, if that is null, its simple class name.
                throw new InstallException(Strings.concat("Загрузка не удалась: ", reason == null ? e.getClass().getSimpleName() : reason, ". Проверьте интернет в машине."));
            }
        }

        // — якорь 1: имя пакета и подпись прямо из файла —
        PackageManager pm = ctx.getPackageManager();
        Object archiveInfo;
        try {
            // Any Throwable from parsing the archive is wrapped in a Failure and then treated as a
            // null PackageInfo, so an unreadable file gives a null package name and an empty
            // signer set instead of an exception.
            archiveInfo = pm.getPackageArchiveInfo(out.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        } catch (Throwable th) {
            archiveInfo = new Failure(th);
        }
        PackageInfo info = (PackageInfo) (archiveInfo instanceof Failure ? null : archiveInfo);
        Signature[] sigs = info == null ? null : info.signatures;
        if (sigs == null) sigs = new Signature[0];
        // Each signer certificate is turned into a string by signatureHash, and the results are
        // collected into a set, so duplicate signers collapse into one entry.
        ArrayList tmp = new ArrayList(sigs.length);
        for (Signature s : sigs) {
            byte[] bytes = s.toByteArray();
            tmp.add(signatureHash(bytes));
        }
        Set fileHashes = CollectionUtils.toSet(tmp);
        String fileAppName = info == null ? null : info.packageName;

        // — якорь 2: SHA-256 самого файла и официальная контрольная сумма —
        MessageDigest md = MessageDigest.getInstance("SHA-256");
        FileInputStream stream = new FileInputStream(out);
        try {
            // The whole file goes through one SHA-256 digest in 64 KiB chunks; read returning -1
            // ends the loop.
            byte[] chunk = new byte[65536];
            while (true) {
                int n = stream.read(chunk);
                if (n < 0) break;
                md.update(chunk, 0, n);
            }
        } catch (Throwable th) {
            // On any read error the stream is closed through closeFinally, which is given the
            // original throwable, and that throwable is rethrown.
            try {
                throw th;
            } finally {
                Checks.closeFinally(stream, th);
            }
        }
        stream.close();
        byte[] digest = md.digest();
        String fileSha = ArrayUtil.joinToString(digest, "", new ValueFormatter(19));

        String pinned = source.certSha256;
        // Checks run in a fixed priority and only the first failure is recorded: package name
        // first, then the published file checksum, then a required pinned certificate, then at
        // least one readable signer, then a signer match. Example: with fileSha256 null and
        // certSha256 set, a correctly named file with two signers passes if either signer's hash
        // equals the pin, ignoring case.
        if (!Checks.stringEquals(fileAppName, pkg)) {
            String str = fileAppName;
            if (str == null) str = "не читается";
            bad = Strings.concat("В файле другое приложение (", str, ") - не ставлю");
        } else if (source.fileSha256 != null) {
            if (!fileSha.equalsIgnoreCase(source.fileSha256)) {
                bad = "Файл не совпал с официальным выпуском (контрольная сумма) - не ставлю";
            }
        } else if (pinned == null) {
            bad = "Нечем проверить файл - не ставлю";
        } else if (fileHashes.isEmpty()) {
            bad = "Не удалось проверить подпись файла - не ставлю";
        } else {
            boolean match = false;
            for (Object hash : fileHashes) {
                if (StringUtil.equalsIgnoreCase((String) hash, pinned)) { match = true; break; }
            }
            if (!match) {
                String origin = source.origin;
                // The message uses the part of origin after "сайт ", or the whole origin, which is
                // passed as the fallback argument.
                bad = Strings.concat("Файл подписан не ", StringUtils.substringAfter(origin, "сайт ", origin), " - не ставлю");
            }
        }

        if (bad != null) {
            // A rejected file is deleted before throwing, so it does not stay in the apps
            // directory.
            out.delete();
            throw new InstallException(bad);
        }
        return out;
    }


    /** Ставит APK через pm install -r, возвращает versionName. */
    public static String installApk(Context ctx, AppInfo app, File apk, Invokable shellRun) {
        try {
            String pkg = app.package_name;
            String path = apk.getAbsolutePath();
            // The path must match PATH_PATTERN before it is placed in the shell command.
            if (!PATH_PATTERN.matches(path)) throw new InstallException("Неожиданный путь к файлу");
            LifecycleLog.appendLog(ctx, "AppInstall: ставим " + pkg + " (" + apk.length() + " байт)");

            // The command copies the file to a fixed path under /data/local/tmp and installs it
            // with -r (replace) and -t (allow test packages). Because rm follows a semicolon, the
            // temp copy is removed even if pm fails. echo exit=$? appends the exit status to the
            // output.
            String cmd = "cp " + path + " /data/local/tmp/fennerex_app.apk"
                    + " && pm install -r -t /data/local/tmp/fennerex_app.apk; echo exit=$?; rm -f /data/local/tmp/fennerex_app.apk";
            String result = (String) shellRun.invoke(cmd);

            // A null result means the shell runner could not run the command at all.
            if (result == null) throw new InstallException("Нет связи с машиной - установить нечем. «Голос» → «Настроить автоматически».");

            // Успех определяется только по выводу pm.
            apk.delete();
            String failure = null;
            // Each output line is trimmed; the first line that starts with Failure or cp:, or
            // contains INSTALL_FAILED, is kept as the reason.
            Iterator lines = new LineIterator(result);
            while (lines.hasNext()) {
                String line = StringUtils.trim((String) lines.next()).toString();
                if (StringUtil.startsWith(line, "Failure", false) || StringUtils.contains(line, "INSTALL_FAILED", false) || StringUtil.startsWith(line, "cp:", false)) {
                    failure = line;
                    break;
                }
            }
            // Even with no failure line, the output must contain Success. Otherwise up to 300
            // characters of output are logged, and up to 160 characters of the reason go into the
            // exception.
            if (failure != null || !StringUtils.contains(result, "Success", false)) {
                LifecycleLog.appendLog(ctx, "AppInstall: " + pkg + " не встал: " + StringUtils.truncate(300, result));
                String brief = failure != null ? failure : StringUtils.trim(result).toString();
                throw new InstallException("Установщик отказал: " + StringUtils.truncate(160, brief));
            }

            // — якорь 3: подпись установленного приложения сверяется с ожидаемой —
            String version;
            try {
                // This lookup confirms the package is installed; a missing versionName becomes "?"
                // so that only a failed lookup leaves version null.
                PackageInfo installed = ctx.getPackageManager().getPackageInfo(pkg, 0);
                version = installed.versionName;
                if (version == null) version = "?";
            } catch (Exception ex) {
                version = null;
            }
            if (version == null) throw new InstallException("Установщик ответил «Success», но приложения нет");

            ApkFile installSrc = app.apkFile;
            String pinnedCert = installSrc == null ? null : installSrc.certSha256;
            // The signer re-check runs only when a pinned certificate is configured; without one,
            // the pm output alone decides.
            if (pinnedCert != null) {
                Set hashes;
                try {
                    PackageManager pm = ctx.getPackageManager();
                    // From API 28, signers come from SigningInfo: the current signers when there
                    // are several, otherwise the certificate history, which also holds rotated
                    // past certificates. Older releases read the signatures field.
                    if (Build.VERSION.SDK_INT >= 28) {
                        PackageInfo fullPkg = pm.getPackageInfo(pkg, PackageManager.GET_SIGNING_CERTIFICATES);
                        SigningInfo signing = fullPkg.signingInfo;
                        Signature[] hsigs = signing == null ? new Signature[0]
                                : signing.hasMultipleSigners() ? signing.getApkContentsSigners() : signing.getSigningCertificateHistory();
                        if (hsigs == null) hsigs = new Signature[0];
                        ArrayList list = new ArrayList(hsigs.length);
                        for (Signature s : hsigs) {
                            byte[] bytes = s.toByteArray();
                            list.add(signatureHash(bytes));
                        }
                        hashes = CollectionUtils.toSet(list);
                    } else {
                        Signature[] sigs = pm.getPackageInfo(pkg, PackageManager.GET_SIGNATURES).signatures;
                        if (sigs == null) sigs = new Signature[0];
                        ArrayList list = new ArrayList(sigs.length);
                        for (Signature s : sigs) {
                            byte[] bytes = s.toByteArray();
                            list.add(signatureHash(bytes));
                        }
                        hashes = CollectionUtils.toSet(list);
                    }
                } catch (Exception ex) {
                    // A failed lookup gives an empty set, which cannot match, so the package gets
                    // uninstalled.
                    hashes = EmptySets.EMPTY;
                }
                boolean match = false;
                if (!hashes.isEmpty()) {
                    for (Object obj : hashes) {
                        if (StringUtil.equalsIgnoreCase((String) obj, pinnedCert)) { match = true; break; }
                    }
                }
                if (!match) {
                    // The uninstall goes through the same shell runner, and its result is not
                    // checked before throwing.
                    shellRun.invoke("pm uninstall " + pkg);
                    throw new InstallException("Подпись установленного приложения не совпала - удалено");
                }
            }
            Object lock = LifecycleLog.LOCK;
            LifecycleLog.appendLog(ctx, Texts.concat("AppInstall: ", pkg, " ", version, " установлено"));
            return version;
        } catch (Throwable th) {
            // Every throwable, including the checked InstallException, leaves through sneakyThrow,
            // so callers get the original exception type without a throws clause.
            throw sneakyThrow(th);
        }
    }


    /**
     * Hashes a certificate's encoded bytes with SHA-256 and joins the digest into one string with
     * no separator. Both the file check and the installed-app check use this, so their results are
     * compared with the same certSha256.
     */
    public static String signatureHash(byte[] sig) throws NoSuchAlgorithmException {
        MessageDigest md = MessageDigest.getInstance("SHA-256");
        byte[] digest = md.digest(sig);
        return ArrayUtil.joinToString(digest, "", new EntryFormatter(5));
    }

    // Пробрасывает проверяемое исключение без объявления в throws
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast makes the compiler treat the throwable as T; the RuntimeException
        // return type is never produced and only lets callers write throw sneakyThrow(th).
        throw (T) thrown;
    }
}
