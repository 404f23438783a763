package unnamed;

/**
 * The root table of an emoji font's metadata: a FontTable positioned on the metadata list.
 */
public class FontBuffer extends FontTable {
}
