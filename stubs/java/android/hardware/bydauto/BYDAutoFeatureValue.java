// Stand-in for the car's vendor API: the answer of a device's get(int[], Class) and the payload of
// IBYDAutoListener.onDataEventChanged. The app reads its public fields by name.
package android.hardware.bydauto;

public class BYDAutoFeatureValue {
    /** What the car answers for a feature that has no value. */
    public static final int NO_VALUE = -2147482648;

    public final int intValue;
    public final double doubleValue;
    public final byte[] bufferDataValue;

    /** A feature's value; null for none (intValue NO_VALUE, doubleValue NaN). */
    public BYDAutoFeatureValue(Number value) {
        this.intValue = value != null ? value.intValue() : NO_VALUE;
        this.doubleValue = value != null ? value.doubleValue() : Double.NaN;
        this.bufferDataValue = null;
    }

    /** A data event carrying raw bytes. */
    public BYDAutoFeatureValue(byte[] buffer) {
        this.intValue = NO_VALUE;
        this.doubleValue = Double.NaN;
        this.bufferDataValue = buffer;
    }
}
