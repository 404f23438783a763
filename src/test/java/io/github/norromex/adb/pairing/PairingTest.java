package io.github.norromex.adb.pairing;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import javax.crypto.AEADBadTagException;
import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import org.bouncycastle.crypto.digests.SHA256Digest;
import org.bouncycastle.crypto.generators.HKDFBytesGenerator;
import org.bouncycastle.crypto.params.HKDFParameters;
import org.junit.Test;
import unnamed.Participant;
import unnamed.Spake2Session;

/** The SPAKE2 exchange of ADB pairing: the client (ALICE) and the device side (BOB) over PairingIo packets. */
public class PairingTest {
    /** Runs the exchange; returns the AES-128-GCM keys of client and server. */
    private static byte[][] pair(String clientCode, String serverCode) throws Exception {
        Spake2Session client = new Spake2Session(Participant.ALICE, PairingAuthKt.CLIENT_NAME, PairingAuthKt.SERVER_NAME);
        Spake2Session server = new Spake2Session(Participant.BOB, PairingAuthKt.SERVER_NAME, PairingAuthKt.CLIENT_NAME);
        ByteArrayOutputStream toServer = new ByteArrayOutputStream();
        ByteArrayOutputStream toClient = new ByteArrayOutputStream();
        PairingIo.INSTANCE.writePacket(toServer, 0, client.generateMessage(clientCode.getBytes(StandardCharsets.UTF_8)));
        PairingIo.INSTANCE.writePacket(toClient, 0, server.generateMessage(serverCode.getBytes(StandardCharsets.UTF_8)));
        byte[] serverSecret = server.processMessage((byte[]) PairingIo.INSTANCE.readPacket(new ByteArrayInputStream(toServer.toByteArray())).second);
        byte[] clientSecret = client.processMessage((byte[]) PairingIo.INSTANCE.readPacket(new ByteArrayInputStream(toClient.toByteArray())).second);
        return new byte[][]{aesKey(clientSecret), aesKey(serverSecret)};
    }

    private static byte[] aesKey(byte[] secret) {
        HKDFBytesGenerator hkdf = new HKDFBytesGenerator(new SHA256Digest());
        hkdf.init(new HKDFParameters(secret, null, PairingAuthKt.HKDF_INFO));
        byte[] key = new byte[16];
        hkdf.generateBytes(key, 0, key.length);
        return key;
    }

    private static Cipher gcm(int mode, byte[] key) throws Exception {
        Cipher c = Cipher.getInstance("AES/GCM/NoPadding");
        c.init(mode, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, new byte[12]));
        return c;
    }

    @Test
    public void sameCodeAgreesOnKeyAndWrongCodeFailsPeerInfo() throws Exception {
        byte[][] keys = pair("123456", "123456");
        assertArrayEquals(keys[0], keys[1]);
        byte[] peerInfo = "peer info".getBytes(StandardCharsets.UTF_8);
        byte[] sealed = gcm(Cipher.ENCRYPT_MODE, keys[0]).doFinal(peerInfo);
        assertArrayEquals(peerInfo, gcm(Cipher.DECRYPT_MODE, keys[1]).doFinal(sealed));

        byte[][] wrong = pair("123456", "654321");
        try {
            gcm(Cipher.DECRYPT_MODE, wrong[1]).doFinal(gcm(Cipher.ENCRYPT_MODE, wrong[0]).doFinal(peerInfo));
            fail("a wrong pairing code must not open the peer info");
        } catch (AEADBadTagException expected) {
            assertEquals(16, wrong[0].length);
        }
    }
}
