/*
 * Holds the command codes written into ADB packet headers as int constants, each shown in hex
 * beside it; the private constructor leaves INSTANCE as the only object.
 */
package io.github.norromex.adb;

public final class AdbCmd {
    public static final AdbCmd INSTANCE = new AdbCmd();

    public static final int CNXN = 1314410051;  // 0x4E584E43
    public static final int STLS = 1397511251;  // 0x534C5453
    public static final int AUTH = 1213486401;  // 0x48545541
    public static final int OPEN = 1313165391;  // 0x4E45504F
    public static final int OKAY = 1497451343;  // 0x59414B4F
    public static final int CLSE = 1163086915;  // 0x45534C43
    public static final int WRTE = 1163154007;  // 0x45545257
    public static final int SYNC = 1129208147;  // 0x434E5953

    private AdbCmd() {}
}
