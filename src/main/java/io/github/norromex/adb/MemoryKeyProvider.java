package io.github.norromex.adb;

import io.github.norromex.adb.crypto.CryptoProviders;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;

/**
 * An ADB key provider that keeps its RSA key pair in memory only: the pair is generated on first
 * use (2048 bits, the ADB key size) and is never written anywhere.
 */
public final class MemoryKeyProvider {
    private KeyPair keyPair;

    /** The provider's key pair, generated on the first call and the same one afterwards. */
    public static KeyPair a(MemoryKeyProvider provider) {
        synchronized (provider) {
            if (provider.keyPair == null) {
                try {
                    KeyPairGenerator generator = CryptoProviders.INSTANCE.rsaKeyPairGenerator();
                    generator.initialize(2048);
                    provider.keyPair = generator.generateKeyPair();
                } catch (NoSuchAlgorithmException e) {
                    throw new IllegalStateException("RSA key generation unavailable", e);
                }
            }
            return provider.keyPair;
        }
    }
}
