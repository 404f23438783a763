package unnamed;

/**
 * Companion of the app-locales holder service (androidx AppLocalesMetadataHolderService), whose
 * meta-data says whether app locales are stored automatically. state is read before the lookup
 * so this class is loaded; nothing else uses it.
 */
public final class LocaleService {
    public static int state;

    private LocaleService() {
    }
}
