/*
 * Stores the left and top edges of a holder's itemView; right and bottom are read but not kept.
 */
package unnamed;

import android.view.View;

// Запоминает левую и верхнюю границы itemView.
public final class ViewBoundsSnapshot {

    public int left;
    public int top;

    public void captureBounds(ChildViewHolder holder) {
        View itemView = holder.itemView;
        left = itemView.getLeft();
        top = itemView.getTop();
        itemView.getRight();
        itemView.getBottom();
    }
}
