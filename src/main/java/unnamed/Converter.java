/*
 * Declares one operation that turns OperationOptions into a CloseableResource.
 */
package unnamed;

public interface Converter {
    public abstract CloseableResource convert(OperationOptions options);
}
