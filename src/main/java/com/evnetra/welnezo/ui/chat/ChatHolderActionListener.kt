/*
 * Routes callbacks from the chat list's view holders to ChatViewModel. Each override turns a
 * holder event into a single view model call, or into an Event2 posted on one of the view model's
 * LiveData streams. A statistics tap opens the comment list with type STATISTICS from CHAT. A
 * statistics action clears the selection and posts the choice index together with the identifiers
 * of the current story and episode.
 */
package com.evnetra.welnezo.ui.chat

import android.net.Uri
import com.evnetra.welnezo.MainViewModel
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
import com.evnetra.welnezo.model.ChatInfo
import com.evnetra.welnezo.model.ChoiceStatisticsParam
import com.evnetra.welnezo.model.CommentEntry
import com.evnetra.welnezo.model.CommentListFrom
import com.evnetra.welnezo.model.Select
import com.evnetra.welnezo.usecase.entities.CommentType
import kotlin.Pair
import event.Event2
import event.HolderEvent

class ChatHolderActionListener(private val viewModel: ChatViewModel, sharedViewModel: MainViewModel)
    : ChatDescriptionHolder.ChatDescriptionListener, ChatMineHolder.Listener,
    ChatPlaceHolder.Listener, ChatTimeHolder.Listener, ChatYoursHolder.ChatYoursHolderEvents,
    HolderEvent, ChatFullWidthImageHolder.ChatFullWidthImageEvents,
    ChatFullWidthTextHolder.ChatFullWidthTextEvents,
    ChatReviewStatisticsHolder.Listener,
    SelectNormalHolder.Listener, SelectImageHolder.SelectImageListener {

    override fun onStatisticsClick(index: Int) {
        viewModel.openComment(CommentType.STATISTICS, index = index, from = CommentListFrom.CHAT)
    }

    override fun onStatisticsAction(index: Int, tapIndex: Int?) {

        // The selection is cleared before the chat info is checked, so it is cleared even when no
        // statistics event follows.
        viewModel.clearSelection()

        // The chat info is read once. If it is still null, the statistics event is skipped
        // silently.
        val chatInfo: ChatInfo? = viewModel.chatInfo.value
        if (chatInfo != null) {
            // postValue can be called from any thread and delivers on the main thread. If it is
            // posted several times before delivery, only the last value arrives.
            viewModel.statisticsParam.postValue(
                Event2(
                    ChoiceStatisticsParam(
                        chatInfo.storyId,
                        chatInfo.storyName,
                        chatInfo.episodeId,
                        chatInfo.episodeIndex,
                        index
                    )
                )
            )
        }
    }

    /**
     * The choice's uri, type and entry are forwarded as given, and the source of the comment list
     * is left at openComment's default.
     */
    override fun onChoiceSelected(index: Int, uri: Uri, type: CommentType, commentEntry: CommentEntry) {
        viewModel.openComment(type, uri, index = index, commentEntry = commentEntry)
    }

    override fun onProfileClick(imageUrl: String, name: String) {
        viewModel.profileEvents.postValue(Event2(Pair(imageUrl, name)))
    }

    override fun onDescriptionClick() {
        viewModel.openDescription(false, false)
    }

    override fun onDescriptionLongClick() {
        viewModel.dismissMenu()
    }

    /**
     * The option's fields are mapped onto requestTts's argument order: speakerId goes in as the
     * voice id first, then the text, emotion and dpeId.
     */
    override fun onTtsRequested(text: String, option: Chat.TTSOption) {
        val emotion = option.emotion
        val dpeId = option.dpeId
        val voiceId = option.speakerId
        viewModel.requestTts(voiceId, text, emotion, dpeId)
    }

    override fun onActionTriggered(imageUrl: String, name: String) {
        viewModel.triggerAction(imageUrl, name)
    }

    /**
     * The chat store history is cleared before the menu is dismissed.
     */
    override fun onDismiss() {
        viewModel.chatStore.clearHistory()
        viewModel.dismissMenu()
    }

    /**
     * An image choice is sent at once, with both extra arguments of sendSelect left null.
     */
    override fun onImageClick(select: Select) {
        viewModel.sendSelect(select, null, null)
    }
}
