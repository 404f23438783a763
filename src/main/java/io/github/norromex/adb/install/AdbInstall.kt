package io.github.norromex.adb.install

import io.github.norromex.adb.AdbConnection
import io.github.norromex.adb.AdbException
import io.github.norromex.adb.io.RandomAccessSource
import java.io.File
import java.io.IOException
import java.io.InputStream
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * ADB install-helper API.
 *
 * Streams APKs to `cmd package install` over ADB. File-backed installs use
 * [RandomAccessSource] so APKs are copied in bounded chunks.
 */
class AdbInstall internal constructor(
    private val connection: AdbConnection,
) {
    /**
     * Install an APK from a [File].
     *
     * @param file APK/package file.
     * @param flags `cmd package install` flags.
     * @param bufferSize Streaming chunk size.
     */
    @Throws(IOException::class)
    fun install(
        file: File,
        flags: List<String> = listOf("-r"),
        bufferSize: Int = DEFAULT_BUFFER_SIZE,
    ): Flow<InstallProgress> {
        return install(RandomAccessSource.of(file), flags, bufferSize)
    }

    /**
     * Install an APK from a [RandomAccessSource]. The source must remain open
     * while the returned Flow is collected; it is closed once the install ends.
     *
     * @param source APK/package source.
     * @param flags `cmd package install` flags.
     * @param bufferSize Streaming chunk size.
     */
    fun install(
        source: RandomAccessSource,
        flags: List<String> = listOf("-r"),
        bufferSize: Int = DEFAULT_BUFFER_SIZE,
    ): Flow<InstallProgress> {
        // The flow is cold: nothing is opened or sent until it is collected, and collection runs
        // on the IO dispatcher.
        return flow {
            val totalSize = source.size

            // The trailing space keeps the flags apart from `-S`; with no flags the command is
            // just `-S <size>`.
            val flagsStr = if (flags.isNotEmpty()) flags.joinToString(" ", postfix = " ") else ""

            // `-S` declares the exact byte count the package manager will read from stdin.
            val service = "exec:cmd package install ${flagsStr}-S $totalSize"

            source.use {
                val stream = connection.open(service)
                stream.use {
                    var written = 0L
                    val buffer = ByteArray(bufferSize)
                    while (written < totalSize) {
                        // This is never larger than `buffer.size`, so the `toInt()` cannot
                        // overflow.
                        val want = min(buffer.size.toLong(), totalSize - written).toInt()
                        source.readFullyAt(written, buffer, want)
                        // The stream write takes a whole array, so a short final chunk is copied
                        // to exactly `want` bytes. A full chunk reuses the buffer with no copy.
                        val chunk = if (want == buffer.size) buffer else buffer.copyOf(want)
                        stream.write(chunk)
                        written += want
                        // For example, 65536 of 262144 bytes gives 25%. `totalSize` is non-zero
                        // here, since the loop only runs when it is.
                        emit(
                            InstallProgress(
                                bytesWritten = written,
                                totalBytes = totalSize,
                                progress = (written.toDouble() / totalSize * 100.0).toFloat().coerceIn(0f, 100f),
                                state = "Streaming APK...",
                            ),
                        )
                    }

                    // The response is read from the same stream, after every declared byte is
                    // written. Any output not starting with "Success" is a failure.
                    val response = String(stream.readToEnd(), Charsets.UTF_8).trim()
                    if (!response.startsWith("Success")) {
                        throw AdbException.Protocol("Installation failed: $response")
                    }

                    emit(InstallProgress(totalSize, totalSize, 100f, "Success"))
                }
            }
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Install from an input stream with a caller-supplied byte count.
     *
     * @param inputStream APK byte stream.
     * @param totalSize Exact byte count to transfer.
     * @param flags `cmd package install` flags.
     * @param bufferSize Streaming chunk size.
     */
    fun installStream(
        inputStream: InputStream,
        totalSize: Long,
        flags: List<String> = listOf("-r"),
        bufferSize: Int = DEFAULT_BUFFER_SIZE,
    ): Flow<InstallProgress> {
        return flow {
            val flagsStr = if (flags.isNotEmpty()) flags.joinToString(" ", postfix = " ") else ""

            val service = "exec:cmd package install ${flagsStr}-S $totalSize"

            connection.open(service).use { stream ->
                var written = 0L
                val buffer = ByteArray(bufferSize)
                while (written < totalSize) {
                    val want = min(buffer.size.toLong(), totalSize - written).toInt()
                    val n = inputStream.read(buffer, 0, want)
                    // End of input before `totalSize` leaves fewer bytes than `-S` declared, which
                    // the installer would wait for, so the install fails and the stream is closed.
                    if (n <= 0) throw IOException("Input ended after $written of $totalSize bytes")
                    // The write sends the whole array, so a short read is trimmed to `n` bytes, or
                    // stale bytes from earlier reads would be sent.
                    val chunk = if (n == buffer.size) buffer else buffer.copyOf(n)
                    stream.write(chunk)
                    written += n
                    emit(
                        InstallProgress(
                            bytesWritten = written,
                            totalBytes = totalSize,
                            progress = (written.toDouble() / totalSize * 100.0).toFloat().coerceIn(0f, 100f),
                            state = "Streaming APK...",
                        ),
                    )
                }

                val response = String(stream.readToEnd(), Charsets.UTF_8).trim()
                if (!response.startsWith("Success")) {
                    throw AdbException.Protocol("Installation failed: $response")
                }

                emit(InstallProgress(totalSize, totalSize, 100f, "Success"))
            }
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Install split APKs as one package session. Each split is streamed via
     * `install-write`, then committed with `install-commit`; the session is
     * abandoned if the flow fails before commit. All split sources are closed
     * when the flow ends.
     *
     * @param splits Split names paired with their sources.
     * @param flags Flags used for `install-create`.
     * @param bufferSize Streaming chunk size.
     */
    fun installMultiple(
        splits: List<Pair<String, RandomAccessSource>>,
        flags: List<String> = listOf("-r"),
        bufferSize: Int = DEFAULT_BUFFER_SIZE,
    ): Flow<InstallProgress> {
        return flow {
            // An empty list gives 0, the write loop never runs, and progress is never divided by
            // zero.
            val totalSize = splits.sumOf { it.second.size }

            val flagsStr = if (flags.isNotEmpty()) flags.joinToString(" ", postfix = " ") else ""

            // create install session
            val createService = "exec:cmd package install-create ${flagsStr}-S $totalSize"
            try {
                val createResponse = connection.open(createService).use {
                    String(it.readToEnd(), Charsets.UTF_8).trim()
                }

                if (!createResponse.startsWith("Success")) {
                    throw AdbException.Protocol("Failed to create install session: $createResponse")
                }

                // This is declared before the session id is parsed. A parse failure throws before
                // the inner try, so no abandon is attempted without an id.
                var committed = false
                // the session id is printed between square brackets
                val sessionId = createResponse.substringAfter("[").substringBefore("]").toIntOrNull()
                    ?: throw AdbException.Protocol("Invalid session ID returned: $createResponse")

                var totalWritten = 0L
                try {
                    for ((index, split) in splits.withIndex()) {
                        val splitSource = split.second
                        val size = splitSource.size
                        // Each split is written as `split_<index>.apk`; `split.first` is used only
                        // in progress states and error messages.
                        val writeService = "exec:cmd package install-write -S $size $sessionId split_$index.apk -"
                        connection.open(writeService).use { stream ->
                            var written = 0L
                            val buffer = ByteArray(bufferSize)
                            while (written < size) {
                                val want = min(buffer.size.toLong(), size - written).toInt()
                                splitSource.readFullyAt(written, buffer, want)
                                // Only the last, shorter chunk of each split is copied; full
                                // chunks are sent straight from the buffer.
                                val chunk = if (want == buffer.size) buffer else buffer.copyOf(want)
                                stream.write(chunk)
                                written += want
                                totalWritten += want
                                emit(
                                    InstallProgress(
                                        bytesWritten = totalWritten,
                                        totalBytes = totalSize,
                                        progress = (totalWritten.toDouble() / totalSize * 100.0).toFloat()
                                            .coerceIn(0f, 100f),
                                        state = "Writing ${split.first}...",
                                    ),
                                )
                            }

                            val response = String(stream.readToEnd(), Charsets.UTF_8).trim()
                            if (!response.startsWith("Success")) {
                                throw AdbException.Protocol("Failed writing split ${split.first}: $response")
                            }
                        }
                    }

                    // commit session
                    val commitService = "exec:cmd package install-commit $sessionId"
                    connection.open(commitService).use { stream ->
                        val response = String(stream.readToEnd(), Charsets.UTF_8).trim()
                        if (!response.startsWith("Success")) {
                            throw AdbException.Protocol("Failed committing install session: $response")
                        }
                    }
                    // This is set only after the commit returns "Success". Any earlier throw or
                    // cancellation makes the finally block below abandon the session.
                    committed = true

                    emit(InstallProgress(totalSize, totalSize, 100f, "Success"))
                } finally {
                    if (!committed) {
                        try {
                            // The abandon reply is not read. Errors are swallowed so they never
                            // replace the exception that caused the abandon.
                            connection.open("exec:cmd package install-abandon $sessionId").close()
                        } catch (_: Exception) {
                            // ignore abandon errors
                        }
                    }
                }
            } finally {
                // Runs even when session creation fails, so every split source is closed on all
                // paths.
                for (split in splits) {
                    try {
                        split.second.close()
                    } catch (_: Exception) {
                        // ignore close errors
                    }
                }
            }
        }.flowOn(Dispatchers.IO)
    }

    companion object {
        /**
         * 64 KiB per chunk.
         */
        const val DEFAULT_BUFFER_SIZE = 65536
    }
}
