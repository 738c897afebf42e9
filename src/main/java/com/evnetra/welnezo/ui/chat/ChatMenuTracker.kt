package com.evnetra.welnezo.ui.chat

import analytics.AnalyticsLogger

class ChatMenuTracker(
	val fragment: ChatFragment,
	val storyName: String,
	val storyId: Int,
	val episodeId: Int,
	val episodeIndex: Int,
	val storyType: String,
) {
	fun trackChatMenu(
		eventName: String,
		badge: Boolean?,
	) {
		val chapter = episodeIndex
		val story = storyName
		val isBadge = badge
		// A null badge leaves out the badge parameter entirely; true and false are sent as
		// strings.
		if (isBadge != null) {
			AnalyticsLogger.logEvent(
				eventName,
				"story" to story,
				"chapter" to chapter,
				"where" to "chatroom_menu",
				"badge" to if (isBadge) "true" else "false",
			)
		} else {
			AnalyticsLogger.logEvent(
				eventName,
				"story" to story,
				"chapter" to chapter,
				"where" to "chatroom_menu",
			)
		}
	}

	/**
	 * Sent when the reader leaves the chat room, with how far the chapter got: the chats shown and
	 * the block of the last script played (empty before the first one).
	 */
	fun logLeaveChatroom(
		fromOnboarding: Boolean,
		chatCount: Int,
		lastBlock: String?,
	) {
		AnalyticsLogger.logEvent(
			"leave_chatroom",
			"story" to storyName,
			"chapter" to episodeIndex,
			"onboarding" to if (fromOnboarding) "true" else "false",
			"chat_count" to chatCount.toString(),
			"block" to (lastBlock ?: ""),
		)
	}
}
