/*
 * Value holder for a titled section and its lines, with equality, hashing and toString derived
 * from both fields.
 */
package unnamed;

import java.util.List;

public final class WidgetSection {
    public final String title;
    public final List lines;

    public WidgetSection(String title, List lines) {
        this.title = title;
        this.lines = lines;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof WidgetSection) {
                WidgetSection that = (WidgetSection) other;
                // Both fields are dereferenced, so a null title or lines can throw
                // NullPointerException in equals and hashCode; list equality is order-sensitive.
                if (title.equals(that.title) && lines.equals(that.lines))
                    return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int i = title.hashCode() * 31;
        return lines.hashCode() + i;
    }

    @Override
    public final String toString() {
        return "WidgetSection(title=" + title + ", lines=" + lines + ")";
    }
}
