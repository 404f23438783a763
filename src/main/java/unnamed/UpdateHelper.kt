/*
 * Collects the app's self-update steps plus unrelated helpers for text building, Android resources
 * and colors, SQLite index metadata and coroutine timeouts. Update data moves from fetchUpdateInfo
 * (a signed manifest) to downloadUpdate (a verified APK file) and fetchLicenseBytes (optional
 * license bytes), and then to installUpdate. installUpdate leaves a pending mark that
 * checkPendingUpdate settles on a later call. These steps share the private "update" preferences:
 * url, auto, last_check, pending_version and pending_at. getUrlError gates checkForUpdate and
 * fetchUpdateInfo before any network work starts.
 */
@file:JvmName("UpdateHelper")

package unnamed

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.content.res.Resources
import android.content.res.TypedArray
import android.database.Cursor
import android.graphics.PorterDuff
import android.os.Build
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import com.fennerex.offline.service.FloatingMicService
import java.io.File
import java.security.MessageDigest
import java.util.Locale
import java.util.TreeMap
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import org.xmlpull.v1.XmlPullParser

/**
 * Process-wide flag set by checkForUpdate just before it starts the background thread, so a second
 * call returns at once while it is set.
 */
var updateCheckRunning = false

/**
 * Appends one value to builder. A non-null transform takes precedence over the value's own type
 * and must return a CharSequence or null. A null value goes through the CharSequence? branch, and
 * StringBuilder then appends the text "null".
 */
fun appendValue(
    builder: StringBuilder,
    value: Any?,
    transform: Invokable?,
) {
    builder.append(
        when {
            transform != null -> transform.invoke(value) as CharSequence?
            value is CharSequence? -> value
            value is Char -> value.toString() as CharSequence
            else -> value.toString() as CharSequence
        }
    )
}

/**
 * Runs its gates in order from cheapest to most expensive and starts the background check only
 * when all of them pass. The update check must not already be running, auto-update must be on, the
 * server URL must be usable, and at least 86_400_000 ms (24 hours) must have passed since
 * last_check. A missing last_check reads as 0, so the first check runs immediately.
 */
fun checkForUpdate(service: FloatingMicService) {
    if (updateCheckRunning) return
    val sp = service.applicationContext
        .getSharedPreferences("update", Context.MODE_PRIVATE)
    if (!sp.getBoolean("auto", false)) return
    if (getUrlError(service) != null) return  // update server not configured
    if (System.currentTimeMillis() - sp.getLong("last_check", 0L) < 86_400_000L) return
    updateCheckRunning = true
    Thread(FloatingMicTask(service, 3), "update-check").start()
}

/**
 * Returns a fixed refusal for commands outside vehicleCommands. It returns null, meaning no reply,
 * only when the action has no guard, the first category is not in labelSet, and the lowercased
 * second category contains none of keywordSetA. In every other case it returns the warning text. A
 * missing second category becomes "", which contains none of the words.
 */
fun buildCommandReply(entry: CommandEntry): String? {
    val action = entry.action
    if (!CommandVocabulary.vehicleCommands.contains(action.type)) {
        return "Эту команду не возвращаю."
    }
    val args = entry.categories ?: emptyList()
    val arg = args.getOrNull(1)?.lowercase(Locale.ROOT) ?: ""
    if (action.guard == null && args.firstOrNull() !in CommandVocabulary.labelSet) {
        // Only the second argument is checked against the blocked words.
        if (CommandVocabulary.keywordSetA.none { arg.contains(it) }) return null
    }
    return "Окна, люк, багажник, двери, зеркала и подвеску «верни» не трогает - скажите команду прямо."
}

/**
 * Produces lowercase hex SHA-256 digests of each signing certificate, as a set so that order and
 * duplicates do not matter. On API 28 and later, a single-signer package reports its certificate
 * history, and a multi-signer package reports its current signers. A null PackageInfo or null
 * signingInfo gives an empty set, which downloadUpdate treats as unknown.
 */
fun getSignatureHashes(info: PackageInfo?): Set<String> {
    if (info == null) return emptySet()
    val sigs: Array<Signature>? =
        if (Build.VERSION.SDK_INT >= 28) {
            val si = info.signingInfo ?: return emptySet()
            if (si.hasMultipleSigners()) si.apkContentsSigners else si.signingCertificateHistory
        } else {
            @Suppress("DEPRECATION") info.signatures
        }
    return (sigs ?: emptyArray()).map { sig ->
        MessageDigest.getInstance("SHA-256").digest(sig.toByteArray())
            .joinToString("") { "%02x".format(it) }
    }.toSet()
}

