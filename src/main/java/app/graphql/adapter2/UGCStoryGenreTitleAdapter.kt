/*
 * Reads and writes the genre title object, which carries only a key, as UGCStoryGenreDto.Title.
 * UGCStoryGenreDtoAdapter wraps it in a nullable ObjectAdapter, so this code is reached only for
 * non-null titles.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonWriter

object UGCStoryGenreTitleAdapter : Adapter<UGCStoryGenreDto.Title> {
    val RESPONSE_FIELDS = listOf(
        "key"
    )

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): UGCStoryGenreDto.Title {

        var key: String? = null

        // With one listed name, index 0 is the only match, and any other result ends the loop. If
        // key appears more than once, the last value is kept.
        while (reader.selectName(RESPONSE_FIELDS) == 0) {
            key = StringAdapter.fromJson(reader, customScalarAdapters)
        }

        // If the object held no key, !! throws NullPointerException here.
        return UGCStoryGenreDto.Title(
            key = key!!,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: UGCStoryGenreDto.Title
    ) {
        writer.name("key")
        StringAdapter.toJson(writer, customScalarAdapters, value.key)
    }
}
