package unnamed;

import android.os.LocaleList;

public final class LocaleListHolder {
    public final LocaleList locales;

    public LocaleListHolder(LocaleList locales) {
        this.locales = locales;
    }

    /**
     * Expects other to be a non-null LocaleListHolder. Equality and hash both delegate to the
     * wrapped LocaleList.
     */
    public boolean equals(Object other) {
        return this.locales.equals(((LocaleListHolder)other).locales);
    }

    public int hashCode() {
        return this.locales.hashCode();
    }

    public String toString() {
        return this.locales.toString();
    }
}
