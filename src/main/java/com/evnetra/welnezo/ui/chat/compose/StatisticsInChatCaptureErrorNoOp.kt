package com.evnetra.welnezo.ui.chat.compose

/**
 * Another default no-op callback without arguments; invoking it does nothing.
 */
internal object StatisticsInChatCaptureErrorNoOp : () -> Unit {
    override fun invoke() {
        // 기본값: 아무 동작 없음
    }
}
