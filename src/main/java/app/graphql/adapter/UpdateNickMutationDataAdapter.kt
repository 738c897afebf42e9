/*
 * Reads and writes the top-level data of UpdateNickMutation, which holds only updateUser. The
 * updateUser object goes through a buffered ObjectAdapter around
 * UpdateNickMutationUpdateUserAdapter; the wrapper handles the braces, so the inner adapter deals
 * only with fields.
 */
package app.graphql.adapter

import app.graphql.operation.UpdateNickMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object UpdateNickMutationDataAdapter : Adapter<UpdateNickMutation.Data> {
    val RESPONSE_NAMES = listOf("updateUser")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateNickMutation.Data {
        var updateUser: UpdateNickMutation.UpdateUser? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // true buffers the object, so UpdateNickMutationUpdateUserAdapter may rewind within it.
                0 -> updateUser = ObjectAdapter(UpdateNickMutationUpdateUserAdapter, true).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // updateUser!! throws NullPointerException when the response had no updateUser.
        return UpdateNickMutation.Data(
            updateUser = updateUser!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateNickMutation.Data) {
        writer.name("updateUser")
        // Writing uses the same buffered wrapper, which opens and closes the object around the
        // inner adapter's fields.
        ObjectAdapter(UpdateNickMutationUpdateUserAdapter, true).toJson(writer, customScalarAdapters, value.updateUser)
    }
}
