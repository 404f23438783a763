package unnamed;

import android.content.Context;

/**
 * Whether this copy of the app may use its licence at all. The checks themselves are
 * NavEngine.licenseProblem: the signing certificate must be the seller's, and the app must be
 * neither debuggable nor under a debugger.
 */
public final class AppIntegrity {
    public static final AppIntegrity INSTANCE = new AppIntegrity();

    /** SHA-256 of this APK's signing certificate, for the device report; set by ensureApkInfo. */
    public static volatile String apkInfo;

    private final NavEngine checks = new NavEngine();

    private AppIntegrity() {
    }

    /** Why the licence cannot apply to this copy, or null when nothing stands in the way. */
    public final String getBlockReason(Context context) {
        return this.checks.licenseProblem(context);
    }

    /** Fills apkInfo once; later calls keep the first value. */
    public final void ensureApkInfo(Context context) {
        if (apkInfo == null) {
            this.checks.ensureSignatureHash(context);
            apkInfo = NavEngine.signatureHash;
        }
    }
}
