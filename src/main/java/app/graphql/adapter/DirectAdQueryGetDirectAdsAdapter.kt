/*
 * Builds DirectAdQuery.GetDirectAds from one JSON object in two passes: first __typename, then,
 * after a rewind, the DirectAdsAdapter fragment fields as directAdDto. toJson writes __typename
 * followed by the fragment's fields into the same object.
 */
package app.graphql.adapter

import app.graphql.adapter2.DirectAdDto
import app.graphql.adapter2.DirectAdsAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.operation.DirectAdQuery
import app.graphql.operation.DirectAdQuery.GetDirectAds

object DirectAdQueryGetDirectAdsAdapter : Adapter<DirectAdQuery.GetDirectAds> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DirectAdQuery.GetDirectAds {
        var typename: String? = null
        var directAdDto: DirectAdDto? = null
        // The label lets the break inside when exit the while loop.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // The fragment adapter reads the same object again from its start
        reader.rewind()
        // The rewind needs a buffered reader; a streaming reader cannot go back to the object's
        // start.
        directAdDto = DirectAdsAdapter.fromJson(reader, customScalarAdapters)
        // A missing __typename throws a NullPointerException after the fragment has already been
        // read.
        return DirectAdQuery.GetDirectAds(typename!!, directAdDto)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DirectAdQuery.GetDirectAds) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        DirectAdsAdapter.fieldNames
        DirectAdsAdapter.toJson(writer, customScalarAdapters, value.directAdDto)
    }
}
