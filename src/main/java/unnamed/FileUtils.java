package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileAlreadyExistsException;
import java.util.ArrayList;
import java.util.List;

/**
 * Whole-file reading and writing. Text is UTF-8 unless a charset is given. Failures are thrown as
 * IOException, undeclared, to the caller.
 */
public final class FileUtils {
    private FileUtils() {
    }

    public static byte[] readBytes(File file) {
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream((int) Math.max(32L, file.length()));
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) >= 0) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } catch (IOException e) {
            throw FileUtils.<RuntimeException>sneakyThrow(e);
        }
    }

    /** Replaces the file's content with bytes. */
    public static void writeBytes(File file, byte[] bytes) {
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        } catch (IOException e) {
            throw FileUtils.<RuntimeException>sneakyThrow(e);
        }
    }

    private static void appendBytes(File file, byte[] bytes) {
        try (OutputStream out = new FileOutputStream(file, true)) {
            out.write(bytes);
        } catch (IOException e) {
            throw FileUtils.<RuntimeException>sneakyThrow(e);
        }
    }

    public static String readText(File file, Charset charset) {
        return new String(readBytes(file), charset);
    }

    public static void writeText(File file, String text) {
        writeBytes(file, text.getBytes(StandardCharsets.UTF_8));
    }

    /** Writes the text to an open stream; the caller closes it. */
    public static void writeText(FileOutputStream stream, String text, Charset charset) {
        try {
            stream.write(text.getBytes(charset));
        } catch (IOException e) {
            throw FileUtils.<RuntimeException>sneakyThrow(e);
        }
    }

    /** Replaces the file's content with the given text, already joined into lines. */
    public static void writeLines(File file, String text) {
        writeText(file, text);
    }

    public static void appendText(File file, String text) {
        appendBytes(file, text.getBytes(StandardCharsets.UTF_8));
    }

    /** The file's lines, without their line breaks. */
    public static List readLines(File file) {
        String text = readText(file, StandardCharsets.UTF_8);
        ArrayList lines = new ArrayList();
        int start = 0;
        int length = text.length();
        for (int i = 0; i < length; i++) {
            char c = text.charAt(i);
            if (c == '\n' || c == '\r') {
                lines.add(text.substring(start, i));
                if (c == '\r' && i + 1 < length && text.charAt(i + 1) == '\n') {
                    i++;
                }
                start = i + 1;
            }
        }
        if (start < length) {
            lines.add(text.substring(start));
        }
        return lines;
    }

    /**
     * Copies source to target, creating target's folders. Bit 2 of defaults set means "do not
     * overwrite": an existing target then fails with FileAlreadyExistsException.
     */
    public static File copyTo(File source, File target, int defaults) {
        boolean overwrite = (defaults & 2) == 0;
        try {
            if (target.exists()) {
                if (!overwrite || !target.delete()) {
                    throw new FileAlreadyExistsException(target.getPath());
                }
            }
            File parent = target.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) >= 0) {
                    out.write(buffer, 0, n);
                }
            }
            return target;
        } catch (IOException e) {
            throw FileUtils.<RuntimeException>sneakyThrow(e);
        }
    }

    public static File copyFile(File source, File target, int defaults) {
        return copyTo(source, target, defaults);
    }

    private static <T extends Throwable> T sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
