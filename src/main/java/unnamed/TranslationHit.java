/*
 * Immutable record of one piece of on-screen text: its string and bounds, the window and view it
 * came from, its selection and checked state, horizontal limits, a scrolling viewport, and
 * optional box, text box and line height. equals, hashCode and toString cover all 17 fields.
 * copy$default derives a changed copy, and isMultiLine and visibleBounds compute layout facts from
 * the stored geometry.
 */
package unnamed;

import android.graphics.Rect;

public final class TranslationHit {
   public final String text;
   public final Rect rect;
   public final boolean inDialog;
   public final int windowWidth;
   public final int windowRight;
   public final String viewId;
   public final String pkg;
   public final boolean selected;
   public final boolean checkable;
   public final boolean checked;
   public final int leftLimit;
   public final int rightLimit;
   /**
    * viewportTop and viewportBottom bound the vertical range that visibleBounds clips to; when
    * bottom is not above top, no clipping happens.
    */
   public final int viewportTop;
   public final int viewportBottom;
   /**
    * box and textBox may be null, and equals and hashCode handle them null-safely, unlike rect,
    * viewId and pkg.
    */
   public final Rect box;
   public final Rect textBox;
   public final int lineHeight;

   public TranslationHit(
      String text,
      Rect rect,
      boolean inDialog,
      int windowWidth,
      int windowRight,
      String viewId,
      String pkg,
      boolean selected,
      boolean checkable,
      boolean checked,
      int leftLimit,
      int rightLimit,
      int viewportTop,
      int viewportBottom,
      Rect box,
      Rect textBox,
      int lineHeight
   ) {
      // Only text is checked for null here, and it throws NullPointerException when null.
      text.getClass();
      this.text = text;
      this.rect = rect;
      this.inDialog = inDialog;
      this.windowWidth = windowWidth;
      this.windowRight = windowRight;
      this.viewId = viewId;
      this.pkg = pkg;
      this.selected = selected;
      this.checkable = checkable;
      this.checked = checked;
      this.leftLimit = leftLimit;
      this.rightLimit = rightLimit;
      this.viewportTop = viewportTop;
      this.viewportBottom = viewportBottom;
      this.box = box;
      this.textBox = textBox;
      this.lineHeight = lineHeight;
   }

   // A set bit in mask keeps the hit's own value instead of the given one; selected otherwise becomes true
   public static TranslationHit copy$default(
      TranslationHit hit, String text, Rect rect, String pkg, int mask
   ) {
      String newText;
      if ((mask & 1) != 0) {
         newText = hit.text;
      } else {
         newText = text;
      }

      // Example: mask 67 (1 + 2 + 64) keeps text, rect and pkg from hit and sets selected to true,
      // while mask 195 also adds 128 and yields an equal copy. Every other field is always taken
      // from hit.
      Rect newRect = (mask & 2) != 0 ? hit.rect : rect;
      boolean inDialog = hit.inDialog;
      int windowWidth = hit.windowWidth;
      int windowRight = hit.windowRight;
      String viewId = hit.viewId;
      String newPkg = (mask & 64) != 0 ? hit.pkg : pkg;
      boolean selected = (mask & 128) != 0 ? hit.selected : true;
      boolean checkable = hit.checkable;
      boolean checked = hit.checked;
      int leftLimit = hit.leftLimit;
      int rightLimit = hit.rightLimit;
      int viewportTop = hit.viewportTop;
      int viewportBottom = hit.viewportBottom;
      Rect box = hit.box;
      Rect textBox = hit.textBox;
      int lineHeight = hit.lineHeight;
      hit.getClass();
      // The null check runs after choosing, so a null text argument throws when bit 1 is clear and
      // is ignored when bit 1 is set.
      newText.getClass();
      return new TranslationHit(
         newText, newRect, inDialog, windowWidth, windowRight, viewId, newPkg, selected, checkable, checked, leftLimit, rightLimit, viewportTop, viewportBottom, box, textBox, lineHeight
      );
   }

   public final Rect getBox() {
      return this.box;
   }

   public final boolean isChecked() {
      return this.checked;
   }

   public final boolean isInDialog() {
      return this.inDialog;
   }

   public final String getPkg() {
      return this.pkg;
   }

   public final Rect getRect() {
      return this.rect;
   }

   public final int getRightLimit() {
      return this.rightLimit;
   }

   public final boolean isSelected() {
      return this.selected;
   }

   public final String getText() {
      return this.text;
   }

   public final String getViewId() {
      return this.viewId;
   }

   public final int getViewportBottom() {
      return this.viewportBottom;
   }

   // The text spans more than one line: its letters' bounds are at least 1.5 line heights tall.
   public final boolean isMultiLine() {
      // Integer form of textBox height >= 1.5 × lineHeight. Example: lineHeight 20 needs a height
      // of at least 30, since 30 × 2 = 60 >= 60 is true while 29 gives 58 and is false. A null
      // textBox or a lineHeight of 0 gives false.
      return this.textBox != null && this.lineHeight > 0 && this.textBox.height() * 2 >= this.lineHeight * 3;
   }

