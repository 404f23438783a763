package unnamed;

/**
 * Texts and delays for failed snapshot uploads.
 */
public abstract class UploadErrors {
    /** The exception's class name, followed by its message when there is one. */
    public static String describe(Exception e) {
        return LicenseManager.describeException(e);
    }

    /**
     * The wait the server asks for, in milliseconds: from the Retry-After seconds, or else from
     * "N сек" in the server's message; null when neither gives a usable number.
     */
    public static Long parseRetryAfter(String retryAfterHeader, String serverMessage) {
        return SnapUploadHelper.parseRetryDelay(retryAfterHeader, serverMessage);
    }
}
