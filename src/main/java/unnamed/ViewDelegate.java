/*
 * Declares a final subclass of FontTable that adds no members.
 */
package unnamed;

public final class ViewDelegate extends FontTable {
}
