/*
 * Converts the ok field of AddFCMTokenMutation's addFCM result between JSON and
 * AddFCMTokenMutation.AddFCM, with DoubleAdapter reading and writing the number.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.operation.AddFCMTokenMutation

object AddFCMTokenMutationAddFCMAdapter : Adapter<AddFCMTokenMutation.AddFCM> {
  val RESPONSE_NAMES = listOf(
    "ok",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AddFCMTokenMutation.AddFCM {
    var _ok: Double? = null
    // Reading stops at the first selectName result other than 0, and a repeated ok keeps its last
    // value.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _ok = DoubleAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A response without ok makes this not-null assertion throw a NullPointerException.
    return AddFCMTokenMutation.AddFCM(ok = _ok!!)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AddFCMTokenMutation.AddFCM) {
    writer.name("ok")
    DoubleAdapter.toJson(writer, customScalarAdapters, value.ok)
  }
}
