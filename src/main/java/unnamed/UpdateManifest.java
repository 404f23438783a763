/*
 * Immutable description of an available update. It keeps the ten constructor values and also
 * exposes three of them a second time through alias fields. equals, hashCode and toString cover
 * exactly the ten constructor values, so the aliases never affect comparison or hashing.
 */
package unnamed;

public final class UpdateManifest {
    public final String apk;
    public final String build;
    public final String channel;
    public final boolean licenseRequired;
    public final long minVersionCode;
    public final String notes;
    public final String sha256;
    public final long size;

    public final long versionCode;
    public final String versionName;
    // The same values under the names the update screens read: the version code is the build
    // time stamp (yyMMddHH), build is the build label, size is in bytes.
    public final long version;
    public final long buildTime;
    public final String buildLabel;
    public final long sizeBytes;

    public UpdateManifest(String channel, long versionCode, String versionName, String build, String apk, long size, String sha256, String notes, long minVersionCode, boolean licenseRequired) {
        this.channel = channel;
        this.versionCode = versionCode;
        this.versionName = versionName;
        this.build = build;
        this.apk = apk;
        this.size = size;
        this.sha256 = sha256;
        this.notes = notes;
        this.minVersionCode = minVersionCode;
        this.licenseRequired = licenseRequired;
        // The aliases are copied from the primary values at construction. Since every field is
        // final, version and buildTime always equal versionCode, buildLabel equals build, and
        // sizeBytes equals size.
        this.version = versionCode;
        this.buildTime = versionCode;
        this.buildLabel = build;
        this.sizeBytes = size;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof UpdateManifest)) {
            return false;
        }

        UpdateManifest updateManifest = (UpdateManifest) obj;
        // Each string field is compared with equals, so each must be non-null. A null channel on
        // this side, for example, throws NullPointerException instead of returning false.
        return this.channel.equals(updateManifest.channel) && this.versionCode == updateManifest.versionCode && this.versionName.equals(updateManifest.versionName) && this.build.equals(updateManifest.build) && this.apk.equals(updateManifest.apk) && this.size == updateManifest.size && this.sha256.equals(updateManifest.sha256) && this.notes.equals(updateManifest.notes) && this.minVersionCode == updateManifest.minVersionCode && this.licenseRequired == updateManifest.licenseRequired;
    }

    public final int hashCode() {
        // Folds the compared fields with multiplier 31 in the same order as equals, starting from
        // channel's hash times 31 and adding licenseRequired's hash last, so manifests that are
        // equal hash equally.
        return Boolean.hashCode(this.licenseRequired) + ViewUtil.combineHashLong(ViewUtil.combineHashString(ViewUtil.combineHashString(ViewUtil.combineHashLong(ViewUtil.combineHashString(ViewUtil.combineHashString(ViewUtil.combineHashString(ViewUtil.combineHashLong(this.channel.hashCode() * 31, 31, this.versionCode), 31, this.versionName), 31, this.build), 31, this.apk), 31, this.size), 31, this.sha256), 31, this.notes), 31, this.minVersionCode);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("UpdateManifest(channel=");
        sb.append(this.channel);
        sb.append(", versionCode=");
        sb.append(this.versionCode);
        // Fields are printed in constructor order. versionName and build are appended together
        // through Strings.appendAll.
        Strings.appendAll(sb, ", versionName=", this.versionName, ", build=", this.build);
        sb.append(", apk=");
        sb.append(this.apk);
        sb.append(", size=");
        sb.append(this.size);
        sb.append(", sha256=");
        sb.append(this.sha256);
        sb.append(", notes=");
        sb.append(this.notes);
        sb.append(", minVersionCode=");
        sb.append(this.minVersionCode);
        sb.append(", licenseRequired=");
        sb.append(this.licenseRequired);
        sb.append(")");
        return sb.toString();
    }
}
