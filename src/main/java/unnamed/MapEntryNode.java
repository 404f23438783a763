/*
 * Immutable key/value entry that also carries mutable next and prev links, set by the code that
 * chains the nodes. equals and hashCode follow the Map.Entry rules on key and value, with the hash
 * being the XOR of both hashes. Key and value must be non-null, because both methods call them
 * directly. setValue always throws.
 */
package unnamed;

import java.util.Map;

public final class MapEntryNode implements Map.Entry {
   public final Object key;
   /**
    * Links to neighbouring nodes; they are left null by the constructor and are not part of
    * equality.
    */
   public MapEntryNode next;
   public MapEntryNode prev;
   public final Object value;


   public MapEntryNode(Object key, Object value) {
      this.key = key;
      this.value = value;
   }

   @Override
   public final boolean equals(Object other) {
      if(other != this) {
         if(other instanceof MapEntryNode) {
            MapEntryNode entry = (MapEntryNode)other;
            // Only another MapEntryNode can be equal; other Map.Entry implementations never are.
            if(this.key.equals(entry.key) && this.value.equals(entry.value)) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   @Override
   public final Object getKey() {
      return this.key;
   }

   @Override
   public final Object getValue() {
      return this.value;
   }

   @Override
   public final int hashCode() {
      int keyHash = this.key.hashCode();
      return keyHash ^ this.value.hashCode();
   }

   @Override
   public final Object setValue(Object newValue) {
      throw new UnsupportedOperationException("An entry modification is not supported");
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append(this.key);
      builder.append('=');
      builder.append(this.value);
      return builder.toString();
   }
}
