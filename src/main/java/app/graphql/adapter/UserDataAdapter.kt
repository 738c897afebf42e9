/*
 * Converts PurchaseCoinMutation's PurchaseCoinV3 result, which holds one required user field read
 * and written by ChapterTypenameAdapter. obj(true) wraps that adapter in a buffering
 * ObjectAdapter, so the whole user object is held in memory before the inner adapter reads it and
 * can be read again.
 */
package app.graphql.adapter

import app.graphql.operation.PurchaseCoinMutation
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter

object UserDataAdapter : Adapter<PurchaseCoinMutation.PurchaseCoinV3> {
    val RESPONSE_NAMES = listOf("user")

    override fun fromJson(jsonReader: JsonReader, customScalarAdapters: CustomScalarAdapters): PurchaseCoinMutation.PurchaseCoinV3 {
        var user: PurchaseCoinMutation.User? = null
        loop@ while (true) {
            when (jsonReader.selectName(RESPONSE_NAMES)) {
                0 -> user = ChapterTypenameAdapter.obj(true).fromJson(jsonReader, customScalarAdapters)
                else -> break@loop
            }
        }
        // If the response has no user key, the !! throws a NullPointerException.
        return PurchaseCoinMutation.PurchaseCoinV3(
            user = user!!
        )
    }


    override fun toJson(jsonWriter: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PurchaseCoinMutation.PurchaseCoinV3) {
        jsonWriter.name("user")
        ChapterTypenameAdapter.obj(true).toJson(jsonWriter, customScalarAdapters, value.user)
    }
}
