/*
 * Contract for driving a chat: updating state, handling choices, adding chats and stopping.
 */
package com.evnetra.welnezo.ui.chat

interface ChatActions {
	fun updateState(first: Boolean, second: Boolean)
	fun onChoice(index: Int)
	fun isStopped(): Boolean
	fun addNextChat(animate: Boolean, fromScroll: Boolean)
	fun stopChat()
}
