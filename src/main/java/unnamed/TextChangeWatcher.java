/*
 * Forwards edit events to the owner's text listener, looked up again on every call.
 * beforeTextChanged calls beforeChange and afterTextChanged calls afterChange. The edit arguments
 * are ignored.
 */
package unnamed;

import android.text.Editable;

public final class TextChangeWatcher extends SimpleTextWatcher {
   public final TextInputDelegate owner;

   public TextChangeWatcher(TextInputDelegate owner) {
      this.owner = owner;
   }

   @Override
   public final void afterTextChanged(Editable s) {
      owner.textListener().afterChange();
   }

   @Override
   public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
      owner.textListener().beforeChange();
   }
}
