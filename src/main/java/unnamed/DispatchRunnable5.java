package unnamed;

import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.View;

import androidx.customview.widget.ViewDragHelper;

import com.google.android.material.behavior.SwipeDismissBehavior;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.WeakHashMap;

/**
 * One runnable whose behaviour depends on kind. What primary and secondary hold differs per kind,
 * and constructors differ in which argument goes to which field.
 */
public final class DispatchRunnable5 implements Runnable {
    public final int kind;
    public final Object secondary;
    public Object primary;

    /**
     * The boolean is ignored; this always builds kind 8.
     */
    public DispatchRunnable5(SwipeDismissBehavior behavior, View view, boolean z) {
        this.kind = 8;
        this.secondary = behavior;
        this.primary = view;
    }

    public void run() {
        int i = this.kind;
        int i2 = 0;
        switch (i) {
            case 0:
                // Ends the action mode first, then shows the popup only while the menu view is
                // attached to a window. openRunnable is cleared in every path so a new one can be
                // posted.
                OverflowPopup popup = (OverflowPopup) this.primary;
                OverflowMenuPresenter presenter = (OverflowMenuPresenter) this.secondary;
                ActionMode2 mode = presenter.menu;
                if (mode != null) {
                    ActionModeCallback callback = mode.callback;
                    if (callback != null) {
                        callback.onDestroyActionMode(mode);
                    }
                }
                View view = (View) presenter.menuView;
                if (view != null && view.getWindowToken() != null) {
                    if (popup.isShowing()) {
                        presenter.actionButtonPopup = popup;
                    } else {
                        if (popup.anchorView != null) {
                            popup.showPopup(0, 0, false, false);
                            presenter.actionButtonPopup = popup;
                        }
                    }
                }
                presenter.openRunnable = null;
                return;

            case 1:
                ((ActivityHookCallbacks) this.primary).token = secondary;
                return;

            case 2:
                ((Application) this.primary).unregisterActivityLifecycleCallbacks((ActivityHookCallbacks) this.secondary);
                return;

            case 3:
                Object callable = this.secondary;
                Object label = this.primary;
                try {
                    // Prefers the method that takes a reason string and falls back to the plain
                    // one. Only a plain RuntimeException whose message starts with "Unable to
                    // stop" is rethrown; everything else is swallowed.
                    Method m = ActivityStopper.withReasonMethod;
                    if (m != null) {
                        m.invoke(label, callable, Boolean.FALSE, "AppCompat recreation");
                    } else {
                        ActivityStopper.plainMethod.invoke(label, callable, Boolean.FALSE);
                    }
                    return;
                } catch (RuntimeException e) {
                    if (e.getClass() == RuntimeException.class && e.getMessage() != null && e.getMessage().startsWith("Unable to stop")) {
                        throw e;
                    }
                    return;
                } catch (Throwable th) {
                    return;
                }

            case 4:
                ValueHolder holder = (ValueHolder) this.primary;
                Typeface typeface = (Typeface) this.secondary;
                TypefaceCompatBase base = (TypefaceCompatBase) holder.value;
                if (base != null) {
                    base.onTypefaceReady(typeface);
                    return;
                }
                return;

            case 5:
                ArrayList views = (ArrayList) this.primary;
                ReceiverContext receiver = (ReceiverContext) this.secondary;
                if (views.contains(receiver)) {
                    views.remove(receiver);
                    View view2 = receiver.host.view;
                    ViewUtil.applyVisibility(view2, receiver.visibility);
                    return;
                }
                return;

            // Runs queued tasks; after 16 in a row hands itself back to the dispatcher
            case 6:
                // A failing task is reported and the loop moves on. The counter is never reset, so
                // past 16 tasks every further task re-checks whether to yield.
                try {
                    while (true) {
                        try {
                            ((Runnable) this.primary).run();
                        } catch (Throwable th2) {
                            Checks.reportError(NoContext.INSTANCE, th2);
                        }
                        Runnable next = ((DispatchQueue) this.secondary).poll();
                        if (next == null) {
                            return;
                        }
                        this.primary = next;
                        i2++;
                        if (i2 >= 16) {
                            DispatchQueue queue = (DispatchQueue) this.secondary;
                            if (safeIsDispatchNeeded(queue.dispatcher, queue)) {
                                DispatchQueue queue2 = (DispatchQueue) this.secondary;
                                safeDispatch(queue2.dispatcher, queue2, this);
                                return;
                            }
                        }
                    }
                } catch (Throwable th3) {
                    DispatchQueue queue3 = (DispatchQueue) this.secondary;
                    // If anything escapes the loop, the queue's running count is decremented under
                    // its lock before rethrowing, so the queue does not see this worker as still
                    // active.
                    synchronized (queue3.lock) {
                        DispatchQueue.runningUpdater.decrementAndGet(queue3);
                    }
                    throw th3;
                }

            case 7:
                ((ResultDispatcher) this.primary).accept(this.secondary);
                return;

            case 8:
                DragHelper dragHelper = swipeDragHelper((SwipeDismissBehavior) this.secondary);
                // Reposts on the next animation frame until settling finishes or there is no drag
                // helper.
                if (dragHelper != null && dragHelper.continueSettling()) {
                    View view3 = (View) this.primary;
                    WeakHashMap cache = StyleableUtils.cache;
                    view3.postOnAnimation(this);
                    return;
                }
                return;

            default:
                // Polls warnings every 5 seconds while the watcher is running
                if (WarningWatcher.running) {
                    // A polling error is only logged, so polling keeps going.
                    try {
                        WarningWatcher.checkWarnings((Context) this.primary);
                    } catch (Throwable t) {
                        VehicleWriteLog.appendLog((Context) this.primary, "ПРЕДУПРЕЖДЕНИЯ: ошибка опроса " + t.getClass().getSimpleName() + ": " + t.getMessage());
                    }

                    // Rechecked after the poll so a watcher stopped during it is not rescheduled.
                    if (WarningWatcher.running) {
                        ((Handler) this.secondary).postDelayed(this, 5000L);
                    }
                }
        }
    }

