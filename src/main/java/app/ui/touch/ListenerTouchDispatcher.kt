/*
 * Dispatches touches by kind to InMobiAdActivity.d, y3_2.d, invoke() on an a_2 target, or
 * TouchHandler.handleTouch for any other kind. It returns what the chosen branch returns.
 */
package app.ui.touch

import android.view.MotionEvent
import android.view.View
import com.inmobi.ads.rendering.InMobiAdActivity
import com.inmobi.media.y3_2
import app.function.a_2

class ListenerTouchDispatcher(
    val target: Any,
    val kind: Int
) : View.OnTouchListener {
    override fun onTouch(_v: View?, event: MotionEvent): Boolean {
        return when (kind) {
            0 -> InMobiAdActivity.d(target as InMobiAdActivity, _v, event)
            1 -> y3_2.d(target as y3_2, _v, event)
            2 -> {
                if (event.action == MotionEvent.ACTION_UP) {
                    (target as a_2<*>).invoke()
                }
                // Returning true for every event, including ACTION_DOWN, keeps later events of the
                // gesture coming here, so ACTION_UP arrives and runs invoke().
                true
            }
            else -> TouchHandler.handleTouch(target as TouchHandler, _v, event)
        }
    }
}
