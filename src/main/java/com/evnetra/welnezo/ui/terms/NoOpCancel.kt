package com.evnetra.welnezo.ui.terms

/**
 * 아무 동작도 하지 않음
 */
internal object NoOpCancel : () -> Unit {
    /**
     * Cancel callback that does nothing when invoked.
     */
    override fun invoke() = Unit
}
