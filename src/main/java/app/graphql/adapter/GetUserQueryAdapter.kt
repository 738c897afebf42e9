/*
 * Maps GetUserQuery.Data to and from JSON through one getUser field that is allowed to be null,
 * with GetUserQueryGetUserAdapter handling the nested object.
 */
package app.graphql.adapter

import app.graphql.operation.GetUserQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter

internal object GetUserQueryAdapter : Adapter<GetUserQuery.Data> {
    val RESPONSE_NAMES = listOf("getUser")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetUserQuery.Data {
        var getUser: GetUserQuery.GetUser? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // With nullable(), a JSON null comes back as null instead of reaching
                // GetUserQueryGetUserAdapter.
                0 -> getUser = GetUserQueryGetUserAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // There is no `!!` here, so both a JSON null and an absent getUser key produce Data with
        // getUser set to null.
        return GetUserQuery.Data(getUser)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetUserQuery.Data) {
        writer.name("getUser")
        // A null getUser is written as a JSON null under the name, again through nullable().
        GetUserQueryGetUserAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.getUser)
    }
}
