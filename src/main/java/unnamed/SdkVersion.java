package unnamed;

/**
 * The Android API level the app runs on, read reflectively (null off Android, where there is
 * no android.os.Build).
 */
public final class SdkVersion {
    public static final Integer apiLevel = readApiLevel();

    private SdkVersion() {
    }

    private static Integer readApiLevel() {
        try {
            Object value = Class.forName("android.os.Build$VERSION").getField("SDK_INT").get(null);
            return value instanceof Integer ? (Integer) value : null;
        } catch (Throwable e) {
            return null;
        }
    }
}
