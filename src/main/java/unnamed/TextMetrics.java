package unnamed;

/**
 * How a text was fitted: the chosen text size, the number of lines it takes (also read as
 * lines), and the width and height of the text block in pixels.
 */
public final class TextMetrics {
    public final float textSize;
    public final int lineCount;
    public final int lines;
    public final int width;
    public final int height;

    public TextMetrics(float textSize, int lineCount, int width, int height) {
        this.textSize = textSize;
        this.lineCount = lineCount;
        this.lines = lineCount;
        this.width = width;
        this.height = height;
    }

    public final float getTextSize() {
        return this.textSize;
    }

    public final int getLineCount() {
        return this.lineCount;
    }

    public final int getWidth() {
        return this.width;
    }

    public final int getHeight() {
        return this.height;
    }
}
