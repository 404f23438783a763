package unnamed;

public final class ActivityResultRequest {
    public final androidx.activity.result.ActivityResultRegistry launcher;
    public final String key;

    /**
     * Keeps launcher and key as given, without null checks.
     */
    public ActivityResultRequest(androidx.activity.result.ActivityResultRegistry launcher, String key, Checks checks) {
        this.launcher = launcher;
        this.key = key;
    }
}
