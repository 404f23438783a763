// Stand-in: the seller's update server over https on loopback (update manifest, update file and the
// licence files under <url>/qinplus/) and the developers' snapshot receiver (<origin>/voice-api/snap).
package com.fennerex.offline.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyFactory;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Files are served from a folder (GET /voice-update/..., 404 when absent). Licence files are never
 * handed out: every licences/ request is answered 404. A snapshot is kept when its device-key
 * signature over "BVSNAP1|time|sha-256" holds (else 403), and refused with 413 above MAX_SNAP_BYTES.
 */
public final class UpdateServerStandIn implements Closeable {
    public static final int MAX_SNAP_BYTES = 4 * 1024 * 1024;

    private final File root;
    private final HttpsServer server;
    private final List<byte[]> snaps = Collections.synchronizedList(new ArrayList<>());

    /** Serves root on a free loopback port, with the key and certificate of a PKCS12 key store. */
    public UpdateServerStandIn(File root, InputStream keyStore, char[] password) throws Exception {
        this.root = root.getCanonicalFile();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        keys.load(keyStore, password);
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, password);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/voice-update/", this::serveFile);
        server.createContext("/voice-api/snap", this::receiveSnap);
        server.start();
    }

    /** The update server address, as stored under "url" in the app's "update" preferences. */
    public String getUrl() {
        return "https://127.0.0.1:" + server.getAddress().getPort() + "/voice-update";
    }

    /** The snapshots taken so far, in order. */
    public List<byte[]> receivedSnaps() {
        return snaps;
    }

    @Override
    public void close() {
        server.stop(0);
    }

    private void serveFile(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring("/voice-update/".length());
        File file = new File(root, path).getCanonicalFile();
        // No licence is ever issued here; nothing outside root is served.
        if (!"GET".equals(ex.getRequestMethod()) || path.contains("licenses/")
                || !file.getPath().startsWith(root.getPath() + File.separator) || !file.isFile()) {
            reply(ex, 404, null);
            return;
        }
        reply(ex, 200, Files.readAllBytes(file.toPath()));
    }

    private void receiveSnap(HttpExchange ex) throws IOException {
        byte[] body;
        try (InputStream in = ex.getRequestBody()) {
            body = in.readAllBytes();
        }
        String pub = ex.getRequestHeaders().getFirst("X-BV-Pub");
        String time = ex.getRequestHeaders().getFirst("X-BV-Time");
        String sig = ex.getRequestHeaders().getFirst("X-BV-Sig");
        if (!"POST".equals(ex.getRequestMethod()) || pub == null || time == null || sig == null) {
            reply(ex, 400, error("нет подписи снимка"));
            return;
        }
        if (body.length > MAX_SNAP_BYTES) {
            reply(ex, 413, error("снимок больше " + MAX_SNAP_BYTES + " байт"));
            return;
        }
        boolean valid;
        try {
            StringBuilder hash = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(body)) hash.append(String.format("%02x", b));
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(pub)));
            Signature check = Signature.getInstance("SHA256withRSA");
            check.initVerify(key);
            check.update(("BVSNAP1|" + time + "|" + hash).getBytes(StandardCharsets.UTF_8));
            valid = check.verify(Base64.getDecoder().decode(sig));
        } catch (Exception e) {
            valid = false;
        }
        if (!valid) {
            reply(ex, 403, error("подпись снимка не сходится"));
            return;
        }
        snaps.add(body);
        reply(ex, 200, "{}".getBytes(StandardCharsets.UTF_8));
    }

    private static byte[] error(String text) {
        return ("{\"error\":\"" + text + "\"}").getBytes(StandardCharsets.UTF_8);
    }

    private static void reply(HttpExchange ex, int code, byte[] body) throws IOException {
        ex.sendResponseHeaders(code, body == null ? -1 : body.length);
        if (body != null) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
        ex.close();
    }
}
