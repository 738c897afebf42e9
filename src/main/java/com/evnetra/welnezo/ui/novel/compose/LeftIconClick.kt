/*
 * Adapter that calls the stored click callback each time it is invoked.
 */
package com.evnetra.welnezo.ui.novel.compose

private class LeftIconClick(
    private val onClick: () -> Unit,
) : () -> Unit {
    override fun invoke() = onClick()
}
