/*
 * Maps the single weekday string to StorySquareCoverDto.StoryWeekday and back. toJson writes the
 * enum's rawValue without enclosing braces.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.evnetra.welnezo.data.graphql.type.STORY_WEEKDAY

object WeekdayAdapter : Adapter<StorySquareCoverDto.StoryWeekday> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StorySquareCoverDto.StoryWeekday {
        var tempWeekday:STORY_WEEKDAY? = null
        while (true){
            when (reader.selectName(FIELD_NAMES)){
                // unknown raw values fall back to UNKNOWN__
                0 -> tempWeekday = reader.nextString()!!.let{ version  -> STORY_WEEKDAY.values().find { it.rawValue == version } }.let { it?: STORY_WEEKDAY.UNKNOWN__ }
                else ->{
                    break
                }
            }
        }

        // If weekday never appears, tempWeekday stays null and this !! throws. The fallback
        // applies only when the field is present.
        return StorySquareCoverDto.StoryWeekday(
            weekday = tempWeekday!!,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StorySquareCoverDto.StoryWeekday) {
        writer.also { writer ->
            writer.name("weekday").value(value.weekday.rawValue)
        }
    }

    val FIELD_NAMES = listOf<String>("weekday")
}
