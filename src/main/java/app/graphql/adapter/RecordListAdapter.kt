/*
 * Maps the monthly block of MainSectionQuery to and from JSON; its required "list" field is an
 * array of buffered objects read and written by TypedOptionAdapter. The loop ends on any lookup
 * result other than 0, and a missing "list" makes the !! throw.
 */
package app.graphql.adapter

import app.graphql.operation.MainSectionQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

object RecordListAdapter : Adapter<MainSectionQuery.Monthly> {
    val RESPONSE_NAMES = listOf("list")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MainSectionQuery.Monthly {
        var list: List<MainSectionQuery.List1>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> list = TypedOptionAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return MainSectionQuery.Monthly(
                list = list!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MainSectionQuery.Monthly) {
        writer.name("list")
        // Writing mirrors reading: the same obj(true).list() chain wraps each element in an object
        // and the whole in an array.
        TypedOptionAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.list)
    }
}
