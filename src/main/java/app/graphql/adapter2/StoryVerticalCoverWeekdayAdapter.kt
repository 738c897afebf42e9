/*
 * Maps StoryVerticalCoverDto.StoryWeekday, a single weekday enum stored as its raw string in JSON,
 * to and from the fields of an object the caller opens.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.evnetra.welnezo.data.graphql.type.STORY_WEEKDAY

object StoryVerticalCoverWeekdayAdapter : Adapter<StoryVerticalCoverDto.StoryWeekday> {
    val responseKeys =
        listOf(
            "weekday",
        )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StoryVerticalCoverDto.StoryWeekday {
        var _weekday: STORY_WEEKDAY? = null
        loop@ while (true) {
            when (reader.selectName(responseKeys)) {
                // A string that matches no STORY_WEEKDAY rawValue becomes UNKNOWN__, and toJson
                // later writes UNKNOWN__'s rawValue rather than the received text.
                0 -> _weekday = reader.nextString()!!.let { STORY_WEEKDAY.values().find { e -> e.rawValue == it } ?: STORY_WEEKDAY.UNKNOWN__ }
                else -> break@loop
            }
        }
        // _weekday!! throws if the object held no weekday field.
        return StoryVerticalCoverDto.StoryWeekday(
            weekday = _weekday!!,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StoryVerticalCoverDto.StoryWeekday) {
        writer.name("weekday")
        writer.value(value.weekday.rawValue)
    }
}
