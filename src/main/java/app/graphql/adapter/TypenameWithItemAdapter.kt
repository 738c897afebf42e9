/*
 * Maps one section story genre of HomeSectionStoryGenresQuery between JSON and
 * HomeSectionStoryGenresQuery.SectionStoryGenre. Reading keeps __typename on a first pass,
 * rewinds, and hands the whole object to ContentBlockAdapter for the fragment fields. Writing puts
 * __typename first and lets ContentBlockAdapter add its fields to the same object, which the
 * caller opens and closes.
 */
package app.graphql.adapter

import app.graphql.adapter2.ContentBlockAdapter
import app.graphql.operation.HomeSectionStoryGenresQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * A home section genre: __typename, then the SectionGenreInfoDto fields read from the same object.
 */
object TypenameWithItemAdapter : Adapter<HomeSectionStoryGenresQuery.SectionStoryGenre> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HomeSectionStoryGenresQuery.SectionStoryGenre {
        var typename: String? = null
        while (true) {
            // Any index but 0 ends the loop, so only __typename is taken on this pass.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The fragment's fields are read from the start of the same object.
        reader.rewind()
        // The rewind only works when the object is held in memory, as with a reader from a
        // buffered ObjectAdapter.
        val sectionGenreInfoDto = ContentBlockAdapter.fromJson(reader, customScalarAdapters)
        // typename!! throws NullPointerException when __typename is missing.
        return HomeSectionStoryGenresQuery.SectionStoryGenre(__typename = typename!!, sectionGenreInfoDto = sectionGenreInfoDto)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: HomeSectionStoryGenresQuery.SectionStoryGenre) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        ContentBlockAdapter.toJson(writer, customScalarAdapters, value.sectionGenreInfoDto)
    }
}
