/*
 * Marker interface that declares nothing of its own and only extends SharedBaseInterface.
 */
package unnamed;

public interface CombinedMarker
        extends SharedBaseInterface {
}
