/*
 * Reads and writes HomeMetaDataQuery's data. Its only field, getRecentNoticePopup, may be null and
 * is otherwise handled as a buffered object by TypenameAndUnionAdapter.
 */
package app.graphql.adapter

import app.graphql.operation.HomeMetaDataQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object GetRecentNoticePopupAdapter : Adapter<HomeMetaDataQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("getRecentNoticePopup")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HomeMetaDataQuery.Data {
        var getRecentNoticePopup: HomeMetaDataQuery.GetRecentNoticePopup? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj(true) is ObjectAdapter with buffering on, and nullable() maps a JSON null
                // straight to null without calling the wrapped adapter.
                0 -> getRecentNoticePopup = TypenameAndUnionAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // No !! here, so both a null value and a missing key yield Data(null).
        return HomeMetaDataQuery.Data(
                getRecentNoticePopup
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: HomeMetaDataQuery.Data) {
        writer.name("getRecentNoticePopup")
        // A null popup is still written, as "getRecentNoticePopup": null, rather than omitted.
        TypenameAndUnionAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.getRecentNoticePopup)
    }
}
