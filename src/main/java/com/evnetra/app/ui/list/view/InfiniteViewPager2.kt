/*
 * Wraps a ViewPager2, inflated from a layout, into a looping pager that can advance pages on its
 * own. The companion function bindAdapter installs an ItemAdapter and attaches a ScrollListener to
 * the pager's inner RecyclerView. That listener jumps from the trailing edge page back to position
 * 1, and from position 0 to itemCount - 2, so the adapter is expected to hold a wrap-around copy
 * at each end. Page callbacks and setCurrentItem shift positions by one so that callers see only
 * real pages. The timer, dragging, attach and detach all start or cancel auto-advance through the
 * shared timerJob and tickFlow fields.
 */
package com.evnetra.app.ui.list.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
import com.evnetra.welnezo.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.evnetra.app.ui.list.adapter.ItemAdapter

class InfiniteViewPager2(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs, 0, 0) {

    /**
     * Delay between automatic page advances, 3000 ms by default; it is read again on each tick, so
     * a change applies from the next delay.
     */
    internal var intervalMillis: Long = 1000 * 3
    private var pageChangeCallback: OnPageChangeCallback? = null
    /**
     * Kept across detach so that onAttachedToWindow can register a new wrapper around it.
     */
    private var userPageCallback: OnPageChangeCallback? = null
    /**
     * Checked only when a timer would start or stop; setting it does not start or cancel a timer
     * by itself.
     */
    var autoPlay: Boolean = false

    private val viewPager2: ViewPager2 by lazy<ViewPager2> {
        findViewById<ViewPager2>(R.id.view_pager_infinite)
    }

    private val internalRecyclerView: RecyclerView by lazy {
        // ViewPager2 hosts its pages in a RecyclerView that is its first child, and the scroll
        // listener needs that RecyclerView.
        viewPager2!!.getChildAt(0) as RecyclerView
    }

    companion object {

        const val DEFAULT_INDEX = 0
        fun <T : Any> bindAdapter(infiniteViewPager2: InfiniteViewPager2, adapter: ItemAdapter<T>) {

            val viewPager2 = infiniteViewPager2.viewPager2
            // Runs on each list change; only a change from empty to non-empty moves the pager to
            // page 1.
            adapter.listChangedListener = { preList, currentList ->
                infiniteViewPager2.internalRecyclerView
                                if(preList.size == 0 && currentList.size > 0){
                // position 0 is the wrap-around copy, start at the first real page
                viewPager2.setCurrentItem(1, false)
            }
            }
            viewPager2!!.adapter = adapter

            val recyclerView = infiniteViewPager2.internalRecyclerView
            val layoutManager: LinearLayoutManager =
                recyclerView!!.layoutManager as LinearLayoutManager
            val scrollListener = ScrollListener(
                itemCountProvider = {
                    infiniteViewPager2.itemCount
                },
                draggingCallback = {
                    if (it) {
                        // Dragging pauses autoplay. Setting timerJob to null lets the idle branch
                        // below start a fresh timer.
                        if (infiniteViewPager2.autoPlay) {
                            infiniteViewPager2.tickFlow = null
                            infiniteViewPager2.timerJob?.cancel()
                            infiniteViewPager2.timerJob = null
                        }

                    } else {
                        // Idle resumes autoplay only when no timer is running, so repeated idle
                        // events do not stack timers.
                        if (infiniteViewPager2.autoPlay && infiniteViewPager2.timerJob == null) {
                            infiniteViewPager2.startTimer()
                        }
                    }
                },
                scrollStateCallback = null,
                layoutManager = layoutManager
            )
            recyclerView.addOnScrollListener(scrollListener)

            // Handles an adapter that already has items when it is bound, because the listener
            // above reacts only to later changes.
            if (adapter.currentList.size > 0) {
                viewPager2.setCurrentItem(1, false)
            }
        }

    }

    private var tickFlow: Flow<Int>? = null

    internal var timerJob: Job? = null