/**
 * Returns one of three results: a RefusedReason, NoOpHelper.INSTANCE when there is nothing newer,
 * or UpdateAvailable. Server, format and signature problems are thrown as UpdateException instead.
 */
fun fetchUpdateInfo(context: Context): WordTableLoader {
    getUrlError(context)?.let { throw UpdateException(it) }
    val base = UpdateUtils.normalizeServerUrl(
        context.applicationContext.getSharedPreferences("update", Context.MODE_PRIVATE)
            .getString("url", null)?.takeIf { it.isNotBlank() }
            ?: "https://updates.example/voice-update"
    )!!  // not null: getUrlError() above has checked the server URL
    // A transport failure and a null body are reported with different messages, so the user can
    // tell an unreachable server from one that has no manifest for this app.
    val bytes = try {
        HTTP.fetchBytes(256 * 1024, "${base}update.json")
    } catch (e: Exception) {
        throw UpdateException("Не удалось связаться с сервером: ${e.message ?: e.javaClass.simpleName}. Проверьте интернет в машине.")
    } ?: throw UpdateException("На сервере нет описания обновления для этой редакции приложения.")
    val manifest = try {
        val json = String(bytes, Charsets.UTF_8)
        // Public key for the manifest signature, hex-encoded.
        val keyHex = "3059301306072a8648ce3d020106082a8648ce3d03010703420004c8a28205a82b56ff3bfc0044231eea480cf7ed9ddd2e1adacbd17d4c103d952f12700fa234a7f3cb0151475e343762850fbfa459ca9262e60b20aa0373d18797".trim()
        require(keyHex.length % 2 == 0)
        // Turns each pair of hex characters into one byte. For example, "ab" becomes 171, which is
        // stored as the signed byte -85. The require above rejects an odd length, which would
        // leave a lone character.
        val key = ByteArray(keyHex.length / 2) { keyHex.substring(it * 2, it * 2 + 2).toInt(16).toByte() }
        UpdateUtils.parseSignedManifest(json, key)
    } catch (e: InvalidUpdateException) { throw UpdateException(e.message ?: "Описание обновления не принято") }
    // last_check is written only after the manifest has been fetched and parsed. A failed check
    // therefore does not start the 24-hour wait in checkForUpdate.
    context.applicationContext.getSharedPreferences("update", Context.MODE_PRIVATE)
        .edit().putLong("last_check", System.currentTimeMillis()).apply()
    if (manifest.channel != "qinplus") {
        return RefusedReason(
            "На сервере обновление для другой редакции приложения (${manifest.channel})")
    }
    // 26120416 is the same code that checkPendingUpdate treats as the installed version. A
    // manifest version equal to it or lower means there is nothing to do. The minVersionCode test
    // that follows refuses an update when the build on the device is older than the manifest
    // allows.
    if (manifest.versionCode <= 26120416L) return NoOpHelper.INSTANCE
    if (26120416L < manifest.minVersionCode) {
        return RefusedReason(
            "Установленная версия слишком старая для обновления через сервер - обратитесь к продавцу")
    }
    return UpdateAvailable(manifest)
}

/**
 * Returns a verified APK inside the app's external files "update" folder, and the file is left
 * there for installUpdate. Every check that fails deletes the file before it throws, so a rejected
 * file is never reused.
 */
