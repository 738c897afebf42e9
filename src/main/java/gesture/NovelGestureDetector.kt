package gesture

import android.annotation.SuppressLint
import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import com.evnetra.welnezo.ui.novel.BaseNovelViewModel

/**
 * Touch listener of the reader's WebView: a single tap goes to [listener] (the reader splits the
 * width into page-turn and menu zones); a scroll hides the reader's bars. The touch is never
 * consumed, so the page still scrolls and selects as usual.
 */
class NovelGestureDetector(
    context: Context,
    private val listener: OnTapListener,
    private val viewModel: BaseNovelViewModel,
) : View.OnTouchListener {

    fun interface OnTapListener {
        fun onTap(event: MotionEvent)
    }

    private val detector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            listener.onTap(e)
            return false
        }

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            viewModel.showMenu.value = false
            return false
        }
    })

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        detector.onTouchEvent(event)
        return false
    }
}
