/*
 * Maps the subscribing user of SubscribeProductMutation between JSON and
 * SubscribeProductMutation.User. fromJson makes two passes over one object: first it keeps
 * __typename, then after a rewind UserProfileAdapter reads the user fields from the start. toJson
 * writes __typename and then the UserProfileAdapter fields into an object the caller has already
 * opened.
 */
package app.graphql.adapter

import app.graphql.adapter2.UserProfileAdapter
import app.graphql.operation.SubscribeProductMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * The subscribing user: __typename, then the UserInfoDto fields read from the same object.
 */
object TypenameWithFragmentAdapter : Adapter<SubscribeProductMutation.User> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SubscribeProductMutation.User {
        var typename: String? = null
        while (true) {
            // Only __typename is known here, and any other result from selectName ends the first
            // pass.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The fragment's fields are read from the start of the same object.
        reader.rewind()
        // The rewind needs a reader that holds the object in memory, such as one from an
        // ObjectAdapter built with buffered true.
        val userInfoDto = UserProfileAdapter.fromJson(reader, customScalarAdapters)
        // typename!! throws NullPointerException if __typename was not present.
        return SubscribeProductMutation.User(__typename = typename!!, userInfoDto = userInfoDto)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SubscribeProductMutation.User) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        UserProfileAdapter.toJson(writer, customScalarAdapters, value.userInfoDto)
    }
}