    /**
     * Zero when no adapter is set.
     */
    private val itemCount: Int
        get() = viewPager2?.adapter?.itemCount ?: 0

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_viewpager, this, true)
        setBackgroundColor(Color.parseColor("#242526"))
    }

    class ScrollListener(
        private val itemCountProvider: () -> Int,
        private val draggingCallback: (Boolean) -> Unit,
        private val scrollStateCallback: ((Int) -> Unit)?,
        private val layoutManager: LinearLayoutManager
    ) : RecyclerView.OnScrollListener() {

        /**
         * Starts as null, so the first IDLE reports false, and a state repeated in a row is
         * reported once; for example, DRAGGING, SETTLING, IDLE reports true and then false.
         */
        private var lastDragging: Boolean? = null

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            when (newState) {
                RecyclerView.SCROLL_STATE_IDLE -> {
                    if (lastDragging != false) {
                        draggingCallback(false)
                        lastDragging = false
                    }
                }

                // SETTLING leaves lastDragging unchanged, so a fling counts as part of the drag
                // until IDLE.
                RecyclerView.SCROLL_STATE_SETTLING -> {}

                RecyclerView.SCROLL_STATE_DRAGGING -> {

                    if (lastDragging != true) {
                        draggingCallback(true)
                        lastDragging = true
                    }
                }
            }
            scrollStateCallback?.invoke(newState)
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

            val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
            val fullVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition()
            val itemCount = itemCountProvider()

            // With itemCount 5, the real pages are at positions 1 to 3. When position 4 becomes
            // the first visible page while moving right, the list jumps to 1; when position 0 is
            // fully visible while moving left, it jumps to 3.
            if (firstVisibleItemPosition == itemCount - 1 && dx > 0) {
                recyclerView.scrollToPosition(1)
            } else if (fullVisibleItemPosition == 0 && dx < 0) {
                recyclerView.scrollToPosition(itemCount - 2)
            }
        }
    }

    private fun advanceToNext() {
        // Smooth-scrolls one page ahead; the wrap at the end comes from ScrollListener.onScrolled.
        viewPager2.setCurrentItem(viewPager2.currentItem + 1, true)
    }

    fun setPageCallback(callback: OnPageChangeCallback?) {
        // Drops any earlier wrapper so that only one is registered at a time.
        pageChangeCallback?.let { viewPager2.unregisterOnPageChangeCallback(it) }

        pageChangeCallback = null
        userPageCallback = callback
        pageChangeCallback = object : OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // The fallback of 2 makes lastIndex 1, so no position passes the check below when
                // there is no adapter.
                val itemCount = viewPager2?.adapter?.itemCount ?: 2
                val lastIndex = itemCount - 1
                // The edge copies at 0 and lastIndex are not reported; with itemCount 5, positions
                // 1 to 3 reach the user as 0 to 2.
                if (position > 0 && position < lastIndex) {
                    val userPosition = position - 1  // shift past the leading wrap-around copy
                    userPageCallback?.onPageSelected(userPosition)
                }
            }
        }
        viewPager2.registerOnPageChangeCallback(pageChangeCallback!!)
    }

    internal fun startTimer() {
        // Each call makes a fresh job, so cancelling timerJob stops only this timer's coroutine.
        val job = SupervisorJob()
        timerJob = job
        val uiScope = CoroutineScope(Dispatchers.Main + job)

        uiScope.launch {
            withContext(Dispatchers.Main) {
                // tickFlow is read when the coroutine runs; if it is null at that point, nothing
                // is collected and the coroutine ends.
                tickFlow?.collect {
                    if (!isActive) return@collect
                    advanceToNext()
                }
            }
        }
        // onEach delays before each value reaches the collector, so the first advance comes one
        // interval after the start.
        tickFlow = (0..Int.MAX_VALUE)
            .asFlow()
            .onEach { delay(intervalMillis) }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registers again the wrapper that onDetachedFromWindow removed.
        if (pageChangeCallback == null && userPageCallback != null) {
            setPageCallback(userPageCallback)
        }
        if (autoPlay && timerJob == null) {
            startTimer()
        }

    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // The timer is cancelled only when autoPlay is true.
        if (autoPlay) {
            tickFlow = null
            timerJob?.cancel()
            timerJob = null
        }
        pageChangeCallback?.let {
            viewPager2.unregisterOnPageChangeCallback(it)
        }
        pageChangeCallback = null
    }

    fun clearAdapter() {
        viewPager2.adapter = null
    }

    fun setCurrentItem(index: Int) {
        // Turns a user index into an adapter position past the leading copy, so index 0 selects
        // position 1 with ViewPager2's default smooth scroll.
        viewPager2?.setCurrentItem(index + 1)
    }

}
