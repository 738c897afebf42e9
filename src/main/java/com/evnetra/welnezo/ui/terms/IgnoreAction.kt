package com.evnetra.welnezo.ui.terms

/**
 * Placeholder where an action is required but a tap must do nothing.
 */
internal object IgnoreAction: () -> Unit {
    override fun invoke() {
        // 아무것도 안 함
    }
}
