/*
 * Frames pairing messages as a six-byte header followed by a payload whose length the header
 * declares. Reading parses the header first, then reads exactly that many payload bytes.
 */
package io.github.norromex.adb.pairing;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import unnamed.AppEntry;

public final class PairingIo {
    public static final PairingIo INSTANCE = new PairingIo();

    private PairingIo() {
    }

    private final byte[] readFully(InputStream src, int n) throws PairingException, IOException {
        byte[] buf = new byte[n];
        int off = 0;
        while (off < n) {
            // read may return fewer bytes than asked, so the loop runs until n bytes arrive. EOF
            // midway becomes a PairingException reporting how many bytes were read.
            int read = src.read(buf, off, n - off);
            if (read < 0) {
                throw new PairingException("EOF while reading " + n + " bytes (got " + off + ")");
            }
            off += read;
        }
        return buf;
    }

    public final AppEntry readPacket(InputStream src) throws PairingException, IOException {
        PairingPacketHeader hdr = PairingPacketHeader.Companion.parse(readFully(src, 6));
        return new AppEntry(hdr, readFully(src, hdr.getPayloadSize()));
    }

    public final void writePacket(OutputStream dst, int expectedType, byte[] payload) throws IOException {
        PairingPacketHeader pairingPacketHeaderCreate = PairingPacketHeader.Companion.create(expectedType, payload.length);
        dst.write(pairingPacketHeaderCreate.encode());
        dst.write(payload);
        // Flush pushes the header and payload out of any buffered stream at once.
        dst.flush();
    }
}
