/*
 * Holds app-wide static helpers: ending a phone call through accessibility, shell and telecom
 * routes, installing a bundled and hash-checked APK over a local ADB connection, saving the
 * per-app locale record, Russian-language formatting of times, distances and plurals, RSA signing
 * with a cipher fallback, and low-level coroutine, collection and key-dispatch support. hangUpCall
 * drives the call path in a fixed order, calling findHangUpButton, waitForCallEnd and
 * logCallHangup between attempts. installEmbeddedShizuku gets its file from extractVerifiedShizuku
 * and deletes it afterwards. The locale reader and writer share localesLock, and reflection
 * lookups for key dispatch are cached once in companion fields.
 */
package unnamed

import android.Manifest
import android.animation.TimeInterpolator
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.database.AbstractWindowedCursor
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Path
import android.os.Build
import android.telecom.TelecomManager
import android.util.SparseArray
import android.util.TypedValue
import android.util.Xml
import android.view.KeyEvent
import android.view.View
import android.view.Window
import android.view.accessibility.AccessibilityNodeInfo
import android.view.animation.AnimationUtils
import com.fennerex.offline.R
import com.fennerex.offline.service.FloatingMicService
import com.fennerex.offline.service.VoiceAccessibilityService
import dadb.Dadb
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.lang.ref.WeakReference
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.security.InvalidKeyException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.PrivateKey
import java.security.Signature
import java.text.SimpleDateFormat
import java.time.Instant
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import java.util.Collections
import java.util.Date
import java.util.Locale
import java.util.concurrent.CancellationException
import java.util.regex.Matcher
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

abstract class SharedHelpers{

