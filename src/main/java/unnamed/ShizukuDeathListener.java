package unnamed;

import android.os.IBinder;

import rikka.shizuku.Shizuku;

public final class ShizukuDeathListener implements IBinder.DeathRecipient {

    public ShizukuDeathListener() {
    }

    @Override // android.os.IBinder.DeathRecipient
    public final void binderDied() {
        Shizuku.b();
    }
}
