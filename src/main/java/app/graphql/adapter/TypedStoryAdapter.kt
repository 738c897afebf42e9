/*
 * Builds TypedStory.AsSkipAds from one JSON object by first scanning it for __typename and then
 * rewinding, so SkipAdsAdapter can read the same object from the start. The write method emits the
 * __typename name through writer.h0 and its value through b_2.a.b, then SkipAdsAdapter's fields,
 * all inside the caller's object.
 */
package app.graphql.adapter

import app.graphql.adapter2.SkipAdsAdapter
import app.graphql.operation.TypedStory
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import u4.a_2
import u4.b_2
import x4.d_2

internal object TypedStoryAdapter : a_2<TypedStory.AsSkipAds> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun a(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TypedStory.AsSkipAds {
        var typename: String? = null

        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = b_2.a.a(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        reader.rewind()
        val skipAds = SkipAdsAdapter.fromJson(reader, customScalarAdapters)
        // typename must have been found in the scan, or `!!` throws.
        return TypedStory.AsSkipAds(
            typename = typename!!,
            skipAds = skipAds
        )
    }

    override fun b(writer: d_2, customScalarAdapters: CustomScalarAdapters, value: TypedStory.AsSkipAds) {
        writer.h0("__typename")
        b_2.a.b(writer, customScalarAdapters, value.typename)
        SkipAdsAdapter.toJson(writer, customScalarAdapters, value.skipAds)
    }
}
