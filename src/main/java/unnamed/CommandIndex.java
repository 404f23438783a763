/*
 * Builds two lookup tables from a list of CommandEntry rules and also holds a set of fixed word
 * lists as public constants. The constructor turns each rule phrase into a key of words joined by
 * single spaces and maps that key to its rule in phraseIndex. It then splits each key back into
 * words and groups those word lists by their first word in groupedIndex. Both tables are
 * LinkedHashMaps, so iteration follows the order in which keys first appeared in the rule list,
 * and both are assigned once, in the constructor.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class CommandIndex {
    public static final CommandResult defaultMatcher = new CommandResult(EmptySessionList.INSTANCE);
    /**
     * The regex matches a run of one or more whitespace characters as a single match, so the three
     * spaces in "a   b" count as one separator, not three.
     */
    public static final PatternHolder whitespacePattern = new PatternHolder("\\s+");
    /**
     * SetOperations.setOf builds these constants from string arrays; as sets they answer
     * membership, so an entry listed twice would count once.
     */
    public static final Set baseCommandIds = SetOperations.setOf(new String[]{"help", "battery_report", "open_screen", "engine_hours",
            "warning_report", "launch_app", "go_home", "media_key", "diag_scan"});
    public static final Set specialCommandIds = SetOperations.setOf(new String[]{"call_contact", "custom_macro", "snapshot_archive"});
    public static final Set sectionTitles = SetOperations.setOf(new String[]{"\u041e\u043a\u043d\u0430, \u043b\u044e\u043a \u0438 \u0431\u0430\u0433\u0430\u0436\u043d\u0438\u043a",
            "\u0414\u0432\u0435\u0440\u0438", "\u041f\u043e\u0434\u0432\u0435\u0441\u043a\u0430"});
    public static final Set fillerWords = SetOperations.setOf(new String[]{"\u043f\u0440\u043e\u0446\u0435\u043d\u0442\u043e\u0432",
            "\u043f\u0440\u043e\u0446\u0435\u043d\u0442\u0430", "\u043f\u0440\u043e\u0446\u0435\u043d\u0442",
            "\u0433\u0440\u0430\u0434\u0443\u0441\u043e\u0432", "\u0433\u0440\u0430\u0434\u0443\u0441\u0430",
            "\u0433\u0440\u0430\u0434\u0443\u0441", "\u043f\u043e\u0436\u0430\u043b\u0443\u0439\u0441\u0442\u0430"});
    public static final Set cancelWords = SetOperations.setOf(new String[]{"\u0443\u0431\u0435\u0440\u0438", "\u0432\u0435\u0440\u043d\u0438",
            "\u0437\u0430\u043a\u0440\u043e\u0439", "\u0432\u044b\u043a\u043b\u044e\u0447\u0438",
            "\u043e\u0442\u043a\u043b\u044e\u0447\u0438", "\u0441\u0432\u0435\u0440\u043d\u0438",
            "\u0432\u044b\u0439\u0434\u0438", "\u0432\u044b\u0440\u0443\u0431\u0438",
            "\u043e\u0441\u0442\u0430\u043d\u043e\u0432\u0438", "\u043d\u0435"});
    /**
     * The second entry here also appears in cancelWords and commandVerbs, so one word can belong
     * to several of these sets at once and membership tests against them overlap.
     */
    public static final Set stopWords = SetOperations.setOf(new String[]{"\u0441\u0442\u043e\u043f",
            "\u043e\u0441\u0442\u0430\u043d\u043e\u0432\u0438",
            "\u043e\u0441\u0442\u0430\u043d\u043e\u0432\u0438\u0442\u044c"});
    /**
     * Unlike the Set constants around it, this is a List, so its three entries keep the order
     * given here.
     */
    public static final List lockStems = ArrayUtils.asList(new String[]{"\u0434\u0432\u0435\u0440", "\u0437\u0430\u043c\u043a",
            "\u0437\u0430\u043c\u043e\u043a"});
    public static final Set commandVerbs = SetOperations.setOf(new String[]{"\u0432\u043a\u043b\u044e\u0447\u0438",
            "\u0432\u044b\u043a\u043b\u044e\u0447\u0438", "\u043e\u0442\u043a\u043b\u044e\u0447\u0438",
            "\u043f\u043e\u0441\u0442\u0430\u0432\u044c", "\u043e\u0442\u043a\u0440\u043e\u0439",
            "\u0437\u0430\u043a\u0440\u043e\u0439", "\u0440\u0430\u0437\u0434\u0435\u043b\u0438",
            "\u0443\u0431\u0435\u0440\u0438", "\u0437\u0430\u043f\u0443\u0441\u0442\u0438",
            "\u043e\u043f\u0443\u0441\u0442\u0438", "\u043d\u0430\u043f\u043e\u043c\u043d\u0438",
            "\u043e\u0441\u0442\u0430\u043d\u043e\u0432\u0438", "\u0432\u044b\u0441\u0442\u0430\u0432\u044c",
            "\u043f\u043e\u0434\u043d\u0438\u043c\u0438", "\u043f\u043e\u0437\u0432\u043e\u043d\u0438",
            "\u043d\u0430\u0431\u0435\u0440\u0438", "\u043f\u043e\u043a\u0430\u0436\u0438",
            "\u0437\u0430\u0432\u0435\u0434\u0438", "\u0432\u0435\u0440\u043d\u0438",
            "\u043f\u0440\u0438\u043e\u0442\u043a\u0440\u043e\u0439", "\u0441\u0434\u0435\u043b\u0430\u0439",
            "\u043f\u0435\u0440\u0435\u043a\u043b\u044e\u0447\u0438",
            "\u043f\u0440\u0438\u043e\u043f\u0443\u0441\u0442\u0438", "\u0441\u043e\u0433\u0440\u0435\u0439",
            "\u0441\u043a\u0430\u0436\u0438", "\u0441\u043e\u043e\u0431\u0449\u0438",
            "\u043f\u043e\u0434\u043e\u0433\u0440\u0435\u0439", "\u043f\u0440\u043e\u0432\u0435\u0442\u0440\u0438",
            "\u043f\u0440\u0438\u0431\u0430\u0432\u044c", "\u043e\u0445\u043b\u0430\u0434\u0438",
            "\u043e\u0442\u043c\u0435\u043d\u0438", "\u0443\u0431\u0430\u0432\u044c",
            "\u0443\u0432\u0435\u043b\u0438\u0447\u044c", "\u0443\u043c\u0435\u043d\u044c\u0448\u0438",
            "\u043f\u043e\u0432\u0435\u0440\u043d\u0438", "\u043f\u043e\u043c\u0435\u043d\u044f\u0439",
            "\u0432\u044b\u0432\u0435\u0434\u0438", "\u043f\u0435\u0440\u0435\u0434\u0432\u0438\u043d\u044c",
            "\u0440\u0430\u0437\u0434\u0432\u0438\u043d\u044c",
            "\u043f\u0435\u0440\u0435\u043a\u043b\u044e\u0447\u0438\u0441\u044c",
            "\u0437\u0430\u0434\u0432\u0438\u043d\u044c", "\u0441\u0434\u0432\u0438\u043d\u044c",
            "\u043f\u0435\u0440\u0435\u0432\u0435\u0434\u0438", "\u0432\u044b\u0440\u0443\u0431\u0438",
            "\u0432\u044b\u0439\u0434\u0438", "\u043f\u0435\u0440\u0435\u043c\u043e\u0442\u0430\u0439",
            "\u0441\u043f\u0440\u043e\u0441\u0438", "\u0441\u043d\u0438\u043c\u0438",
            "\u043f\u0435\u0440\u0435\u043d\u0435\u0441\u0438",
            "\u0437\u0430\u0431\u043b\u043e\u043a\u0438\u0440\u0443\u0439",
            "\u0440\u0430\u0437\u0431\u043b\u043e\u043a\u0438\u0440\u0443\u0439",
            "\u043f\u0440\u043e\u0432\u0435\u0440\u044c", "\u043f\u043e\u043b\u043e\u0436\u0438",
            "\u0437\u0430\u0432\u0435\u0440\u0448\u0438", "\u0441\u0431\u0440\u043e\u0441\u044c",
            "\u0437\u0430\u043a\u043e\u043d\u0447\u0438", "\u043e\u0431\u0434\u0443\u0439", "\u0441\u0434\u0443\u0439",
            "\u043e\u0431\u043e\u0433\u0440\u0435\u0439", "\u043f\u043e\u0433\u0440\u0435\u0439",
            "\u043e\u0441\u0442\u0443\u0434\u0438", "\u043f\u0440\u043e\u0434\u0443\u0439",
            "\u043f\u0440\u0438\u043f\u043e\u0434\u043d\u0438\u043c\u0438",
            "\u0441\u043e\u0445\u0440\u0430\u043d\u0438", "\u0437\u0430\u0433\u0440\u0443\u0437\u0438",
            "\u043f\u043e\u0441\u0442\u0440\u043e\u0439", "\u0441\u0432\u0435\u0440\u043d\u0438",
            "\u043f\u0440\u0438\u043e\u0441\u0442\u0430\u043d\u043e\u0432\u0438",
            "\u043f\u0440\u043e\u0434\u043e\u043b\u0436\u0438",
            "\u0432\u043e\u0441\u043f\u0440\u043e\u0438\u0437\u0432\u0435\u0434\u0438",
            "\u043f\u0440\u0438\u0433\u043b\u0443\u0448\u0438", "\u0434\u043e\u0431\u0430\u0432\u044c",
            "\u0437\u0430\u0434\u0430\u0439", "\u0437\u0430\u043f\u0440\u0438", "\u0441\u043b\u043e\u0436\u0438",
            "\u0440\u0430\u0441\u043a\u0440\u043e\u0439", "\u0440\u0430\u0437\u0432\u0435\u0440\u043d\u0438",
            "\u043f\u0435\u0440\u0435\u0432\u0435\u0440\u043d\u0438", "\u043f\u043e\u0432\u0435\u0441\u044c",
            "\u043e\u0442\u043a\u043b\u043e\u043d\u0438", "\u043f\u043e\u0433\u0430\u0441\u0438",
            "\u0437\u0430\u0436\u0433\u0438", "\u043f\u0435\u0440\u0435\u0441\u0442\u0430\u0432\u044c"});
    /**
     * Maps each joined phrase key to the CommandEntry that supplied it. When two phrases produce
     * the same key, the later rule's entry replaces the value, but the key keeps the position of
     * its first insertion.
     */
    public final LinkedHashMap phraseIndex;
    /**
     * Maps a first word to the list of ItemsWithCallback entries whose words start with it, in the
     * same order as phraseIndex.
     */
    public final LinkedHashMap groupedIndex;

    /**
     * rules must be non-null and hold only CommandEntry objects, or the iterator call or the cast
     * fails. An empty list, or rules with no phrases, leaves both tables empty.
     */
    public CommandIndex(List rules) {
        LinkedHashMap startIndex = new LinkedHashMap();
        Iterator ruleIterator = rules.iterator();
        while (ruleIterator.hasNext()) {
            CommandEntry route = (CommandEntry) ruleIterator.next();
            Iterator phraseIterator = route.phrases.iterator();
            while (phraseIterator.hasNext()) {
                String phrase = (String) phraseIterator.next();
                // The words from splitWords are joined with single spaces and no prefix or suffix.
                // If it returns [open, the, door], the key is "open the door", so two phrases
                // whose word lists match share one key.
                String phraseKey = CollectionOps.joinToString(Checks.splitWords(phrase), " ", null, null, 62);
                // An empty key, for example from a phrase that yields no words, is skipped, so ""
                // never becomes a key in either table.
                if (phraseKey.length() > 0) {
                    // put on a key that already exists replaces its route in place. The last rule
                    // to use a phrase wins, but the key keeps its earlier position in the order.
                    startIndex.put(phraseKey, route);
                }
            }
        }
        // The field is assigned before the second pass because that pass reads the entries through
        // phraseIndex.
        this.phraseIndex = startIndex;
        // The list is presized to the number of distinct keys, since the loop below adds exactly
        // one entry per key.
        ArrayList entries = new ArrayList(phraseIndex.size());
        Iterator iterator = phraseIndex.entrySet().iterator();
        // Each outer while(true) loop runs its body once: the inner loop drains the iterator and
        // the return further down ends the constructor.
        while (true) {
            while (iterator.hasNext()) {
                Map.Entry rulePhraseEntry = (Map.Entry) iterator.next();
                String ruleKey = (String) rulePhraseEntry.getKey();
                CommandEntry route = (CommandEntry) rulePhraseEntry.getValue();
                // Splitting on the same single space used for the join recovers the word list, so
                // "open the door" becomes [open, the, door]. The key's route is stored with it in
                // the same entry.
                entries.add(new ItemsWithCallback(StringUtils.split(ruleKey, new char[]{' '}, 6), route));
            }
            // Group the split phrases by their first word
            LinkedHashMap groupIndex = new LinkedHashMap();
            Iterator entryIterator = entries.iterator();
            while (true) {
                while (entryIterator.hasNext()) {
                    ItemsWithCallback indexEntry = (ItemsWithCallback) entryIterator.next();
                    // The bucket key is the entry's first word. For keys "open door" and "open
                    // trunk", both entries land under "open", in that order.
                    String firstToken = (String) CollectionOps.first(indexEntry.items);
                    Object bucket = groupIndex.get(firstToken);
                    // A new bucket is created only the first time a first word is seen, so a
                    // bucket is never empty.
                    if (bucket == null) {
                        bucket = new ArrayList();
                        groupIndex.put(firstToken, bucket);
                    }
                    ((List) bucket).add(indexEntry);
                }

                // groupedIndex is assigned only after every entry has been placed in its bucket.
                this.groupedIndex = groupIndex;
                return;
            }
        }
    }
}
