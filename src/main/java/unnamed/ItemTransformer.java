/*
 * Single-method contract that maps one Payload to another Payload.
 */
package unnamed;

public interface ItemTransformer {

    Payload transform(Payload payload);
}
