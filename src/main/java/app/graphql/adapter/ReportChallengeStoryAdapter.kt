/*
 * Reads and writes the data of ReportStoryMutation, whose only field, reportChallengeStory, is
 * passed to ReasonIdAdapter wrapped by obj() without buffering, both when reading and when
 * writing.
 */
package app.graphql.adapter

import app.graphql.operation.ReportStoryMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object ReportChallengeStoryAdapter : Adapter<ReportStoryMutation.Data> {
    val RESPONSE_NAMES = listOf("reportChallengeStory")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ReportStoryMutation.Data {
        var reportChallengeStory: ReportStoryMutation.ReportChallengeStory? = null
        while (true) {
            // Only index 0 is handled, and the loop stops at the first result outside
            // RESPONSE_NAMES.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> reportChallengeStory = ReasonIdAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // reportChallengeStory is required: if it never appeared, the !! throws.
        return ReportStoryMutation.Data(reportChallengeStory = reportChallengeStory!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ReportStoryMutation.Data) {
        // Only a field name is written here, so the writer must already be inside an open object.
        writer.name("reportChallengeStory")
        ReasonIdAdapter.obj().toJson(writer, customScalarAdapters, value.reportChallengeStory)
    }
}
