package unnamed;

import android.view.ViewGroup;

/**
 * Supplies the items of a recycled list: how many there are, a new holder for a parent, and the
 * binding of a holder to a position.
 */
public abstract class ItemAdapter {
    public abstract int getItemCount();

    public abstract ChildViewHolder onCreateViewHolder(ViewGroup parent);

    public abstract void onBindViewHolder(ChildViewHolder holder, int position);
}
