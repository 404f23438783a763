package unnamed;

import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.Signature;

import javax.crypto.Cipher;

/**
 * SHA-256 RSA signatures with the device key. Where the platform's SHA256withRSA fails, the same
 * PKCS#1 v1.5 signature is made by encrypting the SHA-256 DigestInfo with the private key, and
 * onFallback is told why.
 */
public final class Signer {
    /** ASN.1 DigestInfo header for a SHA-256 digest (RFC 8017, section 9.2). */
    private static final byte[] SHA256_DIGEST_INFO = {
            0x30, 0x31, 0x30, 0x0d, 0x06, 0x09, 0x60, (byte) 0x86, 0x48, 0x01, 0x65, 0x03, 0x04, 0x02, 0x01, 0x05, 0x00, 0x04, 0x20
    };

    private Signer() {
    }

    public static byte[] sign(PrivateKey key, byte[] data, Invokable onFallback) throws Exception {
        try {
            Signature signature = Signature.getInstance("SHA256withRSA");
            signature.initSign(key);
            signature.update(data);
            return signature.sign();
        } catch (Exception e) {
            byte[] signed;
            try {
                byte[] digest = MessageDigest.getInstance("SHA-256").digest(data);
                byte[] digestInfo = new byte[SHA256_DIGEST_INFO.length + digest.length];
                System.arraycopy(SHA256_DIGEST_INFO, 0, digestInfo, 0, SHA256_DIGEST_INFO.length);
                System.arraycopy(digest, 0, digestInfo, SHA256_DIGEST_INFO.length, digest.length);
                Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                cipher.init(Cipher.ENCRYPT_MODE, key);
                signed = cipher.doFinal(digestInfo);
            } catch (Exception e1) {
                // Both causes stay visible.
                e1.addSuppressed(e);
                throw e1;
            }
            onFallback.invoke("SHA256withRSA не сработал (" + e.getClass().getSimpleName() + ": " + e.getMessage() + ") - подписано через Cipher");
            return signed;
        }
    }
}
