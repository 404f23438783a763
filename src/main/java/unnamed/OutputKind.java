/*
 * Three output kinds, LAMP, AUX and RAW, with ordinals 0, 1 and 2.
 */
package unnamed;

public enum OutputKind {
   LAMP,
   AUX,
   RAW
}
