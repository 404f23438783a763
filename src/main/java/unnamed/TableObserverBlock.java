package unnamed;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.FlowKt;

/**
 * The body of a query flow over Room tables: emits callable's result at once and again each time
 * one of tableNames changes, running the query on the database's query dispatcher (transaction
 * dispatcher when inTransaction). The observing is Room's own (CoroutinesRoom.createFlow); this
 * suspending block emits all of it into the collector. continuation is unused (null).
 */
public final class TableObserverBlock implements Function2<FlowCollector<Object>, Continuation<? super kotlin.Unit>, Object> {
    public final boolean inTransaction;
    public final RoomDatabase database;
    public final String[] tableNames;
    public final Callable<?> callable;

    public TableObserverBlock(boolean inTransaction, RoomDatabase database, String[] tableNames, Callable<?> callable,
            Continuation<?> continuation) {
        this.inTransaction = inTransaction;
        this.database = database;
        this.tableNames = tableNames;
        this.callable = callable;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object invoke(FlowCollector<Object> collector, Continuation<? super kotlin.Unit> continuation) {
        return FlowKt.emitAll(collector,
                CoroutinesRoom.createFlow(this.database, this.inTransaction, this.tableNames, (Callable<Object>) this.callable),
                continuation);
    }
}
