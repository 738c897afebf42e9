/*
 * Maps the Data of StoreInfoQuery to and from a JSON object holding one "list" array.
 * TypedEndingAdapter converts each element into a ListAttendanceCoinByApp.
 */
package app.graphql.adapter

import app.graphql.operation.StoreInfoQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import java.io.IOException

object StoryItemListAdapter : Adapter<StoreInfoQuery.Data> {
    val LIST_FIELD_NAMES = listOf("list")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StoreInfoQuery.Data {
        var list: List<StoreInfoQuery.ListAttendanceCoinByApp>? = null
        while (true) {
            when (reader.selectName(LIST_FIELD_NAMES)) {
                // obj(true) wraps each element in the buffered object form, and list() applies it
                // to every array entry. An empty array gives an empty list, while a missing key
                // trips the !! below.
                0 -> list = TypedEndingAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return StoreInfoQuery.Data(
            list = list!!
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StoreInfoQuery.Data) {
        writer.name("list")
        TypedEndingAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.list)
    }
}
