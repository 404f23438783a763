package unnamed;

/**
 * A licence file was refused. code tells why (1 bad file, 2 bad signature or trial limits,
 * 3 another device key, 4 other hardware); the message names the failed check.
 */
public final class LicenseException extends Exception {
    public final int code;

    public LicenseException(int code, String message) {
        super(message);
        this.code = code;
    }
}
