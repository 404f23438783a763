/*
 * Static helpers for an Android app: a support-report builder, log excerpts, set helpers, package
 * classification, file mapping and copying, plus abstract callbacks that subclasses must
 * implement. buildSupportReport drives most of the code: it runs many status checks, then writes a
 * multi-section text report. It calls appendSeparator between sections and appendLogSection for
 * the log excerpts. Every risky step is caught into a Failure and then reduced to a default
 * (false, -1, 0 or null), so one failed check never aborts the report. The report text is saved to
 * up to two places and returned with the list of problems found.
 */
package unnamed;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.os.StatFs;
import android.os.StrictMode;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.accessibility.AccessibilityManager;

import com.fennerex.offline.nav.YandexNaviListener;
import com.fennerex.offline.service.FloatingMicService;
import com.fennerex.offline.service.TranslationOverlayService;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import rikka.shizuku.Shizuku;

/**
 * The static helpers need no instance. Subclasses only have to supply the abstract view, drag and
 * font callbacks declared at the end.
 */
public abstract class SingletonSets {
    /**
     * Lets callers turn a Failure-or-value result back into an exception; any other object passes
     * through silently.
     */
    public static final void rethrowIfFailed(Object result) {
        if (result instanceof Failure) {
            // sneakyThrow is declared to return RuntimeException so this can be written as a throw
            // statement, but it rethrows the stored cause unchanged, checked or not.
            throw sneakyThrow(((Failure) result).cause);
        }
    }

    public static final Failure toFailure(Throwable th) {
        // Calling getClass makes a null argument fail here with a NullPointerException rather than
        // producing a Failure wrapping null.
        th.getClass();
        return new Failure(th);
    }

    /**
     * Writes a header plus the last i lines of a log file, each passed through fileUtils.invoke
     * and cast to String. A null or missing file adds nothing at all, not even the header.
     */
    public static void appendLogSection(StringBuilder sb, File file, String str, int i, Invokable fileUtils){
        if (file == null || !file.exists())
            return;
        Object aVar;
        try {
            List list = FileUtils.readLines(file);
            // Any read error is caught below and turned into an empty list. In that case the
            // section still appears, with a header reporting 0 lines.
            aVar = CollectionsKt.takeLast(list,i);
        } catch (Throwable th) {
            aVar = new Failure(th);
        }
        if (aVar instanceof Failure)
            aVar = EmptyList.INSTANCE;
        List lines = (List) aVar;
        // The header uses the size of the list actually kept, not i. With i = 200 and a 30-line
        // file, the header shows the real count of lines returned by takeLast.
        sb.append("== "+str+" (последние "+lines.size()+" строк) ==\n");
        Iterator it = lines.iterator();
        while (it.hasNext()) {
            sb.append((String) fileUtils.invoke((String) it.next()));
            sb.append('\n');
        }
        // The extra newline leaves a blank line between this section and whatever follows.
        sb.append('\n');
    }

    // Freezes the builder; an empty result is replaced by the shared empty instance.
    public static ObjectKeySet finishSet(ObjectKeySet builder) {
        KeyedMapBuilder backing = builder.map;
        backing.checkIsMutable();
        // The builder's own backing map is frozen in place, so later writes through any other
        // reference to this builder are also affected.
        backing.isReadOnly = true;
        if (backing.size <= 0) {
            KeyedMapBuilder.EMPTY.getClass();
        }
        // A non-empty set is returned as the same object that was passed in. An empty one is
        // swapped for the shared ObjectKeySet.EMPTY, so callers must not rely on getting their
        // builder back.
        if (backing.size > 0) {
            return builder;
        }
        return ObjectKeySet.EMPTY;
    }

