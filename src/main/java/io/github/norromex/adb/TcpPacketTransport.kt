package io.github.norromex.adb

import java.net.Socket
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext as onDispatcher
import okio.BufferedSource as ByteSource
import okio.Sink
import okio.sink as openSink
import okio.source as openSource

/**
 * TCP transport backed by a real [Socket].
 *
 * @property socket the connected socket.
 * @property source buffered input.
 * @property sink buffered output.
 */
class TcpPacketTransport private constructor(
    private val socket: Socket,
    private val source: ByteSource,
    private val sink: Sink,
) : PacketTransport {
    private val writeLock = Any()

    /**
     * Each close is guarded on its own, so a failure in one never skips the remaining ones.
     */
    override fun close() {
        runCatching { source.close() }
        runCatching { sink.close() }
        runCatching { socket.close() }
    }

    @Throws(AdbException.Protocol::class, AdbException.Transport::class)
    override fun recv(): AdbPacket = AdbPacket.readFrom(source)

    override fun send(packet: AdbPacket) {
        // Serializes senders so that two packets written from different threads never interleave
        // their bytes on the shared sink.
        synchronized(writeLock) {
            packet.writeTo(sink)
        }
    }

    companion object {
        /**
         * Connect to a TCP ADB daemon.
         *
         * @param host the hostname or IP address of the device.
         * @param port the TCP port (default `5555`).
         * @return a new [TcpPacketTransport] connected to the daemon.
         * @throws IOException if the connection fails.
         */
        suspend fun connect(
            host: String,
            port: Int = 5555,
        ): TcpPacketTransport =
            onDispatcher(Dispatchers.IO) {
                // Connecting blocks the thread, hence the IO dispatcher.
                val s = Socket(host, port)
                // Disables Nagle's algorithm so small packets are sent at once instead of waiting
                // to be merged with later data.
                s.setTcpNoDelay(true)
                TcpPacketTransport(
                    s,
                    ByteSourceAdapter(s.openSource()),
                    SinkAdapter(s.openSink()),
                )
            }
    }
}
