package unnamed;

import java.util.Arrays;
import java.util.Locale;
import java.util.Map;

/**
 * One-argument formatter or mapper; mode picks what invoke does with its input. The input must have
 * the type that mode casts to.
 */
public final class ValueFormatter implements Invokable {
    public final int mode;

    public ValueFormatter(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object input) {
        switch (this.mode) {
            case 0:
                // One line of the list of places the support report was saved to.
                return "• " + (String) input;
            case 1: {
                // Runs after Shizuku is bound: lifts the background app-ops limits of this app and
                // of Shizuku, and returns the shell output for each package.
                ShizukuVehicleClient client = (ShizukuVehicleClient) input;
                StringBuilder sb = new StringBuilder();
                for (String pkg : new String[]{"com.fennerex.offline", "moe.shizuku.privileged.api"}) {
                    String output = client.runShellCommand("cmd appops set " + pkg + " RUN_IN_BACKGROUND allow; cmd appops set "
                            + pkg + " RUN_ANY_IN_BACKGROUND allow; echo ok");
                    sb.append(pkg).append(": ").append(output.trim()).append('\n');
                }
                return sb.toString().trim();
            }
            case 2:
                // A line of the audio focus dump, trimmed.
                return ((String) input).trim();
            case 3:
                // Keeps the non-empty lines.
                return Boolean.valueOf(((String) input).length() > 0);
            case 10:
                // Lifecycle log lines go into the report unchanged.
                return (String) input;
            case 15:
                // Background colours behind the white labels, the same at every y: the blue
                // header gradient for the header title (15) and subtitle (16), and a dark
                // backdrop for launcher folder names (17).
                ((Integer) input).intValue();
                return ItemThemeFactory.dayPalette.gradientStart;
            case 16:
                ((Integer) input).intValue();
                return ItemThemeFactory.dayPalette.gradientEnd;
            case 17:
                ((Integer) input).intValue();
                return ItemThemeFactory.nightPalette.windowBackground;
            case 18: {
                Map.Entry entry = (Map.Entry) input;
                return entry.getKey() + "=" + entry.getValue();
            }
            case 19:
                // Lower-case hex of one digest byte.
                return String.format(Locale.US, "%02x", ((Number) input).byteValue() & 0xFF);
            case 24:
                // One call argument; byte arrays show their contents.
                return input instanceof byte[] ? Arrays.toString((byte[]) input) : String.valueOf(input);
            case 25:
                return ((Class) input).getSimpleName();
            default:
                // Upper-case hex of one buffer byte.
                return String.format(Locale.US, "%02X", ((Number) input).byteValue() & 0xFF);
        }
    }
}
