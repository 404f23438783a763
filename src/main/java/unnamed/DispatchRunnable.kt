/*
 * Runs one of several unrelated jobs, picking the branch from kind and casting target to the type
 * that branch expects, so a kind paired with the wrong target fails with a ClassCastException when
 * it runs. Several branches are polling loops: after their work they post this same instance again
 * on a handler or view, so one runnable object keeps a repeating loop going until a flag such as
 * resumed or enabled stops it. The other branches are one-shot callbacks into list animators, a
 * bottom sheet, dialogs, a toolbar and a database invalidation tracker. collectInvalidatedTableIds
 * is called only from the tracker branch, inside the write transaction that branch opens.
 */
package unnamed

import android.database.sqlite.SQLiteException
import android.graphics.BitmapFactory
import android.os.SystemClock
import android.text.TextUtils
import android.view.MotionEvent
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SearchView.SearchAutoComplete
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.fennerex.offline.R
import com.fennerex.offline.battery.BatteryActivity
import com.fennerex.offline.battery.CellsActivity
import com.fennerex.offline.energy.ConsumptionActivity
import com.fennerex.offline.nav.NavSettingsActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.textfield.TextInputLayout
import java.util.ArrayList
import java.util.Locale

// Runnable whose work is selected by [kind]; [target] is the object it acts on.
class DispatchRunnable(
    val kind: Int,
    val target: Any,
) : Runnable {
    /**
     * Reads column 0 of every log row whose invalidated flag is 1 into a set, so repeated ids
     * collapse into one. It then runs the tracker's prepared statement once, and only when at
     * least one id was read. target must be a TableInvalidationTracker. Kind 11 wraps this call in
     * a write transaction, so the read and the update commit together. When no rows match, it
     * returns an empty set and writes nothing.
     */
    fun collectInvalidatedTableIds(): Set<Int> {
        val db = target as TableInvalidationTracker

        val invalidatedTableIds =
            db.database.query(androidx.sqlite.db.SimpleSQLiteQuery("SELECT * FROM room_table_modification_log WHERE invalidated = 1;"))
                .use { cursor ->
                    buildSet {
                        while (cursor.moveToNext()) {
                            add(cursor.getInt(0))
                        }
                    }
                }

        if (invalidatedTableIds.isNotEmpty()) {
            // A null statement makes checkNotNull throw IllegalStateException, which kind 11
            // catches and turns into an empty result.
            checkNotNull(db.statement)
            val statement = db.statement
            requireNotNull(statement)
            statement.executeUpdateDelete()
        }
        return invalidatedTableIds
    }

    override fun run() {
        when (kind) {
            0 -> {
                // Performs one frame of list auto-scrolling and reposts itself with
                // postOnAnimation for the next frame while animating stays true. Once animating is
                // cleared nothing reposts, and the loop ends.
                val view = target as ListAutoScroller
                val listView = view.targetView
                val forwarder = view.scroller

                if (view.animating) {
                    // Restart the ramp from now.
                    if (view.needsReset) {
                        view.needsReset = false
                        val currentTime = AnimationUtils.currentAnimationTimeMillis()
                        forwarder.rampStartTime = currentTime
                        // A rampStopTime of -1 means no ramp-down has begun, so the stop test
                        // below cannot end the scroll until a positive stop time is set.
                        forwarder.rampStopTime = -1L
                        forwarder.deltaTime = currentTime
                        forwarder.stopValue = 0.5f
                    }

                    // Stop once the ramp-down has finished or scrolling is no longer wanted.
                    if ((forwarder.rampStopTime > 0L && AnimationUtils.currentAnimationTimeMillis() > forwarder.rampStopTime + forwarder.rampDownDuration) ||
                        !view.shouldAnimate()) {
                        view.animating = false
                    } else {
                        // Cancel the touch sequence the list view is tracking.
                        if (view.needsCancel) {
                            view.needsCancel = false
                            val eventTime = SystemClock.uptimeMillis()
                            // Action 3 is MotionEvent.ACTION_CANCEL, which makes the list drop the
                            // gesture it was tracking. The event is recycled because obtain takes
                            // it from a shared pool.
                            val cancel = MotionEvent.obtain(eventTime, eventTime, 3, 0.0f, 0.0f, 0)
                            listView.onTouchEvent(cancel)
                            cancel.recycle()
                        }

                        // Scroll by the time elapsed since the last step, scaled by the ramp value.
                        if (forwarder.deltaTime != 0L) {
                            val currentTime = AnimationUtils.currentAnimationTimeMillis()
                            val value = forwarder.valueAt(currentTime)

                            // deltaTime moves to now before scrolling, so each frame counts only
                            // the milliseconds since the previous step.
                            val timeLoopCount = (currentTime - forwarder.deltaTime).toFloat()
                            forwarder.deltaTime = currentTime
                            // The factor 4v − 4v² is 0 at v = 0 and at v = 1, and peaks at 1 when
                            // v = 0.5. For example, 16 ms elapsed, v = 0.5 and targetVelocity 2
                            // give 16 × 1 × 2 = 32 px. toInt truncates the result toward zero.
                            val distance = (timeLoopCount * (value * 4.0f + -4.0f * value * value) * forwarder.targetVelocity).toInt()
                            view.targetList.scrollListBy(distance)
                            StyleableUtils.tagMap
                            listView.postOnAnimation(this)
                        } else {
                            // A deltaTime of 0 means the ramp was never started, since a reset
                            // sets it to the current time.
                            Diagnostics.fail("Cannot compute scroll delta before calling start()")
                        }
                    }
                }
            }

            1 -> {
                // Polls battery data every 3 s. A tick that finds the activity not resumed posts
                // nothing, which ends the loop.
                val activity = target as BatteryActivity
                if (activity.resumed) {
                    if (!activity.active) {
                        val bridge = activity.bridge
                        if (bridge.isBound()) {
                            // active is set true before the worker thread starts, so later ticks
                            // start no second task from here while it stays true. While the bridge
                            // is not bound, a tick only reposts.
                            activity.active = true
                            Thread(BatteryTask(activity, 0)).start()
                        }
                    }
                    (target as BatteryActivity).handler.postDelayed(this, 3000L)
                }
            }

            2 -> {
                val adapter = target as SheetOffsetPoster
                // Clearing posted marks this queued run as consumed before the state is applied.
                adapter.posted = false

                val behavior = adapter.behavior as BottomSheetBehavior<*>
                // The behavior's drag helper is private to the library, which steps the settling
                // itself; while it still settles, setState lets it go on to the pending state,
                // and once the view has arrived it applies that state.
                if (behavior.state == 2) {
                    // In any state other than settling, this run does not apply pendingOffset.
                    behavior.setState(adapter.pendingOffset)
                }
            }

            3 -> {
                // Uses the same polling scheme as kind 1, with a 2 s interval and the stopped flag
                // as the guard.
                val activity = target as CellsActivity
                if (activity.resumed) {
                    if (!activity.stopped) {
                        val bridge = activity.bridge
                        if (bridge.isBound()) {
                            activity.stopped = true
                            // lastCell is read before the increment, so sweep is true when it
                            // reads 0, 5, 10 and so on, which is the first of every five tasks
                            // started.
                            val sweep = (activity.lastCell++ % 5) == 0
                            Thread(CellsTask(activity, sweep)).start()
                        }
                    }
                    (target as CellsActivity).handler.postDelayed(this, 2000L)
                }
            }

            4 -> {
                // Two known failures are swallowed, each matched by its full message text.
                // Anything else is rethrown, including the same exception types with other
                // messages.
                try {
                    (target as android.app.Activity).finishAfterTransition()
                } catch (error: IllegalStateException) {
                    // TextUtils.equals returns false for a null message against these non-null
                    // texts, so an exception without a message is rethrown.
                    if (!TextUtils.equals(error.message, "Can not perform this action after onSaveInstanceState")) {
                        throw error
                    }
                } catch (error: NullPointerException) {
                    if (!TextUtils.equals(error.message, "Attempt to invoke virtual method 'android.os.Handler android.app.FragmentHostCallback.getHandler()' on a null object reference")) {
                        throw error
                    }
                }
            }

            5 -> {
                // Restarts the consumption worker on each tick, first on this tick and then every
                // 30 s, until a tick finds the activity not resumed.
                val activity = target as ConsumptionActivity
                if (activity.resumed) {
                    activity.startWorker()
                    activity.handler.postDelayed(this, 30_000L)
                }
            }

            6 -> {
                val connection = target as TransitionEndAction
                // endViewTransition runs before complete, so the container has released the view
                // by the time the animation info reports completion.
                connection.container.endViewTransition(connection.view)
                connection.animationInfo.complete()
            }

            7 -> {
                (target as DialogHost).run {
                    dismissListener.onDismiss(dialog)
                }
            }

            8 -> {
                (target as DropDownList).run {
                    // drawableStateChanged runs after hoverResolver is cleared, so the refreshed
                    // drawable state is computed with it null.
                    hoverResolver = null
                    drawableStateChanged()
                }
            }

            9 -> {
                val helper = target as FastScroller
                val animator = helper.showHideAnimator

                // State 1 cancels the running animator before reversing it, and state 2 goes
                // straight to the hide animation. Any other state returns with nothing changed.
                when (helper.animationState) {
                    1 -> animator.cancel()
                    2 -> {}
                    else -> return
                }

                helper.animationState = 3
                // Animating from the current animatedValue down to 0 avoids a jump when a show
                // animation was cut off. animatedValue must be a Float or the cast throws.
                animator.setFloatValues(animator.animatedValue as Float, 0.0f)
                animator.setDuration(500L)
                animator.start()
            }

            10 -> {
                (target as PendingActionQueue).execPendingActions(true)
            }

            11 -> {
                // Polls the invalidation tracker and notifies every observer with the set of
                // changed table ids.
                val table = target as TableInvalidationTracker
                var result: Set<Int>? = null
                var succeeded = false
                val closeLock = table.database.closeLock
                // closeLock is held for the whole read and is released in finally on every path,
                // including the caught exceptions.
                closeLock.lock()
                try {
                    // compareAndSet lets only one run consume a raised invalidated flag. If the
                    // flag was already false, or initialization reports false, succeeded stays
                    // false and the method returns below.
                    if (table.ensureInitialized() && table.invalidated.compareAndSet(true, false)) {
                        // Inside an open transaction the read is skipped and succeeded stays
                        // false, so no observer is notified on this run.
                        if (!table.database.inTransaction()) {
                            val supportDatabase = table.database.openHelper.writableDatabase
                            supportDatabase.beginTransaction()
                            try {
                                result = collectInvalidatedTableIds()
                                // endTransaction in finally commits only when
                                // setTransactionSuccessful was reached, so an exception from the
                                // read rolls back the statement's update.
                                supportDatabase.setTransactionSuccessful()
                            } finally {
                                supportDatabase.endTransaction()
                            }
                            succeeded = true
                        }
                    }
                } catch (error: IllegalStateException) {
                    // Both caught exception types yield an empty set, which the check below treats
                    // as no change.
                    result = emptySet()
                    succeeded = true
                } catch (error: SQLiteException) {
                    result = emptySet()
                    succeeded = true
                } finally {
                    closeLock.unlock()
                }

                // Notification happens after closeLock is released. For example, ids {3, 7} reach
                // every wrapper, while a null or empty result returns early.
                if (!succeeded || result.isNullOrEmpty()) {
                    return
                }

                val tracker = target as TableInvalidationTracker
                // observerMap is locked during iteration, so code that also synchronizes on it
                // cannot change it mid-loop. Each value must be a TableObserverWrapper.
                synchronized(tracker.observerMap) {
                    for (entry in tracker.observerMap) {
                        (entry.value as TableObserverWrapper).notifyInvalidated(result)
                    }
                }
            }

            12 -> {
                val liveData = target as PostedLiveData
                // The pending value is read and replaced with the marker NOT_SET under dataLock in
                // one step, so a value set afterwards is kept for the next delivery. Delivery
                // happens outside the lock.
                val pendingValue = synchronized(liveData.dataLock) {
                    val value = liveData.pendingData
                    liveData.pendingData = PostedLiveData.NOT_SET
                    value
                }
                liveData.setValue(pendingValue)
            }

            13 -> {
                // Refreshes the HUD preview every 500 ms. Unlike the activity polls above, it
                // reposts on every run, even when the preview view is missing.
                val activity = target as NavSettingsActivity
                val preview = activity.findViewById<TextView>(R.id.hudPreviewText)
                if (preview != null) {
                    // The !! assumes the image view exists whenever the preview text view does.
                    val image = activity.findViewById<ImageView>(R.id.hudPreviewImage)!!
                    val state = StateCache.current()
                    val bridge = SomeIpClient.serviceBinder
                    val lastImage = SomeIpClient.lastHudImage

                    // When nothing is active, the text says nothing is being sent, the image is
                    // cleared, and buffer is reset so the next image is decoded again.
                    if (!state.active) {
                        preview.text = "Сейчас ничего не отправляется. Постройте маршрут в Яндекс Навигаторе или запустите демонстрацию."
                        image.setImageDrawable(null)
                        activity.buffer = null
                    } else {
                        val summary = StringBuilder()
                        // icon selects a maneuver word, unknown codes give a dash, and the first
                        // letter is uppercased. For example, icon 2, distance 150, a road name,
                        // limit 60 and three lanes with one recommended give "Налево, 150 м", then
                        // the road, "Ограничение 60" and "Полос: 3, рекомендовано 1" on separate
                        // lines.
                        summary.append(
                            when (state.icon) {
                                2 -> "налево"
                                3 -> "направо"
                                4 -> "плавно налево"
                                5 -> "плавно направо"
                                6 -> "резко налево"
                                7 -> "резко направо"
                                8 -> "разворот"
                                9 -> "прямо"
                                10 -> "точка маршрута"
                                11 -> "въезд на кольцо"
                                12 -> "съезд с кольца"
                                15 -> "финиш"
                                19 -> "разворот"
                                else -> "—"
                            }.replaceFirstChar { it.uppercase(Locale.ROOT) },
                        )
                        // A distance of 0 is still shown; only negative values are left out.
                        if (state.distanceM >= 0) {
                            summary.append(", ").append(state.distanceM).append(" м")
                        }
                        if (!StringUtils.isEmpty(state.road)) {
                            summary.append("\n").append(state.road)
                        }
                        if (state.speedLimit > 0) {
                            summary.append("\nОграничение ").append(state.speedLimit)
                        }
                        if (state.lanes.isNotEmpty()) {
                            val recommended = state.lanes.count { it.recommended }
                            summary.append("\nПолос: ").append(state.lanes.size)
                                .append(", рекомендовано ").append(recommended)
                        }
                        preview.text = summary.toString()
                        // != on a ByteArray compares references, so the image is decoded again
                        // only when a different array object arrives, not when its contents
                        // change. A null image, or bytes that decodeByteArray cannot read, leave
                        // the view without a bitmap.
                        if (lastImage != activity.buffer) {
                            activity.buffer = lastImage
                            val bitmap = lastImage?.let {
                                BitmapFactory.decodeByteArray(it, 0, it.size)
                            }
                            image.setImageBitmap(bitmap)
                        }
                    }
                }

                (target as NavSettingsActivity).refreshHandler.postDelayed(this, 500L)
            }

            14 -> {
                // Starts the item animator's pending batch. Removals start at once, and moves and
                // changes wait for the remove duration when there were removals. Additions wait
                // for the removals plus the longer of the move and change durations.
                val recyclerView = target as RecyclerView
                val pendingAnimator = recyclerView.itemAnimator
                if (pendingAnimator != null) {
                    val itemAnimator = pendingAnimator as SlideItemAnimator
                    val removeDuration = itemAnimator.removeDuration
                    var moveDuration = 0L
                    var changeDuration = 0L
                    val noRemoves = itemAnimator.pendingRemovals.isEmpty()
                    val noMoves = itemAnimator.pendingMoves.isEmpty()
                    val noChanges = itemAnimator.pendingChanges.isEmpty()
                    val noAdditions = itemAnimator.pendingAdditions.isEmpty()
                    // When all four pending lists are empty, nothing is started.
                    if (!noRemoves || !noMoves || !noChanges || !noAdditions) {
                        for (holder in itemAnimator.pendingRemovals) {
                            val item = holder.itemView
                            val facade = item.animate()
                            // Each holder is added to removeAnimations before its fade starts, so
                            // it is already in that list when the listener gets callbacks.
                            itemAnimator.removeAnimations.add(holder)
                            facade.setDuration(removeDuration)
                                .alpha(0.0f)
                                .setListener(RemoveAnimationListener(itemAnimator, holder, facade, item))
                                .start()
                        }
                        itemAnimator.pendingRemovals.clear()
                        if (!noMoves) {
                            // The batch is copied before the pending list is cleared, so the
                            // runner keeps its items.
                            val moves = ArrayList(itemAnimator.pendingMoves)
                            itemAnimator.moveLists.add(moves)
                            itemAnimator.pendingMoves.clear()
                            val runner = AnimationBatchRunnable(itemAnimator, moves, 0)
                            if (!noRemoves) {
                                // noMoves is false here, so moves[0] exists; the delayed post goes
                                // through that item's view.
                                val item = moves[0].owner.itemView
                                StyleableUtils.tagMap
                                item.postOnAnimationDelayed(runner, removeDuration)
                            } else {
                                runner.run()
                            }
                        }
                        if (!noChanges) {
                            val changes = ArrayList(itemAnimator.pendingChanges)
                            itemAnimator.changeLists.add(changes)
                            itemAnimator.pendingChanges.clear()
                            val runner = AnimationBatchRunnable(itemAnimator, changes, 1)
                            if (!noRemoves) {
                                val item = changes[0].oldHolder.itemView
                                StyleableUtils.tagMap
                                item.postOnAnimationDelayed(runner, removeDuration)
                            } else {
                                runner.run()
                            }
                        }
                        if (!noAdditions) {
                            val additions = ArrayList(itemAnimator.pendingAdditions)
                            itemAnimator.additionLists.add(additions)
                            itemAnimator.pendingAdditions.clear()
                            val runner = AnimationBatchRunnable(itemAnimator, additions, 2)
                            if (!noRemoves || !noMoves || !noChanges) {
                                var delay = 0L
                                if (!noRemoves) {
                                    delay = removeDuration
                                }
                                if (!noMoves) moveDuration = itemAnimator.moveDuration
                                if (!noChanges) changeDuration = itemAnimator.changeDuration
                                // For example, removeDuration 120, moveDuration 250 and no changes
                                // give 120 + max(250, 0) = 370 ms before additions start.
                                val totalDelay = delay + maxOf(moveDuration, changeDuration)
                                val item = additions[0].itemView
                                StyleableUtils.tagMap
                                item.postOnAnimationDelayed(runner, totalDelay)
                            } else {
                                runner.run()
                            }
                        }
                    }
                }
                // The library's own "runner posted" flag is private to RecyclerView, which clears it
                // itself when its runner has run.
            }

            15 -> {
                val editText = target as SearchAutoComplete
                // The keyboard is requested once per set flag, and the flag is cleared afterwards
                // so later runs do nothing.
                // The pending-request flag itself is private to the library; a field that holds
                // the focus is the one the request was made for.
                if (editText.hasFocus()) {
                    // "input_method" is Context.INPUT_METHOD_SERVICE, and flag 0 requests the
                    // keyboard with no extra show flags.
                    val imeManager = editText.context.getSystemService("input_method") as InputMethodManager
                    imeManager.showSoftInput(editText, 0)
                }
            }

            16 -> {
                (target as StaggeredGridLayoutManager).invalidateSpanAssignments()
            }

            17 -> {
                // The !! throws if the layout has no end icon view. performClick runs the icon's
                // listener as a tap would, and jumpDrawablesToCurrentState then skips the
                // pressed-state drawable animation.
                val button = (target as TextInputLayout).findViewById<android.view.View>(com.google.android.material.R.id.text_input_end_icon)!!
                button.performClick()
                button.jumpDrawablesToCurrentState()
            }

            18 -> {
                (target as Toolbar).showOverflowMenu()
            }

            19 -> {
                (target as DragHelper).setDragState(0)
            }

            else -> {
                // Acts as a watchdog every 10 s while enabled: it detects a stalled recording
                // stream, and once an hour it logs its counters and resets them.
                val controller = target as VoiceWakeController
                if (controller.enabled) {
                    val now = SystemClock.uptimeMillis()
                    val sessionStart = controller.silenceSince
                    // A silenceSince of 0 turns the stall check off.
                    if (controller.listening && sessionStart != 0L) {
                        val silentFor = now - sessionStart
                        // Stall handling spans several ticks. The first tick past 20 s copies
                        // silenceSince into lastCheckTime. The next one, with speechDetected
                        // false, sets speechDetected, restarts the silence clock and stops
                        // audioRecord. If another 20 s pass with silenceSince unchanged, the
                        // speechDetected branch starts a new recognition session and counts it in
                        // stateCode.
                        if (silentFor > 20000L) {
                            if (controller.lastCheckTime != sessionStart) {
                                controller.lastCheckTime = sessionStart
                            } else if (controller.speechDetected) {
                                controller.logVoice("поток записи не отвечает - начинаю новый сеанс")
                                controller.speechDetected = false
                                controller.listening = false
                                controller.stateCode++
                                controller.voskModel?.let { model ->
                                    controller.startRecognition(model)
                                }
                            } else {
                                controller.speechDetected = true
                                controller.silenceSince = now
                                controller.lastCheckTime = now
                                // partialCount is set to finalCount at the moment recording is
                                // stopped.
                                controller.partialCount = controller.finalCount
                                controller.logVoice(
                                    "запись зависла: ${silentFor / 1000} с нет звука от микрофона - останавливаю, слушатель перезапустится",
                                )

                                // Any Throwable from stop is ignored, so the watchdog still
                                // reaches its repost.
                                try {
                                    controller.audioRecord?.stop()
                                } catch (_: Throwable) {
                                }
                            }
                        }
                    }

                    // Hourly statistics report, then reset the counters.
                    if (controller.startTime != 0L && now - controller.startTime >= 3_600_000L) {
                        val activationCount = controller.resultIndex
                        val noiseStreak = controller.errorStreak
                        val errorCount = controller.errorCount
                        val recognizedCount = controller.recognizedCount
                        val unrecognizedCount = controller.unrecognizedCount
                        val voiceCount = controller.retryCount
                        val silenceStreak = controller.emptyReadCount
                        // lastActivityTime is divided by 1000 and logged with the seconds unit.
                        val restartCount = controller.lastActivityTime / 1000L
                        val activeNow = if (controller.micSilenced) ", идут и сейчас" else ""
                        val loopCount = controller.stateCode
                        controller.logVoice(
                            "за час: слово активации услышано $activationCount раз (ещё $noiseStreak отклонено как слишком короткое, похожих слов вроде «алё» $errorCount), команд понято $recognizedCount, не понято $unrecognizedCount; громкость входа макс $voiceCount из 32767; ровные нули на входе: $silenceStreak раз, всего $restartCount с$activeNow; перезапусков слушателя $loopCount",
                        )
                        controller.startTime = now
                        controller.resultIndex = 0
                        controller.errorStreak = 0
                        controller.errorCount = 0
                        controller.recognizedCount = 0
                        controller.unrecognizedCount = 0
                        controller.retryCount = 0
                        // The report does not reset micSilenced, lastCheckTime or silenceSince.
                        controller.lastActivityTime = 0L
                        controller.emptyReadCount = 0
                        controller.stateCode = 0
                    }

                    // removeCallbacks drops any already queued post of this runnable, so repeated
                    // scheduling leaves a single pending tick. When enabled is false nothing is
                    // posted, and the watchdog stops.
                    controller.mainHandler.removeCallbacks(this)
                    controller.mainHandler.postDelayed(this, 10_000L)
                }
            }
        }
    }
}
