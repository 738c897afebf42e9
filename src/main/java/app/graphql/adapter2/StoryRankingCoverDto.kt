/*
 * Holds one ranking entry, with its ranking, amountChange and isNew values, plus details of the
 * ranked story.
 */
package app.graphql.adapter2

import com.evnetra.welnezo.data.graphql.type.STORY_PLAY_TYPE

data class StoryRankingCoverDto(
    val ranking: Int,
    val amountChange: Int,
    val isNew: Boolean,
    val story: Story
) {
    data class GenreKey(
        val type: String,
        val text: Text
    )

    data class MainImageFile(
        val link: String
    )

    /**
     * mainImageFile and genreKey may be null, but when either is present, its link, or its type
     * and text, must be set.
     */
    data class Story(
        val storyId: Int,
        val name: String,
        val authorName: String,
        val onHiatus: Boolean,
        val isFinished: Boolean,
        val isUp: Boolean,
        val playType: STORY_PLAY_TYPE,
        val isAdult: Boolean,
        val mainImageFile: MainImageFile?,
        val genreKey: GenreKey?
    )

    data class Text(
        val key: String,
        val ko_KR: String
    )
}
