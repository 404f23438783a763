// Stand-in: a plain adbd (the ADB daemon of a device), for hosts without a device. It listens on a
// loopback port and speaks the ADB protocol: CNXN, AUTH (token, signature check, public key),
// OPEN/OKAY/WRTE/CLSE streams, "shell:" and "shell,v2" (run with /bin/sh on this machine) and
// "exec:cmd package install..." (the APK bytes are received and kept, as the package manager would
// take them). Nothing is installed anywhere. "pm grant <package> <permission>" goes to the device's
// package manager when one is given (setPackageManager), as the device's pm tool does.
package io.github.norromex.adb.stub;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.spec.RSAPublicKeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BiConsumer;

public final class AdbdStandIn implements Closeable {
    static final int CNXN = 0x4E584E43;
    static final int AUTH = 0x48545541;
    static final int OPEN = 0x4E45504F;
    static final int OKAY = 0x59414B4F;
    static final int CLSE = 0x45534C43;
    static final int WRTE = 0x45545257;
    static final int VERSION = 0x01000001;
    static final int MAX_DATA = 256 * 1024;
    static final String BANNER = "device::ro.product.name=standin;ro.product.model=standin;ro.product.device=standin;features=shell_v2,cmd";
    private static final byte[] SHA1_DIGEST_INFO = {0x30, 0x21, 0x30, 0x09, 0x06, 0x05, 0x2b, 0x0e, 0x03, 0x02, 0x1a, 0x05, 0x00, 0x04, 0x14};

    private final ServerSocket server;
    private final List<PublicKey> trustedKeys = new ArrayList<>();
    private final boolean acceptNewKeys;
    private final List<List<byte[]>> installs = Collections.synchronizedList(new ArrayList<>());
    private final Map<Integer, List<byte[]>> sessions = new ConcurrentHashMap<>();
    private final AtomicInteger nextSession = new AtomicInteger(1000);
    private final AtomicInteger signaturesAccepted = new AtomicInteger();
    private final AtomicInteger publicKeysReceived = new AtomicInteger();
    private final List<Socket> clients = Collections.synchronizedList(new ArrayList<>());
    private volatile BiConsumer<String, String> packageManager;

    /**
     * @param port loopback port to listen on, 0 for any free one (see getPort)
     * @param trustedKeys public keys whose token signatures are accepted at once (as adbd's
     *     adb_keys); may be empty
     * @param acceptNewKeys what the device's user answers to a new public key: true accepts it
     *     (and trusts it from then on), false refuses, which closes the connection
     */
    public AdbdStandIn(int port, List<PublicKey> trustedKeys, boolean acceptNewKeys) throws IOException {
        this.server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        this.trustedKeys.addAll(trustedKeys);
        this.acceptNewKeys = acceptNewKeys;
        Thread accept = new Thread(this::acceptLoop, "adbd-standin-accept");
        accept.setDaemon(true);
        accept.start();
    }

    public int getPort() {
        return server.getLocalPort();
    }

    /** Each finished install, as the list of its APK files (one for a plain install). */
    public List<List<byte[]>> getInstalls() {
        synchronized (installs) {
            return new ArrayList<>(installs);
        }
    }

    /** The device's package manager: takes a package and a permission that "pm grant" grants. */
    public void setPackageManager(BiConsumer<String, String> grant) {
        this.packageManager = grant;
    }

    /** How many AUTH signatures matched a trusted key. */
    public int getSignaturesAccepted() {
        return signaturesAccepted.get();
    }

    /** How many AUTH public keys were offered. */
    public int getPublicKeysReceived() {
        return publicKeysReceived.get();
    }

    @Override
    public void close() throws IOException {
        server.close();
        synchronized (clients) {
            for (Socket s : clients) {
                try {
                    s.close();
                } catch (IOException ignored) {
                    // already gone
                }
            }
        }
    }

