/*
 * Lists every stored custom command and rebuilds the list from CustomCommandStore on each
 * onResume, so changes made on the editor screen appear on return. onCreate only sets the title,
 * the back handler and the inflater. onResume clears the body and fills one card with a row per
 * command, showing its phrase, an action summary and an enabled switch. It then adds a fixed "add
 * command" row and an explanatory hint below the card.
 */
package com.fennerex.offline.custom;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;

import com.fennerex.offline.R;

import java.util.List;

import unnamed.CommandOpenListener;
import unnamed.CommandToggleListener;
import unnamed.CustomCommand;
import unnamed.CustomCommandClickListener;
import unnamed.CustomCommandStore;
import unnamed.FontScaleActivity;
import unnamed.LicenseManager;
import unnamed.TextJoin;

public final class CustomCommandsActivity extends FontScaleActivity {
    public static final int DEFAULT_VALUE = 0;
    public LinearLayout body;
    public LayoutInflater inflater;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (LicenseManager.isLicensed(this)) {
            Toast.makeText(this, LicenseManager.getLicenseStatus(this), 1).show();
            finish();
            return;
        }
        setContentView(R.layout.activity_automation);
        ((TextView) findViewById(R.id.titleText)).setText("Свои команды");
        findViewById(R.id.titleBack).setOnClickListener(new CustomCommandClickListener(this, 0));
        this.body = (LinearLayout) findViewById(R.id.automationBody);
        this.inflater = LayoutInflater.from(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Clearing first keeps repeated resumes from stacking duplicate cards.
        this.body.removeAllViews();
        List commands = CustomCommandStore.loadCustomCommands(this);
        LinearLayout card = (LinearLayout) this.inflater.inflate(R.layout.help_card, this.body, false);
        this.body.addView(card);
        for (Object element : commands) {
            CustomCommand c = (CustomCommand) element;
            View row = this.inflater.inflate(R.layout.widget_setting_row, card, false);
            TextView textView = (TextView) row.findViewById(R.id.wrTitle);
            String strDisplayPhrase = c.displayPhrase();
            List phrases = c.phrases;
            // With more than one phrase, the display phrase is followed by a suffix built from the
            // count of the extra phrases; for example, 3 phrases pass 2 to TextJoin.join.
            textView.setText(strDisplayPhrase.concat(phrases.size() > 1 ? TextJoin.join(phrases.size() - 1, "  +") : ""));
            TextView textView2 = (TextView) row.findViewById(R.id.wrSub);
            textView2.setVisibility(0);
            List ac = c.actions;
            String sub;
            // Action summary: no actions gives "действий нет"; one gives "→ " plus that action;
            // for example, ["подогрев сиденья", "подогрев руля", "температура 26"] gives "→
            // подогрев сиденья и ещё 2".
            switch (ac.size()) {
                case 0:
                    sub = "действий нет";
                    break;
                case 1:
                    sub = "→ " + ac.get(0);
                    break;
                default:
                    sub = "→ " + ac.get(0) + " и ещё " + (ac.size() - 1);
                    break;
            }
            textView2.setText(sub);
            SwitchCompat sw = (SwitchCompat) row.findViewById(R.id.wrSwitch);
            sw.setVisibility(0);
            sw.setChecked(c.enabled);
            // Each switch listener and each row listener captures its own command object c, so a
            // toggle or a tap acts on that command.
            sw.setOnCheckedChangeListener(new CommandToggleListener(this, c));
            row.setOnClickListener(new CommandOpenListener(this, 3, c));
            card.addView(row);
        }
        // The add row is always added last in the card, even when there are no commands.
        View addRow = this.inflater.inflate(R.layout.widget_setting_row, card, false);
        ((TextView) addRow.findViewById(R.id.wrTitle)).setText("Добавить команду");
        TextView textView4 = (TextView) addRow.findViewById(R.id.wrSub);
        textView4.setVisibility(0);
        textView4.setText("Своя фраза для готовой команды или сценарий из нескольких");
        addRow.findViewById(R.id.wrChevron).setVisibility(0);
        addRow.setOnClickListener(new CustomCommandClickListener(this, 1));
        card.addView(addRow);
        View hint = this.inflater.inflate(R.layout.help_hint, this.body, false);
        ((TextView) hint).setText("Своя команда - это ваша фраза и одна или несколько готовых команд, которые она запускает по порядку. Например, «я замёрз»: подогрев сиденья, подогрев руля, температура 26. Говорится так же, как встроенные: после слова активации. Распознавание работает без интернета и знает только слова из своего словаря - каждое слово фразы проверяется при добавлении. Новые действия с машиной здесь не создаются, только готовые команды со всеми их проверками.");
        this.body.addView(hint);
    }
}
