package unnamed;

/**
 * Receives a chosen date as epoch milliseconds (a Long); the one-argument Invokable contract.
 */
public interface DateCallback extends Invokable {
}
