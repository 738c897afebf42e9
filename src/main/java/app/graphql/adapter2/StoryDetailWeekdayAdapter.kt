/*
 * Reads and writes a story detail's weekday object, turning the weekday string into a
 * STORY_WEEKDAY constant and back through its rawValue.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.evnetra.welnezo.data.graphql.type.STORY_WEEKDAY
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonWriter

object StoryDetailWeekdayAdapter : Adapter<StoryDetailDto.StoryWeekday> {
    val RESPONSE_FIELDS = listOf(
        "weekday"
    )

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): StoryDetailDto.StoryWeekday {

        var weekday: STORY_WEEKDAY? = null

        while (reader.selectName(RESPONSE_FIELDS) == 0) {
            val rawValue = reader.nextString()!!
            // Scans every constant for a matching rawValue; a string that matches none becomes
            // UNKNOWN__ instead of failing, while a null from nextString() makes the !! throw.
            weekday = STORY_WEEKDAY.values().firstOrNull { it.rawValue == rawValue } ?: STORY_WEEKDAY.UNKNOWN__
        }

        // With no weekday key at all the value stays null and !! throws.
        return StoryDetailDto.StoryWeekday(
            weekday = weekday!!,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: StoryDetailDto.StoryWeekday
    ) {
        writer.name("weekday")
        writer.value(value.weekday.rawValue)
    }
}
