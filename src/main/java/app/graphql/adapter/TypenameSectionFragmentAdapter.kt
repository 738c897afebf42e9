/*
 * Handles the banner items of MainBannerSectionQuery, pairing __typename with a fragment decoded
 * by BannerAdapter. Reading makes two passes over one object: the loop keeps the typename, rewind
 * returns to the start of the object, and BannerAdapter reads it in full. Writing puts __typename
 * and the fragment's fields into the object the caller opened.
 */
package app.graphql.adapter

import app.graphql.adapter2.BannerAdapter
import app.graphql.operation.MainBannerSectionQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonWriter

object TypenameSectionFragmentAdapter: Adapter<MainBannerSectionQuery.BannerItem> {
    val RESPONSE_NAMES = listOf("__typename")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MainBannerSectionQuery.BannerItem {
        var typeName: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The typename is stored in typeName, the Kotlin field name, while the JSON key
                // stays __typename.
                0 -> typeName = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The fragment adapter reads the same object again from its start
        reader.rewind()
        // For {"__typename":"X","id":1}, the first pass kept "X" and skipped id, and BannerAdapter
        // now sees both keys.
        val bannerDto = BannerAdapter.fromJson(reader, customScalarAdapters)
        // typeName!! throws when no __typename was present.
        return MainBannerSectionQuery.BannerItem(
            typeName = typeName!!,
            bannerDto = bannerDto
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MainBannerSectionQuery.BannerItem) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typeName)
        BannerAdapter.toJson(writer, customScalarAdapters, value.bannerDto)
    }
}
