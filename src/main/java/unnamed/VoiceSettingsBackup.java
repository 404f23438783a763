package unnamed;

import android.content.Context;
import kotlin.Pair;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Serializes selected SharedPreferences files to a versioned JSON document, and parses such a
 * document back into typed values grouped by file.
 */
public final class VoiceSettingsBackup {
  // Preference files included in the backup, mapped to the keys that are never exported or imported.
  public static final Map prefExclusions;

  /**
   * Each value is wrapped as {"t": type tag, "v": value} so import can restore the exact
   * preference type. Files with no exportable keys are left out of "prefs". Any failure is
   * rethrown unchecked.
   */
  public static String exportSettings(Context context) {
    try {
      Date date = new Date();
      JSONObject prefsJson = new JSONObject();
      for (Map.Entry entry : (Set<Map.Entry>) prefExclusions.entrySet()) {
        String prefName = (String) entry.getKey();
        Set excluded = (Set) entry.getValue();
        JSONObject sectionJson = new JSONObject();
        // Mode 0 is MODE_PRIVATE. A file that was never written yields an empty map and so no
        // section.
        Map<String, ?> all = context.getSharedPreferences(prefName, 0).getAll();
        for (Map.Entry prefEntry : all.entrySet()) {
          String key = (String) prefEntry.getKey();
          Object value = prefEntry.getValue();
          if (!excluded.contains(key) && value != null) {
            JSONObject typed;
            if (value instanceof String) {
              typed = new JSONObject().put("t", "s").put("v", value);
            } else if (value instanceof Boolean) {
              typed = new JSONObject().put("t", "b").put("v", (boolean) ((Boolean) value).booleanValue());
            } else if (value instanceof Integer) {
              typed = new JSONObject().put("t", "i").put("v", ((Number) value).intValue());
            } else if (value instanceof Long) {
              typed = new JSONObject().put("t", "l").put("v", ((Number) value).longValue());
            } else if (value instanceof Float) {
              // JSON has no float type, so the value is widened to double here and narrowed back
              // on import.
              typed = new JSONObject().put("t", "f").put("v", (double) ((Number) value).floatValue());
            } else if (value instanceof Set) {
              JSONObject setJson = new JSONObject().put("t", "set");
              Iterable iterable = (Iterable) value;
              // Only String elements are kept, matching the string sets SharedPreferences stores.
              ArrayList strings = new ArrayList();
              for (Object element : iterable) {
                if (element instanceof String) {
                  strings.add(element);
                }
              }
              typed = setJson.put("v", new JSONArray(strings));
            } else {
              // Values of any other type are skipped rather than written without a tag.
              typed = null;
            }
            if (typed != null) {
              sectionJson.put(key, typed);
            }
          }
        }
        if (sectionJson.length() > 0) {
          prefsJson.put(prefName, (Object) sectionJson);
        }
      }
      // The version written here must stay within the "> 1" check in importSettings. "created"
      // uses the pattern dd.MM.yyyy HH:mm and is informational only. toString(1) indents by one
      // space.
      return new JSONObject().put("format", "byd-voice-settings").put("version", 1).put("created", new SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.US).format(date)).put("prefs", (Object) prefsJson).toString(1);
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  /**
   * Produces names of the form BYD_Voice_settings_yyyyMMdd_HHmm.json, which sort in time order.
   */
  public static String backupFileName() {
    Date date = new Date();
    return "BYD_Voice_settings_" + new SimpleDateFormat("yyyyMMdd_HHmm", Locale.US).format(date) +
            ".json";
  }

  /**
   * Throws IllegalArgumentException, whose message the user is shown, when the JSON is
   * unreadable, the "format" differs, the "version" is newer, or "prefs" is missing. Sections
   * absent from prefExclusions and excluded keys are dropped. Entries that are not objects or
   * carry an unknown tag are skipped. Nothing is written to preferences here.
   */
  public static DayDecorator importSettings(String json) {
    JSONObject root;
    try {
      // A leading byte order mark (U+FEFF) is stripped first, because JSONObject does not accept
      // it before the opening brace.
      root = new JSONObject(StringUtils.removePrefix(StringUtils.toCharSequence(json).toString(),
              String.valueOf((char) 65279)));
    } catch (Exception e) {
      Diagnostics.log("\u044d\u0442\u043e \u043d\u0435 \u0444\u0430\u0439\u043b " +
              "\u043d\u0430\u0441\u0442\u0440\u043e\u0435\u043a (\u043d\u0435 " +
              "\u0447\u0438\u0442\u0430\u0435\u0442\u0441\u044f)");
      return null;
    }
    if (!Checks.areEqual(root.optString("format"), (Object) "byd-voice-settings")) {
      Diagnostics.log("\u044d\u0442\u043e \u043d\u0435 \u0444\u0430\u0439\u043b \u043d\u0430\u0441\u0442\u0440\u043e\u0435\u043a " +
              "BYD Voice");
      return null;
    } else if (root.optInt("version") > 1) {
      Diagnostics.log("\u0444\u0430\u0439\u043b \u0438\u0437 " +
              "\u0431\u043e\u043b\u0435\u0435 \u043d\u043e\u0432\u043e\u0439 \u0432\u0435\u0440\u0441\u0438\u0438 " +
              "\u043f\u0440\u0438\u043b\u043e\u0436\u0435\u043d\u0438\u044f - \u0441\u043d\u0430\u0447\u0430\u043b\u0430 " +
              "\u043e\u0431\u043d\u043e\u0432\u0438\u0442\u0435 " +
              "\u043f\u0440\u0438\u043b\u043e\u0436\u0435\u043d\u0438\u0435");
      return null;
    } else {
      JSONObject prefsJson = root.optJSONObject("prefs");
      if (prefsJson == null) {
        Diagnostics.log("\u0432 \u0444\u0430\u0439\u043b\u0435 \u043d\u0435\u0442 " +
                "\u043d\u0430\u0441\u0442\u0440\u043e\u0435\u043a");
        return null;
      } else {
        Map sections = new LinkedHashMap();
        Iterator<String> sectionNames = prefsJson.keys();
        while (sectionNames.hasNext()) {
          String sectionName = sectionNames.next();
          Set excluded = (Set) prefExclusions.get(sectionName);
          if (excluded != null) {
            JSONObject sectionJson = prefsJson.optJSONObject(sectionName);
            if (sectionJson != null) {
              Map values = new LinkedHashMap();
              Iterator<String> keys = sectionJson.keys();
              while (keys.hasNext()) {
                String key = keys.next();
                if (!excluded.contains(key)) {
                  JSONObject typed = sectionJson.optJSONObject(key);
                  Object value = null;
                  if (typed != null) {
                    String type = typed.optString("t");
                    if (type != null) {
                      // Switches on String.hashCode: "b"=98, "f"=102, "i"=105, "l"=108, "s"=115,
                      // "set"=113762. The equals checks reject other strings that share a hash.
                      switch (type.hashCode()) {
                        case 98:
                          if (type.equals("b")) {
                            // The opt getters fall back to false, 0, NaN or "" when "v" is missing
                            // or mistyped, so a damaged entry imports a default instead of being
                            // skipped.
                            value = Boolean.valueOf(typed.optBoolean("v"));
                          }
                          break;
                        case 102:
                          if (type.equals("f")) {
                            value = Float.valueOf((float) typed.optDouble("v"));
                          }
                          break;
                        case 105:
                          if (type.equals("i")) {
                            value = Integer.valueOf(typed.optInt("v"));
                          }
                          break;
                        case 108:
                          if (type.equals("l")) {
                            value = Long.valueOf(typed.optLong("v"));
                          }
                          break;
                        case 115:
                          if (type.equals("s")) {
                            value = typed.optString("v");
                          }
                          break;
                        case 113762:
                          if (type.equals("set")) {
                            JSONArray array = typed.optJSONArray("v");
                            if (array != null) {
                              // Reads indices 0 to length-1. optString turns non-string elements
                              // into text, and toSet then drops duplicates.
                              IntProgression indices = Checks.until(0, array.length());
                              ArrayList strings = new ArrayList(CollectionSizes.sizeOf(indices));
                              Iterator iterator = indices.iterator();
                              while (true) {
                                IntIterator indexIterator = (IntIterator) iterator;
                                if (!indexIterator.hasNext) {
                                  break;
                                }
                                strings.add(array.optString(indexIterator.nextInt()));
                              }
                              value = CollectionsKt.toSet(strings);
                            }
                          }
                          break;
                      }
                    }
                  }
                  if (value != null) {
                    values.put(key, value);
                  }
                }
              }
              // A section whose keys were all dropped is still recorded, as an empty map.
              sections.put(sectionName, values);
            }
          }
        }
        return new DayDecorator(root.optString("created"), 16, sections);
      }
    }
  }

  // Rethrows a checked exception without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  static {
    Pair[] pairs = {new Pair("quick_dial", EmptySet.INSTANCE),
            new Pair("custom_commands", EmptySet.INSTANCE),
            new Pair("automation", SetsKt.setOf(new String[]{"last_fired", "log"})),
            new Pair("voice_prefs", SetsJvm.setOf("last_media_player")),
            new Pair("voice_ui", EmptySet.INSTANCE),
            new Pair("ui_theme", EmptySet.INSTANCE),
            new Pair("battery_widget", SetsKt.setOf(new String[]{"x", "y"})),
            new Pair("nav", SetsKt.setOf(new String[]{"projection_active", "projection_display",
                    "projection_shifted", "projection_shift_fail",
                    "projection_shift_fail_install"})),
            new Pair("journal", SetsKt.setOf(new String[]{"watermark", "battery_kwh", "rules_version",
                    "journal_tab"})), new Pair("energy", SetsKt.setOf(new String[]{"last_soh",
            "odo_units_fixed"})), new Pair("battery", EmptySet.INSTANCE),
            new Pair("warning_watch", EmptySet.INSTANCE),
            new Pair("low_voltage", EmptySet.INSTANCE),
            new Pair("startup_app", SetsJvm.setOf("last_launch")),
            new Pair("engine_service", SetsKt.setOf(new String[]{"at_ms", "at_km", "at_date",
                    "notified_level", "notified_day"}))};
    // Only these files are exported or accepted on import. The keys in each set are skipped in
    // both directions.
    prefExclusions = Maps.mapOf(pairs);
  }
}
