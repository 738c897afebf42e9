/*
 * Reads one NoticeListQuery.List from a single JSON object in two passes. The first pass picks out
 * __typename, then the reader is rewound and the same object is handed to NoticeAdapter for the
 * fragment fields. toJson writes __typename followed by the fragment's fields into one open
 * object, with no nested key for the fragment.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.adapter2.NoticeAdapter
import java.io.IOException
import app.graphql.operation.NoticeListQuery

object NoticeListQueryListAdapter : Adapter<NoticeListQuery.List> {

    val RESPONSE_NAMES = listOf("__typename")

    @Throws(IOException::class)
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): NoticeListQuery.List {
        // A missing __typename is only caught at the return, when typeName!! throws after
        // NoticeAdapter has already parsed the object.
        var typeName: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typeName =
                    StringAdapter.fromJson(reader, customScalarAdapters)
                else -> {
                    break
                }
            }
        }

        // Read the same object again as the fragment.
        reader.rewind()
        // The parsed fragment is stored as noticeDto beside typeName, so the List holds both
        // readings of the same object.
        val noticeDto = NoticeAdapter.fromJson(reader, customScalarAdapters)
        return NoticeListQuery.List(
            typeName!!,
            noticeDto
        )
    }

    @Throws(IOException::class)
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: NoticeListQuery.List
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // The fragment's fields are written directly after __typename, not under a key of their
        // own.
        NoticeAdapter.toJson(writer, customScalarAdapters, value.noticeDto)
    }

}
