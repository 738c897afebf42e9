/*
 * Maps the WithdrawMutation data object, whose only field is leaveService, between JSON and
 * WithdrawMutation.Data. The nested object is read through WithdrawMutationLeaveServiceAdapter
 * wrapped in an unbuffered ObjectAdapter. It is written by opening and closing the object here
 * around the same adapter's toJson.
 */
package app.graphql.adapter

import app.graphql.operation.WithdrawMutation
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonWriter

object LeaveServiceAdapter: Adapter<WithdrawMutation.Data> {
    val RESPONSE_NAMES = listOf("leaveService")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): WithdrawMutation.Data {
        var leaveService: WithdrawMutation.LeaveService? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // With false, the nested object is streamed straight from the reader into the
                // inner adapter.
                0 -> leaveService = ObjectAdapter(WithdrawMutationLeaveServiceAdapter, false).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // leaveService!! throws when the response carried no leaveService key.
        return WithdrawMutation.Data(
            leaveService = leaveService!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: WithdrawMutation.Data) {
        writer.name("leaveService")
        writer.beginObject()
        WithdrawMutationLeaveServiceAdapter.toJson(writer, customScalarAdapters, value.leaveService)
        // endObject closes only the nested object, and the enclosing data object stays open for
        // the caller.
        writer.endObject()
    }
}
