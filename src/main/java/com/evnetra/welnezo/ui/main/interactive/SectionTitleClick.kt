/*
 * Handles a tap on a section title by opening the section's more screen and then logging the
 * more-touch event with the section's gaParam.
 */
package com.evnetra.welnezo.ui.main.interactive

import android.content.Context
import app.home.state.HomeSectionItem

class SectionTitleClick(
    private val viewModel: InteractiveTabViewModel,
    private val context: Context
) : Function1<HomeSectionItem.SectionTitle, Unit> {
    override fun invoke(model: HomeSectionItem.SectionTitle) {
        // The title is resolved to text with the held Context first, because navigateToSectionMore
        // takes the resolved string.
        val title = model.title.text(context)
        with(viewModel) {
            val sectionInfo = model.sectionInfo
            navigateToSectionMore(sectionInfo, title, model.genreId)
            onMoreChallengeTouched(sectionInfo.gaParam)
        }
    }
}
