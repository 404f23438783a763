/*
 * Immutable value pairing a package name with a playing flag, compared and hashed by both fields
 * so equal pairs can serve as set or map keys.
 */
package unnamed;

public final class SessionInfo {
    public final String packageName;
    public final boolean playing;

    public SessionInfo(String packageName, boolean playing) {
        this.packageName = packageName;
        this.playing = playing;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SessionInfo)) {
            return false;
        }
        SessionInfo sessionInfo = (SessionInfo) o;
        // packageName must be non-null here and in hashCode, since both call methods on it.
        return this.packageName.equals(sessionInfo.packageName) && this.playing == sessionInfo.playing;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.playing) + (this.packageName.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "SessionInfo(pkg=" + this.packageName + ", playing=" + this.playing + ")";
    }
}
