/*
 * Reads and writes MakeChoiceMutation.MakeChoiceAchievement. Its one field is a nullable list of
 * badge objects, and MakeChoiceMutationMakeChoiceBadgesAcquiredAdapter handles each of them.
 */
package app.graphql.adapter

import app.graphql.operation.MakeChoiceMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object BadgesAcquiredAdapter : Adapter<MakeChoiceMutation.MakeChoiceAchievement> {
  val RESPONSE_NAMES: List<String> = listOf("badgesAcquired")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MakeChoiceMutation.MakeChoiceAchievement {
    // This starts null and may stay null, because it is not forced with `!!`; a missing key or a
    // JSON null yields a null list.
    var _badgesAcquired: List<MakeChoiceMutation.MakeChoiceBadgesAcquired>? = null

    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // The chain reads from the inside out: obj(true) buffers each element object, list()
        // expects a JSON array, and nullable() accepts null for the whole array; an empty array
        // gives an empty list.
        0 -> _badgesAcquired = MakeChoiceMutationMakeChoiceBadgesAcquiredAdapter.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    return MakeChoiceMutation.MakeChoiceAchievement(
      badgesAcquired = _badgesAcquired
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MakeChoiceMutation.MakeChoiceAchievement) {
    writer.name("badgesAcquired")
    // A null list is written as JSON null under the key, not left out.
    MakeChoiceMutationMakeChoiceBadgesAcquiredAdapter.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.badgesAcquired)
  }
}
