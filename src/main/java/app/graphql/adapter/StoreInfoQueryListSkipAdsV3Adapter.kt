/*
 * Converts the ListSkipAdsV3 object of StoreInfoQuery to and from JSON. Its required "list" key
 * holds an array of SkipAdsItem objects, and each one passes through TypenamedRecordAdapter.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import app.graphql.operation.StoreInfoQuery

object StoreInfoQueryListSkipAdsV3Adapter : Adapter<StoreInfoQuery.ListSkipAdsV3> {
    val RESPONSE_NAMES = listOf("list")

    override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: CustomScalarAdapters): StoreInfoQuery.ListSkipAdsV3 {
        var list: List<StoreInfoQuery.SkipAdsItem>? = null

        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj(true) buffers each array element before TypenamedRecordAdapter reads it. An
                // empty array gives an empty list.
                0 -> list = TypenamedRecordAdapter
                    .obj(true)
                    .list()
                    .fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }


        // A missing "list" key leaves list null, and the !! throws.
        return StoreInfoQuery.ListSkipAdsV3(
            list  = list!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StoreInfoQuery.ListSkipAdsV3) {
        // The list is written with the same obj(true) and list() chain that is used for reading.
        writer.name("list")
        TypenamedRecordAdapter
            .obj(true)
            .list()
            .toJson(writer, customScalarAdapters, value.list)
    }
}
