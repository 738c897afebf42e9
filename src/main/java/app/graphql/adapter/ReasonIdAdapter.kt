/*
 * Reads and writes the ReportChallengeStory result of ReportStoryMutation, whose only field is the
 * integer reasonId. fromJson walks the object's keys and keeps reasonId, while selectName skips
 * other keys. toJson writes the name and then the number inside an object opened by the caller.
 */
package app.graphql.adapter

import app.graphql.operation.ReportStoryMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ReasonIdAdapter : Adapter<ReportStoryMutation.ReportChallengeStory> {
    val RESPONSE_NAMES = listOf("reasonId")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ReportStoryMutation.ReportChallengeStory {
        var reasonId: Int? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> reasonId = IntAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return ReportStoryMutation.ReportChallengeStory(
            reasonId = reasonId!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ReportStoryMutation.ReportChallengeStory) {
        writer.name("reasonId")
        IntAdapter.toJson(writer, customScalarAdapters, value.reasonId)
    }
}
