package com.evnetra.welnezo.ui.chat.compose

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import com.evnetra.welnezo.utils.ImageUtils
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

fun saveImage(bitmap: Bitmap?, context: Context, onResult: (Uri?) -> Unit) {
    // Runs on the main thread in a new scope per call; onResult gets the saved Uri, or null if
    // none.
    MainScope().launch {
        val mineType = ImageUtils.getMimeType(null)
        val fileName = ImageUtils.generateFileName(null)

        val uri = ImageUtils.saveBitmapToGallery(
            context = context,
            bitmap = bitmap,
            mimeType = mineType,
            fileName = fileName
        )

        onResult(uri) ?: onResult(null)
    }
}
