/*
 * Converts the "sectionStoryGenres" array of a response to HomeSectionStoryGenresQuery.Data and
 * back. TypenameWithItemAdapter handles each element after it has been buffered.
 */
package app.graphql.adapter

import app.graphql.operation.HomeSectionStoryGenresQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

/**
 * Uses the same wire key as WebNovelGenresQuery2DataAdapter, but each element goes through
 * TypenameWithItemAdapter and the property keeps the JSON name.
 */
object SectionStoryGenresListAdapter : Adapter<HomeSectionStoryGenresQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("sectionStoryGenres")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HomeSectionStoryGenresQuery.Data {
        // The list itself is non-null, so a missing key fails at the `!!` below, while an empty
        // array gives an empty list.
        var _sectionStoryGenres: List<HomeSectionStoryGenresQuery.SectionStoryGenre>? = null

        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj(true) buffers each element object in full before TypenameWithItemAdapter
                // reads it. list() expects a JSON array and has no nullable() wrapper, so a null
                // array is not accepted.
                0 -> _sectionStoryGenres = TypenameWithItemAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        return HomeSectionStoryGenresQuery.Data(
                sectionStoryGenres = _sectionStoryGenres!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: HomeSectionStoryGenresQuery.Data) {
        writer.name("sectionStoryGenres")
        TypenameWithItemAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.sectionStoryGenres)
    }
}
