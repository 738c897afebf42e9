/*
 * Maps the original-stories object to MainSectionQuery.Original through its "list" array, each
 * element read and written by MainSectionQueryList5Adapter.
 */
package app.graphql.adapter

import app.graphql.operation.MainSectionQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

object MainSectionQueryOriginalAdapter : Adapter<MainSectionQuery.Original> {
    val RESPONSE_NAMES = listOf("list")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MainSectionQuery.Original {
        var _list: List<MainSectionQuery.List5>? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj(true) buffers each element so that MainSectionQueryList5Adapter's rewind can
                // re-read it; a second "list" key would replace the first array.
                0 -> _list = MainSectionQueryList5Adapter.obj(true).list().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // _list!! throws when the object had no "list" field; an empty array gives an empty list.
        return MainSectionQuery.Original(_list!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MainSectionQuery.Original) {
        writer.name("list")
        MainSectionQueryList5Adapter.obj(true).list().toJson(writer, customScalarAdapters, value.list)
    }
}
