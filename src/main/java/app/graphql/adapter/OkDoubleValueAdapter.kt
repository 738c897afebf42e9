/*
 * Reads and writes LikeStoryMutation.LikeBundle, an object whose only field, ok, is parsed as a
 * Double by DoubleAdapter and written back under the same name.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.operation.LikeStoryMutation

object OkDoubleValueAdapter : Adapter<LikeStoryMutation.LikeBundle> {
  val RESPONSE_NAMES = listOf(
    "ok"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LikeStoryMutation.LikeBundle {
    var _ok: Double? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _ok = DoubleAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // If ok was missing, !! throws a NullPointerException rather than returning a bundle without a
    // value.
    return LikeStoryMutation.LikeBundle(ok = _ok!!)
  }

  /**
   * Writes only the field, so the caller supplies the braces around it.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LikeStoryMutation.LikeBundle) {
    writer.name("ok")
    DoubleAdapter.toJson(writer, customScalarAdapters, value.ok)
  }
}