    /**
     * The application context is used throughout, so a short-lived context passed in is not kept.
     * The problem list is built before any text is written, because the "problems found" line in
     * the state section needs it.
     */
    public static DiagnosticsReport buildSupportReport(Context context) {
        Context applicationContext = context.getApplicationContext();
        StringBuilder sb = new StringBuilder();
        Date now = new Date();
        boolean isAdb = AdbPermissions.isAdbMode();
        Context context2 = applicationContext;
        context2.getClass ();
        new ShizukuVehicleClient(context2, "vehicle_tester");
        boolean running = FloatingMicService.isRunning;
        boolean isRunning = FloatingMicService.isRunning;
        Context context3 = applicationContext;
        Object systemService = context3.getSystemService("accessibility");
        AccessibilityManager manager = (AccessibilityManager) systemService;
        manager.getClass();
        // Passing -1 sets every feedback-type bit, so enabled services of all feedback types are
        // listed.
        List enabledServices = manager.getEnabledAccessibilityServiceList(-1);
        enabledServices.getClass();
        boolean hasA11y = false;
        if (!enabledServices.isEmpty()) {
            for (Object obj : enabledServices) {
                AccessibilityServiceInfo serviceInfo = (AccessibilityServiceInfo) obj;
                String packageName = serviceInfo.getResolveInfo().serviceInfo.packageName;
                // Accessibility counts as on only if one of the enabled services belongs to this
                // app's own package; the loop stops at the first match.
                if (Checks.areEqual(packageName,context3.getPackageName())){
                    hasA11y = true;
                    break;
                }
            }
        }

        boolean binderOk = false;
        try {
            // If the binder ping throws, binderOk stays false and the Shizuku check below reports
            // not connected.
            binderOk = Shizuku.pingBinder();
        }catch (Throwable ignored){}
            Object shizukuResult;
            try {
                // Because of &&, isShizukuReady is only called when the binder answered the ping.
                shizukuResult = Boolean.valueOf(binderOk && ShizukuVehicleClient.isShizukuReady());
            } catch (Throwable th) {
                shizukuResult = new Failure(th);
            }
            boolean r13 = shizukuResult instanceof Failure ? false : ((Boolean) shizukuResult).booleanValue();
            boolean overlay = Settings.canDrawOverlays(applicationContext);
            boolean micGranted = Checks.checkSelfPermission(applicationContext, "android.permission.RECORD_AUDIO") == 0;
            Context context4 = applicationContext;
            Object assetCheck;
            try {
                AssetManager assets = context4.getAssets();
                String[] list = assets.list("model-small-ru");
                // A bundled model counts only if the asset folder lists at least one entry. A null
                // or empty listing falls through to the external-storage check.
                if (list != null && !(list.length == 0)){
                    assetCheck = true;
                } else {
                    assetCheck = false;
                }
            } catch (Throwable th) {
                assetCheck = new Failure(th);
            }
            boolean assetsVoice = assetCheck instanceof Failure ? false : ((Boolean) assetCheck).booleanValue();
            boolean hasVoiceModel = assetsVoice;
            if (!hasVoiceModel){
                Context context5 = applicationContext;
                File external = context5.getExternalFilesDir(null);
                // The external model folder is checked only when no bundled model was found; it
                // must exist as a directory.
                hasVoiceModel = new File(external, "model/model-small-ru").isDirectory();
            }
            Context context6 = applicationContext;
            Object storageResult;
            try {
                File filesDir = context6.getFilesDir();
                File file = filesDir;
                StatFs statFs = new StatFs(file.getPath());
                // Dividing by 1048576 (1024 × 1024) turns bytes into whole megabytes, dropping the
                // remainder. For example, 1,500,000 free bytes gives 1 MB.
                storageResult = Long.valueOf(statFs.getAvailableBytes() / 1048576);
            } catch (Throwable th) {
                storageResult = new Failure(th);
            }
            // -1 means the free space could not be measured. The low-space check and the "free"
            // line both treat it as unknown rather than as zero.
            long storageMb = storageResult instanceof Failure ? -1L : ((Number) storageResult).longValue();
            Object licenseResult;
            // A license detail is fetched only when the app is not licensed. A licensed app leaves
            // it null, so no license problem is added.
            if (!LicenseManager.isLicensed(applicationContext)) {
                Context context7 = applicationContext;
                licenseResult = LicenseManager.getLicenseStatus(context7);
            }else{
                licenseResult = null;
            }
            String licenseDetail = (String) licenseResult;
            // Problems are added in the order of these checks, and that order is kept in the
            // report line and in the returned list.
            ArrayListBuilder problems = SharedHelpers.newGrowableList();
            if (licenseDetail != null){
                problems.add("Лицензия: " + licenseDetail);
            }
            if (!hasVoiceModel){
                problems.add("Нет модели распознавания речи - переустановите приложение");
            }
            if (!micGranted){
                problems.add("Нет разрешения на микрофон");
            }
            if (!overlay){
                problems.add("Нет разрешения «поверх других окон»");
            }
            // In ADB mode neither the accessibility service nor Shizuku is required, so their
            // absence is not reported as a problem.
            if (!isAdb && !hasA11y){
                problems.add("Выключена служба специальных возможностей");
            }
            if (!isAdb && !r13){
                problems.add("Служебный компонент (Shizuku) не подключён");
            }
            if (!isRunning){
                problems.add("Голосовой сервис не запущен");
            }
            // The 0 <= bound excludes the -1 "unknown" value. 150 MB is flagged, while exactly 200
            // MB is not.
            if (0<=storageMb && storageMb < 200){
                problems.add("Мало свободного места: "+storageMb + " МБ");
            }
            ArrayListBuilder res = problems;
            ArrayListBuilder problemList = SharedHelpers.build(res);
            sb.append("Отчёт для поддержки BYD Voice\n");
            Locale locale = Locale.US;
            sb.append("Создан: " + new SimpleDateFormat("dd.MM.yyyy HH:mm",locale).format(now));
            sb.append('\n');
            Context context8 = applicationContext;
            Object packageInfoResult;
            try {
                PackageManager pm = context8.getPackageManager();
                Context localObj5 = applicationContext;
                packageInfoResult = pm.getPackageInfo(localObj5.getPackageName(), 0);
            } catch (Throwable th) {
                packageInfoResult = new Failure(th);
            }
            // If the package lookup failed, pkgInfo is null, and the install date, version name
            // and version code all print as "?".
            PackageInfo pkgInfo = (PackageInfo) (packageInfoResult instanceof Failure ? null : packageInfoResult);
            String buildDateStr = "?";
            if (pkgInfo != null){
                long lastUpdate = pkgInfo.lastUpdateTime;
                SimpleDateFormat fmt = new SimpleDateFormat("dd.MM.yyyy HH:mm",locale);
                Date d = new Date(lastUpdate);
                String fmtResult = fmt.format(d);
                String fmtStr = fmtResult != null  ? fmtResult : "?";
                buildDateStr = fmtStr;
            }
            String versionName = pkgInfo != null ? pkgInfo.versionName : null;
            if (versionName == null)
                versionName = "?";
            long versionCode = -1L;
            if (pkgInfo != null){
                // From SDK 28 the long version code is read. Older versions fall back to the int
                // versionCode, widened to long.
                if (Build.VERSION.SDK_INT >= 28) {
                    versionCode = PackageSigning.getLongVersionCode(pkgInfo);
                } else {
                    long value2 = pkgInfo.versionCode;
                    versionCode = Long.valueOf(value2);
                }
            }
            sb.append("Версия: " + versionName + " (" + ((Object) (pkgInfo != null ? versionCode : "?")) + "), продажная сборка 04.12 16:26:00, установлена " + buildDateStr);
            sb.append('\n');
            Context context9 = applicationContext;
            Object licenseInfoResult;
            try {
                licenseInfoResult = LicenseManager.getActivationStatus(context9);
            } catch (Throwable th) {
                licenseInfoResult = new Failure(th);
            }
            String licenseInfo = (String) (licenseInfoResult instanceof Failure ? null : licenseInfoResult);
            String l22 = null;
            if (licenseInfo != null){
                // Newlines in the activation status become spaces so the status stays on a single
                // report line. A null or failed status is replaced by a fixed "not required" text.
                l22 = licenseInfo.replace('\n',' ');
                l22.getClass();
            }
            String l2 = l22 != null ? l22 : "не требуется (рабочая сборка)";
            sb.append("Лицензия: "+l2 );
            sb.append('\n');
            appendSeparator(sb);
            sb.append("== Машина ==");
            sb.append('\n');
            String manufacturer = Build.MANUFACTURER;
            String model = Build.MODEL;
            String product = Build.PRODUCT;
            String id = Build.DISPLAY;
            sb.append("Устройство: "+manufacturer+" "+model+", продукт "+product+", прошивка "+id);
            sb.append('\n');
            // The platform set is joined with "+" between its entries.
            sb.append("Android "+Build.VERSION.RELEASE+" (SDK "+Build.VERSION.SDK_INT+"), платформа "+ CollectionsKt.joinToString((Set) AdbPermissions.platforms.getValue(),"+",null,null,62));
            sb.append('\n');
            DisplayMetrics metrics = applicationContext.getResources().getDisplayMetrics();
            int width = metrics.widthPixels;
            int height = metrics.heightPixels;
            int density = metrics.densityDpi;
            sb.append("Экран: "+width+"x"+height+", "+density+" dpi");
            sb.append('\n');
            sb.append("Свободно: "+(storageMb  >= 0 ? storageMb+" МБ" : "?"));
            sb.append('\n');
            appendSeparator(sb);
            sb.append("== Состояние ==");
            sb.append('\n');
            sb.append("Голосовой сервис: "+ (isRunning ? "работает" : "не запущен"));
            sb.append('\n');
            sb.append("Служба спец. возможностей: "+ (isAdb ? "не нужна" : hasA11y ? "включена" : "ВЫКЛЮЧЕНА"));
            sb.append('\n');
            sb.append("Служебный компонент (Shizuku): "+ (isAdb ? "не нужен" : r13 ? "подключён" : "НЕ подключён"));
            sb.append('\n');
            sb.append("Поверх других окон: "+ (overlay ? "разрешено" : "НЕ разрешено"));
            sb.append('\n');
            sb.append("Микрофон: "+ (micGranted ? "разрешён" : "НЕ разрешён"));
            sb.append('\n');
            sb.append("Модель распознавания: "+ (hasVoiceModel ? "есть" : "НЕТ"));
            sb.append('\n');
            TranslationOverlayService overlayService = TranslationOverlayService.instance;
            boolean translation = Downloader.isTranslationEnabled();
            sb.append("Перевод интерфейса: "+ (translation ? "включён" : "выключен"));
            sb.append('\n');
            boolean run_flag = YandexNaviListener.connected;
            boolean naviLog = YandexNaviListener.connected;
            sb.append("Доступ к уведомлениям: "+ (naviLog ? "есть" : "нет"));
            sb.append('\n');
            // This line lists the collected problems joined by "; ", or prints "none" when the
            // list is empty.
            sb.append("Найденные проблемы: "+ (problemList.isEmpty() ? "нет" : CollectionsKt.joinToString(problemList,"; ",null,null,62)));
            sb.append('\n');
            appendSeparator(sb);
            // This section prints only counts and switches, not phone numbers or names.
            sb.append("== Настройки (без номеров и имён) ==");
            sb.append('\n');
            Context context10 = applicationContext;
            Object nameResult;
            try {
                List nameList = NameFormatter.loadSpeedDial(context10);
                // Only the size of the speed-dial list is reported, shown against a fixed maximum
                // of 20. A load failure shows as 0.
                nameResult = nameList.size();
            } catch (Throwable th) {
                nameResult = new Failure(th);
            }
            int nameFmt = nameResult instanceof Failure ? 0 : ((Integer) nameResult).intValue();
            sb.append("Быстрый набор: "+nameFmt+" из 20");
            sb.append('\n');
            Context context11 = applicationContext;
            Object ctx3;
            try {
                List localObj17 = Checks.loadCustomCommands(context11);
                Integer customCount = localObj17.size();
                ctx3 = customCount;
            } catch (Throwable th) {
                ctx3 = new Failure(th);
            }
            Integer customCons = (Integer) (ctx3 instanceof Failure ? 0 : ctx3);
            Context context12 = applicationContext;
            Object ctx4;
            try {
                // The rules JSON comes from the "automation" preferences under the key "rules",
                // and is null if it was never saved. A parse or load failure counts as 0 rules.
                String rulesJson = context12.getApplicationContext().getSharedPreferences("automation",0).getString("rules",null);
                List autoRules = LicenseManager.parseRules(rulesJson);
                Integer ruleCount = autoRules.size();
                ctx4 = ruleCount;
            } catch (Throwable th) {
                ctx4 = new Failure(th);
            }
            Integer autoCount = (Integer) (ctx4 instanceof Failure ? 0 : ctx4);
            sb.append("Свои команды: "+customCons+", правил автоматизации: "+autoCount);
            sb.append('\n');
            ClusterProjection mirror = ClusterProjection.INSTANCE;
            Context context13 = applicationContext;
            boolean naviOnBoard = ClusterProjection.isProjectionActive(context13);
            String naviBoard = naviOnBoard ? "выведен" : "нет";
            String mirrorStatus;
            // The shift status has three forms: off, on, or "did not work" with the reason
            // returned by getShiftFailure when it is not null.
            if (NavPreferences.isShiftEnabled(applicationContext)){
                Context context14 = applicationContext;
                String failure = ClusterProjection.getShiftFailure(context14);
                mirrorStatus = failure == null ? "включён" : "не сработал ("+failure+")";
            }else{
                mirrorStatus = "выключен";
            }
            Context context16 = applicationContext;
            int scale = NavPreferences.getScalePercent(context16);
            sb.append("Навигатор на приборке: "+naviBoard+", сдвиг "+mirrorStatus +", масштаб "+scale+" %");
            sb.append('\n');
            StringBuilder auxSb = sb;
            Context context17 = applicationContext;
            boolean maneuverCard = NavPreferences.isManeuverCardEnabled(context17);
            boolean maneuverOn = maneuverCard;
            String cardState = maneuverOn ? "вкл" : "выкл";
            Context context19 = applicationContext;
            boolean hudState2 = NavPreferences.isHudEnabled(context19);
            boolean hud = hudState2;
            String hudState = hud ? "вкл" : "выкл";
            auxSb.append("Карточка манёвра на приборке: " + cardState + ", HUD: " + hudState);
            sb.append('\n');
            appendSeparator(sb);
            Context context20 = applicationContext;
            // getExternalFilesDir can return null. The file then stays null and appendLogSection
            // skips the lifecycle section entirely.
            File lifecycleDir = context20.getExternalFilesDir(null);
            File lifecycleFile = null;
            if (lifecycleDir != null){
                lifecycleFile = new File(lifecycleDir,"lifecycle.log");
            }
            StringBuilder logSb = sb;
            appendLogSection(logSb,lifecycleFile,"Служебный журнал",200,new ValueFormatter(10));
            VehicleWriteLog writeLogObj = VehicleWriteLog.INSTANCE;
            Context context22 = applicationContext;
            // migrate runs before vehicle_writes.log in the internal files directory is read, so
            // the read sees whatever migrate has done to that file.
            VehicleWriteLog.migrate(context22);
            File filesDir = applicationContext.getFilesDir();
            File vehicleLog = new File(filesDir,"vehicle_writes.log");
            StringBuilder logSb2 = sb;
            // Wraps VehicleWriteLog.forReport as the per-line formatter, so each of the last 40
            // command lines is rewritten by it before being appended.
            Predicate lineFormatter = new Predicate(1,writeLogObj,VehicleWriteLog.class,"forReport","forReport(Ljava/lang/String;)Ljava/lang/String;",0,1);
            appendLogSection(logSb2,vehicleLog,"Команды машине",40,lineFormatter);
            String full = sb.toString();
            Object reportDefaults = DiagnosticsReport.DEFAULTS;
            ArrayList savedTo = new ArrayList();
            // A failure to write the copy in external storage is swallowed, and its display path
            // is then not added to savedTo.
            try {
                File externalDir2 = context20.getExternalFilesDir(null);
                File reportFile = new File(externalDir2,"support_report.txt");
                FileUtils.writeText(reportFile,full);
                savedTo.add("Android/data/"+applicationContext.getPackageName()+"/files/support_report.txt");
            }catch (Throwable th){}
            SimpleDateFormat dateFmt = new SimpleDateFormat("yyyyMMdd_HHmm",locale);
            String formatted = dateFmt.format(now);
            // The download name carries the report's creation time in yyyyMMdd_HHmm form, so
            // reports made in different minutes get different names.
            String fileName = Strings.concat("BYD_Voice_report_",formatted,".txt");
            Context context24 = applicationContext;
            String saveResult = LicenseManager.saveDownload(context24,fileName,"text/plain",full);
            if (saveResult != null){
                // A successful download save is put at index 0, so it is listed before the
                // external-storage copy.
                savedTo.add(0,saveResult);
            }
            List checkedSaves = (List) savedTo;
            // The returned save list may be empty if both saves failed. The report text is
            // returned either way.
            return new DiagnosticsReport(full,problemList,checkedSaves);
    }

