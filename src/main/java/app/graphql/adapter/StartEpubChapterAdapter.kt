/*
 * Maps StartEPUBChapterMutation.Data, an object whose only field is startEPUBChapter, to and from
 * JSON. The nested object goes through CoinUsedChapterAdapter inside an unbuffered ObjectAdapter,
 * which reads and writes the surrounding braces so CoinUsedChapterAdapter deals only with the
 * fields.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.operation.StartEPUBChapterMutation

object StartEpubChapterAdapter : Adapter<StartEPUBChapterMutation.Data> {
  val RESPONSE_NAMES = listOf(
    "startEPUBChapter"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StartEPUBChapterMutation.Data {
    var _startEPUBChapter: StartEPUBChapterMutation.StartEPUBChapter? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _startEPUBChapter = ObjectAdapter(
          CoinUsedChapterAdapter, false
        ).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // If startEPUBChapter never appeared, !! throws, so the data object is never built with a null
    // chapter.
    return StartEPUBChapterMutation.Data(
      startEPUBChapter = _startEPUBChapter!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StartEPUBChapterMutation.Data) {
    writer.name("startEPUBChapter")
    ObjectAdapter(
      CoinUsedChapterAdapter, false
    ).toJson(writer, customScalarAdapters, value.startEPUBChapter)
  }
}
