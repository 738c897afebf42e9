/*
 * Reads and writes StoreInfoQuery.AttendanceCoinItem, which pairs a __typename string with fields
 * that AttendanceRewardAdapter reads from the same JSON object. fromJson scans the object once for
 * __typename, rewinds, and lets AttendanceRewardAdapter read the object again from its start.
 * toJson writes __typename and then AttendanceRewardAdapter's fields into the object the caller
 * has opened.
 */
package app.graphql.adapter

import app.graphql.adapter2.AttendanceRewardAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.operation.StoreInfoQuery

internal object TypedEndingAdapter : Adapter<StoreInfoQuery.AttendanceCoinItem> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StoreInfoQuery.AttendanceCoinItem {
        var typename: String? = null

        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // rewind returns the reader to the start of the current object, so AttendanceRewardAdapter
        // sees every field, __typename included, wherever the scan stopped.
        reader.rewind()
        val attendanceCoinDto = AttendanceRewardAdapter.fromJson(
            reader,
            customScalarAdapters
        )
        // __typename is required, so if the scan never matched it, `!!` throws.
        return StoreInfoQuery.AttendanceCoinItem(
            __typename = typename!!,
            attendanceCoinDto = attendanceCoinDto
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StoreInfoQuery.AttendanceCoinItem) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        AttendanceRewardAdapter.toJson(writer, customScalarAdapters, value.attendanceCoinDto)
    }
}
