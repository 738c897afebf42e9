/*
 * Launches SaveImageToGalleryJob in the fragment's lifecycleScope, so run returns at once and the
 * save is cancelled with that lifecycle.
 */
package com.evnetra.welnezo.ui.chat.ending

import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope

class SaveImageToGalleryLauncher(
    private val fragment: FinishChapterFragment,
    private val imgUrl: String,
) {

    fun run() {
        fragment.lifecycleScope.launch {
            SaveImageToGalleryJob(fragment, imgUrl).run()
        }
    }
}
