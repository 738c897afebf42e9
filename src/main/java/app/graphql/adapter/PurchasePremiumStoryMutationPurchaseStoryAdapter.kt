/*
 * Turns the purchase result object into PurchasePremiumStoryMutation.PurchaseStory and back,
 * carrying one required "ok" value as a Double.
 */
package app.graphql.adapter

import app.graphql.operation.PurchasePremiumStoryMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object PurchasePremiumStoryMutationPurchaseStoryAdapter : Adapter<PurchasePremiumStoryMutation.PurchaseStory> {
    private val FIELD_NAMES = listOf(
        "ok"
    )

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): PurchasePremiumStoryMutation.PurchaseStory {
        var ok: Double? = null
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                // DoubleAdapter reads any JSON number as a Double, so an "ok" of 1 arrives as 1.0.
                0 -> ok = DoubleAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // If "ok" never appeared, ok is still null and !! throws a NullPointerException instead of
        // building the object.
        return PurchasePremiumStoryMutation.PurchaseStory(
            ok = ok!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: PurchasePremiumStoryMutation.PurchaseStory
    ) {
        writer.name("ok")
        DoubleAdapter.toJson(writer, customScalarAdapters, value.ok)
    }
}
