/*
 * Parses one CustomAttribute XML element into a typed value keyed by its attribute name, and holds
 * that value in the field that matches its type. parse reads the styled attributes, keeps the name
 * and the last value attribute seen together with its type code, and stores a new StyleAttribute
 * in the given map. setValue picks the destination field from Format.kindOf(type), so type must be
 * set before any value is stored.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.TypedValue;
import android.util.Xml;

import java.util.HashMap;

public final class StyleAttribute {
   public int type;
   public boolean booleanValue;
   public float floatValue;
   public int intValue;
   public String stringValue;
   public int colorValue;

   /**
    * Only the type is copied from other; the stored value comes from the argument, so other's
    * value fields are not carried over.
    */
   public StyleAttribute(StyleAttribute other, Object value) {
      this.type = other.type;
      this.setValue(value);
   }

   public StyleAttribute() {
   }

   public static void parse(Context context, XmlResourceParser xml, HashMap styles) {
      // Each getIndex result is a position in the CustomAttribute styleable, which is what the
      // branches below compare against.
      TypedArray a = context.obtainStyledAttributes(Xml.asAttributeSet(xml), androidx.constraintlayout.widget.R.styleable.CustomAttribute);
      int indexCount = a.getIndexCount();
      String name = null;
      int type = 0;
      Object value = null;
      // When the element carries more than one value attribute, each later index overwrites both
      // value and type, so only the last one is kept.
      for (int i = 0; i < indexCount; i++) {
         int index = a.getIndex(i);
         if (index == androidx.constraintlayout.widget.R.styleable.CustomAttribute_attributeName) {
            name = a.getString(index);
            if (name != null && name.length() > 0) {
               // Only the first character is upper-cased, so attributeName "alpha" is stored as
               // "Alpha" and "textSize" as "TextSize".
               name = Character.toUpperCase(name.charAt(0)) + name.substring(1);
            }
         } else if (index == androidx.constraintlayout.widget.R.styleable.CustomAttribute_customBoolean) {
            value = a.getBoolean(index, false);
            type = 6;
         } else if (index == androidx.constraintlayout.widget.R.styleable.CustomAttribute_customColorValue) {
            // Both color attributes are read as colors but stored with different types, 3 and 4.
            value = a.getColor(index, 0);
            type = 3;
         } else if (index == androidx.constraintlayout.widget.R.styleable.CustomAttribute_customColorDrawableValue) {
            value = a.getColor(index, 0);
            type = 4;
         } else if (index == androidx.constraintlayout.widget.R.styleable.CustomAttribute_customPixelDimension) {
            // Dimension given in dp, converted to pixels.
            value = Float.valueOf(TypedValue.applyDimension(1, a.getDimension(index, 0.0F),
                  context.getResources().getDisplayMetrics()));
            type = 7;
         } else if (index == androidx.constraintlayout.widget.R.styleable.CustomAttribute_customDimension) {
            value = a.getDimension(index, 0.0F);
            type = 7;
         } else if (index == androidx.constraintlayout.widget.R.styleable.CustomAttribute_customFloatValue) {
            value = a.getFloat(index, Float.NaN);
            type = 2;
         } else if (index == androidx.constraintlayout.widget.R.styleable.CustomAttribute_customIntegerValue) {
            value = a.getInteger(index, -1);
            type = 1;
         } else if (index == androidx.constraintlayout.widget.R.styleable.CustomAttribute_customStringValue) {
            value = a.getString(index);
            type = 5;
         }
      }

      // Nothing is stored unless both name and value are present; a null string from customStringValue
      // leaves value null.
      if (name != null && value != null) {
         StyleAttribute attribute = new StyleAttribute();
         attribute.type = type;
         attribute.setValue(value);
         // A later element with the same name replaces the earlier entry in styles.
         styles.put(name, attribute);
      }

      // Recycled only after every read and the map update; the TypedArray must not be read after
      // this call.
      a.recycle();
   }

   public final void setValue(Object value) {
      // Each case casts to the boxed type parse stored for that code, so a mismatched value throws
      // ClassCastException. A null value throws NullPointerException on unboxing, except in the
      // String case. An unrecognized kind leaves every field unchanged.
      switch (Format.kindOf(this.type)) {
         case 0:
            this.intValue = (Integer)value;
            return;
         case 1:
            this.floatValue = (Float)value;
            return;
         case 2:
         case 3:
            this.colorValue = (Integer)value;
            return;
         case 4:
            this.stringValue = (String)value;
            return;
         case 5:
            this.booleanValue = (Boolean)value;
            return;
         case 6:
            this.floatValue = (Float)value;
            return;
         default:
      }
   }
}
