package unnamed;

/**
 * A font family that comes from a downloadable-font provider: the provider request, the fetch
 * strategy (0 blocks the caller), the timeout in ms (-1 for none) and, optionally, the name of a
 * system family to use instead when the device has it (authority).
 */
public final class ProviderSource implements FontSource {
    public final LicenseResult license;
    public final int fetchStrategy;
    public final int timeout;
    public final String authority;

    public ProviderSource(LicenseResult license, int fetchStrategy, int timeout, String authority) {
        this.license = license;
        this.fetchStrategy = fetchStrategy;
        this.timeout = timeout;
        this.authority = authority;
    }
}
