package unnamed;

/**
 * Content handed to a view by paste, drag and drop or the keyboard: the clip with its source and
 * flags, as one ContentPayload.
 */
public final class Payload {
    public final ContentPayload content;

    public Payload(ContentPayload content) {
        this.content = content;
    }

    @Override
    public String toString() {
        return "ContentInfoCompat{source=" + this.content.getSource() + ", flags=" + this.content.getFlags()
                + ", clip=" + this.content.getClip() + "}";
    }
}