    /**
     * Adds a line break to separate the report sections.
     */
    public static void appendSeparator(StringBuilder sb){
        String line = "";
        sb.append(line);
        sb.append('\n');
    }

    public static <T> Set<T> singletonSet(T element) {
        // The returned set is immutable and holds exactly the one element given.
        Set<T> s = Collections.singleton(element);
        s.getClass();
        return s;
    }

    public static boolean isSystemPackage(String packageName) {
        // A null name is never a system package. Otherwise a name matches on the vendor prefix, on
        // one of the three listed Android system packages, or on membership in the overlay
        // service's exclusion set.
        return packageName != null && (StringUtil.startsWith(packageName, "com.byd.", false) || packageName.equals("com.android.systemui") || packageName.equals("com.android.launcher3") || packageName.equals("com.android.permissioncontroller") || TranslationOverlayService.excludedPackages.contains(packageName));
    }

    public static MappedByteBuffer mapUriToBuffer(Context context, Uri uri) {
        ContentResolver resolver = context.getContentResolver();
        // The descriptor and stream are both closed by try-with-resources. The returned mapping
        // stays valid after its channel is closed.
        try (ParcelFileDescriptor descriptor = resolver.openFileDescriptor(uri, "r", null)) {
            if (descriptor == null) {
                return null;
            }
            try (FileInputStream stream = new FileInputStream(descriptor.getFileDescriptor())) {
                FileChannel channel = stream.getChannel();
                long fileSize = channel.size();
                // The whole file is mapped read-only from offset 0 to its current size.
                return channel.map(FileChannel.MapMode.READ_ONLY, 0, fileSize);
            }
        } catch (IOException e) {
            // Only IOException is turned into null. Runtime exceptions from the resolver, such as
            // a SecurityException, propagate to the caller.
            return null;
        }
    }

