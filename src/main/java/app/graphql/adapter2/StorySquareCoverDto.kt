/*
 * Carries one story's cover data as immutable values; the image, weekday list and genre are
 * nullable, so callers must handle their absence.
 */
package app.graphql.adapter2

import com.evnetra.welnezo.data.graphql.type.STORY_PLAY_TYPE
import com.evnetra.welnezo.data.graphql.type.STORY_WEEKDAY

data class StorySquareCoverDto(
    val storyId: Int,
    val name: String,
    val authorName: String,
    val onHiatus: Boolean,
    val isFinished: Boolean,
    val isNew: Boolean,
    val isUp: Boolean,
    val playType: STORY_PLAY_TYPE,
    val isAdult: Boolean,
    val introImageFile: IntroImageFile?,
    val storyWeekdays: List<StoryWeekday>?,
    val genreKey: GenreKey?,
) {
    data class IntroImageFile(val link: String)
    data class StoryWeekday(val weekday: STORY_WEEKDAY)
    data class GenreKey(val text: Text)

    /**
     * Holds a key alongside one localized string; GenreKey reaches it through its text field.
     */
    data class Text(val key: String, val ko_KR: String)
}
