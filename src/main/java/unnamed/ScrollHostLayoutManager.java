/*
 * LinearLayoutManager tied to a ScrollHost that lays out extra space on both sides, one
 * content-view width or height, and smooth-scrolls with a CarouselSmoothScroller.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class ScrollHostLayoutManager extends LinearLayoutManager {
   public final ScrollHost host;
   public final int orientation;

   /**
    * layoutMode goes to LinearLayoutManager as its orientation, while the separate orientation
    * field only picks width or height for the extra space.
    */
   public ScrollHostLayoutManager(ScrollHost host, int layoutMode, int orientation) {
      super(host.getContext(), layoutMode, false);
      this.host = host;
      this.orientation = orientation;
   }

   @Override
   public final void calculateExtraLayoutSpace(RecyclerView.State state, int[] extraLayoutSpace) {
      ScrollHost scrollHost = this.host;
      View view = scrollHost.contentView;
      // 0 measures width and any other value measures height. Both ends get the same amount, which
      // is 0 until the content view has been laid out.
      if (this.orientation == 0) {
         extraLayoutSpace[0] = view.getWidth();
         extraLayoutSpace[1] = scrollHost.contentView.getWidth();
      } else {
         extraLayoutSpace[0] = view.getHeight();
         extraLayoutSpace[1] = scrollHost.contentView.getHeight();
      }

   }

   @Override
   public final void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int pos) {
      ScrollerConfig scroller = new CarouselSmoothScroller(recyclerView.getContext());
      scroller.setTargetPosition(pos);
      startSmoothScroll(scroller);
   }
}
