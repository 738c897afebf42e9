/*
 * Saves a mutable ARGB_8888 copy of the bitmap to the gallery and opens the manager's crop
 * launcher on it. The crop launcher's non-null result goes to the manager's callback.
 */
package com.evnetra.welnezo.ui.chat

import android.graphics.Bitmap
import androidx.fragment.app.Fragment
import com.evnetra.welnezo.utils.ImageProcessor

internal suspend fun saveGalleryOnResourceReady(
    fragment: Fragment,
    bitmap: Bitmap,
    manager: SelectProfileImageManager
) {
    val localContext = fragment.requireContext()
    val bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true)
    val uri = ImageProcessor.saveBitmapToGallery(
        context = localContext,
        bitmap = bitmap,
        type = ImageProcessor.getMimeType(null),
        displayName = ImageProcessor.generateFileName(null)
    )

    // The crop contract receives the URI exactly as saveBitmapToGallery returned it.
    manager.cropLauncher.launch(uri)
}
