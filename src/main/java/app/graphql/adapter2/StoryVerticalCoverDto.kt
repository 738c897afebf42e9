/*
 * Holds a story cover as plain immutable data: scalar flags and identifiers at the top level, plus
 * small nested records for the image, genre and weekdays. As data classes, all of them get
 * value-based equals, hashCode and copy.
 */
package app.graphql.adapter2

import com.evnetra.welnezo.data.graphql.type.STORY_PLAY_TYPE
import com.evnetra.welnezo.data.graphql.type.STORY_TYPE
import com.evnetra.welnezo.data.graphql.type.STORY_WEEKDAY
import org.joda.time.DateTime

data class StoryVerticalCoverDto(
        val type: STORY_TYPE,
        val storyId: Int,
        val name: String,
        val authorName: String,
        val representedAt: DateTime?,
        val onHiatus: Boolean,
        val isFinished: Boolean,
        val isNew: Boolean,
        val isUp: Boolean,
        val isTimeLeapFree: Boolean,
        val playType: STORY_PLAY_TYPE,
        val isAdult: Boolean,
        val mainImageFile: MainImageFile?,
        val storyWeekdays: List<StoryWeekday>?,
        val genreKey: GenreKey?
) {
    data class MainImageFile(
            val link: String)

    /**
     * Only title is optional; text pairs a key with a ko_KR string.
     */
    data class GenreKey(
            val type: String,
            val text: Text,
            val title: Title?)

    data class Text(
            val key: String,
            val ko_KR: String)

    data class Title(
            val key: String)

    data class StoryWeekday(
            val weekday: STORY_WEEKDAY)
}
