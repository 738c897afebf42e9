/*
 * Reads and writes the data of UpdateOSPushEnabledMutation, whose only field is updateUser. The
 * nested object is handled by an unbuffered ObjectAdapter around OsPushEnabledAdapter, which opens
 * and closes the braces, so OsPushEnabledAdapter reads straight from the stream with no in-memory
 * copy to rewind over.
 */
package app.graphql.adapter

import app.graphql.operation.UpdateOSPushEnabledMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object UpdateOSPushEnabledMutationDataAdapter : Adapter<UpdateOSPushEnabledMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf(
        "updateUser"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateOSPushEnabledMutation.Data {
        var updateUser: UpdateOSPushEnabledMutation.UpdateUser? = null
        while(true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> updateUser = ObjectAdapter(OsPushEnabledAdapter, false).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // updateUser!! throws NullPointerException if the field was absent.
        return UpdateOSPushEnabledMutation.Data(
            updateUser = updateUser!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateOSPushEnabledMutation.Data) {
        writer.name("updateUser")
        // Writing uses the same unbuffered wrapper, so the braces are written directly around
        // OsPushEnabledAdapter's fields.
        ObjectAdapter(OsPushEnabledAdapter, false).toJson(writer, customScalarAdapters, value.updateUser)
    }
}
