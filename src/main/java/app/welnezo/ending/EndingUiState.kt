/*
 * Carries everything the ending screen shows in one data class. Every field is nullable except the
 * title, the story type and name, and the numeric ids and index, so each section may be absent.
 */
package app.welnezo.ending

import com.evnetra.welnezo.model.ChatComments
import com.evnetra.welnezo.model.ChatStat
import com.evnetra.welnezo.model.DirectAd
import com.evnetra.welnezo.model.EndingAdBanner
import com.evnetra.welnezo.model.FinalEndingCards
import com.evnetra.welnezo.usecase.entities.FinishChapterNextActionEntity

/**
 * Idle, Hidden and Content are the ending screen's states; only Content carries content.
 */
sealed class EndingUiState {
    object Idle : EndingUiState()
    object Hidden : EndingUiState()
    /**
     * Adds finalEnding, endingStats and chapterId to the fields of EndingSummaryState.Summary; the
     * other fields match it by name and type.
     */
    data class Content(
        val title: String,
        val finalEnding: FinalEndingCards?,
        val endingStats: ChatStat?,
        val comments: ChatComments?,
        val adBanner: EndingAdBanner?,
        val directAd: DirectAd?,
        val recommendStories: List<FinishChapterRecommendSection>?,
        val nextAction: FinishChapterNextActionEntity?,
        val storyType: String,
        val chapterId: Int,
        val chapterIndex: Int,
        val storyId: Int,
        val storyName: String
    ) : EndingUiState()
}
