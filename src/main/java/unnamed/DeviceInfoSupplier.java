/*
 * Returns one value chosen by the kind fixed at construction, and recomputes it on each invoke
 * call. Kinds 1 to 3 rebuild TextLocalizer's label tables, with keys normalized or filtered. Kinds
 * 8 to 11 probe the device platform through class lookups, build strings and a system property
 * read by reflection. Kind 13 reads a monotonic millisecond clock, and kind 14 and every unlisted
 * kind return car system services. The remaining kinds return Unit, some after reading
 * MainActivity.DEFAULT_PAGE or clearing NavEngine's pending wheel action. Reflective failures are
 * swallowed, so probes fall back to false, an empty protocol or null instead of throwing.
 */
package unnamed;

import kotlin.Unit;
import android.app.Application;
import android.content.Context;
import android.os.Build;

import com.fennerex.offline.MainActivity;
import com.fennerex.offline.automation.AutomationActivity;
import com.fennerex.offline.phone.QuickDialActivity;
import com.fennerex.offline.service.VoiceAccessibilityService;
import com.fennerex.offline.vehicle.VehicleTesterService;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class DeviceInfoSupplier implements Producer {
    /**
     * Selects the branch of invoke; any value other than 0 to 14, negatives included, runs the
     * default branch.
     */
    public final int kind;

    public DeviceInfoSupplier(int n) {
        this.kind = n;
    }

    @Override
    public final Object invoke() {
        // Both start at their fallback values: kind 9 sees an empty protocol when the property
        // read fails, and kind 8 answers false when the class lookup throws.
        String protocol = "";
        boolean result = false;
        switch (this.kind) {
            case 0: {
                return Unit.INSTANCE;
            }
            case 1: {
                Map<String, String> map = TextLocalizer.labelsById;
                Set<Map.Entry<String, String>> entries = map.entrySet();

                // Sized from the entry count through CollectionUtils.mapCapacity, but never below
                // 16.
                int capacity = CollectionUtils.mapCapacity(CollectionUtils2.collectionSize(entries));
                if (capacity < 16) {
                    capacity = 16;
                }
                LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>(capacity);
                Iterator<Map.Entry<String, String>> iterator = entries.iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, String> entry = iterator.next();
                    String unicode = entry.getKey();
                    Map<String, String> unicodes = TextLocalizer.featureTitles;
                    // Keys go through normalizeKey and values are copied unchanged; if two keys
                    // normalize to the same string, the later entry in iteration order overwrites
                    // the earlier one.
                    linkedHashMap.put(TextLocalizer.normalizeKey(unicode), entry.getValue());
                }
                return linkedHashMap;
            }
            case 2: {
                Map<String, Map<String, String>> map = TextLocalizer.messageLabels;

                // The outer map is sized from map.size() with no floor of 16; every outer key is
                // copied as is.
                LinkedHashMap<String, Map<String, String>> linkedHashMap = new LinkedHashMap<>(CollectionUtils.mapCapacity(map.size()));
                Iterator<Map.Entry<String, Map<String, String>>> iterator = map.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, Map<String, String>> entry = iterator.next();
                    String unicode = entry.getKey();
                    Map<String, String> unicodes = entry.getValue();

                    // only entries with long keys are kept
                    final ArrayList<Map.Entry<String, String>> arrayList = new ArrayList<>();
                    Iterator<Map.Entry<String, String>> iterator2 = unicodes.entrySet().iterator();
                    while (iterator2.hasNext()) {
                        Map.Entry<String, String> entry2 = iterator2.next();
                        // The length test is strict, so a 41-character key is kept and a
                        // 40-character key is dropped.
                        if (entry2.getKey().length() > 40) {
                            arrayList.add(entry2);
                        }
                    }

                    int capacity2 = CollectionUtils.mapCapacity(CollectionUtils2.collectionSize(arrayList));
                    if (capacity2 < 16) {
                        capacity2 = 16;
                    }
                    LinkedHashMap<String, String> linkedHashMap2 = new LinkedHashMap<>(capacity2);
                    Iterator<Map.Entry<String, String>> iterator3 = arrayList.iterator();
                    while (iterator3.hasNext()) {
                        Map.Entry<String, String> next = iterator3.next();
                        String unicode2 = next.getKey();
                        Map<String, String> unicodes2 = TextLocalizer.featureTitles;
                        // Inner keys use normalizeText rather than the normalizeKey of kind 1; the
                        // outer entry is added even when no inner key passed the filter, leaving
                        // an empty inner map.
                        linkedHashMap2.put(TextLocalizer.normalizeText(unicode2), next.getValue());
                    }
                    linkedHashMap.put(unicode, linkedHashMap2);
                }
                return linkedHashMap;
            }
            case 3: {
                // Collects the keys of every inner map into one list in iteration order; a key
                // found in several inner maps appears once per map.
                Map<String, Map<String, String>> map = (Map<String, Map<String, String>>) TextLocalizer.lazyDefaultsOne.get();

                final ArrayList arrayList = new ArrayList();
                Iterator<Map<String, String>> iterator = map.values().iterator();
                while (iterator.hasNext()) {
                    Map<String, String> map2 = iterator.next();
                    CollectionAdditions.addAll(map2.keySet(), arrayList);
                }
                return CollectionConversions.toList(arrayList);
            }
            case 4: {
                int i = MainActivity.DEFAULT_PAGE;
                return Unit.INSTANCE;
            }
            case 5: {
                int i = MainActivity.DEFAULT_PAGE;
                return Unit.INSTANCE;
            }
            case 6: {
                int i = MainActivity.DEFAULT_PAGE;
                return Unit.INSTANCE;
            }
            case 7: {
                int i = MainActivity.DEFAULT_PAGE;
                // The pending action is cleared first; service flags are refreshed only when a
                // VoiceAccessibilityService instance exists, otherwise the clearing alone takes
                // effect.
                NavEngine.pendingWheelAction = null;
                VoiceAccessibilityService service = VoiceAccessibilityService.instance;
                if (service != null) {
                    NavEngine.updateServiceFlags(service);
                }
                return Unit.INSTANCE;
            }
            case 8: {
                try {
                    // Only the presence of this vendor class decides the answer; any Throwable,
                    // including linkage errors, leaves result false.
                    Class.forName("com.ecarx.xui.adaptapi.car.Car");
                    result = true;
                } catch (Throwable ignored) {
                }
                return result;
            }
            case 9: {
                // Kinds 9 and 10 both answer false whenever AdbPermissions.isEcarx() holds, before
                // any string test runs.
                if (AdbPermissions.isEcarx()) {
                    return false;
                }
                String str = Build.PRODUCT;
                if (str == null) {
                    str = "";
                }
                // the vehicle bus protocol is read from a hidden system property
                try {
                    Class<?> clazz = Class.forName("android.os.SystemProperties");
                    Method method = clazz.getMethod("get", String.class, String.class);
                    // SystemProperties.get(key, default) is static, so the receiver is null; the
                    // default "" makes a missing property read as empty, and a non-String result
                    // is ignored.
                    Object value = method.invoke(null, "sys.car.protocol", "");
                    if (value instanceof String) {
                        protocol = (String) value;
                    }
                } catch (Throwable ignored) {
                }
                // Either test is enough: the product name contains the marker ignoring case, or
                // the protocol equals "CANFD" ignoring case.
                return StringUtil.containsIgnoreCase(str, "DiLink5", true) || protocol.equalsIgnoreCase("CANFD");
            }
            case 10: {
                if (AdbPermissions.isEcarx()) {
                    return false;
                }
                String str = Build.MODEL;
                if (str == null) {
                    str = "";
                }
                // The model is trimmed before the search; a null model becomes "" and yields
                // false.
                String text = StringUtils.trim(str).toString();
                return StringUtil.containsIgnoreCase(text, "DiLink5.1", true);
            }
            case 11: {
                // The checks run in order, so isEcarx wins over isByd5; the two-tag fallback set
                // is returned when neither probe matches.
                if (AdbPermissions.isEcarx()) {
                    return DiagnosticsReport.singletonSet("ecarx");
                }
                if (AdbPermissions.isByd5()) {
                    return SetOperations.setOf(new String[]{"byd", "byd5"});
                }
                return SetOperations.setOf(new String[]{"byd", "byd3"});
            }
            case 12: {
                return Unit.INSTANCE;
            }
            case 13: {
                // Converts nanoTime to milliseconds, for example 5,000,000,000 ns becomes 5000;
                // the origin is arbitrary, so only differences between readings are meaningful.
                return System.nanoTime() / 1000000L;
            }
            case 14: {
                // With no current context the result is null; otherwise "airconditioning" is asked
                // first and "electric_airconditioning" only when the first lookup returns null.
                Context context = VehicleTesterService.currentContext();
                Object service = null;
                if (context != null) {
                    service = context.getSystemService("airconditioning");
                }
                if (service == null && context != null) {
                    service = context.getSystemService("electric_airconditioning");
                }
                return service;
            }
            default: {
                Object deviceIds = VehicleTesterService.deviceIds;
                Object service = null;
                try {
                    // The application is reached through ActivityThread.currentApplication by
                    // reflection; any failure, including a null application, is caught and leaves
                    // the result null.
                    Class<?> activityThread = Class.forName("android.app.ActivityThread");
                    Method currentApplication = activityThread.getMethod("currentApplication");
                    Object application = currentApplication.invoke(null);
                    Context appContext = ((Application) application).getApplicationContext();
                    service = appContext.getSystemService("auto");
                } catch (Throwable ignored) {
                }
                return service;
            }
        }
    }

    /**
     * Only the kind is stored; the second argument has no effect on invoke.
     */
    public DeviceInfoSupplier(int n, Object obj) {
        this.kind = n;
    }
}
