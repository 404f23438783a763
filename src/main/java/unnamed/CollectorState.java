package unnamed;

/**
 * The collector a suspended flow body emits to, kept by its continuation.
 */
public interface CollectorState extends FlowCollector2 {
}
