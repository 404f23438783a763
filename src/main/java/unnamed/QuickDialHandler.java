/*
 * Callback behind the quick-dial dialogs for one Contact, with mode choosing the job. Mode 0
 * stores a typed label, and mode 1 handles the change-or-remove choice for a voice name. Mode 2
 * cleans and validates a new voice name, and any other mode acts on a picked menu item. The menu
 * branch creates mode 0 and mode 1 handlers, so one menu choice can lead to a second dialog
 * handled by this class.
 */
package unnamed;

import android.widget.Toast;

import com.fennerex.offline.phone.QuickDialActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Pattern;

public final class QuickDialHandler implements ColorMode {
    public final int mode;
    public final QuickDialActivity activity;
    public final Contact contact;

    /**
     * Always builds a mode 2 handler, used to check a voice name the user entered.
     */
    public QuickDialHandler(Contact contact, QuickDialActivity quickDialActivity) {
        this.mode = 2;
        this.contact = contact;
        this.activity = quickDialActivity;
    }

    @Override
    public final Object invoke(Object p) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        switch (this.mode) {
            case 0:
                QuickDialActivity call = this.activity;
                Contact entry = this.contact;
                String it = (String) p;
                String trimmed = CharSequenceUtils.trim(it).toString();
                // A label that is empty after trimming is stored as null rather than as an empty
                // string, and then the list is redrawn.
                NameFormatter.applyName(call, entry.slot, entry.number, entry.labelKey, trimmed.length() != 0 ? trimmed : null);
                call.renderEntries();
                return unit;
            case 1:
                QuickDialActivity call2 = this.activity;
                Contact entry2 = this.contact;
                // p is the index picked from the change/remove list. Index 0 reopens the editor
                // with the formatted current name; anything else clears the voice name.
                if (((Integer) p).intValue() == 0) {
                    call2.editVoiceName(entry2, NameFormatter.format(entry2.voiceName));
                } else {
                    NameFormatter.applyVoiceName(call2, entry2.slot, null);
                    call2.renderEntries();
                }
                return unit;
            case 2:
                Contact entry3 = this.contact;
                QuickDialActivity call3 = this.activity;
                String name = (String) p;
                // Normalise the spoken name: lowercase, letters only, single spaces
                String lowerCase = name.toLowerCase(Locale.ROOT);
                // For example, "  Mom,  Dad! " ends as "mom dad"; letters, whitespace and hyphens
                // survive this step.
                Pattern compile = Pattern.compile("[^\\p{L}\\s-]");
                String replaceAll = compile.matcher(lowerCase).replaceAll(" ");
                Pattern compile2 = Pattern.compile("\\s+");
                String replaceAll2 = compile2.matcher(replaceAll).replaceAll(" ");
                String clean = CharSequenceUtils.trim(replaceAll2).toString();
                // Drop a leading call verb
                String firstWord = CharSequenceUtils.substringBefore(clean, ' ');
                // The space check keeps a name that is only a verb from being emptied; otherwise
                // everything after the first space is kept.
                if (NameFormatter.CALL_VERBS.contains(firstWord) && CharSequenceUtils.containsChar(clean, ' ')) {
                    clean = CharSequenceUtils.substringAfter(clean, ' ');
                }
                int i4 = entry3.slot;
                ArrayList loadContacts = NameFormatter.loadContacts(call3);
                Set<String> set = (Set) call3.lazyValue.getValue();
                String error = null;
                // Checks run in order, and the first failure sets error: empty name, fewer than 3
                // characters once spaces are removed, more than 3 words, built-in label clash,
                // phrase taken by another command, or a name held by another contact.
                if (clean.length() == 0) {
                    error = "Пустое имя";
                } else if (StringMatcher.replace(clean, " ", "").length() < 3) {
                    error = "Слишком короткое имя: распознаватель плохо слышит совсем короткие слова";
                } else if (CharSequenceUtils.split(clean, new char[]{' '}, 6).size() > 3) {
                    error = "Не больше 3 слов";
                } else {
                    Iterator it2 = NameFormatter.labels.iterator();
                    while (it2.hasNext()) {
                        if (CharSequenceUtils.concat(((Label) it2.next()).say, "позвони ").equals(clean)) {
                            error = "Такое имя уже есть в готовом списке - выберите его там";
                            break;
                        }
                    }
                    if (error == null) {
                        Iterator it3 = NameFormatter.CALL_VERBS.iterator();
                        while (it3.hasNext()) {
                            // lazyValue's set holds taken phrases; each call verb, a space and the
                            // cleaned name are looked up together.
                            if (set.contains(((String) it3.next()) + " " + clean)) {
                                error = TextUtil.concat3("Фраза «позвони ", clean, "» уже занята другой командой");
                                break;
                            }
                        }
                    }
                    if (error == null && !loadContacts.isEmpty()) {
                        int contactCount = loadContacts.size();
                        for (int j = 0; j < contactCount; j++) {
                            Contact other = (Contact) loadContacts.get(j);
                            // The contact's own slot is skipped, so keeping its current name is
                            // not a clash.
                            if (other.slot != i4 && Checks.sameWord(other.voiceName, clean)) {
                                error = "Это имя уже у другого номера";
                                break;
                            }
                        }
                    }
                }
                if (error != null) {
                    AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(call3);
                    alertDialogBuilder.title = "Нельзя добавить";
                    alertDialogBuilder.message = error;
                    // The change button's action receives the raw name as typed, not the cleaned
                    // one.
                    OverwriteNameAction overwriteAction = new OverwriteNameAction(call3, entry3, name, 0);
                    alertDialogBuilder.positiveText = "Изменить";
                    alertDialogBuilder.positiveAction = overwriteAction;
                    alertDialogBuilder.build();
                } else {
                    Toast.makeText(call3, "Проверяю слова…", 0).show();
                    // A valid name shows a short toast, and checking continues on a new thread
                    // that gets both the cleaned and the raw name.
                    new Thread(new DispatchTask3(clean, call3, entry3, name, 4)).start();
                }
                return unit;
            default:
                QuickDialActivity call4 = this.activity;
                Contact entry4 = this.contact;
                // p is the picked menu index: 0 phone number, 1 voice alias, 2 voice name, 3
                // label, 4 call; any other value deletes the slot's data.
                switch (((Integer) p).intValue()) {
                    case 0:
                        int i6 = entry4.slot;
                        // Input type 3 is the InputType phone class; the edited number goes to
                        // PhoneNumberEditAction for this slot.
                        call4.showTextInputDialog("Номер телефона", entry4.number, 3, null, new PhoneNumberEditAction(i6, entry4, call4));
                        break;
                    case 1:
                        call4.chooseVoiceAlias(entry4.slot, entry4);
                        break;
                    case 2:
                        // With no voice name yet, the editor opens empty; otherwise a
                        // change/remove list appears, and its choice returns through a mode 1
                        // handler.
                        if (entry4.voiceName == null) {
                            call4.editVoiceName(entry4, "");
                            break;
                        } else {
                            AlertDialogBuilder alertDialogBuilder2 = new AlertDialogBuilder(call4);
                            alertDialogBuilder2.title = TextUtil.concat3("«позвони ", entry4.voiceName, "»");
                            alertDialogBuilder2.setItems(ArrayHelpers.listOf(new String[]{"Изменить", "Убрать"}), -1, new QuickDialHandler(1, entry4, call4));
                            alertDialogBuilder2.build();
                            break;
                        }
                    case 3:
                        String str2 = entry4.name;
                        // Input type 8193 is text with sentence capitalisation; a missing label
                        // starts empty, and the result returns through mode 0.
                        call4.showTextInputDialog("Подпись (для себя)", str2 == null ? "" : str2, 8193, null, new QuickDialHandler(0, entry4, call4));
                        break;
                    case 4:
                        AlertDialogBuilder alertDialogBuilder3 = new AlertDialogBuilder(call4);
                        alertDialogBuilder3.title = TextUtil.concat3("Позвонить: ", entry4.getDisplayName(), "?");
                        alertDialogBuilder3.message = NameFormatter.formatNumber(entry4.number).concat("\n\nТак же, как по голосовой команде.");
                        ContactMenuAction callAction = new ContactMenuAction(0, entry4, call4);
                        alertDialogBuilder3.positiveText = "Позвонить";
                        alertDialogBuilder3.positiveAction = callAction;
                        alertDialogBuilder3.build();
                        break;
                    default:
                        int i7 = entry4.slot;
                        // Read before removal, because once the four keys are gone the voice entry
                        // can no longer be checked.
                        boolean hadVoice = call4.getApplicationContext().getSharedPreferences("quick_dial", 0).getString("voice_" + i7, null) != null;
                        call4.getApplicationContext().getSharedPreferences("quick_dial", 0).edit().remove("number_" + i7).remove("label_" + i7).remove("name_" + i7).remove("voice_" + i7).apply();
                        // Checks.onChanged, if set, runs only when a voice name was removed or the
                        // slot number is above 5.
                        if (hadVoice || i7 > 5) {
                            VoidAction onChanged = Checks.onChanged;
                            if (onChanged != null) {
                                onChanged.invoke();
                            }
                        }
                        call4.renderEntries();
                        break;
                }
                return unit;
        }
    }

    /**
     * General constructor; the caller chooses the mode.
     */
    public QuickDialHandler(int i, Contact contact, QuickDialActivity quickDialActivity) {
        this.mode = i;
        this.activity = quickDialActivity;
        this.contact = contact;
    }
}
