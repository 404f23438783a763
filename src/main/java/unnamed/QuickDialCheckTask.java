package unnamed;

import com.fennerex.offline.phone.QuickDialActivity;

/**
 * UI-thread end of the voice-name dictionary check: with an accepted spelling it is stored as the
 * contact's voice name, otherwise the unknown words are shown. The work is DialogRunnable's
 * (kind 0); this class hands it the check's results, which the check keeps in ValueHolders.
 */
public final class QuickDialCheckTask implements Runnable {
    public final QuickDialActivity activity;
    public final ValueHolder acceptedName;
    public final Contact contact;
    public final ValueHolder firstResult;
    public final String name;

    public QuickDialCheckTask(QuickDialActivity activity, ValueHolder acceptedName, Contact contact, ValueHolder firstResult, String name) {
        this.activity = activity;
        this.acceptedName = acceptedName;
        this.contact = contact;
        this.firstResult = firstResult;
        this.name = name;
    }

    @Override
    public final void run() {
        BitmapHolder nameHolder = new BitmapHolder();
        nameHolder.value = this.acceptedName.value;
        BitmapHolder checkHolder = new BitmapHolder();
        checkHolder.value = this.firstResult.value;
        new DialogRunnable(this.activity, nameHolder, this.contact, checkHolder, this.name).run();
    }
}
