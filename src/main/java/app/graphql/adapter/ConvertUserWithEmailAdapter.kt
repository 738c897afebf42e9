/*
 * Reads and writes the Data of SignUpWithEmailMutation. Its one field, convertUserWithEmailV3, is
 * handed to TokenResultAdapter through obj().
 */
package app.graphql.adapter

import app.graphql.operation.SignUpWithEmailMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object ConvertUserWithEmailAdapter : Adapter<SignUpWithEmailMutation.Data> {
  /**
   * The JSON key keeps the V3 suffix while the local variable drops it. The key here and the one
   * in toJson must stay identical.
   */
  val RESPONSE_NAMES = listOf("convertUserWithEmailV3")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SignUpWithEmailMutation.Data {
    var _convertUserWithEmail: SignUpWithEmailMutation.ConvertUserWithEmailV3? = null

    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _convertUserWithEmail = TokenResultAdapter.obj().fromJson(reader,
            customScalarAdapters)

        else -> break
      }
    }

    // Fails with NullPointerException if convertUserWithEmailV3 was missing or null.
    return SignUpWithEmailMutation.Data(
      convertUserWithEmailV3 = _convertUserWithEmail!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SignUpWithEmailMutation.Data
  ) {
    writer.name("convertUserWithEmailV3")
    TokenResultAdapter.obj().toJson(writer, customScalarAdapters, value.convertUserWithEmailV3)
  }
}
