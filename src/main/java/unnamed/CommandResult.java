/*
 * Holds a list of commands together with an optional refusal text. Equality, hashing and the
 * string form all cover both fields.
 */
package unnamed;

import java.util.List;

public final class CommandResult {
    public final String refused;
    public final List commands;

    /**
     * This form leaves refused null.
     */
    public CommandResult(List commands) {
        this.commands = commands;
        this.refused = null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CommandResult)) {
            return false;
        }
        CommandResult r = (CommandResult) obj;
        // Both fields must match, and commands is checked before refused.
        if (!Checks.equal(this.commands, r.commands)) {
            return false;
        }
        return Checks.equal(this.refused, r.refused);
    }

    @Override
    public final int hashCode() {
        // Uses the usual 31-multiplier combination, where a null refused adds 0. For example, a
        // commands hash of 2 with refused null gives 62. commands is dereferenced directly, so it
        // must not be null.
        int result = this.commands.hashCode() * 31;
        String str = this.refused;
        return result + (str == null ? 0 : str.hashCode());
    }

    @Override
    public final String toString() {
        return "Result(commands=" + this.commands + ", refused=" + this.refused + ')';
    }

    public CommandResult(List commands, String refused) {
        this.commands = commands;
        this.refused = refused;
    }
}
