/*
 * Story start state has three cases: Idle with no payload, Data holding chats and a flag, and
 * BeforeStart holding story details.
 */
package app.welnezo.ending

import com.evnetra.welnezo.model.Chat
import com.evnetra.welnezo.model.OnBoardingInfo
import com.evnetra.welnezo.usecase.entities.StoryMetaEntity

sealed class StoryStartState {
    object Idle : StoryStartState()

    data class Data(
        val data: List<Chat>,
        val isGpt: Boolean
    ) : StoryStartState()

    /**
     * BeforeStart groups the story id and name, three flags, onboarding entries and a default main
     * character that may be null.
     */
    data class BeforeStart(
        val storyId: Int,
        val storyName: String,
        val fromDeepLink: Boolean,
        val isRestarting: Boolean,
        val willUseCoin: Boolean,
        val popupLists: List<OnBoardingInfo>,
        val defaultMainChr: StoryMetaEntity.DefaultMainChr?
    ) : StoryStartState()
}
