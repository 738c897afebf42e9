/*
 * Converts the top-level data of WebNovelGenresQuery2 to and from JSON, mapping the response key
 * sectionStoryGenres onto the genres property. Reading and writing both go through a list adapter
 * whose elements are buffered objects handled by TypenameWithSectionAdapter.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list

import app.graphql.operation.WebNovelGenresQuery2
import com.apollographql.apollo3.api.obj

object WebNovelGenresQuery2DataAdapter : Adapter<WebNovelGenresQuery2.Data> {
    val RESPONSE_NAMES: List<String> = listOf("sectionStoryGenres")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): WebNovelGenresQuery2.Data {
        var _genres: List<WebNovelGenresQuery2.GenreItem>? = null

        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Each array element is buffered before TypenameWithSectionAdapter reads it.
                // toJson uses the same obj(true).list() chain, so both directions produce the same
                // JSON shape.
                0 -> _genres = TypenameWithSectionAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // If sectionStoryGenres never appeared, _genres is still null here and !! throws.
        return WebNovelGenresQuery2.Data(
                genres = _genres!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: WebNovelGenresQuery2.Data) {
        writer.name("sectionStoryGenres")
        TypenameWithSectionAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.genres)
    }
}
