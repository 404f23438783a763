/*
 * Base item decoration whose three hooks do nothing by default, so subclasses override only those
 * they need.
 */
package unnamed;

import android.graphics.Canvas;

import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerItemDecoration extends RecyclerView.ItemDecoration {
    public void onDraw(Canvas canvas, RecyclerView recyclerView) {
    }

    public void onDrawOver(Canvas canvas, RecyclerView recyclerView) {
    }

    public void onAttached(RecyclerView recyclerView) {
    }
}
