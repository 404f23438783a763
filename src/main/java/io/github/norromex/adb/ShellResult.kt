package io.github.norromex.adb

/**
 * Result of a shell command run with the v2 shell protocol: its standard output, its standard
 * error and its exit status.
 */
data class ShellResult(
    val output: String,
    val errorOutput: String,
    val exitCode: Int,
)
