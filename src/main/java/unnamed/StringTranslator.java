package unnamed;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;

/**
 * Translates UI strings to Russian using packaged .tsv dictionaries.
 * Supports:
 *   E<TAB>SOURCE<TAB>TRANSLATION           — exact phrase
 *   P<TAB>PREFIX<TAB>REGEX<TAB>TEMPLATE
 *
 * Multi-line strings are translated line-by-line.
 * Performance: dictionary files load once and are cached in memory.
 */
public abstract class StringTranslator {

    public static final PatternHolder placeholderRegex = new PatternHolder("\\\\(.)|\\$\\{(\\w+)\\}|\\$(\\d+)");

    // Package -> list of .tsv resource files
    public static final Map<String, List<String>> packageResources = CollectionUtils.indexByName(new AppEntry[]{
            new AppEntry("com.byd.carsettings", ArrayUtils.asList(new String[]{
                    "leopard/carsettings_ru.tsv", "leopard/dl5_carsettings_ru.tsv",
                    "leopard/dl51_carsettings_ru.tsv", "leopard/l5x_carsettings_ru.tsv"})),
            new AppEntry("leopard:com.android.systemui", ArrayUtils.asList(new String[]{
                    "leopard/dl5_systemui_ru.tsv", "leopard/dl51_systemui_ru.tsv"})),
            new AppEntry("leopard:com.android.launcher3", ArrayUtils.asList(new String[]{
                    "leopard/dl5_launcher3_ru.tsv", "leopard/dl51_launcher3_ru.tsv"})),
            new AppEntry("com.byd.airconditioning", ArrayUtils.asList(new String[]{
                    "leopard/airconditioning_ru.tsv", "leopard/dl5_airconditioning_ru.tsv",
                    "leopard/carsettings_ru.tsv", "leopard/dl5_carsettings_ru.tsv"})),
            new AppEntry("com.byd.drivemode", ArrayUtils.asList(new String[]{
                    "leopard/drivemode_ru.tsv", "leopard/dl5_drivemode_ru.tsv", "leopard/dl51_drivemode_ru.tsv"})),
            new AppEntry("com.byd.drivemode.service", ArrayUtils.asList(new String[]{
                    "leopard/drivemode_ru.tsv", "leopard/dl5_drivemode_ru.tsv", "leopard/dl51_drivemode_ru.tsv"})),
            new AppEntry("com.byd.mycar", ArrayUtils.asList(new String[]{
                    "leopard/dl5_mycar_ru.tsv", "leopard/dl51_mycar_ru.tsv", "leopard/l5x_mycar_ru.tsv"})),
            new AppEntry("com.byd.yunnian", ArrayUtils.asList(new String[]{
                    "leopard/yunnian_ru.tsv", "leopard/dl51_yunnian_ru.tsv"})),
            new AppEntry("com.byd.yunnian.service", ArrayUtils.asList(new String[]{
                    "leopard/yunnian_ru.tsv", "leopard/dl51_yunnian_ru.tsv"})),
            new AppEntry("com.byd.bluetoothcall", ArrayUtils.asList(new String[]{
                    "leopard/dl5_bluetoothcall_ru.tsv", "dilink3/bluetoothcall_ru.tsv",
                    "leopard/dl51_bluetoothcall_ru.tsv", "leopard/l5x_bluetoothcall_ru.tsv"})),
            new AppEntry("com.byd.scenemodes", ArrayUtils.asList(new String[]{
                    "leopard/dl5_scenemodes_ru.tsv", "leopard/dl51_scenemodes_ru.tsv"})),
            new AppEntry("com.byd.avc", ArrayUtils.asList(new String[]{
                    "leopard/dl5_avc_ru.tsv", "leopard/l5x_avc_ru.tsv"})),
            new AppEntry("com.byd.auto_camera", ArrayUtils.asList(new String[]{
                    "leopard/dl5_auto_camera_ru.tsv", "leopard/dl51_auto_camera_ru.tsv"})),
            new AppEntry("com.byd.cdr", ArrayUtils.asList(new String[]{
                    "leopard/dl5_cdr_ru.tsv", "leopard/dl51_cdr_ru.tsv", "leopard/l5x_cdr_ru.tsv"})),
            new AppEntry("com.byd.filemanager", ArrayUtils.asList(new String[]{
                    "leopard/dl5_filemanager_ru.tsv", "dilink3/filemanager_ru.tsv", "leopard/dl51_filemanager_ru.tsv"})),
            new AppEntry("com.byd.multipletheme", ArrayUtils.asList(new String[]{
                    "leopard/dl5_multipletheme_ru.tsv", "dilink3/multipletheme_ru.tsv", "leopard/dl51_multipletheme_ru.tsv"})),
            new AppEntry("com.byd.mediacenter", ArrayUtils.asList(new String[]{
                    "leopard/dl5_mediacenter_ru.tsv", "dilink3/mediacenter_ru.tsv", "leopard/dl51_mediacenter_ru.tsv"})),
            new AppEntry("com.byd.autovoice", ArrayUtils.asList(new String[]{
                    "leopard/dl5_autovoice_ru.tsv", "dilink3/autovoice_ru.tsv", "leopard/dl51_autovoice_ru.tsv"})),
            new AppEntry("com.byd.rapidmode", SharedHelpers.singletonList("dilink3/rapidmode_ru.tsv")),
            new AppEntry("com.byd.otaupdate", ArrayUtils.asList(new String[]{
                    "dilink3/otaupdate_ru.tsv", "leopard/dl51_otaupdate_ru.tsv"})),
            new AppEntry("com.byd.appstartmanagement", SharedHelpers.singletonList("dilink3/appstartmanagement_ru.tsv")),
            new AppEntry("com.byd.autovoice.aispeech", SharedHelpers.singletonList("dilink3/autovoice_ru.tsv")),
            new AppEntry("com.byd.appstore", ArrayUtils.asList(new String[]{
                    "dilink3/appstore_ru.tsv", "leopard/dl51_appstore_ru.tsv"})),
            new AppEntry("com.android.launcher3", SharedHelpers.singletonList("dilink3/launcher_ru.tsv")),
            new AppEntry("com.byd.auto_emanual", ArrayUtils.asList(new String[]{
                    "dilink3/auto_emanual_ru.tsv", "leopard/dl51_auto_emanual_ru.tsv",
                    "leopard/l5x_auto_emanual_ru.tsv"})),
            new AppEntry("com.byd.systemsettings", SharedHelpers.singletonList("dilink3/systemsettings_ru.tsv")),
            new AppEntry("com.android.permissioncontroller", SharedHelpers.singletonList("android/permissioncontroller_ru.tsv")),
            new AppEntry("com.byd.smarttravel", ArrayUtils.asList(new String[]{
                    "leopard/dl51_smarttravel_ru.tsv", "leopard/l5x_smarttravel_ru.tsv"})),
            new AppEntry("com.byd.diLinkAccount", SharedHelpers.singletonList("leopard/dl51_dilinkaccount_ru.tsv")),
            new AppEntry("com.byd.auto_photo", SharedHelpers.singletonList("leopard/dl51_auto_photo_ru.tsv")),
            new AppEntry("com.byd.iotmanager", SharedHelpers.singletonList("leopard/dl51_iotmanager_ru.tsv")),
            new AppEntry("com.huawei.hibaic.adshmiic", SharedHelpers.singletonList("leopard/dl51_huawei_ads_ru.tsv")),
            new AppEntry("com.huawei.maps.car.app", SharedHelpers.singletonList("leopard/dl51_huawei_maps_ru.tsv")),
            new AppEntry("com.byd.weatherdata", SharedHelpers.singletonList("leopard/dl51_weatherdata_ru.tsv")),
            new AppEntry("com.byd.btsetting", SharedHelpers.singletonList("leopard/dl51_btsetting_ru.tsv")),
            new AppEntry("com.byd.pixellight", SharedHelpers.singletonList("leopard/dl51_pixellight_ru.tsv")),
            new AppEntry("com.byd.appserver", SharedHelpers.singletonList("leopard/dl51_appserver_ru.tsv")),
            new AppEntry("com.byd.vehicledialog", SharedHelpers.singletonList("leopard/dl51_vehicledialog_ru.tsv")),
            new AppEntry("com.byd.car.icebox", ArrayUtils.asList(new String[]{
                    "leopard/dl51_icebox_ru.tsv", "leopard/l5x_icebox_ru.tsv"})),
            new AppEntry("com.byd.trafficmonitor", SharedHelpers.singletonList("leopard/dl51_trafficmonitor_ru.tsv")),
            new AppEntry("com.byd.synclink", SharedHelpers.singletonList("leopard/dl51_synclink_ru.tsv")),
            new AppEntry("com.byd.widget.mediacenter", SharedHelpers.singletonList("leopard/dl51_widget_mediacenter_ru.tsv")),
            new AppEntry("com.byd.mediacontroller", SharedHelpers.singletonList("leopard/dl51_mediacontroller_ru.tsv")),
            new AppEntry("com.byd.screenproject", SharedHelpers.singletonList("leopard/dl51_screenproject_ru.tsv")),
            new AppEntry("com.byd.customkey", ArrayUtils.asList(new String[]{
                    "leopard/dl51_customkey_ru.tsv", "leopard/l5x_customkey_ru.tsv"})),
            new AppEntry("com.byd.etc", SharedHelpers.singletonList("leopard/dl51_etc_ru.tsv")),
            new AppEntry("com.byd.rsemonitor.ivi", SharedHelpers.singletonList("leopard/dl51_rsemonitor_ru.tsv")),
            new AppEntry("com.byd.updated", SharedHelpers.singletonList("leopard/dl51_updated_ru.tsv")),
            new AppEntry("com.byd.sdcardservice", SharedHelpers.singletonList("leopard/dl51_sdcardservice_ru.tsv")),
            new AppEntry("com.byd.sentrymode", ArrayUtils.asList(new String[]{
                    "leopard/dl51_sentrymode_ru.tsv", "leopard/l5x_sentrymode_ru.tsv"})),
            new AppEntry("com.byd.camera.remotectrl", SharedHelpers.singletonList("leopard/dl51_remotectrl_ru.tsv")),
            new AppEntry("com.byd.usertutorial", SharedHelpers.singletonList("leopard/dl51_usertutorial_ru.tsv")),
            new AppEntry("com.byd.dishare", SharedHelpers.singletonList("leopard/dl51_dishare_ru.tsv")),
            new AppEntry("com.byd.videoplay", SharedHelpers.singletonList("leopard/dl51_videoplay_ru.tsv")),
            new AppEntry("com.byd.videoplay.youku", SharedHelpers.singletonList("leopard/dl51_youku_ru.tsv")),
            new AppEntry("com.byd.minikaraoke", SharedHelpers.singletonList("leopard/dl51_minikaraoke_ru.tsv")),
            new AppEntry("com.byd.bydlogtool", SharedHelpers.singletonList("leopard/dl51_bydlogtool_ru.tsv")),
            new AppEntry("com.byd.bydbootguide", SharedHelpers.singletonList("leopard/dl51_bootguide_ru.tsv")),
            new AppEntry("com.byd.wfd.client", SharedHelpers.singletonList("leopard/dl51_wfd_client_ru.tsv")),
            new AppEntry("com.byd.acservice", SharedHelpers.singletonList("leopard/dl51_acservice_ru.tsv")),
            new AppEntry("com.byd.softwareservice", SharedHelpers.singletonList("leopard/dl51_softwareservice_ru.tsv")),
            new AppEntry("com.byd.dipilot.dms", SharedHelpers.singletonList("leopard/dl51_dms_ru.tsv")),
            new AppEntry("com.byd.xcall", SharedHelpers.singletonList("leopard/dl51_xcall_ru.tsv")),
            new AppEntry("com.byd.server.adasagent", SharedHelpers.singletonList("leopard/dl51_adasagent_ru.tsv")),
            new AppEntry("com.byd.screensaver", SharedHelpers.singletonList("leopard/dl51_screensaver_ru.tsv")),
            new AppEntry("com.byd.newotgupdate", SharedHelpers.singletonList("leopard/dl51_newotgupdate_ru.tsv")),
            new AppEntry("com.byd.otgupdate", SharedHelpers.singletonList("leopard/dl51_otgupdate_ru.tsv")),
            new AppEntry("com.byd.otaupdate2", SharedHelpers.singletonList("leopard/dl51_otaupdate2_ru.tsv")),
            new AppEntry("com.byd.productlineota", SharedHelpers.singletonList("leopard/dl51_productlineota_ru.tsv")),
            new AppEntry("com.byd.diagnosticinfo", SharedHelpers.singletonList("leopard/dl51_diagnosticinfo_ru.tsv")),
            new AppEntry("com.byd.musicwidget", SharedHelpers.singletonList("leopard/dl51_musicwidget_ru.tsv")),
            new AppEntry("com.byd.recents", SharedHelpers.singletonList("leopard/dl51_recents_ru.tsv")),
            new AppEntry("com.byd.mediapreview", SharedHelpers.singletonList("leopard/dl51_mediapreview_ru.tsv")),
            new AppEntry("com.byd.customserver", SharedHelpers.singletonList("leopard/dl51_customserver_ru.tsv")),
            new AppEntry("com.byd.CloudServiceApp", SharedHelpers.singletonList("leopard/dl51_cloudserviceapp_ru.tsv")),
            new AppEntry("com.byd.cpdwarn", ArrayUtils.asList(new String[]{
                    "leopard/dl51_cpdwarn_ru.tsv", "leopard/l5x_cpdwarn_ru.tsv"})),
            new AppEntry("com.byd.wallpaperhome", SharedHelpers.singletonList("leopard/dl51_wallpaperhome_ru.tsv")),
            new AppEntry("com.byd.miniprogram", SharedHelpers.singletonList("leopard/dl51_miniprogram_ru.tsv")),
            new AppEntry("com.byd.pushservice", SharedHelpers.singletonList("leopard/dl51_pushservice_ru.tsv"))
    });

