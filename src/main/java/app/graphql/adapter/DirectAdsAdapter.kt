/*
 * Reads and writes the data object of DirectAdQuery, whose only field, getDirectAds, may be absent
 * or null. fromJson loops until selectName returns anything but 0. toJson always writes the field,
 * as null when no ads object is held.
 */
package app.graphql.adapter

import app.graphql.operation.DirectAdQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object DirectAdsAdapter : Adapter<DirectAdQuery.Data> {
    val RESPONSE_NAMES = listOf("getDirectAds")
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): DirectAdQuery.Data {
        var getDirectAds: DirectAdQuery.GetDirectAds? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj(true) buffers the object so DirectAdQueryGetDirectAdsAdapter can rewind within it.
                0 -> getDirectAds = DirectAdQueryGetDirectAdsAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // There is no !! here, so a response without getDirectAds yields a Data with a null
        // getDirectAds instead of failing.
        return DirectAdQuery.Data(
            getDirectAds = getDirectAds
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: DirectAdQuery.Data
    ) {
        writer.name("getDirectAds")
        DirectAdQueryGetDirectAdsAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.getDirectAds)
    }
}
