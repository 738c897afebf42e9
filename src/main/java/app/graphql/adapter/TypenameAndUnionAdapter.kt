/*
 * Reads and writes HomeMetaDataQuery.GetRecentNoticePopup in two passes over one JSON object. The
 * first pass picks out __typename, the reader is rewound, and NoticePopupAdapter.read builds
 * noticePopupDto from the same keys. Writing puts __typename first and lets
 * NoticePopupAdapter.write add its fields after it.
 */
package app.graphql.adapter

import app.graphql.adapter2.NoticePopupAdapter
import app.graphql.operation.HomeMetaDataQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonWriter

object TypenameAndUnionAdapter: Adapter<HomeMetaDataQuery.GetRecentNoticePopup> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):HomeMetaDataQuery.GetRecentNoticePopup {
        var _typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Rewind so the fragment fields are read from the same object
        reader.rewind()
        // NoticePopupAdapter is called through read and write, not fromJson and toJson. The rewind
        // puts the reader back at the object's first key for this call.
        val _data = NoticePopupAdapter.read(reader, customScalarAdapters)
        // A missing __typename throws NullPointerException here, after the popup data has already
        // been read.
        return HomeMetaDataQuery.GetRecentNoticePopup(
            __typename = _typename!!,
            noticePopupDto = _data
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: HomeMetaDataQuery.GetRecentNoticePopup) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        // With no name written before it, this output lands in the same object as __typename.
        NoticePopupAdapter.write(writer, customScalarAdapters, value.noticePopupDto)
    }

    val RESPONSE_NAMES: List<String> = listOf("__typename")
}
