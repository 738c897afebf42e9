package com.evnetra.welnezo.ui.terms

/**
 * Stateless empty action that can be shared wherever a tap is ignored.
 */
internal object NoOpAction : () -> Unit {
    override fun invoke() {
        // 아무 것도 하지 않음
    }
}
