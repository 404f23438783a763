package io.github.norromex.adb

/**
 * Run a non-interactive shell command over this connection using the v2 shell
 * protocol in raw mode, and collect the result.
 *
 * The stream is closed once the result has been collected or on failure.
 */
suspend fun AdbConnection.runShell(
    command: String,
): ShellResult {
    // The command is appended unchanged after the colon, without any quoting or escaping.
    val stream = open("shell,v2,raw:$command")
    try {
        return AdbShell.collectToResult(stream)
    } finally {
        stream.close()
    }
}
