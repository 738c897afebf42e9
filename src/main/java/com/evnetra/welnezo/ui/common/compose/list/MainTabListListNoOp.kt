package com.evnetra.welnezo.ui.common.compose.list

/** Default no-op for [MainTabList] list callback. */
private object MainTabListListNoOp : (String, Int, List<*>) -> Unit {
    /**
     * Accepts a list of any element type and ignores every argument.
     */
    override fun invoke(p1: String, p2: Int, p3: List<*>) = Unit
}