    companion object {
        /**
         * Lazy reflection caches for dispatchKeyEvent: each Checked flag is set after the first
         * lookup whether or not it succeeded, so a missing method or field is searched for only
         * once and its paired reference then stays null.
         */
        @JvmField var menuKeyMethodChecked = false
        @JvmField var onMenuKeyEventMethod: Method? = null
        @JvmField var dialogKeyListenerChecked = false
        @JvmField var dialogOnKeyListenerField: Field? = null

        /**
         * Single monitor held by both persistApplicationLocales and readApplicationLocales, so a
         * read never overlaps a rewrite or delete of the record file.
         */
        @JvmField val localesLock = Any()
        /**
         * Shared zero-length arrays; because one instance is handed to every caller, they must be
         * treated as read-only.
         */
        @JvmField val EMPTY_INT_ARRAY = IntArray(0)
        @JvmField val EMPTY_OBJECT_ARRAY = emptyArray<Any?>()

        @JvmField val completingAlready = TagMatcher("COMPLETING_ALREADY", 1)
        @JvmField val completingWaitingChildren = TagMatcher("COMPLETING_WAITING_CHILDREN", 1)
        @JvmField val completingRetry = TagMatcher("COMPLETING_RETRY", 1)
        @JvmField val tooLateToCancel = TagMatcher("TOO_LATE_TO_CANCEL", 1)
        @JvmField val sealed = TagMatcher("SEALED", 1)
        @JvmField val falseResult = EmptyState(false)
        @JvmField val trueResult = EmptyState(true)
        @JvmField val noOwner = TagMatcher("NO_OWNER", 1)

        /**
         * Four-byte tags, each made of three ASCII digits followed by a zero byte. The forSdk
         * fields below are assigned these same array instances, not copies, so a write into either
         * name changes both.
         */
        @JvmField val tagOne = byteArrayOf('0'.code.toByte(), '1'.code.toByte(), '5'.code.toByte(), 0)
        @JvmField val tagTwo = byteArrayOf('0'.code.toByte(), '1'.code.toByte(), '0'.code.toByte(), 0)
        @JvmField val tagThree = byteArrayOf('0'.code.toByte(), '0'.code.toByte(), '9'.code.toByte(), 0)
        @JvmField val tagFour = byteArrayOf('0'.code.toByte(), '0'.code.toByte(), '5'.code.toByte(), 0)
        @JvmField val tagFive = byteArrayOf('0'.code.toByte(), '0'.code.toByte(), '1'.code.toByte(), 0)
        @JvmField val tagSix = byteArrayOf('0'.code.toByte(), '0'.code.toByte(), '1'.code.toByte(), 0)
        @JvmField val tagSeven = byteArrayOf('0'.code.toByte(), '0'.code.toByte(), '2'.code.toByte(), 0)

        // Версия профиля под уровень SDK: 26 -> 005, 27 -> 009, 28..30 -> 010, 31 и выше -> 015.
        @JvmField val forSdk26 = tagFour
        @JvmField val forSdk27 = tagThree
        @JvmField val forSdk28 = tagTwo
        @JvmField val forSdk31 = tagOne

        // DER-префикс DigestInfo для SHA-256: нужен при подписи через Cipher вместо Signature.
        @JvmField val sha256DigestInfoPrefix = byteArrayOf(48, 49, 48, 13, 6, 9, 96, -122, 72, 1, 101, 3, 4, 2, 1, 5, 0, 4, 32)

        /**
         * Parses element i1 of the split cubic-bezier list and rejects anything outside 0..1
         * inclusive; "1.2" throws IllegalArgumentException, while a non-numeric element throws
         * NumberFormatException from toFloat before the range check is reached.
         */
        @JvmStatic
        fun parseEasingControlPoint(ss: Array<String>, i1: Int): Float {
            val value = ss[i1].toFloat()
            if (value < 0.0f || value > 1.0f) {
                throw IllegalArgumentException("Motion easing control point value must be between 0 and 1; instead got: $value")
            }
            return value
        }

        /**
         * Tries each hang-up route in turn and returns a Russian status message for the user.
         * inCall stays null when READ_PHONE_STATE is missing or TelecomManager throws
         * SecurityException, and only a definite false returns the no-call message early. An
         * accessibility click counts only if waitForCallEnd then sees the call gone. Without
         * READ_PHONE_STATE, waitForCallEnd cannot succeed, so each attempt is followed by the full
         * two-second wait, and the final message says the result could not be checked.
         */
        @JvmStatic
        @Throws(InterruptedException::class)
        fun hangUpCall(service: FloatingMicService, shellRunner: CommandRunner?): String {
            // 1) Проверяем — есть ли звонок. 2) Нажимаем кнопку отбоя через службу доступности. 3) Через оболочку шлём KEYCODE_ENDCALL. 4) Запасной путь — TelecomManager.endCall.
            val noPermission = service.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED
            var inCall: Boolean? = null
            // Without the permission, PhoneStateTask is started at most once per process:
            // AppUtils.cachedFlag is set before the thread starts and is not cleared here, so
            // later calls skip it.
            if (noPermission) {
                if (!AppUtils.cachedFlag) {
                    AppUtils.cachedFlag = true
                    Thread(PhoneStateTask(service.applicationContext, 4)).start()
                }
            } else {
                inCall = try { (service.getSystemService(Context.TELECOM_SERVICE) as TelecomManager).isInCall } catch (e: SecurityException) { null }
            }
            logCallHangup(service, "звонок идёт: ${inCall?.toString() ?: "не узнать"}")
            if (inCall == false) return "Сейчас нет звонка."
            // Visits each allowed window root and stops at the first one where a hang-up button is
            // found and its click succeeds. The click goes to the button if it is clickable, else
            // to its nearest clickable ancestor, else to the button anyway; the result names it as
            // package:resource-id, falling back to content description, then text.
            val byAccessibility = VoiceAccessibilityService.instance?.let { service ->
                service.allowedWindowRoots.firstNotNullOfOrNull { root ->
                    findHangUpButton(root)?.let { btn ->
                        (btn.takeIf { it.isClickable } ?: VoiceAccessibilityService.findClickableAncestor(btn) ?: btn)
                            .takeIf { it.performAction(AccessibilityNodeInfo.ACTION_CLICK) }
                            ?.let { "${root.packageName}:${btn.viewIdResourceName ?: btn.contentDescription ?: btn.text}" }
                    }
                }
            }
            // Window dumps are cut to 1500 characters so each log entry stays bounded.
            val svc = if (byAccessibility != null) "нажата кнопка отбоя $byAccessibility"
                    else "кнопка отбоя не найдена; окна звонка: " + (VoiceAccessibilityService.instance?.dumpWindowTree()?.take(1500) ?: "служба доступности не запущена")
            logCallHangup(service, svc)
            if (byAccessibility != null && waitForCallEnd(service)) return "Звонок завершён."
            // A null shellRunner yields null here, which the following lines treat as no shell
            // access; the trailing echo ok gives a non-empty reply even when input itself prints
            // nothing.
            val r = shellRunner?.invoke("input keyevent KEYCODE_ENDCALL; echo ok") as String?
            logCallHangup(service, "KEYCODE_ENDCALL -> " + (r?.trim()?.take(80) ?: "нет доступа к оболочке"))
            if (r != null && waitForCallEnd(service)) return "Звонок завершён."
            // Запасной путь: TelecomManager.endCall, при необходимости с выдачей ANSWER_PHONE_CALLS через оболочку.
            if (service.checkSelfPermission(Manifest.permission.ANSWER_PHONE_CALLS) != PackageManager.PERMISSION_GRANTED)
                // The grant's output is ignored; whether it worked shows only through whether
                // endCall succeeds below.
                shellRunner?.invoke("pm grant ${service.packageName} android.permission.ANSWER_PHONE_CALLS 2>&1; echo ok")
            // endCall is wrapped in runCatching because it can throw when ANSWER_PHONE_CALLS is
            // not held; any failure is logged and counted as false.
            val ended = runCatching { (service.getSystemService(Context.TELECOM_SERVICE) as TelecomManager).endCall() }
                .onFailure { logCallHangup(service, "endCall: ${it.message}") }.getOrDefault(false)
            logCallHangup(service, "endCall -> $ended")
            if (waitForCallEnd(service)) return "Звонок завершён."
            logCallHangup(service, "не завершился; окна звонка: " + (VoiceAccessibilityService.instance?.dumpWindowTree()?.take(1500) ?: "служба доступности не запущена"))
            // The call state is read once more only to choose between the two failure messages:
            // null, from a missing permission or a SecurityException, means the outcome could not
            // be verified.
            val stateKnown = if (service.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                if (!AppUtils.cachedFlag) {
                    AppUtils.cachedFlag = true
                    Thread(PhoneStateTask(service.applicationContext, 4)).start()
                }
                null
            } else try {
                (service.getSystemService(Context.TELECOM_SERVICE) as TelecomManager).isInCall
            } catch (e: SecurityException) { null }
            return if (stateKnown == null)
                "Команда отправлена, но проверить, завершился ли звонок, нет права."
            else "Не получилось завершить звонок - нажмите «отбой» на экране телефона."
        }

        // Обход дерева окна в ширину: первый видимый узел, чей id или подпись похожи на кнопку отбоя.
        private fun findHangUpButton(root: AccessibilityNodeInfo): AccessibilityNodeInfo? {
            val queue = ArrayDeque<AccessibilityNodeInfo>()
            queue.addLast(root)
            while (!queue.isEmpty()) {
                val node = queue.removeFirst()
                // Invisible nodes are not matched, but their children are still queued below, so a
                // visible button under a hidden container can still be found.
                if (node.isVisibleToUser) {
                    // Only the part after ":id/" is matched, so "pkg:id/end_call" is tested as
                    // "end_call"; the id pattern is tried before the label pattern on each node.
                    val id = node.viewIdResourceName?.substringAfter(":id/") ?: ""
                    val label = (node.contentDescription ?: node.text)?.toString() ?: ""
                    if (VoiceAccessibilityService.hangUpIdPattern.containsMatchIn(id)) return node
                    if (VoiceAccessibilityService.hangUpTextPattern.containsMatchIn(label)) return node
                }
                val childCount = node.childCount
                for (index in 0 until childCount) {
                    val child = node.getChild(index)
                    if (child != null) queue.addLast(child)
                }
            }
            return null
        }

        /**
         * Returns null on success or a short Russian error message. The APK goes over an ADB
         * connection to port 5555 on the local device using the app's own key pair, with "-r" so
         * an existing install is replaced. The temporary file is deleted whether or not the
         * install threw, and exception text is capped at 200 characters. Success is confirmed only
         * when the package manager then finds the expected package, since the install call can
         * return without throwing yet leave nothing installed.
         */
        @JvmStatic
        fun installEmbeddedShizuku(context: Context): String? {
            val file = extractVerifiedShizuku(context) ?: return "в этой сборке нет проверенного файла Shizuku"
            val error = try {
                val pair = AdbKeys.loadKeyPair(context)
                Dadb.create("127.0.0.1", 5555, pair, 4000, 40000).use { it.install(file, "-r") }
                null
            } catch (e: Exception) {
                (e.message ?: e.javaClass.simpleName).take(200)
            }
            file.delete()
            DebugLog.write(context, "EmbeddedShizuku: установка -> " + (error ?: "OK"))
            if (error != null) return error
            return try {
                // getPackageInfo throws when the package is absent, and that exception becomes the
                // returned error message.
                context.packageManager.getPackageInfo("moe.shizuku.privileged.api", 0)
                null
            } catch (e: Exception) {
                "установщик не ответил ошибкой, но Shizuku не появился"
            }
        }

        @JvmStatic
        fun intercepted(continuation: Continuation): Continuation {
            // Falls back to the continuation itself when it is not a ContinuationImpl or has no
            // interceptor result.
            val impl = continuation as? ContinuationImpl
            if (impl != null) {
                val result = impl.intercepted()
                if (result != null) return result
            }
            return continuation
        }

        /**
         * A scope with no job in its context has nothing that can be cancelled, so it is reported
         * as active.
         */
        @JvmStatic
        fun isScopeActive(scope: CoroutineScope): Boolean {
            val job = scope.coroutineContext.get(ContextKeys.JOB) as JobHandle?
            if (job != null) return job.isActive()
            return true
        }

        /**
         * Checks only the outer shape name(...); "path(M0,0 L1,1)" with name "path" is true, "path
         * (x)" is false, and the contents are not validated.
         */
        @JvmStatic
        fun hasFunctionSyntax(value: String, name: String): Boolean =
            value.startsWith("$name(") && value.endsWith(")")

        /**
         * Rounds to a whole number with Russian digit grouping; a U+00A0 no-break space used as
         * the group separator is swapped for a plain space, so 12345.6 becomes "12 346 км".
         */
        @JvmStatic
        fun formatKilometers(distance: Double): String =
            String.format(Locale("ru"), "%,.0f км", distance).replace('\u00a0', ' ')

        /**
         * Counts calendar days in the device time zone, not 24-hour spans: last seen at 23:50 and
         * checked at 00:10 the next day gives days = 1 and "вчера в 23:50". runningNow wins over
         * any timestamp, and a non-positive timestamp means the app was never seen running.
         */
        @JvmStatic
        fun describeLastSeen(lastSeenMillis: Long, nowMillis: Long, runningNow: Boolean): String {
            if (runningNow) return "работает сейчас"
            if (lastSeenMillis <= 0L) return "не замечен работающим"
            val zone = ZoneId.systemDefault()
            val days = ChronoUnit.DAYS.between(
                Instant.ofEpochMilli(lastSeenMillis).atZone(zone).toLocalDate(),
                Instant.ofEpochMilli(nowMillis).atZone(zone).toLocalDate()
            )
            val time = SimpleDateFormat("HH:mm", Locale("ru")).format(Date(lastSeenMillis))
            if (days == 0L) return "сегодня в $time"
            if (days == 1L) return "вчера в $time"
            // Worked cases of the plural rule: 21 gives lastTwo 21 and last 1, so "день"; 3 gives
            // "дня"; 12 has lastTwo in 11..14, so "дней"; 25 gives "дней".
            val lastTwo = days % 100L
            val last = days % 10L
            // Русское склонение: 1 день, 2–4 дня, 5+ и 11–14 дней
            val word = if (11L > lastTwo || lastTwo >= 15L) {
                if (last == 1L) "день" else if (2L <= last && last < 5L) "дня" else "дней"
            } else "дней"
            return "$days $word назад"
        }

        /**
         * Returns the immutable one-element list from Collections, which rejects any modification
         * with UnsupportedOperationException.
         */
        @JvmStatic
        fun <T> singletonList(element: T): List<T> = Collections.singletonList(element)

        @JvmStatic
        fun <T> singletonListOf(element: T): List<T> = listOf(element)

        /**
         * Prefixes every hang-up log line with "CallHangup:" so the steps of hangUpCall can be
         * picked out of the shared debug log.
         */
        @JvmStatic
        fun logCallHangup(service: FloatingMicService, message: String) {
            DebugLog.write(service, "CallHangup: $message")
        }

        /**
         * Reads the capacity from the journal preferences; 0 is both the default for a missing key
         * and the value treated as unset, so any non-positive stored value gives null.
         */
        @JvmStatic
        fun readBatteryCapacityKwh(context: Context): Double? {
            val value = context.applicationContext.getSharedPreferences("journal", 0).getFloat("battery_kwh", 0.0f)
            return if (value > 0.0f) value.toDouble() else null
        }

        /**
         * Writes the locale list as the application_locales attribute of a single locales element
         * in an app-private XML file, replacing any earlier content (mode 0). An empty string
         * deletes the file instead. Failure to open the file ends silently and serializer
         * exceptions are swallowed, but the stream is still closed in finally.
         */
        @JvmStatic
        fun persistApplicationLocales(context: Context, locales: String) {
            synchronized(localesLock) {
                if (locales != "") {
                    val stream = try {
                        context.openFileOutput("androidx.appcompat.app.AppCompatDelegate.application_locales_record_file", 0)
                    } catch (e: FileNotFoundException) {
                        return
                    }
                    val serializer = Xml.newSerializer()
                    try {
                        serializer.setOutput(stream, null)
                        serializer.startDocument("UTF-8", true)
                        serializer.startTag(null, "locales")
                        serializer.attribute(null, "application_locales", locales)
                        serializer.endTag(null, "locales")
                        serializer.endDocument()
                    } catch (e: Exception) {
                    } finally {
                        try {
                            stream?.close()
                        } catch (e: IOException) {
                        }
                    }
                    return
                }
                context.deleteFile("androidx.appcompat.app.AppCompatDelegate.application_locales_record_file")
            }
        }

        /**
         * Runs the query and, when copyIfPartial is set, checks whether the cursor window holds
         * every row. If the window's numRows is below count, say 2000 of 5000 rows, every row is
         * copied into an in-memory MatrixCursor and the original is closed by use; a cursor
         * without a window counts as complete. Otherwise the live cursor is returned and the
         * caller owns closing it.
         */
        @JvmStatic
        fun queryCursor(database: Database, query: androidx.sqlite.db.SupportSQLiteQuery, copyIfPartial: Boolean): Cursor {
            val cursor = database.query(query, null)
            if (copyIfPartial && cursor is AbstractWindowedCursor) {
                val count = cursor.count
                // Окно курсора вместило не все строки: копируем результат целиком в память
                if ((if (cursor.hasWindow()) cursor.window.numRows else count) < count) {
                    return cursor.use { source ->
                        val copy = MatrixCursor(source.columnNames, source.count)
                        while (source.moveToNext()) {
                            val row = arrayOfNulls<Any>(source.columnCount)
                            val columnCount = source.columnCount
                            for (index in 0 until columnCount) {
                                // Types are read per cell because SQLite columns are not
                                // fixed-typed; an unknown type code throws IllegalStateException,
                                // which also closes the source through use.
                                row[index] = when (source.getType(index)) {
                                    Cursor.FIELD_TYPE_NULL -> null
                                    Cursor.FIELD_TYPE_INTEGER -> source.getLong(index)
                                    Cursor.FIELD_TYPE_FLOAT -> source.getDouble(index)
                                    Cursor.FIELD_TYPE_STRING -> source.getString(index)
                                    Cursor.FIELD_TYPE_BLOB -> source.getBlob(index)
                                    else -> throw IllegalStateException()
                                }
                            }
                            copy.addRow(row)
                        }
                        copy
                    }
                }
            }
            return cursor
        }

        /**
         * Returns the list stored by persistApplicationLocales, or an empty string when the file
         * is missing or unreadable. Parsing stops at the first locales start tag or at the end of
         * the document, and parse and IO errors are swallowed. An empty result deletes the file,
         * so a damaged record is not kept for the next read.
         */
        @JvmStatic
        fun readApplicationLocales(context: Context): String {
            synchronized(localesLock) {
                var result = ""
                val stream = try {
                    context.openFileInput("androidx.appcompat.app.AppCompatDelegate.application_locales_record_file")
                } catch (e: FileNotFoundException) {
                    return ""
                }
                try {
                    val parser = Xml.newPullParser()
                    parser.setInput(stream, "UTF-8")
                    val depth = parser.depth
                    while (true) {
                        val type = parser.next()
                        // Stops at the end of the document or when an end tag brings the parser
                        // back to the starting depth, which is the root element closing.
                        if (type == XmlPullParser.END_DOCUMENT || type == XmlPullParser.END_TAG && parser.depth <= depth) {
                            break
                        }
                        // Skips end tags, text and any start tag not named locales, so only the
                        // first locales element supplies the result.
                        if (type == XmlPullParser.END_TAG || type == XmlPullParser.TEXT || parser.name != "locales") {
                            continue
                        }
                        result = parser.getAttributeValue(null, "application_locales")
                        break
                    }
                } catch (e: XmlPullParserException) {
                } catch (e: IOException) {
                } finally {
                    try {
                        stream?.close()
                    } catch (e: IOException) {
                    }
                }
                if (result.isEmpty()) {
                    context.deleteFile("androidx.appcompat.app.AppCompatDelegate.application_locales_record_file")
                }
                return result
            }
        }

        /**
         * Stores the state-of-health percentage only when it lies in 50..100 inclusive; null or
         * out-of-range values leave the previously stored one untouched. estimatedCapacityKwh
         * reads it back from the same "energy" preferences.
         */
        @JvmStatic
        fun saveLastSoh(context: Context, soh: Double?) {
            if (soh != null) {
                if (50.0 <= soh && soh <= 100.0) {
                    context.applicationContext.getSharedPreferences("energy", 0).edit()
                        .putFloat("last_soh", soh.toFloat()).apply()
                }
            }
        }

        /**
         * Nulls slots from fromIndex inclusive to toIndex exclusive; does nothing when fromIndex
         * >= toIndex, and out-of-bounds indexes throw from the array access.
         */
        @JvmStatic
        fun clearRange(array: Array<Any?>, fromIndex: Int, toIndex: Int) {
            for (index in fromIndex until toIndex) {
                array[index] = null
            }
        }

        /**
         * Only a decimal-integer theme value counts; an unresolved attribute or a value of another
         * type, such as a hex integer or a dimension, returns defaultValue.
         */
        @JvmStatic
        fun resolveIntegerAttribute(context: Context, attr: Int, defaultValue: Int): Int {
            val value = CompatUtils.resolveThemeValue(context, attr)
            if (value != null && value.type == TypedValue.TYPE_INT_DEC) {
                return value.data
            }
            return defaultValue
        }

        /**
         * Turns a motion-easing theme attribute into an interpolator. An unresolved attribute
         * gives defaultInterpolator. A string value is read in one of three ways:
         * cubic-bezier(x1,y1,x2,y2) builds a bezier interpolator, path(...) builds one from SVG
         * path data, and anything else is loaded as an interpolator resource by its resourceId.
         * Non-string values and malformed strings are reported to ThrowHelpers or Failures, and
         * null is returned only if those calls return.
         */
        @JvmStatic
        fun resolveThemeInterpolator(context: Context, attr: Int, defaultInterpolator: TimeInterpolator?): TimeInterpolator? {
            val value = TypedValue()
            if (!context.theme.resolveAttribute(attr, value, true)) {
                return defaultInterpolator
            }
            if (value.type == TypedValue.TYPE_STRING) {
                val easing = value.string.toString()
                if (!hasFunctionSyntax(easing, "cubic-bezier") && !hasFunctionSyntax(easing, "path")) {
                    return AnimationUtils.loadInterpolator(context, value.resourceId)
                }
                if (hasFunctionSyntax(easing, "cubic-bezier")) {
                    // 13 is the length of "cubic-bezier(" and the last character is the closing
                    // parenthesis, so "cubic-bezier(0.4,0,0.2,1)" yields four points; trailing
                    // empty pieces are dropped, and any other count is reported.
                    val points = easing.substring(13, easing.length - 1).split(",").dropLastWhile { it.isEmpty() }.toTypedArray()
                    if (points.size == 4) {
                        return androidx.core.view.animation.PathInterpolatorCompat.create(
                            parseEasingControlPoint(points, 0), parseEasingControlPoint(points, 1),
                            parseEasingControlPoint(points, 2), parseEasingControlPoint(points, 3)
                        )
                    }
                    ThrowHelpers.withCount(points.size,
                        "Motion easing theme attribute must have 4 control points if using bezier curve format; instead got: ")
                    return null
                }
                if (hasFunctionSyntax(easing, "path")) {
                    // 5 skips "path(", and everything up to the closing parenthesis is handed to
                    // PathParser as path data.
                    val pathData = easing.substring(5, easing.length - 1)
                    val path = Path()
                    val nodes = androidx.core.graphics.PathParser.createNodesFromPathData(pathData)
                    // nodesToPath throws RuntimeException on bad path data; it is reported
                    // together with the path text.
                    try {
                        androidx.core.graphics.PathParser.nodesToPath(nodes, path)
                    } catch (e: RuntimeException) {
                        ThrowHelpers.withCause("Error in parsing $pathData", e)
                        return null
                    }
                    return androidx.core.view.animation.PathInterpolatorCompat.create(path)
                }
                Failures.argument("Invalid motion easing type: $easing")
                return null
            }
            Failures.argument("Motion easing theme attribute must be an @interpolator resource for ?attr/motionEasing*Interpolator attributes or a string for ?attr/motionEasing* attributes.")
            return null
        }

        /**
         * Resumes delegate with the task's outcome: the taken state becomes a FailureResult when
         * exceptionalResult finds an exception, otherwise the value from successfulResult. With
         * undispatched set, the continuation inside the DispatchedDelegate is resumed directly on
         * this thread after its thread-context elements are installed through
         * processSuspendResult. dispatchResult restores them afterwards, also when resumeWith
         * throws, unless a frame from findSuspendedFrame returns false from restoreThreadLocal.
         */
        @JvmStatic
        fun dispatchResume(task: QueuedTask, delegate: Continuation, undispatched: Boolean) {
            val state = task.takeState()
            val exception = task.exceptionalResult(state)
            val result: Any? = if (exception != null) FailureResult(exception) else task.successfulResult(state)
            if (undispatched) {
                val dispatched = delegate as DispatchedDelegate
                val continuation = dispatched.continuation
                val countOrElement = dispatched.threadState
                val context = continuation.context
                val oldValue = CompatUtils.processSuspendResult(context, countOrElement)
                val undispatchedTask = if (oldValue !== CompatUtils.noThreadElements) {
                    CompatUtils.findSuspendedFrame(continuation, context, oldValue)
                } else {
                    null
                }
                try {
                    continuation.resumeWith(result)
                } catch (e: Throwable) {
                    if (undispatchedTask == null || undispatchedTask.restoreThreadLocal()) {
                        CompatUtils.dispatchResult(context, oldValue)
                    }
                    throw e
                }
                if (undispatchedTask != null && !undispatchedTask.restoreThreadLocal()) {
                    return
                }
                CompatUtils.dispatchResult(context, oldValue)
                return
            }
            delegate.resumeWith(result)
        }

        /**
         * Reverses the byte order of a 32-bit value, so 0x12345678 becomes 0x78563412; the top
         * byte is shifted with ushr so the sign bit is not copied into the result.
         */
        @JvmStatic
        fun reverseBytes(value: Int): Int =
            ((value and 0xff) shl 24) or
                (((value and 0xffffff.inv()) ushr 24) or ((value and 0xff0000) ushr 8) or ((value and 0xff00) shl 8))

        /**
         * Sums getElevation over every View ancestor, so parents at 2 and 4 give 6, and stores the
         * sum as the drawable's parentAbsoluteElevation. Nothing happens unless the elevation
         * overlay is enabled, and updateZ runs only when the sum changed, so repeated calls with
         * an unchanged hierarchy do no work.
         */
        @JvmStatic
        fun setParentAbsoluteElevation(view: View, c: ShapeDrawableBase) {
            val overlay = c.drawableState.elevationOverlay
            if (overlay != null && overlay.enabled) {
                var parent = view.parent
                var offset = 0f
                while (parent is View) {
                    offset += ElevationCompat.getElevation(parent)
                    parent = parent.parent
                }
                val b = c.drawableState
                if (b.parentAbsoluteElevation != offset) {
                    b.parentAbsoluteElevation = offset
                    c.updateZ()
                }
            }
        }

        @JvmStatic
        @Throws(InvalidKeyException::class, NoSuchAlgorithmException::class, BadPaddingException::class,
            IllegalBlockSizeException::class, NoSuchPaddingException::class)
        /**
         * Produces an RSA PKCS#1 v1.5 SHA-256 signature. The Signature API is tried first; on any
         * exception the same bytes are built by hand, and onFallback hears why only after the
         * fallback has succeeded. If the fallback also fails, the first exception is attached as
         * suppressed to the second, which is then thrown.
         */
        fun signWithRsa(key: PrivateKey, data: ByteArray, onFallback: Invokable): ByteArray {
            try {
                val signature = Signature.getInstance("SHA256withRSA")
                signature.initSign(key)
                signature.update(data)
                return signature.sign()
            } catch (e: Exception) {
                // Запасной путь: PKCS#1 v1.5 вручную — DigestInfo(SHA-256) шифруется закрытым ключом
                val signed = try {
                    val digest = MessageDigest.getInstance("SHA-256").digest(data)
                    val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
                    cipher.init(Cipher.ENCRYPT_MODE, key)
                    // The 19-byte prefix followed by the 32-byte digest forms a 51-byte block for
                    // the padding step.
                    cipher.doFinal(sha256DigestInfoPrefix + digest)
                } catch (e1: Exception) {
                    e1.addSuppressed(e)
                    throw e1
                }
                onFallback.invoke("SHA256withRSA не сработал (${e.javaClass.simpleName}: ${e.message}) - подписано через Cipher")
                return signed
            }
        }

        /**
         * True only when AppIntegrity reports no block reason, a license loads and
         * checkLicenseState returns 1; any exception along the way gives false.
         */
        @JvmStatic
        fun hasValidLicense(context: Context): Boolean {
            try {
                if (AppIntegrity.INSTANCE.getBlockReason(context) == null) {
                    val license = LicenseManager.loadLicense(context)
                    if (license != null && LicenseManager.checkLicenseState(context, license) == 1) {
                        return true
                    }
                }
            } catch (e: Exception) {
            }
            return false
        }

        @JvmStatic
        fun unboxState(state: Any?): Any? {
            val box = state as? StateBox
            if (box != null) {
                val inner = box.state
                if (inner != null) return inner
            }
            return state
        }

        @JvmStatic
        @Throws(InterruptedException::class)
        fun waitForCallEnd(service: FloatingMicService): Boolean {
            val deadline = System.currentTimeMillis() + 2000L
            while (System.currentTimeMillis() < deadline) {
                var inCall: Boolean? = null
                if (service.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                    if (!AppUtils.cachedFlag) {
                        AppUtils.cachedFlag = true
                        Thread(PhoneStateTask(service.applicationContext, 4)).start()
                    }
                } else {
                    inCall = try { (service.getSystemService(Context.TELECOM_SERVICE) as TelecomManager).isInCall } catch (e: SecurityException) { null }
                }
                if (inCall == false) return true
                Thread.sleep(200L)
            }
            return false
        }

        /**
         * Adds a fresh JobImpl when the context lacks a job, so the scope can later be cancelled
         * with cancelScope; a context that already has a job is used as is.
         */
        @JvmStatic
        fun createScope(context: CoroutineContext): ContextScope =
            ContextScope(if (context.get(ContextKeys.JOB) == null) context.plus(JobImpl()) else context)

        /**
         * Runs block with value under context on the current thread as a hand-written suspend
         * state machine. A frame passed back in with the high bit of label set is a resumption and
         * is reused after that bit is cleared; otherwise a new frame wraps the caller. Label 0
         * installs the context's thread state and invokes block, returning COROUTINE_SUSPENDED if
         * it suspends; label 1 is the resumption and rethrows a failed result. dispatchResult
         * restores the thread state on completion or failure, not on suspension.
         */
        @JvmStatic
        fun withContextUndispatched(
            context: CoroutineContext, value: Any?, countOrElement: Any?, block: SuspendFunction?, continuation: Continuation
        ): Any? {
            val frame: UndispatchedFrame
            if (continuation is UndispatchedFrame && (continuation.label and Int.MIN_VALUE) != 0) {
                continuation.label -= Int.MIN_VALUE
                frame = continuation
            } else {
                frame = UndispatchedFrame(continuation)
            }
            var result = frame.result
            val activeContext: CoroutineContext
            val oldValue: Any?
            when (frame.label) {
                0 -> {
                    DiagnosticsReport.rethrowIfFailed(result)
                    oldValue = CompatUtils.processSuspendResult(context, countOrElement)
                    activeContext = context
                    try {
                        frame.value = value
                        frame.context = context
                        frame.threadState = oldValue
                        // label and the saved fields are set before the block runs so that a later
                        // resume enters branch 1 with the right context and saved thread state.
                        frame.label = 1
                        val wrapped = StackFrameResumable(frame, context)
                        result = if (block == null) {
                            startUndispatched(block!!, value, wrapped)
                        } else {
                            checkArity(2, block)
                            block.invoke(value, wrapped)
                        }
                    } catch (e: Throwable) {
                        CompatUtils.dispatchResult(context, oldValue)
                        throw e
                    }
                    if (result === SuspendMarker.COROUTINE_SUSPENDED) {
                        return result
                    }
                }
                1 -> {
                    oldValue = frame.threadState
                    activeContext = frame.context
                    try {
                        DiagnosticsReport.rethrowIfFailed(result)
                    } catch (e: Throwable) {
                        CompatUtils.dispatchResult(activeContext, oldValue)
                        throw e
                    }
                }
                else -> {
                    Failures.state("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
            }
            CompatUtils.dispatchResult(activeContext, oldValue)
            return result
        }

        /**
         * find(from) resets the matcher and searches from index from; null means no further match.
         */
        @JvmStatic
        fun findMatch(matcher: Matcher, from: Int, input: CharSequence): RegexMatch? {
            if (!matcher.find(from)) {
                return null
            }
            return RegexMatch(matcher, input)
        }

        /**
         * Calls block directly on the caller's thread with completion wrapped: the empty context
         * gets a ResultCheckingContinuation, any other a ContextualCont. checkArity first throws
         * ClassCastException if block is not a two-argument function.
         */
        @JvmStatic
        fun startUndispatched(block: SuspendFunction, value: Any?, completion: Continuation): Any? {
            val context = completion.context
            val wrapper: ContinuationBase = if (context === EmptyContext.instance) ResultCheckingContinuation(completion) else ContextualCont(completion, context)
            checkArity(2, block)
            return block.invoke(value, wrapper)
        }

        /**
         * Formats length elements starting at offset as "[a, b]"; an element that is the owner
         * itself prints as "(this Collection)" so a collection holding itself does not recurse
         * forever. length * 3 + 2 is only the starting capacity, and the builder grows as needed.
         */
        @JvmStatic
        fun collectionToString(array: Array<Any?>, offset: Int, length: Int, owner: BaseCollection<*>): String {
            val builder = StringBuilder(length * 3 + 2)
            builder.append("[")
            for (index in 0 until length) {
                if (index > 0) {
                    builder.append(", ")
                }
                val element = array[offset + index]
                if (element === owner) {
                    builder.append("(this Collection)")
                } else {
                    builder.append(element)
                }
            }
            return builder.append("]").toString()
        }

        /**
         * null passes. Any other value must be a Kotlin Function whose arity, read from
         * FunctionBase or inferred from the local function interfaces, equals arity; an Invokable
         * checked against 2 fails. The thrown error reads like a failed cast to FunctionN, and
         * LangUtils.sanitizeStackTrace trims its stack trace.
         */
        @JvmStatic
        fun checkArity(arity: Int, function: Any?) {
            if (function != null && (function !is kotlin.Function<*> || (when (function) {
                    is kotlin.jvm.internal.FunctionBase<*> -> function.arity
                    is Supplier -> 0
                    is Invokable -> 1
                    is SuspendFunction -> 2
                    is ThreeArgCallback -> 3
                    is kotlin.jvm.functions.Function4<*, *, *, *, *> -> 4
                    is Function6 -> 6
                    else -> -1
                }) != arity)) {
                val e = ClassCastException("${function.javaClass.name} cannot be cast to kotlin.jvm.functions.Function$arity")
                LangUtils.sanitizeStackTrace(e, SharedHelpers::class.java.name)
                throw e
            }
        }

        /**
         * Searches the first size elements of an ascending array. Returns the index of a match or
         * the bitwise inverse of the insertion point: for [1, 3, 5] and value 4, low ends at 2 and
         * the result is -3, so ~result gives the slot back. With duplicates any matching index may
         * be returned.
         */
        @JvmStatic
        fun binarySearch(size: Int, value: Int, array: IntArray): Int {
            var high = size - 1
            var low = 0
            while (low <= high) {
                // ushr treats the sum as unsigned, so the midpoint stays correct even if low +
                // high overflows Int.
                val mid = (low + high) ushr 1
                val midValue = array[mid]
                if (midValue < value) {
                    low = mid + 1
                    continue
                }
                if (midValue <= value) {
                    return mid
                }
                high = mid - 1
            }
            return low.inv()
        }

        /**
         * Same search over longs; the parameters come in a different order than in the IntArray
         * overload.
         */
        @JvmStatic
        fun binarySearch(array: LongArray, size: Int, value: Long): Int {
            var high = size - 1
            var low = 0
            while (low <= high) {
                val mid = (low + high) ushr 1
                val midValue = array[mid]
                if (midValue < value) {
                    low = mid + 1
                    continue
                }
                if (midValue <= value) {
                    return mid
                }
                high = mid - 1
            }
            return low.inv()
        }

        @JvmStatic
        fun checkFunctionArity(arity: Int, function: Any?) = checkArity(arity, function)

        /**
         * Freezes the builder once ensureMutable has run on it, then hands back the builder itself
         * or, when it is empty, the shared EMPTY instance; acquireOrEmpty below follows the same
         * steps.
         */
        @JvmStatic
        fun <E> build(list: ArrayListBuilder<E>): ArrayListBuilder<E> {
            list.ensureMutable()
            list.frozen = true
            if (list.size > 0) {
                return list
            }
            @Suppress("UNCHECKED_CAST")
            return ArrayListBuilder.EMPTY as ArrayListBuilder<E>
        }

        /**
         * Cancels the job in the scope's context without a cause; a scope without a job goes to
         * ThrowHelpers.withSubject with the message, and nothing is cancelled.
         */
        @JvmStatic
        fun cancelScope(scope: CoroutineScope) {
            val job = scope.coroutineContext.get(ContextKeys.JOB) as JobHandle?
            if (job != null) {
                job.cancel(null)
                return
            }
            ThrowHelpers.withSubject(scope, "Scope cannot be cancelled because it does not have a job: ")
        }

        @JvmStatic
        fun checkArgument(message: String, condition: Boolean) {
            if (condition) {
                return
            }
            Failures.argument(message)
        }

        /**
         * Zero passes; only negative values reach Checks.negativeValue.
         */
        @JvmStatic
        fun checkNonNegative(value: Int) {
            if (value >= 0) {
                return
            }
            Checks.negativeValue()
        }

        @JvmStatic
        fun ensureNotNull(value: Any?, message: String) {
            if (value != null) {
                return
            }
            Checks.nullValue(message)
        }

        /**
         * OR-ing offset and byteCount gives a negative value if either is negative, since the sign
         * bit survives. The last test compares size - offset rather than offset + byteCount, so
         * huge counts cannot overflow: size 10, offset 8, byteCount 3 gives 2 < 3 and throws.
         */
        @JvmStatic
        fun checkOffsetAndCount(size: Long, offset: Long, byteCount: Long) {
            if ((offset or byteCount) < 0L || offset > size || size - offset < byteCount) {
                throw ArrayIndexOutOfBoundsException("size=$size offset=$offset byteCount=$byteCount")
            }
        }

        @JvmStatic
        fun <E> newRingBuffer(): ArrayListBuilder<E> = ArrayListBuilder()

        /** Freezes the builder and returns it; an empty one gives the shared empty list. */
        @JvmStatic
        fun <E> acquireOrEmpty(builder: ArrayListBuilder<E>): ArrayListBuilder<E> {
            builder.ensureMutable()
            builder.frozen = true
            @Suppress("UNCHECKED_CAST")
            return if (builder.isEmpty()) ArrayListBuilder.EMPTY as ArrayListBuilder<E> else builder
        }

        /**
         * Same Russian plural rule as describeLastSeen: 1 and 21 give "команда", 2..4 and 22 give
         * "команды", while 0, 5..20 and 111 give "команд", because lastTwo in 11..14 always takes
         * the last form.
         */
        @JvmStatic
        fun pluralCommands(count: Int): String {
            val lastTwo = count % 100
            var word = "команд"
            if (11 > lastTwo || lastTwo >= 15) {
                val last = count % 10
                if (last == 1) {
                    word = "команда"
                } else if (2 <= last && last < 5) {
                    word = "команды"
                }
            }
            return "$count $word"
        }

        /**
         * Checks only the upper bound; negative or reversed indexes are not caught here.
         */
        @JvmStatic
        fun checkRangeIndexes(toIndex: Int, size: Int) {
            if (toIndex > size) {
                throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
            }
        }

        /**
         * Creates a ScopeCoroutine that completes the caller's continuation and shares its
         * context, then starts block on it undispatched on the current thread; the return is the
         * block's result or the suspension marker.
         */
        @JvmStatic
        fun coroutineScope(block: SuspendFunction, continuation: Continuation): Any? {
            val coroutine = ScopeCoroutine(continuation, continuation.context)
            return UndispatchedStart.startUndispatched(coroutine, true, coroutine, block)
        }

        /**
         * Family 1 gives CutCorner; 0 and every other value give RoundedCorner.
         */
        @JvmStatic
        fun createCornerTreatment(family: Int): SharedHelpers {
            if (family != 0) {
                if (family != 1) {
                    return RoundedCorner()
                }
                return CutCorner()
            }
            return RoundedCorner()
        }

        /**
         * A compiled suspend lambda (BaseResumableImpl) builds its own continuation bound to
         * receiver and completion. Any other block is wrapped instead, in BlockCoroutine when
         * completion's context is the empty one and in CoroutineResumer otherwise. The returned
         * continuation has not started.
         */
        @JvmStatic
        fun createResumable(receiver: AbstractCoroutine, completion: AbstractCoroutine, block: SuspendFunction): Continuation {
            if (block is BaseResumableImpl) {
                return block.create(receiver, completion)
            }
            val context = completion.context
            if (context === EmptyContext.instance) {
                return BlockCoroutine(completion, receiver, block)
            }
            return CoroutineResumer(completion, context, block, receiver)
        }

        /** The block's coroutine, not yet intercepted nor started (the library's createCoroutineUnintercepted). */
        @JvmStatic
        fun createCoroutineUnintercepted(receiver: AbstractCoroutine, completion: AbstractCoroutine, block: SuspendFunction): Continuation =
            createResumable(receiver, completion, block)

        @JvmStatic
        fun newGrowableList(): ArrayListBuilder<Any?> = ArrayListBuilder<Any?>(10)

        /**
         * Each call builds its own formatter in the device's default time zone, so concurrent
         * calls share no SimpleDateFormat state.
         */
        @JvmStatic
        fun formatDate(millis: Long): String =
            SimpleDateFormat("dd.MM.yyyy", Locale("ru")).format(Date(millis))

        /**
         * Returns the user-facing reason the licensed feature is unavailable. An AppIntegrity
         * block reason wins; otherwise a missing license gives one of two sales texts depending on
         * whether a trial is available, and a license in any state but 1 gives
         * LicenseManager.getLicenseStatus. A blank result, including the empty string chosen for
         * state 1, and any exception fall through to the fixed generic text.
         */
        @JvmStatic
        fun licenseMessage(context: Context): String {
            try {
                var message: String? = AppIntegrity.INSTANCE.getBlockReason(context)
                if (message == null) {
                    val license = LicenseManager.loadLicense(context)
                    message = if (license == null) {
                        if (LicenseManager.isTrialAvailable(context)) {
                            "Перевод меню машины работает по лицензии. Нажмите «Попробовать 3 дня бесплатно» на вкладке «Голос» или напишите продавцу: Telegram t.me/menu_seller"
                        } else {
                            "Перевод меню машины работает по лицензии. Лицензию выдаёт продавец: Telegram t.me/menu_seller"
                        }
                    } else if (LicenseManager.checkLicenseState(context, license) == 1) {
                        ""
                    } else {
                        LicenseManager.getLicenseStatus(context)
                    }
                }
                if (!message.isNullOrBlank()) {
                    return message
                }
            } catch (e: Exception) {
            }
            return "Нужна действующая лицензия."
        }

        // До API 28: повторно доставленная клавиша, ранее перехваченная view, считается обработанной
        @JvmStatic
        fun handleCapturedKeyEvent(view: View, event: KeyEvent): Boolean {
            // A per-view tracker stored under a view tag weakly remembers the last KeyEvent object
            // seen, so the same object passed in twice is checked only the first time and returns
            // false afterwards. For an ACTION_UP the entry for that key code is removed, ending
            // the capture with that key. When an entry for the key code exists, the event is
            // treated as consumed and true is returned, even if the remembered view is gone.
            if (Build.VERSION.SDK_INT < 28) {
                var tracker = view.getTag(R.id.tag_unhandled_key_event_manager) as UnhandledKeyManager?
                var reference: WeakReference<*>? = null
                if (tracker == null) {
                    tracker = UnhandledKeyManager()
                    tracker.viewsWithListeners = null
                    tracker.listenerTags = null
                    tracker.focusedView = null
                    view.setTag(R.id.tag_unhandled_key_event_manager, tracker)
                }
                val lastEvent = tracker.focusedView
                if (lastEvent == null || lastEvent.get() !== event) {
                    tracker.focusedView = WeakReference(event)
                    if (tracker.listenerTags == null) {
                        tracker.listenerTags = SparseArray<Any?>()
                    }
                    val captured = tracker.listenerTags!!
                    if (event.action == KeyEvent.ACTION_UP) {
                        val index = captured.indexOfKey(event.keyCode)
                        if (index >= 0) {
                            reference = captured.valueAt(index) as WeakReference<*>?
                            captured.removeAt(index)
                        }
                    }
                    if (reference == null) {
                        reference = captured.get(event.keyCode) as WeakReference<*>?
                    }
                    if (reference != null) {
                        val target = reference.get() as View?
                        if (target != null && target.isAttachedToWindow) {
                            val listeners = target.getTag(R.id.tag_unhandled_key_listeners) as ArrayList<*>?
                            if (listeners != null) {
                                val lastIndex = listeners.size - 1
                                if (lastIndex >= 0) {
                                    Checks.unsupported()
                                    return false
                                }
                            }
                        }
                        return true
                    }
                }
            }
            return false
        }

        /**
         * Key dispatch for a window callback. From API 28 the handler's superDispatchKeyEvent does
         * everything. Below that, an Activity first gets onUserInteraction, a menu key goes to the
         * action bar's onMenuKeyEvent through cached reflection, then come the window, the
         * captured-key check and finally KeyEvent.dispatch to the activity. A Dialog gets the same
         * chain after its private key listener. result starts true, so an earlier stage handling
         * the event makes the method return true.
         */
        @JvmStatic
        fun dispatchKeyEvent(handler: androidx.core.view.KeyEventDispatcher.Component?, view: View?, callback: Window.Callback?, event: KeyEvent): Boolean {
            var handled = false
            if (handler != null) {
                if (Build.VERSION.SDK_INT >= 28) {
                    return handler.superDispatchKeyEvent(event)
                }
                var result = true
                if (callback is Activity) {
                    callback.onUserInteraction()
                    val window = callback.window
                    if (window.hasFeature(Window.FEATURE_ACTION_BAR)) {
                        val actionBar = callback.actionBar
                        if (event.keyCode == KeyEvent.KEYCODE_MENU && actionBar != null) {
                            if (!menuKeyMethodChecked) {
                                try {
                                    onMenuKeyEventMethod = actionBar.javaClass.getMethod("onMenuKeyEvent", KeyEvent::class.java)
                                } catch (e: NoSuchMethodException) {
                                }
                                menuKeyMethodChecked = true
                            }
                            val method = onMenuKeyEventMethod
                            if (method != null) {
                                try {
                                    val value = method.invoke(actionBar, event)
                                    if (value != null) {
                                        handled = value as Boolean
                                    }
                                } catch (e: IllegalAccessException) {
                                } catch (e: InvocationTargetException) {
                                }
                            }
                            if (handled) {
                                return result
                            }
                        }
                    }
                    if (!window.superDispatchKeyEvent(event)) {
                        val decorView = window.decorView
                        if (!handleCapturedKeyEvent(decorView, event)) {
                            result = event.dispatch(callback, decorView?.keyDispatcherState, callback)
                        }
                    }
                    return result
                }
                if (callback is Dialog) {
                    if (!dialogKeyListenerChecked) {
                        try {
                            // mOnKeyListener is a private field of Dialog; if the lookup fails it
                            // is not retried, and every later dialog skips the listener step.
                            val field = Dialog::class.java.getDeclaredField("mOnKeyListener")
                            dialogOnKeyListenerField = field
                            field.isAccessible = true
                        } catch (e: NoSuchFieldException) {
                        }
                        dialogKeyListenerChecked = true
                    }
                    val listenerField = dialogOnKeyListenerField
                    val listener = if (listenerField != null) {
                        try {
                            listenerField.get(callback) as DialogInterface.OnKeyListener?
                        } catch (e: IllegalAccessException) {
                            null
                        }
                    } else {
                        null
                    }
                    if (listener == null || !listener.onKey(callback, event.keyCode, event)) {
                        val window = callback.window!!
                        if (!window.superDispatchKeyEvent(event)) {
                            val decorView = window.decorView
                            if (!handleCapturedKeyEvent(decorView, event)) {
                                result = event.dispatch(callback, decorView?.keyDispatcherState, callback)
                            }
                        }
                    }
                    return result
                }
                // For any other callback, the captured-key check on the given view runs first and
                // the handler only if that returns false.
                if (view != null && handleCapturedKeyEvent(view, event) || handler.superDispatchKeyEvent(event)) {
                    return true
                }
            }
            return false
        }

        /**
         * Truncates to whole minutes and shows hours from 60 minutes up: 7,500,000 ms is 125
         * minutes and gives "2 ч 5 мин", while 59,999 ms gives "0 мин".
         */
        @JvmStatic
        fun formatDuration(millis: Long): String {
            var minutes = millis / 60000L
            val builder: StringBuilder
            if (minutes < 60L) {
                builder = StringBuilder()
            } else {
                val hours = minutes / 60L
                minutes %= 60L
                builder = StringBuilder()
                builder.append(hours)
                builder.append(" ч ")
            }
            return builder.append(minutes).append(" мин").toString()
        }

        /**
         * Sends every element received from channel to collector, as a suspend state machine whose
         * frame keeps the collector, channel, iterator and consume flag across suspensions; label
         * 1 means suspended in hasNext and label 2 in emit. When consume is set, the channel is
         * cancelled after the loop ends normally, or with a CancellationException wrapping the
         * failure if anything throws.
         */
        @JvmStatic
        fun emitAllImpl(collector: FlowCollector2, channel: ReceiveSide, consume: Boolean, continuation: ContinuationImpl): Any? {
            val frame: EmitAllFrame
            if (continuation is EmitAllFrame && (continuation.label and Int.MIN_VALUE) != 0) {
                continuation.label -= Int.MIN_VALUE
                frame = continuation
            } else {
                frame = EmitAllFrame(continuation)
            }
            var result = frame.result
            val label = frame.label
            val suspended = SuspendMarker.COROUTINE_SUSPENDED
            var sink = collector
            var source = channel
            var cancelOnExit = consume
            var iterator: ReceiveIterator? = null
            // On resumption the values saved before suspending are taken from the frame instead of
            // the arguments.
            if (label == 1 || label == 2) {
                cancelOnExit = frame.consume
                iterator = frame.iterator
                source = frame.channel
                sink = frame.collector
            } else if (label != 0) {
                Failures.state("call to 'resume' before 'invoke' with coroutine")
                return null
            } else {
                DiagnosticsReport.rethrowIfFailed(result)
            }
            try {
                if (label == 0) {
                    iterator = source.iterator()
                } else {
                    DiagnosticsReport.rethrowIfFailed(result)
                }
                // Label 0 starts the first hasNext, and label 2, resumed after an emit, also needs
                // the next hasNext; label 1 already has the hasNext answer in result and goes
                // straight to the loop.
                if (label != 1) {
                    frame.collector = sink
                    frame.channel = source
                    frame.iterator = iterator
                    frame.consume = cancelOnExit
                    frame.label = 1
                    result = iterator!!.hasNext(frame)
                    if (result === suspended) {
                        return suspended
                    }
                }
                while (result as Boolean) {
                    val element = iterator!!.next()
                    // The frame is refilled before every suspension point, so whichever of emit or
                    // hasNext resumes can rebuild the loop from it.
                    frame.collector = sink
                    frame.channel = source
                    frame.iterator = iterator
                    frame.consume = cancelOnExit
                    frame.label = 2
                    if (sink.emit(element, frame) === suspended) {
                        return suspended
                    }
                    frame.collector = sink
                    frame.channel = source
                    frame.iterator = iterator
                    frame.consume = cancelOnExit
                    frame.label = 1
                    result = iterator.hasNext(frame)
                    if (result === suspended) {
                        return suspended
                    }
                }
            } catch (e: Throwable) {
                if (cancelOnExit) {
                    var cause = e as? CancellationException
                    if (cause == null) {
                        cause = CancellationException("Channel was consumed, consumer had failed")
                        cause.initCause(e)
                    }
                    source.cancel(cause)
                }
                throw e
            }
            if (cancelOnExit) {
                source.cancel(null)
            }
            return Unit
        }

        /**
         * Scales the nominal capacity by the stored state of health: 60 kWh with 90 % gives 54.0,
         * and with no stored SOH gives 60.0. Null whenever no positive capacity is stored,
         * whatever the SOH.
         */
        @JvmStatic
        fun estimatedCapacityKwh(context: Context): Double? {
            val capacity = readBatteryCapacityKwh(context)
            val storedSoh = context.applicationContext.getSharedPreferences("energy", 0).getFloat("last_soh", 0.0f)
            val soh: Double? = if (storedSoh > 0.0f) storedSoh.toDouble() else null
            if (capacity != null) {
                // Без правдоподобного SOH (50–100 %) берётся полная паспортная ёмкость
                val percent = if (soh != null && 50.0 <= soh && soh <= 100.0) soh else 100.0
                return percent / 100.0 * capacity
            }
            return null
        }

        /**
         * Copies the bundled APK from assets into the cache directory and accepts it only if its
         * SHA-256, as hex, equals ShizukuRelease.current.sha256 ignoring case. On a mismatch or
         * any exception, including a missing asset, the partial or rejected file is deleted and
         * null is returned. The whole file is read into memory for hashing, and a returned file is
         * left for the caller to delete.
         */
        @JvmStatic
        fun extractVerifiedShizuku(context: Context): File? {
            val file = File(context.cacheDir, "shizuku.apk")
            try {
                context.assets.open("shizuku/shizuku.apk").use { input ->
                    FileOutputStream(file).use { output -> input.copyTo(output) }
                }
                val digest = MessageDigest.getInstance("SHA-256").digest(file.readBytes())
                // "%02x" keeps the leading zero of each byte, so the hex string is always 64
                // characters and lines up with the stored hash.
                if (!digest.joinToString("") { "%02x".format(it) }.equals(ShizukuRelease.current.sha256, ignoreCase = true)) {
                    file.delete()
                    DebugLog.write(context, "EmbeddedShizuku: файл в сборке не совпал с официальным выпуском")
                    return null
                }
                return file
            } catch (e: Exception) {
                file.delete()
                return null
            }
        }
    }

    /**
     * Implemented by each corner treatment, RoundedCorner or CutCorner as chosen by
     * createCornerTreatment, to apply its corner to curve using startValue and endValue.
     */
    abstract fun applyCurve(curve: CornerPath, startValue: Float, endValue: Float)

}
