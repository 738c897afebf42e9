package usecase

import com.evnetra.welnezo.data.graphql.type.STORY_PLAY_TYPE

/**
 * Moves a story's play to another chapter.
 */
interface GetStoryPlayUseCase {
    data class Param(val storyId: Int, val playStoryId: Int, val playType: STORY_PLAY_TYPE)
}
