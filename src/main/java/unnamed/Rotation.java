/*
 * Holds an orientation flag and a millisecond time and never changes them. equals, hashCode and
 * toString all use both fields. The same atMs is returned as the activation time and as the
 * timestamp.
 */
package unnamed;

public final class Rotation extends StopWatchCompatibility implements VocabularyListener {
    public final boolean landscape;
    public final long atMs;

    public Rotation(long atMs, boolean landscape) {
        super(0);
        this.landscape = landscape;
        this.atMs = atMs;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Rotation)) {
            return false;
        }
        Rotation other = (Rotation) o;
        if (landscape != other.landscape) {
            return false;
        }
        return atMs == other.atMs;
    }

    public final long getActivatableAtMs() {
        return atMs;
    }

    @Override
    public final int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false; landscape=true with atMs=5
        // hashes to 1231*31+5 = 38166.
        int result = Boolean.hashCode(landscape) * 31;
        return Long.hashCode(atMs) + result;
    }

    @Override
    public final String toString() {
        return "Rotation(landscape=" + landscape + ", atMs=" + atMs + ")";
    }

    // The undo record's time is when the command ran.
    @Override
    public final long getTimestamp() {
        return this.atMs;
    }
}
