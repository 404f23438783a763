package unnamed;

/**
 * A queued vehicle request: run on the request queue's thread, it returns its result.
 */
public interface VehicleRequest extends Producer {
}
