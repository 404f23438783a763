package unnamed;

/**
 * Another name for CarApiProvider; INSTANCE and car are the provider's.
 */
public final class CarApiBridge extends CarApiProvider {
    private CarApiBridge() {
    }
}
