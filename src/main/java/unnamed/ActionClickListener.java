/*
 * A click handler whose action is chosen by its kind when the click arrives. The constructor
 * stores its arguments in untyped fields, and onClick casts them to the types that kind needs. A
 * caller that pairs a kind with objects of the wrong types gets a ClassCastException only on
 * click. In the picker branch, onClick builds labels and a preselected index from a list of value
 * pairs, then hands the list to an EnumPickerListener that receives the choice.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.fennerex.offline.widget.WidgetSettingsActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * One listener serves three actions, chosen by kind: 0 closes a dialog and reports value to the
 * builder's listener; 4 opens a navigator settings section; any other kind opens a single-choice
 * picker.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object extra;
    public final int value;

    /**
     * The argument order differs from the field order: obj becomes target, obj2 becomes extra, i
     * becomes value and i2 becomes kind.
     */
    public ActionClickListener(Object obj, Object obj2, int i, int i2) {
        this.kind = i2;
        this.target = obj;
        this.extra = obj2;
        this.value = i;
    }

    /** Kind 4: opens the navigator settings at the given section ("cluster" or "hud"). */
    public ActionClickListener(com.fennerex.offline.MainActivity activity, int kind, String section) {
        // Passes section as extra and 0 as value. The kind comes from the caller, so only kind 4
        // reaches the settings branch. Kind 0 would cast the activity to Dialog, and other kinds
        // would cast the section String to List.
        this(activity, section, 0, kind);
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        int i2 = this.value;
        Object obj = this.extra;
        Object obj2 = this.target;
        switch (i) {
            case 0: {
                Dialog dialog = (Dialog) obj2;
                AlertDialogBuilder alertDialogBuilder = (AlertDialogBuilder) obj;
                // The dialog is dismissed first, so the listener runs after it has closed. With no
                // listener set, a click only closes the dialog.
                dialog.dismiss();
                Invokable listener = alertDialogBuilder.listener;
                if (listener != null) {
                    listener.invoke(i2);
                }
                return;
            }
            case 4: {
                android.content.Context context = (android.content.Context) obj2;
                // The section string travels in the "section" extra. A null section still starts
                // the activity, just with a null extra.
                context.startActivity(new android.content.Intent(context, com.fennerex.offline.nav.NavSettingsActivity.class).putExtra("section", (String) obj));
                return;
            }
            default: {
                WidgetSettingsActivity widgetSettingsActivity = (WidgetSettingsActivity) obj2;
                List list = (List) obj;
                AlertDialogBuilder builder = new AlertDialogBuilder(widgetSettingsActivity);
                builder.title = "\u041f\u0435\u0440\u0438\u043e\u0434 \u0440\u0430\u0441\u0445\u043e\u0434\u0430";
                // Every element must be a ValuePair whose second part is a String, or the cast
                // fails.
                ArrayList labels = new ArrayList<>(CollectionSizes.sizeOf(list));
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    labels.add((String) ((ValuePair) it.next()).second);
                }
                // Preselect the entry whose value matches the current one, otherwise the first.
                Iterator it2 = list.iterator();
                int selected = -1;
                int index = 0;
                while (it2.hasNext()) {
                    // Matches on the int value of each pair's first part. For pairs (7,"a") and
                    // (30,"b") with value 30, selected becomes 1. With value 5 nothing matches,
                    // selected stays -1, and index 0 is used below.
                    if (((Number) ((ValuePair) it2.next()).first).intValue() == i2) {
                        selected = index;
                        break;
                    }
                    index++;
                }
                // The original list, not just the labels, goes to the picker listener, so the
                // chosen index maps back to a pair.
                builder.setItems(labels, selected >= 0 ? selected : 0, new EnumPickerListener(widgetSettingsActivity, 16, list));
                builder.show();
                return;
            }
        }
    }
}
