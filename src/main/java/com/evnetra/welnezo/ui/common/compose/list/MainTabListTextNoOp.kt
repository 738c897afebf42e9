package com.evnetra.welnezo.ui.common.compose.list

/** Default no-op for a [MainTabList] string callback. */
private object MainTabListTextNoOp : (String) -> Unit {
    /**
     * Ignores the string and returns Unit, so it fits the callback type.
     */
    override fun invoke(p1: String) = Unit
}
