/*
 * Holds an ending summary as either Empty or a Summary that bundles the title, story identity and
 * chapter index with optional comments, ads, recommendations and next action.
 */
package app.welnezo.ending

import com.evnetra.welnezo.model.ChatComments
import com.evnetra.welnezo.model.DirectAd
import com.evnetra.welnezo.model.EndingAdBanner
import com.evnetra.welnezo.usecase.entities.FinishChapterNextActionEntity

sealed class EndingSummaryState {
    object Empty : EndingSummaryState()
    /**
     * Unlike EndingUiState.Content, it has no final ending, ending stats or chapter id.
     */
    data class Summary(
        val title: String,
        val comments: ChatComments?,
        val adBanner: EndingAdBanner?,
        val directAd: DirectAd?,
        val recommendStories: List<FinishChapterRecommendSection>?,
        val nextAction: FinishChapterNextActionEntity?,
        val storyType: String,
        val storyId: Int,
        val storyName: String,
        val chapterIndex: Int
    ) : EndingSummaryState()
}