fun downloadUpdate(
    context: Context, manifest: UpdateManifest,
    onProgress: UpdateActionSupplier,
    isCancelled: EnumPickerListener,
): File {
    val expectedSha256 = manifest.sha256
    val assetName = manifest.apk
    val base = UpdateUtils.normalizeServerUrl(
        context.applicationContext.getSharedPreferences("update", Context.MODE_PRIVATE)
            .getString("url", null)?.takeIf { it.isNotBlank() }
            ?: "https://updates.example/voice-update"
    ) ?: throw UpdateException("Адрес сервера обновлений не задан.")
    val extDir = context.getExternalFilesDir(null) ?: throw UpdateException("Нет доступа к накопителю мультимедиа - файл обновления некуда сохранить.")
    val updDir = File(extDir, "update").apply { mkdirs() }
    // Anything but the expected APK is removed.
    updDir.listFiles()?.forEach { if (it.name != assetName) it.delete() }
    val tmp = File(updDir, assetName)

    // Hashes in 64 KiB chunks, so a large APK is never loaded into memory in one piece.
    fun sha256Hex(f: File): String {
        val md = MessageDigest.getInstance("SHA-256")
        f.inputStream().use {
            val buf = ByteArray(64 * 1024)
            while (true) { val n = it.read(buf); if (n < 0) break; md.update(buf, 0, n) }
        }
        return md.digest().joinToString("") { "%02x".format(it) }
    }

    // A file left by an earlier attempt is reused when its size and hash match.
    if (!tmp.exists() || tmp.length() != manifest.size || sha256Hex(tmp) != expectedSha256) {
        // Short-circuit order matters here: the file is hashed only when it exists and its length
        // already equals manifest.size.
        try { Downloader.download("${base}$assetName", tmp, manifest.size, onProgress, isCancelled) }
        catch (e: Exception) {
            throw UpdateException("Загрузка не удалась: ${e.message ?: e.javaClass.simpleName}")
        }
        if (sha256Hex(tmp) != expectedSha256) {
            tmp.delete()
            throw UpdateException("Скачанный файл не совпал с описанием (контрольная сумма) - обновление отклонено.")
        }
    }
    val info = runCatching {
        context.packageManager.getPackageArchiveInfo(
            tmp.absolutePath,
            if (Build.VERSION.SDK_INT >= 28) PackageManager.GET_SIGNING_CERTIFICATES
            else @Suppress("DEPRECATION") PackageManager.GET_SIGNATURES)
    }.getOrNull()
    // The checks run in order and the first failure wins: the file must parse as a package, have
    // this app's package name, match the manifest version code, and pass the signer check.
    val error: String? = when {
        info == null -> "Скачанный файл не читается как приложение - обновление отклонено."
        info.packageName != context.packageName ->
            "Скачанный файл - другое приложение (${info.packageName})."
        (if (Build.VERSION.SDK_INT >= 28) info.longVersionCode else @Suppress("DEPRECATION") info.versionCode.toLong()) != manifest.versionCode ->
            "Версия в файле (${if (Build.VERSION.SDK_INT >= 28) info.longVersionCode else @Suppress("DEPRECATION") info.versionCode.toLong()}) не совпала с описанием (${manifest.versionCode})."
        else -> {
            // The signer sets of the file and of the installed app must match when both are known.
            val usb = getSignatureHashes(info)
            val geot = getSignatureHashes(
                runCatching { context.packageManager.getPackageInfo(context.packageName,
                if (Build.VERSION.SDK_INT >= 28) PackageManager.GET_SIGNING_CERTIFICATES
                else @Suppress("DEPRECATION") PackageManager.GET_SIGNATURES) }.getOrNull())
            // If either signer set is empty, this check is skipped and the file is accepted.
            if (usb.isNotEmpty() && geot.isNotEmpty() && usb != geot)
                "Файл подписан другим ключом - поверх установленного приложения он не встанет."
            else null
        }
    }
    if (error != null) { tmp.delete(); throw UpdateException(error) }
    return tmp
}

/**
 * Builds a key from the action's type prefix and target, so that actions aimed at the same target
 * produce equal keys. system is truncated with toInt, and group events are sorted, so the lists
 * [5, 2] and [2, 5] give the same key. vehicle_writes uses its first write that has no wait and
 * shares the "p:" prefix. Types not listed here give null.
 */
fun buildCacheKey(action: CommandAction): String? = when (action.type) {
    "vehicle_property", "wind_level" -> action.system?.let { "p:${it.toInt()}:${action.sym ?: action.event}" }
    "vehicle_property_group" -> action.system?.let { "g:${it.toInt()}:${(action.events ?: emptyList()).sorted()}" }
    "device_method" -> "m:${action.className}.${action.methodName}"
    "adapt_set" -> action.steps?.firstOrNull()?.let { "a:${it.function}:${it.group}" }
        ?: action.function?.let { "a:${it.toInt()}:${action.zone}" }
    "vehicle_writes" -> action.writes.orEmpty().firstOrNull { it.waitMs == null }
        ?.let { "p:${it.system}:${it.sym ?: it.event}" }
    else -> null
}

/**
 * Any failure while reading the machine id is turned into null, and the fetch still goes ahead.
 * The log line gets an extra note when the result has neither data nor an error, meaning the
 * existing license stays in use. An error is thrown only after it has been logged.
 */
