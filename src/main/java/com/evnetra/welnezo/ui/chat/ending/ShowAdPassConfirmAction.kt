/*
 * Sends a chat-ad request to the view model, passing the story id, episode id and coin flag held
 * by the SuggestAdPassForChat given at construction.
 */
package com.evnetra.welnezo.ui.chat.ending

import com.evnetra.welnezo.model.SuggestAdPassForChat

// 광고 패스 다이얼로그의 확인 동작.
internal class ShowAdPassConfirmAction(
    private val fragment: FinishChapterFragment,
    private val suggestAdPassForChat: SuggestAdPassForChat,
) : () -> Unit {

    override fun invoke() {
        fragment.viewModel.postChatAd(suggestAdPassForChat.storyId, suggestAdPassForChat.episodeId, suggestAdPassForChat.willUseCoin)
    }
}
