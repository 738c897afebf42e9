package app.graphql.adapter

import app.graphql.adapter2.BannerAdapter
import app.graphql.operation.InteractiveMainSectionsQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import u4.a_2
import u4.b_2
import x4.d_2

object TypenameFragmentAdapter6 : a_2<InteractiveMainSectionsQuery.Banner> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun a(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): InteractiveMainSectionsQuery.Banner {
        var typename: String? = null
        // The loop continues while the call returns 0, the __typename slot, and exits on any other
        // result.
        while (true) {
            when (reader.W0(RESPONSE_NAMES)) {
                0 -> typename = b_2.a.a(reader, customScalarAdapters)
                else -> break
            }
        }
        // BannerAdapter reads the remaining fields from this same reader after this call.
        // typename!! below throws if no __typename was read.
        reader.F()
        val bannerDto = BannerAdapter.fromJson(reader, customScalarAdapters)
        return InteractiveMainSectionsQuery.Banner(
            typename = typename!!,
            bannerDto = bannerDto
        )
    }

    override fun b(
        writer: d_2,
        customScalarAdapters: CustomScalarAdapters,
        value: InteractiveMainSectionsQuery.Banner
    ) {
        // __typename comes first, and the banner fields follow flat in the same object, matching
        // the read side.
        writer.h0("__typename")
        b_2.a.b(
            writer,
            customScalarAdapters,
            value.typename
        )
        BannerAdapter.fieldNames
        BannerAdapter.toJson(
            writer,
            customScalarAdapters,
            value.bannerDto
        )
    }
}
