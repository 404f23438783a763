package unnamed;

/**
 * The official Shizuku release that a build may carry in assets/shizuku/shizuku.apk: the bundled
 * file is installed only when its SHA-256 equals sha256 (lowercase hex).
 */
public final class ShizukuRelease {
    /**
     * The release this build was made with. Its checksum is filled in together with the bundled
     * APK; while it is empty no file matches, so nothing is installed.
     */
    public static final ShizukuRelease current = new ShizukuRelease("");

    public final String sha256;

    public ShizukuRelease(String sha256) {
        this.sha256 = sha256;
    }
}
