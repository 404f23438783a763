package unnamed;

import android.widget.RadioGroup;

import com.fennerex.offline.R;
import com.fennerex.offline.energy.ConsumptionActivity;
import com.fennerex.offline.journal.JournalActivity;

/**
 * Segmented buttons of the journal and consumption screens, picked by kind. 0: journal tab (trips,
 * charges, summary). 1: journal summary period (week, month, year, all). 2: consumption window
 * (per trip, 10, 100, 1000 km). The choice is stored and the screen redrawn (consumption: recomputed).
 */
public final class PeriodCheckListener implements RadioGroup.OnCheckedChangeListener {
    public final Object activity;
    public final int kind;

    public PeriodCheckListener(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (this.kind) {
            case 0: {
                JournalActivity activity = (JournalActivity) this.activity;
                int tab = checkedId == R.id.tabCharges ? 1 : checkedId == R.id.tabSummary ? 2 : 0;
                if (tab == activity.tab) {
                    return;
                }
                activity.tab = tab;
                activity.getSharedPreferences("journal", 0).edit().putInt("journal_tab", tab).apply();
                activity.refreshBody();
                return;
            }
            case 1: {
                JournalActivity activity = (JournalActivity) this.activity;
                int period = checkedId == R.id.pWeek ? 0 : checkedId == R.id.pYear ? 2 : checkedId == R.id.pAll ? 3 : 1;
                activity.getSharedPreferences("journal", 0).edit().putInt("summary_period", period).apply();
                activity.refreshBody();
                return;
            }
            default: {
                ConsumptionActivity activity = (ConsumptionActivity) this.activity;
                // 0 is "per trip"; the others are windows in km.
                int period = checkedId == R.id.period10 ? 10 : checkedId == R.id.period100 ? 100 : checkedId == R.id.period1000 ? 1000 : 0;
                activity.period = period;
                activity.getSharedPreferences("energy", 0).edit().putInt("period", period).apply();
                activity.startWorker();
                return;
            }
        }
    }
}
