/*
 * Immutable record of a story's details: ids, names, status flags, enum-typed section and play
 * types, an optional bundle id, genre and weekdays, and bundle language info.
 */
package app.graphql.adapter2

import com.evnetra.welnezo.data.graphql.type.STORY_PLAY_TYPE
import com.evnetra.welnezo.data.graphql.type.STORY_SECTION_TYPE
import com.evnetra.welnezo.data.graphql.type.STORY_WEEKDAY
import json.JsonMapParams

data class WebNovelStoryInfoDto(
    val __typename: String,
    val storyId: Int,
    val name: String,
    val isFinished: Boolean,
    val onHiatus: Boolean,
    val authorName: String,
    val storyDetailInfo: JsonMapParams?,
    val oneLineDesc: String,
    val topic: String,
    val targetAge: String,
    val myFavorite: Boolean,
    val totalNumOfChapterComments: Int,
    val sectionType: STORY_SECTION_TYPE,
    val isSubscribed: Boolean,
    val isAdult: Boolean,
    val hasAdultChapter: Boolean,
    val bundleId: Int?,
    val playType: STORY_PLAY_TYPE,
    val genreKey: GenreKey?,
    val storyWeekdays: List<StoryWeekday>?,
    val storyBundleLanguageInfoDto: StoryBundleLanguageInfoDto,
) {
    /**
     * Wraps the genre as one string; as a data class, two keys with equal type compare equal.
     */
    data class GenreKey(val type: String)
    /**
     * Holds one STORY_WEEKDAY; storyWeekdays is a list of these.
     */
    data class StoryWeekday(val weekday: STORY_WEEKDAY)


}
