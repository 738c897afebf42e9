/*
 * Reads a comment list entry whose __typename sits beside the comment fields in one JSON object.
 * fromJson reads __typename first, rewinds, then hands the same object to CommentAdapter. toJson
 * writes __typename followed by CommentAdapter's fields into one flat object.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonWriter

class TypenameAdapter : Adapter<CommentListDto.List> {
    companion object {
        val instance  = TypenameAdapter()
        val RESPONSE_NAMES = listOf("__typename")
    }
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CommentListDto.List {
        var typeName: String? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) { // 0 = __typename
                0 -> typeName = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // go back to the start of the object so the comment fields can be read from it
        reader.rewind()
        val comment = CommentAdapter.fromJson(reader, customScalarAdapters)
        // __typename must have been present, or !! throws.
        return CommentListDto.List(
            __typename = typeName!!,
            commentDto = comment
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: CommentListDto.List
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // No nested object is opened: the comment fields share the object the caller opened, next
        // to __typename.
        CommentAdapter.toJson(writer, customScalarAdapters, value.commentDto)
    }
}
