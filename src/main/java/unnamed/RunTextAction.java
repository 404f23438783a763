/*
 * Value object wrapping a CommandEntry. Equality and hash come from the command alone, so two
 * instances with equal commands act as the same key, and toString prints Run(command=...).
 */
package unnamed;

public final class RunTextAction extends DiagnosticsReport {
    public final CommandEntry command;

    public RunTextAction(CommandEntry commandEntry) {
        this.command = commandEntry;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RunTextAction)) {
            return false;
        }
        return this.command.equals(((RunTextAction) obj).command);
    }

    @Override
    public final int hashCode() {
        return this.command.hashCode();
    }

    public final String toString() {
        return "Run(command=" + this.command + ")";
    }
}
