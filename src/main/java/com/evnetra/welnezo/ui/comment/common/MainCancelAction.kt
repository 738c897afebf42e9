/*
 * Callback forwarding cancel to the fragment's main view model's onCancel.
 */
package com.evnetra.welnezo.ui.comment.common

class MainCancelAction(private val fragment: CommonCommentsFragment<*, *, *, *>) : Function0<Unit> {
    override fun invoke() {
        fragment.mainViewModel.onCancel()
    }
}
