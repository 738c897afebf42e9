/*
 * Writes the variables of ReportStoryMutation as fields into a JSON object that the caller has
 * already opened: storyId, reasonId and, when present, customReason.
 */
package app.graphql.adapter

import app.graphql.operation.ReportStoryMutation
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.json.JsonWriter


@Suppress("UNCHECKED_CAST")
fun JsonWriter.writeReportReasonInput(customScalarAdapters: CustomScalarAdapters, value: ReportStoryMutation) {
    name("storyId")
    JsonFieldWriter.writeValueThenName(value.storyId, IntAdapter, this, customScalarAdapters, "reasonId")
    // No name() call comes just before this value, so it relies on the call above having left the
    // writer right after the "reasonId" name.
    IntAdapter.toJson(this, customScalarAdapters, value.reasonId)
    // The customReason key is sent only when the value is an Optional.Present, and is omitted otherwise.
    if (value.customReason is Optional.Present) {
        name("customReason")
        // A Present(null) still writes the key, with a JSON null as its value.
        NullableStringAdapter.present().toJson(this, customScalarAdapters, value.customReason)
    }
}


abstract class ReportStoryMutationVariablesAdapter : Adapter<ReportStoryMutation>
