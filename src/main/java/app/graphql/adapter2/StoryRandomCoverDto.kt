/*
 * Holds a story id, its play type and an adult flag.
 */
package app.graphql.adapter2

import com.evnetra.welnezo.data.graphql.type.STORY_PLAY_TYPE

data class StoryRandomCoverDto(
    val storyId: Int,
    val playType: STORY_PLAY_TYPE,
    val isAdult: Boolean
)
