package unnamed;

import android.content.Context;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text view shown at the start of a text input (its prefix), which labels the input for
 * accessibility.
 */
public class LabelTextView extends AppCompatTextView {
    public LabelTextView(Context context) {
        super(context);
    }
}
