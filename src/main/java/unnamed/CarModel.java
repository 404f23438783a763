package unnamed;

/**
 * Facts about the car model that the energy figures depend on, as AdbPermissions detects them.
 */
public final class CarModel {
    private CarModel() {
    }

    /** A model with the 75 l tank (otherwise 48 l). */
    public static boolean hasLargeTank() {
        return AdbPermissions.hasLargeTank();
    }

    /** The model reports the battery current with a known sign, so it is not learned. */
    public static boolean hasFixedCurrentSign() {
        return AdbPermissions.isChargeSignFixed();
    }
}
