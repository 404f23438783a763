/*
 * Static helpers that move locale lists between Configuration objects and the app-level
 * AppLocaleList, converting through language-tag strings in both directions.
 */
package unnamed;

import android.content.res.Configuration;
import android.os.LocaleList;

public abstract class LocaleUtils {
    public static void copyLocales(Configuration configuration, Configuration configuration2, Configuration configuration3) {
        LocaleList locales;
        // configuration3 is written only when the first two configurations hold different locale
        // lists, and then the legacy locale field is copied along with the list.
        if (!configuration.getLocales().equals(configuration2.getLocales())) {
            locales = configuration2.getLocales();
            configuration3.setLocales(locales);
            configuration3.locale = configuration2.locale;
        }
    }

    public static AppLocaleList getAppLocales(Configuration configuration) {
        return AppLocaleList.forLanguageTags(configuration.getLocales().toLanguageTags());
    }

    public static void setDefaultLocales(AppLocaleList appLocaleList) {
        LocaleList forLanguageTags;
        // Rebuilding from the tag string turns the app list into a platform LocaleList, and that
        // list becomes the process default.
        forLanguageTags = LocaleList.forLanguageTags(appLocaleList.impl.locales.toLanguageTags());
        LocaleList.setDefault(forLanguageTags);
    }

    public static void setConfigLocales(Configuration configuration, AppLocaleList appLocaleList) {
        LocaleList forLanguageTags;
        forLanguageTags = LocaleList.forLanguageTags(appLocaleList.impl.locales.toLanguageTags());
        configuration.setLocales(forLanguageTags);
    }
}
