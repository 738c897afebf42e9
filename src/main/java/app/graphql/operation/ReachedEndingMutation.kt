/*
 * Describes a GraphQL mutation that reports an ending reached in a story chapter, sending storyId,
 * chapterId and endingName plus an optional custom name and description. EndingInputAdapter writes
 * these variables, and adapter() parses the reply into ReachedEndingData holding the refunded coin
 * count and the ending's id.
 */
package app.graphql.operation

import app.graphql.adapter.EndingInputAdapter
import app.graphql.adapter.ReachedEndingResponseAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.CompiledField

/**
 * Optional lets callers omit customEndingName and customEndingDescription, which the document
 * declares as nullable String, unlike the three required arguments.
 */
data class ReachedEndingMutation(
    val storyId: Int,
    val chapterId: Int,
    val endingName: String,
    val customEndingName: Optional<String?>,
    val customEndingDescription: Optional<String?>,
) : Mutation<ReachedEndingMutation.ReachedEndingData> {
    /**
     * Uses the schema's Mutation type as the root, unlike the query files, which root at Query.
     */
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", com.evnetra.welnezo.data.graphql.type.Mutation.type).build()

    override fun name(): String = "ReachedEnding"
    override fun id(): String = "760294cec8d1662438be858fc8b5af24969cfd8f762447c829d7e6bc16890f6c"
    override fun document(): String = "mutation ReachedEnding(\$storyId: Int!, \$chapterId: Int!, \$endingName: String!, \$customEndingName: String, \$customEndingDescription: String) { reachedEnding(data: { storyId: \$storyId chapterId: \$chapterId endingName: \$endingName customEndingName: \$customEndingName customEndingDescription: \$customEndingDescription } ) { coinRefunded ending { endingId } } }"
    override fun adapter(): ObjectAdapter<ReachedEndingData> = ObjectAdapter(ReachedEndingResponseAdapter, false)
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        EndingInputAdapter.write(writer, customScalarAdapters, this)
    }

    data class ReachedEndingData(val reachedEnding: ReachedEndingResult) : Mutation.Data {
        override fun toString(): String = "Data(reachedEnding=$reachedEnding)"
    }
    /**
     * coinRefunded is a non-null Int, so a reply without it cannot be represented by this type.
     */
    data class ReachedEndingResult(val coinRefunded: Int, val ending: Ending) {
        override fun toString(): String = "ReachedEnding(coinRefunded=$coinRefunded, ending=$ending)"
    }
    data class Ending(val endingId: Int)
}
