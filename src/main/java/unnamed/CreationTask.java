/*
 * Deferred factory whose invoke builds one of three objects, chosen by kind, from a payload. Kind
 * 0 turns a SessionHolder into a configured DatabaseHelper. Kind 1 fetches or creates the
 * LinkedStore kept under the saved-state key in a ViewModelOwner's store. Any other kind delegates
 * to SharedStatement.createNewStatement. The payload must be the type its kind expects, or the
 * cast throws ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Objects;

public final class CreationTask extends kotlin.jvm.internal.Lambda implements Supplier {
    public final int kind;
    public final Object payload;

    public CreationTask(int kind, Object payload) {
        super(0);
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        int i = 0;
        Object payload = this.payload;
        switch (kind) {
            case 0:
                SessionHolder holder = (SessionHolder) payload;
                Context context = holder.context;
                String name = holder.name;
                SQLiteOpenHelper helper;
                // A named holder with autoCommit set gets an absolute path under the no-backup
                // files directory; otherwise the name, which may be null, goes to DatabaseHelper
                // as given.
                if (name != null && holder.autoCommit) {
                    File filesDir = context.getNoBackupFilesDir();
                    Objects.requireNonNull(filesDir);
                    helper = new DatabaseHelper(context, new File(filesDir, name).getAbsolutePath(), new DatabaseCache(14, (byte) 0), holder.config, holder.encrypted);
                } else {
                    helper = new DatabaseHelper(context, holder.name, new DatabaseCache(14, (byte) 0), holder.config, holder.encrypted);
                }
                // Write-ahead logging follows the holder's closed flag.
                helper.setWriteAheadLoggingEnabled(holder.closed);
                return helper;

            case 1:
                ViewModelOwner owner = (ViewModelOwner) payload;
                // The initializer list holds a single ClassRef for LinkedStore, so the lookup loop
                // below always finds a match for modelClass and the no-initializer exception is
                // not reached.
                ArrayList initializers = new ArrayList();
                ClassProvider provider = new ClassReference(LinkedStore.class);
                Class javaClass = provider.getTargetClass();
                Objects.requireNonNull(javaClass);
                initializers.add(new ClassRef(javaClass));
                ClassRef[] arr = (ClassRef[]) initializers.toArray(new ClassRef[0]);
                ClassRef[] initializers2 = Arrays.copyOf(arr, arr.length);

                SessionState store = owner.getStore();
                // Owners that are ResultProviders supply their own extras; others fall back to
                // EmptyExtras.INSTANCE.
                CreationExtras extras = owner instanceof ResultProvider ? ((ResultProvider) owner).getSource() : EmptyExtras.INSTANCE;
                store.getClass();
                LinkedHashMap map = store.map;
                extras.getClass();

                StoreEntry entry = (StoreEntry) map.get("androidx.lifecycle.internal.SavedStateHandlesVM");
                Class modelClass = LinkedStore.class;

                // An existing LinkedStore under the key is reused as is, so repeated calls return
                // the same instance.
                if (modelClass.isInstance(entry)) {
                    entry.getClass();
                } else {
                    LinkedHashMap initExtras = new LinkedHashMap();
                    initExtras.putAll(extras.values);
                    // The creation extras are a copy of the owner's values plus the view-model key
                    // naming the entry being created.
                    initExtras.put(androidx.lifecycle.ViewModelProvider.NewInstanceFactory.VIEW_MODEL_KEY, "androidx.lifecycle.internal.SavedStateHandlesVM");

                    LinkedStore viewModel = null;
                    try {
                        int length = initializers2.length;
                        while (i < length) {
                            ClassRef ref = initializers2[i];
                            Class refType = ref.type;
                            if (refType.equals(modelClass)) {
                                viewModel = new LinkedStore();
                            }
                            i++;
                        }
                        if (viewModel == null) {
                            throw new IllegalArgumentException("No initializer set for given class ".concat(modelClass.getName()));
                        }
                    } catch (AbstractMethodError th) {
                        Errors.throwUnsupported("Factory.create(String) is unsupported.  This Factory requires `CreationExtras` to be passed into `create` method.");
                        return null;
                    }
                    // Storing the new instance replaces whatever was under the key, and a replaced
                    // entry that was not a LinkedStore is cleared.
                    StoreEntry oldEntry = (StoreEntry) store.map.put("androidx.lifecycle.internal.SavedStateHandlesVM", viewModel);
                    if (oldEntry != null) oldEntry.clear();
                    entry = viewModel;
                }
                return entry;

            default:
                SharedStatement stmt = (SharedStatement) payload;
                return SharedStatement.createNewStatement(stmt);
        }
    }
}
