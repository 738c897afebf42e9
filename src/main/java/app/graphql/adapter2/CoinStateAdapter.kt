/*
 * Maps a user's coin state to and from StoreUserInfo: a required coin count plus an optional
 * skip-ads object handled by ExpirationAdapter.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.IntAdapter

internal object CoinStateAdapter : Adapter<StoreUserInfo> {
    val RESPONSE_NAMES = listOf("currentCoin", "activatedSkipAds")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StoreUserInfo {
        var currentCoin: Int? = null
        var activatedSkipAds: StoreUserInfo.ActivatedSkipAds? = null
        while (true) {
            when(reader.selectName(RESPONSE_NAMES)) {
                0 -> currentCoin = IntAdapter.fromJson(reader, customScalarAdapters)
                // nullable() lets activatedSkipAds be JSON null or absent, and in both cases it
                // stays null. A present object is read by ExpirationAdapter.
                1 -> activatedSkipAds = ObjectAdapter(ExpirationAdapter, false).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Only currentCoin is checked: if its key never arrived, the !! throws, whatever
        // activatedSkipAds holds.
        return StoreUserInfo(currentCoin = currentCoin!!, activatedSkipAds = activatedSkipAds)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StoreUserInfo) {
        writer.name("currentCoin")
        IntAdapter.toJson(writer, customScalarAdapters, value.currentCoin)
        writer.name("activatedSkipAds")
        // A null activatedSkipAds is written as JSON null, so this key is emitted on every call.
        ObjectAdapter(ExpirationAdapter, false).nullable().toJson(writer, customScalarAdapters, value.activatedSkipAds)
    }
}
