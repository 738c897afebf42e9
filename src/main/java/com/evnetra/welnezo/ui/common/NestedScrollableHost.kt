package com.evnetra.welnezo.ui.common

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.absoluteValue
import kotlin.math.sign

/**
 * ViewGroup to be used to host a nested scrolling child like a vertical or horizontal RecyclerView.
 */
class NestedScrollableHost @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {

    init {
        // ViewConfiguration 에서 값을 가져온다.
        // getScaledTouchSlop 은 스크롤 시작으로 interpret 되는 최소한의 스와이핑 이동을 나타낸다.
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }

    private val touchSlop: Int
    private var touchStartX = 0F
    private var touchStartY = 0F

    private val parentViewPager: ViewPager2?
        // 상위 뷰 계층을 거슬러 올라가 가장 가까운 ViewPager2 를 찾는다.
        // 상위 viewPager 가 없는 경우 null 을 반환한다.
        get() {
            var v: View? = parent as? View
            while (v != null && v !is ViewPager2) {
                v = v.parent as? View
            }
            return v as? ViewPager2
        }

    /**
     * Only the first child is checked for scrolling. With no child, canChildScroll always returns
     * false.
     */
    private val child: View? get() = if (childCount > 0) getChildAt(0) else null

    /**
     * Orientation uses the ViewPager2 values: 0 is horizontal and 1 is vertical. Any other value
     * throws. For delta +30 the direction is -1, so this asks whether the child can scroll back. A
     * delta of 0 gives direction 0.
     */
    fun canChildScroll(delta: Float, orientation: Int): Boolean {
        val direction = -delta.sign.toInt()
        return when (orientation) {
            0 -> child?.canScrollHorizontally(direction) ?: false
            1 -> child?.canScrollVertically(direction) ?: false
            else -> throw IllegalArgumentException()
        }
    }

    @Suppress("DuplicatedCode")
    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        // ViewPager2 로 다시 전달되거나 자식에게 전달 되는지 여부를 결정해야한다.
        // 사용중인 orientation을 viewPager2로 확인한다 (horizontal 또는 vertical).
        parentViewPager?.run {
            // If the child cannot scroll along the pager's axis at all, the parent's intercept
            // flag is left as it is.
            if (canChildScroll(-1f, orientation) || canChildScroll(1f, orientation)) {
                // 자식이 ViewPager2 방향으로 스크롤할 수 있을 때만 개입한다.

                when (e.action) {
                    MotionEvent.ACTION_DOWN -> {
                        touchStartX = e.x
                        touchStartY = e.y
                        // 부모가 이벤트를 가로채지 않도록 요청한다.
                        this@NestedScrollableHost.parent.requestDisallowInterceptTouchEvent(true)
                    }
                    MotionEvent.ACTION_MOVE -> {
                        // Measured from the ACTION_DOWN point, not from the previous move.
                        val dx = e.x - touchStartX
                        val dy = e.y - touchStartY
                        // ViewPager2 가 수평 방향인지 확인한다.
                        val isVpHorizontal = orientation == ViewPager2.ORIENTATION_HORIZONTAL
                        // ViewPager2 방향의 이동량은 절반으로 줄여서 평가한다.
                        val scaledDx = dx.absoluteValue * if (isVpHorizontal) .5f else 1f
                        // Example for a horizontal pager: dx 20 and dy 12 give 10 and 12, so the
                        // move counts as vertical.
                        val scaledDy = dy.absoluteValue * if (isVpHorizontal) 1f else .5f
                        // Below the slop nothing is decided yet, so the disallow request made on
                        // ACTION_DOWN stays in force.
                        if (scaledDx > touchSlop || scaledDy > touchSlop) {
                            if (isVpHorizontal == (scaledDy > scaledDx)) {
                                // 이동이 ViewPager2 방향과 수직이면
                                // 부모가 가로채도록 허용한다.
                                this@NestedScrollableHost.parent.requestDisallowInterceptTouchEvent(false)
                            } else {
                                // 이동이 ViewPager2 방향과 같으므로
                                // 자식이 그 방향으로 스크롤할 수 있는지 확인한다.
                                if (canChildScroll(if (isVpHorizontal) dx else dy, orientation)) {
                                    // 자식이 이동 방향으로 스크롤 할 수 있다.
                                    // 부모가 가로채지 않도록 한다.
                                    this@NestedScrollableHost.parent.requestDisallowInterceptTouchEvent(true)
                                } else {
                                    // 자식이 이동 방향에 따라 스크롤 할 수 없다.
                                    // ViewPager 부모가 가로채도록 허용한다.
                                    this@NestedScrollableHost.parent.requestDisallowInterceptTouchEvent(false)
                                }
                            }
                        }
                    }
                }
            }
        }
        // This view never intercepts for itself. It only changes whether the parent may intercept.
        return super.onInterceptTouchEvent(e)
    }

    // 터치 이벤트를 직접 처리하지 않는다.
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Returning false sends unconsumed touches back up to the parent.
        return false
    }
}
