/*
 * Makes a mutable ARGB_8888 copy of a loaded bitmap and saves it to the gallery through
 * ImageProcessor. It then hands the resulting URI to the manager's callback.
 */
package com.evnetra.welnezo.ui.chat

import android.graphics.Bitmap
import androidx.fragment.app.Fragment
import com.evnetra.welnezo.utils.ImageProcessor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun resizeBitmapOnResourceReady(
    fragment: Fragment,
    bitmap: Bitmap,
    manager: SelectProfileImageManager
) {
    val localContext = fragment.requireContext()
    // The copy is always ARGB_8888 and mutable, whatever config the source bitmap has.
    val copyBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true)
    val uri = ImageProcessor.saveBitmapToGallery(
        context = localContext,
        bitmap = copyBitmap,
        type = ImageProcessor.getMimeType(null),
        displayName = ImageProcessor.generateFileName(null)
    )

    // The callback runs on the main dispatcher, whichever dispatcher the caller suspended on.
    withContext(Dispatchers.Main) {
        // When the save returns null, no callback is invoked and nothing else is signalled.
        if (uri != null) {
            // 프래그먼트 콜백에 등록된 callback으로 uri 전달
            manager.callback.onImageSelected(uri)
        }
    }
}
