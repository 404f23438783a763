package io.github.norromex.adb;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

import okio.Buffer;
import okio.BufferedSource;
import okio.Sink;

/**
 * One ADB message: a 24-byte little-endian header (command, arg0, arg1, data length, data
 * checksum, magic = command ^ 0xFFFFFFFF) followed by the data.
 */
public final class AdbPacket {
    public static final int HEADER_SIZE = 24;
    /** Largest data part accepted in one message (the ADB MAX_PAYLOAD of protocol version 1). */
    public static final int MAX_DATA = 1024 * 1024;

    public final int command;
    public final int arg0;
    public final int arg1;
    public final byte[] data;

    public AdbPacket(int command, int arg0, int arg1, byte[] data) {
        this.command = command;
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.data = data == null ? new byte[0] : data;
    }

    /** The data checksum of the header: the sum of all data bytes, read unsigned. */
    public static int checksum(byte[] data) {
        int sum = 0;
        for (byte b : data) {
            sum += b & 0xFF;
        }
        return sum;
    }

    /** Header and data as they go on the wire. */
    public byte[] toBytes() {
        ByteBuffer buf = ByteBuffer.allocate(HEADER_SIZE + data.length).order(ByteOrder.LITTLE_ENDIAN);
        buf.putInt(command).putInt(arg0).putInt(arg1).putInt(data.length).putInt(checksum(data)).putInt(~command);
        buf.put(data);
        return buf.array();
    }

    /** Writes the whole message and flushes, so it leaves at once. */
    public void writeTo(Sink sink) throws AdbException.Transport {
        Buffer buffer = new Buffer();
        buffer.write(toBytes());
        try {
            sink.write(buffer, buffer.size());
            sink.flush();
        } catch (IOException e) {
            throw new AdbException.Transport("Failed writing ADB packet " + commandName(command), e);
        }
    }

    /**
     * Reads one message. A wrong magic, a length over MAX_DATA or a checksum that doesn't match
     * (a zero checksum is allowed: peers of version 0x01000001 and later may skip it) is a
     * protocol error; a stream ending early is a transport error.
     */
    public static AdbPacket readFrom(BufferedSource source) throws AdbException.Protocol, AdbException.Transport {
        byte[] header;
        try {
            header = source.readByteArray(HEADER_SIZE);
        } catch (IOException e) {
            throw new AdbException.Transport("Failed reading ADB packet header", e);
        }
        ByteBuffer buf = ByteBuffer.wrap(header).order(ByteOrder.LITTLE_ENDIAN);
        int command = buf.getInt();
        int arg0 = buf.getInt();
        int arg1 = buf.getInt();
        int length = buf.getInt();
        int checksum = buf.getInt();
        int magic = buf.getInt();
        if (magic != ~command) {
            throw new AdbException.Protocol("Bad ADB packet magic " + Integer.toHexString(magic) + " for command " + Integer.toHexString(command));
        }
        if (length < 0 || length > MAX_DATA) {
            throw new AdbException.Protocol("Bad ADB packet data length " + (length & 0xFFFFFFFFL));
        }
        byte[] data;
        try {
            data = source.readByteArray(length);
        } catch (IOException e) {
            throw new AdbException.Transport("Failed reading ADB packet data", e);
        }
        if (checksum != 0 && checksum != checksum(data)) {
            throw new AdbException.Protocol("Bad ADB packet checksum for " + commandName(command));
        }
        return new AdbPacket(command, arg0, arg1, data);
    }

    /** The four letters of a command, e.g. "CNXN". */
    public static String commandName(int command) {
        byte[] letters = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(command).array();
        return new String(letters, StandardCharsets.US_ASCII);
    }

    @Override
    public String toString() {
        return "AdbPacket(" + commandName(command) + ", arg0=" + arg0 + ", arg1=" + arg1 + ", length=" + data.length + ")";
    }
}
