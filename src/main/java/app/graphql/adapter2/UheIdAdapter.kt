/*
 * Converts a one-field JSON object holding uheId to RecordAchievementEnding.UserHasEnding and
 * back.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object UheIdAdapter : Adapter<RecordAchievementEnding.UserHasEnding> {
  val fieldNames = listOf("uheId")

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters
  ): RecordAchievementEnding.UserHasEnding {
    var uheId: Int? = null

    // The loop ends on any index other than 0; if that happens before uheId is read, the !! below
    // throws.
    loop@ while (true) {
      when (reader.selectName(fieldNames)) {
        0 -> uheId = IntAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    return RecordAchievementEnding.UserHasEnding(uheId!!)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: RecordAchievementEnding.UserHasEnding
  ) {
    // Writes only the name/value pair; the caller supplies the enclosing object.
    writer.name("uheId")
    IntAdapter.toJson(writer, customScalarAdapters, value.uheId)
  }
}
