/*
 * Composable lambda object that captures a title, a drawable id and a click callback.
 */
package com.evnetra.welnezo.ui.novel.compose

import androidx.compose.runtime.Composable

/**
 * Each invocation passes all three unchanged to TitleWithJustIcon.
 */
private class TitleWithJustIconContent(
    private val title: String,
    private val drawableId: Int,
    private val onClick: () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        TitleWithJustIcon(title = title, drawableId = drawableId, onClick = onClick)
    }
}
