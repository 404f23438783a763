package unnamed;

/**
 * A parsed license: its 8-byte id, the validity period in epoch milliseconds (expiresAt 0 means
 * no end), the command config text it carries, and whether it is a trial key.
 */
public final class UserConfig {
    public final byte[] id;
    public final long issuedAt;
    public final long expiresAt;
    public final String config;
    public final boolean trial;

    public UserConfig(byte[] id, long issuedAt, long expiresAt, String config, boolean trial) {
        this.id = id;
        this.issuedAt = issuedAt;
        this.expiresAt = expiresAt;
        this.config = config;
        this.trial = trial;
    }

    /** The id as lower-case hex, two digits a byte. */
    public final String getLicenseId() {
        StringBuilder sb = new StringBuilder(id.length * 2);
        for (byte b : id) {
            sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
        }
        return sb.toString();
    }
}