fun fetchLicenseBytes(context: Context, manifest: UpdateManifest): ByteArray? {
    val mid = runCatching { LicenseManager.getMachineId(context) }.getOrNull()
    val base = UpdateUtils.normalizeServerUrl(
        context.applicationContext.getSharedPreferences("update", Context.MODE_PRIVATE)
            .getString("url", null)?.takeIf { it.isNotBlank() }
            ?: "https://updates.example/voice-update"
    )
    val result = UpdateUtils.fetchLicense(mid,
        base, manifest.licenseRequired, EntryFormatter(2), EntryFormatter(3))
    LifecycleLog.appendLog(context,
        "Update: ${result.label}${if (result.data == null && result.error == null) " - ставим с прежней" else ""}")
    result.error?.let { throw UpdateException(it) }
    return result.data
}

/**
 * Resolves an {@code android:attr} attribute value from an XmlPullParser into a
 * [ComplexColor].
 */
fun readAttributeValue(
    typedArray: TypedArray,
    parser: XmlPullParser,
    theme: Resources.Theme?,
    androidAttr: String,
    layoutIndex: Int,
): ComplexColor {
    // A missing attribute, and a resource that fails to load, both end in the zero-color fallback
    // at the bottom.
    if (parser.hasAndroidAttribute(androidAttr)) {
        val tv = TypedValue()
        typedArray.getValue(layoutIndex, tv)
        // Literal color values such as #RRGGBB are returned directly from the TypedValue data,
        // with no resource lookup.
        if (tv.type in TypedValue.TYPE_FIRST_COLOR_INT..TypedValue.TYPE_LAST_COLOR_INT) {
            return ComplexColor(null, null, tv.data)
        }
        val loaded = try {
            ComplexColor.load(typedArray.resources, typedArray.getResourceId(layoutIndex, 0), theme)
        } catch (e: Exception) {
            null
        }
        if (loaded != null) return loaded
    }
    return ComplexColor(null, null, 0)
}

/**
 * Checks for the presence of an android namespaced attribute defined in the current
 * parser state.
 */
fun XmlPullParser.hasAndroidAttribute(attr: String): Boolean =
    getAttributeValue("http://schemas.android.com/apk/res/android", attr) != null

/**
 * Maps a single-bit flag to its bit position, for example 16 becomes 4 and 256 becomes 8. Values
 * with several bits set, or values above 256, throw an exception.
 */
fun typeToIndex(type: Int): Int = when (type) {
    1 -> 0
    2 -> 1
    4 -> 2
    8 -> 3
    16 -> 4
    32 -> 5
    64 -> 6
    128 -> 7
    256 -> 8
    else -> throw IllegalArgumentException("type needs to be >= FIRST and <= LAST, type=$type")
}

/**
 * The order of steps lets the install be undone if it fails. The license is written first, then
 * the pending mark, then the log line, and only after that is the install launched. The
 * isCancelled callback receives the install command, and a non-null String means the install
 * started. A null result or an exception means it did not.
 */
fun installUpdate(context: Context, manifest: UpdateManifest, tmp: File, licenseBytes: ByteArray?, isCancelled: Invokable) {
    val ver = manifest.versionCode
    // A renewed license, if the server issued one, is saved before the install.
    val licFile = context.getExternalFilesDir(null)?.let { java.io.File(it, "license.bin") }
    if (licenseBytes != null && licFile != null) {
        // A failed license write is ignored, and the install goes ahead.
        runCatching { licFile.writeBytes(licenseBytes) }
    }
    // Marked as pending before the install; checkPendingUpdate() resolves the mark later.
    context.applicationContext
        .getSharedPreferences("update", Context.MODE_PRIVATE).edit()
        .putLong("pending_version", ver)
        .putLong("pending_at", System.currentTimeMillis()).apply()
    LifecycleLog.appendLog(context,
        "Update: ставим $ver (${manifest.apk}, ${manifest.size} байт), " +
        "лицензия ${if (licenseBytes != null) "новая" else "прежняя"}")
    val installStarted = runCatching {
        isCancelled.invoke(UpdateCommands.buildUpdateCommand(tmp.absolutePath, context.packageName)) as String?
    }.getOrNull()
    if (installStarted == null) {
        // Nothing was launched: drop the pending mark and the license saved for this attempt.
        context.applicationContext
            .getSharedPreferences("update", Context.MODE_PRIVATE).edit()
            .remove("pending_version").remove("pending_at").apply()
        // Only a license written by this attempt is deleted. When licenseBytes is null, the file
        // on disk is left alone.
        if (licenseBytes != null) runCatching { licFile?.delete() }
        throw UpdateException("Нет связи с машиной - установку запустить нечем. Нажмите «Настроить автоматически» на вкладке «Голос».")
    }
}

