package unnamed;

import android.graphics.Bitmap;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;

/**
 * One-argument function whose kind selects what it does with its argument:
 * <ul>
 * <li>0: a line filter, true for a line with any non-blank character.</li>
 * <li>1: progress of the automatic setup, written to the system log.</li>
 * <li>2: the pause before a download is retried, given the attempt number.</li>
 * <li>3: downloads the file at the given https address: its bytes, or null when the server has
 * no such file (404); any other failure is thrown.</li>
 * <li>4, 5: one byte as two lower-case hex digits.</li>
 * <li>6: a command entry as its main (first) phrase.</li>
 * <li>7: a battery log value: empty for null, else the number.</li>
 * <li>12: a diagnosis history entry as one line of the history log (time, verdict, severity and
 * ';'-joined titles, tab-separated), the form LicenseManager.parseDiagLog reads back.</li>
 * <li>14, 17: a map entry as key=value.</li>
 * <li>18: whether a coolant temperature reading is plausible (-40 to 150 °C).</li>
 * <li>20: a column definition continuing a CREATE TABLE column list (", " first).</li>
 * <li>23 to 26: the lane-experiment variants: a list of LaneSelection to the TripExtras sent to
 * the head-up display. 23 sends the lane picture and the lane codes, 24 the picture only, 25 the
 * direction mask of the lanes (128 added when a lane is recommended), 26 the codes only, comma
 * separated (see RouteVariants.turnCode).</li>
 * <li>29: a found problem as a bullet line of the support report.</li>
 * </ul>
 */
public class EntryFormatter implements Invokable {
    public final int kind;

    public EntryFormatter(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                return Boolean.valueOf(((String) value).trim().length() > 0);
            case 1:
                Log.i("AutoSetup", String.valueOf(value));
                return Unit.INSTANCE;
            case 2: {
                // Before retry number n the download waits n times two seconds.
                int attempt = ((Number) value).intValue();
                try {
                    Thread.sleep(2000L * attempt);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                return Unit.INSTANCE;
            }
            case 3:
                return download((String) value);
            case 4:
            case 5:
                return String.format(Locale.US, "%02x", ((Number) value).byteValue() & 0xFF);
            case 6:
                return (String) ((CommandEntry) value).phrases.get(0);
            case 7:
                return value == null ? "" : String.valueOf(value);
            case 12: {
                HistoryEntry entry = (HistoryEntry) value;
                StringBuilder titles = new StringBuilder();
                for (Object title : entry.titles) {
                    if (titles.length() > 0) {
                        titles.append(';');
                    }
                    titles.append(title);
                }
                return entry.timeMs + "\t" + entry.verdict.name() + "\t"
                        + (entry.severity == null ? "" : entry.severity.name()) + "\t" + titles;
            }
            case 14:
            case 17: {
                Map.Entry entry = (Map.Entry) value;
                return entry.getKey() + "=" + entry.getValue();
            }
            case 18: {
                double celsius = ((Number) value).doubleValue();
                return Boolean.valueOf(-40.0d <= celsius && celsius <= 150.0d);
            }
            case 20:
                return ", " + value;
            case 23:
                return new TripExtras(0, lanePicture((List) value), laneCodes((List) value));
            case 24:
                return new TripExtras(0, lanePicture((List) value), null);
            case 25:
                return new TripExtras(laneMask((List) value), null, null);
            case 26:
                return new TripExtras(0, null, laneCodes((List) value));
            case 29:
                return "• " + value;
            default:
                throw new IllegalStateException("EntryFormatter kind " + this.kind);
        }
    }

    private static byte[] download(String address) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
            try {
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(30000);
                connection.setRequestMethod("GET");
                int code = connection.getResponseCode();
                if (code == HttpURLConnection.HTTP_NOT_FOUND) {
                    return null;
                }
                if (code < 200 || code >= 300) {
                    throw new IOException("HTTP " + code);
                }
                InputStream in = connection.getInputStream();
                try {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buffer = new byte[16384];
                    int n;
                    while ((n = in.read(buffer)) >= 0) {
                        out.write(buffer, 0, n);
                        // A license file is small; a larger answer is cut at 4 MB.
                        if (out.size() > 4194304) {
                            break;
                        }
                    }
                    return out.toByteArray();
                } finally {
                    in.close();
                }
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            throw EntryFormatter.<RuntimeException>sneakyThrow(e);
        }
    }

    private static <T extends Throwable> T sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /** The lanes drawn side by side, 80 px a lane (at least two), as PNG; null if drawing fails. */
    private static byte[] lanePicture(List lanes) {
        try {
            Bitmap bitmap = CompatUtils.renderTurnIcons(lanes, Math.max(lanes.size(), 2) * 80, 150, true);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            bitmap.recycle();
            return out.toByteArray();
        } catch (Throwable e) {
            return null;
        }
    }

    /** The turn code of each lane, left to right, joined with commas. */
    private static String laneCodes(List lanes) {
        ArrayList codes = new ArrayList(lanes.size());
        for (Object lane : lanes) {
            codes.add(String.valueOf(RouteVariants.turnCode((LaneSelection) lane)));
        }
        return String.join(",", codes);
    }

    /**
     * Direction bits of all lanes together: 1 left, 2 straight, 4 right, 8 U-turn (slight turns
     * count as turns); 128 is added when any lane is recommended.
     */
    private static int laneMask(List lanes) {
        int mask = 0;
        boolean recommended = false;
        for (Object item : lanes) {
            LaneSelection lane = (LaneSelection) item;
            Set dirs = lane.dirs;
            if (dirs.contains(TurnDirection.LEFT) || dirs.contains(TurnDirection.SLIGHT_LEFT)) {
                mask |= 1;
            }
            if (dirs.contains(TurnDirection.STRAIGHT)) {
                mask |= 2;
            }
            if (dirs.contains(TurnDirection.RIGHT) || dirs.contains(TurnDirection.SLIGHT_RIGHT)) {
                mask |= 4;
            }
            if (dirs.contains(TurnDirection.UTURN)) {
                mask |= 8;
            }
            recommended |= lane.recommended;
        }
        return recommended ? mask + 128 : mask;
    }
}
