/*
 * Runs one side of a two-message, password-based key agreement on an elliptic curve.
 * generateMessage derives a random private scalar and a password scalar and returns the 32-byte
 * point to send. processMessage combines the peer's point with a password-scaled mask point,
 * multiplies the result by the private scalar and hashes the ids, both messages, the shared point
 * and the password hash into a 64-byte SHA-512 key. The calls must run in that order, once each,
 * since the second reads what the first stores; failures report through DebugTrace and return
 * null.
 */
package unnamed;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

public final class Spake2Session {
    public final Participant role;
    public final byte[] myId;
    public final byte[] peerId;
    /**
     * privateKeyScalar, passwordScalar, passwordHash and myMsg stay null until generateMessage
     * succeeds; processMessage reads all four.
     */
    public byte[] privateKeyScalar;
    public byte[] passwordScalar;
    public byte[] passwordHash;
    public byte[] myMsg;
    /**
     * Moves only forward: generateMessage needs INIT and processMessage needs MSG_GENERATED, so a
     * second call of either fails.
     */
    public KeyState state;
    public final SecureRandom random;

    /**
     * idA is kept as this side's own id and idB as the peer's, whatever the role; either being
     * null throws NullPointerException before any field is set.
     */
    public Spake2Session(Participant participant, byte[] idA, byte[] idB) {
        if (idA == null) {
            throw new NullPointerException("idA");
        } else if (idB == null) {
            throw new NullPointerException("idB");
        } else {
            this.role = participant;
            this.myId = idA;
            this.peerId = idB;
            this.state = KeyState.INIT;
            this.random = new SecureRandom();
        }
    }

    // Feeds the data's length as 8 little-endian bytes, then the data itself, into the digest.
    public static void updateWithLength(MessageDigest messageDigest, byte[] data) {
        // Example: a 300-byte array gives 2C 01 00 00 00 00 00 00 before the data. Length prefixes
        // keep the fields apart, so ab followed by c hashes differently from a followed by bc.
        byte[] lengthBytes = new byte[8];
        long length = (long) data.length;
        for (int i = 0; i < 8; i++) {
            lengthBytes[i] = (byte) ((int) (255 & length));
            length >>>= 8;
        }
        messageDigest.update(lengthBytes);
        messageDigest.update(data);
    }

    /**
     * Makes this side's 32-byte message: a random private scalar (times the cofactor 8) times the
     * base point, plus the password scalar times this role's mask point (ALICE's keyC, BOB's keyB).
     * On a wrong state it reports through DebugTrace and returns null.
     */
    public final byte[] generateMessage(byte[] password) throws NoSuchAlgorithmException {
        if (this.state != KeyState.INIT) {
            DebugTrace.failState("generateMessage() called twice");
            return null;
        }
        // order is 2^252 plus the literal; both scalars below are reduced by it.
        java.math.BigInteger order = java.math.BigInteger.ONE.shiftLeft(252).add(new java.math.BigInteger("27742317777372353535851937790883648493"));
        byte[] seed = new byte[64];
        this.random.nextBytes(seed);
        // The 64 random bytes are read as a little-endian number, reduced mod order and multiplied
        // by 8; because order is below 2^253, the product is below 2^256 and fits the 32 bytes
        // that toScalar keeps.
        byte[] privateScalar = toScalar(leNumber(seed).mod(order).shiftLeft(3));
        byte[] pwHash = MessageDigest.getInstance("SHA-512").digest(password);
        java.math.BigInteger pw = leNumber(pwHash).mod(order);
        // Adds l, 2l and 4l as the low bits ask, so the password scalar is a multiple of 8.
        for (int bit = 1; bit <= 4; bit <<= 1) {
            // Each pass tests a bit of the already updated value. The literal ends in 493, so
            // order is 5 mod 8: if pw is 3 mod 8, bit 0 adds order to make it 0 mod 8, and bits 1
            // and 2 are then clear. At most 7 times order is added, so the result stays below
            // 2^256.
            if (pw.testBit(Integer.numberOfTrailingZeros(bit))) {
                pw = pw.add(order.multiply(java.math.BigInteger.valueOf(bit)));
            }
        }
        byte[] pwScalar = toScalar(pw);
        ExtendedPoint base = new ExtendedPoint(4);
        ExtendedPoint mask = new ExtendedPoint(4);
        // Returns null with state still INIT and nothing stored, so the call can be repeated.
        if (!CurveOps.decodePoint(base, HexBytes.keyA) || !CurveOps.decodePoint(mask, this.role == Participant.ALICE ? HexBytes.keyC : HexBytes.keyB)) {
            DebugTrace.failState("Check failed.");
            return null;
        }
        ProjectivePoint p = new ProjectivePoint(4);
        ProjectivePoint m = new ProjectivePoint(4);
        CurveOps.scalarMult(p, privateScalar, base);
        CurveOps.scalarMult(m, pwScalar, mask);
        byte[] pBytes = new byte[32];
        byte[] mBytes = new byte[32];
        CurveOps.encodePoint(pBytes, p);
        CurveOps.encodePoint(mBytes, m);
        // Both products come out as ProjectivePoint; encoding and decoding them again gives the
        // ExtendedPoint form that the addition takes.
        ExtendedPoint pPoint = new ExtendedPoint(4);
        ExtendedPoint mPoint = new ExtendedPoint(4);
        CurveOps.decodePoint(pPoint, pBytes);
        CurveOps.decodePoint(mPoint, mBytes);
        FourCoordPoint cached = new FourCoordPoint(0);
        FourCoordPoint sum = new FourCoordPoint(0);
        // The mask product is turned into a FourCoordPoint and added to the private product, and
        // toCached turns the FourCoordPoint sum back into an ExtendedPoint.
        CurveOps.toExtended(mPoint, cached);
        CurveOps.add(sum, pPoint, cached);
        ExtendedPoint sumPoint = new ExtendedPoint(4);
        ProjectivePoint out = new ProjectivePoint(4);
        CurveOps.toCached(sumPoint, sum);
        byte[] msg = new byte[32];
        // encodePoint reads x, y, z of the point.
        FieldMath.assign(out.x, sumPoint.x);
        FieldMath.assign(out.y, sumPoint.y);
        FieldMath.assign(out.z, sumPoint.z);
        CurveOps.encodePoint(msg, out);
        // State is stored only here, after every step has succeeded.
        this.privateKeyScalar = privateScalar;
        this.passwordScalar = pwScalar;
        this.passwordHash = pwHash;
        this.myMsg = msg;
        this.state = KeyState.MSG_GENERATED;
        return msg;
    }

