package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Keeps a FastScroller's thumbs in step with the list: on every scroll it works out whether each
 * scrollbar is needed (content longer than the view by the minimum range) and where its thumb
 * sits and how long it is, then shows the scrollbars.
 */
public final class FastScrollListener extends RecyclerView.OnScrollListener {
    public final FastScroller scroller;

    public FastScrollListener(FastScroller scroller) {
        this.scroller = scroller;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        FastScroller s = this.scroller;
        int offsetX = recyclerView.computeHorizontalScrollOffset();
        int offsetY = recyclerView.computeVerticalScrollOffset();
        int verticalContent = recyclerView.computeVerticalScrollRange();
        int verticalVisibleLength = s.recyclerViewHeight;
        s.verticalVisible = verticalContent - verticalVisibleLength > 0 && verticalVisibleLength >= s.scrollbarMinimumRange;
        int horizontalContent = recyclerView.computeHorizontalScrollRange();
        int horizontalVisibleLength = s.recyclerViewWidth;
        s.horizontalVisible = horizontalContent - horizontalVisibleLength > 0 && horizontalVisibleLength >= s.scrollbarMinimumRange;
        if (!s.verticalVisible && !s.horizontalVisible) {
            if (s.state != 0) {
                s.setState(0);
            }
            return;
        }
        if (s.verticalVisible) {
            float middleScreenPos = offsetY + verticalVisibleLength / 2.0f;
            s.verticalThumbCenterY = (int) (verticalVisibleLength * middleScreenPos / verticalContent);
            s.verticalThumbHeight = Math.min(verticalVisibleLength, verticalVisibleLength * verticalVisibleLength / verticalContent);
        }
        if (s.horizontalVisible) {
            float middleScreenPos = offsetX + horizontalVisibleLength / 2.0f;
            s.horizontalThumbCenterX = (int) (horizontalVisibleLength * middleScreenPos / horizontalContent);
            s.horizontalThumbWidth = Math.min(horizontalVisibleLength, horizontalVisibleLength * horizontalVisibleLength / horizontalContent);
        }
        if (s.state == 0 || s.state == 1) {
            s.setState(1);
        }
    }
}
