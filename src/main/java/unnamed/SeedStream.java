package unnamed;

import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * A deterministic byte stream from a seed: block n is HMAC-SHA256 keyed by the seed over the
 * 8-byte big-endian counter n. The reader advances counter itself after each block.
 */
public final class SeedStream {
    public final Mac mac;
    public long counter;

    public SeedStream(byte[] seed) throws GeneralSecurityException {
        this.mac = Mac.getInstance("HmacSHA256");
        this.mac.init(new SecretKeySpec(seed, "HmacSHA256"));
        this.counter = 0L;
    }
}
