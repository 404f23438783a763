package unnamed;

/**
 * Energy and fuel over a run of samples: distance in km; energy used while driving and while
 * standing (kWh, null when unknown); energy charged (kWh); the net change of the car's electric
 * counter (kWh, or null); fuel used (l, or null) and where that figure came from; fuel added (l);
 * the first and last sample times; and which reading the energy figure is based on, with the net
 * energy change it gave (kWh, or null).
 */
public final class EnergySummary {
    public final double distanceKm;
    public final Double energyKwh;
    public final Double idleKwh;
    public final double chargedKwh;
    public final Double elecNetKwh;
    public final Double fuelLiters;
    public final String fuelSource;
    public final double fuelAddedLiters;
    public final long startTime;
    public final long endTime;
    public final String energySource;
    public final Double energyNetKwh;

    public EnergySummary(double distanceKm, Double energyKwh, Double idleKwh, double chargedKwh, Double elecNetKwh,
                         Double fuelLiters, String fuelSource, double fuelAddedLiters, long startTime, long endTime,
                         String energySource, Double energyNetKwh) {
        this.distanceKm = distanceKm;
        this.energyKwh = energyKwh;
        this.idleKwh = idleKwh;
        this.chargedKwh = chargedKwh;
        this.elecNetKwh = elecNetKwh;
        this.fuelLiters = fuelLiters;
        this.fuelSource = fuelSource;
        this.fuelAddedLiters = fuelAddedLiters;
        this.startTime = startTime;
        this.endTime = endTime;
        this.energySource = energySource;
        this.energyNetKwh = energyNetKwh;
    }
}
