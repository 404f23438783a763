package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The adapter position a recycler view child was last laid out at.
 */
public abstract class wb0 {
    public static int H(View view) {
        return ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
    }
}
