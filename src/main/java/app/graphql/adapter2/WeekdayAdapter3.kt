package app.graphql.adapter2

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.evnetra.welnezo.data.graphql.type.STORY_WEEKDAY

object WeekdayAdapter3 : u4.a_2<StoryDetailDto.StoryWeekday> {
    val RESPONSE_FIELDS = listOf(
        "weekday"
    )

    override fun a(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): StoryDetailDto.StoryWeekday {

        var weekday: STORY_WEEKDAY? = null

        while (reader.selectName(RESPONSE_FIELDS) == 0) {
            // A null weekday fails here. A string that matches no STORY_WEEKDAY rawValue becomes
            // UNKNOWN__, so unrecognized server values still parse.
            val rawValue = reader.nextString()!!
            weekday = STORY_WEEKDAY.values().firstOrNull { it.rawValue == rawValue } ?: STORY_WEEKDAY.UNKNOWN__
        }

        return StoryDetailDto.StoryWeekday(
            weekday = weekday!!,
        )
    }

    override fun b(
        writer: x4.d_2,
        customScalarAdapters: CustomScalarAdapters,
        value: StoryDetailDto.StoryWeekday
    ) {
        writer.h0("weekday")
        // The enum is written as its rawValue string, the same form it is read from above.
        writer.t0(value.weekday.rawValue)
    }
}
