package unnamed;

import android.os.IBinder;

import rikka.shizuku.Shizuku;

public final class ShizukuDeathListener implements IBinder.DeathRecipient {

    public ShizukuDeathListener() {
    }

    @Override // android.os.IBinder.DeathRecipient
    public final void binderDied() {
        // A null binder clears the Shizuku connection and tells the binder-dead listeners.
        Shizuku.onBinderReceived(null, null);
    }
}
