package io.github.norromex.adb.install

/**
 * Progress of an install: bytes sent so far of the total, the same as a percentage (0..100), and
 * a short state text ("Streaming APK...", "Writing <split>...", "Success").
 */
data class InstallProgress(
    val bytesWritten: Long,
    val totalBytes: Long,
    val progress: Float,
    val state: String,
)
