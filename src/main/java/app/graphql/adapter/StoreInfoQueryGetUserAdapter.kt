/*
 * Handles the getUser field of StoreInfoQuery, which carries __typename plus a fragment decoded by
 * CoinStateAdapter. fromJson reads the typename in a first pass, rewinds the reader and lets
 * CoinStateAdapter read the same object, so the reader must support rewinding. toJson writes
 * __typename and then the fragment's fields into the same open object.
 */
package app.graphql.adapter

import app.graphql.adapter2.CoinStateAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.operation.StoreInfoQuery

object StoreInfoQueryGetUserAdapter: Adapter<StoreInfoQuery.GetUser> {
    val RESPONSE_NAMES = listOf("__typename")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StoreInfoQuery.GetUser {
        var typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Other keys are skipped here and left for the fragment pass.
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The fragment adapter reads the same object again from its start
        reader.rewind()
        val storeUserInfoDto = CoinStateAdapter.fromJson(reader, customScalarAdapters)
        // typename!! throws if the object had no __typename, after the fragment has already been
        // read.
        return StoreInfoQuery.GetUser(
            __typename = typename!!,
            storeUserInfoDto = storeUserInfoDto
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StoreInfoQuery.GetUser) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // There is no beginObject here, so the fragment's fields join __typename in the object the
        // caller opened.
        CoinStateAdapter.toJson(writer, customScalarAdapters, value.storeUserInfoDto)
    }
}
