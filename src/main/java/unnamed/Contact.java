/*
 * Immutable contact bound to a numbered slot, with value equality over all five fields and a
 * display name built from the label title, the formatted voice name and the stored name.
 */
package unnamed;

import java.util.LinkedHashSet;
import java.util.List;

public final class Contact {
    public final int slot;
    public final String number;
    public final String labelKey;

    public final String name;

    public final String voiceName;

    public Contact(int slot, String number, String labelKey, String name, String voiceName) {
        this.slot = slot;
        this.number = number;
        this.labelKey = labelKey;
        this.name = name;
        this.voiceName = voiceName;
    }

    /**
     * Метка, голосовое имя и имя из книги без повторов через « · »; если всё пусто — «Номер N».
     */
    public final String getDisplayName() {
        List defaults = NameFormatter.defaults;
        // An unknown label key leaves no label part.
        LabelEntry label = NameFormatter.lookup(this.labelKey);
        String labelName = label != null ? label.title : null;

        String voiceStr = this.voiceName != null ? NameFormatter.format(this.voiceName) : null;

        String contactName = this.name;

        // A blank name is dropped the same way as a null one.
        if (contactName == null || Texts.isBlank(contactName)) {
            contactName = null;
        }

        // The LinkedHashSet drops repeated parts but keeps the first position, and nulls go
        // afterwards. Example: label title "Work", no voice name and stored name "Work" give just
        // "Work".
        List resultList = ListOps.filterNotNull(new LinkedHashSet(ArrayUtil.listOf(new String[]{labelName, voiceStr, contactName})));
        String display = TextJoin.joinToString(resultList, " \u00b7 ", null, null, 62);
        // The joined text is empty only when every part was missing or blank.
        if (display.length() == 0) {

            display = ViewUtil.concatWithInt(this.slot, "\u041d\u043e\u043c\u0435\u0440 ");
        }
        return display;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof Contact) {
            Contact contact = (Contact) obj;
            // number is compared with equals directly, while labelKey, name and voiceName go
            // through Checks.equal.
            return this.slot == contact.slot && this.number.equals(contact.number) && Checks.equal(this.labelKey, contact.labelKey) && Checks.equal(this.name, contact.name) && Checks.equal(this.voiceName, contact.voiceName);
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Mixes the same five fields as equals with the multiplier 31, each null field adding 0,
        // so equal contacts hash alike.
        int result = Integer.hashCode(this.slot);
        int h = result * 31;
        result = ViewUtil.combineHashString(h, 31, this.number);
        result = result + (this.labelKey == null ? 0 : this.labelKey.hashCode());
        h = result * 31;
        result = h + (this.name == null ? 0 : this.name.hashCode());
        h = result * 31;
        result = h + (this.voiceName == null ? 0 : this.voiceName.hashCode());
        return result;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Contact(slot=");
        sb.append(this.slot);
        sb.append(", number=");
        sb.append(this.number);
        sb.append(", labelKey=");
        DeferredOperation.appendFields(sb, this.labelKey, ", name=", this.name, ", voiceName=");
        return DeferredOperation.append(sb, this.voiceName, ")");
    }
}
