/*
 * Turns the user returned by the nickname update into UpdateNickMutation.UpdateUser and back.
 * fromJson keeps only __typename on a first pass, rewinds, and has UserProfileAdapter read the
 * user fields from the same object; that rewind relies on the buffered reader that
 * UpdateNickMutationDataAdapter passes in. toJson writes __typename and then the
 * UserProfileAdapter fields into the caller's open object.
 */
package app.graphql.adapter

import app.graphql.adapter2.UserInfoDto
import app.graphql.adapter2.UserProfileAdapter
import app.graphql.operation.UpdateNickMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader

object UpdateNickMutationUpdateUserAdapter : Adapter<UpdateNickMutation.UpdateUser> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateNickMutation.UpdateUser {
        var typename: String? = null

        loop@ while (true) {
            // Any index but 0 breaks out of the labeled loop.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // The fragment reads its fields from the same object, so start it over
        reader.rewind()
        val userInfoDto: UserInfoDto = UserProfileAdapter.fromJson(reader, customScalarAdapters)

        // typename!! throws NullPointerException when __typename was missing.
        return UpdateNickMutation.UpdateUser(
            __typename = typename!!,
            userInfoDto = userInfoDto
        )
    }

    override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateNickMutation.UpdateUser) {
        writer.name("__typename")
        StringAdapter
            .toJson(writer, customScalarAdapters, value.__typename)
        UserProfileAdapter.toJson(writer, customScalarAdapters, value.userInfoDto)
    }
}
