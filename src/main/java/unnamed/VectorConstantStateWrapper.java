/*
 * Constant state that passes theme and configuration queries to a platform state. Each newDrawable
 * variant returns a new VectorDrawableWrapper holding a fresh drawable from the delegate, so every
 * call gets its own wrapper.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;

public final class VectorConstantStateWrapper extends Drawable.ConstantState {
   public final Drawable.ConstantState delegate;

   public VectorConstantStateWrapper(Drawable.ConstantState delegate) {
      this.delegate = delegate;
   }

   @Override
   public final boolean canApplyTheme() {
      return this.delegate.canApplyTheme();
   }

   @Override
   public int getChangingConfigurations() {
      return this.delegate.getChangingConfigurations();
   }

   @Override
   public final Drawable newDrawable() {
      VectorDrawableBase drawable = new VectorDrawableWrapper();
      // The cast requires the delegate to produce a VectorDrawable; any other drawable throws
      // ClassCastException here, and the same holds in the two overloads below.
      drawable.vectorDrawable = (VectorDrawable)this.delegate.newDrawable();
      return drawable;
   }

   @Override
   public final Drawable newDrawable(Resources res) {
      VectorDrawableBase drawable = new VectorDrawableWrapper();
      drawable.vectorDrawable = (VectorDrawable)this.delegate.newDrawable(res);
      return drawable;
   }

   @Override
   public final Drawable newDrawable(Resources res, Resources.Theme theme) {
      VectorDrawableBase drawable = new VectorDrawableWrapper();
      drawable.vectorDrawable = (VectorDrawable)this.delegate.newDrawable(res, theme);
      return drawable;
   }
}
