package io.github.norromex.adb.pairing;

/**
 * The 6-byte header in front of every packet of the ADB pairing exchange: protocol version (1),
 * packet type (0 for a SPAKE2 message, 1 for the peer info) and the payload size as a big-endian
 * int (1 to 16384 bytes).
 */
public final class PairingPacketHeader {
    public static final Companion Companion = new Companion();

    public static final int CURRENT_VERSION = 1;
    public static final int MAX_PAYLOAD_SIZE = 16384;

    private final int version;
    private final int type;
    private final int payloadSize;

    public PairingPacketHeader(int version, int type, int payloadSize) {
        this.version = version;
        this.type = type;
        this.payloadSize = payloadSize;
    }

    public int getVersion() {
        return this.version;
    }

    public int getType() {
        return this.type;
    }

    public int getPayloadSize() {
        return this.payloadSize;
    }

    /** The 6 header bytes as they go on the wire. */
    public byte[] encode() {
        int size = this.payloadSize;
        return new byte[]{(byte) this.version, (byte) this.type,
                (byte) (size >>> 24), (byte) (size >>> 16), (byte) (size >>> 8), (byte) size};
    }

    @Override
    public String toString() {
        return "PairingPacketHeader(version=" + this.version + ", type=" + this.type + ", payloadSize=" + this.payloadSize + ")";
    }

    public static final class Companion {
        private Companion() {
        }

        /** Reads 6 header bytes; an unknown version or type, or an impossible size, is refused. */
        public PairingPacketHeader parse(byte[] bytes) throws PairingException {
            if (bytes.length != 6) {
                throw new PairingException("pairing header must be 6 bytes, got " + bytes.length);
            }
            int version = bytes[0] & 0xFF;
            int type = bytes[1] & 0xFF;
            int size = ((bytes[2] & 0xFF) << 24) | ((bytes[3] & 0xFF) << 16) | ((bytes[4] & 0xFF) << 8) | (bytes[5] & 0xFF);
            if (version != CURRENT_VERSION) {
                throw new PairingException("unsupported pairing protocol version " + version);
            }
            if (type != 0 && type != 1) {
                throw new PairingException("unknown pairing packet type " + type);
            }
            if (size <= 0 || size > MAX_PAYLOAD_SIZE) {
                throw new PairingException("invalid pairing payload size " + size);
            }
            return new PairingPacketHeader(version, type, size);
        }

        /** Header for an outgoing packet of the given type and payload size. */
        public PairingPacketHeader create(int type, int payloadSize) {
            if (payloadSize <= 0 || payloadSize > MAX_PAYLOAD_SIZE) {
                throw new IllegalArgumentException("invalid pairing payload size " + payloadSize);
            }
            return new PairingPacketHeader(CURRENT_VERSION, type, payloadSize);
        }
    }
}
