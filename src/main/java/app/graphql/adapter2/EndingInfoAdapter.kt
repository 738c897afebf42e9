package app.graphql.adapter2

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import adapter.JsonAdapter
import adapter.ObjectAdapter
import adapter.intAdapter
import adapter.list
import json.JsonWriter

internal object EndingInfoAdapter : JsonAdapter<RecordAchievementEnding.EndingInfo> {
    val RESPONSE_NAMES = listOf("numTotalEnding", "endings")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RecordAchievementEnding.EndingInfo {
        var numTotalEnding: Int? = null
        var endings: List<RecordAchievementEnding.Ending2>? = null
        while (true) {
            // selectName returns an index into RESPONSE_NAMES, so the list order must match these
            // branch numbers. Any other result ends the loop.
            when(reader.selectName(RESPONSE_NAMES)) {
                0 -> numTotalEnding = intAdapter.fromJson(reader, customScalarAdapters)
                1 -> endings = ObjectAdapter(UserHasEndingAdapter, false).list().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Both fields are required. If either is missing from the response, its !! throws
        // NullPointerException.
        return RecordAchievementEnding.EndingInfo(numTotalEnding = numTotalEnding!!, endings = endings!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RecordAchievementEnding.EndingInfo) {
        // Fields are written in the same order as RESPONSE_NAMES.
        writer.name("numTotalEnding")
        intAdapter.toJson(writer, customScalarAdapters, value.numTotalEnding)
        writer.name("endings")
        ObjectAdapter(UserHasEndingAdapter, false).list().toJson(writer, customScalarAdapters, value.endings)
    }
}
