package unnamed;

/**
 * A sentinel object: compared by identity only, it stands for "no value yet".
 */
public final class EmptyMarker {
}
