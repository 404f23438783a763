/*
 * Immutable value of three strings whose equals, hashCode and toString cover key, title and say.
 */
package unnamed;

public final class Label {
    public final String key;
    public final String title;
    public final String say;

    public Label(String key, String title, String say) {
        this.key = key;
        this.title = title;
        this.say = say;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (other instanceof Label) {
            Label label = (Label) other;

            // String.equals is called on this side, so a null field here throws
            // NullPointerException, while a null field only on the other side gives false.
            if (this.key.equals(label.key) && this.title.equals(label.title) && this.say.equals(label.say)) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final int hashCode() {
        // Starts from key.hashCode() * 31, folds in title through ViewUtil.combineHashString, then
        // adds say.hashCode().
        int combined = ViewUtil.combineHashString(this.key.hashCode() * 31, 31, this.title);
        return this.say.hashCode() + combined;
    }

    @Override
    public final String toString() {
        return Strings.finishWith(Strings.builderOf("Label(key=", this.key, ", title=", this.title, ", say="), this.say, ")");
    }
}
