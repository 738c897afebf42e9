/*
 * Maps the object under "addFCMToken" to AddFCMTokenMutation.AddFCMTokenData. The nested object
 * goes to AddFCMTokenMutationAddFCMAdapter, wrapped in an unbuffered ObjectAdapter, both when
 * reading and when writing.
 */
package app.graphql.adapter

import app.graphql.operation.AddFCMTokenMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object AddFcmTokenAdapter : Adapter<AddFCMTokenMutation.AddFCMTokenData> {
  val RESPONSE_NAMES: List<String> = listOf("addFCMToken")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AddFCMTokenMutation.AddFCMTokenData {
    var _addFCMToken: AddFCMTokenMutation.AddFCM? = null

    // Any index other than 0 ends the loop, so parsing stops once selectName no longer matches the
    // single listed name.
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // AddFCMTokenMutationAddFCMAdapter reads the nested object straight from the stream. A repeated
        // "addFCMToken" key overwrites the earlier value.
        0 -> _addFCMToken = ObjectAdapter(AddFCMTokenMutationAddFCMAdapter, false).fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    // A missing "addFCMToken" key leaves the variable null, and the `!!` throws
    // NullPointerException.
    return AddFCMTokenMutation.AddFCMTokenData(
      addFCMToken = _addFCMToken!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AddFCMTokenMutation.AddFCMTokenData) {
    writer.name("addFCMToken")
    // The ObjectAdapter wraps the nested fields in their own object under the name written above.
    ObjectAdapter(AddFCMTokenMutationAddFCMAdapter, false).toJson(writer, customScalarAdapters, value.addFCMToken)
  }
}
