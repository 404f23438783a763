package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.TypedValue;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * One class with several roles, each with its own constructor:
 * <ul>
 * <li>(first, kind, second) pairs, by kind:
 * <ul>
 * <li>6: the delivery of a font fetch result: first is the ValueHolder of the TypefaceCompatBase
 * callback, second the Handler whose thread the callback runs on (see deliver);</li>
 * <li>16: an imported settings backup: first is its creation date, second (also preferences) the
 * preference values by file name;</li>
 * <li>24: the bounds of a window-insets animation: first the lower, second the upper insets.</li>
 * </ul></li>
 * <li>(Context): the styles of the year list of a date picker, from the theme's
 * materialCalendarStyle: yearStyle for every year and currentYearStyle for this year;</li>
 * <li>(InputStream): a reader of the binary OpenFST file format (little-endian ints and longs,
 * strings as an int length followed by UTF-8 bytes).</li>
 * </ul>
 */
public final class DayDecorator {
    public final int kind;
    public final Object first;
    public final Object second;
    public final String created;
    public final Map preferences;
    public final NavEngine yearStyle;
    public final NavEngine currentYearStyle;
    public final InputStream input;

    public DayDecorator(Object first, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.created = kind == 16 ? (String) first : null;
        this.preferences = kind == 16 ? (Map) second : null;
        this.yearStyle = null;
        this.currentYearStyle = null;
        this.input = null;
    }

    public DayDecorator(Context context) {
        TypedValue value = new TypedValue();
        if (!context.getTheme().resolveAttribute(com.google.android.material.R.attr.materialCalendarStyle, value, true)) {
            throw new IllegalArgumentException("The date picker requires a value for the materialCalendarStyle attribute to be set in your app theme.");
        }
        TypedArray a = context.obtainStyledAttributes(value.data, com.google.android.material.R.styleable.MaterialCalendar);
        try {
            this.yearStyle = NavEngine.createItemStyle(context, a.getResourceId(com.google.android.material.R.styleable.MaterialCalendar_yearStyle, 0));
            this.currentYearStyle = NavEngine.createItemStyle(context, a.getResourceId(com.google.android.material.R.styleable.MaterialCalendar_yearTodayStyle, 0));
        } finally {
            a.recycle();
        }
        this.kind = 0;
        this.first = null;
        this.second = null;
        this.created = null;
        this.preferences = null;
        this.input = null;
    }

    public DayDecorator(InputStream input) {
        this.input = input;
        this.kind = 0;
        this.first = null;
        this.second = null;
        this.created = null;
        this.preferences = null;
        this.yearStyle = null;
        this.currentYearStyle = null;
    }

    // ---- kind 6: font fetch result delivery ----

    /**
     * Posts the result to the callback on the handler's thread: the typeface when the fetch
     * succeeded, otherwise the failure code.
     */
    public void deliver(FontResult result) {
        ValueHolder holder = (ValueHolder) this.first;
        Handler handler = (Handler) this.second;
        if (result.result == 0) {
            handler.post(new DispatchRunnable5(holder, result.typeface, 4, false));
        } else {
            handler.post(new DispatchRunnable3(holder, result.result, 0));
        }
    }

    // ---- OpenFST reader ----

    private int readByte() {
        try {
            int b = this.input.read();
            if (b < 0) {
                throw new EOFException();
            }
            return b;
        } catch (IOException e) {
            throw DayDecorator.<RuntimeException>sneakyThrow(e);
        }
    }

    public int readInt() {
        int b0 = readByte();
        int b1 = readByte();
        int b2 = readByte();
        int b3 = readByte();
        return b0 | (b1 << 8) | (b2 << 16) | (b3 << 24);
    }

    public long readLong() {
        long low = readInt() & 0xFFFFFFFFL;
        long high = readInt() & 0xFFFFFFFFL;
        return low | (high << 32);
    }

    public String readString() {
        int length = readInt();
        if (length < 0) {
            throw DayDecorator.<RuntimeException>sneakyThrow(new IOException("negative string length " + length));
        }
        byte[] bytes = new byte[length];
        int read = 0;
        try {
            while (read < length) {
                int n = this.input.read(bytes, read, length - read);
                if (n < 0) {
                    throw new EOFException();
                }
                read += n;
            }
        } catch (IOException e) {
            throw DayDecorator.<RuntimeException>sneakyThrow(e);
        }
        return new String(bytes, StandardCharsets.UTF_8);
    }

    private static <T extends Throwable> T sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