fun View.isLayoutRtl(): Boolean = layoutDirection == View.LAYOUT_DIRECTION_RTL

fun obtainStyledAttributes(
    resources: Resources,
    theme: Resources.Theme?,
    set: AttributeSet?,
    attrs: IntArray,
): TypedArray {
    // Without a theme, the attributes are read unthemed, so theme attribute references are not
    // resolved. With a theme, no default style attribute or resource is applied.
    return if (theme == null) {
        @Suppress("DEPRECATION")
        resources.obtainAttributes(set, attrs)
    } else {
        theme.obtainStyledAttributes(set, attrs, 0, 0)
    }
}

/**
 * Codes not listed here return the caller's default.
 */
fun Int.toPorterDuffMode(default: PorterDuff.Mode): PorterDuff.Mode = when (this) {
    3 -> PorterDuff.Mode.SRC_OVER
    5 -> PorterDuff.Mode.SRC_IN
    9 -> PorterDuff.Mode.SRC_ATOP
    14 -> PorterDuff.Mode.MULTIPLY
    15 -> PorterDuff.Mode.SCREEN
    16 -> PorterDuff.Mode.ADD
    else -> default
}

/**
 * Reads every remaining row of the cursor and returns the entries sorted by SortKey's own
 * ordering, not in cursor order.
 */
fun Cursor.readForeignKeys(): List<SortKey> {
    val idColumn = getColumnIndex("id")
    val seqColumn = getColumnIndex("seq")
    val fromColumn = getColumnIndex("from")
    val toColumn = getColumnIndex("to")

    val result = buildList {
        while (moveToNext()) {
            val id = getInt(idColumn)
            val seq = getInt(seqColumn)
            add(SortKey(getString(fromColumn), id, seq, getString(toColumn)))
        }
    }
    return result.sorted()
}

fun Database.readIndexInfo(indexName: String, unique: Boolean) =
    query("PRAGMA index_xinfo(`$indexName`)").use { cursor ->
        val seqnoColumnIndex = cursor.getColumnIndex("seqno")
        val cidColumnIndex = cursor.getColumnIndex("cid")
        val nameColumnIndex = cursor.getColumnIndex("name")
        val descColumnIndex = cursor.getColumnIndex("desc")

        // if any column of interest is missing from the xinfo result we return null
        if (
            seqnoColumnIndex == -1 ||
            cidColumnIndex == -1 ||
            nameColumnIndex == -1 ||
            descColumnIndex == -1
        ) {
            return@use null
        }

        // Keying both maps by seqno keeps the two lists in seqno order and aligned position by
        // position, whatever order the rows arrive in.
        val columns = TreeMap<Int, String>()
        val order = TreeMap<Int, String>()

        while (cursor.moveToNext()) {
            // skip entries that are not table columns (cid < 0)
            if (cursor.getInt(cidColumnIndex) < 0) {
                continue
            }
            val seqno = cursor.getInt(seqnoColumnIndex)
            val columnName = cursor.getString(nameColumnIndex)
            // Any desc value above 0 counts as descending.
            val desc = cursor.getInt(descColumnIndex) > 0
            columns[seqno] = columnName
            order[seqno] = if (desc) "DESC" else "ASC"
        }

        IndexInfo(
            indexName,
            columns.values.toList(),
            order.values.toList(),
            unique,
        )
    }

/**
 * Three outcomes. A version at or above the pending one means success. The same old version after
 * more than 600_000 ms (10 minutes) means failure. Anything sooner does nothing, so a later call
 * checks again. A pending mark without pending_at reads as time 0 and is treated as failed at
 * once.
 */
fun checkPendingUpdate(service: FloatingMicService) {
    val sp = service.applicationContext.getSharedPreferences("update", Context.MODE_PRIVATE)
    val pending = sp.getLong("pending_version", 0L)
    val pendingAt = sp.getLong("pending_at", 0L)
    if (pending == 0L) return
    val installed = 26120416L
    if (installed >= pending) {
        // The update went through - clean up.
        service.applicationContext
            .getSharedPreferences("update", Context.MODE_PRIVATE).edit()
            .remove("pending_version").remove("pending_at").apply()
        LifecycleLog.appendLog(service, "Update: обновлено до $installed")
        OverlayToast.show(
            service, "Приложение обновлено",
            "Версия ${UpdateUtils.formatBuildTime(installed)}, сборка 04.12 16:26:00.", 8000L)
        return
    }
    // Still the old version ten minutes later: the install did not go through.
    if (System.currentTimeMillis() - pendingAt > 10 * 60_000L) {
        service.applicationContext
            .getSharedPreferences("update", Context.MODE_PRIVATE).edit()
            .remove("pending_version").remove("pending_at").apply()
        // The license saved for the failed update is dropped.
        runCatching { service.getExternalFilesDir(null)?.let { File(it, "license.bin").delete() } }
        LifecycleLog.appendLog(service,
            "Update: установка не удалась: через 10 минут версия прежняя")
        OverlayToast.show(
            service, "Обновление не установилось",
            "Приложение осталось прежней версии. Откройте «Настройки» → «Обновление» и повторите.", 10_000L)
    }
}

