/*
 * Converts a CommentListDto, which is a total count plus a list of entries, to and from JSON
 * fields. fromJson and toJson forward to the static read and write. Entries go through a new
 * TypenameAdapter instance, wrapped by obj(true), which turns on the buffered mode of Apollo's
 * object wrapper, and by list() for the array.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import app.graphql.adapter.JsonFieldWriter

object PagedListAdapter : Adapter<CommentListDto> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CommentListDto =
        read(reader, customScalarAdapters)

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CommentListDto) =
        write(writer, customScalarAdapters, value)

    @JvmStatic
    fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CommentListDto {
        var totalCount: Int? = null
        var _list: List<CommentListDto.List>? = null

        while (true) {
            when (reader.selectName(keys)) {
                0 -> totalCount =
                    IntAdapter.fromJson(reader, customScalarAdapters)
                1 -> _list =
                    TypenameAdapter().obj(true).list().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Both fields are required: a missing "totalCount" or "list" throws at its !!, while an
        // empty array gives an empty list.
        return CommentListDto(
            totalCount = totalCount!!,
            list = _list!!
        )
    }

    @JvmStatic
    fun write(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: CommentListDto
    ) {
        writer.name("totalCount")
        JsonFieldWriter.writeValueThenName(value.totalCount, IntAdapter, writer, customScalarAdapters, "list")
        // The "list" name comes from the writeValueThenName call above, so these two lines must
        // stay in this order.
        TypenameAdapter().obj(true).list().toJson(writer, customScalarAdapters, value.list)
    }

    val keys = listOf("totalCount", "list")
}
