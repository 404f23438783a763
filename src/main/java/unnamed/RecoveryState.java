/*
 * Four constants whose ordinal values follow declaration order, with NONE being 0.
 */
package unnamed;

public enum RecoveryState {
    NONE, SILENCE_STARTED, REOPEN, RECOVERED
}
