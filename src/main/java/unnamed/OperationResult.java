/*
 * Immutable pair of a success flag and message text describing an operation's outcome.
 */
package unnamed;

    public final class OperationResult {
        public final boolean success;
        public final String message;

        public OperationResult(boolean z, String str) {
            this.success = z;
            this.message = str;
        }
    }
