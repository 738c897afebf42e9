/*
 * Builds the success callback for an ending request. It unlocks the ending, clears the pending
 * state and fires the reached event, then may add refund and analytics events.
 */
package com.evnetra.welnezo.ui.chat

import solrizo.CommentAction
import com.evnetra.welnezo.analytics.google.args.StartTypeEventArg
import com.evnetra.welnezo.model.ChatInfo
import com.evnetra.welnezo.usecase.entities.ReachEndingEntity
import event.Event
import app.request2.EndingParams
import app.welnezo.ending.EndingState

/**
 * Publishes the reached ending, an optional coin refund and, once per view model,
 * the ending events.
 */
internal fun ChatViewModel.reachEndingSuccessHandler(
	param: EndingParams.EndingParam,
	chatInfo: ChatInfo
): suspend (ReachEndingEntity) -> Unit = { entity ->

	endingState.setValue(EndingState.EndingUnlock(entity.storyId, entity.endingId, param.endingName, entity.isNextFreeAfterWaiting))
	pendingState.setValue(null)

	endingReachedEvent.setValue(Event(Unit))

	if (entity.coinRefund > 0) {
		// A refund of zero or less sends no event.
		coinRefundEvent.setValue(Event(Pair(entity.coinRefund, chatInfo.storyName)))
	}

	if (eventFlags["view_chapter_ending"] != true) {
		analyticsEvent.setValue(Event(CommentAction.ReachEnding(entity.endingId.toString(), param.endingName, param.isStoryEnd)))

		// The repository check runs last, so it is evaluated only on a first start at episode 1.
		if (chatInfo.startTypeEventArg == StartTypeEventArg.FIRST_START && chatInfo.episodeIndex == 1 && storyRepository.isFirstEnding(chatInfo.storyId)) {
			analyticsEvent.setValue(Event(CommentAction.ReachEndingFirst(param.endingId, param.endingName)))
		}

		// Set after both events, so any later success skips this block.
		eventFlags["view_chapter_ending"] = true
	}
}
