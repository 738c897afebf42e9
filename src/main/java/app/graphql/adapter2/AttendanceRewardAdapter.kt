/*
 * Converts an AttendanceCoinDto to and from the fields of a JSON object whose three values are all
 * integers. fromJson and toJson only forward to the static read and write, so Java callers reach
 * the same logic. read fills one local per field as names arrive. write chains writer.name,
 * JsonFieldWriter.writeValueThenName and IntAdapter.toJson so that each value follows its name.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.adapter.JsonFieldWriter

object AttendanceRewardAdapter : Adapter<AttendanceCoinDto> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AttendanceCoinDto =
        read(reader, customScalarAdapters)

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AttendanceCoinDto) =
        write(writer, customScalarAdapters, value)

    @JvmStatic
    fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AttendanceCoinDto {
        var attendanceCoinId: Int? = null
        var numRewarded: Int? = null
        var numDailyReward: Int? = null

        while (true) {
            // selectName returns the position of the matching name in keys, so these branches must
            // stay in the same order as that list; any other result ends the loop.
            when (reader.selectName(keys)) {
                0 -> attendanceCoinId =
                    IntAdapter.fromJson(reader, customScalarAdapters)
                1 -> numRewarded =
                    IntAdapter.fromJson(reader, customScalarAdapters)
                2 -> numDailyReward =
                    IntAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Every field is required: one that never appeared makes its !! throw instead of building
        // a partial object.
        return AttendanceCoinDto(
            attendanceCoinId = attendanceCoinId!!,
            numRewarded = numRewarded!!,
            numDailyReward = numDailyReward!!
        )
    }

    @JvmStatic
    fun write(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: AttendanceCoinDto
    ) {
        // Only this name is written directly; the other two are passed to writeValueThenName.
        writer.name("attendanceCoinId")
        JsonFieldWriter.writeValueThenName(
            value.attendanceCoinId,
            IntAdapter,
            writer,
            customScalarAdapters,
            "numRewarded"
        )
        JsonFieldWriter.writeValueThenName(value.numRewarded, IntAdapter, writer, customScalarAdapters, "numDailyReward")
        // No writer.name comes before this value here; it relies on "numDailyReward" having been
        // passed to the previous writeValueThenName call.
        IntAdapter.toJson(writer, customScalarAdapters, value.numDailyReward)
    }

    val keys = listOf("attendanceCoinId", "numRewarded", "numDailyReward")
}
