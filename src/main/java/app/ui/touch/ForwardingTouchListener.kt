/*
 * Routes a view's touch events by kind. Kinds 0 and 1 pass the event to static handlers on
 * InMobiAdActivity and y3_2 and return their result. Every other kind calls hideKeyboardIfShown on
 * a CommonCommentsFragment's CommentInputView on ACTION_DOWN.
 */
package app.ui.touch

import android.view.MotionEvent
import android.view.View
import com.inmobi.ads.rendering.InMobiAdActivity
import com.inmobi.media.y3_2
import com.evnetra.welnezo.ui.comment.common.CommonCommentsFragment

class ForwardingTouchListener(
    val target: Any,
    val kind: Int
) : View.OnTouchListener {
    /**
     * target is cast to the type that kind selects, so a mismatched pair throws ClassCastException
     * on the first touch.
     */
    override fun onTouch(_v: View?, event: MotionEvent): Boolean {
        return when (kind) {
            0 -> {
                InMobiAdActivity.b(target as InMobiAdActivity, _v, event)
            }
            1 -> {
                y3_2.c(target as y3_2, _v, event)
            }
            else -> {
                if (event.action == MotionEvent.ACTION_DOWN) {
                    (target as CommonCommentsFragment).CommentInputView.hideKeyboardIfShown()
                }
                // Returning false leaves the event unconsumed, so the view's own handling still
                // runs.
                false
            }
        }
    }
}
