/*
 * Converts the result object of registering with an email, which holds one required "token"
 * string, between JSON and RegisterUserWithEmailMutation.Data.RegisterUser, using "token" as the
 * key both when reading and when writing.
 */
package app.graphql.adapter

import app.graphql.operation.RegisterUserWithEmailMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object AuthTokenAdapter : Adapter<RegisterUserWithEmailMutation.Data.RegisterUser> {
    private val FIELD_NAMES = listOf("token")

    override fun fromJson(
        reader: JsonReader, customScalarAdapters: CustomScalarAdapters
    ): RegisterUserWithEmailMutation.Data.RegisterUser {
        var token: String? = null

        // The loop keeps reading while selectName matches "token" (index 0) and stops on any other
        // result. If "token" never appears, token stays null and the !! below throws a
        // NullPointerException.
        while (reader.selectName(FIELD_NAMES) == 0) {
            token = StringAdapter.fromJson(reader, customScalarAdapters)
        }

        return RegisterUserWithEmailMutation.Data.RegisterUser(
            token = token!!
        )
    }

    override fun toJson(
        writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RegisterUserWithEmailMutation.Data.RegisterUser
    ) {
        writer.name("token")
        StringAdapter.toJson(writer, customScalarAdapters, value.token)
    }
}
