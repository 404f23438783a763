package io.github.norromex.adb

import java.io.ByteArrayOutputStream
import java.io.Closeable
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * One stream of an [AdbConnection]: the data the device writes arrives in order through [read];
 * [write] sends at most the device's max payload per WRTE and waits for its OKAY before the next
 * one (ADB flow control).
 */
class AdbStream internal constructor(
    private val connection: AdbConnection,
    val localId: Int,
    val service: String,
) : Closeable {
    private val opened = CompletableDeferred<Unit>()
    private val incoming = Channel<ByteArray>(Channel.UNLIMITED)
    private val acks = Channel<Unit>(Channel.CONFLATED)
    private val writeLock = Mutex()

    @Volatile
    var remoteId: Int = 0
        private set

    @Volatile
    private var closed = false

    internal suspend fun awaitOpen() = opened.await()

    /** Next data the device wrote, or null once the device closed the stream. */
    suspend fun read(): ByteArray? {
        val result = incoming.receiveCatching()
        // A lost connection closes the channel with its cause, which is thrown here.
        result.exceptionOrNull()?.let { throw it }
        return result.getOrNull()
    }

    /** Everything the device writes until it closes the stream. */
    suspend fun readToEnd(): ByteArray {
        val out = ByteArrayOutputStream()
        while (true) {
            out.write(read() ?: break)
        }
        return out.toByteArray()
    }

    @Throws(AdbException::class)
    suspend fun write(data: ByteArray) {
        writeLock.withLock {
            var offset = 0
            while (offset < data.size) {
                if (closed) throw AdbException.StreamClosed()
                val length = minOf(connection.maxPayload, data.size - offset)
                connection.submit(StreamCmd.Write(localId, remoteId, data, offset, length))
                offset += length
                // The device's OKAY says it took the chunk; a closed channel means the stream ended.
                if (acks.receiveCatching().isClosed) throw AdbException.StreamClosed()
            }
        }
    }

    /** Sends CLSE (unless the device closed first); data still unread is dropped. */
    override fun close() {
        if (closed) return
        closed = true
        connection.submit(StreamCmd.Close(localId, remoteId))
        incoming.close()
        acks.close()
    }

    internal fun onOkay(remote: Int) {
        if (!opened.isCompleted) {
            remoteId = remote
            opened.complete(Unit)
        } else {
            acks.trySend(Unit)
        }
    }

    internal fun onData(data: ByteArray) {
        incoming.trySend(data)
    }

    internal fun onRemoteClose() {
        closed = true
        opened.completeExceptionally(AdbException.RemoteFailure("Device refused to open $service"))
        incoming.close()
        acks.close()
    }

    internal fun onConnectionLost(cause: AdbException) {
        closed = true
        opened.completeExceptionally(cause)
        incoming.close(cause)
        acks.close()
    }
}
