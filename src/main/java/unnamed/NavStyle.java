/*
 * Five navigation presentation styles. Their ordinals follow declaration order, from TAB at 0 to
 * LABEL at 4.
 */
package unnamed;

public enum NavStyle {
  TAB,
  SIDEBAR,
  SEGMENT,
  TILE,
  LABEL
}
