package unnamed;

/**
 * A useful app and where to get it: the store or project page, and the APK file to install from,
 * if there is one.
 */
public final class AppInfo {
    public final String packageName;
    /** Same as packageName. */
    public final String package_name;
    public final String name;
    public final String description;
    public final SourceKind sourceKind;
    /** Page to open for a manual install, or null. */
    public final String url;
    /** APK to download and install, or null when the app cannot be installed from a file. */
    public final ApkFile apkFile;
    /** Same as apkFile. */
    public final ApkFile info;

    public AppInfo(String packageName, String name, String description, SourceKind sourceKind, String url, ApkFile apkFile) {
        this.packageName = packageName;
        this.package_name = packageName;
        this.name = name;
        this.description = description;
        this.sourceKind = sourceKind;
        this.url = url;
        this.apkFile = apkFile;
        this.info = apkFile;
    }

    /**
     * Leaves out source kind and page (mask bits 8 and 16); with mask bit 32 the APK is left out
     * too.
     */
    public AppInfo(String packageName, String name, String description, ApkFile apkFile, int mask) {
        this(packageName, name, description, null, null, (mask & 32) != 0 ? null : apkFile);
    }
}
