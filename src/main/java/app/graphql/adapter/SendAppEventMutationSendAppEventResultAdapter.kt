/*
 * Converts the SendAppEventResult of SendAppEventMutation to and from JSON. The result holds one
 * required number, ok.
 */
package app.graphql.adapter

import app.graphql.operation.SendAppEventMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object SendAppEventMutationSendAppEventResultAdapter : Adapter<SendAppEventMutation.SendAppEventResult> {
    val RESPONSE_NAMES = listOf("ok")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SendAppEventMutation.SendAppEventResult {
        var ok: Double? = null

        // The loop is labelled so that break@loop leaves the while loop itself. Any selectName
        // result other than 0 stops the read, and a repeated "ok" overwrites the earlier value.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> ok = DoubleAdapter
                    .fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }


        // ok stays null if the key never arrived, and the !! then throws.
        return SendAppEventMutation.SendAppEventResult(
            ok = ok!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SendAppEventMutation.SendAppEventResult) {
        writer.name("ok")
        // The number is written right after its name; it is the only key this result has.
        DoubleAdapter
            .toJson(writer, customScalarAdapters, value.ok)
    }
}
