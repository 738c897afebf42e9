/*
 * Receives callbacks from the chat and selection view holders of the instant test screen and
 * passes each one to InstantTestViewModel. Comments, statistics, profiles, TTS, image choices and
 * actions each map to one view model call, and dismissing clears the chat history first.
 */
package com.evnetra.welnezo.ui.chat

import android.net.Uri
import com.evnetra.welnezo.holder.ChatDescriptionHolder
import com.evnetra.welnezo.holder.ChatFullWidthImageHolder
import com.evnetra.welnezo.holder.ChatFullWidthTextHolder
import com.evnetra.welnezo.holder.ChatMineHolder
import com.evnetra.welnezo.holder.ChatPlaceHolder
import com.evnetra.welnezo.holder.ChatReviewStatisticsHolder
import com.evnetra.welnezo.holder.ChatTimeHolder
import com.evnetra.welnezo.holder.ChatYoursHolder
import com.evnetra.welnezo.holder.SelectImageHolder
import com.evnetra.welnezo.holder.SelectNormalHolder
import com.evnetra.welnezo.model.Chat
import com.evnetra.welnezo.model.CommentEntry
import com.evnetra.welnezo.model.CommentListFrom
import com.evnetra.welnezo.model.Select
import com.evnetra.welnezo.usecase.entities.CommentType
import event.Event
import event.HolderEvent

class InstantTestChatListener(
	viewModel: InstantTestViewModel,
) : ChatDescriptionHolder.ChatDescriptionListener, ChatMineHolder.Listener, ChatPlaceHolder.Listener, ChatTimeHolder.Listener, ChatYoursHolder.ChatYoursHolderEvents, HolderEvent,
                                   ChatFullWidthImageHolder.ChatFullWidthImageEvents, ChatFullWidthTextHolder.ChatFullWidthTextEvents, ChatReviewStatisticsHolder.Listener, SelectNormalHolder.Listener, SelectImageHolder.SelectImageListener {
	val viewModel: InstantTestViewModel
	/**
	 * Opens the comment for a chosen item and marks it as coming from the chat.
	 */
	override fun onChoiceSelected(index: Int, chatImageFile: Uri, type: CommentType, commentEntry: CommentEntry) {
		viewModel.showComment(index, chatImageFile, type, commentEntry, CommentListFrom.CHAT)
	}

	/**
	 * No image file is passed, and the list opens in STATISTICS mode from the chat.
	 */
	override fun onStatisticsClick(index: Int) {
		viewModel.showCommentList(index, null, CommentType.STATISTICS, CommentListFrom.CHAT)
	}

	override fun onStatisticsAction(index: Int, count: Int?) {
		viewModel.showStatisticsDialog(index, count)
	}

	/**
	 * The profile image URL and name travel together as one Pair inside a single Event.
	 */
	override fun onProfileClick(imageUrl: String, name: String) {
		viewModel.profileEvents.setValue(Event(Pair(imageUrl, name)))
	}

	override fun onDescriptionClick() {
		viewModel.updateState(false, false)
	}

	override fun onDescriptionLongClick() {
		viewModel.isStopped()
	}

	/**
	 * The TTS option fields are split into separate arguments, with the text placed second, after
	 * the speaker id.
	 */
	override fun onTtsRequested(text: String, ttsOption: Chat.TTSOption) {
		viewModel.requestTts(ttsOption.speakerId, text, ttsOption.emotion, ttsOption.dpeId)
	}

	/**
	 * Image selects go straight to doChoice, with both extra arguments null.
	 */
	override fun onImageClick(select: Select) {
		viewModel.doChoice(select, null, null)
	}

	override fun onActionTriggered(imageUrl: String, name: String) {
		viewModel.triggerAction(imageUrl, name)
	}

	/**
	 * The history is cleared before the stop check runs.
	 */
	override fun onDismiss() {
		viewModel.also { viewModel ->
			viewModel.chatStore.clearHistory()
			viewModel.isStopped()
		}
	}

	/**
	 * Stores the constructor's view model for use by all the callbacks.
	 */
	init {
		this.viewModel = viewModel
	}
}
