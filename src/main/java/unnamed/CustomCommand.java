/*
 * Value object for a user command: an id, its phrases, its actions and an enabled flag, compared,
 * hashed and printed field by field. copy$default builds a changed copy, and displayPhrase turns
 * the phrase list into one label.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class CustomCommand {
    public final String id;
    public final List phrases;
    public final List actions;
    public final boolean enabled;

    public CustomCommand(String id, List phrases, List actions, boolean enabled) {
        this.id = id;
        this.phrases = phrases;
        this.actions = actions;
        this.enabled = enabled;
    }

    // Bits of mask pick which values are taken over from source.
    public static CustomCommand copy$default(CustomCommand source, ArrayList newPhrases, ArrayList newActions, boolean newEnabled, int mask) {
        // The id always comes from source; a set bit keeps the source value and a clear bit takes
        // the new argument, e.g. mask 6 keeps the source phrases and actions but uses newEnabled.
        String id = source.id;
        List phrases = newPhrases;
        if ((mask & 2) != 0) {
            phrases = source.phrases;
        }
        List actions = newActions;
        if ((mask & 4) != 0) {
            actions = source.actions;
        }
        boolean enabled = newEnabled;
        if ((mask & 8) != 0) {
            enabled = source.enabled;
        }
        source.getClass();
        return new CustomCommand(id, phrases, actions, enabled);
    }

    public final String displayPhrase() {
        String phrase = (String) CollectionHelpers.elementOrNull(this.phrases);
        // When elementOrNull yields null the fixed placeholder text is returned; otherwise
        // StringHelpers.concat puts the phrase between « and ».
        return phrase != null ? StringHelpers.concat("«", phrase, "»") : "Без фразы";
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CustomCommand)) {
            return false;
        }
        CustomCommand customCommand = (CustomCommand) other;
        return this.id.equals(customCommand.id) && this.phrases.equals(customCommand.phrases) && this.actions.equals(customCommand.actions) && this.enabled == customCommand.enabled;
    }

    public int hashCode() {
        // Folds the fields in declaration order with multiplier 31, mixing in the same four fields
        // that equals compares.
        return Boolean.hashCode(this.enabled) + ((this.actions.hashCode() + ((this.phrases.hashCode() + (this.id.hashCode() * 31)) * 31)) * 31);
    }

    public String toString() {
        return "CustomCommand(id=" + this.id + ", phrases=" + this.phrases + ", actions=" + this.actions + ", enabled=" + this.enabled + ")";
    }
}
