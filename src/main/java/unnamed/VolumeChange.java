package unnamed;

/**
 * Undo record of a volume change: the stream and the volume it had before, taken at timestamp.
 */
public final class VolumeChange implements VocabularyListener {
    public final int stream;
    public final int volume;
    public final long timestamp;

    public VolumeChange(int stream, int volume, long timestamp) {
        this.stream = stream;
        this.volume = volume;
        this.timestamp = timestamp;
    }

    @Override
    public final long getTimestamp() {
        return this.timestamp;
    }

    @Override
    public final String toString() {
        return "VolumeChange(stream=" + stream + ", volume=" + volume + ", timestamp=" + timestamp + ")";
    }
}
