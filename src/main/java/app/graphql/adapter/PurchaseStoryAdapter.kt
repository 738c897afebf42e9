/*
 * Maps the "purchaseStory" object to PurchasePremiumStoryMutation.Data, handing the nested object
 * to PurchasePremiumStoryMutationPurchaseStoryAdapter for both reading and writing.
 */
package app.graphql.adapter

import app.graphql.operation.PurchasePremiumStoryMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object PurchaseStoryAdapter : Adapter<PurchasePremiumStoryMutation.Data> {
  /**
   * selectName returns the position in this list, so 0 is the only index that can match.
   */
  val RESPONSE_NAMES: List<String> = listOf("purchaseStory")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PurchasePremiumStoryMutation.Data {
    var _purchaseStory: PurchasePremiumStoryMutation.PurchaseStory? = null

    // Each pass consumes one matched field; the first non-0 result ends the loop, and the last
    // "purchaseStory" value read is kept.
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // PurchasePremiumStoryMutationPurchaseStoryAdapter reads the nested object directly from the stream, unbuffered, through a new
        // ObjectAdapter on each call.
        0 -> _purchaseStory = ObjectAdapter(PurchasePremiumStoryMutationPurchaseStoryAdapter, false).fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    // If the key never matched, the `!!` throws NullPointerException.
    return PurchasePremiumStoryMutation.Data(
      purchaseStory = _purchaseStory!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PurchasePremiumStoryMutation.Data) {
    writer.name("purchaseStory")
    // The nested fields come out as their own JSON object under the name written above.
    ObjectAdapter(PurchasePremiumStoryMutationPurchaseStoryAdapter, false).toJson(writer, customScalarAdapters, value.purchaseStory)
  }
}
