/*
 * Adapter that calls the stored refresh callback each time it is invoked.
 */
package com.evnetra.welnezo.ui.novel.compose

private class RefreshClick(
    private val onRefreshClick: () -> Unit,
) : () -> Unit {
    override fun invoke() = onRefreshClick()
}
