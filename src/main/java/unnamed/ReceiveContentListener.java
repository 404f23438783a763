/*
 * Inserts pasted clipboard content into a TextView's editable text for every source except 2,
 * whose payload is handed back unchanged.
 */
package unnamed;

import android.content.ClipData;
import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import java.util.Objects;

public final class ReceiveContentListener implements ContentReceiver {
    @Override
    public final Payload onReceiveContent(View view, Payload payload) {
        if (Log.isLoggable("ReceiveContent", 3)) {
            Objects.toString(payload);
        }
        ContentPayload info = payload.content;
        if (info.getSource() == 2) {
            return payload;
        }
        ClipData clip = info.getClip();
        int flags = info.getFlags();
        TextView textView = (TextView) view;
        Editable editable = (Editable) textView.getText();
        Context context = textView.getContext();
        boolean replaced = false;
        int i = 0;
        // The first item with text replaces the current selection, and each later item is added
        // after a newline at the selection end, so items appear in order, one per line.
        while (i < clip.getItemCount()) {
            ClipData.Item item = clip.getItemAt(i);
            CharSequence text;
            // flag 1: insert as plain text without styling
            if ((flags & 1) != 0) {
                text = item.coerceToText(context);
                if (text instanceof Spanned) {
                    // Converting to String drops any spans, so only the characters are inserted.
                    text = text.toString();
                }
            } else {
                text = item.coerceToStyledText(context);
            }
            // Items that coerce to null are skipped and do not count as the first item.
            if (text == null) {
            } else if (replaced) {
                editable.insert(Selection.getSelectionEnd(editable), "\n");
                int selectionEnd = Selection.getSelectionEnd(editable);
                editable.insert(selectionEnd, text);
            } else {
                int selectionStart = Selection.getSelectionStart(editable);
                int selectionEnd2 = Selection.getSelectionEnd(editable);
                // The selection ends may come in either order or be negative; e.g. start 7 and end
                // 3 give the range 3 to 7, and -1 becomes 0.
                int max = Math.max(0, Math.min(selectionStart, selectionEnd2));
                int max2 = Math.max(0, Math.max(selectionStart, selectionEnd2));
                replaced = true;
                Selection.setSelection(editable, max2);
                editable.replace(max, max2, text);
            }
            i++;
        }
        // Null is returned once the items are processed, unlike the unchanged payload returned for
        // source 2.
        return null;
    }
}
