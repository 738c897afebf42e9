/*
 * Maps the ReachedEndingResult of ReachedEndingMutation to and from JSON: an integer coinRefunded
 * and a nested ending object that EndingIdAdapter reads and writes. Fields may arrive in any
 * order, since each one is matched by its index in RESPONSE_NAMES.
 */
package app.graphql.adapter

import app.graphql.operation.ReachedEndingMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object CoinRefundedEndingAdapter : Adapter<ReachedEndingMutation.ReachedEndingResult> {
  /**
   * Indices 0 and 1 in this list must match the branches of the when in fromJson.
   */
  val RESPONSE_NAMES = listOf("coinRefunded", "ending")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ReachedEndingMutation.ReachedEndingResult {
    var _coinRefunded: Int? = null
    var _ending: ReachedEndingMutation.Ending? = null

    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _coinRefunded = IntAdapter.fromJson(reader, customScalarAdapters)
        1 -> _ending = EndingIdAdapter.obj().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Both fields are required. If either is missing or null, !! throws NullPointerException.
    return ReachedEndingMutation.ReachedEndingResult(
      coinRefunded = _coinRefunded!!,
      ending = _ending!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ReachedEndingMutation.ReachedEndingResult
  ) {
    // Writes only the two name/value pairs; the enclosing object braces are not written here.
    writer.name("coinRefunded")
    IntAdapter.toJson(writer, customScalarAdapters, value.coinRefunded)
    writer.name("ending")
    EndingIdAdapter.obj().toJson(writer, customScalarAdapters, value.ending)
  }
}
