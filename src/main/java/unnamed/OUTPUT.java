package unnamed;

import java.security.SecureRandom;
import java.util.Set;

/**
 * The secret from which LicenseManager.deriveDeviceKeyMac derives this device's key, and the
 * Android ids that can't identify a device. The maker's secret is not in this tree and none is
 * made here: each process draws a random one, so the device key is random per install, as in
 * LicenseManager's own fallback when no id can be had. It signs nothing: a licence still needs the
 * seller's signature, which LicenseManager checks with its own public keys.
 */
public final class OUTPUT {
    public static final byte[] hmacKey = new byte[32];

    /** The id that many devices of one Android 2.2 batch share. */
    public static final Set<String> invalidIds = Set.of("9774d56d682e549c");

    static {
        new SecureRandom().nextBytes(hmacKey);
    }

    private OUTPUT() {
    }
}
