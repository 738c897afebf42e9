/*
 * Triggers the view's built-in haptic feedback when asked to vibrate.
 */
package ui.haptic

import android.view.View

class ViewHapticFeedback(val view: View) : HapticFeedback {
    override fun vibrate() {
        view.performHapticFeedback(9)
    }
}
