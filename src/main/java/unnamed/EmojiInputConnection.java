/*
 * Wraps a TextView's input connection. When emoji support is loaded, it advertises the emoji
 * metadata version in the editor extras. It also routes surrounding-text deletions through
 * TextEditHelper first, so spans can be removed as a whole before the wrapped connection is asked.
 */
package unnamed;

import android.os.BaseBundle;
import android.os.Bundle;
import android.text.Editable;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.TextView;

import java.nio.ByteBuffer;

public final class EmojiInputConnection extends InputConnectionWrapper {
   public final TextView textView;
   public final TextEditHelper editorHelper;

   public EmojiInputConnection(EditorInfo outAttrs, InputConnection target, TextView textView) {
      super(target, false);
      TextEditHelper helper = new TextEditHelper(0);
      this.textView = textView;
      this.editorHelper = helper;
      // Extras are written only when an EmojiRuntime is installed, its load state is 1 and
      // outAttrs is non-null; otherwise the editor info is left as it is.
      if (EmojiRuntime.installed != null) {
         EmojiRuntime runtime = EmojiRuntime.get();
         int state = runtime.getLoadState();
         if (state == 1 && outAttrs != null) {
            // extras may be null on a fresh EditorInfo, so a Bundle is created before putInt.
            if (outAttrs.extras == null) {
               outAttrs.extras = new Bundle();
            }

            MetadataHolder metadataHolder = runtime.metadataHolder;
            metadataHolder.getClass();
            BaseBundle extras = outAttrs.extras;
            MetadataTable metadataTable = (MetadataRoot)metadataHolder.repo.table;
            // Field 4 of the metadata table holds the metadata version
            int offset = metadataTable.getOffset(4);
            int version;
            // getOffset returns 0 when the table lacks the field, which gives version 0. Otherwise
            // the int is read at the field offset plus the table's buffer position.
            if (offset != 0) {
               version = ((ByteBuffer)metadataTable.table).getInt(offset + metadataTable.bufferPosition);
            } else {
               version = 0;
            }

            extras.putInt("android.support.text.emoji.emojiCompat_metadataVersion", version);
            outAttrs.extras.putBoolean("android.support.text.emoji.emojiCompat_replaceAll", false);
         }
      }
   }

   @Override
   public final boolean deleteSurroundingText(int beforeLength, int afterLength) {
      Editable editable = this.textView.getEditableText();
      this.editorHelper.getClass();
      // When the helper's span deletion handles the range, true is returned without forwarding;
      // otherwise the wrapped connection deletes as usual. The code-point variant below passes
      // true as the last argument.
      if (!TextEditHelper.deleteSpansInRange(this, editable, beforeLength, afterLength, false)) {
         return super.deleteSurroundingText(beforeLength, afterLength);
      } else {
         return true;
      }
   }

   @Override
   public final boolean deleteSurroundingTextInCodePoints(int beforeLength, int afterLength) {
      Editable editable = this.textView.getEditableText();
      this.editorHelper.getClass();
      if (!TextEditHelper.deleteSpansInRange(this, editable, beforeLength, afterLength, true)) {
         return super.deleteSurroundingTextInCodePoints(beforeLength, afterLength);
      } else {
         return true;
      }
   }
}