   // rect cut to the scrolling ancestor's top and bottom (viewportTop/viewportBottom, both 0 when
   // there is none); rect itself when nothing of it lies inside.
   public final Rect visibleBounds() {
      if (this.viewportBottom <= this.viewportTop) {
         return this.rect;
      }
      // Example: rect from 50 to 300 with a viewport of 100..250 gives a new Rect from 100 to 250
      // with rect's left and right. rect from 0 to 80 with the same viewport gives top 100 and
      // bottom 80, so rect is returned. The unclipped result is the stored Rect instance, not a
      // copy.
      int top = Math.max(this.rect.top, this.viewportTop);
      int bottom = Math.min(this.rect.bottom, this.viewportBottom);
      return top < bottom ? new Rect(this.rect.left, top, this.rect.right, bottom) : this.rect;
   }

   @Override
   public final boolean equals(Object other) {
      // The same reference is equal at once. Otherwise fields are compared in declaration order
      // and the first difference returns false. rect, viewId and pkg use their own equals, so they
      // must not be null on this hit.
      if (this != other) {
         if (!(other instanceof TranslationHit)) {
            return false;
         }

         TranslationHit otherHit = (TranslationHit)other;
         if (!Checks.nullSafeEquals(this.text, otherHit.text)) {
            return false;
         }

         if (!this.rect.equals(otherHit.rect)) {
            return false;
         }

         if (this.inDialog != otherHit.inDialog) {
            return false;
         }

         if (this.windowWidth != otherHit.windowWidth) {
            return false;
         }

         if (this.windowRight != otherHit.windowRight) {
            return false;
         }

         if (!this.viewId.equals(otherHit.viewId)) {
            return false;
         }

         if (!this.pkg.equals(otherHit.pkg)) {
            return false;
         }

         if (this.selected != otherHit.selected) {
            return false;
         }

         if (this.checkable != otherHit.checkable) {
            return false;
         }

         if (this.checked != otherHit.checked) {
            return false;
         }

         if (this.leftLimit != otherHit.leftLimit) {
            return false;
         }

         if (this.rightLimit != otherHit.rightLimit) {
            return false;
         }

         if (this.viewportTop != otherHit.viewportTop) {
            return false;
         }

         if (this.viewportBottom != otherHit.viewportBottom) {
            return false;
         }

         if (!Checks.nullSafeEquals(this.box, otherHit.box)) {
            return false;
         }

         if (!Checks.nullSafeEquals(this.textBox, otherHit.textBox)) {
            return false;
         }

         if (this.lineHeight != otherHit.lineHeight) {
            return false;
         }
      }

      return true;
   }

   @Override
   public final int hashCode() {
      // Each field is folded into a running value with the factor 31, in the order equals compares
      // them. A null box or textBox adds 0, and lineHeight is added last without a further
      // multiply.
      int hash = this.text.hashCode() * 31;
      hash = (hash + this.rect.hashCode()) * 31;
      int partial = Format.combineHashBoolean(hash, 31, this.inDialog);
      partial = ViewUtil.combineHashInt(this.windowWidth, partial, 31);
      partial = ViewUtil.combineHashInt(this.windowRight, partial, 31);
      partial = ViewUtil.combineHashString(partial, 31, this.viewId);
      partial = ViewUtil.combineHashString(partial, 31, this.pkg);
      hash = Format.combineHashBoolean(partial, 31, this.selected);
      hash = Format.combineHashBoolean(hash, 31, this.checkable);
      hash = Format.combineHashBoolean(hash, 31, this.checked);
      hash = ViewUtil.combineHashInt(this.leftLimit, hash, 31);
      hash = ViewUtil.combineHashInt(this.rightLimit, hash, 31);
      hash = ViewUtil.combineHashInt(this.viewportTop, hash, 31);
      hash = ViewUtil.combineHashInt(this.viewportBottom, hash, 31);
      Rect boxRect = this.box;
      int nullHash = 0;
      if (boxRect == null) {
         partial = 0;
      } else {
         partial = boxRect.hashCode();
      }

      hash = (hash + partial) * 31;
      Rect textBoxRect = this.textBox;
      partial = nullHash;
      if (textBoxRect != null) {
         partial = textBoxRect.hashCode();
      }

      return Integer.hashCode(this.lineHeight) + ((hash + partial) * 31);
   }

   @Override
   public final String toString() {
      // Produces TranslationHit(text=..., rect=..., ...) with every field in declaration order;
      // the Rects print through their own toString.
      StringBuilder builder = new StringBuilder("TranslationHit(text=")
         .append(this.text)
         .append(", rect=")
         .append(this.rect)
         .append(", inDialog=")
         .append(this.inDialog)
         .append(", windowWidth=")
         .append(this.windowWidth)
         .append(", windowRight=")
         .append(this.windowRight)
         .append(", viewId=")
         .append(this.viewId)
         .append(", pkg=")
         .append(this.pkg)
         .append(", selected=")
         .append(this.selected)
         .append(", checkable=")
         .append(this.checkable)
         .append(", checked=")
         .append(this.checked)
         .append(", leftLimit=")
         .append(this.leftLimit)
         .append(", rightLimit=")
         .append(this.rightLimit)
         .append(", viewportTop=")
         .append(this.viewportTop)
         .append(", viewportBottom=")
         .append(this.viewportBottom)
         .append(", box=")
         .append(this.box)
         .append(", textBox=")
         .append(this.textBox)
         .append(", lineHeight=");
      builder.append(this.lineHeight).append(')');
      return builder.toString();
   }
}
