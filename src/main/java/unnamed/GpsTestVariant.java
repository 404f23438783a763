package unnamed;

/**
 * One labelled demo variant: the label shown to the driver and the trip figures fed to the
 * navigation state while the variant is on screen.
 */
public class GpsTestVariant {
    public final String label;
    public final TripStats settings;

    public GpsTestVariant(String label, TripStats settings) {
        this.label = label;
        this.settings = settings;
    }
}
