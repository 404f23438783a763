package unnamed;

/**
 * Shell commands of the self-update.
 */
public final class UpdateCommands {
    private static final PatternHolder PACKAGE_PATTERN = new PatternHolder("[A-Za-z0-9._]+");

    private UpdateCommands() {
    }

    /**
     * The command that installs the APK at apkPath over the installed packageName. Installing
     * replaces the running app, so the install runs detached in the background and the command
     * itself only prints "started"; the system then restarts the app (MY_PACKAGE_REPLACED). The
     * path goes into the command unquoted, so any character outside the allowed set is refused.
     */
    public static String buildUpdateCommand(String apkPath, String packageName) {
        if (!AppInstaller.PATH_PATTERN.matches(apkPath) || !PACKAGE_PATTERN.matches(packageName)) {
            throw new IllegalArgumentException("unexpected path or package name");
        }
        String tmp = "/data/local/tmp/fennerex_update.apk";
        return "cp " + apkPath + " " + tmp
                + " && (nohup sh -c 'pm install -r -t " + tmp + "; rm -f " + tmp
                + "'"
                + " >/dev/null 2>&1 &) && echo started";
    }
}
