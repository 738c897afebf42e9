/*
 * Reads and writes the UpdateUser result of UpdateBirthDateTokenMutation: __typename plus user
 * fields that UserProfileAdapter reads from the same JSON object. fromJson reads __typename,
 * rewinds, then passes the reader to UserProfileAdapter. toJson writes __typename followed by
 * UserProfileAdapter's fields in the same open object, so the two parts are never nested.
 */
package app.graphql.adapter

import app.graphql.adapter2.UserProfileAdapter
import app.graphql.operation.UpdateBirthDateTokenMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypenamedValueAdapter : Adapter<UpdateBirthDateTokenMutation.UpdateUser> {
    val RESPONSE_NAMES = listOf("__typename")
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): UpdateBirthDateTokenMutation.UpdateUser {
        var typeName: String? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typeName = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Reads the fragment's fields from the start of the same object
        reader.rewind()
        // The rewind above must come first; without it, UserProfileAdapter would start where the
        // __typename scan stopped.
        val userInfoDto = UserProfileAdapter.fromJson(reader, customScalarAdapters)
        return UpdateBirthDateTokenMutation.UpdateUser(
            __typename = typeName!!,
            userInfoDto = userInfoDto
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: UpdateBirthDateTokenMutation.UpdateUser
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        UserProfileAdapter.FIELD_NAMES
        UserProfileAdapter.toJson(writer, customScalarAdapters, value.userInfoDto)
    }
}
