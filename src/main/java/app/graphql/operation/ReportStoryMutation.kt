/*
 * Describes the ReportStory operation, which sends reportChallengeStory a story id, a reason id
 * and an optional free-text reason, and reads back only reasonId. The imported
 * writeReportReasonInput extension writes the variables, and ReportChallengeStoryAdapter parses
 * the reply into Data.
 */
package app.graphql.operation

import app.graphql.adapter.writeReportReasonInput
import app.graphql.adapter.ReportChallengeStoryAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.CompiledField

data class ReportStoryMutation(
val storyId: Int,
val reasonId: Int,
val customReason: Optional<String?>,
) : Mutation<ReportStoryMutation.Data> {
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", com.evnetra.welnezo.data.graphql.type.Mutation.type).build()

override fun adapter(): Adapter<Data> = ObjectAdapter(ReportChallengeStoryAdapter, false)
/**
 * storyId and reasonId are non-null Int! in the document, matching the plain Int properties, while
 * customReason maps to the Optional String.
 */
override fun document(): String = "mutation ReportStory(\$storyId: Int!, \$reasonId: Int!, \$customReason: String) { reportChallengeStory(data: { storyId: \$storyId reasonId: \$reasonId customReason: \$customReason } ) { reasonId } }"
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) = writer.writeReportReasonInput(customScalarAdapters, this)
  override fun id(): String = "cf3b1080160917bb54acd80d4000b12c5969d3cf54001a9eb066738cd4016956"
  override fun name(): String = "ReportStory"
  /**
   * reasonId here is the value in the server's response, not the value that was sent.
   */
  data class ReportChallengeStory(
  val reasonId: Int,
    )
  data class Data(
  val reportChallengeStory: ReportChallengeStory,
    ) : Mutation.Data
}
