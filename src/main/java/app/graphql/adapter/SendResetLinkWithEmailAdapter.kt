/*
 * Maps FindPasswordMutation's FindPasswordData to and from JSON, with its one required field
 * sendResetLinkWithEmail handled by OkResultAdapter inside an unbuffered ObjectAdapter. fromJson
 * fills the field from whatever key order the reader presents and then builds the data object.
 * toJson writes the key and lets the wrapper emit the nested object.
 */
package app.graphql.adapter

import app.graphql.operation.FindPasswordMutation
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonWriter

object SendResetLinkWithEmailAdapter : Adapter<FindPasswordMutation.FindPasswordData> {
    val RESPONSE_NAMES = listOf("sendResetLinkWithEmail")

    override fun fromJson(jsonReader: JsonReader, customScalarAdapters: CustomScalarAdapters): FindPasswordMutation.FindPasswordData {
        var sendResetLinkWithEmail: FindPasswordMutation.SendResetLinkResult? = null
        loop@ while (true) {
            when (jsonReader.selectName(RESPONSE_NAMES)) {
                0 -> sendResetLinkWithEmail = ObjectAdapter(OkResultAdapter, false).fromJson(jsonReader, customScalarAdapters)
                else -> break@loop
            }
        }
        // The !! turns a missing sendResetLinkWithEmail into a NullPointerException, so no
        // FindPasswordData is built without it.
        return FindPasswordMutation.FindPasswordData(
            sendResetLinkWithEmail = sendResetLinkWithEmail!!
        )
    }


    override fun toJson(jsonWriter: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FindPasswordMutation.FindPasswordData) {
        jsonWriter.name("sendResetLinkWithEmail")
        ObjectAdapter(OkResultAdapter, false).toJson(jsonWriter, customScalarAdapters, value.sendResetLinkWithEmail)
    }
}
