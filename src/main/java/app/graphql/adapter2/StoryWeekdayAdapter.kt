/*
 * Converts between JSON and the weekday wrapper of WebNovelStoryInfoDto, holding a single
 * STORY_WEEKDAY. fromJson finds the enum entry whose rawValue equals the string it read, checking
 * each entry in order. toJson writes rawValue back, and the unrecognized string itself is not
 * kept. So an unknown weekday comes back out as UNKNOWN__'s own rawValue.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.evnetra.welnezo.data.graphql.type.STORY_WEEKDAY

object StoryWeekdayAdapter : Adapter<WebNovelStoryInfoDto.StoryWeekday> {
    val FIELD_NAMES = listOf("weekday")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): WebNovelStoryInfoDto.StoryWeekday {
        var weekday: STORY_WEEKDAY? = null
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> {
                    val storyWeekdayString = reader.nextString()!!
                    val weekdays = STORY_WEEKDAY.values()
                    // The scan starts from null, so the result depends only on the string just
                    // read, even if the field repeats.
                    weekday = null
                    for (o in weekdays) {
                        if (o.rawValue == storyWeekdayString) {
                            weekday = o
                            break
                        }
                    }
                    // Unrecognized raw values map to UNKNOWN__
                    if (weekday == null) weekday = STORY_WEEKDAY.UNKNOWN__
                }
                else -> break
            }
        }
        // The weekday branch always assigns a value, so this throws only when no weekday field
        // appeared at all.
        return WebNovelStoryInfoDto.StoryWeekday(weekday!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: WebNovelStoryInfoDto.StoryWeekday) {
        writer.name("weekday")
        writer.value(value.weekday.rawValue)
    }
}
