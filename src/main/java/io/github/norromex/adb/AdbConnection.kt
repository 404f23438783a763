package io.github.norromex.adb

import java.io.Closeable
import java.security.interfaces.RSAPublicKey
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * A connection to an ADB daemon over a [PacketTransport]: the CNXN/AUTH handshake, then any
 * number of streams (OPEN/OKAY/WRTE/CLSE) multiplexed over the one transport. One thread reads
 * packets and hands them to their streams; one thread writes, so callers never block on the
 * socket.
 */
class AdbConnection private constructor(
    private val transport: PacketTransport,
    /** Largest data part the device takes in one WRTE (from its CNXN). */
    val maxPayload: Int,
    /** The device's CNXN banner, e.g. "device::ro.product.model=...;features=shell_v2,cmd". */
    val banner: String,
) : Closeable {
    private val streams = ConcurrentHashMap<Int, AdbStream>()
    private val nextLocalId = AtomicInteger(1)
    private val outbox = LinkedBlockingQueue<AdbPacket>()

    @Volatile
    private var closedBy: Throwable? = null

    /** Opens a stream to a device service such as "shell,v2,raw:ls" or "exec:cmd package list". */
    @Throws(AdbException::class)
    suspend fun open(service: String): AdbStream {
        closedBy?.let { throw AdbException.Io("ADB connection is closed", it) }
        val localId = nextLocalId.getAndIncrement()
        val stream = AdbStream(this, localId, service)
        streams[localId] = stream
        enqueue(AdbPacket(AdbCmd.OPEN, localId, 0, (service + "\u0000").toByteArray(Charsets.UTF_8)))
        try {
            stream.awaitOpen()
        } catch (e: CancellationException) {
            streams.remove(localId)
            submit(StreamCmd.AbortOpen(localId))
            throw e
        } catch (e: Exception) {
            streams.remove(localId)
            throw e
        }
        return stream
    }

    /** Closes every stream and the transport. */
    override fun close() {
        shutDown(AdbException.StreamClosed("ADB connection closed"))
    }

    internal fun submit(cmd: StreamCmd) {
        when (cmd) {
            is StreamCmd.Write -> enqueue(
                AdbPacket(AdbCmd.WRTE, cmd.localId, cmd.remoteId, cmd.data.copyOfRange(cmd.offset, cmd.offset + cmd.length)),
            )
            is StreamCmd.Close -> {
                streams.remove(cmd.localId)
                enqueue(AdbPacket(AdbCmd.CLSE, cmd.localId, cmd.remoteId, null))
            }
            // The device has not answered the OPEN yet: a remote id of 0 closes it on its side.
            is StreamCmd.AbortOpen -> enqueue(AdbPacket(AdbCmd.CLSE, cmd.localId, 0, null))
        }
    }

    internal fun forget(localId: Int) {
        streams.remove(localId)
    }

    private fun enqueue(packet: AdbPacket) {
        if (closedBy == null) outbox.put(packet)
    }

    private fun start() {
        Thread(::readLoop, "adb-reader").apply { isDaemon = true }.start()
        Thread(::writeLoop, "adb-writer").apply { isDaemon = true }.start()
    }

    private fun readLoop() {
        while (closedBy == null) {
            val packet = try {
                transport.recv()
            } catch (e: Exception) {
                shutDown(e)
                return
            }
            when (packet.command) {
                AdbCmd.OKAY -> {
                    val stream = streams[packet.arg1]
                    // An OKAY for a stream that is gone (an aborted OPEN) is answered with CLSE.
                    if (stream == null) enqueue(AdbPacket(AdbCmd.CLSE, packet.arg1, packet.arg0, null))
                    else stream.onOkay(packet.arg0)
                }
                AdbCmd.WRTE -> {
                    val stream = streams[packet.arg1]
                    if (stream == null) {
                        enqueue(AdbPacket(AdbCmd.CLSE, packet.arg1, packet.arg0, null))
                    } else {
                        stream.onData(packet.data)
                        enqueue(AdbPacket(AdbCmd.OKAY, packet.arg1, packet.arg0, null))
                    }
                }
                AdbCmd.CLSE -> streams.remove(packet.arg1)?.onRemoteClose()
                // Anything else (a late AUTH, a repeated CNXN) carries nothing for the streams.
                else -> Unit
            }
        }
    }

    private fun writeLoop() {
        while (true) {
            val packet = outbox.take()
            if (packet === STOP) return
            try {
                transport.send(packet)
            } catch (e: Exception) {
                shutDown(e)
                return
            }
        }
    }

    @Synchronized
    private fun shutDown(cause: Throwable) {
        if (closedBy != null) return
        closedBy = cause
        outbox.clear()
        outbox.put(STOP)
        val failure = cause as? AdbException ?: AdbException.Io("ADB connection lost", cause)
        for (stream in streams.values) stream.onConnectionLost(failure)
        streams.clear()
        transport.close()
    }

    companion object {
        /** Protocol version sent in CNXN: 0x01000001, the one that may skip data checksums. */
        const val VERSION = 0x01000001
        /** Largest data part this side takes in one packet. */
        const val MAX_PAYLOAD = AdbPacket.MAX_DATA
        private const val HOST_BANNER = "host::features=shell_v2,cmd"
        private val STOP = AdbPacket(0, 0, 0, null)

        /**
         * Connects over TCP (e.g. loopback port 5555 of adbd) and runs the handshake.
         */
        @Throws(AdbException::class)
        suspend fun connect(host: String, port: Int, keyProvider: MemoryKeyProvider): AdbConnection {
            val transport = TcpPacketTransport.connect(host, port)
            try {
                return connect(transport, keyProvider)
            } catch (e: Throwable) {
                transport.close()
                throw e
            }
        }

        /**
         * Runs the handshake over [transport]: CNXN, then for each AUTH token first the token signed
         * with the provider's private key, and if the device asks again the public key, which the
         * device's user has to accept. A device that asks a third time or hangs up after the public
         * key did not accept it ([AdbException.NotPaired]).
         */
        @Throws(AdbException::class)
        suspend fun connect(transport: PacketTransport, keyProvider: MemoryKeyProvider): AdbConnection =
            withContext(Dispatchers.IO) {
                val keys = MemoryKeyProvider.a(keyProvider)
                transport.send(AdbPacket(AdbCmd.CNXN, VERSION, MAX_PAYLOAD, (HOST_BANNER + "\u0000").toByteArray(Charsets.UTF_8)))
                var signatureSent = false
                var publicKeySent = false
                while (true) {
                    val packet = try {
                        transport.recv()
                    } catch (e: AdbException.Transport) {
                        if (publicKeySent) throw AdbException.NotPaired("Device closed the connection instead of accepting this key - pair it first.", e)
                        throw e
                    }
                    when (packet.command) {
                        AdbCmd.CNXN -> {
                            val banner = String(packet.data, Charsets.UTF_8).trimEnd('\u0000')
                            val connection = AdbConnection(transport, minOf(packet.arg1, MAX_PAYLOAD).coerceAtLeast(1), banner)
                            connection.start()
                            return@withContext connection
                        }
                        AdbCmd.AUTH -> {
                            if (packet.arg0 != AdbAuthType.TOKEN) throw AdbException.Protocol("Unexpected AUTH type ${packet.arg0} from device")
                            when {
                                !signatureSent -> {
                                    signatureSent = true
                                    transport.send(AdbPacket(AdbCmd.AUTH, AdbAuthType.SIGNATURE, 0, AdbAuth.signToken(keys.private, packet.data)))
                                }
                                !publicKeySent -> {
                                    publicKeySent = true
                                    val payload = AdbAuth.publicKeyPayload(keys.public as RSAPublicKey)
                                    transport.send(AdbPacket(AdbCmd.AUTH, AdbAuthType.RSAPUBLICKEY, 0, payload))
                                }
                                else -> throw AdbException.NotPaired()
                            }
                        }
                        AdbCmd.STLS -> throw AdbException.Authentication("Device asks for TLS; this connection speaks plain ADB only")
                        else -> throw AdbException.Protocol("Unexpected ${AdbPacket.commandName(packet.command)} during the ADB handshake")
                    }
                }
                @Suppress("UNREACHABLE_CODE")
                throw IllegalStateException()
            }
    }
}
