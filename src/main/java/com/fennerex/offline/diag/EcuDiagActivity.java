/*
 * Builds a diagnostics page for reading trouble codes from the car's blocks, and for erasing them
 * per block. The page is redrawn from scratch by rebuildBody whenever the state changes. That
 * state lives in the fields scanning, statusMessage and summary, and in the transport's
 * availability and formatVerified. The poll row and each erase row receive callback objects that
 * hold this activity. withConnection runs an action straight away if the vehicle bridge is already
 * bound. Otherwise it binds through Shizuku first, or it records a failure message and redraws the
 * page. onCreate must set up the bridge, the transport and the inflater before the first
 * rebuildBody.
 */
package com.fennerex.offline.diag;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fennerex.offline.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import rikka.shizuku.Shizuku;

import unnamed.DebugTrace;
import unnamed.GuardTask;
import unnamed.LicenseManager;
import unnamed.BlockSummary;
import unnamed.EcuBlockCallback;
import unnamed.BlockCodes;
import unnamed.BlockResult;
import unnamed.ListJoiner;
import unnamed.Supplier;
import unnamed.ShizukuVehicleClient;
import unnamed.Availability;
import unnamed.UdsResponseHandler;
import unnamed.DtcCode;
import unnamed.EnumPickerListener;
import unnamed.FontScaleActivity;

/** Manual, user-triggered DTC read across the car's blocks. One tap polls the
 *  blocks and shows the codes per block; blocks that reported codes also get
 *  an erase action. */
public final class EcuDiagActivity extends FontScaleActivity {

    public static final int DEFAULT_STATE = 0;

    /**
     * Bound in withConnection and unbound in onDestroy. It stays null if onCreate returns early at
     * the license check.
     */
    public ShizukuVehicleClient bridge;
    public UdsResponseHandler transport; // gateway availability and exchange-format state
    public LinearLayout body;
    public LayoutInflater inflater;

    /** Which blocks to poll. */
    public final List entries = BlockCodes.BLOCK_CODES;

