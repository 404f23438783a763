package unnamed;

import java.util.ArrayList;

/**
 * Receiver of a finished font fetch, picked by kind. 0: a waiting request; the result goes to its
 * dispatcher. 1: the fetch for a request key; every waiter registered for that key is removed
 * from the pending map and gets the result.
 */
public final class ResultDispatcher {
    public final int kind;
    public final Object target;

    public ResultDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public final void accept(Object result) {
        switch (this.kind) {
            case 0:
                ((DayDecorator) this.target).deliver((FontResult) result);
                return;
            default:
                String key = (String) this.target;
                ArrayList waiters;
                synchronized (TypefaceLoader2.lock) {
                    waiters = (ArrayList) TypefaceLoader2.requestWorker.getOrDefault(key, null);
                    if (waiters == null) {
                        return;
                    }
                    TypefaceLoader2.requestWorker.remove(key);
                }
                for (int i = 0; i < waiters.size(); i++) {
                    ((ResultDispatcher) waiters.get(i)).accept(result);
                }
                return;
        }
    }
}
