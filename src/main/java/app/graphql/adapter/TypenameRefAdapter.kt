/*
 * Handles the UpdateUserDetailPushSetting result of UpdatePushMutation as a __typename plus a
 * UserProfileAdapter fragment that shares the same JSON object. fromJson scans the object once for
 * __typename, rewinds, and hands the whole object to UserProfileAdapter. toJson writes __typename
 * and lets UserProfileAdapter append its fields to the same object, so neither direction adds a
 * nested key for the fragment.
 */
package app.graphql.adapter

import app.graphql.adapter2.UserProfileAdapter
import app.graphql.operation.UpdatePushMutation
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonWriter

object TypenameRefAdapter : Adapter<UpdatePushMutation.UpdateUserDetailPushSetting> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(jsonReader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdatePushMutation.UpdateUserDetailPushSetting {
        var typename: String? = null
        loop@ while (true) {
            when (jsonReader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(jsonReader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Order matters: rewind() follows the __typename loop and comes before the fragment adapter
        // reads.
        jsonReader.rewind()
        // After the rewind the reader is back at the first field, so UserProfileAdapter sees every
        // field, including those the loop passed over.
        val userInfoDto = UserProfileAdapter.fromJson(jsonReader, customScalarAdapters)
        return UpdatePushMutation.UpdateUserDetailPushSetting(
            __typename = typename!!,
            userInfoDto = userInfoDto
        )
    }


    override fun toJson(jsonWriter: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdatePushMutation.UpdateUserDetailPushSetting) {
        jsonWriter.name("__typename")
        StringAdapter.toJson(jsonWriter, customScalarAdapters, value.__typename)
        UserProfileAdapter.toJson(jsonWriter, customScalarAdapters, value.userInfoDto)
    }
}
