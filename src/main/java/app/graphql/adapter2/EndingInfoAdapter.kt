/*
 * Converts an ending summary between JSON and RecordAchievementEnding.EndingInfo. The summary is a
 * total count plus a list of ending entries, and UserHasEndingAdapter reads each entry.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.IntAdapter

internal object EndingInfoAdapter : Adapter<RecordAchievementEnding.EndingInfo> {
    val RESPONSE_NAMES = listOf("numTotalEnding", "endings")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RecordAchievementEnding.EndingInfo {
        var numTotalEnding: Int? = null
        var endings: List<RecordAchievementEnding.Ending2>? = null
        while (true) {
            when(reader.selectName(RESPONSE_NAMES)) {
                0 -> numTotalEnding = IntAdapter.fromJson(reader, customScalarAdapters)
                // list() reads a JSON array and applies the object adapter to each element. The
                // list itself is not nullable, so an empty array gives an empty list, not null.
                1 -> endings = ObjectAdapter(UserHasEndingAdapter, false).list().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // numTotalEnding is taken as sent and never compared with endings.size. Both keys are
        // required, and a missing one makes the !! throw.
        return RecordAchievementEnding.EndingInfo(numTotalEnding = numTotalEnding!!, endings = endings!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RecordAchievementEnding.EndingInfo) {
        writer.name("numTotalEnding")
        IntAdapter.toJson(writer, customScalarAdapters, value.numTotalEnding)
        writer.name("endings")
        ObjectAdapter(UserHasEndingAdapter, false).list().toJson(writer, customScalarAdapters, value.endings)
    }
}
