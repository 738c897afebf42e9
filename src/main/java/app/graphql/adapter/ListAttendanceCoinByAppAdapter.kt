/*
 * Converts the attendance-coin part of the store info response. fromJson loops over keys until the
 * object ends, keeping the "list" array, and toJson writes that array back under the same key.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import app.graphql.operation.StoreInfoQuery

/**
 * The store's attendance coins: a required list, each element buffered so its adapter can rewind.
 */
object ListAttendanceCoinByAppAdapter : Adapter<StoreInfoQuery.ListAttendanceCoinByApp> {
    val RESPONSE_NAMES: List<String> = listOf("list")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StoreInfoQuery.ListAttendanceCoinByApp {
        var _list: List<StoreInfoQuery.AttendanceCoinItem>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Each element passes through TypedEndingAdapter inside obj(true), which buffers
                // the element, and list(), which reads the JSON array. An empty array gives an
                // empty list.
                0 -> _list = TypedEndingAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // An absent "list" makes the non-null assertion throw NullPointerException.
        return StoreInfoQuery.ListAttendanceCoinByApp(
            list = _list!!,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StoreInfoQuery.ListAttendanceCoinByApp) {
        writer.name("list")
        TypedEndingAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.list)
    }
}
