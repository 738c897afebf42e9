/*
 * Shows a CommentAlertDialog with the login-after-comment string as its message, whose positive
 * button leads to GotoLogInAlertListener; requireContext throws if the fragment is detached.
 */
package com.evnetra.welnezo.ui.comment.common

import com.evnetra.welnezo.R

class LoginAlertAction(private val fragment: CommonCommentsFragment<*, *, *, *>) : Function0<Unit> {
    override fun invoke() {
        val title = fragment.requireContext()
            .getString(R.string.comment_toast_title_login_after_comment)
        CommentAlertDialog().apply {
            message = title
            onPositiveCallback = GotoLogInAlertListener(fragment)
        }.show(fragment.childFragmentManager, "CommentAlertDialog")
    }
}
