/*
 * Adapts an SQLiteProgram to ProgramBinding by passing each bind call and close to it unchanged.
 */
package unnamed;

import android.database.sqlite.SQLiteProgram;

public class SqliteProgramBinder implements ProgramBinding {
    public final SQLiteProgram program;

    public SqliteProgramBinder(SQLiteProgram program) {
        program.getClass();
        this.program = program;
    }

    @Override
    public final void bindLong(int index, long value) {
        program.bindLong(index, value);
    }

    @Override
    public final void bindBlob(int index, byte[] bytes) {
        program.bindBlob(index, bytes);
    }

    @Override
    public final void close() {
        program.close();
    }

    @Override
    public final void bindString(int index, String value) {
        // A null string throws NullPointerException here, so null parameters have to go through
        // bindNull.
        value.getClass();
        program.bindString(index, value);
    }

    /**
     * Takes the value before the index, the reverse of the other bind methods and of
     * SQLiteProgram.bindDouble.
     */
    @Override
    public final void bindDouble(double value, int index) {
        program.bindDouble(index, value);
    }

    @Override
    public final void bindNull(int index) {
        program.bindNull(index);
    }
}
