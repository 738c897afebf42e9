package app.graphql.adapter

import app.graphql.operation.PurchaseCoinMutation
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import graphqlapi.Adapters
import graphqlapi.JsonAdapter
import graphqljson.JsonWriter

/**
 * Adapter for PurchaseCoinV3, whose only selected field is "user".
 */
object UserDataAdapter : JsonAdapter<PurchaseCoinMutation.PurchaseCoinV3> {
    val RESPONSE_NAMES = listOf("user")

    override fun fromJson(jsonReader: JsonReader, customScalarAdapters: CustomScalarAdapters): PurchaseCoinMutation.PurchaseCoinV3 {
        var user: PurchaseCoinMutation.User2? = null
        // Any selectName result other than 0 ends the loop, so no field outside RESPONSE_NAMES
        // reaches the result.
        loop@ while (true) {
            when (jsonReader.selectName(RESPONSE_NAMES)) {
                0 -> user = Adapters.objectAdapter(ChapterTypenameAdapter, true).fromJson(jsonReader, customScalarAdapters)
                else -> break@loop
            }
        }
        // If the response has no "user", the value stays null and the !! throws
        // NullPointerException.
        return PurchaseCoinMutation.PurchaseCoinV3(
            user = user!!
        )
    }


    override fun toJson(jsonWriter: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PurchaseCoinMutation.PurchaseCoinV3) {
        jsonWriter.name("user")
        // Uses the same adapter and flag as fromJson, so writing mirrors reading.
        Adapters.objectAdapter(ChapterTypenameAdapter, true).toJson(jsonWriter, customScalarAdapters, value.user)
    }
}
