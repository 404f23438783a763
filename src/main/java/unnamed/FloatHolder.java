package unnamed;

/**
 * A float that a listener keeps between events.
 */
public final class FloatHolder {
    public float value;
}
