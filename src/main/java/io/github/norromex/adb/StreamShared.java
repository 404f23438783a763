/*
 * Bundles the state of one ADB stream: a data channel, an open signal, a flow-control limiter, an
 * optional remote id and a payload size cap. The seven-argument constructor replaces arguments
 * with defaults according to mask bits, then delegates to the five-argument constructor. Only the
 * open signal and the remote id can change after construction, through their setters.
 */
package io.github.norromex.adb;

import java.util.Objects;
import unnamed.AppUtils;
import unnamed.CombinedMarker;
import unnamed.CompatUtils;
import unnamed.DataChannel;
import unnamed.DefaultArgsMarker;
import unnamed.PermitLimiter;
import unnamed.SemaphoreConstants;
import unnamed.SizedImpl;

public final class StreamShared {

    private final DataChannel dataChannel;
    private CombinedMarker openSignal;
    private final PermitLimiter flowSemaphore;
    private Integer remoteId;
    private final int maxPayload;

    /**
     * The data channel and the limiter must be non-null, while openSignal and remoteId may be
     * null.
     */
    public StreamShared(DataChannel dataChannel, CombinedMarker openSignal, PermitLimiter flowSemaphore, Integer remoteId, int maxPayload) {
        Objects.requireNonNull(dataChannel);
        Objects.requireNonNull(flowSemaphore);
        this.dataChannel = dataChannel;
        this.openSignal = openSignal;
        this.flowSemaphore = flowSemaphore;
        this.remoteId = remoteId;
        this.maxPayload = maxPayload;
    }

    public StreamShared() {
        // Mask 31 sets all five bits (1+2+4+8+16), so every argument is defaulted: a new channel,
        // a new signal, a SizedImpl(1) limiter, a null remote id and a 4096 payload cap.
        this(null, null, null, null, 0, 31, null);
    }

    /**
     * The mask bits are 1 for the channel, 2 for the signal, 4 for the limiter, 8 to null the
     * remote id and 16 to set the payload cap to 4096. For example, mask 24 keeps the given
     * channel, signal and limiter but nulls the id and sets the cap to 4096.
     */
    public StreamShared(DataChannel dataChannel, CombinedMarker signal, PermitLimiter semaphore, Integer remoteId, int maxPayload, int $mask, DefaultArgsMarker $marker) {
        // The defaults are made in the helpers below, since this(...) must come first.
        this(defaultChannel(dataChannel, $mask), defaultSignal(signal, $mask), defaultSemaphore(semaphore, $mask), ((($mask & 8) != 0) ? null : remoteId), ((($mask & 16) != 0) ? 4096 : maxPayload));
    }

    private static DataChannel defaultChannel(DataChannel dataChannel, int $mask) {
        if (($mask & 1) != 0) {
            // The default channel is created with Integer.MAX_VALUE as its argument.
            dataChannel = AppUtils.createChannel(Integer.MAX_VALUE);
        }
        return dataChannel;
    }

    private static CombinedMarker defaultSignal(CombinedMarker signal, int $mask) {
        if (($mask & 2) != 0) {
            signal = CompatUtils.createConfiguredInstance();
        }
        return signal;
    }

    private static PermitLimiter defaultSemaphore(PermitLimiter semaphore, int $mask) {
        if (($mask & 4) != 0) {
            // Touches the limiter defaults before creating the default limiter
            int preload = SemaphoreConstants.maxSpinCycles;
            // The default limiter is a SizedImpl built with 1.
            semaphore = new SizedImpl(1);
        }
        return semaphore;
    }

    public DataChannel getDataChannel() {
        return this.dataChannel;
    }

    public CombinedMarker getOpenSignal() {
        return this.openSignal;
    }

    public void setOpenSignal(CombinedMarker openSignal) {
        this.openSignal = openSignal;
    }

    public PermitLimiter getFlowSemaphore() {
        return this.flowSemaphore;
    }

    public Integer getRemoteId() {
        return this.remoteId;
    }

    public void setRemoteId(Integer remoteId) {
        this.remoteId = remoteId;
    }

    public int getMaxPayload() {
        return this.maxPayload;
    }

}
