/*
 * Serializes WeekdayTabQuery variables for a story list filter, and fromJson throws
 * UnsupportedOperationException, so the adapter only writes. All seven fields are optional, and
 * write checks each one for Optional.Present, emitting name and value only in that case. Absent
 * fields leave no key at all: with page = Present(2) and everything else Absent, the output holds
 * only "page": 2. Keys always appear in this fixed order: page, version, weekday, sectionType,
 * sorting, genre, playType.
 */
package app.graphql.adapter

import app.graphql.operation.WeekdayTabQuery
import app.graphql.scalar.WelneZoTypeAdapter
import app.graphql.scalar.StorySortingAdapter
import app.graphql.scalar.StoryWeekdayAdapter
import app.graphql.scalar.UiStorySectionTypeAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter

object StoryListFilterInputAdapter : Adapter<WeekdayTabQuery> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): WeekdayTabQuery =
        throw UnsupportedOperationException()

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: WeekdayTabQuery) =
        write(writer, customScalarAdapters, value)

    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: WeekdayTabQuery) {
        val page = value.page
        if (page is Optional.Present) {
            // present() adapts IntAdapter to the Optional wrapper, so the Present value is
            // unwrapped and written as a JSON number.
            writer.name("page"); IntAdapter.present().toJson(writer, customScalarAdapters, page)
        }

        val version = value.version
        if (version is Optional.Present) {
            writer.name("version"); IntAdapter.present().toJson(writer, customScalarAdapters, version)
        }

        val weekday = value.weekday
        if (weekday is Optional.Present) {
            // weekday, sectionType and sorting go through their own adapters from
            // app.graphql.scalar rather than through writer.value with a rawValue. The text
            // written for them is whatever those adapters produce.
            writer.name("weekday"); StoryWeekdayAdapter.present().toJson(writer, customScalarAdapters, weekday)
        }

        val sectionType = value.sectionType
        if (sectionType is Optional.Present) {
            writer.name("sectionType"); UiStorySectionTypeAdapter.present().toJson(writer, customScalarAdapters, sectionType)
        }

        val sorting = value.sorting
        if (sorting is Optional.Present) {
            writer.name("sorting"); StorySortingAdapter.present().toJson(writer, customScalarAdapters, sorting)
        }

        val genre = value.genre
        if (genre is Optional.Present) {
            writer.name("genre"); StringAdapter.present().toJson(writer, customScalarAdapters, genre)
        }

        val playType = value.playType
        if (playType is Optional.Present) {
            writer.name("playType"); WelneZoTypeAdapter.present().toJson(writer, customScalarAdapters, playType)
        }
    }
}
