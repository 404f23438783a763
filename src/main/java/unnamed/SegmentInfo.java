package unnamed;

/**
 * How a text was fitted into a segment: the chosen text size, the number of lines it takes, and
 * the resulting width and height of the text in pixels.
 */
public class SegmentInfo {
    public final float textSize;
    public final int maxLines;
    public final int width;
    public final int textHeight;

    public SegmentInfo(float textSize, int maxLines, int width, int textHeight) {
        this.textSize = textSize;
        this.maxLines = maxLines;
        this.width = width;
        this.textHeight = textHeight;
    }
}
