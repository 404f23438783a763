package io.github.norromex.adb

import java.io.ByteArrayOutputStream

/**
 * Reading of the v2 shell protocol: each packet is a 1-byte id ([AdbShellProtocolId]), a 4-byte
 * little-endian length and that many bytes. Packets may be split across or joined in stream
 * writes.
 */
internal object AdbShell {
    private const val HEADER_SIZE = 5

    /** Collects stdout, stderr and the exit status until the device closes the stream. */
    suspend fun collectToResult(stream: AdbStream): ShellResult {
        val stdout = ByteArrayOutputStream()
        val stderr = ByteArrayOutputStream()
        var exitCode: Int? = null
        var pending = ByteArray(0)
        while (true) {
            val chunk = stream.read() ?: break
            pending += chunk
            var pos = 0
            while (pending.size - pos >= HEADER_SIZE) {
                val id = pending[pos].toInt() and 0xFF
                val length = (pending[pos + 1].toInt() and 0xFF) or
                    ((pending[pos + 2].toInt() and 0xFF) shl 8) or
                    ((pending[pos + 3].toInt() and 0xFF) shl 16) or
                    ((pending[pos + 4].toInt() and 0xFF) shl 24)
                if (length < 0) throw AdbException.Protocol("Bad shell packet length $length")
                if (pending.size - pos - HEADER_SIZE < length) break
                val start = pos + HEADER_SIZE
                when (id) {
                    AdbShellProtocolId.STDOUT -> stdout.write(pending, start, length)
                    AdbShellProtocolId.STDERR -> stderr.write(pending, start, length)
                    AdbShellProtocolId.EXIT -> {
                        if (length < 1) throw AdbException.Protocol("Empty shell exit packet")
                        exitCode = pending[start].toInt() and 0xFF
                    }
                    // Other ids (stdin, window size) only go from the host to the device.
                }
                pos = start + length
            }
            pending = pending.copyOfRange(pos, pending.size)
        }
        val code = exitCode ?: throw AdbException.Protocol("Shell stream closed without an exit status")
        return ShellResult(stdout.toString(Charsets.UTF_8.name()), stderr.toString(Charsets.UTF_8.name()), code)
    }
}
