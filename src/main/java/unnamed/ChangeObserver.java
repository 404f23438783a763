package unnamed;

/**
 * Receives each new value of something observed.
 */
public interface ChangeObserver {
    void onChanged(Object value);
}