/**
 * A blank or missing url falls back to the built-in default. The function returns null when the
 * address normalizes and a message when it does not.
 */
fun getUrlError(context: Context): String? {
    val sp = context.applicationContext.getSharedPreferences("update", Context.MODE_PRIVATE)
    val raw = sp.getString("url", null)?.takeIf { it.isNotBlank() } ?: "https://updates.example/voice-update"
    UpdateUtils.normalizeServerUrl(raw) ?: return "Адрес сервера обновлений не задан (нужен адрес, начинающийся с https://)."
    return null
}

/**
 * The same timeout (null when the time runs out first) in the resumable form that a
 * DelayContinuation frame re-enters: label 0 starts the block under the timeout, label 1 takes the
 * block's result after a suspension. scope keeps this call's timeout task.
 */
fun delay(timeMillis: Long, block: SuspendFunction?, continuation: Continuation): Any? {
    // The sign bit of suspendFlags marks a frame that is being re-entered. It is cleared, and the
    // frame is reused, so that its label and scope survive the suspension. Any other continuation
    // gets a new frame.
    val frame = if (continuation is DelayContinuation && (continuation.suspendFlags and Int.MIN_VALUE) != 0) {
        continuation.suspendFlags -= Int.MIN_VALUE
        continuation
    } else {
        DelayContinuation(continuation)
    }
    try {
        when (frame.suspendFlags) {
            0 -> {
                DiagnosticsReport.rethrowIfFailed(frame.result)
                // A non-positive timeout returns null right away, without running the block.
                if (timeMillis <= 0L) return null
                val holder = BitmapHolder()
                // The task is stored in scope before the block starts, so the catch below can
                // compare it with the cancellation reason.
                frame.scope = holder
                frame.suspendFlags = 1
                val task = TimeoutTask(timeMillis, frame)
                holder.value = task
                val interceptor = frame.context.get(InterceptorKey.KEY)
                val handle = (interceptor as? DelayedStart ?: DefaultDelayHolder.delay)
                    .startAfter(task.timeMillis, task, task.context)
                // The timer handle is disposed when the task completes, so a block that finishes
                // early does not leave the timer pending.
                CompatUtils.withExceptionHandler(task, true, HandleDisposer(handle))
                return WordTableLoader.runSuspendableCall(task, false, task, block)
            }
            1 -> {
                DiagnosticsReport.rethrowIfFailed(frame.result)
                return frame.result
            }
            else -> {
                Failures.state("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
    } catch (e: JobCancellationException) {
        // Only this call's own timeout turns into null.
        if (e.cancelReason !== frame.scope?.value) throw e
        return null
    }
}

/**
 * Does the same as the frame-based form, but through the language's suspension support. It returns
 * null when the timeout fires before the block finishes, and null when timeMillis is 0 or less.
 */
suspend fun delay(timeMillis: Long, block: SuspendFunction): Any? {
    if (timeMillis <= 0L) return null
    var timeout: TimeoutTask? = null
    try {
        return suspendCoroutineUninterceptedOrReturn { uCont ->
            val task = TimeoutTask(timeMillis, uCont as Continuation)
            // The task is captured outside the lambda, so the catch can tell this call's own
            // timeout from any other cancellation.
            timeout = task
            val interceptor = uCont.context[ContinuationInterceptor]
            val handle = (interceptor as? DelayedStart ?: DefaultDelayHolder.delay)
                .startAfter(task.timeMillis, task, task.context)
            CompatUtils.withExceptionHandler(task, true, HandleDisposer(handle))
            WordTableLoader.runSuspendableCall(task, false, task, block)
        }
    } catch (e: JobCancellationException) {
        // Only this call's own timeout turns into null.
        if (e.cancelReason !== timeout) throw e
        return null
    }
}
