/*
 * Edits one stored custom voice command, found by the "custom_id" intent extra among the commands
 * loaded from CustomCommandStore. rebuild clears the body and re-inflates everything from cmd: a
 * phrases card holding up to 5 phrases, an ordered actions card holding up to 8 actions, and an
 * extras card with an enabled switch and a delete row. It adds a hint while either list is empty.
 * Row taps go to Supplier objects created with this activity and an index or a numeric code.
 * showPhraseDialog opens a text-field dialog whose save button hands the entered text to a
 * listener built with the optional index. When the screen finishes, a command that has no phrases
 * and no actions is deleted from the store.
 */
package com.fennerex.offline.custom;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;

import com.fennerex.offline.R;

import java.util.Iterator;
import java.util.Locale;

import unnamed.EnumPickerListener;
import unnamed.AlertDialogBuilder;
import unnamed.CheckedChangeHandler;
import unnamed.CommandMenuAction;
import unnamed.CustomCommand;
import unnamed.CustomCommandAction;
import unnamed.CustomCommandStore;
import unnamed.FontScaleActivity;
import unnamed.GuardTask;
import unnamed.IndexChecks;
import unnamed.IndexedClickListener;
import unnamed.LicenseManager;
import unnamed.RowClickListener;
import unnamed.SafeLazy;
import unnamed.Supplier;
import unnamed.SwitchClickListener;
import unnamed.Texts;

