/*
 * Runs one of five deferred jobs chosen by kind, with its inputs carried untyped in first through
 * fourth and cast back inside run. Kind 0 pins a floating view to the right screen edge; kinds 1
 * and 2 act on a dictionary check of a spoken phrase, saving a command when every word is known or
 * listing the unknown words in a dialog; kind 3 runs a demo scenario and reports its outcome; kind
 * 4 checks a contact's name against the speech grammar and hands the outcome to the UI thread. Any
 * other kind reschedules WorkManager work. The constructor's argument order must match the casts
 * of the chosen kind, or run throws ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.work.Configuration;
import androidx.work.impl.Schedulers;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.WorkGenerationalId;

import com.fennerex.offline.HelpActivity;
import com.fennerex.offline.custom.CustomCommandActivity;
import com.fennerex.offline.phone.QuickDialActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public final class DispatchTask3 implements Runnable {
    /**
     * Selects the branch of run: values 0 to 4 have their own case, and every other value falls
     * through to the default rescheduling branch.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public DispatchTask3(Object first, Object second, Object third, Object fourth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                DisplayMetrics displayMetrics = (DisplayMetrics) this.first;
                View floatingMic = (View) this.second;
                WindowManager.LayoutParams lp = (WindowManager.LayoutParams) this.third;
                WindowManager windowManager = (WindowManager) this.fourth;
                // Right-aligned x with a 16 dp margin (unit 1 is TypedValue.COMPLEX_UNIT_DIP): on
                // a 1080 px wide screen at density 2.625, a 150 px view gets 1080 - 150 - 42 =
                // 888.
                int right = (displayMetrics.widthPixels - floatingMic.getWidth()) - ((int) TypedValue.applyDimension(1, 16.0f, displayMetrics));
                // A non-positive x means the view does not fit with the margin, and an unchanged x
                // needs no relayout, so both cases end the task.
                if (right <= 0 || lp.x == right) {
                    return;
                }
                lp.x = right;
                // Any Throwable from updateViewLayout is swallowed, so the task simply ends.
                try {
                    windowManager.updateViewLayout(floatingMic, lp);
                    return;
                } catch (Throwable th) {
                    return;
                }

            case 1: {
                CustomCommandActivity activity = (CustomCommandActivity) this.first;
                MissingCheckResult result = (MissingCheckResult) this.second;
                Integer editIndex = (Integer) this.third;
                String phrase = (String) this.fourth;
                // The check result can arrive after the activity started finishing; then nothing
                // is shown or saved.
                if (!activity.isFinishing()) {
                    // A null result stands for a failed check and gets a long toast instead.
                    if (result == null) {
                        Toast.makeText(activity, "Не удалось проверить словарь", 1).show();
                    } else {
                        Map unknownWords = result.missing;
                        if (unknownWords.isEmpty()) {
                            // every word is known: add the phrase or replace the edited one
                            CustomCommand cmd = activity.cmd;
                            if (cmd == null) {
                                // If Checks.throwUninitialized returns, throw null raises a
                                // NullPointerException, so the code below never runs without a
                                // command.
                                Checks.throwUninitialized("cmd");
                                throw null;
                            }
                            // The phrases are copied into a new list, so the change is made on the
                            // copy that goes into the saved command.
                            ArrayList phrases = new ArrayList<>(cmd.phrases);
                            // A null editIndex appends the phrase; otherwise it replaces the entry
                            // at that index, and an index outside the list makes set throw
                            // IndexOutOfBoundsException.
                            if (editIndex == null) {
                                phrases.add(phrase);
                            } else {
                                phrases.set(editIndex, phrase);
                            }
                            CustomCommand current = activity.cmd;
                            if (current == null) {
                                Checks.throwUninitialized("cmd");
                                throw null;
                            }
                            // activity.cmd is replaced by the copy carrying the new phrase list
                            // before it is saved, so rebuild works from the saved command.
                            Checks.saveCommand(activity, activity.cmd = CustomCommand.copy$default(current, phrases, null, false, 13));
                            activity.rebuild();
                        } else {
                            DialogBuilder dialog = new DialogBuilder(activity);
                            dialog.title = "Этих слов распознаватель не знает";
                            StringBuilder builder = new StringBuilder();
                            // Each unknown word is shown in guillemets on its own line, followed
                            // by its similar words joined with commas when it has any; a word with
                            // no similar words gets just its quoted form.
                            for (Map.Entry entry : (Set<Map.Entry>) unknownWords.entrySet()) {
                                String key = (String) entry.getKey();
                                Collection similar = (List) entry.getValue();
                                if (builder.length() > 0) {
                                    builder.append('\n');
                                }
                                builder.append("«" + key + "»");
                                if (!similar.isEmpty()) {
                                    builder.append(" - есть похожие: ".concat(CollectionHelpers.joinToString(similar, ", ", null, null, 62)));
                                }
                            }
                            dialog.message = builder.append("\n\nЗамените слово на похожее или скажите иначе. Цифры пишите словами.").toString();
                            // The positive button is given the same editIndex and phrase that were
                            // checked.
                            CommandDialogAction editAction = new CommandDialogAction(activity, editIndex, phrase, 1);
                            dialog.positiveText = "Изменить фразу";
                            dialog.positiveAction = editAction;
                            dialog.show();
                        }
                    }
                }
                return;
            }

            case 2: {
                HelpActivity activity = (HelpActivity) this.first;
                MissingCheckResult result = (MissingCheckResult) this.second;
                String phrase = (String) this.third;
                CommandEntry sample = (CommandEntry) this.fourth;
                // Both finishing and destroyed activities are skipped, since the callback may
                // arrive after either.
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    if (result == null) {
                        Toast.makeText(activity, "Не удалось проверить словарь", 1).show();
                    } else {
                        Map unknownWords = result.missing;
                        if (unknownWords.isEmpty()) {
                            // The new command takes the sample's first action and the normalised
                            // phrase; its id is the first 8 characters of a random UUID string,
                            // which are hex digits.
                            String action = (String) CollectionHelpers.first(sample.actions);
                            String uuid = UUID.randomUUID().toString();
                            String id = uuid.substring(0, 8);
                            List phrases = ListFactory.listOf(Checks.normalizePhrase(phrase));
                            List actions = ListFactory.listOf(action);
                            Checks.saveCommand(activity, new CustomCommand(id, phrases, actions, true));
                            // The list is reloaded before the short toast that names the added
                            // phrase.
                            activity.reload();
                            Toast.makeText(activity, "Добавлено: «" + phrase + "»", 0).show();
                        } else {
                            DialogBuilder dialog = new DialogBuilder(activity);
                            dialog.title = "Этих слов распознаватель не знает";
                            StringBuilder builder = new StringBuilder();
                            for (Map.Entry entry : (Set<Map.Entry>) unknownWords.entrySet()) {
                                String key = (String) entry.getKey();
                                Collection similar = (List) entry.getValue();
                                if (builder.length() > 0) {
                                    builder.append('\n');
                                }
                                builder.append("«" + key + "»");
                                if (!similar.isEmpty()) {
                                    builder.append(" - есть похожие: ".concat(CollectionHelpers.joinToString(similar, ", ", null, null, 62)));
                                }
                            }
                            dialog.message = builder.append("\n\nЗамените слово на похожее или скажите иначе. Цифры пишите словами.").toString();
                            SampleDialogAction editAction = new SampleDialogAction(activity, sample, phrase, 1);
                            dialog.positiveText = "Изменить фразу";
                            dialog.positiveAction = editAction;
                            dialog.show();
                        }
                    }
                }
                return;
            }

            case 3:
                SettingsTab tab = (SettingsTab) first;
                ShizukuVehicleClient client = (ShizukuVehicleClient) second;
                EnumPickerListener onDone = (EnumPickerListener) third;
                Context appCtx = (Context) fourth;

                List routes = DemoScenarios.routes;

                String nonNullResult;
                // The tab's ordinal picks the scenario; ordinals above 2 throw ServiceException,
                // which the catch below turns into an error text like any other failure.
                try {
                    switch (tab.ordinal()) {
                        case 0:
                            nonNullResult = DemoScenarios.runRouteDemo(client, onDone);
                            break;
                        case 1:
                            nonNullResult = DemoScenarios.runLanesExperiment(client, onDone);
                            break;
                        case 2:
                            nonNullResult = DemoScenarios.runFieldsExperiment(client, onDone);
                            break;
                        default:
                            throw new ServiceException();
                    }
                } catch (Throwable th) {
                    // A failure becomes a text of the error prefix plus the exception message, so
                    // onDone receives a string on failure as well as on success.
                    nonNullResult = "ошибка: " + th.getMessage();
                } finally {
                    // The finally block resets the cached state and clears DemoScenarios.started
                    // whether the scenario returned or threw.
                    StateCache.INSTANCE.reset();
                    DemoScenarios.started = false;
                }
                // The outcome is logged before onDone is called, on the same thread that ran the
                // scenario.
                LifecycleLog.appendLog(appCtx, "HudDemo: конец - " + nonNullResult);
                onDone.invoke(nonNullResult);
                return;

            case 4: {
                String[] variants = new String[2];
                // Slot 0 is the spoken name as given; slot 1 is the same name with every ё
                // replaced by е.
                String spokenName = variants[0] = (String) this.first;
                QuickDialActivity activity = (QuickDialActivity) this.second;
                Contact contact = (Contact) this.third;
                String label = (String) this.fourth;
                // also try the name with "ё" written as "е"
                variants[1] = spokenName.replace('ё', 'е');
                List variantList = ArrayHelpers.asList(variants);
                // The LinkedHashSet drops the duplicate when the name has no ё and keeps the
                // original first, so a name containing ё yields two candidates and one without
                // yields one.
                List candidates = CollectionHelpers.toList(new LinkedHashSet<>(variantList));
                ValueHolder firstResult = new ValueHolder();
                ValueHolder acceptedName = new ValueHolder();
                for (String candidate : (List<String>) candidates) {
                    Object outcome;
                    try {
                        // Each candidate is split on spaces into the words that are looked up in
                        // the grammar.
                        List words = StringHelpers.split(candidate, new char[]{' '}, 6);
                        File externalFilesDir = activity.getExternalFilesDir(null);
                        File file;
                        if (externalFilesDir != null) {
                            file = new File(externalFilesDir, "model/model-small-ru/graph/Gr.fst");
                        } else {
                            file = null;
                        }
                        InputStream stream;
                        // A grammar file under the app's external files directory is preferred;
                        // when it is absent or not a regular file, the copy bundled in the assets
                        // is opened.
                        if (file != null && file.isFile()) {
                            stream = new FileInputStream(file);
                        } else {
                            stream = activity.getAssets().open("model-small-ru/graph/Gr.fst");
                        }
                        // On a failing check the stream is closed through Checks.closeFinally
                        // together with the error, which is then rethrown; on success it is closed
                        // right after.
                        try {
                            outcome = GrammarChecker.findMissingWords(stream, words);
                        } catch (Throwable error) {
                            Checks.closeFinally(stream, error);
                            throw error;
                        }
                        stream.close();
                    } catch (Throwable failure) {
                        outcome = new Failure(failure);
                    }
                    if (outcome instanceof Failure) {
                        outcome = null;
                    }
                    MissingCheckResult result = (MissingCheckResult) outcome;
                    if (result == null) {
                        continue;
                    }
                    // firstResult keeps the first successful check, whether or not it reported
                    // missing words.
                    if (firstResult.value == null) {
                        firstResult.value = result;
                    }
                    // The first candidate with no missing words is accepted and ends the loop; if
                    // none passes, acceptedName is left unset.
                    if (result.missing.isEmpty()) {
                        acceptedName.value = candidate;
                        break;
                    }
                }
                // The accepted name, the first result, the contact and the label are handed to the
                // UI thread through runOnUiThread.
                activity.runOnUiThread(new QuickDialCheckTask(activity, acceptedName, contact, firstResult, label));
                return;
            }

            default:
                // A finished work item is cancelled on every scheduler, then the schedulers are
                // asked to pick up what is eligible now.
                List schedulers = (List) this.first;
                for (Object scheduler : schedulers) {
                    ((androidx.work.impl.Scheduler) scheduler).cancel(((WorkGenerationalId) this.second).getWorkSpecId());
                }
                Schedulers.schedule((Configuration) this.third, (WorkDatabase) this.fourth, schedulers);
                return;
        }
    }
}