    public static final PatternHolder whitespaceRegex = new PatternHolder("\\s+");

    // Cache: package -> loaded dictionary
    public static final HashMap<String, MapListPair> dictionaryCache = new HashMap<>();
    // Cache: package+string -> result
    public static final HashMap<String, String> resultCache = new HashMap<>();
    private static final int MAX_CACHE_SIZE = 3000;

    /**
     * Look up a dictionary for packageName and translate text.
     * Returns null if no dictionary or no translation found.
     */
    public static String translate(String text, String packageName) {
        if (!packageResources.containsKey(packageName)) return null;

        synchronized (resultCache) {
            // Check result cache
            String cacheKey = packageName + "\u0000" + text;
            if (resultCache.containsKey(cacheKey)) return resultCache.get(cacheKey);

            MapListPair dict;
            synchronized (dictionaryCache) {
                dict = dictionaryCache.get(packageName);
                if (dict == null) {
                    dict = loadDictionary((List<String>) CollectionUtils.getValue(packageResources, packageName));
                    dictionaryCache.put(packageName, dict);
                }
            }

            // Try the whole text first
            String rec = lookupAndFormat(dict, normalize(text));
            if (rec == null) {
                // Try line-by-line
                rec = translateLines(dict, text);
            }

            if (resultCache.size() >= MAX_CACHE_SIZE) resultCache.clear();
            resultCache.put(cacheKey, rec);
            return rec;
        }
    }

