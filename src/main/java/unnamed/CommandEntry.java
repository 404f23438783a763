package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * One voice command: the phrases that trigger it, the action it runs and its help path (section
 * names, for example ["Звонки", "Быстрый набор 1"]; may be null). The callers read the same
 * values under several names: names, args and actions are the phrases; request is the action;
 * categories, examples, extras and objects are the help list. words holds every distinct word of
 * the phrases, for the recognizer's vocabulary.
 */
public final class CommandEntry {
    public final List phrases;
    public final CommandAction action;
    public final List<String> categories;
    public final List extras;
    public final List objects;
    public final List words;
    public final List names;
    public final List args;
    public final List actions;
    public final CommandAction request;
    public final List examples;

    public CommandEntry(List phrases, CommandAction action, List categories) {
        phrases.getClass();
        action.getClass();
        this.phrases = phrases;
        this.action = action;
        this.categories = categories;
        this.extras = categories;
        this.objects = categories;
        this.examples = categories;
        this.names = phrases;
        this.args = phrases;
        this.actions = phrases;
        this.request = action;
        LinkedHashSet distinct = new LinkedHashSet();
        for (Object phrase : phrases) {
            for (String word : ((String) phrase).split(" ")) {
                if (word.length() > 0) {
                    distinct.add(word);
                }
            }
        }
        this.words = new ArrayList(distinct);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CommandEntry)) {
            return false;
        }
        CommandEntry entry = (CommandEntry) other;
        return phrases.equals(entry.phrases) && action.equals(entry.action) && Checks.areEqual(categories, entry.categories);
    }

    @Override
    public int hashCode() {
        int result = phrases.hashCode() * 31 + action.hashCode();
        return result * 31 + (categories == null ? 0 : categories.hashCode());
    }

    @Override
    public String toString() {
        return "CommandEntry(phrases=" + phrases + ", action=" + action + ", help=" + categories + ")";
    }
}
