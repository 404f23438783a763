package unnamed;

import android.content.Context;

import java.util.List;

/**
 * A titled list to pick one entry from. The listener gets the picked index; selectedIndex marks
 * a row as current (-1 for none). show builds it with AlertDialogBuilder.
 */
public final class ChoiceDialog {
    public final Context context;
    public CharSequence title;
    public List items;
    public int selectedIndex = -1;
    public Invokable listener;

    public ChoiceDialog(Context context) {
        context.getClass();
        this.context = context;
    }

    public final void setItems(List items, int selectedIndex, Invokable listener) {
        items.getClass();
        this.items = items;
        this.selectedIndex = selectedIndex;
        this.listener = listener;
    }

    public final void show() {
        AlertDialogBuilder builder = new AlertDialogBuilder(this.context);
        builder.title = this.title;
        if (this.items != null) {
            builder.setItems(this.items, this.selectedIndex, this.listener);
        }
        builder.build();
    }
}
