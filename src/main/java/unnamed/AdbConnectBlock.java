package unnamed;

import java.io.File;

import dadb.AdbKeyPair;
import dadb.AdbStream;
import dadb.Dadb;

/**
 * Block run by NavEngine.connectAdb: connects to this device's wireless-debugging port on the
 * loopback address, signed with the app's key pair, and asks adbd to listen on TCP port 5555 as
 * well ("tcpip:5555", what "adb tcpip 5555" sends). Returns Boolean.TRUE when adbd confirms the
 * restart; a failed connection throws, and the caller rethrows that failure.
 */
public final class AdbConnectBlock implements SuspendFunction {
    public final File keyFile;
    public final File publicKeyFile;
    public final int port;
    /** Continuation the block was created for; null when started directly. */
    public final Continuation completion;

    public AdbConnectBlock(File keyFile, File publicKeyFile, int port, Continuation completion) {
        this.keyFile = keyFile;
        this.publicKeyFile = publicKeyFile;
        this.port = port;
        this.completion = completion;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        try (Dadb dadb = Dadb.create("127.0.0.1", this.port, AdbKeyPair.read(this.keyFile, this.publicKeyFile));
             AdbStream stream = dadb.open("tcpip:5555")) {
            // adbd answers "restarting in TCP mode port: 5555" and then closes the stream.
            String reply = stream.getSource().readUtf8();
            return Boolean.valueOf(reply.contains("5555"));
        } catch (Exception e) {
            throw new IllegalStateException("ADB: " + e.getMessage(), e);
        }
    }
}
