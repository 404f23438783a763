/*
 * Shows each stored quick-dial contact as a numbered row, followed by one extra row that offers
 * the lowest free slot from 1 to 20 or reports that all are taken. onCreate may close the screen
 * early depending on LicenseManager. Otherwise it inflates the layout and calls renderEntries,
 * which rebuilds the whole list from NameFormatter.loadContacts each time. Every row is built by
 * addRow and sends its click to a Supplier. chooseVoiceAlias puts two fixed options ahead of
 * NameFormatter's label list, and custom names are typed through showTextInputDialog.
 */
package com.fennerex.offline.phone;

import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fennerex.offline.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AlertDialogBuilder;
import unnamed.ArrayUtil;
import unnamed.ArrayUtils;
import unnamed.FontScaleActivity;
import unnamed.ClickListener;
import unnamed.CollectionsKt;
import unnamed.CollectionUtils2;
import unnamed.Contact;
import unnamed.ContactMenuAction;
import unnamed.DeviceInfoSupplier;
import unnamed.DispatchTask2;
import unnamed.GuardTask;
import unnamed.InputSaveListener;
import unnamed.IntProgressionIterator;
import unnamed.IntRange;
import unnamed.Invokable;
import unnamed.Label;
import unnamed.LicenseManager;
import unnamed.NameFormatter;
import unnamed.QuickDialHandler;
import unnamed.ResultHandler;
import unnamed.RowClickListener;
import unnamed.SafeLazy;
import unnamed.Supplier;

/** Экран «Быстрый набор»: до 20 номеров, каждому можно задать голосовое имя,
 * которое говорят после «позвони». */
public final class QuickDialActivity extends FontScaleActivity {
    public static final int DEFAULT_MODE = 0;

    public LinearLayout body;
    public LayoutInflater inflater;
    public final SafeLazy lazyValue;

