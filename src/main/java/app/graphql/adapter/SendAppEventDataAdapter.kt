/*
 * Reads and writes the data root of the app event mutation. Its single field, sendAppEvent, holds
 * the result object, which is passed to SendAppEventMutationSendAppEventResultAdapter in both
 * directions.
 */
package app.graphql.adapter

import app.graphql.operation.SendAppEventMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object SendAppEventDataAdapter : Adapter<SendAppEventMutation.SendAppEventData> {
    val RESPONSE_NAMES = listOf("sendAppEvent")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SendAppEventMutation.SendAppEventData {
        var sendAppEvent: SendAppEventMutation.SendAppEventResult? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // false means the object is not buffered, so SendAppEventMutationSendAppEventResultAdapter reads it in
                // one pass and cannot rewind it.
                0 -> sendAppEvent = ObjectAdapter(SendAppEventMutationSendAppEventResultAdapter, false).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A response without sendAppEvent leaves the variable null, so !! throws here instead of
        // building an incomplete data object.
        return SendAppEventMutation.SendAppEventData(
            sendAppEvent = sendAppEvent!!
        )
    }

    /**
     * Emits the sendAppEvent key, then the nested object through the same unbuffered wrapper that
     * fromJson uses; the caller owns the surrounding braces.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SendAppEventMutation.SendAppEventData) {
        writer.name("sendAppEvent")
        ObjectAdapter(SendAppEventMutationSendAppEventResultAdapter, false).toJson(writer, customScalarAdapters, value.sendAppEvent)
    }

}
