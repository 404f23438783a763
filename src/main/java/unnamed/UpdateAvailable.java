package unnamed;

/**
 * Result of an update check: the server offers a newer release, described by info.
 */
public final class UpdateAvailable extends WordTableLoader {
    public final UpdateManifest info;

    public UpdateAvailable(UpdateManifest info) {
        this.info = info;
    }

    @Override
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof UpdateAvailable && this.info.equals(((UpdateAvailable) obj).info));
    }

    @Override
    public final int hashCode() {
        return this.info.hashCode();
    }

    @Override
    public final String toString() {
        return "Available(info=" + this.info + ")";
    }
}
