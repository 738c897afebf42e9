/*
 * Converts the result object of ReachedEPUBChapterEndingMutation to and from JSON. The object has
 * one required number, ok, which is read and written under the same key.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.operation.ReachedEPUBChapterEndingMutation

object ReachedEPUBChapterEndingMutationReachedEPUBChapterEndingResultAdapter : Adapter<ReachedEPUBChapterEndingMutation.ReachedEPUBChapterEndingResult> {
  val RESPONSE_NAMES = listOf("ok")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ReachedEPUBChapterEndingMutation.ReachedEPUBChapterEndingResult {
    var _ok: Double? = null
    while (true) {
      // selectName returns 0 for "ok", and any other result ends the loop. A repeated "ok" key
      // overwrites the earlier value.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _ok = DoubleAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // If "ok" never appeared, _ok is still null and the !! throws here.
    return ReachedEPUBChapterEndingMutation.ReachedEPUBChapterEndingResult(
      ok = _ok!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ReachedEPUBChapterEndingMutation.ReachedEPUBChapterEndingResult
  ) {
    writer.name("ok")
    DoubleAdapter.toJson(writer, customScalarAdapters, value.ok)
  }
}
