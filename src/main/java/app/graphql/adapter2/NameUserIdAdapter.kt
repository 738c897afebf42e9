/*
 * Maps the fields of a JSON object to CommentDto.Author and back for Apollo's Adapter interface.
 * fromJson collects name and userId in any order and then builds the author, while toJson writes
 * both fields in a fixed order. Neither method opens or closes the JSON object, so callers wrap
 * the adapter, for example with obj().
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object NameUserIdAdapter: Adapter<CommentDto.Author> {
    val FIELD_NAMES = listOf(
        "name",
        "userId"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CommentDto.Author {

        var name: String? = null
        var userId: Int? = null
        // Reads fields until no known name is left
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> userId = IntAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // A missing userId makes userId!! throw, but name may stay null; for example, input
        // holding only "userId": 7 gives Author(name = null, userId = 7).
        return CommentDto.Author(
            name = name,
            userId = userId!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CommentDto.Author) {
        writer.name("name")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("userId")
        IntAdapter.toJson(writer, customScalarAdapters, value.userId)
    }
}
