/*
 * Requests the bundle banners for one banner location. BundleBannersAdapter decodes the reply into
 * a list, each entry carrying its __typename and the BannerDto fragment fields. The location is a
 * required variable, so it is written on every call instead of being guarded like an optional
 * variable.
 */
package app.graphql.operation

import app.graphql.adapter.BundleBannersAdapter
import app.graphql.adapter2.BannerDto
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.evnetra.welnezo.data.graphql.type.BANNER_LOCATION
import java.io.IOException
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.CompiledField

/**
 * location is non-null and must always be supplied, matching the BANNER_LOCATION! declaration in
 * the document.
 */
data class MainBannerSectionQuery(val location: BANNER_LOCATION) :
    Query<MainBannerSectionQuery.Data> {
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", com.evnetra.welnezo.data.graphql.type.Query.type).build()

    data class Data(val banners: List<BannerItem>) : Query.Data {
        override fun toString(): String = "Data(getAllBundleBannersByApp=$banners)"
    }

    data class BannerItem(
        val typeName: String,
        val bannerDto: BannerDto,
    ) {
        override fun toString(): String = "GetAllBundleBannersByApp(__typename=$typeName, bannerDto=$bannerDto)"
    }

    override fun document(): String = "query MainBannerSection(\$location: BANNER_LOCATION!) { getAllBundleBannersByApp(data: { location: \$location } ) { __typename ...BannerDto } }  fragment BannerDto on BundleBanner { bundleBannerId type title content link linkType bannerImageFile { link } story { storyId playType } }"

    override fun name(): String = "MainBannerSection"

    override fun id(): String = "83ae273bfb3fa21d1c09b0032a2437122c0aed7e042d438513b3341dbab7572c"

    @Throws(IOException::class)
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
    ) {
        // No presence check is needed because location can never be absent. The enum goes out as
        // its rawValue string.
        writer.name("location")
        writer.value(location.rawValue)
    }

    /**
     * Wraps BundleBannersAdapter without buffering; that adapter reads the banner list into Data.
     */
    override fun adapter(): Adapter<Data> = ObjectAdapter(BundleBannersAdapter, false)
}