    /** The finished poll, or null before the first one. */
    public BlockSummary summary;
    /**
     * Only the poll row's title reads this in the code shown. withConnection resets it to false
     * when no connection can be made.
     */
    public boolean scanning;
    public String statusMessage;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When isLicensed returns true, the activity shows the license status as a toast and
        // closes. It never creates the bridge, which is why onDestroy checks for null.
        if (LicenseManager.isLicensed(this)) {
            Toast.makeText(this, LicenseManager.getLicenseStatus(this), Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        bridge = new ShizukuVehicleClient(this, "vehicle_tester");
        // The transport wraps the bridge, so the two share one connection. rebuildBody reads the
        // transport's availability fields on every redraw.
        transport = new UdsResponseHandler(bridge);

        setContentView(R.layout.activity_drive);
        ((TextView) findViewById(R.id.titleText)).setText("Опрос блоков");
        findViewById(R.id.titleBack).setOnClickListener(v -> finish());

        View b = findViewById(R.id.driveBody);
        body = (LinearLayout) b;
        inflater = LayoutInflater.from(this);

        rebuildBody();
    }

    @Override
    public final void onDestroy() {
        // A null check is needed because the early license return leaves the bridge unset.
        if (bridge != null) bridge.unbindService();
        super.onDestroy();
    }

    /** A journal row (no toggle / no value) showing only a title + subtitle. */
    public final void addJournalRow(LinearLayout parent, String title, String sub, Supplier onClick) {
        // The row is inflated with attachToRoot false, so it takes the parent's layout params but
        // is only attached by the addView call below.
        View row = inflater.inflate(R.layout.journal_row, parent, false);
        ((TextView) row.findViewById(R.id.jTitle)).setText(title);
        TextView subView = row.findViewById(R.id.jSub);
        subView.setVisibility(View.VISIBLE);
        subView.setText(sub);
        row.findViewById(R.id.jValue).setVisibility(View.GONE);
        // The supplier runs on every tap, and nothing stops a second tap while a previous action
        // is still running.
        row.setOnClickListener(v -> onClick.invoke());
        parent.addView(row);
    }

    /** A card container (@layout/help_card), inflated detached. */
    public final LinearLayout inflateHelpCard() {
        View card = inflater.inflate(R.layout.help_card, body, false);
        return (LinearLayout) card;
    }

    /** A hint/info paragraph (@layout/help_hint). */
    public final View inflateHint(String text) {
        View tv = inflater.inflate(R.layout.help_hint, body, false);
        ((TextView) tv).setText(text);
        return tv;
    }

    /** Full re-render of the page from the current state fields. */
    public final void rebuildBody() {
        // The page is rebuilt in full on each call, so callers only change the state fields and
        // then call this method.
        body.removeAllViews();

        body.addView(inflateSection("Опрос"));
        LinearLayout readCard = inflateHelpCard();
        String readTitle = scanning ? "Опрос блоков…" : "Опросить блоки";
        addJournalRow(readCard, readTitle,
                "Читает коды неисправностей блоков машины. Только на стоянке.",
                new EcuBlockCallback(this, 0));
        // The last status message is shown next to the poll button.
        if (statusMessage != null) addDriveRow(readCard, "Сообщение", statusMessage);
        body.addView(readCard);

        // Once the gateway's availability is known, explain it.
        if (transport.availability != Availability.UNKNOWN) {
            String note;
            // This switches on ordinal(), so reordering the Availability constants would silently
            // change which note appears. Any ordinal outside 1 to 3 produces an empty hint.
            switch (transport.availability.ordinal()) {
                case 1: // gateway unavailable
                    note = "Шлюз диагностики на этой машине недоступен — опрос блоков здесь не работает.";
                    break;
                case 2: // permission denied
                    note = "Шлюз диагностики отказал в правах (PMS_DENIED): нашему приложению нельзя опрашивать блоки на этой машине.";
                    break;
                case 3: // gateway reachable
                    note = transport.formatVerified
                            ? "Связь со шлюзом есть, формат обмена подтверждён чтением."
                            : "Связь со шлюзом есть, но формат обмена ещё не подтверждён чтением — стирание до этого заблокировано.";
                    break;
                default:
                    note = "";
            }
            body.addView(inflateHint(note));
        }

        if (summary != null) {
            BlockSummary s = summary;
            // new Date(long) treats the timestamp as milliseconds since the epoch. The pattern
            // gives output such as 05.03.2024 14:07, and the Russian locale affects only
            // locale-sensitive fields.
            String when = new SimpleDateFormat("dd.MM.yyyy HH:mm", new Locale("ru")).format(new Date(s.timestamp));
            body.addView(inflateSection("Итог · " + when));
            LinearLayout card = inflateHelpCard();
            addDriveRow(card, s.title(), "");
            body.addView(card);

            for (BlockResult r : s.blocks) {
                body.addView(inflateSection("Блок " + r.ecu.formatAddress()));
                LinearLayout bodyCard = inflateHelpCard();
                // This also switches on the result kind's ordinal, so the case numbers are tied to
                // the order of the enum constants.
                switch (r.kind.ordinal()) {
                    case 0: { // codes found
                        addDriveRow(bodyCard, "Кодов",
                                r.codes.size() + " (подтверждённых: " + r.confirmedCodes().size() + ")");
                        for (DtcCode c : r.codes) {
                            // Standard DTC notation (P/C/B/U + digits), then the failure-type byte.
                            int high = c.highByte;
                            String tail = String.format("%02X", c.midByte);
                            // The top two bits of the high byte select the system letter: 0 gives
                            // P, 1 gives C, 2 gives B and 3 gives U. The next two bits give the
                            // first digit, and the low nibble gives the next hex digit. For
                            // example, a high byte of 0x41, a mid byte of 0x23 and a low byte of
                            // 0x17 produce C0123-17.
                            int category = high >> 6 & 3;
                            char letter = category != 0 ? category != 1 ? category != 2 ? 'U' : 'B' : 'C' : 'P';
                            // The mid byte is appended as literal hex text that contains no %
                            // sign, so only the single %X in the inner format consumes an
                            // argument.
                            String code = String.format("%s-%02X",
                                    String.format("" + letter + (high >> 4 & 3) + "%X" + tail, high & 0xF),
                                    c.lowByte);
                            int st = c.flags;
                            List<String> bits = new ArrayList<>(4);
                            // Each set status bit adds one label, in the fixed order confirmed,
                            // pending, active and lamp. For example, flags of 0x09 give
                            // "подтверждён, активен сейчас". Flags of 0x40 match none of the
                            // tested bits and fall back to "статус 0x40".
                            if ((c.flags & 0x08) != 0) bits.add("подтверждён");
                            if ((st & 0x04) != 0) bits.add("ожидающий");
                            if ((st & 0x01) != 0) bits.add("активен сейчас");
                            if ((st & 0x80) != 0) bits.add("лампа");
                            if (bits.isEmpty()) bits.add(String.format("статус 0x%02X", st));
                            // Read-only row: no value, no chevron, not clickable.
                            View row = inflater.inflate(R.layout.journal_row, bodyCard, false);
                            ((TextView) row.findViewById(R.id.jTitle)).setText(code);
                            TextView sub = row.findViewById(R.id.jSub);
                            sub.setVisibility(View.VISIBLE);
                            sub.setText(ListJoiner.join(bits, ", ", null, null, 62));
                            TextView jv = row.findViewById(R.id.jValue);
                            jv.setVisibility(View.GONE);
                            // The value text is cleared as well as hidden, so no placeholder text
                            // from the layout remains.
                            jv.setText("");
                            row.findViewById(R.id.jChevron).setVisibility(View.GONE);
                            row.setClickable(false);
                            bodyCard.addView(row);
                        }
                        // Erasing is offered only for blocks that reported codes.
                        Supplier clearBlock = new GuardTask(this, 11, r);
                        addJournalRow(bodyCard, "Стереть коды блока",
                                "Запись в блок. Только на стоянке, по подтверждению.", clearBlock);
                        break;
                    }
                    case 1: // no codes
                        addDriveRow(bodyCard, "Коды", "не найдено");
                        break;
                    case 3: // no access
                        addDriveRow(bodyCard, "Нет прав", r.message != null ? r.message : "");
                        break;
                    case 2:
                        // The block did not answer: this is not the same as having no codes.
                        addDriveRow(bodyCard, "Нет данных",
                                r.message != null ? r.message : "блок не ответил");
                        break;
                    case 4: // error
                        addDriveRow(bodyCard, "Ошибка", r.message != null ? r.message : "");
                        break;
                    default:
                        // The return exits rebuildBody completely. The current block card and the
                        // closing hint are never added, and any blocks after it are not rendered.
                        DebugTrace.unreachable();
                        return;
                }
                body.addView(bodyCard);
            }
        }

        // Closing explanation of what reading and erasing codes do.
        body.addView(inflateHint(
                "«Опрос блоков» читает коды неисправностей (DTC) блоков машины "
                        + "по штатному диагностическому каналу. Стирание кодов — это запись "
                        + "в блок; оно не чинит неисправность, а только сбрасывает сохранённый "
                        + "код. Для полной проверки по-прежнему нужен сервис."));
    }

    /** A section header (@layout/help_section). */
    public final View inflateSection(String title) {
        View tv = inflater.inflate(R.layout.help_section, body, false);
        ((TextView) tv).setText(title);
        return tv;
    }

    /** A read-only label/value row (no toggle). */
    public final void addDriveRow(LinearLayout parent, String label, String value) {
        View row = inflater.inflate(R.layout.drive_row, parent, false);
        ((TextView) row.findViewById(R.id.driveLabel)).setText(label);
        ((TextView) row.findViewById(R.id.driveValue)).setText(value);
        parent.addView(row);
    }

    /** Run {@code action} once the vehicle bridge is bound; refuse with a
     *  status message when it cannot be bound. */
    public final void withConnection(Supplier action) {
        if (bridge.isBound()) {
            action.invoke();
            return;
        }
        // The flag stays false if pingBinder throws, so an unreachable Shizuku takes the same path
        // as a dead binder.
        boolean binderAlive = false;
        try {
            binderAlive = Shizuku.pingBinder();
        } catch (Throwable e) {
            // Shizuku not reachable: treated as no connection.
        }
        if (binderAlive && ShizukuVehicleClient.hasShizukuPermission()) {
            // Binding requires both a live binder and the Shizuku permission. The action is handed
            // to the listener rather than run here.
            bridge.bindService(new EnumPickerListener(this, 7, action));
            return;
        }
        // This branch clears the scanning flag so the poll row title returns to its idle text, and
        // it records why the action could not run.
        scanning = false;
        statusMessage = "Нет связи с машиной. Вернитесь на главный экран и нажмите «Настроить автоматически».";
        // runOnUiThread allows this method to be called from any thread. The finishing check
        // avoids redrawing a closing activity.
        if (!isFinishing()) runOnUiThread(() -> rebuildBody());
    }
}
