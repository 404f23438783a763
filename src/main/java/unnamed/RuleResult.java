package unnamed;

import java.util.Locale;

/**
 * Trigger or condition of an automation rule: what is watched (kind) and its threshold. Kinds
 * without a unit (car on, plugged in) ignore the value; TIME keeps minutes since midnight.
 * direction and threshold are the same values as kind and value, under the names some callers use.
 */
public final class RuleResult {
    public final Direction kind;
    public final Direction direction;
    public final double value;
    public final double threshold;

    public RuleResult(Direction kind, double value) {
        this.kind = kind;
        this.direction = kind;
        this.value = value;
        this.threshold = value;
    }

    /** Text shown on the rule screens, e.g. the label followed by "90 км/ч" or "07:30". */
    public final String describe() {
        Direction kind = this.kind;
        if (kind == Direction.TIME) {
            int minutes = (int) this.value;
            return kind.label + " " + String.format(Locale.ROOT, "%02d:%02d", minutes / 60 % 24, minutes % 60);
        }
        if (kind.unit == null) {
            return kind.label;
        }
        double v = this.value;
        // Whole numbers without a fraction, others with a decimal comma, as in the edit dialog.
        String number = v == Math.floor(v) ? String.valueOf((long) v) : String.valueOf(v).replace('.', ',');
        return kind.label + " " + number + " " + kind.unit;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RuleResult)) {
            return false;
        }
        RuleResult other = (RuleResult) obj;
        return this.kind == other.kind && Double.compare(this.value, other.value) == 0;
    }

    @Override
    public int hashCode() {
        return (this.kind == null ? 0 : this.kind.hashCode()) * 31 + Double.hashCode(this.value);
    }

    @Override
    public String toString() {
        return "RuleResult(kind=" + this.kind + ", value=" + this.value + ")";
    }
}
