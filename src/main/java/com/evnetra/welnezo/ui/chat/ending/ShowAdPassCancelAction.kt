package com.evnetra.welnezo.ui.chat.ending

// 광고 패스 다이얼로그의 취소 동작.
internal class ShowAdPassCancelAction(
    private val fragment: FinishChapterFragment,
) : () -> Unit {

    /**
     * Cancelling the ad pass calls requireLogin on the view model.
     */
    override fun invoke() {
        fragment.viewModel.requireLogin()
    }
}
