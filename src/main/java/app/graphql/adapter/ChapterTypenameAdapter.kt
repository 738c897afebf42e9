/*
 * Reads a User from the purchaseCoin response in two passes over the same JSON object. The first
 * pass reads only __typename; after rewinding, UserProfileAdapter reads the profile fields. toJson
 * writes __typename and then lets UserProfileAdapter add its fields to the same open object.
 */
package app.graphql.adapter

import app.graphql.adapter2.UserProfileAdapter
import app.graphql.operation.PurchaseCoinMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ChapterTypenameAdapter : Adapter<PurchaseCoinMutation.User> {
    val RESPONSE_NAMES = listOf("__typename")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PurchaseCoinMutation.User {
        var _typename: String? = null

        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // This pass keeps only __typename; the profile fields are taken in the second
                // pass.
                0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // The fragment adapter reads the same object again from its start
        reader.rewind()
        val userInfoDto = UserProfileAdapter.fromJson(reader, customScalarAdapters)

        // __typename is required; !! throws if the first pass did not find it, even when the
        // profile was parsed.
        return PurchaseCoinMutation.User(_typename!!, userInfoDto)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PurchaseCoinMutation.User) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        UserProfileAdapter.toJson(writer, customScalarAdapters, value.userInfoDto)
    }
}
