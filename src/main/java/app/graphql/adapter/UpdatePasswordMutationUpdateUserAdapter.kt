/*
 * Converts the updated user of UpdatePasswordMutation: a __typename string plus a userInfoDto that
 * UserProfileAdapter reads from the same JSON object once the reader is rewound.
 */
package app.graphql.adapter

import app.graphql.adapter2.UserProfileAdapter
import app.graphql.operation.UpdatePasswordMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object UpdatePasswordMutationUpdateUserAdapter : Adapter<UpdatePasswordMutation.UpdateUser> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdatePasswordMutation.UpdateUser {
        var typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Only __typename is taken on this first pass; the profile fields are passed over
                // until after the rewind.
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The fragment fields are read from the same object again
        reader.rewind()
        // The order must stay: typename first, then the rewind, then the fragment. typename!!
        // throws if __typename never appeared.
        val userInfoDto = UserProfileAdapter.fromJson(reader, customScalarAdapters)
        return UpdatePasswordMutation.UpdateUser(
                typename!!,
                userInfoDto
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdatePasswordMutation.UpdateUser) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        // No braces are added here, so UserProfileAdapter writes into the same open object, after
        // __typename.
        UserProfileAdapter.toJson(writer, customScalarAdapters, value.userInfoDto)
    }
}
