/*
 * Opens a first story on the first home load for a user whose session says onboarding applies but
 * config has no record of it being shown. Every first load is marked done and emits a load event.
 * The story comes from the onboarding list matching a random roll, or else from a random entry of
 * stories. A navigation event then opens the web novel or chat screen.
 */
package com.evnetra.welnezo.ui.main.home

import com.evnetra.welnezo.R
import com.evnetra.welnezo.analytics.google.args.StartTypeEventArg
import com.evnetra.welnezo.navigation.NavigationEvent
import com.evnetra.welnezo.usecase.entities.enums.PlayTypeEntity
import event.Event2
import java.util.Random

class ProcOnBoardingStoryJob(
    private val model: HomeViewModel,
    private val isFirstLoad: Boolean,
    private val showKoreanOnBoardingStory: Boolean,
    private val stories: List<Pair<Int, PlayTypeEntity>>
) {
    suspend fun execute() {
        val isOnboardingShown = model.userSessionUseCase.isOnboardingStoryShown()
        val hasShownOnBoarding = model.configUseCase.hasShownOnBoardingStory()

        if (isFirstLoad) {
            model.configUseCase.markFirstLoadDone()
            model.mutableLoadEvent.value = Event2(Unit)
        }

        if (isFirstLoad && isOnboardingShown && !hasShownOnBoarding) {
            val global = model.userSessionUseCase.getOnBoardingGlobal()
            val onboardingStories = if (showKoreanOnBoardingStory) global?.ko else global?.global
            // The roll is 1..100. For example, nextInt returning 42 gives 43, and the first entry
            // whose percentageRange contains 43 is chosen.
            val rd = Random().nextInt(100) + 1

            // Without a matching percentage range, a random story from the list is used instead
            val (storyId, contentType, chapterId) =
                onboardingStories?.firstOrNull { it.percentageRange.contains(rd) }
                    ?.let { Triple(it.storyId, it.contentType, it.chapterId) }
                    ?: stories.takeIf { it.isNotEmpty() }
                        ?.random()
                        ?.let { story ->
                            val contentType = when (story.second.ordinal) {
                                // This maps by enum position, not name. Any ordinal other than 1
                                // or 2 ends execute without navigating.
                                1 -> "interactive"
                                2 -> "webnovel"
                                else -> null
                            }
                            if (contentType.isNullOrEmpty()) return
                            // Fallback stories always start at chapter 0.
                            Triple(story.first, contentType, 0)
                        }
                        ?: return

            // Any other content type, including interactive, goes to chat, with the chapter used
            // as the episode.
            if (contentType == "webnovel") {
                model.mutableNavigationEvent.value = Event2(
                    NavigationEvent.ToWebNovel(
                        from = R.id.action_mainBottomNavHome_to_mainNavNovel,
                        novelId = storyId,
                        chapterId = chapterId
                    )
                )
            } else {
                model.mutableNavigationEvent.value = Event2(
                    NavigationEvent.ToChat(
                        from = R.id.action_mainBottomNavHome_to_mainNavChat,
                        novelId = storyId,
                        episodeId = chapterId,
                        startStory = true,
                        startTypeEventArg = StartTypeEventArg.FIRST_START
                    )
                )
            }
        }
    }
}
