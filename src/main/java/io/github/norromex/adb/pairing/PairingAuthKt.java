package io.github.norromex.adb.pairing;

import unnamed.Charsets;

public final class PairingAuthKt {
    private static final int AES_KEY_LEN = 16;
    private static final int GCM_NONCE_LEN = 12;
    private static final int GCM_TAG_LEN_BITS = 128;
    static final byte[] CLIENT_NAME;
    static final byte[] SERVER_NAME;
    static final byte[] HKDF_INFO;

    static {
        byte[] bytes = "adb pair client\u0000".getBytes(Charsets.DEFAULT);
        CLIENT_NAME = bytes;
        byte[] bytes2 = "adb pair server\u0000".getBytes(Charsets.DEFAULT);
        SERVER_NAME = bytes2;
        byte[] bytes3 = "adb pairing_auth aes-128-gcm key".getBytes(Charsets.DEFAULT);
        HKDF_INFO = bytes3;
    }
}
