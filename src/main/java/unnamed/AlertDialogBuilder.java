/*
 * Assembles and displays a custom dialog from a fixed layout, filling in a title, a message, a
 * caller's view, a single-choice list and up to two buttons, depending on which builder fields are
 * set. Callers set the public fields or use setItems and setPositiveText, then call build or show.
 * Build both creates and shows the dialog. EditText fields inside the content view are chained
 * with next and done keyboard actions, and the first one is focused with the soft keyboard
 * requested.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fennerex.offline.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class AlertDialogBuilder {
    public final Context context;
    public CharSequence title;
    public CharSequence message;
    public View contentView;
    public List items;
    /**
     * Index of the row drawn with a check mark; -1 marks no row, since list indices start at 0.
     */
    public int selectedIndex;
    public Invokable listener;
    public String positiveText;
    public String negativeText;
    public Supplier positiveAction;

    /**
     * Starts with an empty list, no selection and a default negative label, so a bare builder
     * shows only the negative button.
     */
    public AlertDialogBuilder(Context context) {
        // Throws NullPointerException at once for a null context.
        context.getClass();
        this.context = context;
        this.items = EmptyList.INSTANCE;
        this.selectedIndex = -1;
        this.negativeText = "Отмена";
    }

    /**
     * Gathers EditText views depth-first in child order. An EditText yields a one-element list,
     * any other non-group view yields an empty list, and a group recurses into each child from
     * index 0 to childCount-1 and merges their results.
     */
    public static List collectEditTexts(View view) {
        if (view instanceof EditText) {
            return SharedHelpers.singletonListOf(view);
        }
        if (!(view instanceof ViewGroup)) {
            return EmptyList.INSTANCE;
        }

        ViewGroup viewGroup = (ViewGroup) view;
        IntProgression range = Checks.until(0, viewGroup.getChildCount());

        ArrayList result = new ArrayList();
        Iterator iterator = range.iterator();
        while (true) {
            IntProgressionIterator iterator2 = (IntProgressionIterator) iterator;
            if (!iterator2.hasNext) {
                return result;
            }

            int i = iterator2.nextInt();
            View childAt = viewGroup.getChildAt(i);
            childAt.getClass();

            // Рекурсивно обходим детей
            List nestedEditTexts = collectEditTexts(childAt);
            CollectionKt.addAll(nestedEditTexts, result);
        }
    }

    /**
     * Replaces the list rows, the checked index and the listener in one call; a null list fails at
     * once through getClass.
     */
    public final void setItems(List list, int i, Invokable invokable) {
        list.getClass();
        this.items = list;
        this.selectedIndex = i;
        this.listener = invokable;
    }

    /**
     * Also clears positiveAction; a null label makes build hide the positive button and the
     * divider line.
     */
    public final void setPositiveText(String positiveText) {
        this.positiveText = positiveText;
        this.positiveAction = null;
    }

    /** Builds the dialog, which build() already shows. */
    public final Dialog show() {
        return build();
    }

    public final Dialog build() {
        Dialog dialog = new Dialog(this.context);
        // 1 is Window.FEATURE_NO_TITLE, leaving the layout's own title view as the only heading.
        dialog.requestWindowFeature(1);

        View inflate = LayoutInflater.from(this.context)
                .inflate(R.layout.byd_dialog, null);

        DisplayMetrics displayMetrics = this.context.getResources().getDisplayMetrics();

        TextView textView = (TextView) inflate.findViewById(R.id.dialogTitle);
        if (this.title == null) {
            // 8 is View.GONE, so a missing title takes no space; 0 further down is View.VISIBLE.
            textView.setVisibility(8);
        } else {
            textView.setText(this.title);
        }

        CharSequence charSequence = this.message;
        if (charSequence != null) {
            TextView textView2 = (TextView) inflate.findViewById(R.id.dialogMessage);
            textView2.setText(charSequence);
            textView2.setVisibility(0);
        }

        View view = this.contentView;
        if (view != null) {
            FrameLayout frameLayout = (FrameLayout) inflate.findViewById(R.id.dialogContent);
            // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
            frameLayout.addView(view,
                    new android.widget.FrameLayout.LayoutParams(-1, -2));
            frameLayout.setVisibility(0);
        }

        if (!this.items.isEmpty()) {
            ScrollView scrollView = (ScrollView) inflate.findViewById(R.id.dialogListScroll);
            LinearLayout linearLayout = (LinearLayout) inflate.findViewById(R.id.dialogList);
            LayoutInflater from = LayoutInflater.from(this.context);

            List<?> list = this.items;
            Iterator it = list.iterator();
            int i = 0;
            while (it.hasNext()) {
                Object next = it.next();
                int i2 = i + 1;
                // i turns negative only if the counter wraps past Integer.MAX_VALUE; that case is
                // cut off here before any row is built.
                if (i < 0) {
                    ArrayUtils.throwIndexOverflow();
                    throw null;
                }
                CharSequence charSequence2 = (CharSequence) next;
                View inflate2 = from.inflate(R.layout.byd_dialog_item, linearLayout, false);
                ((TextView) inflate2.findViewById(R.id.itemText)).setText(charSequence2);

                if (i == this.selectedIndex) {
                    ((ImageView) inflate2.findViewById(R.id.itemCheck)).setVisibility(0);
                }

                // Each row's listener is built with its own position i, together with the dialog
                // and this builder.
                inflate2.setOnClickListener(new ActionClickListener(dialog, this, i, 0));

                linearLayout.addView(inflate2);
                i = i2;
            }

            scrollView.setVisibility(0);

            // Rows count as 64dp tall, and the list may use the screen height minus 240dp, but
            // never less than three rows. With density 2 and a 1600px height, a row is 128px and
            // the cap is max(1120, 384) = 1120. So 10 rows (1280px) get a 1120px scroll area,
            // while 8 rows (1024px) keep their natural height.
            float f = displayMetrics.density;
            int i3 = (int) (64 * f);
            int i4 = displayMetrics.heightPixels - ((int) (240 * f));
            int i5 = i3 * 3;

            int max = i4 < i5 ? i5 : i4;
            if (this.items.size() * i3 > max) {
                scrollView.getLayoutParams().height = max;
            }

            // Posted rather than run now so it happens after the list is laid out; it gets the row
            // height in pixels and is skipped for index 0 and for no selection.
            int i6 = this.selectedIndex;
            if (i6 > 0) {
                scrollView.post(new VoiceTask(scrollView, this, i3, 0));
            }
        }

        TextView textView3 = (TextView) inflate.findViewById(R.id.dialogPositive);
        TextView textView4 = (TextView) inflate.findViewById(R.id.dialogNegative);
        View findViewById = inflate.findViewById(R.id.dialogButtonLine);

        String str = this.positiveText;
        if (str != null) {
            textView3.setText(str);

            textView3.setOnClickListener(new ButtonClickListener(dialog, 1, this));
        } else {
            // Hiding either button also hides the divider line between them.
            textView3.setVisibility(8);
            findViewById.setVisibility(8);
        }

        String str2 = this.negativeText;
        if (str2 != null) {
            textView4.setText(str2);

            textView4.setOnClickListener(new ClickListener(4, dialog));
        } else {
            textView4.setVisibility(8);
            findViewById.setVisibility(8);
        }

        // When exactly one button is visible, it takes the single-button background; with both
        // shown or both gone, their visibilities match and nothing changes.
        if (textView3.getVisibility() != textView4.getVisibility()) {
            (textView3.getVisibility() == 0 ? textView3 : textView4)
                    .setBackgroundResource(R.drawable.byd_dialog_btn_single);
        }

        List list2 = null;
        if (this.contentView != null) {
            list2 = collectEditTexts(this.contentView);
        }
        if (list2 == null) {
            list2 = EmptyList.INSTANCE;
        }

        if (!list2.isEmpty()) {
            // Without a visible positive button, the last field gets no editor-action listener.
            if (textView3.getVisibility() != 0) {
                textView3 = null;
            }

            Iterator iterator = list2.iterator();
            int index = 0;
            while (iterator.hasNext()) {
                Object next2 = iterator.next();
                int i7 = index + 1;
                if (index < 0) {
                    ArrayUtils.throwIndexOverflow();
                    throw null;
                }

                TextView editText = (EditText) next2;
                // With three fields, the first two get the next action and only the third gets
                // done.
                boolean isLast = index == list2.size() - 1;
                int flags = isLast ? 6 : 5; // IME_ACTION_DONE : IME_ACTION_NEXT

                editText.setImeOptions(0x12000000 | flags); // IME_FLAG_NO_EXTRACT_UI | IME_FLAG_NO_FULLSCREEN

                // Only the last field is linked to the positive button.
                if (isLast && textView3 != null) {
                    editText.setOnEditorActionListener(new EditorActionListener(textView3));
                }
                index = i7;
            }
        }

        dialog.setContentView(inflate);
        Window window = dialog.getWindow();
        if (window != null) {
            // Color 0 is fully transparent, so only the layout's own background shows over a
            // half-dimmed screen.
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.setDimAmount(0.5f);
        }
        dialog.show();

        // Width is the screen width less 48dp, capped at 560dp when a list is shown and 620dp
        // otherwise. At density 2 and 1080px wide, this gives min(984, 1120) = 984px; at 2560px
        // wide, it gives 1120px with a list.
        float f2 = 48 * displayMetrics.density;
        int f3 = displayMetrics.widthPixels - (int) f2;
        float f4 = (this.items.isEmpty() ? 620 : 560) * displayMetrics.density;

        int width = Math.min(f3, (int) f4);
        Window window2 = dialog.getWindow();
        if (window2 != null) {
            window2.setLayout(width, -2);
        }

        // For the first field, the window is made focusable and able to host the input method, and
        // the keyboard is asked to stay visible while the content pans.
        if (!list2.isEmpty()) {
            final TextView focusView = (EditText) ListHelpers.first(list2);

            Window w = dialog.getWindow();
            if (w != null) {
                w.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                        WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                w.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE |
                        WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            }

            focusView.setFocusable(true);
            focusView.setFocusableInTouchMode(true);
            focusView.setEnabled(true);

            // imm stays null when the service lookup returns anything other than an
            // InputMethodManager.
            Object systemService = this.context.getSystemService("input_method");
            InputMethodManager imm =
                    (systemService instanceof InputMethodManager) ?
                            (InputMethodManager) systemService : null;

            TaskRunner task = new TaskRunner(focusView, 6, imm);

            // The same task is posted once for the next message loop pass and again after 300 ms,
            // so it runs twice.
            focusView.post(task);
            focusView.postDelayed(task, 300L);

            focusView.setOnClickListener(new ButtonClickListener(imm, 2, focusView));
        }
        return dialog;
    }
}
