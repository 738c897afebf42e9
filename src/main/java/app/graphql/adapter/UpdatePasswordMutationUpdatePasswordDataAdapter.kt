/*
 * Reads and writes the data of UpdatePasswordMutation, which holds only the updateUser object. The
 * nested object goes through UpdatePasswordMutationUpdateUserAdapter.obj(true), a buffered object
 * wrapper that opens and closes the braces. The field-name list lives in the companion object next
 * to a shared instance.
 */
package app.graphql.adapter

import app.graphql.operation.UpdatePasswordMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

class UpdatePasswordMutationUpdatePasswordDataAdapter : Adapter<UpdatePasswordMutation.UpdatePasswordData> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdatePasswordMutation.UpdatePasswordData {
        var data: UpdatePasswordMutation.UpdateUser? = null
        while (true) {
            // Index 0 is updateUser; any other index ends the loop.
            when (reader.selectName(responseNames)) {
                0 ->
                    data = UpdatePasswordMutationUpdateUserAdapter.obj(true).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The single positional argument is the updateUser object; data!! throws
        // NullPointerException when it was missing.
        return UpdatePasswordMutation.UpdatePasswordData(data!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdatePasswordMutation.UpdatePasswordData) {
        writer.name("updateUser")
        // obj(true) builds a new buffered wrapper on each call, the same way fromJson does.
        UpdatePasswordMutationUpdateUserAdapter.obj(true).toJson(writer, customScalarAdapters, value.updateUser)
    }

    companion object {
        @JvmField
        val instance = UpdatePasswordMutationUpdatePasswordDataAdapter()
        @JvmField
        val responseNames = listOf("updateUser")
    }
}
