package unnamed;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Objects;

/**
 * Helpers of the custom command editor and of stream reading.
 */
public abstract class Utils {
    public static boolean areEqual(Object first, Object second) {
        return Objects.equals(first, second);
    }

    public static void throwUninitialized(String propertyName) {
        Checks.throwUninitialized(propertyName);
    }

    public static String normalizePhrase(String phrase) {
        return Checks.normalizePhrase(phrase);
    }

    public static List loadCustomCommands(Context context) {
        return Checks.loadCustomCommands(context);
    }

    public static void saveCommand(Context context, CustomCommand command) {
        Checks.saveCommand(context, command);
    }

    /** Reads the stream to its end. */
    public static byte[] readBytes(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream(Math.max(8192, in.available()));
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) >= 0) {
            out.write(buffer, 0, read);
        }
        return out.toByteArray();
    }

    /**
     * Why a normalized phrase cannot be used by the custom command with id commandId, or null
     * when it can: it must not be empty, not start with the wake word, not be a built-in phrase
     * (reserved) and not belong to another custom command.
     */
    public static String checkPhraseConflict(String normalized, String commandId, String wakeWord, List reserved, List commands) {
        if (normalized.length() == 0) {
            return "Пустая фраза";
        }
        if (normalized.equals(wakeWord) || normalized.startsWith(wakeWord + " ")) {
            return "Фраза совпадает со словом вызова «" + wakeWord + "»";
        }
        for (Object phrase : reserved) {
            if (normalizePhrase(String.valueOf(phrase)).equals(normalized)) {
                return "Эта фраза уже занята встроенной командой";
            }
        }
        for (Object item : commands) {
            CustomCommand other = (CustomCommand) item;
            if (Objects.equals(other.id, commandId)) {
                continue;
            }
            for (Object phrase : other.phrases) {
                if (normalizePhrase((String) phrase).equals(normalized)) {
                    return "Эта фраза уже есть в команде " + other.displayPhrase();
                }
            }
        }
        return null;
    }
}
