/*
 * Serves as an AndroidView factory that sets the stored composable as the content of an existing
 * ComposeView, then returns that same view.
 */
package com.evnetra.welnezo.ui.chat.compose

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView

private class CaptureBitmapViewFactory(
    private val composeView: ComposeView,
    private val content: @Composable () -> Unit
) : (Context) -> ComposeView {
    override fun invoke(context: Context): ComposeView {
        composeView.setContent { content() }
        return composeView
    }
}
