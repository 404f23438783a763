/*
 * Hands out RSA key factories and key-pair generators bound to one shared BouncyCastle provider
 * object, so each lookup goes to that provider directly instead of searching the JVM's installed
 * provider list.
 */
package io.github.norromex.adb.crypto;

import java.security.KeyFactory;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

/**
 * Cryptography primitive providers backed by BouncyCastle.
 */
public final class CryptoProviders {
    public static final CryptoProviders INSTANCE = new CryptoProviders();
    private static final Provider provider = new BouncyCastleProvider();

    private CryptoProviders() {
    }

    public final KeyFactory getKeyFactory() throws NoSuchAlgorithmException {
        return rsaKeyFactory();
    }

    public final Provider getProvider() {
        return provider;
    }

    /**
     * Each call returns a fresh KeyFactory from the shared provider, and getKeyFactory delegates
     * here.
     */
    public final KeyFactory rsaKeyFactory() throws NoSuchAlgorithmException {
        KeyFactory instance = KeyFactory.getInstance("RSA", provider);
        return instance;
    }

    public final KeyPairGenerator rsaKeyPairGenerator() throws NoSuchAlgorithmException {
        KeyPairGenerator instance = KeyPairGenerator.getInstance("RSA", provider);
        return instance;
    }
}
