/*
 * Converts one UGC story genre between JSON and UgcGenreListQuery.UgcStoryGenre. fromJson reads
 * __typename first, rewinds, and lets UGCStoryGenreDtoAdapter read the genre fields from the start
 * of the same object. toJson writes __typename and then the UGCStoryGenreDtoAdapter fields,
 * relying on the caller to open and close the object around them.
 */
package app.graphql.adapter

import app.graphql.adapter2.UGCStoryGenreDtoAdapter
import app.graphql.operation.UgcGenreListQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Pairs __typename with the fields read by UGCStoryGenreDtoAdapter from the same JSON object.
 */
object UgcGenreListQueryUgcStoryGenreAdapter: Adapter<UgcGenreListQuery.UgcStoryGenre> {
    val RESPONSE_NAMES = listOf("__typename")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UgcGenreListQuery.UgcStoryGenre {
        var typename: String? = null
        while (true) {
            // Index 0 is __typename; any other result ends the loop.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The fragment adapter reads the same object again from its start
        reader.rewind()
        // The rewind works only if the reader holds the object in memory, as under an
        // ObjectAdapter built with buffered true.
        val ugcStoryGenreDto = UGCStoryGenreDtoAdapter.fromJson(reader, customScalarAdapters)
        // typename!! throws NullPointerException if __typename was absent.
        return UgcGenreListQuery.UgcStoryGenre(
            typename = typename!!,
            ugcStoryGenreDto = ugcStoryGenreDto
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UgcGenreListQuery.UgcStoryGenre) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        UGCStoryGenreDtoAdapter.toJson(writer, customScalarAdapters, value.ugcStoryGenreDto)
    }
}
