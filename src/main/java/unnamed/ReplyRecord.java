package unnamed;

/**
 * The last spoken reply, kept so that "undo" after an answer-only command can repeat what was
 * asked and answered instead of changing anything: when (epoch ms), the phrase and the reply.
 */
public final class ReplyRecord implements VocabularyListener {
    public final long timestamp;
    public final String phrase;
    public final String reply;

    public ReplyRecord(long timestamp, String phrase, String reply) {
        this.timestamp = timestamp;
        this.phrase = phrase;
        this.reply = reply;
    }

    @Override
    public final long getTimestamp() {
        return this.timestamp;
    }

    @Override
    public final String toString() {
        return "ReplyRecord(timestamp=" + this.timestamp + ", phrase=" + this.phrase + ", reply=" + this.reply + ")";
    }
}
