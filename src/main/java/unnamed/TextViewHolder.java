/*
 * A view holder whose item view is a single TextView, also kept typed in textView.
 */
package unnamed;

import android.widget.TextView;

public final class TextViewHolder extends ChildViewHolder {
    public final TextView textView;

    public TextViewHolder(TextView textView) {
        super(textView);
        this.textView = textView;
    }
}
