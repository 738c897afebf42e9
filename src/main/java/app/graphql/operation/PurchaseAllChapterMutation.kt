/*
 * Describes a GraphQL mutation that requests the buyAllRemainingChapters field for a single story,
 * identified only by storyId. serializeVariables writes that one Int, document() and id() describe
 * the request, and BuyAllRemainingChaptersAdapter reads the reply into PurchaseAllData. Its
 * BuyAllResult holds the ok field as a Double.
 */
package app.graphql.operation

import app.graphql.adapter.BuyAllRemainingChaptersAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.CompiledField

class PurchaseAllChapterMutation(
    val storyId: Int
) : Mutation<PurchaseAllChapterMutation.PurchaseAllData> {
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", com.evnetra.welnezo.data.graphql.type.Mutation.type).build()

    /**
     * Holds the buyAllRemainingChapters field. toString prints the GraphQL field names rather than
     * the Kotlin class names.
     */
    data class PurchaseAllData(
        val buyAllRemainingChapters: BuyAllResult
    ) : Mutation.Data {
        override fun toString(): String = "Data(buyAllRemainingChapters=$buyAllRemainingChapters)"
    }
    /**
     * ok is typed Double, not Boolean, so any success check has to interpret a number.
     */
    data class BuyAllResult(
        val ok: Double
    ) {
        override fun toString(): String = "BuyAllRemainingChapters(ok=$ok)"
    }

    override fun id(): String = "77aaca7bac7733067a99470cbeaf7a187644fe6e388e2399eea60383cad97011"
    override fun adapter(): Adapter<PurchaseAllData> = ObjectAdapter(BuyAllRemainingChaptersAdapter, false)
    override fun document(): String =
        "mutation PurchaseAllChapter(\$storyId: Int!) { buyAllRemainingChapters(data: { storyId: \$storyId } ) { ok } }"

    override fun name(): String = "PurchaseAllChapter"
    /**
     * Writes the only variable the document declares, $storyId: Int!. The JSON name must match
     * that declaration exactly.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("storyId")
        IntAdapter.toJson(writer, customScalarAdapters, this.storyId)
    }

    override fun toString(): String =
        "PurchaseAllChapterMutation(storyId=$storyId)"

    /**
     * For an Int, hashCode() is the value itself, so storyId 42 hashes to 42. This is consistent
     * with equals, which compares only storyId.
     */
    override fun hashCode(): Int = storyId.hashCode()
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PurchaseAllChapterMutation) return false

        if (storyId != other.storyId) return false

        return true
    }
}
