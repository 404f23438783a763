/*
 * Integer constants for the kinds of ADB AUTH packet: token, signature and RSA public key.
 */
package io.github.norromex.adb;

public final class AdbAuthType {
    public static final AdbAuthType INSTANCE = new AdbAuthType();

    public static final int TOKEN = 1;
    public static final int SIGNATURE = 2;
    public static final int RSAPUBLICKEY = 3;

    private AdbAuthType() {}
}
