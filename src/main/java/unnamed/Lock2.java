package unnamed;

import android.os.Binder;

/**
 * The client's binder token handed to the SOME/IP service when the connection is set up; the
 * service keeps it to identify this client.
 */
public final class Lock2 extends Binder {
}
