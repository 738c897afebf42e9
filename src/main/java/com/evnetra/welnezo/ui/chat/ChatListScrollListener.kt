/*
 * Turns touch gestures on a chat RecyclerView into requests for more chats, and keeps the list's
 * bottom fading edge in step with its position. The scroll callbacks record whether the last row
 * is completely visible. onTouch passes every touch to a gesture detector, whose callbacks queue
 * loads in pendingLoads when the user drags or flings upward at the end. loadNextChatWithDelay
 * drains that queue through coroutine jobs that call addNextChat on the main thread.
 * checkAndDelay, called as new chats arrive, restarts the wait with a longer pause once enough
 * unseen rows pile up, and reset stops further queuing.
 */
package com.evnetra.welnezo.ui.chat

import android.content.Context
import android.os.SystemClock
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.core.view.GestureDetectorCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.Chat
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ChatListScrollListener(context: Context, viewModel: BaseChatViewModel): RecyclerView.OnScrollListener(),
    GestureDetector.OnGestureListener, View.OnTouchListener {

    private var isDragging = false
    private var isAtEnd = false
    private val viewModel: ChatActions = viewModel
    private val gestureDetector = GestureDetectorCompat(context, this)
    private val scope = CoroutineScope(Dispatchers.Default)
    private val secondaryScope = CoroutineScope(Dispatchers.Default)
    internal val isEnabled = AtomicBoolean(true)
    /**
     * Loads still owed. Both the main thread and coroutine jobs write it, hence atomic, and each
     * job that calls addNextChat takes one off.
     */
    private val pendingLoads = AtomicInteger(0)
    private var delayJob: Job? = null
    private var immediateJob: Job? = null
    /**
     * Snapshot for checkAndDelay, taken while loads are queued; -1 means no snapshot, and
     * checkAndDelay then does nothing.
     */
    private var lastVisiblePosition = -1
    private var listHeight = 0

    init {
        // Feeds a synthetic tap at (0, 0) through the detector; onSingleTapUp ignores it.
        val time = SystemClock.uptimeMillis()
        gestureDetector.onTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        gestureDetector.onTouchEvent(MotionEvent.obtain(time + 11, time + 21, MotionEvent.ACTION_UP, 0f, 0f, 0))
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        val layoutManager = (recyclerView.layoutManager as LinearLayoutManager)
        val lastVisiblePosition = layoutManager.findLastCompletelyVisibleItemPosition()
        isAtEnd = lastVisiblePosition >= layoutManager.getItemCount() - 1
        // Snapshots the usable height and last fully visible row only while loads are queued;
        // checkAndDelay measures newly added rows against them.
        if (pendingLoads.get() > 0) {
            listHeight = recyclerView.height - recyclerView.paddingBottom
            this.lastVisiblePosition = lastVisiblePosition
        }

        when (newState) {
            RecyclerView.SCROLL_STATE_DRAGGING -> {
                // The fading edge is left unchanged while dragging.
            }
            RecyclerView.SCROLL_STATE_IDLE -> {
                // Reports the last completely visible position each time the list comes to rest;
                // it is -1 when no row is fully visible.
                viewModel.onChoice(lastVisiblePosition)
                if (isAtEnd) {
                    recyclerView.setFadingEdgeLength(0)
                } else {
                    recyclerView.setFadingEdgeLength(recyclerView.resources.getDimension(R.dimen.chat_chatting_scroll_fade_height).toInt())
                }
            }
            else -> {
                recyclerView.setFadingEdgeLength(recyclerView.resources.getDimension(R.dimen.chat_chatting_scroll_fade_height).toInt())
            }
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val layoutManager = (recyclerView.layoutManager as LinearLayoutManager)
        val lastVisiblePosition = layoutManager.findLastCompletelyVisibleItemPosition()
        isAtEnd = lastVisiblePosition >= layoutManager.getItemCount() - 1
        // Hides the fade as soon as scrolling reaches the end; only onScrollStateChanged shows it
        // again.
        if (lastVisiblePosition >= layoutManager.getItemCount() - 1) {
            recyclerView.setFadingEdgeLength(0)
        }
    }

    fun reset() {
        // Nothing in this class sets isEnabled back to true, so after reset gestures stop queuing
        // loads.
        isEnabled.set(false)
        pendingLoads.set(0)
        delayJob?.cancel()
        immediateJob?.cancel()
        lastVisiblePosition = -1
        listHeight = 0
    }

    fun loadNextChatWithDelay(delayMillis: Long) {
        val pendingDelay = pendingLoads.get()
        // Does nothing with an empty queue or when both jobs are already running. Otherwise it
        // starts the delayed load, or, if that job is still waiting, a retry that calls back here
        // 50 ms after delayMillis.
        if (pendingDelay > 0 && (delayJob?.isActive != true || immediateJob?.isActive != true)) {
            if (delayJob?.isActive != true) {
                delayJob = scope.launch {
                    delay(delayMillis)
                    if (isActive) {
                        withContext(Dispatchers.Main) {
                            // Rechecks the queue on the main thread because reset may have emptied
                            // it during the delay.
                            if (pendingLoads.get() > 0) {
                                viewModel.addNextChat(true, true)
                                pendingLoads.decrementAndGet()
                            }
                        }
                    } else {
                        pendingLoads.decrementAndGet()
                    }
                }
            } else {
                // Used while the delayed load is still waiting; by the time the 50 ms retry runs,
                // that job may have finished.
                immediateJob = secondaryScope.launch(Dispatchers.Main) {
                    delay(delayMillis)
                    if (isActive) {
                        loadNextChatWithDelay(50L)
                    }
                }
            }
        }
    }

    /**
     * Called with the newest chat and the one before it, before the list shows them. While loads
     * are queued (a fling or a held scroll), once the rows below the last row the reader saw at
     * rest fill the readable height of the list, the queued load waits 500 ms, so the reader gets
     * a pause before more chats push the unread ones away. The first chat (no previous one) is
     * never held.
     */
    fun checkAndDelay(context: Context, recyclerView: RecyclerView, last: Chat, previous: Chat?) {
        if (previous == null || pendingLoads.get() <= 0 || lastVisiblePosition < 0) return
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        // The fading edge covers the bottom of the list, so it is not readable space.
        val readableHeight = listHeight -
            context.resources.getDimensionPixelSize(R.dimen.chat_chatting_scroll_fade_height)
        var addedHeight = 0
        // Rows not yet laid out have no view and add 0. Example: listHeight 1600 px with a 100 px
        // fade leaves 1500 readable; three new rows of 600 px add 1800, so the next load is pushed
        // back to 500 ms.
        for (position in lastVisiblePosition + 1 until layoutManager.itemCount) {
            addedHeight += layoutManager.findViewByPosition(position)?.height ?: 0
        }
        if (addedHeight >= readableHeight) {
            // Cancelling here does not lose the load the job held, because the job decrements only
            // after adding a chat.
            delayJob?.cancel()
            loadNextChatWithDelay(500L)
            // The next pause is measured from the rows shown now.
            lastVisiblePosition = layoutManager.itemCount - 1
        }
    }

    override fun onDown(e: MotionEvent): Boolean {
        return true
    }

    override fun onShowPress(e: MotionEvent) {
    }

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        isDragging = false
        // Skips the synthetic tap from init, which has x 0, y 0 and no meta state; any other
        // single tap adds a chat at once with both flags false.
        if (e.x != .0f || e.y != 0f || e.metaState != 0) {
            viewModel.addNextChat(false, false)
        }
        return true
    }

    override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        if (isEnabled.get() && isAtEnd) {
            if (distanceY > 0f) {
                // A drag queues at most one load at a time; scroll events are ignored until the
                // queue empties.
                if (pendingLoads.get() == 0) {
                    pendingLoads.incrementAndGet()
                    // The first upward scroll of a drag loads at once; later ones in the same
                    // drag, after the queue empties, wait 500 ms.
                    loadNextChatWithDelay(if (isDragging) 500L else 0L)
                }
                isDragging = true
            }
        }
        return true
    }

    override fun onLongPress(e: MotionEvent) {
        viewModel.stopChat()
    }

    override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        isDragging = false
        if (isEnabled.get() && isAtEnd) {
            if (velocityY < 0f) {
                delayJob?.cancel()
                immediateJob?.cancel()
                // One load per 1500 px/s of upward speed, truncated: -4000 gives 2 loads, and
                // anything slower than -1500 adds none.
                val velocity = abs(velocityY / 1500).toInt()
                pendingLoads.getAndAdd(velocity)
                loadNextChatWithDelay(50L)
            }
        }
        return true
    }

    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_UP -> {
                isDragging = false
            }
        }
        gestureDetector.onTouchEvent(event)
        // Returns false so the RecyclerView still receives and handles every event after the
        // detector has seen it.
        return false
    }
}
