/*
 * Chooses a first story to open and posts a navigation event for it. It reads the cached
 * onboarding data and takes the Korean or the global list. It then rolls a number and picks the
 * entry whose percentage range holds it, opening either a web novel chapter or a chat room. When
 * the cache or list is missing or no range matches, it falls back to a random pick from the given
 * stories. That pick opens chapter 0 for READ or a chat for INTERACT.
 */
package com.evnetra.welnezo

import com.evnetra.welnezo.analytics.google.args.StartTypeEventArg
import com.evnetra.welnezo.navigation.NavigationEvent
import com.evnetra.welnezo.usecase.entities.enums.PlayTypeEntity
import event.Event2
import java.util.Random

internal suspend fun MainViewModel.procOnBoardingStory(
    showKoreanOnBoardingStory: Boolean,
    stories: List<Pair<Int, PlayTypeEntity>>
) {
    val onBoardingStoryData = onBoardingCache.get()

    val onBoardingStoryList =
        if (showKoreanOnBoardingStory) onBoardingStoryData?.ko
        else onBoardingStoryData?.global

    // Roll 1..100 and pick the entry whose percentage range contains it
    val random = Random().nextInt(100) + 1

    // With ranges 1..30 and 31..100, a roll of 42 picks the second entry. If the ranges leave gaps
    // or overlap, a roll may match nothing or the first listed entry.
    val onBoardingStoryInfo = onBoardingStoryList?.find {
        it.percentageRange.contains(random)
    }

    if (onBoardingStoryInfo != null) {
        val storyId = onBoardingStoryInfo.storyId
        val playTypeString = onBoardingStoryInfo.contentType
        // Any content type other than webnovel, including an unknown one, is sent to chat.
        if (playTypeString == "webnovel") {
            val chapterId = onBoardingStoryInfo.chapterId
            this.navigationEvents.value = Event2(
                NavigationEvent.ToWebNovel(
                    R.id.mainNavNovel,
                    storyId,
                    chapterId
                )
            )
        } else {
            this.navigationEvents.value = Event2(
                NavigationEvent.ToChat(
                    R.id.nav_chat,
                    chatRoomId = storyId,
                    startTypeArg = StartTypeEventArg.FIRST_START
                )
            )
        }
    } else {
        if (stories.isNotEmpty()) {
            val (storyId, playType) = stories.random()
            val playTypeString = when (playType) {
                PlayTypeEntity.INTERACT -> "interactive"
                PlayTypeEntity.READ -> "webnovel"
                else -> null
            }
            // Play types other than INTERACT and READ map to null, so no navigation event is
            // posted for them.
            if (playTypeString?.isNotEmpty() == true) {
                if (playTypeString == "webnovel") {
                    this.navigationEvents.value = Event2(
                        NavigationEvent.ToWebNovel(
                            R.id.mainNavNovel,
                            storyId,
                            0
                        )
                    )
                } else {
                    this.navigationEvents.value = Event2(
                        NavigationEvent.ToChat(
                            R.id.nav_chat,
                            chatRoomId = storyId,
                            startTypeArg = StartTypeEventArg.FIRST_START
                        )
                    )
                }
            }
        }
    }
}
