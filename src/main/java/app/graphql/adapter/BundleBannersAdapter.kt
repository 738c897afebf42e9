/*
 * Reads and writes the data of MainBannerSectionQuery. Its single field, getAllBundleBannersByApp,
 * is an array of banner items, each handled by TypenameSectionFragmentAdapter in its buffered obj
 * form. As with the other adapters here, both methods work inside an object the caller opens and
 * closes.
 */
package app.graphql.adapter

import app.graphql.operation.MainBannerSectionQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

object BundleBannersAdapter : Adapter<MainBannerSectionQuery.Data> {
    val RESPONSE_NAMES = listOf("getAllBundleBannersByApp")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MainBannerSectionQuery.Data {
        var banners: MutableList<MainBannerSectionQuery.BannerItem>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> {
                    banners = mutableListOf<MainBannerSectionQuery.BannerItem>()
                    reader.beginArray()
                    // Items are appended in array order, and an empty array yields an empty list,
                    // not null.
                    while (reader.hasNext()) {
                        banners.add(TypenameSectionFragmentAdapter.obj(true).fromJson(reader, customScalarAdapters))
                    }
                    reader.endArray()
                }
                else -> break
            }
        }
        // If the field never appeared, banners is still null and the !! throws.
        return MainBannerSectionQuery.Data(banners!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MainBannerSectionQuery.Data) {
        writer.name("getAllBundleBannersByApp")
        TypenameSectionFragmentAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.banners)
    }
}