    private static java.math.BigInteger leNumber(byte[] le) {
        byte[] be = new byte[le.length + 1];
        for (int i = 0; i < le.length; i++) {
            be[le.length - i] = le[i];
        }
        return new java.math.BigInteger(be);
    }

    private static byte[] toScalar(java.math.BigInteger n) {
        byte[] out = new byte[32];
        for (int i = 0; i < 32; i++) {
            out[i] = (byte) n.shiftRight(8 * i).intValue();
        }
        return out;
    }

    /**
     * Uses the mask point that the peer used in generateMessage (keyB for ALICE, since BOB masks
     * with keyB, and keyC for BOB), scaled by the password scalar, so the combination matches what
     * the peer built.
     */
    public final byte[] processMessage(byte[] theirMsg) throws NoSuchAlgorithmException {
        KeyState keyState = this.state;
        if (keyState != KeyState.MSG_GENERATED) {
            DebugTrace.failState("Must call generateMessage() before processMessage(), and only once");
            return null;
        }
        // A wrong length or an invalid peer point returns null with state left at MSG_GENERATED,
        // so another message can still be processed.
        if (theirMsg.length != 32) {
            DebugTrace.failArgument("their_msg must be exactly 32 bytes");
            return null;
        }
        byte[] ownMsg = this.myMsg;
        // These fields are public and writable, so each is rechecked even though generateMessage
        // sets all of them before reaching MSG_GENERATED.
        if (ownMsg == null) {
            DebugTrace.failState("myMsg not set");
            return null;
        }
        byte[] privateScalar = this.privateKeyScalar;
        if (privateScalar == null) {
            DebugTrace.failState("privateKeyScalarBytes not set");
            return null;
        }
        byte[] pwScalar = this.passwordScalar;
        if (pwScalar == null) {
            DebugTrace.failState("passwordScalarBytes not set");
            return null;
        }
        byte[] pwHash = this.passwordHash;
        if (pwHash == null) {
            DebugTrace.failState("passwordHash not set");
            return null;
        }
        ExtendedPoint fontData = new ExtendedPoint(4);
        if (!CurveOps.decodePoint(fontData, theirMsg)) {
            DebugTrace.failArgument("Invalid peer point");
            return null;
        }
        byte[] basePoint = this.role == Participant.ALICE ? HexBytes.keyB : HexBytes.keyC;
        ExtendedPoint fontData2 = new ExtendedPoint(4);
        if (!CurveOps.decodePoint(fontData2, basePoint)) {
            DebugTrace.failState("Check failed.");
            return null;
        }
        ProjectivePoint childHelperWrapper = new ProjectivePoint(4);
        CurveOps.scalarMult(childHelperWrapper, pwScalar, fontData2);
        ExtendedPoint fontData3 = new ExtendedPoint(4);
        byte[] maskBytes = new byte[32];
        // Encoding and decoding again turns the projective product into the ExtendedPoint that
        // toExtended takes.
        CurveOps.encodePoint(maskBytes, childHelperWrapper);
        if (!CurveOps.decodePoint(fontData3, maskBytes)) {
            DebugTrace.failState("Check failed.");
            return null;
        }
        FourCoordPoint extendedPoint = new FourCoordPoint(0);
        CurveOps.toExtended(fontData3, extendedPoint);
        // Combines the peer point with the password point in extended coordinates.
        FieldElement longArrayHolder = new FieldElement(1);
        FieldElement longArrayHolder2 = new FieldElement(1);
        FieldElement longArrayHolder3 = new FieldElement(1);
        FieldElement longArrayHolder4 = new FieldElement(1);
        FieldElement longArrayHolder5 = new FieldElement(0);
        FieldElement longArrayHolder6 = new FieldElement(0);
        FieldElement longArrayHolder7 = new FieldElement(0);
        FieldElement longArrayHolder8 = new FieldElement(0);
        FieldOps.mul(longArrayHolder, (FieldElement) fontData.y, (FieldElement) fontData.x);
        FieldOps.add(longArrayHolder2, (FieldElement) fontData.y, (FieldElement) fontData.x);
        FieldOps.mulByCoord(longArrayHolder7, longArrayHolder, extendedPoint.y);
        FieldOps.mulByCoord(longArrayHolder6, longArrayHolder2, extendedPoint.x);
        FieldOps.sub(longArrayHolder8.values, extendedPoint.t.values, ((FieldElement) fontData.t).values);
        FieldOps.mulByPoint(longArrayHolder5, (FieldElement) fontData.z, extendedPoint.z);
        FieldOps.mul(longArrayHolder4, longArrayHolder5, longArrayHolder5);
        FieldOps.add(longArrayHolder, longArrayHolder7, longArrayHolder6);
        FieldOps.mul(longArrayHolder2, longArrayHolder7, longArrayHolder6);
        FieldOps.square(longArrayHolder7, longArrayHolder4);
        FieldOps.add(longArrayHolder3, longArrayHolder7, longArrayHolder8);
        FieldOps.mul(longArrayHolder4, longArrayHolder7, longArrayHolder8);
        ExtendedPoint fontData4 = new ExtendedPoint(4);
        FieldOps.mulByCoord((FieldElement) fontData4.x, longArrayHolder, longArrayHolder4);
        FieldOps.mulByCoord((FieldElement) fontData4.y, longArrayHolder2, longArrayHolder3);
        FieldOps.mulByCoord((FieldElement) fontData4.z, longArrayHolder3, longArrayHolder4);
        FieldOps.mulByCoord((FieldElement) fontData4.t, longArrayHolder, longArrayHolder2);
        ProjectivePoint childHelperWrapper2 = new ProjectivePoint(4);
        CurveOps.scalarMult(childHelperWrapper2, privateScalar, fontData4);
        byte[] sharedBytes = new byte[32];
        CurveOps.encodePoint(sharedBytes, childHelperWrapper2);
        MessageDigest instance = MessageDigest.getInstance("SHA-512");
        byte[] peer = this.peerId;
        byte[] self = this.myId;
        // Both roles feed ALICE's id, BOB's id, ALICE's message and BOB's message in that order,
        // so the digests match when ALICE's idA equals BOB's idB and ALICE's idB equals BOB's idA.
        if (this.role == Participant.ALICE) {
            instance.getClass();
            updateWithLength(instance, self);
            updateWithLength(instance, peer);
            updateWithLength(instance, ownMsg);
            updateWithLength(instance, theirMsg);
        } else {
            instance.getClass();
            updateWithLength(instance, peer);
            updateWithLength(instance, self);
            updateWithLength(instance, theirMsg);
            updateWithLength(instance, ownMsg);
        }
        // The shared point and the password hash come last, each length-prefixed like the fields
        // before them.
        updateWithLength(instance, sharedBytes);
        updateWithLength(instance, pwHash);
        byte[] digest = instance.digest();
        // Marks the session as used, so any later call of either method fails its state check.
        this.state = KeyState.KEY_GENERATED;
        digest.getClass();
        return digest;
    }
}
