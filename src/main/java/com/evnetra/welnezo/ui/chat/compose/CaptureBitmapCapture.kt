/*
 * Draws the held ComposeView to a new Bitmap each time the object is invoked.
 */
package com.evnetra.welnezo.ui.chat.compose

import android.graphics.Bitmap
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.drawToBitmap

private class CaptureBitmapCapture(private val composeView: ComposeView) : () -> Bitmap? {
    override fun invoke(): Bitmap? {
        return try {
            composeView.drawToBitmap()
        } catch (e: Exception) {
            e.printStackTrace()
            // Failures are printed and become null rather than propagating.
            null
        }
    }
}