    public QuickDialActivity() {
        lazyValue = new SafeLazy(new DispatchTask2(6, this));
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (LicenseManager.isLicensed(QuickDialActivity.this)) {
            Toast.makeText(QuickDialActivity.this, LicenseManager.getLicenseStatus(QuickDialActivity.this), Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        setContentView(R.layout.activity_automation);
        ((TextView) findViewById(R.id.titleText)).setText("Быстрый набор");
        findViewById(R.id.titleBack).setOnClickListener(new ClickListener(15, QuickDialActivity.this));
        body = findViewById(R.id.automationBody);
        inflater = LayoutInflater.from(this);
        renderEntries();
    }

    /** Голосовой альяс контакта — слово/фраза, которую диктуют после «позвони». */
    public void editVoiceName(final Contact c, String current) {
        // CAP_WORDS capitalizes each word of the typed name. QuickDialHandler, holding the
        // contact, is handed to showTextInputDialog as its save callback.
        showTextInputDialog("Своё имя для голоса", current,
                InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS,
                "Как говорите после «позвони»: «Ольге», «Саше», «Ивану Петровичу».",
                new QuickDialHandler(c, this));
    }

    public void chooseVoiceAlias(final int slot, final Contact c) {
        if (c == null) return;
        final List<Label> choices = NameFormatter.labels;
        AlertDialogBuilder sb = new AlertDialogBuilder(this);
        sb.title = "Как звать голосом";
        // The first two entries are fixed: a custom name, and the plain slot phrase shown with the
        // first alias NameFormatter gives for this slot.
        List<String> items = ArrayUtils.listOf(new String[]{
                "Своё имя… (например «позвони Ольге»)",
                "Без имени из списка (только «" +
                        CollectionsKt.first(NameFormatter.aliasesFor(slot)) + "»)"});
        List<String> labelItems = new ArrayList<>(
                CollectionUtils2.sizeOrDefault(choices));
        for (Label label : choices) {
            labelItems.add(label.title + " - «" + label.say + "»");
        }
        List<String> allItems = CollectionsKt.plus(items, labelItems);
        // Index in allItems of the contact's current label, which is its position in choices plus
        // 2 because the fixed entries come first. Example: a labelKey matching choices[3] gives 5,
        // and no match leaves -1.
        int selected = -1;
        for (int i = 0; i < choices.size(); i++) {
            if (choices.get(i).key.equals(c.labelKey)) { selected = i + 2; break; }
        }
        sb.setItems(allItems,
                selected >= 0 ? selected : -1, new ResultHandler(QuickDialActivity.this, c, slot, choices));
        sb.build();
    }

    public void renderEntries() {
        // Clearing first lets this method be called again to refresh the list without duplicating
        // rows.
        body.removeAllViews();
        LinearLayout card = (LinearLayout) inflater.inflate(
                R.layout.help_card, body, false);
        body.addView(card);
        List<Contact> contacts = NameFormatter.loadContacts(this);
        for (final Contact c : contacts) {
            String title = c.slot + ". " + c.getDisplayName();
            String phone = NameFormatter.composePhone(c.number);
            Label label = NameFormatter.findLabel(c.labelKey);
            String labelSay = label != null ? label.say : null;
            String voiceName = c.voiceName;
            // The subtitle is the formatted number followed by each non-null spoken form, joined
            // by «» или «». These are the label phrase, «позвони» plus the voice name, and the
            // slot phrase. presetNames is read at slot - 1, so slot 1 uses element 0. With no
            // label and no voice name, only the slot phrase remains.
            String sub = phone +
                    "  ·  «" + CollectionsKt.joinToString(ArrayUtil.filterNotNull(new String[]{
                            labelSay,
                            voiceName != null ? "позвони ".concat(voiceName) : null,
                            "быстрый набор " + NameFormatter.presetNames.get(c.slot - 1)}),
                    "» или «", null, null, 62) + "»";
            addRow(card, title, sub, new ContactMenuAction(1, c, QuickDialActivity.this));
        }
        // Первый свободный номер из 1..20
        Integer free = contacts.isEmpty() ? 1 : null;
        if (free == null) {
            // Tries slots 1 to 20 in order and stops at the first one no contact holds. Example:
            // contacts in slots 1, 2 and 4 give free = 3, while all 20 taken leaves free null.
            IntProgressionIterator slots = (IntProgressionIterator) new IntRange(1, 20, 1).iterator();
            while (slots.hasNext) {
                int slot = ((Number) slots.next()).intValue();
                boolean taken = false;
                for (Contact c : contacts) {
                    if (c.slot == slot) { taken = true; break; }
                }
                if (!taken) {
                    free = slot;
                    break;
                }
            }
        }
        if (free != null) {
            // Copied into a final int so the chosen slot can be passed to GuardTask.
            final int slot = free;
            addRow(card, "Добавить номер",
                    "будет номер " + free + " из 20" +
                            "  ·  «" + CollectionsKt.first(NameFormatter.aliasesFor(free)) + "»",
                    new GuardTask(this, 20, slot));
        } else {
            // Reached only when the scan found no gap among slots 1 to 20.
            addRow(card, "Заняты все 20 номеров",
                    "Удалите ненужный, чтобы добавить новый",
                    new DeviceInfoSupplier(12));
        }
        // Added after the card, so the explanation sits below all rows.
        TextView hint = (TextView) inflater.inflate(R.layout.help_hint, body, false);
        hint.setText("Звонок идёт через телефон, подключённый к машине по Bluetooth. "
                + "Скажите «позвони маме», «набери жене» или «быстрый набор один». "
                + "Голосовое имя - из готового списка или своё: впишите его так, как "
                + "говорите после «позвони» («Ольге», «Саше», «Ивану Петровичу»). Распознаватель "
                + "работает без интернета, поэтому каждое слово проверяется по его словарю.");
        body.addView(hint);
    }

    /** Строка списка в стиле настроечных карточек; value скрыт. */
    public void addRow(LinearLayout list, String title, String sub, Supplier onClick) {
        // Inflated with attachToRoot false so the layout params come from list, and the row is
        // then appended explicitly at the end.
        View row = inflater.inflate(R.layout.widget_setting_row, list, false);
        ((TextView) row.findViewById(R.id.wrTitle)).setText(title);
        TextView subView = row.findViewById(R.id.wrSub);
        subView.setVisibility(View.VISIBLE);
        subView.setText(sub);
        // This row layout also has a value column, which is hidden and emptied here, while the
        // subtitle is forced visible. Quick-dial rows use only the title and subtitle.
        TextView value = row.findViewById(R.id.wrValue);
        value.setVisibility(View.GONE);
        value.setText("");
        row.findViewById(R.id.wrChevron).setVisibility(View.VISIBLE);
        row.setOnClickListener(new RowClickListener(10, onClick));
        list.addView(row);
    }

    /** Диалог с одним полем ввода и кнопкой «Сохранить»; hint показывается, если задан. */
    public void showTextInputDialog(String title, String current, int inputType, String hint, Invokable onSave) {
        EditText field = new EditText(this, null, 0, R.style.Byd_Field);
        field.setInputType(inputType);
        field.setGravity(Gravity.CENTER);
        // Converts 48 density-independent pixels to pixels, truncated to int. At density 2.0 this
        // gives 96 px.
        field.setMinHeight((int) (48.0F * getResources().getDisplayMetrics().density));
        field.setText(current);
        // Moves the cursor after the existing text so typing appends to it.
        field.setSelection(field.getText().length());
        AlertDialogBuilder sb = new AlertDialogBuilder(this);
        sb.title = title;
        // With a null hint, the builder's message is left unset.
        if (hint != null) {
            sb.message = hint;
        }
        sb.contentView = field;
        InputSaveListener save = new InputSaveListener(onSave, field, 2);
        sb.positiveText = "Сохранить";
        sb.positiveAction = save;
        sb.build();
    }

}
