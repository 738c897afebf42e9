/*
 * Turns ending-dialog actions into analytics events for one story. Each send method uses the story
 * name and id fixed at construction, pulls the first choice-count and collection-rate cards from
 * the given FinalEndingCards with the shared finder lambdas, and passes flat string pairs to
 * AnalyticsLogger.logEvent. The download and share events also label the touched card through
 * eventNameMapper. No mutable state is kept, so the methods can be called in any order.
 */
package com.evnetra.welnezo.ui.chat.ending

import analytics.ScreenTracker
import com.evnetra.welnezo.model.EndingCard
import com.evnetra.welnezo.model.FinalEndingCards
import com.evnetra.welnezo.model.ShareType
import analytics.AnalyticsLogger

class FinalEndingAnalyticsEventSender(
    private val storyName: String,
    private val storyId: Int,
) {

    /**
     * Maps the card on screen to a page label. A null card, which getOrNull gives for an index
     * outside the list, and any other card type both become ending_story. For example, cardIndex 4
     * in a three-card list gives ending_story.
     */
    private val eventNameMapper = { endingCard: EndingCard? ->
        when (endingCard) {
            is EndingCard.EndingCollectRate -> "ending_collect_rate"
            is EndingCard.ArrivalRate -> "ending_rate"
            is EndingCard.ChoiceCount -> "choice_num"
            else -> "ending_story"
        }
    }

    /**
     * Returns the first ChoiceCount card in list order, or null when there is none; later
     * duplicates are ignored.
     */
    private val choiceCardFinder = { endingCards: FinalEndingCards ->
        endingCards.endingCards.filterIsInstance<EndingCard.ChoiceCount>().firstOrNull()
    }

    private val collectCardFinder = { endingCards: FinalEndingCards ->
        endingCards.endingCards.filterIsInstance<EndingCard.EndingCollectRate>().firstOrNull()
    }

    fun sendViewFinalEndingDialog(finalEndingCards: FinalEndingCards) {
        val choiceCount = choiceCardFinder(finalEndingCards)
        val endingRate = collectCardFinder(finalEndingCards)
        // A missing arrival rate is sent as an empty value. A missing choice or collection card
        // instead goes through Kotlin's nullable toString and is sent as the text null.
        // screen_name is read from ScreenTracker when the call is made.
        AnalyticsLogger.logEvent(
            "view_final_ending_dialog",
            "story" to storyName,
            "story_id" to storyId.toString(),
            "ending_title" to finalEndingCards.endingRawName,
            "ending_id" to finalEndingCards.endingId.toString(),
            "rare_ending" to (finalEndingCards.arrivalRate?.toString() ?: ""),
            "choice_count" to choiceCount?.choiceCount.toString(),
            "collection_rate" to endingRate?.endingCollectRate.toString(),
            "screen_name" to ScreenTracker.currentScreen,
        )
    }

    /**
     * Takes the ending id directly rather than from FinalEndingCards; newState is sent as true or
     * false.
     */
    fun sendPlayerReportButtonTouch(endingId: Int, newState: Boolean) {
        AnalyticsLogger.logEvent(
            "touch_player_report_button",
            "story_id" to storyId.toString(),
            "story" to storyName,
            "ending_id" to endingId.toString(),
            "new" to newState.toString(),
        )
    }

    fun sendDownloadButtonTouch(
        cardIndex: Int,
        finalEndingCards: FinalEndingCards,
        storyType: String,
    ) {
        // getOrNull stops an out-of-range cardIndex from throwing.
        val endingCard = finalEndingCards.endingCards.getOrNull(cardIndex)
        val choiceCount = choiceCardFinder(finalEndingCards)
        val endingRate = collectCardFinder(finalEndingCards)
        AnalyticsLogger.logEvent(
            "touch_download_button_in_ending_dialog",
            "page" to eventNameMapper(endingCard),
            "story" to storyName,
            "story_id" to storyId.toString(),
            "ending_title" to finalEndingCards.endingRawName,
            "ending_id" to finalEndingCards.endingId.toString(),
            "rare_ending" to (finalEndingCards.arrivalRate?.toString() ?: ""),
            "choice_count" to choiceCount?.choiceCount.toString(),
            "collection_rate" to endingRate?.endingCollectRate.toString(),
            "story_type" to storyType,
        )
    }

    fun sendShareButtonTouch(
        cardIndex: Int,
        shareType: ShareType,
        finalEndingCards: FinalEndingCards,
        storyType: String,
    ) {
        // This when is used as a value, so it must cover every ShareType case; a new case needs a
        // label here before the code compiles.
        val shareButton = when (shareType) {
            ShareType.LINK -> "link"
            ShareType.FACEBOOK -> "facebook"
            ShareType.TWITTER -> "twitter"
        }

        val endingCard = finalEndingCards.endingCards.getOrNull(cardIndex)
        val choiceCount = choiceCardFinder(finalEndingCards)
        val endingRate = collectCardFinder(finalEndingCards)
        AnalyticsLogger.logEvent(
            "touch_share_button_in_ending_dialog",
            "page" to eventNameMapper(endingCard),
            "button" to shareButton,
            "story" to storyName,
            "story_id" to storyId.toString(),
            "ending_title" to finalEndingCards.endingRawName,
            "ending_id" to finalEndingCards.endingId.toString(),
            "rare_ending" to (finalEndingCards.arrivalRate?.toString() ?: ""),
            "choice_count" to choiceCount?.choiceCount.toString(),
            "collection_rate" to endingRate?.endingCollectRate.toString(),
            "story_type" to storyType,
        )
    }
}
