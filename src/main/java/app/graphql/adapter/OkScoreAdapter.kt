/*
 * Converts CancelLikeBundle, the single-field result of CancelLikeStoryMutation, whose "ok" value
 * is read and written as a Double.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.operation.CancelLikeStoryMutation

object OkScoreAdapter : Adapter<CancelLikeStoryMutation.CancelLikeBundle> {
  val RESPONSE_NAMES = listOf("ok")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CancelLikeStoryMutation.CancelLikeBundle {
    var _ok: Double? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // DoubleAdapter reads the value as a double, so an integer such as 1 in the JSON becomes
        // 1.0.
        0 -> _ok = DoubleAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing "ok" key makes the !! throw a NullPointerException before the bundle is built.
    return CancelLikeStoryMutation.CancelLikeBundle(
      ok = _ok!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CancelLikeStoryMutation.CancelLikeBundle
  ) {
    writer.name("ok")
    DoubleAdapter.toJson(writer, customScalarAdapters, value.ok)
  }
}
