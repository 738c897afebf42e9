/*
 * Wraps a no-argument filter callback as a function object that forwards every call.
 */
package com.evnetra.welnezo.ui.main.ugc

internal class UgcMainTabScreenPlayTypeClick(
    private val onClickPlayTypeFilter: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onClickPlayTypeFilter()
    }
}
