package unnamed;

/**
 * Orientation of a carousel's layout: orientation 0 is horizontal, 1 vertical; layoutManager is
 * the layout manager whose size and padding bound the carousel.
 */
public final class CarouselOrientation {
    public final int orientation;
    public final RecyclerLayoutManager layoutManager;

    public CarouselOrientation(int orientation, RecyclerLayoutManager layoutManager) {
        this.orientation = orientation;
        this.layoutManager = layoutManager;
    }
}
