/*
 * Static helpers that each build an exception, usually a prefix with values appended, and throw
 * it; none of them returns normally. Helpers for checked exceptions pass them through sneakyThrow,
 * so neither they nor their callers need a throws clause. Instances carry an alertCode and act as
 * Transform and ValueMapper. Their apply ignores that code and hands its list argument to
 * WorkSpec.WORK_INFO_MAPPER.
 */
package unnamed;

import androidx.work.impl.model.WorkSpec;

import java.io.EOFException;
import java.io.IOException;
import java.security.SignatureException;
import java.util.List;

import org.bouncycastle.crypto.DataLengthException;
import org.bouncycastle.tls.TlsFatalAlert;
import org.bouncycastle.tsp.TSPException;

public final class ThrowHelper implements Transform, ValueMapper {
    public final int alertCode;

    /**
     * These shared instances differ only in alertCode; apply behaves the same for all of them.
     */
    public static final ThrowHelper tlsAlertTag19 = new ThrowHelper(19);

    public static final ThrowHelper tlsAlertTag20 = new ThrowHelper(20);

    public static final ThrowHelper tlsAlertTag21 = new ThrowHelper(21);

    public static final ThrowHelper tlsAlertTag22 = new ThrowHelper(22);

    public static final ThrowHelper tlsAlertTag23 = new ThrowHelper(23);

    public ThrowHelper(int alertCode) {
        this.alertCode = alertCode;
    }

    /**
     * The return type is void, so the compiler does not know these helpers never return. A caller
     * may still need its own return or throw after the call.
     */
    public static void throwClassCast() {
        throw new ClassCastException();
    }

    public static void throwTlsAlert(int alertCode) {
        // The cast keeps the low 16 bits of the code, so 300 stays 300 and 65556 becomes 20.
        throw sneakyThrow(new TlsFatalAlert((short) alertCode));
    }

    public static void throwTlsAlertMessage(int alertCode, String message) {
        throw sneakyThrow(new TlsFatalAlert((short) alertCode, message));
    }

    public static void throwTlsAlertCause(int alertCode, Throwable cause) {
        throw sneakyThrow(new TlsFatalAlert((short) alertCode, cause));
    }

    public static void throwSignatureException(Object cause) throws SignatureException {
        // A null cause throws NullPointerException from toString before the SignatureException is
        // made. The checked type is declared here rather than passed through sneakyThrow.
        throw new SignatureException(cause.toString());
    }

    public static void throwIllegalStateCause(Object part1, Object part2, Object part3, Throwable cause) {
        // String concatenation writes null parts as "null", so ("a", null, 1) gives "anull1".
        String msg = "" + part1 + part2 + part3;
        throw new IllegalStateException(msg, cause);
    }

    public static void throwIllegalState(Object obj, String message) {
        // new StringBuilder(null) throws NullPointerException, so the prefix must be non-null;
        // appended values may be null and appear as "null".
        StringBuilder sb = new StringBuilder(message);
        sb.append(obj);
        throw new IllegalStateException(sb.toString());
    }

    public static void throwEofException(String message) {
        throw sneakyThrow(new EOFException(message));
    }

    public static void throwIllegalArgumentTagged(String prefix, int length, Object suffix) {
        StringBuilder sb = new StringBuilder(prefix);
        // The int is appended as decimal digits, so ("size ", 12, " bytes") gives "size 12 bytes".
        sb.append(length);
        sb.append(suffix);
        throw new IllegalArgumentException(sb.toString());
    }

    public static void throwTlsAlertFormatted(String prefix, Object suffix, int alertCode) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(suffix);
        throw sneakyThrow(new TlsFatalAlert((short) alertCode, sb.toString()));
    }

    public static void throwIllegalArgumentPair(String prefix, Object suffix1, Object suffix2) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(suffix1);
        sb.append(suffix2);
        throw new IllegalArgumentException(sb.toString());
    }

    public static void throwIllegalArgumentTriple(String prefix, Object suffix1, Object suffix2, Object suffix3) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(suffix1);
        sb.append(suffix2);
        sb.append(suffix3);
        throw new IllegalArgumentException(sb.toString());
    }

    public static void throwErrorCause(String prefix, Object suffix1, Object suffix2, Object suffix3, Throwable cause) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(suffix1);
        sb.append(suffix2);
        sb.append(suffix3);
        throw new Error(sb.toString(), cause);
    }

    public static void throwIllegalArgumentCause(String prefix, Object suffix, Throwable cause) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(suffix);
        throw new IllegalArgumentException(sb.toString(), cause);
    }

    public static void throwTspException(String prefix, Throwable cause) {
        StringBuilder builder = new StringBuilder(prefix);
        // The cause's text is both appended to the message and attached as the exception's cause.
        builder.append(cause);
        throw sneakyThrow(new TSPException(builder.toString(), cause));
    }

    public static void throwRuntimeCause(Throwable cause) {
        // RuntimeException(cause) takes its message from cause.toString(), or null when the cause
        // is null.
        throw new RuntimeException(cause);
    }

    public static void throwIllegalArgumentEmpty() {
        throw new IllegalArgumentException();
    }

    public static void throwRuntime(Object message) {
        // A null message throws NullPointerException instead of the RuntimeException.
        throw new RuntimeException(message.toString());
    }

    /**
     * The parameters come message first and prefix second, but the text is built prefix first, so
     * ("x", "bad: ") gives "bad: x".
     */
    public static void throwIoException(Object message, String prefix) {
        StringBuilder builder = new StringBuilder(prefix);
        builder.append(message);
        throw sneakyThrow(new IOException(builder.toString()));
    }

    public static void throwDataLength(String message) {
        // Thrown directly, without going through sneakyThrow.
        throw new DataLengthException(message);
    }

    public static void throwTlsAlertWithText(String prefix, int alertCode, Object message) throws TlsFatalAlert {
        StringBuilder builder = new StringBuilder(prefix);
        builder.append(message);
        // Unlike throwTlsAlertMessage, this helper declares TlsFatalAlert and throws it directly,
        // so callers must catch or declare it.
        throw new TlsFatalAlert((short) alertCode, builder.toString());
    }

    public static void throwIllegalArgumentJoined(String prefix, Object part1, Object part2, Object part3) {
        StringBuilder builder = new StringBuilder(prefix);
        builder.append(part1);
        builder.append(part2);
        builder.append(part3);
        throw new IllegalArgumentException(builder.toString());
    }

    public static void throwNullPointer(String message) {
        throw new NullPointerException(message);
    }

    @Override
    public Object apply(Object obj) {
        // The argument must be a List or the cast throws ClassCastException; alertCode plays no
        // part in the result.
        return WorkSpec.WORK_INFO_MAPPER.apply((List) obj);
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The generic cast is erased at run time, so the original throwable passes through
        // unchanged. The RuntimeException return type only lets callers write throw
        // sneakyThrow(...) so the compiler sees control end there.
        throw (T) thrown;
    }
}
