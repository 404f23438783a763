/*
 * Handles journal dialog results for one trip record. Action 0 takes a menu choice index. Choice 0
 * starts TaskRunner with code 21 on a new thread. Choice 1 opens a cost dialog whose value returns
 * through a new JournalCallback with action 1. Any other choice asks to confirm deletion. Any
 * other action starts ChargeUpdateTask with the entered cost on a new thread. Both branches return
 * Unit.
 */
package unnamed;

import com.fennerex.offline.journal.JournalActivity;

public final class JournalCallback implements Invokable {
    public final int action;
    public final JournalActivity activity;
    public final TripRecord record;

    public JournalCallback(JournalActivity journalActivity, TripRecord tripRecord, int action) {
        this.action = action;
        this.activity = journalActivity;
        this.record = tripRecord;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.action) {
            case 0: {
                int choice = ((Integer) obj).intValue();
                int defaultTab = JournalActivity.TAB_TRIPS;
                JournalActivity journalActivity = this.activity;
                TripRecord tripRecord = this.record;
                if (choice == 0) {
                    new Thread(new TaskRunner(journalActivity, 21, tripRecord)).start();
                } else if (choice == 1) {
                    // The dialog title asks for the charging cost in rubles and starts from the
                    // record's current cost.
                    journalActivity.showNumberDialog("Стоимость зарядки, ₽", tripRecord.cost, new JournalCallback(journalActivity, tripRecord, 1));
                } else {
                    // The prompt asks whether to delete the charge; JournalTask with code 1 runs
                    // if the user confirms.
                    journalActivity.confirmDelete("Удалить зарядку?", new JournalTask(journalActivity, tripRecord, 1));
                }
                return kotlin.Unit.INSTANCE;
            }
            default: {
                Double cost = (Double) obj;
                int defaultTab = JournalActivity.TAB_TRIPS;
                new Thread(new ChargeUpdateTask(this.activity, this.record, cost, 1)).start();
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
