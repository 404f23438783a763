/*
 * Static helpers that each build one exception from a message joined with the given values and
 * throw it, so a caller can raise an error in a single call. Helpers that throw checked exceptions
 * without declaring them pass those exceptions through sneakyThrow. The class also serves as a
 * ValueMapper whose apply turns null into zero and passes Long values through. None of the helpers
 * returns normally.
 */
package unnamed;

import androidx.work.impl.utils.PreferenceUtils;

import java.io.IOException;
import java.security.cert.CertPath;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.InvalidParameterSpecException;

import org.bouncycastle.cert.CertIOException;
import org.bouncycastle.crypto.CryptoException;
import org.bouncycastle.crypto.InvalidCipherTextException;
import org.bouncycastle.jce.exception.ExtCertPathValidatorException;
import org.bouncycastle.jce.provider.AnnotatedException;
import org.bouncycastle.operator.OperatorStreamException;
import org.bouncycastle.operator.RuntimeOperatorException;
import org.bouncycastle.pkcs.PKCSIOException;

public final class Errors implements ValueMapper {
    public static void throwCryptoException(String str) throws CryptoException {
        throw new CryptoException(str);
    }

    /**
     * The value comes first in the arguments but second in the message: ("x", "bad: ") gives "bad:
     * x".
     */
    public static void throwIllegalArgument(Object obj, String str) {
        throw new IllegalArgumentException(str + obj);
    }

    public static void throwInvalidParameterSpec(String str) throws InvalidParameterSpecException {
        throw new InvalidParameterSpecException(str);
    }

    public static void throwIllegalArgumentWithInt(int i, String str) {
        throw new IllegalArgumentException(str + i);
    }

    public static void throwIllegalState(Object obj) {
        throw new IllegalStateException(obj.toString());
    }

    /**
     * For example, (5000, 4096) gives the message "iteration count 5000 greater than 4096".
     */
    public static void throwIterationCountError(Object obj, Object obj2) {
        throw new IllegalStateException("iteration count " + obj + " greater than " + obj2);
    }

    public static void throwIllegalStateWithMessage(Object obj, String str) {
        throw new IllegalStateException(str + obj);
    }

    public static void throwOperatorStream(Object obj, Throwable th) throws OperatorStreamException {
        throw new OperatorStreamException("exception in content signer: " + obj, th);
    }

    public static void throwUnsupported(String str) {
        throw new UnsupportedOperationException(str);
    }

    /**
     * The pieces are joined with no separators: ("len ", 3, "/", 4) gives "len 3/4".
     */
    public static void throwIllegalArgumentDetails(String str, int i, Object obj, int i2) {
        throw new IllegalArgumentException(str + i + obj + i2);
    }

    /**
     * For example, ("key ", "AES", 16, 8) gives "key AES: expected 16 bytes, got 8".
     */
    public static void throwExpectedLength(String str, Object obj, int i, int i2) {
        throw new IllegalArgumentException(str + obj + ": expected " + i + " bytes, got " + i2);
    }

    public static void throwIOException(String str, Object obj, Object obj2) throws IOException {
        throw new IOException(str + obj + obj2);
    }

    public static void throwIllegalArgumentValues(String str, Object obj, Object obj2, Object obj3, Object obj4) {
        throw new IllegalArgumentException(str + obj + obj2 + obj3 + obj4);
    }

    /**
     * CertIOException extends IOException and is checked, so it goes through sneakyThrow to leave
     * a method that declares no throws clause.
     */
    public static void throwCertIO(String str, Object obj, Throwable th) {
        throw sneakyThrow(new CertIOException(str + obj, th));
    }

    public static void throwRuntime(String str, Throwable th) {
        throw new RuntimeException(str, th);
    }

    public static void throwCertPathValidator(String str, Throwable th, CertPath certPath, int i) throws ExtCertPathValidatorException {
        throw new ExtCertPathValidatorException(str, th, certPath, i);
    }

    /**
     * Appends the value to the caller's own builder, so that builder is changed even though the
     * method always throws.
     */
    public static void throwBuilderIllegalArgument(StringBuilder sb, Object obj) {
        sb.append(obj);
        throw new IllegalArgumentException(sb.toString());
    }

    /**
     * Appends the five values to the caller's builder in argument order, with no separators,
     * before throwing.
     */
    public static void throwBuilderIllegalArgumentValues(StringBuilder sb, Object obj, Object obj2, Object obj3, Object obj4, Object obj5) {
        sb.append(obj);
        sb.append(obj2);
        sb.append(obj3);
        sb.append(obj4);
        sb.append(obj5);
        throw new IllegalArgumentException(sb.toString());
    }

    public static void throwIllegalArgumentPrefixed(Object obj, String str) {
        throw new IllegalArgumentException(str + obj);
    }

    /**
     * InvalidCipherTextException is a checked exception, so it is raised through sneakyThrow.
     */
    public static void throwInvalidCipherText(String str) {
        throw sneakyThrow(new InvalidCipherTextException(str));
    }

    public static void throwIllegalArgumentPair(String str, Object obj, Object obj2) {
        throw new IllegalArgumentException(str + obj + obj2);
    }

    public static void throwIllegalArgumentQuad(String str, Object obj, Object obj2, Object obj3, Object obj4) {
        throw new IllegalArgumentException(str + obj + obj2 + obj3 + obj4);
    }

    public static void throwPkcsIO(String str, Object obj, Throwable th) throws PKCSIOException {
        throw new PKCSIOException(str + obj, th);
    }

    public static void throwIllegalStateWithCause(String message, Throwable th) {
        throw new IllegalStateException(message, th);
    }

    /**
     * Adds a trailing period: ("RSA", "unsupported key: ") gives "unsupported key: RSA.".
     */
    public static void throwInvalidKeySpec(Object obj, String str) {
        throw sneakyThrow(new InvalidKeySpecException(str + obj + "."));
    }

    public static void throwIOExceptionSimple(String message) {
        throw sneakyThrow(new IOException(message));
    }

    public static void throwRuntimeOperator(String str, Object obj, Throwable th) {
        throw new RuntimeOperatorException(str + obj, th);
    }

    public static void throwAnnotated(String errorMessage, Throwable th) {
        throw sneakyThrow(new AnnotatedException(errorMessage, th));
    }

    /**
     * Same layout as throwIllegalStateWithMessage: the prefix comes first, then the value.
     */
    public static void throwIllegalStateSuffixed(Object obj, String str) {
        throw new IllegalStateException((str + obj).toString());
    }

    /**
     * Null maps to Long 0. Any non-null input must already be a Long, otherwise the cast throws
     * ClassCastException.
     */
    @Override
    public final Object apply(Object obj) {
        return obj != null ? (Long) obj : Long.valueOf(0L);
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as an unchecked type at each call site, so no cast check happens at run
        // time and the original exception object is thrown as it is. The RuntimeException return
        // type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
