package unnamed;

/**
 * Reads a vehicle signal by its key through the Shizuku vehicle service. Kind 0 returns the
 * value as the service reports it (text).
 */
public final class SignalReader implements Invokable {
    public final ShizukuVehicleClient client;
    public final int kind;

    public SignalReader(ShizukuVehicleClient client, int kind) {
        this.client = client;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object key) {
        return this.client.readFeature((String) key);
    }
}
