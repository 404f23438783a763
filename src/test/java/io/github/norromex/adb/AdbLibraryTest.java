package io.github.norromex.adb;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import io.github.norromex.adb.install.AdbInstall;
import io.github.norromex.adb.install.InstallProgress;
import io.github.norromex.adb.stub.AdbdStandIn;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.security.KeyPair;
import java.security.PublicKey;
import java.security.Signature;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import kotlin.Pair;
import io.github.norromex.adb.io.RandomAccessSource;
import java.util.Random;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.FlowKt;
import okio.Buffer;
import org.junit.After;
import org.junit.Test;

/** The library against the adbd stand-in on a loopback port. */
public class AdbLibraryTest {
    private final MemoryKeyProvider keys = new MemoryKeyProvider();
    private AdbdStandIn device;
    private AdbConnection connection;

    @After
    public void tearDown() throws Exception {
        if (connection != null) {
            connection.close();
        }
        if (device != null) {
            device.close();
        }
    }

    @Test
    public void connectsWithNewKeyAndRunsShell() throws Exception {
        device = new AdbdStandIn(0, Collections.<PublicKey>emptyList(), true);
        connection = connect();
        // Unknown key: the signature is refused, then the public key is offered and accepted.
        assertEquals(0, device.getSignaturesAccepted());
        assertEquals(1, device.getPublicKeysReceived());
        assertTrue(connection.getBanner().startsWith("device::"));

        ShellResult result = call(c -> AdbShellKt.runShell(connection, "echo hello; echo oops >&2; exit 3", c));
        assertEquals("hello\n", result.getOutput());
        assertEquals("oops\n", result.getErrorOutput());
        assertEquals(3, result.getExitCode());
    }

    @Test
    public void knownKeySignsToken() throws Exception {
        KeyPair pair = MemoryKeyProvider.a(keys);
        device = new AdbdStandIn(0, Collections.singletonList(pair.getPublic()), false);
        connection = connect();
        assertEquals(1, device.getSignaturesAccepted());
        assertEquals(0, device.getPublicKeysReceived());

        // The signature is PKCS#1 v1.5 over the token taken as a SHA-1 digest.
        byte[] token = new byte[20];
        new Random(1).nextBytes(token);
        byte[] prefix = {0x30, 0x21, 0x30, 0x09, 0x06, 0x05, 0x2b, 0x0e, 0x03, 0x02, 0x1a, 0x05, 0x00, 0x04, 0x14};
        Signature verifier = Signature.getInstance("NONEwithRSA");
        verifier.initVerify(pair.getPublic());
        verifier.update(prefix);
        verifier.update(token);
        assertTrue(verifier.verify(AdbAuth.signToken(pair.getPrivate(), token)));
    }

    @Test
    public void refusedKeyIsNotPaired() throws Exception {
        device = new AdbdStandIn(0, Collections.<PublicKey>emptyList(), false);
        try {
            connection = connect();
            fail("connected with a refused key");
        } catch (AdbException.NotPaired expected) {
            assertEquals(1, device.getPublicKeysReceived());
        }
    }

    @Test
    public void installsApk() throws Exception {
        device = new AdbdStandIn(0, Collections.<PublicKey>emptyList(), true);
        connection = connect();
        byte[] apk = new byte[300_000];
        new Random(7).nextBytes(apk);
        File file = File.createTempFile("standin", ".apk");
        file.deleteOnExit();
        Files.write(file.toPath(), apk);

        AdbInstall install = new AdbInstall(connection);
        ArrayList<InstallProgress> progress = call(c -> FlowKt.toCollection(install.install(file, Arrays.asList("-r"), 65536), new ArrayList<InstallProgress>(), c));
        InstallProgress last = progress.get(progress.size() - 1);
        assertEquals("Success", last.getState());
        assertEquals(apk.length, last.getBytesWritten());
        assertEquals(1, device.getInstalls().size());
        assertArrayEquals(apk, device.getInstalls().get(0).get(0));

        // Split install: one session, a write per split, then the commit.
        List<Pair<String, RandomAccessSource>> splits = Arrays.asList(
                new Pair<>("base", RandomAccessSource.of(file)), new Pair<>("config", RandomAccessSource.of(file)));
        ArrayList<InstallProgress> steps = call(c -> FlowKt.toCollection(install.installMultiple(splits, Arrays.asList("-r"), 65536), new ArrayList<InstallProgress>(), c));
        assertEquals("Success", steps.get(steps.size() - 1).getState());
        assertEquals(2, device.getInstalls().get(1).size());
        assertArrayEquals(apk, device.getInstalls().get(1).get(1));
    }

    @Test
    public void framingRejectsBadMagicAndChecksum() throws Exception {
        AdbPacket packet = new AdbPacket(AdbCmd.WRTE, 1, 2, "data".getBytes("UTF-8"));
        Buffer good = new Buffer().write(packet.toBytes());
        AdbPacket read = AdbPacket.readFrom(good);
        assertEquals(AdbCmd.WRTE, read.command);
        assertEquals(2, read.arg1);
        assertArrayEquals(packet.data, read.data);

        byte[] badMagic = packet.toBytes();
        ByteBuffer.wrap(badMagic).order(ByteOrder.LITTLE_ENDIAN).putInt(20, 0x12345678);
        assertProtocolError(badMagic);

        byte[] badChecksum = packet.toBytes();
        ByteBuffer.wrap(badChecksum).order(ByteOrder.LITTLE_ENDIAN).putInt(16, 7);
        assertProtocolError(badChecksum);
    }

    private static void assertProtocolError(byte[] frame) throws Exception {
        try {
            AdbPacket.readFrom(new Buffer().write(frame));
            fail("bad frame accepted");
        } catch (AdbException.Protocol expected) {
            // rejected as it should be
        }
    }

    private AdbConnection connect() throws Exception {
        return call(c -> AdbConnection.Companion.connect("127.0.0.1", device.getPort(), keys, c));
    }

    /** A suspend call from Java: the Kotlin function with its continuation parameter. */
    private interface SuspendCall<T> {
        Object invoke(Continuation<? super T> continuation) throws Exception;
    }

    private static <T> T call(SuspendCall<T> block) throws Exception {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> {
            try {
                return block.invoke(continuation);
            } catch (Exception e) {
                throw AdbLibraryTest.<RuntimeException>rethrow(e);
            }
        });
    }

    @SuppressWarnings("unchecked")
    private static <E extends Exception> E rethrow(Exception e) throws E {
        throw (E) e;
    }
}
