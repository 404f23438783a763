/*
 * Single-method contract for collecting values into a FlowCollector2 within a continuation.
 */
package unnamed;

public interface FlowCollector {
   Object collect(FlowCollector2 collector, Continuation continuation);
}
