/*
 * Converts the reachedEPUBChapterEnding mutation response to and from
 * ReachedEPUBChapterEndingMutation.Data. The one nested result object goes through
 * ReachedEPUBChapterEndingMutationReachedEPUBChapterEndingResultAdapter in both directions. obj()
 * wraps that adapter so the object's opening and closing braces are handled around it.
 */
package app.graphql.adapter

import app.graphql.operation.ReachedEPUBChapterEndingMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object ReachedEpubChapterEndingAdapter : Adapter<ReachedEPUBChapterEndingMutation.Data> {
    /**
     * The order here sets the indices that selectName returns. Index 0 is the only field branch in
     * fromJson, and any other result ends the loop.
     */
    val RESPONSE_NAMES: List<String> = listOf("reachedEPUBChapterEnding")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ReachedEPUBChapterEndingMutation.Data {
        var reachedEPUBChapterEnding: ReachedEPUBChapterEndingMutation.ReachedEPUBChapterEndingResult? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj() without buffering: ReachedEPUBChapterEndingMutationReachedEPUBChapterEndingResultAdapter reads the nested object once, with no
                // rewind.
                0 -> reachedEPUBChapterEnding = ReachedEPUBChapterEndingMutationReachedEPUBChapterEndingResultAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The !! fails with NullPointerException when the response left out
        // reachedEPUBChapterEnding.
        return ReachedEPUBChapterEndingMutation.Data(
          reachedEPUBChapterEnding = reachedEPUBChapterEnding!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ReachedEPUBChapterEndingMutation.Data) {
        writer.name("reachedEPUBChapterEnding")
        ReachedEPUBChapterEndingMutationReachedEPUBChapterEndingResultAdapter.obj().toJson(writer, customScalarAdapters, value.reachedEPUBChapterEnding)
    }
}
