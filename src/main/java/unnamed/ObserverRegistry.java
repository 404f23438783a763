/*
 * Groups observer methods by the lifecycle event they listen for and calls them by reflection. The
 * constructor inverts a method-to-event map into per-event lists. A caller passes one of those
 * lists to dispatch together with the owner, the event and the target object.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ObserverRegistry {
    public final HashMap eventTypeByMethod;
    /**
     * Built in the constructor; each list keeps its methods in the iteration order of the
     * eventTypeByMethod HashMap.
     */
    public final HashMap methodsByEvent;

    public ObserverRegistry(HashMap eventTypeByMethod) {
        this.eventTypeByMethod = eventTypeByMethod;
        this.methodsByEvent = new HashMap();
        for (Map.Entry entry : (Set<Map.Entry>) eventTypeByMethod.entrySet()) {
            androidx.lifecycle.Lifecycle.Event lifecycleEvent = (androidx.lifecycle.Lifecycle.Event) entry.getValue();
            List list = (List) this.methodsByEvent.get(lifecycleEvent);
            if (list == null) {
                list = new ArrayList();
                this.methodsByEvent.put(lifecycleEvent, list);
            }
            list.add((ObserverMethod) entry.getKey());
        }
    }

    public static void dispatch(List list, EventOwner eventOwner, androidx.lifecycle.Lifecycle.Event lifecycleEvent, EventTarget eventTarget) {
        Object[] objArr;
        if (list != null) {
            // Walks from the last entry to the first, so methods run in reverse of insertion
            // order; a null list does nothing.
            for (int size = list.size() - 1; -1 < size; size--) {
                ObserverMethod observerMethod = (ObserverMethod) list.get(size);
                Method method = observerMethod.javaMethod;
                try {
                    // kind is the number of arguments the observer method takes
                    switch (observerMethod.kind) {
                        case 0:
                            objArr = new Object[0];
                            break;
                        case 1:
                            objArr = new Object[]{eventOwner};
                            break;
                        case 2:
                            objArr = new Object[]{eventOwner, lifecycleEvent};
                            break;
                        default:
                            // Any other kind skips this method and moves on to the next one.
                            continue;
                    }
                    method.invoke(eventTarget, objArr);
                } catch (InvocationTargetException e) {
                    // The observer's own exception becomes the cause. Dispatch stops at the first
                    // failing call, so entries before it in the list are not called.
                    Errors.throwRuntime("Failed to call observer method", e.getCause());
                    return;
                } catch (IllegalAccessException e2) {
                    ThrowHelper.throwRuntimeCause(e2);
                    return;
                }
            }
        }
    }
}
