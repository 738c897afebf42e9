/*
 * Reads and writes the top-level data of the email registration mutation. In both directions it
 * hands the nested registerUser object to AuthTokenAdapter.
 */
package app.graphql.adapter

import app.graphql.operation.RegisterUserWithEmailMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Root data of RegisterUserWithEmailMutation: the required registerUser result.
 */
object RegisterUserAdapter : Adapter<RegisterUserWithEmailMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf("registerUser")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RegisterUserWithEmailMutation.Data {
        var _registerUser: RegisterUserWithEmailMutation.Data.RegisterUser? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj() wraps AuthTokenAdapter unbuffered, so the nested object's fields are read
                // straight from the stream, with no copy made first.
                0 -> _registerUser = AuthTokenAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // _registerUser is null here when the key was absent, and the !! then throws rather than
        // returning partial data.
        return RegisterUserWithEmailMutation.Data(
            registerUser = _registerUser!!,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RegisterUserWithEmailMutation.Data) {
        writer.name("registerUser")
        AuthTokenAdapter.obj().toJson(writer, customScalarAdapters, value.registerUser)
    }
}
