/*
 * Mutable rectangle: x, y, width and height, linked to an owner holder.
 */
package unnamed;

public final class Bounds {
  public ChildViewHolder owner;

  public int x;

  public int y;

  public int width;

  public int height;
}
