package com.evnetra.welnezo.ui.comment.common

import android.content.DialogInterface

/**
 * 로그인 안내 다이얼로그 버튼 클릭 시 프래그먼트에 전달
 */
internal class GotoLogInAlertListener(
    private val fragment: CommonCommentsFragment<*, *, *, *>,
) : Function1<DialogInterface, Unit> {
    override fun invoke(dialog: DialogInterface) {
        // The dialog argument is unused; only the fragment's state is reset.
        fragment.resetState()
    }
}