    private void acceptLoop() {
        while (!server.isClosed()) {
            try {
                Socket socket = server.accept();
                clients.add(socket);
                Thread t = new Thread(() -> new Session(socket).run(), "adbd-standin-session");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    /** One host connection. */
    private final class Session {
        private final Socket socket;
        private final OutputStream out;
        private final DataInputStream in;
        private final Map<Integer, Stream> streams = new ConcurrentHashMap<>();
        private final AtomicInteger nextId = new AtomicInteger(1);
        private final SecureRandom random = new SecureRandom();
        private int maxData = MAX_DATA;
        private boolean online;
        private byte[] token;

        Session(Socket socket) {
            this.socket = socket;
            try {
                this.out = socket.getOutputStream();
                this.in = new DataInputStream(socket.getInputStream());
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }

        void run() {
            try {
                while (true) {
                    int[] h = new int[6];
                    byte[] header = new byte[24];
                    in.readFully(header);
                    ByteBuffer b = ByteBuffer.wrap(header).order(ByteOrder.LITTLE_ENDIAN);
                    for (int i = 0; i < 6; i++) {
                        h[i] = b.getInt();
                    }
                    // adbd drops a connection whose framing is broken.
                    if (h[5] != ~h[0] || h[3] < 0 || h[3] > MAX_DATA) {
                        return;
                    }
                    byte[] data = new byte[h[3]];
                    in.readFully(data);
                    if (h[4] != 0 && h[4] != checksum(data)) {
                        return;
                    }
                    handle(h[0], h[1], h[2], data);
                }
            } catch (IOException e) {
                // host went away
            } finally {
                for (Stream s : streams.values()) {
                    s.remoteClosed();
                }
                try {
                    socket.close();
                } catch (IOException ignored) {
                    // closing anyway
                }
            }
        }

        private void handle(int command, int arg0, int arg1, byte[] data) throws IOException {
            switch (command) {
                case CNXN:
                    maxData = Math.min(MAX_DATA, arg1);
                    token = new byte[20];
                    random.nextBytes(token);
                    send(AUTH, 1, 0, token);
                    break;
                case AUTH:
                    if (token == null || online) {
                        return;
                    }
                    if (arg0 == 2) {
                        if (verify(data)) {
                            signaturesAccepted.incrementAndGet();
                            goOnline();
                        } else {
                            random.nextBytes(token);
                            send(AUTH, 1, 0, token);
                        }
                    } else if (arg0 == 3) {
                        publicKeysReceived.incrementAndGet();
                        PublicKey key = decodeKey(data);
                        if (acceptNewKeys && key != null) {
                            synchronized (trustedKeys) {
                                trustedKeys.add(key);
                            }
                            goOnline();
                        } else {
                            socket.close();
                        }
                    }
                    break;
                case OPEN:
                    if (!online) {
                        return;
                    }
                    String service = new String(data, StandardCharsets.UTF_8);
                    if (service.endsWith("\u0000")) {
                        service = service.substring(0, service.length() - 1);
                    }
                    Stream stream = new Stream(nextId.getAndIncrement(), arg0);
                    if (!stream.start(service)) {
                        send(CLSE, 0, arg0, null);
                    }
                    break;
                case WRTE: {
                    Stream s = streams.get(arg1);
                    if (s == null) {
                        send(CLSE, 0, arg0, null);
                    } else {
                        s.input.add(data);
                        send(OKAY, arg1, arg0, null);
                    }
                    break;
                }
                case OKAY: {
                    Stream s = streams.get(arg1);
                    if (s != null) {
                        s.acks.release();
                    }
                    break;
                }
                case CLSE: {
                    Stream s = streams.remove(arg1);
                    if (s != null) {
                        s.remoteClosed();
                    }
                    break;
                }
                default:
                    break;
            }
        }

        private void goOnline() throws IOException {
            online = true;
            send(CNXN, VERSION, MAX_DATA, (BANNER + "\u0000").getBytes(StandardCharsets.UTF_8));
        }

        private boolean verify(byte[] signature) {
            synchronized (trustedKeys) {
                for (PublicKey key : trustedKeys) {
                    try {
                        Signature verifier = Signature.getInstance("NONEwithRSA");
                        verifier.initVerify(key);
                        verifier.update(SHA1_DIGEST_INFO);
                        verifier.update(token);
                        if (verifier.verify(signature)) {
                            return true;
                        }
                    } catch (Exception e) {
                        // not this key
                    }
                }
            }
            return false;
        }

        synchronized void send(int command, int arg0, int arg1, byte[] data) throws IOException {
            byte[] d = data == null ? new byte[0] : data;
            ByteBuffer b = ByteBuffer.allocate(24 + d.length).order(ByteOrder.LITTLE_ENDIAN);
            b.putInt(command).putInt(arg0).putInt(arg1).putInt(d.length).putInt(checksum(d)).putInt(~command).put(d);
            out.write(b.array());
            out.flush();
        }

        /** One device-side stream; the service runs on its own thread. */
        private final class Stream {
            final int localId;
            final int remoteId;
            final BlockingQueue<byte[]> input = new LinkedBlockingQueue<>();
            final Semaphore acks = new Semaphore(0);
            volatile boolean closed;
            private byte[] leftover = new byte[0];

            Stream(int localId, int remoteId) {
                this.localId = localId;
                this.remoteId = remoteId;
            }

            boolean start(String service) throws IOException {
                Runnable body;
                if (service.startsWith("shell")) {
                    int colon = service.indexOf(':');
                    if (colon < 0) {
                        return false;
                    }
                    boolean v2 = service.substring(0, colon).contains("v2");
                    String command = service.substring(colon + 1);
                    body = () -> runShell(command, v2);
                } else if (service.startsWith("exec:")) {
                    String command = service.substring(5);
                    body = () -> runExec(command);
                } else {
                    return false;
                }
                streams.put(localId, this);
                send(OKAY, localId, remoteId, null);
                Thread t = new Thread(() -> {
                    try {
                        body.run();
                    } finally {
                        finish();
                    }
                }, "adbd-standin-stream");
                t.setDaemon(true);
                t.start();
                return true;
            }

            void remoteClosed() {
                closed = true;
                input.add(new byte[0]);
                acks.release(Integer.MAX_VALUE / 2);
            }

            void finish() {
                if (streams.remove(localId) != null) {
                    try {
                        send(CLSE, localId, remoteId, null);
                    } catch (IOException ignored) {
                        // connection gone
                    }
                }
            }

            /** Writes to the host, one WRTE per max payload, each waiting for its OKAY. */
            synchronized void write(byte[] data, int off, int len) {
                while (len > 0 && !closed) {
                    int n = Math.min(len, maxData);
                    byte[] chunk = new byte[n];
                    System.arraycopy(data, off, chunk, 0, n);
                    try {
                        send(WRTE, localId, remoteId, chunk);
                        acks.acquire();
                    } catch (IOException | InterruptedException e) {
                        closed = true;
                        return;
                    }
                    off += n;
                    len -= n;
                }
            }

            synchronized void writeShellPacket(int id, byte[] data, int len) {
                ByteBuffer b = ByteBuffer.allocate(5 + len).order(ByteOrder.LITTLE_ENDIAN);
                b.put((byte) id).putInt(len).put(data, 0, len);
                write(b.array(), 0, b.capacity());
            }

            /** Reads up to max bytes the host wrote; null once it closed the stream. */
            byte[] readSome() {
                if (leftover.length > 0) {
                    byte[] r = leftover;
                    leftover = new byte[0];
                    return r;
                }
                try {
                    byte[] d = input.take();
                    return (d.length == 0 && closed) ? null : d;
                } catch (InterruptedException e) {
                    return null;
                }
            }

            /** Reads exactly size bytes, or fewer if the host closes first. */
            byte[] readExactly(long size) {
                ByteArrayOutputStream buf = new ByteArrayOutputStream();
                while (buf.size() < size) {
                    byte[] d = readSome();
                    if (d == null) {
                        break;
                    }
                    int take = (int) Math.min(d.length, size - buf.size());
                    buf.write(d, 0, take);
                    if (take < d.length) {
                        leftover = java.util.Arrays.copyOfRange(d, take, d.length);
                    }
                }
                return buf.toByteArray();
            }

            void runShell(String command, boolean v2) {
                String[] words = command.trim().split("\\s+");
                BiConsumer<String, String> pm = packageManager;
                if (pm != null && words.length == 4 && words[0].equals("pm") && words[1].equals("grant")) {
                    // pm prints nothing when the grant succeeds.
                    pm.accept(words[2], words[3]);
                    if (v2) {
                        writeShellPacket(3, new byte[]{0}, 1);
                    }
                    return;
                }
                try {
                    Process p = new ProcessBuilder("/bin/sh", "-c", command).redirectErrorStream(!v2).start();
                    Thread stdin = pumpStdin(p, v2);
                    Thread err = null;
                    if (v2) {
                        err = new Thread(() -> pump(p.getErrorStream(), 2, true));
                        err.start();
                    }
                    pump(p.getInputStream(), 1, v2);
                    if (err != null) {
                        err.join();
                    }
                    int status = p.waitFor();
                    stdin.interrupt();
                    if (v2) {
                        writeShellPacket(3, new byte[]{(byte) status}, 1);
                    }
                } catch (IOException | InterruptedException e) {
                    byte[] msg = ("error: " + e.getMessage() + "\n").getBytes(StandardCharsets.UTF_8);
                    if (v2) {
                        writeShellPacket(2, msg, msg.length);
                        writeShellPacket(3, new byte[]{(byte) 255}, 1);
                    } else {
                        write(msg, 0, msg.length);
                    }
                }
            }

            private void pump(InputStream from, int id, boolean v2) {
                byte[] buf = new byte[8192];
                try {
                    int n;
                    while ((n = from.read(buf)) > 0) {
                        if (v2) {
                            writeShellPacket(id, buf, n);
                        } else {
                            write(buf, 0, n);
                        }
                    }
                } catch (IOException e) {
                    // process ended
                }
            }

            /** Host input to the process: raw for shell v1, stdin packets (id 0, 4 closes) for v2. */
            private Thread pumpStdin(Process p, boolean v2) {
                Thread t = new Thread(() -> {
                    try (OutputStream stdin = p.getOutputStream()) {
                        byte[] pending = new byte[0];
                        byte[] d;
                        while ((d = readSome()) != null) {
                            if (!v2) {
                                stdin.write(d);
                                stdin.flush();
                                continue;
                            }
                            byte[] all = new byte[pending.length + d.length];
                            System.arraycopy(pending, 0, all, 0, pending.length);
                            System.arraycopy(d, 0, all, pending.length, d.length);
                            int pos = 0;
                            while (all.length - pos >= 5) {
                                int len = ByteBuffer.wrap(all, pos + 1, 4).order(ByteOrder.LITTLE_ENDIAN).getInt();
                                if (all.length - pos - 5 < len) {
                                    break;
                                }
                                if (all[pos] == 0) {
                                    stdin.write(all, pos + 5, len);
                                    stdin.flush();
                                } else if (all[pos] == 4) {
                                    return;
                                }
                                pos += 5 + len;
                            }
                            pending = java.util.Arrays.copyOfRange(all, pos, all.length);
                        }
                    } catch (IOException e) {
                        // process gone
                    }
                });
                t.setDaemon(true);
                t.start();
                return t;
            }

            /** exec: the package manager's install commands; anything else runs with /bin/sh. */
            void runExec(String command) {
                String[] words = command.trim().split("\\s+");
                if (words.length >= 3 && words[0].equals("cmd") && words[1].equals("package") && words[2].startsWith("install")) {
                    String reply = packageInstall(words);
                    byte[] r = (reply + "\n").getBytes(StandardCharsets.UTF_8);
                    write(r, 0, r.length);
                    return;
                }
                try {
                    Process p = new ProcessBuilder("/bin/sh", "-c", command).redirectErrorStream(true).start();
                    Thread stdin = pumpStdin(p, false);
                    pump(p.getInputStream(), 1, false);
                    p.waitFor();
                    stdin.interrupt();
                } catch (IOException | InterruptedException e) {
                    byte[] msg = ("error: " + e.getMessage() + "\n").getBytes(StandardCharsets.UTF_8);
                    write(msg, 0, msg.length);
                }
            }

            /** Answers of `cmd package install`, install-create/-write/-commit/-abandon. */
            private String packageInstall(String[] words) {
                String verb = words[2];
                long size = -1;
                List<String> rest = new ArrayList<>();
                for (int i = 3; i < words.length; i++) {
                    if (words[i].equals("-S") && i + 1 < words.length) {
                        size = Long.parseLong(words[++i]);
                    } else if (!words[i].startsWith("-") || words[i].equals("-")) {
                        rest.add(words[i]);
                    }
                }
                switch (verb) {
                    case "install": {
                        if (size < 0) {
                            return "Error: APK size must be given with -S";
                        }
                        byte[] apk = readExactly(size);
                        if (apk.length != size) {
                            return "Failure [INSTALL_FAILED_INVALID_APK: received " + apk.length + " of " + size + " bytes]";
                        }
                        installs.add(Collections.singletonList(apk));
                        return "Success";
                    }
                    case "install-create": {
                        int id = nextSession.getAndIncrement();
                        sessions.put(id, Collections.synchronizedList(new ArrayList<>()));
                        return "Success: created install session [" + id + "]";
                    }
                    case "install-write": {
                        List<byte[]> session = rest.isEmpty() ? null : sessions.get(parseId(rest.get(0)));
                        if (session == null || size < 0) {
                            return "Failure [INSTALL_FAILED_INVALID_SESSION]";
                        }
                        byte[] apk = readExactly(size);
                        if (apk.length != size) {
                            return "Failure [INSTALL_FAILED_INVALID_APK: received " + apk.length + " of " + size + " bytes]";
                        }
                        session.add(apk);
                        return "Success: streamed " + size + " bytes";
                    }
                    case "install-commit": {
                        List<byte[]> session = rest.isEmpty() ? null : sessions.remove(parseId(rest.get(0)));
                        if (session == null || session.isEmpty()) {
                            return "Failure [INSTALL_FAILED_INVALID_SESSION]";
                        }
                        installs.add(new ArrayList<>(session));
                        return "Success";
                    }
                    case "install-abandon": {
                        List<byte[]> session = rest.isEmpty() ? null : sessions.remove(parseId(rest.get(0)));
                        return session == null ? "Failure [INSTALL_FAILED_INVALID_SESSION]" : "Success";
                    }
                    default:
                        return "Unknown command: " + verb;
                }
            }
        }
    }

    private static int parseId(String word) {
        try {
            return Integer.parseInt(word);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    static int checksum(byte[] data) {
        int sum = 0;
        for (byte b : data) {
            sum += b & 0xFF;
        }
        return sum;
    }

    /** Reads the device-format public key (base64 of the 524-byte struct, a space, a name). */
    static PublicKey decodeKey(byte[] data) {
        try {
            String text = new String(data, StandardCharsets.UTF_8).trim();
            int end = text.indexOf(' ');
            byte[] raw = Base64.getDecoder().decode(end < 0 ? text.replace("\u0000", "") : text.substring(0, end));
            ByteBuffer b = ByteBuffer.wrap(raw).order(ByteOrder.LITTLE_ENDIAN);
            int words = b.getInt();
            b.getInt(); // n0inv
            byte[] modulus = new byte[words * 4];
            b.get(modulus);
            b.position(b.position() + words * 4); // rr
            int exponent = b.getInt();
            byte[] bigEndian = new byte[modulus.length + 1];
            for (int i = 0; i < modulus.length; i++) {
                bigEndian[bigEndian.length - 1 - i] = modulus[i];
            }
            RSAPublicKeySpec spec = new RSAPublicKeySpec(new BigInteger(bigEndian), BigInteger.valueOf(exponent & 0xFFFFFFFFL));
            return KeyFactory.getInstance("RSA").generatePublic(spec);
        } catch (Exception e) {
            return null;
        }
    }
}
