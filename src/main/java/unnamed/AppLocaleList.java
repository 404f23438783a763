package unnamed;

import androidx.core.os.LocaleListCompat;

/**
 * An ordered list of locales, held as an androidx LocaleListCompat in impl.locales.
 */
public final class AppLocaleList {
    public final Impl impl;

    public AppLocaleList(Impl impl) {
        this.impl = impl;
    }

    /** The locales of a comma-separated list of language tags, e.g. "ru-RU,en-US". */
    public static AppLocaleList forLanguageTags(String languageTags) {
        return new AppLocaleList(new Impl(LocaleListCompat.forLanguageTags(languageTags)));
    }

    /** Holder of the locale list. */
    public static final class Impl {
        public final LocaleListCompat locales;

        public Impl(LocaleListCompat locales) {
            this.locales = locales;
        }
    }
}
