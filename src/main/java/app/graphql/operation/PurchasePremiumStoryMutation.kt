/*
 * Sends the purchaseStory mutation with a story id and a price, and reads back a numeric ok value.
 * serializeVariables writes storyId and price directly, as the two required Int variables of
 * document(), in the same order. PurchaseStoryAdapter decodes the reply into Data, which wraps a
 * PurchaseStory. equals and hashCode depend only on storyId and price.
 */
package app.graphql.operation

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectAdapter
import app.graphql.adapter.PurchaseStoryAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.CompiledField

class PurchasePremiumStoryMutation(val storyId: Int, val price: Int) : Mutation<PurchasePremiumStoryMutation.Data> {
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", com.evnetra.welnezo.data.graphql.type.Mutation.type).build()

    class PurchaseStory(val ok: Double) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PurchaseStory) return false

            // compareTo treats two NaN values as equal and separates 0.0 from -0.0, which keeps
            // equals in step with Double.hashCode.
            if (ok.compareTo(other.ok) != 0) return false

            return true
        }   
        override fun hashCode(): Int {
            var result = ok.hashCode()
            return result
        }
        override fun toString(): String {
            var result = "PurchaseStory(ok="
            result += "$ok)"
            return result
        }
    }

    class Data(val purchaseStory: PurchaseStory) : Mutation.Data {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Data) return false

            if (purchaseStory != other.purchaseStory) return false

            return true
        }   
        override fun hashCode(): Int {
            var result = purchaseStory.hashCode()
            return result
        }
        override fun toString(): String {
            var result = "Data(purchaseStory="
            result += "$purchaseStory)"
            return result
        }
    }
    override fun document(): String =
        "mutation PurchasePremiumStory(\$storyId: Int!, \$price: Int!) { purchaseStory(data: { storyId: \$storyId price: \$price } ) { ok } }"

    override fun id(): String = "85c5b2e53afc77d302fc7eac31f368d1ec5d961c3b92be921451c56bb341bfc4"

    override fun name(): String = "PurchasePremiumStory"

    /**
     * Each writer.name call must be followed by exactly one value, and the names must match
     * $storyId and $price in document(). Both variables are non-null, so nothing is ever left out.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("storyId")
        IntAdapter.toJson(writer, customScalarAdapters, storyId)
        writer.name("price")
        IntAdapter.toJson(writer, customScalarAdapters, price)
    }

    /**
     * PurchaseStoryAdapter decodes the purchaseStory field, and the false flag passes buffered =
     * false to ObjectAdapter.
     */
    override fun adapter(): Adapter<Data> = ObjectAdapter(PurchaseStoryAdapter, false)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PurchasePremiumStoryMutation) return false

        if (storyId != other.storyId) return false
        if (price != other.price) return false

        return true
    }   
    /**
     * With storyId 7 and price 100 this gives 31 * 7 + 100 = 317. Swapping the two gives 31 * 100
     * + 7 = 3107, so the order of the fields matters.
     */
    override fun hashCode(): Int {
        var result = storyId
        result = 31 * result + price
        return result
    }
    override fun toString(): String {
        var result = "PurchasePremiumStoryMutation(storyId="
        result += "$storyId, "
        result += "price="
        result += "$price)"
        return result
    }
}
