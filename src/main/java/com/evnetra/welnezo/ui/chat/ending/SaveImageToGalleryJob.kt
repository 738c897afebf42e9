/*
 * Saves the image at imgUrl with a watermark, maps each emitted result to true when it is
 * non-null, and hands that flag to SaveImageToastCollector.
 */
package com.evnetra.welnezo.ui.chat.ending

import com.evnetra.welnezo.utils.ImageProcessor
import kotlinx.coroutines.flow.map

class SaveImageToGalleryJob(
    private val fragment: FinishChapterFragment,
    private val imgUrl: String,
) {

    /**
     * Suspends until the flow completes; requireContext throws if the fragment is not attached.
     */
    suspend fun run() {
        ImageProcessor.saveWithWaterMark(fragment.requireContext(), imgUrl)
            .map { it != null }
            .collect(
                SaveImageToastCollector(fragment),
            )
    }
}
