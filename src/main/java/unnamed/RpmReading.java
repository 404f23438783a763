/*
 * Value holding three boxed rpm readings (engine, front and rear), any of which may be null, with
 * field-by-field equality.
 */
package unnamed;

public final class RpmReading {
    public final Integer engine;
    public final Integer front;
    public final Integer rear;

    public RpmReading(Integer engine, Integer front, Integer rear) {
        this.engine = engine;
        this.front = front;
        this.rear = rear;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RpmReading)) {
            return false;
        }
        RpmReading rpmReading = (RpmReading) obj;
        // The fields are boxed Integers, so they are compared through Checks.areEqual instead of
        // ==, which would compare references.
        return Checks.areEqual(this.engine, rpmReading.engine) && Checks.areEqual(this.front, rpmReading.front) && Checks.areEqual(this.rear, rpmReading.rear);
    }

    @Override
    public final int hashCode() {
        Integer num = this.engine;
        // A null field hashes as 0, and the result is ((engine * 31) + front) * 31 + rear.
        int hashCode = (num == null ? 0 : num.hashCode()) * 31;
        Integer num2 = this.front;
        int hashCode2 = (hashCode + (num2 == null ? 0 : num2.hashCode())) * 31;
        Integer num3 = this.rear;
        return hashCode2 + (num3 != null ? num3.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "Rpm(engine=" + this.engine + ", front=" + this.front + ", rear=" + this.rear + ")";
    }
}
