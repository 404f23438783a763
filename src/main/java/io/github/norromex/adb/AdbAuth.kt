package io.github.norromex.adb

import io.github.norromex.adb.crypto.CryptoProviders
import java.math.BigInteger
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.security.PrivateKey
import java.security.Signature
import java.security.interfaces.RSAPublicKey
import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi

/**
 * The two answers of ADB authentication: the device's token signed with the private key, and the
 * public key in the device's own format for the "allow debugging" prompt.
 */
object AdbAuth {
    /** DER prefix of a SHA-1 DigestInfo; the device checks the token as if it were a SHA-1 digest. */
    private val SHA1_DIGEST_INFO = byteArrayOf(
        0x30, 0x21, 0x30, 0x09, 0x06, 0x05, 0x2b, 0x0e, 0x03, 0x02, 0x1a, 0x05, 0x00, 0x04, 0x14,
    )

    /** Key size in 32-bit words that the device format holds (2048-bit keys). */
    private const val KEY_WORDS = 64

    /** Name shown next to the key on the device. */
    private const val KEY_NAME = "adb-client@host"

    /** PKCS#1 v1.5 signature of the token taken as a SHA-1 digest (what RSA_sign(NID_sha1) gives). */
    @JvmStatic
    fun signToken(privateKey: PrivateKey, token: ByteArray): ByteArray {
        val signature = Signature.getInstance("NONEwithRSA", CryptoProviders.INSTANCE.provider)
        signature.initSign(privateKey)
        signature.update(SHA1_DIGEST_INFO)
        signature.update(token)
        return signature.sign()
    }

    /**
     * The public key as the device stores it: word count, n0inv = -1/n mod 2^32, the modulus, R^2
     * mod n (R = 2^2048), each as little-endian words, then the exponent.
     */
    @JvmStatic
    fun encodePublicKey(key: RSAPublicKey): ByteArray {
        val n = key.modulus
        if (n.bitLength() > KEY_WORDS * 32) throw IllegalArgumentException("ADB keys are 2048-bit RSA keys")
        val r32 = BigInteger.ONE.shiftLeft(32)
        val n0inv = r32.subtract(n.mod(r32).modInverse(r32)).toLong().toInt()
        val rr = BigInteger.ONE.shiftLeft(KEY_WORDS * 32 * 2).mod(n)
        val buf = ByteBuffer.allocate(4 + 4 + KEY_WORDS * 4 * 2 + 4).order(ByteOrder.LITTLE_ENDIAN)
        buf.putInt(KEY_WORDS)
        buf.putInt(n0inv)
        buf.put(littleEndian(n, KEY_WORDS * 4))
        buf.put(littleEndian(rr, KEY_WORDS * 4))
        buf.putInt(key.publicExponent.toInt())
        return buf.array()
    }

    /** Data of AUTH RSAPUBLICKEY: the base64 of the encoded key, a space, a name, and a NUL. */
    @OptIn(ExperimentalEncodingApi::class)
    @JvmStatic
    fun publicKeyPayload(key: RSAPublicKey): ByteArray =
        (Base64.encode(encodePublicKey(key)) + " " + KEY_NAME + "\u0000").toByteArray(Charsets.UTF_8)

    private fun littleEndian(value: BigInteger, size: Int): ByteArray {
        val bigEndian = value.toByteArray()
        val out = ByteArray(size)
        // toByteArray may carry a leading sign byte; only the low `size` bytes are kept.
        for (i in 0 until minOf(size, bigEndian.size)) {
            out[i] = bigEndian[bigEndian.size - 1 - i]
        }
        return out
    }
}
