package unnamed;

/**
 * Callback base whose subclasses receive each MapEntryNode event through onEvent.
 */
public abstract class Listener {
    public abstract void onEvent(MapEntryNode event);
}
