package io.github.norromex.adb

/**
 * Internal sealed class representing commands for an ADB stream.
 */
internal sealed class StreamCmd {
    /**
     * Command to write data to the remote stream.
     *
     * @property localId local stream identifier.
     * @property remoteId remote stream identifier.
     * @property data byte array containing the data to write.
     * @property offset offset within [data] where the chunk begins.
     * @property length number of bytes to write from [data].
     */
    data class Write(
        val localId: Int,
        val remoteId: Int,
        val data: ByteArray,
        val offset: Int,
        val length: Int,
    ) : StreamCmd()

    /**
     * Command to close the remote stream.
     *
     * @property localId local stream identifier.
     * @property remoteId remote stream identifier.
     */
    data class Close(
        val localId: Int,
        val remoteId: Int,
    ) : StreamCmd()

    /**
     * Command to abort a pending `OPEN` request.
     *
     * @property localId local stream identifier for the pending `OPEN`.
     */
    data class AbortOpen(
        val localId: Int,
    ) : StreamCmd()
}
