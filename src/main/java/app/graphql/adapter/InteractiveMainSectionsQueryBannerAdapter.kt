/*
 * Reads and writes the Banner object of an InteractiveMainSections query, keeping __typename here
 * and handing the same object to BannerAdapter for bannerDto. fromJson reads in two passes
 * separated by a rewind. toJson writes __typename and then BannerAdapter's fields, with no braces
 * of its own.
 */
package app.graphql.adapter

import app.graphql.adapter2.BannerAdapter
import app.graphql.operation.InteractiveMainSectionsQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonWriter

object InteractiveMainSectionsQueryBannerAdapter : Adapter<InteractiveMainSectionsQuery.Banner> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): InteractiveMainSectionsQuery.Banner {
        var typename: String? = null
        // Index 0 stores __typename; any other selectName result ends the first pass.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The first pass consumed every key, so the reader goes back to the object's start for
        // BannerAdapter.
        reader.rewind()
        val bannerDto = BannerAdapter.fromJson(reader, customScalarAdapters)
        // typename!! throws NullPointerException if no __typename key was present.
        return InteractiveMainSectionsQuery.Banner(
            typename = typename!!,
            bannerDto = bannerDto
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: InteractiveMainSectionsQuery.Banner
    ) {
        writer.name("__typename")
        StringAdapter.toJson(
            writer,
            customScalarAdapters,
            value.typename
        )
        BannerAdapter.toJson(
            writer,
            customScalarAdapters,
            value.bannerDto
        )
    }
}
