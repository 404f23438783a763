/*
 * Executes one reusable update or delete statement per entity. Each public method acquires the
 * statement, calls the subclass's bind for an entity, executes it and adds up the affected row
 * counts, and releases the statement in finally even when bind or execution throws.
 */
package unnamed;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Iterator;

public abstract class StatementRunner extends SharedStatement {


    /**
     * Fills the statement's parameters from obj; called once per entity on the same acquired
     * statement.
     */
    public abstract void bind(SupportSQLiteStatement sqlStatement, Object obj);

    public final int handle(Object obj) {
        SupportSQLiteStatement acquire = acquire();
        try {
            bind(acquire, obj);
            return acquire.executeUpdateDelete();
        } finally {
            release(acquire);
        }
    }

    /**
     * Returns 0 for an empty input; if one entity fails, updates already executed for earlier ones
     * are not undone here.
     */
    public final int handleMultiple(Iterable<Object> entities) {
        entities.getClass();
        SupportSQLiteStatement acquire = acquire();
        try {
            Iterator<Object> it = entities.iterator();
            int result = 0;
            while (it.hasNext()) {
                bind(acquire, (Object)it.next());
                result += acquire.executeUpdateDelete();
            }
            return result;
        } finally {
            release(acquire);
        }
    }

    public final int handleMultiple(Object[] array) {
        array.getClass();
        SupportSQLiteStatement acquire = acquire();
        try {
            int result = 0;
            int i = 0;
            for (int length = array.length; i < length; i++) {
                bind(acquire, (Object)array[i]);
                result += acquire.executeUpdateDelete();
            }
            return result;
        } finally {
            release(acquire);
        }
    }

    public StatementRunner(Database2 database2) {
        super(database2);
    }
}
