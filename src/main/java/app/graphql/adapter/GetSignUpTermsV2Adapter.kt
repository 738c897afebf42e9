/*
 * Maps the root Data of GetSignUpTermsQuery to and from JSON, passing its single required field
 * getSignUpTermsV2 to LegacyTermsAdapter. ObjectAdapter opens and closes the nested object around
 * LegacyTermsAdapter's reads and writes. The false flag means the nested object is read straight
 * from the stream without buffering.
 */
package app.graphql.adapter

import app.graphql.operation.GetSignUpTermsQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonWriter

object GetSignUpTermsV2Adapter : Adapter<GetSignUpTermsQuery.Data> {
    val RESPONSE_NAMES = listOf("getSignUpTermsV2")

    override fun fromJson(jsonReader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetSignUpTermsQuery.Data {
        var getSignUpTermsV2: GetSignUpTermsQuery.GetSignUpTermsV2? = null
        loop@ while (true) {
            when (jsonReader.selectName(RESPONSE_NAMES)) {
                0 -> getSignUpTermsV2 = ObjectAdapter(LegacyTermsAdapter, false).fromJson(jsonReader, customScalarAdapters)
                else -> break@loop
            }
        }
        // If getSignUpTermsV2 is absent, the !! throws, so the response must contain it.
        return GetSignUpTermsQuery.Data(
            getSignUpTermsV2 = getSignUpTermsV2!!
        )
    }


    override fun toJson(jsonWriter: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetSignUpTermsQuery.Data) {
        jsonWriter.name("getSignUpTermsV2")
        ObjectAdapter(LegacyTermsAdapter, false).toJson(jsonWriter, customScalarAdapters, value.getSignUpTermsV2)
    }
}
