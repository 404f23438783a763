/*
 * A value record that pairs a command with the previous entry and the time it ran, and serves as a
 * VocabularyListener. equals and hashCode cover all three fields, so two records match only when
 * both entries and the time agree. previous may be null.
 */
package unnamed;

public final class TimedCommand implements VocabularyListener {
    public final CommandEntry command;
    public final CommandEntry previous;
    public final long atMs;

    public TimedCommand(CommandEntry commandEntry, CommandEntry commandEntry2, long time) {
        this.command = commandEntry;
        this.previous = commandEntry2;
        this.atMs = time;
    }

    public final long getTimeToken() {
        return this.atMs;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TimedCommand)) {
            return false;
        }
        TimedCommand timedCommand = (TimedCommand) obj;
        return Checks.areEqual(this.command, timedCommand.command) && Checks.areEqual(this.previous, timedCommand.previous) && this.atMs == timedCommand.atMs;
    }

    public final int hashCode() {
        // command is dereferenced directly, so it must be non-null. The hash is (command·31 +
        // previous)·31 + hash(atMs), with a null previous contributing 0.
        int hashCode = this.command.hashCode() * 31;
        CommandEntry commandEntry = this.previous;
        return Long.hashCode(this.atMs) + ((hashCode + (commandEntry == null ? 0 : commandEntry.hashCode())) * 31);
    }

    public final String toString() {
        return "Cmd(command=" + this.command + ", previous=" + this.previous + ", atMs=" + this.atMs + ")";
    }

    // The undo record's time is when the command ran.
    @Override
    public final long getTimestamp() {
        return this.atMs;
    }
}
