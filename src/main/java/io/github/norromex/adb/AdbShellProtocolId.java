/*
 * Packet ids of the ADB shell protocol, numbered 0 to 5: stdin, stdout and stderr data, exit
 * status, closing stdin and window size change.
 */
package io.github.norromex.adb;

public final class AdbShellProtocolId {
    public static final AdbShellProtocolId INSTANCE = new AdbShellProtocolId();

    public static final int STDIN = 0;
    public static final int STDOUT = 1;
    public static final int STDERR = 2;
    public static final int EXIT = 3;
    public static final int CLOSE_STDIN = 4;
    public static final int WINDOW_SIZE_CHANGE = 5;

    private AdbShellProtocolId() {}
}