public final class CustomCommandActivity extends FontScaleActivity {
    public static final int DEFAULT_VALUE = 0;
    public final SafeLazy deferredAction = new SafeLazy(new CustomCommandAction(this, 1));
    public CustomCommand cmd;
    public LayoutInflater inflater;
    public LinearLayout body;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (LicenseManager.isLicensed(this)) {
            Toast.makeText(this, LicenseManager.getLicenseStatus(this), 1).show();
            finish();
            return;
        }
        // A missing extra, or an id that matches no loaded command, ends the activity before any
        // content view is set.
        String id = getIntent().getStringExtra("custom_id");
        CustomCommand found = null;
        if (id != null) {
            Iterator it = CustomCommandStore.loadCustomCommands(this).iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                CustomCommand next = (CustomCommand) it.next();
                // If several commands share an id, the first one in load order wins.
                if (next.id.equals(id)) {
                    found = next;
                    break;
                }
            }
        }
        if (found == null) {
            finish();
            return;
        }
        this.cmd = found;
        setContentView(R.layout.activity_automation);
        ((TextView) findViewById(R.id.titleText)).setText("Своя команда");
        findViewById(R.id.titleBack).setOnClickListener(new IndexedClickListener(6, this));
        this.body = (LinearLayout) findViewById(R.id.automationBody);
        this.inflater = LayoutInflater.from(this);
        // Must run after body and inflater are assigned, since rebuild inflates into them.
        rebuild();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The check runs only when the activity is leaving for good, not on every pause.
        if (isFinishing()) {
            CustomCommand customCommand = this.cmd;
            // An empty command left behind on exit is discarded.
            if (customCommand.phrases.isEmpty()) {
                if (customCommand.actions.isEmpty()) {
                    CustomCommandStore.deleteCommand(this, customCommand.id);
                }
            }
        }
    }

    public final void rebuild() {
        // Every row is recreated from cmd, so callers that change cmd call rebuild to refresh;
        // clearing first keeps rows from being duplicated.
        this.body.removeAllViews();
        addSection("Фразы");
        LinearLayout phrases = addCard();
        int index = 0;
        for (Object item : this.cmd.phrases) {
            int next = index + 1;
            // Guard against the counter wrapping past Integer.MAX_VALUE.
            if (index < 0) {
                IndexChecks.throwIndexOverflow();
            }
            // Each phrase is shown in guillemets; its handler receives the phrase index and 0,
            // while action rows pass 1 at the same position.
            addRow(phrases, Texts.wrap("«", (String) item, "»"), null, new CommandMenuAction(this, index, 0));
            index = next;
        }
        // The add row appears only while there are fewer than 5 phrases, and its subtitle differs
        // for the first phrase and for extra variants.
        if (this.cmd.phrases.size() < 5) {
            addRow(phrases, "Добавить фразу", this.cmd.phrases.isEmpty() ? "Как вы будете говорить, например «я замёрз»" : "Ещё один вариант той же команды", new CustomCommandAction(this, 2));
        }
        addSection("Что выполнить (по порядку)");
        LinearLayout actions = addCard();
        int actionIndex = 0;
        for (Object item : this.cmd.actions) {
            int number = actionIndex + 1;
            if (actionIndex < 0) {
                IndexChecks.throwIndexOverflow();
            }
            String str = (String) item;
            if (str.length() > 0) {
                // Only the displayed text is capitalised, using Locale.ROOT; for example, a second
                // action "подогрев руля" shows as "2. Подогрев руля" and the stored string is
                // unchanged.
                String first = String.valueOf(str.charAt(0)).toUpperCase(Locale.ROOT);
                str = first + str.substring(1);
            }
            addRow(actions, number + ". " + str, null, new CommandMenuAction(this, actionIndex, 1));
            actionIndex = number;
        }
        // Actions are capped at 8, the same way phrases are capped at 5.
        if (this.cmd.actions.size() < 8) {
            addRow(actions, "Добавить действие", this.cmd.actions.isEmpty() ? "Любая готовая голосовая команда" : null, new CustomCommandAction(this, 3));
        }
        addSection("Дополнительно");
        LinearLayout card = addCard();
        View row = this.inflater.inflate(R.layout.widget_setting_row, card, false);
        ((TextView) row.findViewById(R.id.wrTitle)).setText("Включена");
        SwitchCompat sw = (SwitchCompat) row.findViewById(R.id.wrSwitch);
        sw.setVisibility(0);
        sw.setChecked(this.cmd.enabled);
        sw.setOnCheckedChangeListener(new CheckedChangeHandler(3, this));
        // A tap anywhere on the row goes to a listener that holds the switch, not only a tap on
        // the switch itself.
        row.setOnClickListener(new SwitchClickListener(sw, 1));
        card.addView(row);
        addRow(card, "Удалить команду", null, new CustomCommandAction(this, 4));
        // The hint is added last, below all cards, and only while the phrases or the actions are
        // empty.
        if (!this.cmd.phrases.isEmpty() && !this.cmd.actions.isEmpty()) {
            return;
        }
        View hint = this.inflater.inflate(R.layout.help_hint, this.body, false);
        ((TextView) hint).setText("Команда заработает, когда у неё будет хотя бы одна фраза и одно действие.");
        this.body.addView(hint);
    }

    /**
     * index is passed unchanged to the save listener, so it may be null.
     */
    public final void showPhraseDialog(Integer index, String initial) {
        EnumPickerListener onSave = new EnumPickerListener(this, 5, index);
        // The field is pre-filled with initial, and setSelection puts the cursor after the
        // existing text.
        EditText et = new EditText(this, null, 0, R.style.Byd_Field);
        et.setInputType(1);
        et.setGravity(17);
        et.setMinHeight((int) (getResources().getDisplayMetrics().density * 48.0f));
        et.setHint("например: я замёрз");
        et.setText(initial);
        et.setSelection(et.getText().length());
        AlertDialogBuilder builder = new AlertDialogBuilder(this);
        builder.title = "Фраза";
        builder.contentView = et;
        GuardTask positive = new GuardTask(onSave, 10, et);
        builder.positiveText = "Сохранить";
        builder.positiveAction = positive;
        builder.show();
    }

    public final LinearLayout addCard() {
        LinearLayout card = (LinearLayout) this.inflater.inflate(R.layout.help_card, this.body, false);
        this.body.addView(card);
        return card;
    }

    public final void addRow(LinearLayout parent, String title, String sub, Supplier action) {
        View row = this.inflater.inflate(R.layout.widget_setting_row, parent, false);
        ((TextView) row.findViewById(R.id.wrTitle)).setText(title);
        TextView wrSub = (TextView) row.findViewById(R.id.wrSub);
        // With no subtitle, the view is GONE and emptied, so the row collapses to its title.
        wrSub.setVisibility(sub != null ? 0 : 8);
        wrSub.setText(sub != null ? sub : "");
        row.findViewById(R.id.wrChevron).setVisibility(0);
        row.setOnClickListener(new RowClickListener(3, action));
        parent.addView(row);
    }

    public final void addSection(String text) {
        View view = this.inflater.inflate(R.layout.help_section, this.body, false);
        ((TextView) view).setText(text);
        this.body.addView(view);
    }
}
