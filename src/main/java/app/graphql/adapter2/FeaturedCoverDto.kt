/*
 * Holds a featured cover: the story id, the story's name, hiatus and finished flags, play type,
 * and an optional cover image link.
 */
package app.graphql.adapter2

import com.evnetra.welnezo.data.graphql.type.STORY_PLAY_TYPE

data class FeaturedCoverDto(
    val storyId: Int,
    val story: Story,
    val coverImageFile: CoverImageFile?,
){
    data class Story(
        val name: String,
        val onHiatus: Boolean,
        val isFinished: Boolean,
        val playType: STORY_PLAY_TYPE
    )
    data class CoverImageFile(
        val link: String
    )
}
