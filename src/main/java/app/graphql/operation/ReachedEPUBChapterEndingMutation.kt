/*
 * Defines the GraphQL mutation reachedEPUBChapterEnding, which sends a story id and a chapter id
 * to the server. Apollo sends the text from document() with the two variables written by
 * serializeVariables. It decodes the reply through ReachedEpubChapterEndingAdapter into Data,
 * whose single field carries the ok value selected by the mutation.
 */
package app.graphql.operation

import app.graphql.adapter.ReachedEpubChapterEndingAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.CompiledField

data class ReachedEPUBChapterEndingMutation(
    val storyId: Int,
    val chapterId: Int
) : Mutation<ReachedEPUBChapterEndingMutation.Data> {
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", com.evnetra.welnezo.data.graphql.type.Mutation.type).build()

    override fun id(): String = "c1f6a6b341825702cb84d16f2a4de2118fe7f9867d0e5181ab081fd04a78a719"

    override fun name(): String = "ReachedEPUBChapterEnding"

    override fun document(): String = "mutation ReachedEPUBChapterEnding(\$storyId: Int!, \$chapterId: Int!) { reachedEPUBChapterEnding(data: { storyId: \$storyId chapterId: \$chapterId } ) { ok } }"

    /**
     * Reads the response object without buffering, as the false flag tells ObjectAdapter.
     */
    override fun adapter(): Adapter<Data> = ObjectAdapter(ReachedEpubChapterEndingAdapter, false)

    /**
     * Writes both ids as named Int fields, in the order the document declares them. The names must
     * match $storyId and $chapterId in document(). Both are non-null there, so no Optional
     * handling is needed.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("storyId")
        IntAdapter.toJson(writer, customScalarAdapters, storyId)
        writer.name("chapterId")
        IntAdapter.toJson(writer, customScalarAdapters, chapterId)
    }

    data class Data(val reachedEPUBChapterEnding: ReachedEPUBChapterEndingResult) : Mutation.Data

    /**
     * ok is the only field the mutation selects, so it is the only value this result holds.
     */
    data class ReachedEPUBChapterEndingResult(val ok: Double)
}
