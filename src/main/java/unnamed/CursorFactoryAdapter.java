/*
 * Cursor factory that hands each query, wrapped in a SqliteProgramBinder, to a BindObserver before
 * building its SQLiteCursor, so the observer sees the statement first.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

import java.util.Objects;

public final class CursorFactoryAdapter implements SQLiteDatabase.CursorFactory {
   public final int kind;
   public final Object target;

   public CursorFactoryAdapter(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final Cursor newCursor(
      SQLiteDatabase db, SQLiteCursorDriver masterQuery, String editTable, SQLiteQuery query
   ) {
      int factoryKind = this.kind;
      Object factoryTarget = this.target;
      // Kind 0 uses target itself as the observer; any other kind takes the observer from a
      // ContinuationHolder's continuation. requireNonNull throws on a null query before any cursor
      // exists.
      switch (factoryKind) {
         case 0:
            ((BindObserver)factoryTarget).onQuery(new SqliteProgramBinder(Objects.requireNonNull(query)));
            return new SQLiteCursor(masterQuery, editTable, query);
         default:
            ((BindObserver)((ContinuationHolder)factoryTarget).continuation).onQuery(new SqliteProgramBinder(Objects.requireNonNull(query)));
            return new SQLiteCursor(masterQuery, editTable, query);
      }
   }
}
