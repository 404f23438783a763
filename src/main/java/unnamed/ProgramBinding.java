package unnamed;

import java.io.Closeable;

/**
 * A compiled SQL statement whose "?" arguments are bound by 1-based index before it runs.
 */
public interface ProgramBinding extends Closeable {
    void bindLong(int index, long value);

    void bindBlob(int index, byte[] bytes);

    void bindString(int index, String value);

    void bindDouble(double value, int index);

    void bindNull(int index);

    @Override
    void close();
}
