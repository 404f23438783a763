/*
 * Builds the voice command table from a licensed JSON configuration and indexes it for phrase
 * lookup. The constructor reads the "commands" array only when the license checks pass and filters
 * each command by platform. It then picks an action block and turns phrases, help, steps,
 * conditions and many optional fields into CommandEntry objects kept in entries. rebuildIndex
 * appends user macros and contact call commands whose phrases are not yet taken. It publishes the
 * combined list as commands, a lowercase phrase map as aliasMap and a CommandIndex as matcher.
 * Checked JSON errors escape unchecked through sneakyThrow, so one malformed command aborts the
 * whole load.
 */
package unnamed;

import kotlin.collections.SetsKt;
import kotlin.collections.MapsKt;
import kotlin.collections.CollectionsKt;
import java.util.Arrays;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public final class VoiceCommandLoader {

   // Action types that are also accepted on ecarx units without a dedicated "ecarx" block.
   public static final Set KNOWN_ACTIONS;
   public final Context context;
   /**
    * commands, aliasMap and matcher are replaced by rebuildIndex with new objects rather than
    * mutated; they start empty, so a read before the first rebuild sees no commands.
    */
   public volatile List commands;
   public volatile Map aliasMap;
   public volatile CommandIndex matcher;
   /**
    * Holds only the commands parsed from configuration; macro and contact entries are rebuilt on
    * each rebuildIndex call and never stored here.
    */
   public final ArrayList entries;

   public VoiceCommandLoader(Context context) {
      try {
         this.context = context;
         // The same empty list is reused below as the absent list of any verify block that has no
         // absent array.
         List emptyList = CollectionsKt.emptyList();
         this.commands = emptyList;
         this.aliasMap = MapsKt.emptyMap();
         this.matcher = new CommandIndex(emptyList);
         UserConfig license;
         String config;
         // Configuration is used only when licenseProblem returns null, a license exists and
         // checkLicenseState returns 1; otherwise no commands load, though rebuildIndex still
         // runs.
         if (NavEngine.INSTANCE_E.licenseProblem(context) == null
               && (license = LicenseManager.getLicense(context)) != null
               && LicenseManager.checkLicenseState(context, license) == 1) {
            config = license.config;
         } else {
            config = null;
         }

         JSONArray commandArray;
         if (config == null) {
            commandArray = new JSONArray();
         } else {
            // A config without a "commands" array throws JSONException here, which ends
            // construction.
            commandArray = new JSONObject(config).getJSONArray("commands");
         }

         String platform;
         // platform takes one of two fixed strings; only the one chosen when isEcarx() is true
         // changes how the action block is picked below.
         if (AdbPermissions.isEcarx()) {
            platform = "ecarx";
         } else {
            platform = "byd";
         }

         ArrayList loaded = new ArrayList();
         int length = commandArray.length();
         for (int index = 0; index < length; index++) {
            JSONObject command = commandArray.getJSONObject(index);
            // A command with a platform list is kept only if one of the current platforms is listed.
            JSONArray platforms = command.optJSONArray("platforms");
            if (platforms != null) {
               Iterable platformRange = Checks.q0(0, platforms.length());
               // When the index iterable is an empty Collection, the command is dropped at once,
               // the same outcome as a list with no matching platform.
               if (platformRange instanceof Collection && ((Collection)platformRange).isEmpty()) {
                  continue;
               }

               boolean supported = false;
               Iterator platformIterator = platformRange.iterator();
               while (platformIterator.hasNext()) {
                  int platformIndex = ((kotlin.collections.IntIterator)platformIterator).nextInt();
                  // Platform names are compared exactly, with no case folding, against the set
                  // held in AdbPermissions.platforms.
                  if (((Set)AdbPermissions.platforms.get()).contains(platforms.getString(platformIndex))) {
                     supported = true;
                     break;
                  }
               }

               if (!supported) {
                  continue;
               }
            }

            JSONObject action;
            // On the isEcarx platform a command's own block for that platform wins. Without that
            // block, the command survives only if its main action type is in KNOWN_ACTIONS, and it
            // then goes through the usual choice.
            if (platform.equals("ecarx") && command.has("ecarx")) {
               action = command.getJSONObject("ecarx");
            } else {
               if (platform.equals("ecarx")
                     && !KNOWN_ACTIONS.contains(command.getJSONObject("action").getString("type"))) {
                  continue;
               }

               // The hasByd5() block is used only when the command provides it; otherwise "action"
               // is read, and a command lacking it throws.
               if (AdbPermissions.hasByd5() && command.has("byd5")) {
                  action = command.getJSONObject("byd5");
               } else {
                  action = command.getJSONObject("action");
               }
            }

            // "phrases" is required and each element must be a string; help is optional and stays
            // null when the key is missing.
            JSONArray phraseArray = command.getJSONArray("phrases");
            Iterable phraseRange = Checks.q0(0, phraseArray.length());
            ArrayList phrases = new ArrayList(Iterables.sizeOrDefault(phraseRange));
            Iterator phraseIterator = phraseRange.iterator();
            while (phraseIterator.hasNext()) {
               phrases.add(phraseArray.getString(((kotlin.collections.IntIterator)phraseIterator).nextInt()));
            }

            JSONArray helpArray = command.optJSONArray("help");
            ArrayList help;
            if (helpArray != null) {
               Iterable helpRange = Checks.q0(0, helpArray.length());
               help = new ArrayList(Iterables.sizeOrDefault(helpRange));
               Iterator helpIterator = helpRange.iterator();
               while (helpIterator.hasNext()) {
                  help.add(helpArray.getString(((kotlin.collections.IntIterator)helpIterator).nextInt()));
               }
            } else {
               help = null;
            }

            JSONArray stepArray = action.optJSONArray("steps");
            ArrayList steps;
            if (stepArray != null) {
               Iterable stepRange = Checks.q0(0, stepArray.length());
               steps = new ArrayList(Iterables.sizeOrDefault(stepRange));
               Iterator stepIterator = stepRange.iterator();
               while (stepIterator.hasNext()) {
                  JSONObject step = stepArray.getJSONObject(((kotlin.collections.IntIterator)stepIterator).nextInt());
                  int stepFn = step.getInt("fn");
                  // Integer.MIN_VALUE is the zone recorded when a step has none; state and value
                  // stay null when missing, and delay defaults to 0.
                  int stepZone = step.optInt("zone", Integer.MIN_VALUE);
                  Integer stepState = step.has("state") ? Integer.valueOf(step.getInt("state")) : null;
                  // The JSON number is read as a double and narrowed to float, so precision beyond
                  // float is lost.
                  Float stepValue = step.has("value") ? Float.valueOf((float)step.getDouble("value")) : null;
                  long stepDelay = step.optLong("delay", 0L);
                  steps.add(new FunctionWrite(stepFn, stepZone, stepState, stepValue, stepDelay));
               }
            } else {
               steps = null;
            }

            // Both condition lists are null, not empty, when the action lacks the key.
            ArrayList writes = parseConditions(action, "writes");
            ArrayList fallback = parseConditions(action, "fallback");
            JSONObject verifyJson = action.optJSONObject("verify");
            VerifySpec verify;
            if (verifyJson != null) {
               String verifySym = verifyJson.getString("sym");
               int expect = verifyJson.getInt("expect");
               // settle defaults to 1500 when omitted, while sym and expect are required and throw
               // if missing.
               long settle = verifyJson.optLong("settle", 1500L);
               JSONArray absentArray = verifyJson.optJSONArray("absent");
               List absent;
               if (absentArray != null) {
                  Iterable absentRange = Checks.q0(0, absentArray.length());
                  ArrayList absentList = new ArrayList(Iterables.sizeOrDefault(absentRange));
                  Iterator absentIterator = absentRange.iterator();
                  while (absentIterator.hasNext()) {
                     absentList.add(Integer.valueOf(absentArray.getInt(((kotlin.collections.IntIterator)absentIterator).nextInt())));
                  }

                  absent = absentList;
               } else {
                  absent = emptyList;
               }

               verify = new VerifySpec(verifySym, expect, settle, absent);
            } else {
               verify = null;
            }

            // type is the only required field from here on; every optString or optInteger result
            // below is null when its key is absent.
            String type = action.getString("type");
            String target = optString(action, "target");
            String packageName = optString(action, "package");
            String category = optString(action, "category");
            String key = optString(action, "key");
            String direction = optString(action, "direction");
            Integer system = optInteger(action, "system");
            Integer event = optInteger(action, "event");
            ArrayList events;
            if (action.has("events")) {
               JSONArray eventArray = action.getJSONArray("events");
               Iterable eventRange = Checks.q0(0, eventArray.length());
               events = new ArrayList(Iterables.sizeOrDefault(eventRange));
               Iterator eventIterator = eventRange.iterator();
               while (eventIterator.hasNext()) {
                  events.add(Integer.valueOf(eventArray.getInt(((kotlin.collections.IntIterator)eventIterator).nextInt())));
               }
            } else {
               events = null;
            }

            Integer state = optInteger(action, "state");
            String script = optString(action, "script");
            boolean autoplay = action.optBoolean("autoplay", false);
            String className = optString(action, "class");
            String method = optString(action, "method");
            Integer fn = optInteger(action, "fn");
            // Uses the same Integer.MIN_VALUE zone marker as steps, but delay defaults to 300
            // here, not 0.
            int zone = action.optInt("zone", Integer.MIN_VALUE);
            Float value = action.has("value") ? Float.valueOf((float)action.getDouble("value")) : null;
            Integer base = optInteger(action, "base");
            Integer min = optInteger(action, "min");
            Integer max = optInteger(action, "max");
            Integer prop = optInteger(action, "prop");
            Integer scene = optInteger(action, "scene");
            Integer position = optInteger(action, "position");
            String sym = optString(action, "sym");
            long delay = action.optLong("delay", 300L);
            String what = optString(action, "what");
            String guard = optString(action, "guard");
            String deny = optString(action, "deny");
            CommandAction commandAction = new CommandAction(type, target, packageName, category, key, direction,
                                                            system, event, events, state, script, autoplay,
                                                            className, method, fn, zone, value,
                                                            steps, base, min, max, prop,
                                                            scene, position, sym, writes, delay,
                                                            what, guard, verify, fallback, deny,
                                                            null, 0, 1);
            loaded.add(new CommandEntry(phrases, commandAction, help));
         }

         this.entries = loaded;
         this.entries.size();
         int entryCount = this.entries.size();
         for (int i = 0; i < entryCount; i++) {
            ((CommandEntry)this.entries.get(i)).phrases.size();
         }

         // Builds the first index from entries; later rebuildIndex calls reuse entries but reload
         // macros and contacts.
         this.rebuildIndex();
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Merges configured entries, enabled user macros and contact call commands into one list, then
    * publishes aliasMap, matcher and commands. Configured phrases keep priority: macro phrases are
    * checked against them, and contact phrases against both.
    */
   public final void rebuildIndex() {
      Iterable contactEntries = CollectionsKt.emptyList();
      Iterable customEntries;
      // With no configured entries, neither macros nor contacts are loaded, so all three published
      // values end up empty.
      if (this.entries.isEmpty()) {
         customEntries = contactEntries;
      } else {
         List macros = Checks.loadCustomMacros(this.context);
         ArrayList allPhrases = new ArrayList();
         int entryCount = this.entries.size();
         for (int i = 0; i < entryCount; i++) {
            CollectionsKt.addAll(allPhrases, ((CommandEntry)this.entries.get(i)).phrases);
         }

         ArrayList lowered = new ArrayList(Iterables.sizeOrDefault(allPhrases));
         int phraseCount = allPhrases.size();
         for (int i = 0; i < phraseCount; i++) {
            lowered.add(((String)allPhrases.get(i)).toLowerCase(Locale.ROOT));
         }

         // seen starts with the lowercased configured phrases and grows as macros claim phrases,
         // so when two macros share a phrase only the earlier one keeps it.
         Set seen = new LinkedHashSet(lowered);
         ArrayList custom = new ArrayList();
         customEntries = custom;
         for (CustomCommand macro : (List<CustomCommand>)macros) {
            // Disabled macros and macros with no actions contribute nothing.
            if (macro.enabled && !macro.actions.isEmpty()) {
               Iterable macroPhrases = macro.phrases;
               ArrayList normalized = new ArrayList(Iterables.sizeOrDefault(macroPhrases));
               for (String phrase : (Iterable<String>)macroPhrases) {
                  normalized.add(Checks.normalizePhrase(phrase));
               }

               ArrayList fresh = new ArrayList();
               int normalizedCount = normalized.size();
               for (int i = 0; i < normalizedCount; i++) {
                  Object item = normalized.get(i);
                  String phrase = (String)item;
                  // A phrase is kept only if normalization left it non-empty and seen did not
                  // already hold it; a macro whose phrases are all dropped gets no entry.
                  if (phrase.length() > 0 && seen.add(phrase)) {
                     fresh.add(item);
                  }
               }

               if (!fresh.isEmpty()) {
                  // Every macro entry has type custom_macro and carries the macro's own action
                  // list; its help pairs a fixed category label with the first kept phrase.
                  CommandAction macroAction = new CommandAction(
                     "custom_macro", null, null, null,
                     null, null, null, null,
                     null, null, null, false, null,
                     null, null, 0, null, null,
                     null, null, null, null,
                     null, null, null, null, 0L,
                     null, null, null, null,
                     null, macro.actions, -2, 0);
                  custom.add(new CommandEntry(fresh, macroAction,
                     Arrays.asList(new String[]{"\u0421\u0432\u043e\u0438 \u043a\u043e\u043c\u0430\u043d\u0434\u044b",
                        (String)ListHelpers.first(fresh)})));
               }
            }
         }
      }

      if (!this.entries.isEmpty()) {
         List prefixes = NameFormatter.PREFIXES;
         ArrayList contacts = NameFormatter.loadContacts(this.context);
         ArrayList combined = IterableUtils.plus(this.entries, customEntries);
         ArrayList combinedPhrases = new ArrayList();
         int combinedCount = combined.size();
         for (int i = 0; i < combinedCount; i++) {
            CollectionsKt.addAll(combinedPhrases, ((CommandEntry)combined.get(i)).phrases);
         }

         ArrayList loweredPhrases = new ArrayList(Iterables.sizeOrDefault(combinedPhrases));
         int combinedPhraseCount = combinedPhrases.size();
         for (int i = 0; i < combinedPhraseCount; i++) {
            loweredPhrases.add(((String)combinedPhrases.get(i)).toLowerCase(Locale.ROOT));
         }

         // taken holds the lowercased phrases of configured and macro entries; contact phrases are
         // compared as given, without lowercasing, so only exact matches collide.
         Set known = CollectionUtils.toSet(loweredPhrases);
         Set taken = new LinkedHashSet(known);
         ArrayList contactCommands = new ArrayList();
         int contactCount = contacts.size();
         for (int i = 0; i < contactCount; i++) {
            Contact contact = (Contact)contacts.get(i);
            int slot = contact.slot;
            // One call action per contact, shared by its slot entry and its name entry; its what
            // value is built from the slot number.
            CommandAction callAction = new CommandAction("call_contact", null,
                                                         null, null,
                                                         null, null,
                                                         null, null,
                                                         null, null,
                                                         null, false,
                                                         null, null,
                                                         null, 0, null,
                                                         null, null,
                                                         null, null,
                                                         null, null,
                                                         null, null,
                                                         null, 0L,
                                                         ViewUtil.concatWithInt(slot, "slot"),
                                                         null, null,
                                                         null, null,
                                                         null, -134217730, 1);
            // Slot names are offered only for slots above 5, so slot 7 gets them but slot 3 does
            // not; a contact at slot 3 can still get name phrases.
            if (slot > 5) {
               Iterable slotNames = NameFormatter.slotNames(slot);
               ArrayList freshSlotNames = new ArrayList();
               for (Object slotName : slotNames) {
                  if (taken.add((String)slotName)) {
                     freshSlotNames.add(slotName);
                  }
               }

               if (!freshSlotNames.isEmpty()) {
                  contactCommands.add(new CommandEntry(freshSlotNames, callAction,
                     Arrays.asList(new String[]{"\u0417\u0432\u043e\u043d\u043a\u0438",
                        ViewUtil.concatWithInt(slot, "\u0411\u044b\u0441\u0442\u0440\u044b\u0439 \u043d\u0430\u0431\u043e\u0440 ")})));
               }
            }

            String voiceName = contact.voiceName;
            // Without a voice name, the contact gets at most the slot entry above.
            if (voiceName == null) {
               continue;
            }

            Iterable callVerbs = NameFormatter.CALL_VERBS;
            ArrayList callPhrases = new ArrayList(Iterables.sizeOrDefault(callVerbs));
            Iterator verbIterator = callVerbs.iterator();
            while (verbIterator.hasNext()) {
               // Each call verb, a space and the voice name form one phrase, so a list of two
               // verbs gives each contact two candidate phrases.
               callPhrases.add((String)verbIterator.next() + " " + voiceName);
            }

            ArrayList freshCallPhrases = new ArrayList();
            int callPhraseCount = callPhrases.size();
            for (int j = 0; j < callPhraseCount; j++) {
               Object callPhrase = callPhrases.get(j);
               // Because taken is shared across contacts, a second contact with the same voice
               // name gets no name phrases and therefore no name entry.
               if (taken.add((String)callPhrase)) {
                  freshCallPhrases.add(callPhrase);
               }
            }

            if (!freshCallPhrases.isEmpty()) {
               contactCommands.add(new CommandEntry(freshCallPhrases, callAction,
                  Arrays.asList(new String[]{"\u0417\u0432\u043e\u043d\u043a\u0438",
                     "\u041f\u043e\u0437\u0432\u043e\u043d\u0438\u0442\u044c: ".concat(NameFormatter.formatName(voiceName))})));
            }
         }

         contactEntries = contactCommands;
      }

      // The order is configured entries, then macros, then contacts, and both CommandIndex and
      // commands receive this order.
      ArrayList all = IterableUtils.plus(IterableUtils.plus(this.entries, customEntries), contactEntries);
      ArrayList aliases = new ArrayList();
      int allCount = all.size();
      for (int i = 0; i < allCount; i++) {
         CommandEntry entry = (CommandEntry)all.get(i);
         Iterable entryPhrases = entry.phrases;
         ArrayList entryAliases = new ArrayList(Iterables.sizeOrDefault(entryPhrases));
         for (String phrase : (Iterable<String>)entryPhrases) {
            // Alias keys are lowercased with Locale.ROOT, so they do not depend on the device
            // locale; each key points to its whole entry.
            entryAliases.add(new AppEntry(phrase.toLowerCase(Locale.ROOT), entry));
         }

         CollectionsKt.addAll(aliases, entryAliases);
      }

      // Each published value is a newly built object, so references that readers already hold stay
      // unchanged.
      this.aliasMap = PairMaps.toMap(aliases);
      this.matcher = new CommandIndex(all);
      this.commands = all;
   }

   /**
    * Returns null when the key is absent; a present value that getInt cannot convert to an int
    * throws JSONException, passed on unchecked.
    */
   public static final Integer optInteger(JSONObject json, String key) {
      try {
         if (json.has(key)) {
            return json.getInt(key);
         }

         return null;
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Returns null when the key is absent; otherwise returns getString's result, which for a
    * non-string value is its string form.
    */
   public static final String optString(JSONObject json, String key) {
      try {
         if (json.has(key)) {
            return json.getString(key);
         }

         return null;
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Builds one VehicleWrite per element of the named array, or returns null when the key is
    * missing or not an array. Per item, system and state default to 0, and event, sym, wait and
    * requires stay null when missing. requiresIn is null unless an array is given.
    */
   public static final ArrayList parseConditions(JSONObject json, String name) {
      try {
         JSONArray array = json.optJSONArray(name);
         if (array != null) {
            Iterable range = Checks.q0(0, array.length());
            ArrayList conditions = new ArrayList(Iterables.sizeOrDefault(range));
            Iterator iterator = range.iterator();
            while (iterator.hasNext()) {
               JSONObject item = array.getJSONObject(((kotlin.collections.IntIterator)iterator).nextInt());
               int system = item.optInt("system", 0);
               Integer event = item.has("event") ? Integer.valueOf(item.getInt("event")) : null;
               String sym = item.has("sym") ? item.getString("sym") : null;
               int state = item.optInt("state", 0);
               Long wait = item.has("wait") ? Long.valueOf(item.getLong("wait")) : null;
               String requires = item.has("requires") ? item.getString("requires") : null;
               JSONArray requiresArray = item.optJSONArray("requiresIn");
               ArrayList requiresIn;
               if (requiresArray != null) {
                  Iterable requiresRange = Checks.q0(0, requiresArray.length());
                  requiresIn = new ArrayList(Iterables.sizeOrDefault(requiresRange));
                  Iterator requiresIterator = requiresRange.iterator();
                  while (requiresIterator.hasNext()) {
                     requiresIn.add(Integer.valueOf(requiresArray.getInt(((kotlin.collections.IntIterator)requiresIterator).nextInt())));
                  }
               } else {
                  requiresIn = null;
               }

               conditions.add(new VehicleWrite(system, event, sym, state, wait, requires, requiresIn));
            }

            return conditions;
         }

         return null;
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   // Rethrows checked JSON exceptions without declaring them.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // T is inferred as RuntimeException at the call sites and the cast is erased, so the
      // original exception, checked or not, is thrown unchanged; the return type only lets callers
      // write throw.
      throw (T)thrown;
   }

   static {
      // Thirteen action types, fixed when the class loads.
      KNOWN_ACTIONS = SetsKt.setOf(new String[]{"launch_app",
                                         "close_app",
                                         "media_key",
                                         "volume",
                                         "volume_set",
                                         "volume_set_raw",
                                         "go_home",
                                         "help",
                                         "call_contact",
                                         "end_call",
                                         "undo",
                                         "timer",
                                         "snapshot_archive"});
   }

}
