/*
 * Converts InteractiveSectionStoryGenresData, whose sectionStoryGenres key holds a JSON array, to
 * and from Kotlin. list() over InteractiveSectionStoryGenresQuerySectionStoryGenreAdapter, wrapped
 * in obj(true), handles each array element as its own object. An empty array gives an empty list,
 * while a missing key fails at the !! in fromJson.
 */
package app.graphql.adapter

import app.graphql.operation.InteractiveSectionStoryGenresQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter

object SectionStoryGenresAdapter: Adapter<InteractiveSectionStoryGenresQuery.InteractiveSectionStoryGenresData> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):InteractiveSectionStoryGenresQuery.InteractiveSectionStoryGenresData {
        var _sectionStoryGenres: List<InteractiveSectionStoryGenresQuery.SectionStoryGenre>? = null
        while (true) {
            // Branch 0 matches the only entry in RESPONSE_NAMES. selectName skips unknown keys and
            // returns -1 at the end of the object, which ends the loop.
            when (reader.selectName(RESPONSE_NAMES)) {
                // Each element goes through InteractiveSectionStoryGenresQuerySectionStoryGenreAdapter built with true; the writer
                // passes the same flag, so output reads back unchanged.
                0 -> _sectionStoryGenres = InteractiveSectionStoryGenresQuerySectionStoryGenreAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return InteractiveSectionStoryGenresQuery.InteractiveSectionStoryGenresData(
            sectionStoryGenres = _sectionStoryGenres!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: InteractiveSectionStoryGenresQuery.InteractiveSectionStoryGenresData) {
        writer.name("sectionStoryGenres")
        // list() writes a JSON array with one element per entry, in list order, so a list of three
        // genres becomes a three-element array.
        InteractiveSectionStoryGenresQuerySectionStoryGenreAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.sectionStoryGenres)
    }

    val RESPONSE_NAMES: List<String> = listOf("sectionStoryGenres")
}
