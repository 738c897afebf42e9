/*
 * Reads and writes the GetUser object of a GetUser query. __typename is kept here, and the
 * remaining fields go through UserProfileAdapter, which reads the same object again after a
 * rewind.
 */
package app.graphql.adapter

import app.graphql.adapter2.UserProfileAdapter
import app.graphql.operation.GetUserQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import java.io.IOException

object GetUserQueryGetUserAdapter : Adapter<GetUserQuery.GetUser> {
    val TYPENAME_FIELDS = listOf("__typename")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetUserQuery.GetUser {
        var typename: String? = null
        // Index 0 stores __typename; any other selectName result ends the first pass.
        while (true) {
            when (reader.selectName(TYPENAME_FIELDS)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The first pass has consumed every key, so the reader returns to the object's start for
        // UserProfileAdapter.
        reader.rewind()
        val userInfoDto = UserProfileAdapter.fromJson(reader, customScalarAdapters)

        // A missing __typename makes typename!! throw NullPointerException.
        return GetUserQuery.GetUser(
            __typename = typename!!,
            userInfoDto = userInfoDto
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetUserQuery.GetUser) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        UserProfileAdapter.FIELD_NAMES
        UserProfileAdapter.toJson(writer, customScalarAdapters, value.userInfoDto)
    }
}
