/*
 * Immutable five-field value with field-by-field equality, hashing and text form. The masked
 * constructor and copy$default take one bit flag per optional field, so a caller can leave a field
 * at its default by setting its bit instead of passing a value.
 */
package unnamed;

public final class CompletedContinuation {

	/**
	 * A set bit replaces the argument with null: 2 clears cancelHandler, 4 clears onCancellation,
	 * 16 clears cancelCause, and idempotentResume is always null. Example: mask 20 keeps the
	 * passed cancelHandler and nulls onCancellation and cancelCause.
	 */
	public CompletedContinuation(Object obj, CancelHandler cancelHandler, ThreeArgCallback function3, Throwable th, int i) {
		this(obj, (i & 2) != 0 ? null : cancelHandler, (i & 4) != 0 ? null : function3, null, (i & 16) != 0 ? null : th);
	}
	
	/**
	 * Here a set bit keeps the original's field instead of the passed one: 2 for cancelHandler, 16
	 * for cancelCause. result, onCancellation and idempotentResume are always taken from the
	 * original, so mask 18 yields a copy with the same field values.
	 */
	public static CompletedContinuation copy$default(CompletedContinuation completedContinuation,
			CancelHandler cancelHandler, Throwable th, int i) {
		Object obj = completedContinuation.result;
		if ((i & 2) != 0) {
			cancelHandler = completedContinuation.cancelHandler;
		}
		CancelHandler cancelHandler2 = cancelHandler;
		ThreeArgCallback function3 = completedContinuation.onCancellation;
		Object obj2 = completedContinuation.idempotentResume;
		if ((i & 16) != 0) {
			th = completedContinuation.cancelCause;
		}
		return new CompletedContinuation(obj, cancelHandler2, function3, obj2, th);
	}
	
	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof CompletedContinuation)) {
			return false;
		}
		CompletedContinuation completedContinuation = (CompletedContinuation) obj;
		if (!Checks.areEqual(this.result, completedContinuation.result)) {
			return false;
		}
		if (!Checks.areEqual(this.cancelHandler, completedContinuation.cancelHandler)) {
			return false;
		}
		if (!Checks.areEqual(this.onCancellation, completedContinuation.onCancellation)) {
			return false;
		}
		if (!Checks.areEqual(this.idempotentResume, completedContinuation.idempotentResume)) {
			return false;
		}
		if (!Checks.areEqual(this.cancelCause, completedContinuation.cancelCause)) {
			return false;
		}
		return true;
	}

	
	public final int hashCode() {
		Object obj = this.result;
		// Standard 31-multiplier chain with null fields counted as 0, so a value whose five fields
		// are all null hashes to 0.
		int iHashCode = (obj == null ? 0 : obj.hashCode()) * 31;
		CancelHandler cancelHandler = this.cancelHandler;
		int iHashCode2 = (iHashCode
				+ (cancelHandler == null ? 0 : cancelHandler.hashCode())) * 31;
		ThreeArgCallback function3 = this.onCancellation;
		int iHashCode3 = (iHashCode2
				+ (function3 == null ? 0 : function3.hashCode())) * 31;
		Object obj2 = this.idempotentResume;
		int iHashCode4 = (iHashCode3 + (obj2 == null ? 0 : obj2.hashCode())) * 31;
		Throwable th = this.cancelCause;
		return iHashCode4 + (th != null ? th.hashCode() : 0);
	}

	
	public final String toString() {
		return "CompletedContinuation(result=" + this.result + ", cancelHandler=" + this.cancelHandler
				+ ", onCancellation=" + this.onCancellation + ", idempotentResume="
				+ this.idempotentResume + ", cancelCause=" + this.cancelCause + ")";
	}
	
	public CompletedContinuation(Object obj, CancelHandler cancelHandler, ThreeArgCallback function3,
			Object obj2, Throwable th) {
		this.result = obj;
		this.cancelHandler = cancelHandler;
		this.onCancellation = function3;
		this.idempotentResume = obj2;
		this.cancelCause = th;
	}

	public final Object result;

	public final CancelHandler cancelHandler;

	public final ThreeArgCallback onCancellation;

	public final Object idempotentResume;

	public final Throwable cancelCause;
}
