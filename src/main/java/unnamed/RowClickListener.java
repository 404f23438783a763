package unnamed;

import android.view.View;

/**
 * Click listener of a settings or journal row; kind names the screen that built it, target is the
 * row's action. Rows of most screens carry a Supplier, the custom command screen an Invokable
 * (called with the clicked view), the speed guards screen an Action and the update screen a
 * ClickListener.
 */
public final class RowClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public RowClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        Object target = this.target;
        switch (this.kind) {
            case 3:
                // The custom command screen declares Invokable but hands over Suppliers too.
                if (target instanceof Supplier) {
                    ((Supplier) target).invoke();
                } else {
                    ((Invokable) target).invoke(view);
                }
                return;
            case 11:
                ((Action) target).perform();
                return;
            case 12:
                // The update screen declares ClickListener but builds its rows with Suppliers.
                if (target instanceof Supplier) {
                    ((Supplier) target).invoke();
                } else {
                    ((ClickListener) target).onClick(view);
                }
                return;
            default:
                // 1, 2, 4, 6, 7, 8, 9 and 10: a Supplier run for its side effect.
                ((Supplier) target).invoke();
                return;
        }
    }
}
