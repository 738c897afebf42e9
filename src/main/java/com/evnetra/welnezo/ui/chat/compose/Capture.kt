package com.evnetra.welnezo.ui.chat.compose

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.view.drawToBitmap
import com.evnetra.welnezo.utils.ImageProcessor
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

fun saveImage(bitmap: Bitmap?, context: Context, onResult: (Uri?) -> Unit) {
    // Runs on the main thread in a new scope per call; onResult gets the saved Uri, or null if
    // none.
    MainScope().launch {
        val mineType = ImageProcessor.getMimeType(null)
        val fileName = ImageProcessor.generateFileName(null)

        val uri = ImageProcessor.saveBitmapToGallery(
            context = context,
            bitmap = bitmap ?: return@launch onResult(null),
            type = mineType,
            displayName = fileName
        )

        onResult(uri) ?: onResult(null)
    }
}

/**
 * Shows content inside its own ComposeView and returns a function that draws that view, and only
 * that view, to a Bitmap. The same ComposeView is kept across recompositions.
 */
@Composable
fun CaptureBitmap(content: @Composable () -> Unit): () -> Bitmap {
    val context = LocalContext.current
    val composeView = remember { ComposeView(context) }
    AndroidView(factory = {
        composeView.setContent { content() }
        composeView
    })
    return { composeView.drawToBitmap() }
}
