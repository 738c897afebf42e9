package app.graphql.adapter

import app.graphql.adapter2.AttendanceRewardAdapter
import app.graphql.operation.StoreInfoQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import u4.a_2
import u4.b_2
import x4.d_2

internal object TypedEndingAdapter : a_2<StoreInfoQuery.AttendanceCoinItem> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun a(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StoreInfoQuery.AttendanceCoinItem {
        var typename: String? = null

        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = b_2.a.a(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // AttendanceRewardAdapter reads from this same reader, so the __typename loop has to run
        // before it.
        reader.F()
        val attendanceRewardDto = AttendanceRewardAdapter.fromJson(
            reader,
            customScalarAdapters
        )
        // typename is required, and a missing __typename throws NullPointerException here.
        return StoreInfoQuery.AttendanceCoinItem(
            typename = typename!!,
            attendanceRewardDto = attendanceRewardDto
        )
    }

    override fun b(writer: d_2, customScalarAdapters: CustomScalarAdapters, value: StoreInfoQuery.AttendanceCoinItem) {
        writer.h0("__typename")
        b_2.a.b(writer, customScalarAdapters, value.typename)
        // The reward fields are written after __typename in the same object, the order a()
        // expects.
        AttendanceRewardAdapter.toJson(writer, customScalarAdapters, value.attendanceRewardDto)
    }
}
