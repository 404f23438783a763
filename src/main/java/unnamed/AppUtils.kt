/*
 * Holds static helpers used across the app, in the companion object of an abstract class whose
 * subclasses take either a Throwable or a FontData. The helpers cover several areas: Russian
 * plural wording for durations, view-attribute theme checks and directional focus geometry. Others
 * convert color from L* or sRGB toward XYZ, encode varint and length-delimited fields, and
 * dispatch and resume coroutines. Others derive and check keys, switch navigation output on or
 * off, and try to bring back ADB access. Most helpers take all their input as arguments. The
 * mutable @Volatile fields and the two method-cache fields are the only shared state, and the code
 * shown here never reads or writes them. obtainStyledAttributes chains checkMaterialTheme and
 * checkTextAppearance before returning the TypedArray. beamBeats builds on beamsOverlap and
 * majorAxisDistanceRaw, and parsePathData uses copyFloats to trim its number arrays.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ProviderInfo
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.ColorStateListDrawable
import android.graphics.drawable.Drawable
import android.media.ToneGenerator
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View

import androidx.room.RoomDatabase

import com.fennerex.offline.R
import com.fennerex.offline.battery.BatteryActivity
import com.fennerex.offline.battery.CellsActivity
import com.fennerex.offline.nav.NavSettingsActivity
import com.fennerex.offline.nav.YandexNaviListener
import com.fennerex.offline.service.FloatingMicService

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.lang.reflect.Method
import java.math.BigInteger
import java.nio.ByteBuffer
import java.security.GeneralSecurityException
import java.security.KeyFactory
import java.security.KeyPair
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.PrivateKey
import java.security.PublicKey
import java.security.Signature
import java.security.spec.RSAPrivateCrtKeySpec
import java.security.spec.RSAPublicKeySpec
import java.security.spec.X509EncodedKeySpec
import java.util.Collections
import java.util.TreeMap
import java.util.concurrent.Callable

import javax.crypto.Mac

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.suspendCancellableCoroutine

abstract class AppUtils {
    abstract fun handleError(error: Throwable)
    abstract fun handleResult(result: FontData)
    companion object {
        // Unlike the cached fields below, this field and cachedMethodResolved are not @Volatile,
        // so a write on one thread is only guaranteed visible on another through some other
        // synchronization.
        @JvmField
        var cachedMethod: Method? = null

        @JvmField
        var cachedMethodResolved: Boolean = false

        @Volatile
        @JvmField
        var adbRestarter: NavEngine? = null

        @Volatile
        @JvmField
        var cachedState: Int = 0

        @Volatile
        @JvmField
        var cachedMode: Int = 0

        @Volatile
        @JvmField
        var cachedLevel: Int = 0

        @Volatile
        @JvmField
        var cachedCount: Int = 0

        // Starts at -1.0, while the other numeric caches start at 0.
        @Volatile
        @JvmField
        var cachedReading: Double = -1.0

        @Volatile
        @JvmField
        var cachedTimestamp: Long = 0L

        @Volatile
        @JvmField
        var cachedFlag: Boolean = false

        // Row-major 3x3 matrix. Multiplying its first row by the first column of CAM16RGB_TO_XYZ
        // gives about 0.99999, because the two matrices are inverses of each other.
        @JvmField
        val XYZ_TO_CAM16RGB = arrayOf(
            floatArrayOf(0.401288f, 0.650173f, -0.051461f),
            floatArrayOf(-0.250268f, 1.204414f, 0.045854f),
            floatArrayOf(-0.002079f, 0.048952f, 0.953127f)
        )

        @JvmField
        val CAM16RGB_TO_XYZ = arrayOf(
            floatArrayOf(1.8620678f, -1.0112547f, 0.14918678f),
            floatArrayOf(0.38752654f, 0.62144744f, -0.00897398f),
            floatArrayOf(-0.0158415f, -0.03412294f, 1.0499644f)
        )

        // Reference white with Y at 100. argbFromLstar multiplies its relative x, y and z by these
        // three values in that order.
        @JvmField
        val WHITE_POINT_D65 = floatArrayOf(95.047f, 100.0f, 108.883f)

        // Rows give X, Y and Z from linear sRGB. The middle row sums to 1.0, so an input of 100 on
        // every channel (what linearized returns for 255) gives Y = 100.
        @JvmField
        val SRGB_TO_XYZ = arrayOf(
            floatArrayOf(0.41233894f, 0.35762063f, 0.18051042f),
            floatArrayOf(0.2126f, 0.7152f, 0.0722f),
            floatArrayOf(0.01932141f, 0.11916382f, 0.9503448f)
        )

        @JvmField
        val UNDEFINED = TagMatcher("UNDEFINED", 1)

        @JvmField
        val REUSABLE_CLAIMED = TagMatcher("REUSABLE_CLAIMED", 1)

        // Сигнатура формата: байты "BVL3"
        @JvmField
        val MAGIC = byteArrayOf(66, 86, 76, 51)

        @JvmField
        val NULL_SYMBOL = TagMatcher("NULL", 1)

        @JvmField
        val UNINITIALIZED = TagMatcher("UNINITIALIZED", 1)

        // Holds no data, so it can serve only as a shared monitor or identity token.
        @JvmField
        val LOCK = Any()

        // One-element attribute arrays passed to checkThemeStyle, which requires the current theme
        // to define every entry.
        @JvmField
        val colorPrimaryAttrs = intArrayOf(R.attr.colorPrimary)

        @JvmField
        val colorPrimaryVariantAttrs = intArrayOf(R.attr.colorPrimaryVariant)

        // Splits whole minutes into hours and a remainder and drops the zero part. For example,
        // 125 gives "2 часа 5 минут", 60 gives "1 час", and 0 gives "0 минут". Negative input
        // truncates toward zero, so -5 takes the h == 0 branch with m = -5.
        @JvmStatic fun formatHoursMinutes(minutes: Int): String {
            val h = minutes / 60
            val m = minutes % 60
            return when {
                h == 0 -> formatMinutes(m)
                m == 0 -> "$h ${pluralForm("час", "часа", h, "часов")}"
                else -> "$h ${pluralForm("час", "часа", h, "часов")} ${formatMinutes(m)}"
            }
        }

        @JvmStatic fun formatMinutes(n: Int): String = "$n ${pluralForm("минуту", "минуты", n, "минут")}"

        // Picks the Russian plural form from the last two digits. 11 to 14 always take many, and
        // otherwise the last digit decides. For example, 21 gives one, 22 gives few, 12 and 112
        // give many, and 5 gives many. Note the argument order: one, few, the number, then many.
        @JvmStatic fun pluralForm(one: String, few: String, n: Int, many: String): String {
            val m100 = n % 100
            if (m100 in 11..14) return many
            return when (n % 10) {
                1 -> one
                in 2..4 -> few
                else -> many
            }
        }

        /**
         * Включает или выключает вывод подсказок навигации на HUD («hud») или на приборку и
         * показывает в рамке, что ещё нужно для работы.
         */
        @JvmStatic fun setNavigationEnabled(context: Context, surface: String, enabled: Boolean, shizuku: ShizukuVehicleClient?) {
            val engine = NavEngine.INSTANCE
            if (LicenseManager.isLicensed(context)) return
            // Any surface other than "hud" is treated as the cluster for the title and for the
            // preference key "cluster_card".
            val rawTitle = if (surface == "hud") "Навигация на HUD" else "Навигация на приборке"
            val defaultKey = if (surface == "hud") "hud" else "cluster_card"
            // The flag is written before the overlay check. SharedPreferences.apply updates the
            // in-memory values at once, so a reader of the same "nav" file sees the new value
            // immediately.
            context.getSharedPreferences("nav", Context.MODE_PRIVATE)
                .edit()
                .putBoolean(defaultKey, enabled)
                .apply()

            if (NavPreferences.isNavigationOverlayEnabled(context)) {
                engine.startOutput(context)
            } else {
                engine.stopOutput()
            }

            // Switching off ends with a short 4-second notice. No access or hardware checks run.
            if (!enabled) {
                OverlayToast.show(context, rawTitle, "Выключено.", 4000L)
                return
            }

            // Без доступа к уведомлениям маневры не читаются; если можно, выдаём его в фоне.
            var grantStarted = false
            // A grant is attempted only when the listener is not connected and the Shizuku client
            // is bound. It runs on a new thread, so grantStarted only means the attempt began, not
            // that it succeeded.
            if (!YandexNaviListener.connected && shizuku != null && shizuku.isBound) {
                Thread(NotificationAccessGrant(shizuku, context)).start()
                grantStarted = true
            }
            val msg = arrayListOf(
                "Включено. Постройте маршрут в Яндекс Навигаторе — подсказки пойдут на ${if (surface == "hud") "стекло" else "приборку"}."
            )
            if (grantStarted) {
                msg.add("Доступ к уведомлениям выдан, он заработает через несколько секунд.")
            } else if (!YandexNaviListener.connected) {
                msg.add("Нет доступа к уведомлениям — откройте «Навигатор на приборку и HUD» на главном экране и нажмите «Выдать доступ к уведомлениям».")
            }
            // The HUD gateway check applies only to the "hud" surface. Its note is added on top of
            // the main message, not in place of it.
            if (surface == "hud" && !SomeIpClient.isServiceInstalled(context)) {
                msg.add("На этой машине нет шлюза HUD — вывод недоступен.")
            }
            // Для приборки нужен хотя бы один установленный штатный адаптер.
            if (surface == "cluster") {
                val resolvable = MapBroadcastHelper.targetPackages.any {
                    runCatching { context.packageManager.getPackageInfo(it, 0) }.isSuccess
                }
                if (!resolvable) msg.add("Штатный адаптер приборки не найден — вывод недоступен.")
            }
            // All collected lines are shown together in one 9-second overlay.
            OverlayToast.show(context, rawTitle, msg.joinToString("\n"), 9000L)
        }

        // Checks that the caller's theme defines the colors that Material or AppCompat components
        // read. The MaterialComponents check applies only when a flag in the component's own
        // attributes requests it.
        @JvmStatic fun checkMaterialTheme(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) {
            val themeEnforcement = context
                .obtainStyledAttributes(attrs, ThemeAttrIds.sliderAttrs, defStyleAttr, defStyleRes)
            // Reads the boolean at index 1 of ThemeAttrIds.sliderAttrs. The array is recycled
            // right away, before any other styled-attribute lookup.
            val applyTheme = themeEnforcement.getBoolean(1, false)
            themeEnforcement.recycle()
            if (applyTheme) {
                // Атрибут isMaterialTheme задан только в темах MaterialComponents
                val isMaterialTheme = TypedValue()
                // Runs the MaterialComponents check when the attribute is missing from the theme,
                // or when it resolves to boolean false.
                if (!context.theme.resolveAttribute(R.attr.isMaterialTheme, isMaterialTheme, true)
                    || (isMaterialTheme.type == TypedValue.TYPE_INT_BOOLEAN && isMaterialTheme.data == 0)) {
                    checkThemeStyle(context, colorPrimaryVariantAttrs, "Theme.MaterialComponents")
                }
            }
            // Runs whatever the flag says, so every caller needs colorPrimary in its theme.
            checkThemeStyle(context, colorPrimaryAttrs, "Theme.AppCompat")
        }

        // Checks for a usable text appearance. The check runs only when the flag at index 2 of
        // ThemeAttrIds.sliderAttrs is true.
        @JvmStatic fun checkTextAppearance(
            context: Context,
            attrs: AttributeSet?,
            startInput: IntArray,
            defStyleAttr: Int,
            defStyleRes: Int,
            vararg rainbowItems: Int) {
            var validTextAppearance = false
            val themeEnforcement = context
                .obtainStyledAttributes(attrs, ThemeAttrIds.sliderAttrs, defStyleAttr, defStyleRes)
            // When the flag is false, the TypedArray is recycled and nothing is checked.
            if (!themeEnforcement.getBoolean(2, false)) {
                themeEnforcement.recycle()
                return
            }
            // The varargs are indices into startInput, not attribute ids, and every one must name
            // a resource. For example, indices 0 and 3 with only index 0 set give false.
            if (rainbowItems.isNotEmpty()) {
                // Каждый из перечисленных атрибутов должен ссылаться на ресурс
                val styledAttributes =
                    context.obtainStyledAttributes(attrs, startInput, defStyleAttr, defStyleRes)
                validTextAppearance = rainbowItems.all { styledAttributes.getResourceId(it, -1) != -1 }
                styledAttributes.recycle()
            } else {
                // With no indices given, index 0 of ThemeAttrIds.sliderAttrs must resolve to a
                // resource id.
                val textAppearance = themeEnforcement.getResourceId(0, -1)
                if (textAppearance != -1) {
                    validTextAppearance = true
                }
            }
            themeEnforcement.recycle()
            if (!validTextAppearance) {
                Diagnostics.illegalArgument(
                    "This component requires that you specify a valid TextAppearance attribute. Update your app"
                            + " theme to inherit from Theme.MaterialComponents (or a descendant).")
            }
        }

        // Stops at the first attribute the theme lacks. The TypedArray is recycled before
        // Diagnostics.illegalArgument, so it is released even if that call throws.
        @JvmStatic fun checkThemeStyle(context: Context, attrs: IntArray, themeName: String) {
            val theme = context.obtainStyledAttributes(attrs)
            for (styleParent in attrs.indices) {
                if (!theme.hasValue(styleParent)) {
                    theme.recycle()
                    Diagnostics.illegalArgument(
                        "The style on this component requires your app theme to be $themeName (or a descendant).")
                    return
                }
            }
            theme.recycle()
        }

        // Runs "echo ok" through ResourceReader.execute. The check passes only when the trimmed
        // output is exactly "ok", and null output counts as not working.
        @JvmStatic fun isAdbShellWorking(context: Context): Boolean {
            val out = ResourceReader.execute(context, "echo ok")
            return out?.trim() == "ok"
        }

        /**
         * Включает службу специальных возможностей и пытается вернуть ADB на порт 5555.
         * Возвращает описание того, что удалось.
         */
        @JvmStatic fun enableVoiceAccessibility(context: Context): String {
            // The feature flag is checked before anything is written, and it is checked again in
            // every retry round below.
            if (!isAdbRestoreEnabled(context)) {
                return "Функция выключена."
            }
            // 0 is PackageManager.PERMISSION_GRANTED. Without this permission, the Settings.Secure
            // writes below are not allowed.
            if (context.checkSelfPermission("android.permission.WRITE_SECURE_SETTINGS") != 0) {
                return "Нет права WRITE_SECURE_SETTINGS (выдаётся, пока ADB работает)."
            }
            val cn = context.packageName + "/com.fennerex.offline.service.VoiceAccessibilityService"
            // A failure in these writes becomes part of the status text instead of ending the
            // method. The ADB steps below run either way.
            val status = try {
                val r = context.contentResolver
                // The setting is a colon-separated list of component names. The service is
                // appended only when it is absent, so repeated calls do not duplicate it. For
                // example, "a/b" becomes "a/b:" plus this component, and an empty or missing value
                // becomes the component alone.
                val cur = Settings.Secure.getString(r, "enabled_accessibility_services") ?: ""
                if (!cur.split(':').contains(cn)) {
                    Settings.Secure.putString(r, "enabled_accessibility_services",
                        if (cur.isNotBlank()) "$cur:$cn" else cn)
                }
                Settings.Secure.putInt(r, "accessibility_enabled", 1)
                "Специальные возможности включены."
            } catch (e: Throwable) {
                "Специальные возможности включить не удалось (${e.message})."
            }
            // If the shell already answers, nothing about debugging is changed.
            if (isAdbShellWorking(context)) {
                return status + " Порт 5555 открыт - доступ в норме."
            }
            // On API 30 and above, wireless debugging is switched on first. A failure here is
            // swallowed by runCatching.
            if (Build.VERSION.SDK_INT >= 30) {
                runCatching { Settings.Global.putInt(context.contentResolver, "adb_wifi_enabled", 1) }
            }
            if (Build.VERSION.SDK_INT >= 30) {
                // Without an adbRestarter there is nothing to connect with, so the method stops
                // after switching wireless debugging on.
                val restarter = adbRestarter
                    ?: return status + " Беспроводная отладка включена. Обычный порт откроет ПК-скрипт (adb tcpip 5555)."
                // До шести попыток с паузой 5 с: ждём, пока беспроводная отладка позволит поднять порт
                for (round in 0 until 6) {
                    // Round 0 runs at once, and rounds 1 to 5 each wait 5 s first. The calling
                    // thread can therefore block for about 25 s, plus up to 10 s of polling below.
                    // An interrupt restores the interrupt flag and returns what was done so far.
                    if (round > 0) {
                        try {
                            Thread.sleep(5000L)
                        } catch (e: InterruptedException) {
                            Thread.currentThread().interrupt()
                            return status
                        }
                    }
                    if (!isAdbRestoreEnabled(context)) {
                        return "Функция выключена."
                    }
                    if (isAdbShellWorking(context)) {
                        return status + " Порт 5555 открыт - доступ в норме."
                    }
                    // A connectAdb call that throws counts as false, and the loop moves on to the
                    // next round.
                    val started = runCatching { restarter.connectAdb(context) }.getOrDefault(false)
                    if (started) {
                        // After a successful connect, the port is polled five times, 2 s apart,
                        // before the method reports partial success.
                        for (attempt in 0 until 5) {
                            try {
                                Thread.sleep(2000L)
                            } catch (e: InterruptedException) {
                                Thread.currentThread().interrupt()
                                return status + " Shizuku запущен через беспроводную отладку; порт 5555 пока не ответил."
                            }
                            if (isAdbShellWorking(context)) {
                                return status + " Доступ восстановлен: Shizuku запущен, порт 5555 снова открыт."
                            }
                        }
                        return status + " Shizuku запущен через беспроводную отладку; порт 5555 пока не ответил."
                    }
                }
                // Reached only after all six rounds failed to connect.
                return status + " Беспроводная отладка включена, но подключиться к ней не удалось. Подтвердите «Разрешить» на экране машины и нажмите «Проверить и применить сейчас» (или используйте ПК-скрипт)."
            }
            // Reached only below API 30, where the wireless debugging branch is skipped.
            return status + " Порт 5555 закрыт; на Android 10 беспроводной отладки нет - откройте ADB вручную или ПК-скриптом."
        }

        // Checks whether the dest rect (rect2) lies further in the given direction than the source
        // rect (rect). For FOCUS_LEFT with source 100..200 horizontally, dest 0..80 qualifies
        // because 200 > 80 and 100 > 0. Dest 150..250 fails both edge tests.
        @JvmStatic fun isDirectionalCandidate(direction: Int, rect: Rect, rect2: Rect): Boolean {
            return when (direction) {
                View.FOCUS_LEFT -> (rect.right > rect2.right || rect.left >= rect2.right) &&
                        rect.left > rect2.left
                View.FOCUS_UP -> (rect.bottom > rect2.bottom || rect.top >= rect2.bottom) &&
                        rect.top > rect2.top
                View.FOCUS_RIGHT -> (rect.left < rect2.left || rect.right <= rect2.left) &&
                        rect.right < rect2.right
                View.FOCUS_DOWN -> (rect.top < rect2.top || rect.bottom <= rect2.top) &&
                        rect.bottom < rect2.bottom
                else -> {
                    Diagnostics.illegalArgument("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
                    false
                }
            }
        }

        // Clamps values that fall outside the Int range instead of wrapping them. NaN is reported
        // through Diagnostics.illegalArgument and gives 0.
        @JvmStatic fun roundToInt(f: Double): Int {
            return when {
                f.isNaN() -> {
                    Diagnostics.illegalArgument("Cannot round NaN value.")
                    0
                }
                // Above Int.MAX_VALUE the result is Int.MAX_VALUE, and below Int.MIN_VALUE it is
                // Int.MIN_VALUE. Otherwise Math.round returns a Long that already fits in an Int.
                // For example, 3e9 gives 2147483647, 2.5 gives 3, and -2.5 gives -2.
                f > 2.147483647E09 -> Int.MAX_VALUE
                f < -2.147483648E09 -> Int.MIN_VALUE
                else -> Math.round(f).toInt()
            }
        }

        // Closes a resource after a block ends. With no pending cause, an exception from close
        // propagates. With a cause, that exception is attached to the cause as suppressed, so the
        // original failure stays primary.
        @Throws(IOException::class)
        @JvmStatic fun closeFinally(closeable: AutoCloseable?, cause: Throwable?) {
            if (closeable == null) return
            if (cause == null) {
                closeable.close()
            } else {
                try {
                    closeable.close()
                } catch (closeException: Throwable) {
                    cause.addSuppressed(closeException)
                }
            }
        }

        // Builds a backtick-quoted identifier. For example, ("user", "INSERT") gives
        // `room_table_modification_trigger_user_INSERT` with the backticks included.
        @JvmStatic fun triggerName(tableName: String, triggerType: String): String =
            "`room_table_modification_trigger_${tableName}_${triggerType}`"

        @JvmStatic fun argbFromLstar(lstar: Float): Int {
            // Inputs below 1 or above 99 return fixed ARGB constants without going through the
            // conversion.
            if (lstar < 1.0f) {
                return -16777216
            }
            if (lstar > 99.0f) {
                return -1
            }
            val fy = (lstar + 16.0f) / 116.0f
            val y = if (lstar > 8.0f) fy * fy * fy else lstar / 903.2963f
            val cubed = fy * fy * fy
            val cubeExceedsEpsilon = cubed > 0.008856452f
            // x and z use the same fy as y, so after scaling by the white point all three are the
            // same fraction of D65 white and the color has no hue. For example, L* 50 gives fy
            // 0.5690 and a cube of 0.1842, which becomes Y = 18.42.
            val x = if (cubeExceedsEpsilon) cubed else (fy * 116.0f - 16.0f) / 903.2963f
            val z = if (!cubeExceedsEpsilon) (fy * 116.0f - 16.0f) / 903.2963f else cubed
            val whitePoint = WHITE_POINT_D65
            return ColorMath.xyzToArgb(x * whitePoint[0], y * whitePoint[1], z * whitePoint[2])
        }

        // Both conditions must hold: AdbPermissions must not report a restriction, and the
        // "enabled" flag in the "adb_restore" file must be true. The flag defaults to false.
        @JvmStatic fun isAdbRestoreEnabled(context: Context): Boolean {
            return !AdbPermissions.isRestricted() &&
                    context.applicationContext.getSharedPreferences("adb_restore", Context.MODE_PRIVATE)
                        .getBoolean("enabled", false)
        }

        // Decodes an 8-bit sRGB channel to linear light on a 0 to 100 scale. For example, 255
        // gives 100. Input 10 normalizes to 0.0392, which is at or below 0.04045, so it takes the
        // linear branch and gives about 0.3035.
        @JvmStatic fun linearized(rgbComponent: Int): Float {
            val normalized = rgbComponent / 255.0f
            return (if (normalized <= 0.04045f) normalized / 12.92f
            else Math.pow(((normalized + 0.055f) / 1.055f).toDouble(), 2.4000000953674316).toFloat()) * 100.0f
        }

        // Gives the gap from the source's leading edge to the dest's near edge along the
        // direction, clamped at 0. For example, with FOCUS_LEFT, source.left 100 and dest.right 60
        // give 40, and overlapping rects give 0.
        @JvmStatic fun majorAxisDistanceRaw(direction: Int, source: Rect, dest: Rect): Int {
            val far: Int
            val near: Int
            when (direction) {
                View.FOCUS_LEFT -> {
                    far = source.left
                    near = dest.right
                }
                View.FOCUS_UP -> {
                    far = source.top
                    near = dest.bottom
                }
                View.FOCUS_RIGHT -> {
                    far = dest.left
                    near = source.right
                }
                View.FOCUS_DOWN -> {
                    far = dest.top
                    near = source.bottom
                }
                else -> {
                    Diagnostics.illegalArgument("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
                    return 0
                }
            }
            return max(0, far - near)
        }

        // Measures the distance between rect centers on the axis at right angles to the direction,
        // using integer halving. For example, with FOCUS_UP, a source at left 0 with width 100 has
        // center 50. A dest at left 200 with width 50 has center 225, so the result is 175.
        @JvmStatic fun minorAxisDistance(direction: Int, source: Rect, dest: Rect): Int {
            return when (direction) {
                View.FOCUS_UP, View.FOCUS_DOWN ->
                    abs(source.width() / 2 + source.left - (dest.width() / 2 + dest.left))
                View.FOCUS_LEFT, View.FOCUS_RIGHT ->
                    abs(source.height() / 2 + source.top - (dest.height() / 2 + dest.top))
                else -> {
                    Diagnostics.illegalArgument("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
                    0
                }
            }
        }

        // Both theme checks run before the TypedArray is obtained, so a theme problem is reported
        // first. The returned array belongs to the caller, who must recycle it.
        @JvmStatic fun obtainStyledAttributes(
            context: Context,
            attrs: AttributeSet?,
            styleAttrs: IntArray,
            defStyleAttr: Int,
            defStyleRes: Int,
            vararg textAppearanceResIndices: Int): TypedArray {
            checkMaterialTheme(context, attrs, defStyleAttr, defStyleRes)
            checkTextAppearance(context, attrs, styleAttrs, defStyleAttr, defStyleRes, *textAppearanceResIndices)
            return context.obtainStyledAttributes(attrs, styleAttrs, defStyleAttr, defStyleRes)
        }

        /** Открывает экран модуля по его ключу; отсутствующие в этой версии окна объясняет сообщением. */
        @JvmStatic fun openModuleScreen(service: FloatingMicService, screen: String?) {
            // Only "drive_modes" and "suspension" map to a shell tab. Every other key, including
            // null, falls through to the activity branch.
            val tab = if (screen == "drive_modes") {
                "modes"
            } else if (screen == "suspension") {
                "settings"
            } else {
                null
            }
            if (tab != null) {
                // The shell activity is addressed by action within the app's own package, with
                // screen "drive" and the mapped tab.
                val intent = Intent("com.fennerex.offline.SHELL").setPackage(service.packageName)
                    .putExtra("screen", "drive").putExtra("tab", tab).addFlags(805306368)
                // If the shell does not resolve, or startActivity throws, the same explanatory
                // overlay is shown instead.
                if (service.packageManager.resolveActivity(intent, 0) != null) {
                    if (runCatching { service.startActivity(intent) }.isSuccess) {
                        return
                    }
                }
                OverlayToast.show(service,
                    "Окна нет в этой версии",
                    "Окна режимов вождения и подвески есть в оболочке приложения, в этой версии её нет.",
                    8000L)
            } else if (screen != null) {
                // Unknown keys return without doing anything, and null skips both branches.
                val target: Class<*> = when (screen) {
                    "cells" -> CellsActivity::class.java
                    "nav" -> NavSettingsActivity::class.java
                    "battery" -> BatteryActivity::class.java
                    else -> return
                }
                service.startActivity(Intent(service, target).addFlags(268435456))
            }
        }

        // The empty NoContext.INSTANCE is replaced by the element alone. Any other context is
        // folded with ContextFolder(1), starting from the element as the accumulator.
        @JvmStatic fun plusContext(element: ContextElement, context: unnamed.CoroutineContext): unnamed.CoroutineContext {
            if (context === NoContext.INSTANCE) {
                return element
            }
            return context.fold(element, ContextFolder(1)) as unnamed.CoroutineContext
        }

        /**
         * Resumes an intercepted continuation (the library's resumeCancellableWith): the
         * intercepted wrapper dispatches in its resumeWith; when the job of the continuation's
         * context is no longer active, it gets the job's cancellation instead of the result.
         */
        @JvmStatic fun dispatchResume(continuation: unnamed.Continuation, result: Any?) {
            // as? gives null when there is no element under ContextKeys.JOB or it is not a Job. In
            // that case the result is delivered unchanged.
            val job = continuation.context.get(ContextKeys.JOB) as? unnamed.Job
            if (job != null && !job.isActive) {
                continuation.resumeWith(DiagnosticsReport.toFailure(job.cancellationException))
                return
            }
            continuation.resumeWith(result)
        }

        @JvmStatic fun dispatchSafely(dispatcher: CoroutineDispatcher2, context: unnamed.CoroutineContext, block: Runnable) {
            try {
                dispatcher.dispatch(context, block)
            } catch (e: Throwable) {
                // As in safeDispatch: the failure is wrapped together with the dispatcher and the context.
                throw DispatchFailure(e, dispatcher, context)
            }
        }

        // A DispatchedResumable either goes to its dispatcher or resumes inline on the current
        // thread's event loop. Inline resumes check for job cancellation and install
        // thread-context elements. Any other continuation is resumed directly.
        @JvmStatic fun resumeCancellableWith(continuation: Continuation<Any?>, result: kotlin.Result<Any?>) {
            if (continuation is DispatchedResumable) {
                val dispatcher = continuation.dispatcher
                val delegate = continuation.continuation
                val exception = result.exceptionOrNull()
                // A failure is stored as CompletedExceptionally and a success as the bare value.
                // state and resumeMode are set before dispatch, so they are already in place when
                // the continuation runs, possibly on another thread.
                val state: Any? = if (exception == null) result.getOrNull() else CompletedExceptionally(false, exception)
                if (safeIsDispatchNeeded(dispatcher, delegate.context)) {
                    continuation.state = state
                    continuation.resumeMode = 1
                    safeDispatch(dispatcher, delegate.context, continuation)
                    return
                }
                val eventLoop = EventLoopHolder.current()
                // When refCount is already at least 4294967296 (2^32), the continuation is queued
                // on the event loop with its state instead of being resumed here.
                if (eventLoop.refCount >= 4294967296L) {
                    continuation.state = state
                    continuation.resumeMode = 1
                    eventLoop.enqueue(continuation)
                } else {
                    // acquireRef is paired with releaseRef on every path, including when
                    // handleFatalException itself throws.
                    eventLoop.acquireRef(true)
                    try {
                        // A job that is no longer active turns the resume into a failure carrying
                        // the job's cancellation exception.
                        val job = delegate.context.get(NavEngine.jobKey) as JobHandle?
                        if (job != null && !job.isActive()) {
                            continuation.resumeWith(kotlin.Result.failure(job.getCancellationException()))
                        } else {
                            val countOrElement = continuation.countOrElement
                            val context = delegate.context
                            // The continuation's thread-context elements are installed around
                            // resumeWith and restored in finally. The restore is skipped when the
                            // undispatched-completion record's clearThreadContext returns false.
                            val oldValue = ThreadContextSupport.updateThreadContext(context, countOrElement)
                            val undispatched = if (oldValue !== ThreadContextSupport.NO_THREAD_ELEMENTS) {
                                ThreadContextSupport.updateUndispatchedCompletion(delegate, context, oldValue)
                            } else {
                                null
                            }
                            try {
                                delegate.resumeWith(result)
                            } finally {
                                if (undispatched == null || undispatched.clearThreadContext()) {
                                    ThreadContextSupport.restoreThreadContext(context, oldValue)
                                }
                            }
                        }
                        // Runs queued tasks until runNextTask returns false, so work queued during
                        // the resume finishes before this method returns.
                        while (eventLoop.runNextTask()) {
                        }
                    } catch (e: Throwable) {
                        try {
                            continuation.handleFatalException(e)
                        } catch (fatal: Throwable) {
                            eventLoop.releaseRef(true)
                            throw fatal
                        }
                    }
                    eventLoop.releaseRef(true)
                }
                return
            }
            continuation.resumeWith(result)
        }

        // Rethrows any Throwable from dispatch as a DispatchFailure carrying the dispatcher and
        // the context. It does the same as dispatchSafely, but for the kotlinx dispatcher type.
        @JvmStatic fun safeDispatch(dispatcher: CoroutineDispatcher, context: CoroutineContext, runnable: Runnable) {
            try {
                dispatcher.dispatch(context, runnable)
            } catch (e: Throwable) {
                throw DispatchFailure(e, dispatcher, context)
            }
        }

        // Applies the same wrapping to isDispatchNeeded, so a failing dispatcher is reported the
        // same way whether it fails while deciding or while dispatching.
        @JvmStatic fun safeIsDispatchNeeded(dispatcher: CoroutineDispatcher, context: CoroutineContext): Boolean {
            try {
                return dispatcher.isDispatchNeeded(context)
            } catch (e: Throwable) {
                throw DispatchFailure(e, dispatcher, context)
            }
        }

        // Запись беззнакового varint (по 7 бит, старший бит — признак продолжения)
        @JvmStatic fun writeVarint(stream: ByteArrayOutputStream, value: Long) {
            // Writes 7 bits per byte, low bits first, and sets the high bit on every byte except
            // the last. For example, 300 becomes 172, 2, and 0 becomes a single 0 byte.
            var remaining = value
            // The mask 0x7F.inv() tests for any bit above the low seven. ushr shifts in zeros, so
            // a negative value stops after ten bytes.
            while ((0x7fL.inv() and remaining) != 0L) {
                stream.write((0x7fL and remaining or 0x80L).toInt())
                remaining = remaining ushr 7
            }
            stream.write(remaining.toInt())
        }

        // The key is the field number shifted left by 3, with 0 in the low bits. For example,
        // field 2 with value 1 gives 16, 1, and field 16 has the two-byte key 128, 1.
        @JvmStatic fun encodeVarintField(fieldNumber: Int, value: Long): ByteArray {
            val stream = ByteArrayOutputStream()
            writeVarint(stream, fieldNumber.toLong() shl 3)
            writeVarint(stream, value)
            return stream.toByteArray()
        }

        // Подпись лежит в том же буфере, что и подписанные данные
        @JvmStatic fun verifySignature(
            publicKeyBytes: ByteArray,
            data: ByteArray,
            signedLength: Int,
            signatureOffset: Int,
            signatureLength: Int): Boolean {
            // The key must be an X.509-encoded EC public key. Only the first signedLength bytes
            // are verified, and the signature is read from signatureOffset in the same array. Bad
            // keys, unsupported algorithms and out-of-range offsets all return false instead of
            // throwing.
            return try {
                val key: PublicKey = KeyFactory.getInstance("EC").generatePublic(X509EncodedKeySpec(publicKeyBytes))
                val verifier = Signature.getInstance("SHA256withECDSA")
                verifier.initVerify(key)
                verifier.update(data, 0, signedLength)
                verifier.verify(data, signatureOffset, signatureLength)
            } catch (e: GeneralSecurityException) {
                false
            } catch (e: RuntimeException) {
                false
            }
        }

        // Оборачивает данные в поле 1 с длиной (тег 10)
        @Throws(IOException::class)
        @JvmStatic fun wrapAsFirstField(payload: ByteArray): ByteArray {
            // The capacity leaves room for the tag byte plus up to five varint bytes of an Int
            // length. For example, a 3-byte payload gives 10, 3, then the payload.
            val stream = ByteArrayOutputStream(payload.size + 6)
            stream.write(10)
            writeVarint(stream, payload.size.toLong())
            stream.write(payload)
            return stream.toByteArray()
        }

        // Equals ((50 + 16) / 116)^3 * 100, about 18.42, which is the Y that argbFromLstar
        // computes for L* 50.
        @JvmStatic fun midToneY(): Float = Math.pow(0.5689655172413793, 3.0).toFloat() * 100.0f

        @JvmOverloads @JvmStatic fun createChannel(
            capacity: Int = 0,
            onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND): BufferedQueueChannel? {
            // With SUSPEND, capacity -2 gives BufferedQueueChannel(ChannelDefaults.defaultBuffer)
            // and 0 gives BufferedQueueChannel(0). With any other policy, -2 and 0 give a one-slot
            // ConflatedQueueChannel with that policy. -1 accepts only SUSPEND and turns it into
            // one slot with DROP_OLDEST. Int.MAX_VALUE ignores the policy. For example, capacity 8
            // with DROP_LATEST gives ConflatedQueueChannel(8, DROP_LATEST).
            val suspend = BufferOverflow.SUSPEND
            return when (capacity) {
                -2 -> if (onBufferOverflow == suspend) {
                    BufferedQueueChannel(ChannelDefaults.defaultBuffer)
                } else {
                    ConflatedQueueChannel(1, onBufferOverflow)
                }
                -1 -> if (onBufferOverflow == suspend) {
                    ConflatedQueueChannel(1, BufferOverflow.DROP_OLDEST)
                } else {
                    Diagnostics.illegalArgument("CONFLATED capacity cannot be used with non-default onBufferOverflow")
                    null
                }
                0 -> if (onBufferOverflow == suspend) {
                    BufferedQueueChannel(0)
                } else {
                    ConflatedQueueChannel(1, onBufferOverflow)
                }
                Int.MAX_VALUE -> BufferedQueueChannel(Int.MAX_VALUE)
                else -> if (onBufferOverflow == suspend) {
                    BufferedQueueChannel(capacity)
                } else {
                    ConflatedQueueChannel(capacity, onBufferOverflow)
                }
            }
        }

        /** Показывает сообщение и подаёт три коротких сигнала. */
        @JvmStatic fun showAlertWithBeeps(context: Context, title: String, text: String) {
            // The overlay is shown before any sound setup, so it appears even when no tone can be
            // played.
            OverlayToast.show(context, title, text, 30000L)
            // If the ToneGenerator cannot be created, the method returns after the overlay, with
            // no sound.
            val generator = runCatching { ToneGenerator(5, 100) }.getOrNull() ?: return
            val handler = Handler(Looper.getMainLooper())
            // Tones are posted on the main looper at 0, 700 and 1400 ms. One more ToneRunnable,
            // with argument 1, follows at 3000 ms using the same generator.
            for (i in 0 until 3) {
                handler.postDelayed(ToneRunnable(generator, 0), i * 700L)
            }
            handler.postDelayed(ToneRunnable(generator, 1), 3000L)
        }

        // Дописывает JVM-дескриптор типа
        @JvmStatic fun appendDescriptor(builder: StringBuilder, type: Class<*>) {
            // Writes one "[" per array level, then either a primitive letter or L, the binary name
            // with slashes, and ";". For example, Array<IntArray> gives "[[I", and Array<String>
            // gives "[Ljava/lang/String;". Nested-class "$" characters stay as they are.
            var current: Class<*> = type
            while (current.isArray) {
                builder.append("[")
                current = current.componentType
            }
            when (current) {
                Void.TYPE -> builder.append("V")
                Int::class.javaPrimitiveType -> builder.append("I")
                Long::class.javaPrimitiveType -> builder.append("J")
                Short::class.javaPrimitiveType -> builder.append("S")
                Byte::class.javaPrimitiveType -> builder.append("B")
                Boolean::class.javaPrimitiveType -> builder.append("Z")
                Char::class.javaPrimitiveType -> builder.append("C")
                Float::class.javaPrimitiveType -> builder.append("F")
                Double::class.javaPrimitiveType -> builder.append("D")
                else -> {
                    builder.append("L")
                    builder.append(current.name.replace('.', '/'))
                    builder.append(";")
                }
            }
        }

        @JvmStatic suspend fun awaitClose(scope: ProducerScope<*>, block: () -> Unit) {
            // The job of the running coroutine must be the producer scope itself. Called from any
            // other coroutine, the method reports illegal state and returns without waiting.
            if (coroutineContext[NavEngine.jobKey] !== scope) {
                Diagnostics.illegalState("awaitClose() can only be invoked from the producer context")
                return
            }
            try {
                // Suspends until the channel closes, resumed from the invokeOnClose handler.
                suspendCancellableCoroutine<Unit> { continuation ->
                    (scope as ProducerScope<*>).channel.invokeOnClose { continuation.resume(Unit) }
                }
            } finally {
                // block runs in finally, so it runs on normal close and also when the wait is
                // cancelled.
                block()
            }
        }

        // Decides whether rect1 beats rect2 as the next focus target from source. rect1 must be
        // inside the source's beam and rect2 outside it.
        @JvmStatic fun beamBeats(direction: Int, source: Rect, rect1: Rect, rect2: Rect): Boolean {
            val rect1InSourceBeam = beamsOverlap(direction, source, rect1)
            if (beamsOverlap(direction, source, rect2) || !rect1InSourceBeam) {
                return false
            }
            when (direction) {
                // When rect2 is not fully past the source in the direction, rect1 wins at once.
                View.FOCUS_LEFT -> if (source.left < rect2.right) return true
                View.FOCUS_UP -> if (source.top < rect2.bottom) return true
                View.FOCUS_RIGHT -> if (source.right > rect2.left) return true
                View.FOCUS_DOWN -> if (source.bottom > rect2.top) return true
                else -> {
                    Diagnostics.illegalArgument("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
                    return false
                }
            }
            // Left and right end here with true. For up and down, rect1's gap must also be smaller
            // than the distance to rect2's far edge. For example, with FOCUS_UP, source top 500
            // and rect1 bottom 450 give 50, and rect2 top 300 gives 200. Since 50 < 200, rect1
            // wins.
            if (direction != View.FOCUS_LEFT && direction != View.FOCUS_RIGHT) {
                val majorDistance = majorAxisDistanceRaw(direction, source, rect1)
                val farEdge: Int
                val farEdgeBase: Int
                when (direction) {
                    View.FOCUS_LEFT -> {
                        farEdge = source.left
                        farEdgeBase = rect2.left
                    }
                    View.FOCUS_UP -> {
                        farEdge = source.top
                        farEdgeBase = rect2.top
                    }
                    View.FOCUS_RIGHT -> {
                        farEdge = rect2.right
                        farEdgeBase = source.right
                    }
                    View.FOCUS_DOWN -> {
                        farEdge = rect2.bottom
                        farEdgeBase = source.bottom
                    }
                    else -> {
                        Diagnostics.illegalArgument("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
                        return false
                    }
                }
                // max(1, …) keeps the bound at least 1, so a rect1 gap of 0 still wins when the
                // far-edge distance is 0 or negative.
                if (majorDistance >= max(1, farEdge - farEdgeBase)) {
                    return false
                }
            }
            return true
        }

        // Edges are inclusive. For FOCUS_LEFT, a dest whose bottom equals the source's top still
        // overlaps.
        @JvmStatic fun beamsOverlap(direction: Int, source: Rect, dest: Rect): Boolean {
            return when (direction) {
                View.FOCUS_LEFT, View.FOCUS_RIGHT -> dest.bottom >= source.top && dest.top <= source.bottom
                View.FOCUS_UP, View.FOCUS_DOWN -> dest.right >= source.left && dest.left <= source.right
                else -> {
                    Diagnostics.illegalArgument("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
                    false
                }
            }
        }

        // Stores a length-delimited field under its number. The key is fieldNumber shl 3 or 2. For
        // example, field 3 with "ab" stores 26, 2, 97, 98. A second put for the same number
        // replaces the first, and the TreeMap keeps fields in ascending order.
        @Throws(IOException::class)
        @JvmStatic fun putBytesField(map: TreeMap<Int, ByteArray>, fieldNumber: Int, value: ByteArray) {
            val stream = ByteArrayOutputStream()
            writeVarint(stream, fieldNumber.toLong() shl 3 or 2L)
            writeVarint(stream, value.size.toLong())
            stream.write(value)
            map[fieldNumber] = stream.toByteArray()
        }

        // Stores the encodeVarintField bytes under the field number. Like putBytesField, a later
        // put for the same number overwrites the earlier one.
        @JvmStatic fun putVarintField(map: TreeMap<Int, ByteArray>, fieldNumber: Int, value: Long) {
            map[fieldNumber] = encodeVarintField(fieldNumber, value)
        }

        // Bounds are checked before order, so (2, 5, 4) throws IndexOutOfBoundsException even
        // though 2 <= 5. (3, 1, 4) passes the bounds check and fails the order check. Equal
        // indices are an empty range and are allowed.
        @JvmStatic fun checkRangeIndexes(fromIndex: Int, toIndex: Int, size: Int) {
            if (fromIndex < 0 || toIndex > size) {
                throw IndexOutOfBoundsException("fromIndex: $fromIndex, toIndex: $toIndex, size: $size")
            }
            if (fromIndex <= toIndex) {
                return
            }
            Diagnostics.illegalArgument("fromIndex: $fromIndex > toIndex: $toIndex")
        }

        // An empty argument list is reported through Diagnostics.illegalArgument and gives null.
        @JvmStatic fun compositeOf(vararg components: Component): CompositeComponent? {
            if (components.size > 0) {
                return CompositeComponent(components)
            }
            Diagnostics.illegalArgument("Failed requirement.")
            return null
        }

        // Sorts null first, and two nulls compare equal. Otherwise the first value's compareTo
        // decides.
        @Suppress("UNCHECKED_CAST")
        @JvmStatic fun compareNullable(first: Comparable<*>?, second: Comparable<*>?): Int {
            if (first == null) {
                return if (second == null) 0 else -1
            }
            if (second == null) {
                return 1
            }
            return (first as Comparable<Any>).compareTo(second)
        }

        // Pads with zeros when newLength is longer and truncates when it is shorter. A negative
        // length goes to FailureHelper.fail and gives null.
        @JvmStatic fun copyFloats(source: FloatArray, newLength: Int): FloatArray? {
            if (newLength >= 0) {
                val length = source.size
                if (length < 0) {
                    throw ArrayIndexOutOfBoundsException()
                }
                val copyLength = min(newLength, length)
                val result = FloatArray(newLength)
                System.arraycopy(source, 0, result, 0, copyLength)
                return result
            }
            FailureHelper.fail()
            return null
        }

        /** Ищет системный провайдер шрифта эмодзи и собирает для него конфигурацию. */
        @JvmStatic fun createEmojiFontConfig(context: Context): EmojiFontConfig? {
            // The signature reader depends on the API level: PackageSignatureReader from API 28,
            // NavEngine below it.
            val helper = if (Build.VERSION.SDK_INT >= 28) PackageSignatureReader() else NavEngine()
            val packageManager = context.packageManager
            ArgChecks.checkNotNull(packageManager, "Package manager required to locate emoji font provider")
            val intent = Intent("androidx.content.action.LOAD_EMOJI_FONT")
            var provider: ProviderInfo? = null
            // Uses the first provider for the LOAD_EMOJI_FONT action that passes the system-app
            // test, and ignores the rest.
            for (resolveInfo in packageManager.queryIntentContentProviders(intent, 0)) {
                val info = resolveInfo.providerInfo ?: continue
                val applicationInfo = info.applicationInfo
                // Годится только провайдер из системного приложения
                if (applicationInfo != null && (applicationInfo.flags and 1) == 1) {
                    provider = info
                    break
                }
            }
            val request = if (provider != null) {
                // If the package disappears between the query and the signature lookup,
                // NameNotFoundException makes the result null.
                try {
                    val authority = provider.authority
                    val packageName = provider.packageName
                    // Every signing certificate becomes a byte array, and all of them go into one
                    // set, wrapped in a single-element list.
                    val signatures = helper.getSignatures(packageManager, packageName)
                    val certificates = ArrayList<ByteArray>()
                    for (signature in signatures) {
                        certificates.add(signature.toByteArray())
                    }
                    LicenseResult(authority, packageName, "emojicompat-emoji-font",
                        Collections.singletonList(certificates))
                } catch (e: PackageManager.NameNotFoundException) {
                    null
                }
            } else {
                null
            }
            // Returns null whenever no system provider or no certificate set was found.
            return if (request != null) EmojiFontConfig(EmojiLoader(context, request)) else null
        }

        // Only builds the flow: the arguments go into a TableObserverBlock with null as its last
        // argument, and ColdFlow wraps that block.
        @JvmStatic fun createFlow(
            database: RoomDatabase,
            inTransaction: Boolean,
            tableNames: Array<String>,
            callable: Callable<*>): ColdFlow {
            val block = TableObserverBlock(inTransaction, database, tableNames, callable, null)
            return ColdFlow(block)
        }

        /** Разбирает строку path data на команды с их числовыми параметрами. */
        @JvmStatic fun parsePathData(pathData: String): Array<PathNode>? {
            val nodes = ArrayList<PathNode>()
            var start = 0
            var end = 1
            // Each outer pass cuts one segment, from start up to the next command letter. For
            // example, "M10,20L30-4z" gives M with [10, 20], L with [30, -4], and z with no
            // values.
            while (end < pathData.length) {
                // Следующая команда начинается с буквы, кроме показателя степени e/E
                while (end < pathData.length) {
                    val c = pathData[end]
                    // (c - 'Z') * (c - 'A') <= 0 holds only for c from 'A' to 'Z', and likewise
                    // for lower case. 'e' and 'E' are left out so that an exponent such as 1e-5
                    // does not start a new command.
                    if (((c - 'Z') * (c - 'A') <= 0 || (c - 'z') * (c - 'a') <= 0) && c != 'e' && c != 'E') {
                        break
                    }
                    end++
                }
                val segment = pathData.substring(start, end).trim()
                if (segment.isNotEmpty()) {
                    val values: FloatArray?
                    if (segment[0] != 'z' && segment[0] != 'Z') {
                        try {
                            // The segment length is an upper bound on the number count, and
                            // copyFloats then trims the array to count.
                            val results = FloatArray(segment.length)
                            var count = 0
                            var position = 1
                            while (position < segment.length) {
                                var isExponential = false
                                var secondDot = false
                                var foundSeparator = false
                                var endsWithSignOrDot = false
                                var current = position
                                while (current < segment.length) {
                                    val ch = segment[current]
                                    val wasExponential = isExponential
                                    isExponential = false
                                    when (ch) {
                                        ' ', ',' -> foundSeparator = true
                                        '-' -> if (current != position && !wasExponential) {
                                            foundSeparator = true
                                            endsWithSignOrDot = true
                                        }
                                        '.' -> if (!secondDot) {
                                            secondDot = true
                                        } else {
                                            foundSeparator = true
                                            endsWithSignOrDot = true
                                        }
                                        'e', 'E' -> isExponential = true
                                    }
                                    if (foundSeparator) {
                                        break
                                    }
                                    current++
                                }
                                // An empty stretch, such as one between two separators in a row,
                                // adds no value.
                                if (position < current) {
                                    results[count] = segment.substring(position, current).toFloat()
                                    count++
                                }
                                position = if (endsWithSignOrDot) current else current + 1
                            }
                            values = copyFloats(results, count)
                        } catch (e: NumberFormatException) {
                            // A malformed number is passed to ThrowHelpers.withCause along with
                            // the segment text, and the method returns null.
                            ThrowHelpers.withCause("error in parsing \"$segment\"", e)
                            return null
                        }
                    } else {
                        // z and Z take no parameters, so any text after them in the segment is not
                        // parsed.
                        values = FloatArray(0)
                    }
                    nodes.add(PathNode(segment[0], values))
                }
                start = end
                end++
            }
            // The loop never cuts a one-letter command at the very end, because its last pass
            // leaves start on it. This step adds it with no values.
            if (end - start == 1 && start < pathData.length) {
                nodes.add(PathNode(pathData[start], FloatArray(0)))
            }
            return nodes.toTypedArray()
        }

        /** Детерминированно выводит пару ключей RSA из зерна. */
        @Throws(GeneralSecurityException::class)
        @JvmStatic fun deriveRsaKeyPair(seed: ByteArray): KeyPair {
            // Seeds shorter than 16 bytes are refused before any key work.
            if (seed.size < 16) {
                throw GeneralSecurityException("seed")
            }
            val seedStream = SeedStream(seed)
            val publicExponent = BigInteger.valueOf(65537L)
            // Both primes come from the same SeedStream, whose counter keeps advancing. If the
            // second prime equals the first, another one is drawn.
            var smaller = nextPrime(seedStream, publicExponent)
            var second: BigInteger
            do {
                second = nextPrime(seedStream, publicExponent)
            } while (second == smaller)
            // The larger prime becomes the first CRT prime, so smaller.modInverse(larger) below
            // matches the coefficient order of RSAPrivateCrtKeySpec.
            val larger: BigInteger
            if (smaller < second) {
                larger = second
            } else {
                larger = smaller
                smaller = second
            }
            // Each prime has its top two bits set, so it is at least 0.75 * 2^1024. Their product
            // is therefore at least 0.5625 * 2^2048, so the modulus always has exactly 2048 bits.
            val modulus = larger.multiply(smaller)
            val one = BigInteger.ONE
            val largerMinusOne = larger.subtract(one)
            val smallerMinusOne = smaller.subtract(one)
            // The private exponent is the inverse of 65537 modulo lcm(p - 1, q - 1), computed as
            // (p - 1) / gcd(p - 1, q - 1) * (q - 1).
            val privateExponent = publicExponent.modInverse(
                largerMinusOne.divide(largerMinusOne.gcd(smallerMinusOne)).multiply(smallerMinusOne))
            val keyFactory = KeyFactory.getInstance("RSA")
            val publicKey: PublicKey = keyFactory.generatePublic(RSAPublicKeySpec(modulus, publicExponent))
            // The CRT exponents are d mod (p - 1) and d mod (q - 1), with p the larger prime.
            val privateKey: PrivateKey = keyFactory.generatePrivate(RSAPrivateCrtKeySpec(modulus, publicExponent,
                privateExponent, larger, smaller, privateExponent.mod(largerMinusOne),
                privateExponent.mod(smallerMinusOne), smaller.modInverse(larger)))
            return KeyPair(publicKey, privateKey)
        }

        // Следующее 1024-битное простое из потока HMAC, взаимно простое с (p - 1) и экспонентой
        @JvmStatic fun nextPrime(seedStream: SeedStream, publicExponent: BigInteger): BigInteger {
            val two = BigInteger.valueOf(2L)
            while (true) {
                // Each pass fills 128 bytes from MAC outputs over an 8-byte big-endian counter,
                // and the counter goes up once per block. A 32-byte output, for example, needs
                // four blocks per candidate.
                val bytes = ByteArray(128)
                var offset = 0
                while (offset < 128) {
                    val block = (seedStream.mac as Mac).doFinal(
                        ByteBuffer.allocate(8).putLong(seedStream.counter++).array())
                    val count = min(block.size, 128 - offset)
                    System.arraycopy(block, 0, bytes, offset, count)
                    offset += count
                }
                // Setting the top two bits fixes the candidate at 1024 bits, and setting the
                // lowest bit makes it odd.
                bytes[0] = (bytes[0].toInt() or 0xC0).toByte()
                bytes[127] = (bytes[127].toInt() or 1).toByte()
                var candidate = BigInteger(1, bytes)
                var attempt = 0
                // Steps by 2 through at most 4096 odd numbers. If none qualifies, or the value
                // grows past 1024 bits, fresh bytes are drawn.
                while (attempt < 4096 && candidate.bitLength() == 1024) {
                    if (candidate.isProbablePrime(64)) {
                        val one = BigInteger.ONE
                        // Requiring gcd(p - 1, e) = 1 lets e have an inverse modulo lcm(p - 1, q -
                        // 1) in deriveRsaKeyPair.
                        if (candidate.subtract(one).gcd(publicExponent) == one) {
                            return candidate
                        }
                    }
                    attempt++
                    candidate = candidate.add(two)
                }
            }
        }

        // Короткий отпечаток: первые 4 байта SHA-256 в виде XXXX-XXXX
        @Throws(NoSuchAlgorithmException::class)
        @JvmStatic fun shortFingerprint(data: ByteArray): String {
            val digest = MessageDigest.getInstance("SHA-256").digest(data)
            val builder = StringBuilder()
            // Formats four bytes as two-digit uppercase hex, with a hyphen after the second byte.
            // For example, a digest starting 1A 2B 3C 4D gives "1A2B-3C4D".
            for (i in 0 until 4) {
                if (i == 2) {
                    builder.append('-')
                }
                builder.append(String.format("%02X", digest[i].toInt() and 0xff))
            }
            return builder.toString()
        }

        @JvmStatic fun enumEntryListOf(entries: Array<Enum<*>>): EnumValuesList = EnumValuesList(entries)

        // A null drawable, or one of any other type, gives null. ColorStateListDrawable is
        // recognized only from API 29.
        @JvmStatic fun colorStateListOf(drawable: Drawable?): ColorStateList? {
            if (drawable is ColorDrawable) {
                return ColorStateList.valueOf(drawable.color)
            }
            if (Build.VERSION.SDK_INT >= 29 && drawable is ColorStateListDrawable) {
                return drawable.colorStateList
            }
            return null
        }
    }
}
