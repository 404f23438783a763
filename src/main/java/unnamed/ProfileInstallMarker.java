package unnamed;

import android.content.Context;

import androidx.profileinstaller.ProfileVerifier;

import java.lang.reflect.Method;

/**
 * Records, through the profile installer library, the outcome of a baseline-profile install pass
 * (whether a profile was written now) so the compilation status can be checked later.
 */
public final class ProfileInstallMarker {
    private ProfileInstallMarker() {
    }

    public static void noteInstalled(Context context, boolean installed) {
        if (!installed) {
            // The library's public entry point records exactly "no profile written now".
            ProfileVerifier.writeProfileVerification(context);
            return;
        }
        try {
            // The "profile written now" form is not public in the library.
            Method write = ProfileVerifier.class.getDeclaredMethod("writeProfileVerification", Context.class, Boolean.TYPE);
            write.setAccessible(true);
            write.invoke(null, context, Boolean.TRUE);
        } catch (Throwable e) {
            ProfileVerifier.writeProfileVerification(context);
        }
    }
}
