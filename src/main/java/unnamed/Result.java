/*
 * Boxes an outcome value: a Failure stands for a failure carrying its cause, and any other value,
 * null included, is a success. exceptionOrNull works on the raw value, not on a Result. equals and
 * hashCode depend only on the wrapped value, with a hash of 0 for null.
 */
package unnamed;

import java.io.Serializable;

public final class Result implements Serializable {
   public final Object value;


   public Result(Object value) {
      this.value = value;
   }

   public static final Throwable exceptionOrNull(Object result) {
      // Returns null for any success value, including null.
      return result instanceof Failure ? ((Failure)result).cause : null;
   }

   @Override
   public final boolean equals(Object other) {
      boolean equal;
      if(other instanceof Result) {
         Object otherValue = ((Result)other).value;
         Object ownValue = this.value;
         equal = Checks.areEqual(ownValue, otherValue);
         boolean isEqual = true;
         if(equal) {
            return isEqual;
         }
      }

      equal = false;
      return equal;
   }

   @Override
   public final int hashCode() {
      Object ownValue = this.value;
      int hash;
      if(ownValue == null) {
         hash = 0;
      } else {
         hash = ownValue.hashCode();
      }

      return hash;
   }

   @Override
   public final String toString() {
      String text;
      if(this.value instanceof Failure) {
         // A Failure prints through its own toString instead of being wrapped in "Success(...)".
         text = this.value.toString();
      } else {
         text = "Success(" + this.value + ")";
      }

      return text;
   }
}
