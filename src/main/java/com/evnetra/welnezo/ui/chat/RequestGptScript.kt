/*
 * Collects a script request flow from the view model's chat use case and reacts to each UI state.
 * Event states map the data into chats, show them and buffer the mapped list in chatList. Close
 * patches the TTS option onto the last pending speech, shows the last buffered chat, clears the
 * buffer, resets the request flags and updates current props with the story id.
 */
package com.evnetra.welnezo.ui.chat

import androidx.lifecycle.viewModelScope
import com.evnetra.app.core.utils.UiState
import com.evnetra.welnezo.model.Speech
import app.request2.ScriptRequests
import event.Event2
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import state.ChatListState.ChatResult
import domain.UpdateCurrentPropsUseCase.StoryIdRequestParam

// Extensions
fun ChatViewModel.doRequestGptScript(
    param: ScriptRequests.Param,
    isRetry: Boolean
) {
    viewModelScope.launch {
        // Failures go to GptScriptErrorHandler along with the param, this view model, the retry
        // flag and this coroutine scope.
        getChatGptUseCase.invoke(param)
            .catch(GptScriptErrorHandler(param, this@doRequestGptScript, isRetry, this))
            .collect {
                when (it) {
                    is UiState.Loading -> {
                        loadingEvent.value = Event2(true)
                        isRequesting.set(false)
                    }

                    is UiState.Open -> {
                        loadingEvent.value = Event2(false)
                    }

                    is UiState.Event -> {
                        isRequestingScript.set(true)
                        val result = chatMapper.map(it.data)
                        // If chats are already buffered, only the newest mapped chat is appended;
                        // on the first event every mapped chat is appended.
                        if (chatList.isNotEmpty()) {
                            result.lastOrNull()?.let(::appendChat)
                        } else {
                            result.map { chat ->
                                appendChat(chat)
                            }
                        }
                        // The full mapped list replaces the buffer, so Close can show its last
                        // item.
                        chatList = result
                    }

                    is UiState.Close -> {
                        run {
                            // Apply the TTS option of the last buffered speech to the last shown speech
                            val chats = pendingChats().toMutableList()
                            val lastIndex = chats.lastIndex
                            // pendingChats() must be non-empty here, because an empty list gives
                            // index -1 and the lookup throws.
                            val lastChat = chats[lastIndex]
                            if (lastChat is Speech) {
                                // A null copy exits run early and skips the post, but the steps
                                // after run still execute.
                                val speech =
                                    lastChat.getCopyByTtsOrNull((chatList.lastOrNull() as? Speech)?.ttsOption) {
                                        it.text
                                    } ?: return@run
                                chats[lastIndex] = speech

                                chatResult.postValue(ChatResult(chats, false))
                            }
                        }

                        // Show the last buffered chat and clear the buffer
                        chatList.lastOrNull()?.let { chat ->
                            onChatReady(chat)
                            chatList = listOf()

                        }
                        loadingEvent.value = Event2(false)
                        isRequestingScript.set(false)
                        // isRequesting stays false from the Loading state until this point.
                        isRequesting.set(true)
                        // after get whole script, update currentProps with new current story id
                        chatInfo.value?.storyId?.let { storyId ->
                            doUpdateCurrentProps(StoryIdRequestParam(storyId))
                        }
                    }
                }
            }
    }
}