    /**
     * Try to translate using all known packages.
     */
    public static String translateFromAnyPackage(String text) {
        for (String pkg : packageResources.keySet()) {
            String r = translate(text, pkg);
            if (r != null) return r;
        }
        return null;
    }

    public static String translateLines(MapListPair dict, String text) {
        List<String> lines = StringUtils.split(text, new char[]{'\n'}, 6);
        long nonBlank = lines.stream().filter(l -> !StringUtils.isBlank(l)).count();
        if (nonBlank >= 2) {
            List<String> outs = new ArrayList<>(lines.size());
            for (String line : lines) {
                if (StringUtils.isBlank(line)) { outs.add(""); continue; }
                String out = lookupAndFormat(dict, normalize(line));
                if (out != null) outs.add(out); else return null;
            }
            return CollectionHelpers.joinToString(outs, "\n", null, null, 62);
        }
        return null;
    }

    public static MapListPair loadDictionary(List<String> paths) {
        try {
            HashMap<String, String> exactMap = new HashMap<>(2048);
            ArrayList<NamedPayload> prefixList = new ArrayList<>();
            for (String path : paths) {
                ClassLoader classLoader = StringTranslator.class.getClassLoader();
                if (classLoader == null) continue;
                InputStream is = classLoader.getResourceAsStream(path);
                if (is == null) continue;
                try (BufferedReader br = new BufferedReader(
                        new InputStreamReader(is, TextEncodings.UTF_8), 8192)) {
                    for (Iterator iterator = new ConsumeOnceSequence(new PatternSpec(br, 2)).iterator(); iterator.hasNext();) {
                        String line = (String) iterator.next();
                        List<String> parts = StringUtils.split(line, new char[]{'\t'}, 6);
                        if (Checks.isEqual(parts.get(0), "E") && parts.size() == 3) {
                            exactMap.putIfAbsent(normalize(parts.get(1)),
                                    StringUtil.replaceChar(parts.get(2), '\u23ce', '\n'));
                        } else if (Checks.isEqual(parts.get(0), "P") && parts.size() == 4) {
                            PatternHolder re = null;
                            try { re = new PatternHolder(parts.get(2)); } catch (Throwable ignored) {}
                            if (re != null) {
                                prefixList.add(new NamedPayload(parts.get(1), re,
                                        StringUtil.replaceChar(parts.get(3), '\u23ce', '\n')));
                            }
                        }
                    }
                }
            }
            return new MapListPair(exactMap, prefixList);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public static String lookupAndFormat(MapListPair dict, String text) {
        // Try exact match
        String exact = (String) dict.map.get(text);
        if (exact != null) return exact;

        // Try prefix/regex patterns
        NamedPayload match = null;
        for (NamedPayload ir : (List<NamedPayload>) dict.list) {
            if (StringUtil.matchesPattern(text, ir.name, false) && ir.payload.matches(text)) {
                match = ir;
                break;
            }
        }
        if (match == null) return null;

        MatcherWrapper mr = PatternHolder.find(match.payload, text);
        if (mr == null) return null;

        String template = match.tag;
        EnumPickerListener resolve = new EnumPickerListener(mr, 8, dict.map);
        PatternHolder re = placeholderRegex;
        Matcher m = re.pattern.matcher(template);
        MatcherWrapper mr2 = SharedHelpers.findMatch(m, 0, template);
        if (mr2 == null) return template.toString();
        int mstart = 0;
        int tlen = template.length();
        StringBuilder res = new StringBuilder(tlen);
        do {
            int st = mr2.range().start, e = mr2.range().end;
            res.append(template, mstart, st);
            res.append(resolve.invoke(mr2));
            mstart = e + 1;
            mr2 = mr2.next();
        } while (mstart < tlen && mr2 != null);
        if (mstart < tlen) res.append(template, mstart, tlen);
        return res.toString();
    }

    public static String normalize(String s) {
        return whitespaceRegex.replace(StringUtils.trim(
                s.replace('\u00A0', ' ')).toString(), " ");
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
