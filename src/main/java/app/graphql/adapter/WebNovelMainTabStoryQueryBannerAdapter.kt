/*
 * Parses one banner entry by reading __typename, then rewinding and handing the same JSON object
 * to BannerAdapter, which builds a BannerDto from it. On write the typename key comes first, and
 * BannerAdapter then adds its fields to the same object without opening a nested one.
 */
package app.graphql.adapter

import app.graphql.adapter2.BannerDto
import app.graphql.adapter2.BannerAdapter
import app.graphql.operation.WebNovelMainTabStoryQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader

object WebNovelMainTabStoryQueryBannerAdapter : Adapter<WebNovelMainTabStoryQuery.Banner> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): WebNovelMainTabStoryQuery.Banner {
        var typename: String? = null

        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // The fragment reads its fields from the same object, so start it over
        reader.rewind()
        // Rewinding depends on the element being buffered. WebNovelMainTabStoryQueryDataAdapter
        // arranges that by wrapping this adapter with obj(true) for every banner element.
        val bannerDto: BannerDto = BannerAdapter.fromJson(reader, customScalarAdapters)

        return WebNovelMainTabStoryQuery.Banner(
            typename = typename!!,
            bannerDto = bannerDto
        )
    }

    override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: CustomScalarAdapters, value: WebNovelMainTabStoryQuery.Banner) {
        writer.name("__typename")
        StringAdapter
            .toJson(writer, customScalarAdapters, value.typename)
        BannerAdapter.toJson(writer, customScalarAdapters, value.bannerDto)
    }
}
