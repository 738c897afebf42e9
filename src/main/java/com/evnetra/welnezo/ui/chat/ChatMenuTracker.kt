package com.evnetra.welnezo.ui.chat

import analytics.AnalyticsLogger

class ChatMenuTracker(
	val fragment: ChatFragment,
	val storyName: String,
	val episodeIndex: Int,
	val sceneIndex: Int,
	val chapterNumber: Int,
	val storyType: String,
) {
	fun trackChatMenu(
		eventName: String,
		badge: Boolean?,
	) {
		val chapter = chapterNumber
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
}
