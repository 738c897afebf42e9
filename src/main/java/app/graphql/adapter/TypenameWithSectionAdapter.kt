/*
 * Maps one web novel genre between JSON and WebNovelGenresQuery2.GenreItem. fromJson reads
 * __typename, rewinds the reader, and lets ContentBlockAdapter read the genre fields from the
 * object's first field. toJson writes __typename and then the ContentBlockAdapter fields into an
 * object the caller has opened, so both directions use the same key layout.
 */
package app.graphql.adapter

import app.graphql.adapter2.ContentBlockAdapter
import app.graphql.operation.WebNovelGenresQuery2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * A web novel genre: __typename, then the SectionGenreInfoDto fields read from the same object.
 */
object TypenameWithSectionAdapter : Adapter<WebNovelGenresQuery2.GenreItem> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): WebNovelGenresQuery2.GenreItem {
        var typename: String? = null
        while (true) {
            // selectName yields 0 only for __typename; anything else stops this pass.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The fragment's fields are read from the start of the same object.
        reader.rewind()
        // The rewind depends on a reader that keeps the object in memory, as a buffered
        // ObjectAdapter provides.
        val genreInfoDto = ContentBlockAdapter.fromJson(reader, customScalarAdapters)
        // The model property is typeName, spelled differently from the __typename key; typename!!
        // throws NullPointerException if the field was missing.
        return WebNovelGenresQuery2.GenreItem(typeName = typename!!, genreInfoDto = genreInfoDto)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: WebNovelGenresQuery2.GenreItem) {
        writer.name("__typename")
        // The JSON key stays __typename even though the property is typeName.
        StringAdapter.toJson(writer, customScalarAdapters, value.typeName)
        ContentBlockAdapter.toJson(writer, customScalarAdapters, value.genreInfoDto)
    }
}
