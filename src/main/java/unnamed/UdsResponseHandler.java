package unnamed;

import java.util.Locale;

/**
 * Exchanges UDS (ISO 14229) requests with one control unit at a time through the car's diagnostic
 * gateway, reached over the vehicle-tester binder of bridge. A request is the service id followed
 * by its data; the answer is either a positive response (service id + 0x40, then data) or a
 * negative one (0x7F, service id, response code), which the callers check (NavEngine).
 *
 * The binder call udsRequest(address, request hex) answers "OK:" + response hex, "DENIED" when the
 * car refuses diagnostics to this app (PMS_DENIED), "UNAVAILABLE" when the car has no diagnostic
 * gateway, or "ERR:" + a reason when the unit did not answer. state (and availability, which the
 * screen shows) keep what the gateway said last; formatVerified turns true with the first answer
 * that has the UDS shape, positive or negative.
 */
public final class UdsResponseHandler {
    public final ShizukuVehicleClient bridge;
    public volatile Availability state = Availability.UNKNOWN;
    public volatile Availability availability = Availability.UNKNOWN;
    public volatile boolean formatVerified;

    public UdsResponseHandler(ShizukuVehicleClient bridge) {
        this.bridge = bridge;
    }

    /** Sends request to the unit at address; the answer bytes, or an error text (response null). */
    public final RequestResult sendRequest(int address, byte[] request) {
        com.fennerex.offline.vehicle.IVehicleTester service = this.bridge.service;
        if (service == null) {
            return new RequestResult(null, "служебный компонент не подключён");
        }
        String reply;
        try {
            reply = service.udsRequest(address, toHex(request));
        } catch (Throwable e) {
            return new RequestResult(null, "ошибка связи со службой: " + e.getMessage());
        }
        if (reply == null) {
            return new RequestResult(null, "нет ответа");
        }
        if (reply.equals("DENIED")) {
            setState(Availability.DENIED);
            return new RequestResult(null, "нет прав на диагностику (PMS_DENIED)");
        }
        if (reply.equals("UNAVAILABLE")) {
            setState(Availability.UNAVAILABLE);
            return new RequestResult(null, "Шлюз диагностики недоступен");
        }
        // Any other answer comes from a reachable gateway.
        setState(Availability.AVAILABLE);
        if (reply.startsWith("OK:")) {
            byte[] response;
            try {
                response = fromHex(reply.substring(3).trim());
            } catch (IllegalArgumentException e) {
                return new RequestResult(null, "неверный формат ответа");
            }
            if (hasUdsShape(request, response)) {
                this.formatVerified = true;
            }
            return new RequestResult(response, null);
        }
        String reason = reply.startsWith("ERR:") ? reply.substring(4).trim() : reply.trim();
        return new RequestResult(null, reason.length() > 0 ? reason : "нет ответа");
    }

    private void setState(Availability value) {
        this.state = value;
        this.availability = value;
    }

    /**
     * A positive answer starts with the request's service id + 0x40; a negative one is 0x7F, the
     * service id and a code. With an empty request only the negative form's length is checked.
     */
    public static boolean hasUdsShape(byte[] request, byte[] response) {
        if (response.length == 0) {
            return false;
        }
        int first = response[0] & 0xFF;
        if (first == 0x7F) {
            return response.length >= 3 && (request.length == 0 || (response[1] & 0xFF) == (request[0] & 0xFF));
        }
        return request.length > 0 && first == ((request[0] + 0x40) & 0xFF);
    }

    public static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(String.format(Locale.US, "%02X", b & 0xFF));
        }
        return sb.toString();
    }

    public static byte[] fromHex(String hex) {
        String digits = hex.replace(" ", "");
        if (digits.length() % 2 != 0) {
            throw new IllegalArgumentException("odd length");
        }
        byte[] out = new byte[digits.length() / 2];
        for (int i = 0; i < out.length; i++) {
            int hi = Character.digit(digits.charAt(2 * i), 16);
            int lo = Character.digit(digits.charAt(2 * i + 1), 16);
            if (hi < 0 || lo < 0) {
                throw new IllegalArgumentException("not hex");
            }
            out[i] = (byte) ((hi << 4) | lo);
        }
        return out;
    }
}
