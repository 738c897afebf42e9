package com.evnetra.welnezo.ui.chat.ending

import com.evnetra.welnezo.utils.ImageUtils

/**
 * Function requireContext throws if the fragment is detached when run starts.
 */
class SaveImageToGalleryJob(
    private val fragment: FinishChapterFragment,
    private val imgUrl: String,
) {

    suspend fun run() {
        // Every value the save flow emits is handed to SaveImageToastCollector.
        ImageUtils.saveWithWatermarkFlow(fragment.requireContext(), imgUrl)
            .collect(
                SaveImageToastCollector(fragment),
            )
    }
}
