package unnamed;

/**
 * Job handle type used purely as a marker.
 */
public interface Marker extends JobHandle {
}
