/*
 * Immutable record of one automation log line: a millisecond timestamp, a rule and a text.
 * Equality and hashing both use all three fields, so two entries that are equal also hash alike.
 */
package unnamed;

public final class AutomationLogEntry {
    public final String rule;
    public final long timeMs;
    public final String text;

    public AutomationLogEntry(long timeMs, String rule, String text) {
        this.timeMs = timeMs;
        this.rule = rule;
        this.text = text;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AutomationLogEntry)) {
            return false;
        }
        AutomationLogEntry diagnosticsBlock = (AutomationLogEntry) other;
        // Entries are equal only when timeMs matches, rule passes Checks.areEqual and text passes
        // equals. text is dereferenced directly here and in hashCode, so those calls expect it to
        // be non-null.
        return this.timeMs == diagnosticsBlock.timeMs && Checks.areEqual(this.rule, diagnosticsBlock.rule) && this.text.equals(diagnosticsBlock.text);
    }

    @Override
    public final int hashCode() {
        // text's hash is added to HashCodes.combine applied to the time hash times 31, the
        // multiplier 31 and rule.
        return this.text.hashCode() + HashCodes.combine(Long.hashCode(this.timeMs) * 31, 31, this.rule);
    }

    @Override
    public final String toString() {
        return "AutomationLogEntry(timeMs=" + this.timeMs + ", rule=" + this.rule + ", text=" + this.text + ")";
    }
}
