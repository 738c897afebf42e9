/*
 * Forwards a tap on a chapter row to the view model, with the chapter captured when the row was
 * built.
 */
package com.evnetra.welnezo.ui.details.webnovel

import com.evnetra.welnezo.model.details.webnovel.WebNovelChapter

class OnChapterTapAction(
    private val viewModel: WebNovelDetailsViewModel,
    private val chapter: WebNovelChapter,
) : () -> Unit {
    override fun invoke() {
        viewModel.onChapterTapped(chapter)
    }
}
