package com.evnetra.welnezo.ui.chat.compose

/**
 * Default no-op callback; invoking it has no effect.
 */
internal object StatisticsInChatRequestPermissionNoOp : () -> Unit {
    override fun invoke() {
        // 기본값: 아무 동작 없음
    }
}
