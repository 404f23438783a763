package io.github.norromex.adb;

import java.io.Closeable;

/**
 * Only recv declares checked exceptions, including NotPaired for a rejected key.
 */
public interface PacketTransport extends Closeable {

    // Send a packet
    void send(AdbPacket packet);

    // Receive the next packet
    AdbPacket recv() throws AdbException.NotPaired, AdbException.Protocol, AdbException.Transport;

    // Close the transport
    @Override
    void close();
}
