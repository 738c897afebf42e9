/*
 * Turns each emitted save result into a toast on the fragment: true shows the saved-image message,
 * and false shows the failed-save message.
 */
package com.evnetra.welnezo.ui.chat.ending

import com.evnetra.welnezo.R
import com.evnetra.welnezo.utils.showToastResource
import kotlinx.coroutines.flow.FlowCollector

class SaveImageToastCollector(
    private val fragment: FinishChapterFragment,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            fragment.showToastResource(R.string.common_toast_description_saved_image)
        } else {
            fragment.showToastResource(R.string.common_toast_title_failed_save)
        }
    }
}
