package unnamed;

import kotlin.Unit;
import android.database.sqlite.SQLiteOpenHelper;

import com.fennerex.offline.journal.JournalActivity;

import java.util.Locale;

/**
 * Kind 0 shows the action dialog for one trip record; any other kind deletes that record's rows.
 */
public final class JournalTask
  implements Supplier
{
  public final int kind;
  
  
  
  public final JournalActivity activity;
  
  public final TripRecord record;
  
  
  public JournalTask(JournalActivity activity, TripRecord record, int kind)
  {
    this.kind = kind;
    this.activity = activity;
    this.record = record;
  }
  

  
  @Override
  public final Object invoke()
  {
    switch (kind)
    {
    case 0: 
    {
      JournalActivity activity = this.activity;
      TripRecord record = this.record;
      int i = JournalActivity.DEFAULT_TAB;
      AlertDialogBuilder builder = new AlertDialogBuilder(activity);
      Locale locale = TextFormats.locale;
      builder.title = TextFormats.formatTripLine(record);
      builder.setItems(ListUtils.listOf(new String[] { "Отчёт о зарядке", "Указать стоимость", "Удалить запись" }), -1, new JournalCallback(activity, record, 0));
      builder.show();
      return Unit.INSTANCE;
    }
    default: 
    {
      JournalActivity activity = this.activity;
      TripRecord record = this.record;
      int i = JournalActivity.DEFAULT_TAB;
      SQLiteOpenHelper helper = DataLoader.INSTANCE.getHelper(activity);
      long tripId = record.id;
      // Locking the helper serializes writes among tasks that share the same helper instance.
      synchronized (helper)
      {
        // Deletes from charges by the record id; when nothing matches, nothing changes, and the
        // deleted-row count is ignored.
        helper.getWritableDatabase().delete("charges", "id = ?", new String[] { String.valueOf(tripId) });
      }
      return Unit.INSTANCE;
    }
    }
  }
}
