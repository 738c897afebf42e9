/*
 * Parses and writes the Data root of UpdateBirthDateTokenMutation. Its single required field,
 * updateUser, goes through TypenamedValueAdapter wrapped as an object adapter. A missing
 * updateUser key makes the non-null assertion throw.
 */
package app.graphql.adapter

import app.graphql.operation.UpdateBirthDateTokenMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object UpdateUserAdapter : Adapter<UpdateBirthDateTokenMutation.Data> {
    val RESPONSE_NAMES = listOf("updateUser")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateBirthDateTokenMutation.Data {
        var updateUser: UpdateBirthDateTokenMutation.UpdateUser? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj(true) buffers the whole updateUser object before the inner adapter reads it,
                // which an inner adapter that calls rewind needs.
                0 -> updateUser = TypenamedValueAdapter.obj(true).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return UpdateBirthDateTokenMutation.Data(
            updateUser = updateUser!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateBirthDateTokenMutation.Data) {
        writer.name("updateUser")
        // This wrapper writes the brackets around updateUser, and TypenamedValueAdapter writes
        // only the fields inside them.
        TypenamedValueAdapter.obj(true).toJson(writer, customScalarAdapters, value.updateUser)
    }
}
