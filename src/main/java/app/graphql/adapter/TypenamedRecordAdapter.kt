/*
 * Reads and writes a StoreInfoQuery.SkipAdsItem as one JSON object that carries __typename and the
 * product fields. fromJson finds __typename, rewinds to the start of the object, and lets
 * SkipAdsDtoAdapter read its own fields from the same reader. toJson writes __typename and lets
 * SkipAdsDtoAdapter write into the same open object.
 */
package app.graphql.adapter

import app.graphql.adapter2.SkipAdsDtoAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.operation.StoreInfoQuery

/**
 * Maps a skip-ads store item to __typename plus the product fields, which SkipAdsDtoAdapter reads
 * from the same object.
 */
object TypenamedRecordAdapter : Adapter<StoreInfoQuery.SkipAdsItem> {
    val RESPONSE_NAMES = listOf("__typename")
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): StoreInfoQuery.SkipAdsItem {
        var typeName: String? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typeName = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Reads the fragment's fields from the start of the same object
        reader.rewind()
        // This must run after the rewind, because SkipAdsDtoAdapter needs fields that the loop
        // above may already have passed.
        val skipAdsDto = SkipAdsDtoAdapter.fromJson(reader, customScalarAdapters)
        // __typename is required; if it is absent, !! throws NullPointerException.
        return StoreInfoQuery.SkipAdsItem(
            __typename = typeName!!,
            skipAdsDto = skipAdsDto
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: StoreInfoQuery.SkipAdsItem
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        SkipAdsDtoAdapter.FIELD_NAMES
        SkipAdsDtoAdapter.toJson(writer, customScalarAdapters, value.skipAdsDto)
    }
}
