/*
 * One Runnable that does one of two unrelated jobs, chosen by kind, which is fixed by the
 * constructor used. Kind 0 ends a voice-name check in QuickDialActivity: it applies the accepted
 * name and shows a toast, or reports that the dictionary could not be checked, or opens a dialog
 * that lists the unknown words with close matches and offers a rename. Kind 1 runs a unique
 * periodic WorkManager enqueue and copies its outcome into a stored OperationImpl. The generic
 * Object fields mean different things for each kind, so run casts them according to kind.
 */
package unnamed;

import android.widget.Toast;

import androidx.work.Operation;
import androidx.work.WorkRequest;
import androidx.work.impl.OperationImpl;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.WorkerUpdater;

import com.fennerex.offline.phone.QuickDialActivity;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class DialogRunnable implements Runnable {
    public final int kind;
    public final Object owner;
    public final String name;
    public final Object result;
    public final Object details;
    public final Object target;

    /**
     * For kind 0, result holds the accepted name, details holds the dictionary check result and
     * target holds the contact whose slot is updated.
     */
    public DialogRunnable(QuickDialActivity quickDialActivity, BitmapHolder nameHolder, Contact contact, BitmapHolder checkHolder, String name) {
        this.kind = 0;
        this.owner = quickDialActivity;
        this.result = nameHolder;
        this.target = contact;
        this.details = checkHolder;
        this.name = name;
    }

    /**
     * For kind 1, owner is the WorkManager, result is the operation that callers wait on, and
     * target is the periodic request enqueued under name.
     */
    public DialogRunnable(WorkManagerImpl workManagerImpl, String name, OperationImpl operationImpl, BackAction backAction, WorkRequest workRequest) {
        this.kind = 1;
        this.owner = workManagerImpl;
        this.name = name;
        this.result = operationImpl;
        this.details = backAction;
        this.target = workRequest;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                QuickDialActivity quickDialActivity = (QuickDialActivity) this.owner;
                BitmapHolder nameHolder = (BitmapHolder) this.result;
                Contact contact = (Contact) this.target;
                BitmapHolder checkHolder = (BitmapHolder) this.details;
                String name = this.name;
                // Nothing is shown or changed once the activity is finishing.
                if (quickDialActivity.isFinishing()) {
                    return;
                }
                // A non-null name means it was accepted: it is stored for the contact's slot, the
                // list is drawn again, and a long toast tells the user they can now say "call"
                // followed by that name.
                if (nameHolder.value != null) {
                    List entries = NameFormatter.entries;
                    NameFormatter.applyVoiceName(quickDialActivity, contact.slot, (String) nameHolder.value);
                    quickDialActivity.renderEntries();
                    Toast.makeText(quickDialActivity, "Теперь можно сказать «позвони " + nameHolder.value + "»", 1).show();
                    return;
                } else if (checkHolder.value == null) {
                    Toast.makeText(quickDialActivity, "Не удалось проверить словарь", 1).show();
                    return;
                } else {
                    AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(quickDialActivity);
                    alertDialogBuilder.title = "Этих слов распознаватель не знает";
                    MissingCheckResult missingResult = (MissingCheckResult) checkHolder.value;
                    missingResult.getClass();
                    StringBuilder builder = new StringBuilder();
                    // Each unknown word gets its own line, with a newline only between entries.
                    // Close matches are appended after it, comma-joined, only when the list for
                    // that word is not empty.
                    for (Map.Entry entry : (Set<Map.Entry>) missingResult.missing.entrySet()) {
                        String word = (String) entry.getKey();
                        Collection similar = (List) entry.getValue();
                        if (builder.length() > 0) {
                            builder.append('\n');
                        }
                        builder.append("«" + word + "»");
                        if (!similar.isEmpty()) {
                            builder.append(" - есть похожие: ".concat(CollectionsKt.joinToString(similar, ", ", null, null, 62)));
                        }
                    }
                    // The closing hint suggests another grammatical form of the name or the name
                    // with a patronymic.
                    builder.append("\n\nПопробуйте другую форму имени (Саше вместо Александру) или имя с отчеством.");
                    alertDialogBuilder.message = builder.toString();
                    // The positive button reopens renaming for the same contact and the name that
                    // was tried.
                    OverwriteNameAction renameAction = new OverwriteNameAction(quickDialActivity, contact, name, 1);
                    alertDialogBuilder.positiveText = "Изменить";
                    alertDialogBuilder.positiveAction = renameAction;
                    alertDialogBuilder.build();
                    return;
                }
            default:
                // The library's public entry point runs the same unique-periodic enqueue, with its
                // own enqueue-new step in place of the stored back action; its outcome is passed on
                // to the stored operation, which callers wait on.
                final OperationImpl operation = (OperationImpl) this.result;
                // getResult gives a future that completes when the enqueue finishes, successfully
                // or not.
                final ListenableFuture<Operation.State.SUCCESS> done = WorkerUpdater.enqueueUniquelyNamedPeriodic((WorkManagerImpl) this.owner, this.name, (WorkRequest) this.target).getResult();
                // Runnable::run runs the listener on whatever thread completes the future, so the
                // stored operation is marked with no extra hop.
                done.addListener(() -> {
                    try {
                        done.get();
                        operation.markState(Operation.SUCCESS);
                    } catch (Exception e) {
                        // get wraps failures, so the cause is unwrapped when there is one and the
                        // operation records the underlying error.
                        operation.markState(new Operation.State.FAILURE(e.getCause() != null ? e.getCause() : e));
                    }
                }, Runnable::run);
                return;
        }
    }
}