    /** Asks the dispatcher; anything it throws comes back wrapped with the dispatcher and context. */
    public static boolean safeIsDispatchNeeded(CoroutineDispatcher2 dispatcher, CoroutineContext context) {
        try {
            return dispatcher.isDispatchNeeded(context);
        } catch (Throwable e) {
            throw new DispatchFailure(e, dispatcher, context);
        }
    }

    /** Hands the task to the dispatcher; anything it throws comes back wrapped the same way. */
    public static void safeDispatch(CoroutineDispatcher2 dispatcher, CoroutineContext context, Runnable task) {
        try {
            dispatcher.dispatch(context, task);
        } catch (Throwable e) {
            throw new DispatchFailure(e, dispatcher, context);
        }
    }

    /**
     * The behavior's drag helper, or null while it has none. The library keeps the field
     * package-private, so it is read by reflection.
     */
    public static DragHelper swipeDragHelper(SwipeDismissBehavior behavior) {
        try {
            Field field = SwipeDismissBehavior.class.getDeclaredField("viewDragHelper");
            field.setAccessible(true);
            ViewDragHelper helper = (ViewDragHelper) field.get(behavior);
            return helper != null ? new DragHelper(helper) : null;
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    public DispatchRunnable5(Object obj, Object obj2, int i, boolean z) {
        this.kind = i;
        this.primary = obj;
        this.secondary = obj2;
    }

    public DispatchRunnable5(ViewHost host, ArrayList views, ReceiverContext view) {
        this.kind = 5;
        this.primary = views;
        this.secondary = view;
    }

    /**
     * Argument order is reversed against the four-argument constructor: the first object becomes
     * secondary.
     */
    public DispatchRunnable5(Object obj, int i, Object obj2) {
        this.kind = i;
        this.secondary = obj;
        this.primary = obj2;
    }
}