    public static File createTempFontFile(Context context) {
        File cacheDir = context.getCacheDir();
        if (cacheDir == null){
            return null;
        }
        // Each name combines the process and thread ids with a counter. For example, pid 1234 and
        // tid 5678 give ".font1234-5678-0", then "-1" and so on.
        String fontName = ".font" + android.os.Process.myPid() + "-" + android.os.Process.myTid() + "-";
        for (int val = 0; val < 100; val++) {
            File temp = new File(cacheDir, fontName + val);
            try {
                // createNewFile returns false when the name already exists, so the loop tries the
                // next counter. An IOException also moves on, and after 100 failed attempts the
                // method returns null.
                if (temp.createNewFile()) {
                    return temp;
                }
            } catch (IOException e) {
            }
        }
        return null;
    }

    /**
     * Copies the raw resource into dest, replacing any existing content, and returns whether the
     * copy finished. A missing resource id is not caught here and propagates to the caller.
     */
    public static boolean copyRawResource(File dest, Resources resources, int resourceId) {
        InputStream input = null;
        try {
            input = resources.openRawResource(resourceId);
            int read;
            // Disk writes are allowed for this thread only while copying. The finally block below
            // restores the previous policy even when the copy fails.
            StrictMode.ThreadPolicy old = StrictMode.allowThreadDiskWrites();
            FileOutputStream slot = null;
            try {
                slot = new FileOutputStream(dest, false);
                int id = 1024;
                // The data is copied in 1024-byte chunks until read returns -1 at end of stream.
                byte[] buffer = new byte[id];
                while ((read = input.read(buffer)) != -1) {
                    slot.write(buffer, 0, read);
                }
                return true;
            } catch (IOException e) {
                String msg = e.getMessage();
                // A write or read error yields false. dest may then hold a partial copy.
                return false;
            } finally {
                if (slot != null) {
                    try {
                        // Errors while closing are ignored, so they never change the true or false
                        // already decided.
                        slot.close();
                    } catch (IOException e2) {
                    }
                }
                StrictMode.setThreadPolicy(old);
            }
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e4) {
                }
            }
        }
    }


    /**
     * The defaults report no drag range and do nothing on selection; subclasses override these
     * only when they need them.
     */
    public int getDragRange(View view) {
        return 0;
    }

    public int getMaxDragOffset() {
        return 0;
    }

    public void onViewSelected(View view, int position) {
    }

    public abstract void onStateChanged(int i);

    public abstract boolean tryCaptureView(View view, int i);

    public abstract int clampVertical(View view, int i);

    public abstract int clampHorizontal(View view, int i);

    public abstract void onEdgeTouched(int i);

    public abstract void onViewPositionChanged(View view, int i, int i2);

    public abstract void onViewReleased(View view, float f, float f2);

    public abstract void onFontLoaded(Typeface typeface, boolean interrupted);

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable is thrown as is. Callers
        // therefore get its real type, and the compiler does not force them to declare checked
        // exceptions.
        throw (T) thrown;
    }
}
