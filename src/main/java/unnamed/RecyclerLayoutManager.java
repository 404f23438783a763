package unnamed;

/**
 * Layout manager that keeps its measured size in width and height, updated on every measure, so
 * helpers can read the bounds without a call.
 */
public abstract class RecyclerLayoutManager extends RecyclerLayout {
    public int width;
    public int height;

    @Override
    public void setMeasuredDimension(int widthSize, int heightSize) {
        super.setMeasuredDimension(widthSize, heightSize);
        this.width = widthSize;
        this.height = heightSize;
    }
}
