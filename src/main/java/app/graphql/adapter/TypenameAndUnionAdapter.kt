package app.graphql.adapter

import app.graphql.adapter2.NoticePopupAdapter
import app.graphql.operation.HomeMetaDataQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import u4.a_2
import u4.b_2
import x4.d_2

object TypenameAndUnionAdapter: a_2<HomeMetaDataQuery.GetRecentNoticePopup> {

    override fun a(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):HomeMetaDataQuery.GetRecentNoticePopup {
        var _typename: String? = null
        while (true) {
            // __typename is the only field read in this pass; the popup body is read by
            // NoticePopupAdapter after the rewind.
            when (reader.W0(RESPONSE_NAMES)) {
                0 -> _typename = b_2.a.a(reader, customScalarAdapters)
                else -> break
            }
        }

        // Rewind so the fragment fields are read from the same object
        reader.F()
        val _data = NoticePopupAdapter.read(reader, customScalarAdapters)
        return HomeMetaDataQuery.GetRecentNoticePopup(
            typename = _typename!!,
            noticePopupDto = _data
        )
    }

    override fun b(writer: d_2, customScalarAdapters: CustomScalarAdapters, value: HomeMetaDataQuery.GetRecentNoticePopup) {
        writer.h0("__typename")
        b_2.a.b(writer, customScalarAdapters, value.typename)

        // The popup fields follow __typename in the same object, with no wrapping key, matching
        // the read side.
        NoticePopupAdapter.write(writer, customScalarAdapters, value.noticePopupDto)
    }

    val RESPONSE_NAMES: List<String> = listOf("__typename")
}
