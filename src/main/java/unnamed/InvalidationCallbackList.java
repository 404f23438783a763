package unnamed;

import android.os.IInterface;
import android.os.RemoteCallbackList;

import androidx.room.MultiInstanceInvalidationService;

// RemoteCallbackList, при гибели клиента снимающий его с отслеживания.
public final class InvalidationCallbackList extends RemoteCallbackList {

    public final MultiInstanceInvalidationService invalidationService;

    public InvalidationCallbackList(MultiInstanceInvalidationService service) {
        invalidationService = service;
    }

    // cookie — идентификатор клиента, под которым он хранится в сервисе.
    @Override
    public final void onCallbackDied(IInterface callback, Object cookie) {
        ((InvalidationClient) callback).getClass();
        // A null cookie throws NullPointerException here, and a callback other than
        // InvalidationClient fails the cast above.
        cookie.getClass();
        // The dead client's Integer id is dropped from the client names.
        invalidationService.getClientNames$room_runtime_release().remove((Integer) cookie);
    }
}
