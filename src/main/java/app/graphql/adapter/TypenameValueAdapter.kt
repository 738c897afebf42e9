/*
 * Reads and writes ReceiveRewardMutation's User as its __typename combined with a
 * UserProfileAdapter fragment parsed from the same JSON object. The loop collects __typename, the
 * reader is rewound, and UserProfileAdapter then reads the object from the start. toJson writes
 * __typename followed by the fragment's own fields in that same object.
 */
package app.graphql.adapter

import app.graphql.adapter2.UserProfileAdapter
import app.graphql.operation.ReceiveRewardMutation
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonWriter

object TypenameValueAdapter : Adapter<ReceiveRewardMutation.User> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(jsonReader: JsonReader, customScalarAdapters: CustomScalarAdapters): ReceiveRewardMutation.User {
        var typename: String? = null
        loop@ while (true) {
            when (jsonReader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(jsonReader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Keep rewind() between the __typename loop and the UserProfileAdapter read; the fragment read
        // depends on coming after it.
        jsonReader.rewind()
        val userInfoDto = UserProfileAdapter.fromJson(jsonReader, customScalarAdapters)
        // User is built from positional arguments, so the order must stay typename then
        // userInfoDto. A missing __typename throws through the !!.
        return ReceiveRewardMutation.User(typename!!, userInfoDto)
    }

    override fun toJson(jsonWriter: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ReceiveRewardMutation.User) {
        jsonWriter.name("__typename")
        StringAdapter.toJson(jsonWriter, customScalarAdapters, value.__typename)
        UserProfileAdapter.toJson(jsonWriter, customScalarAdapters, value.userInfoDto)
    }
}
