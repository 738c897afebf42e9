/*
 * Maps a genre key object with one required "type" string to StartEPUBChapterMutation.GenreKey and
 * back.
 */
package app.graphql.adapter

import app.graphql.operation.StartEPUBChapterMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypeAdapter : Adapter<StartEPUBChapterMutation.GenreKey> {
    private val FIELD_NAMES = listOf("type")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): StartEPUBChapterMutation.GenreKey {
        var type: String? = null
        // Reading continues while selectName reports "type" (index 0). A missing "type" leaves the
        // variable null, so the positional constructor call below throws a NullPointerException at
        // !!.
        while (reader.selectName(FIELD_NAMES) == 0) {
            type = StringAdapter.fromJson(reader, customScalarAdapters)
        }
        return StartEPUBChapterMutation.GenreKey(type!!)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: StartEPUBChapterMutation.GenreKey
    ) {
        writer.name("type")
        StringAdapter.toJson(writer, customScalarAdapters, value.type)
    }
}
