/*
 * Immutable description of a downloadable APK: URL, origin, approximate size, optional hashes and
 * a byte limit, with value-based equals, hashCode and toString. The constructor's mask bits decide
 * whether the given file hash is kept, whether the built-in certificate hash is set, and whether
 * the given byte limit or a fixed default is used.
 */
package unnamed;

public final class ApkFile {
    public final String url;
    public final String origin;
    public final int approxMb;
    /** Same as approxMb. */
    public final int sizeMb;
    /*
     * This field should contain sha256 hash of downloaded APK file.
     */
    public final String fileSha256;
    /*
     * This field should contain sha256 hash of apk signing key.
     */
    public final String certSha256;
    // Maximum allowed file length of downloaded file.
    public final long maxBytes;

    // Mask bits: 8 drops the file hash, 16 drops the certificate hash, 32 uses the default size limit.
    public ApkFile(String url, String origin, int approxMb, String fileSha256, long maxBytes, int mask) {
        String file = (mask & 8) != 0 ? null : fileSha256;
        // The certificate hash never comes from a parameter: with bit 16 clear it is the fixed
        // constant, with it set it is null. For example, mask 0 keeps fileSha256, sets the
        // constant and keeps maxBytes, while mask 56 nulls both hashes and uses the default limit.
        String cert = (mask & 16) == 0 ? "a9436644e0bd71ff512c63839f8ac27114399f36956958688555dfcc63257ede" : null;
        long limit = (mask & 32) != 0 ? 314572800L : maxBytes;
        this.url = url;
        this.origin = origin;
        this.approxMb = approxMb;
        this.sizeMb = approxMb;
        this.fileSha256 = file;
        this.certSha256 = cert;
        this.maxBytes = limit;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ApkFile)) {
            return false;
        }
        ApkFile that = (ApkFile) other;
        // sizeMb is left out because it always equals approxMb. The hashes go through
        // Checks.areEqual since either may be null, but this.url and this.origin are dereferenced
        // directly and must be non-null.
        return this.url.equals(that.url)
                && this.origin.equals(that.origin)
                && this.approxMb == that.approxMb
                && Checks.areEqual(this.fileSha256, that.fileSha256)
                && Checks.areEqual(this.certSha256, that.certSha256)
                && this.maxBytes == that.maxBytes;
    }

    @Override
    public final int hashCode() {
        int hash = ViewUtil.combineHashString(this.url.hashCode() * 31, 31, this.origin);
        int withApprox = ViewUtil.combineHashInt(this.approxMb, hash, 31);
        int withFile = (withApprox + (this.fileSha256 == null ? 0 : this.fileSha256.hashCode())) * 31;
        int withCert = (withFile + (this.certSha256 != null ? this.certSha256.hashCode() : 0)) * 31;
        return Long.hashCode(this.maxBytes) + withCert;
    }

    @Override
    public final String toString() {
        StringBuilder p = Strings.newBuilder("ApkFile(url=", this.url, ", origin=", this.origin, ", approxMb=");
        p.append(this.approxMb);
        p.append(", fileSha256=");
        p.append(this.fileSha256);
        p.append(", certSha256=");
        p.append(this.certSha256);
        p.append(", maxBytes=");
        p.append(this.maxBytes);
        p.append(")");
        return p.toString();
    }
}
