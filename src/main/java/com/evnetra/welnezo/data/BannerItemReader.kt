/*
 * Reads one banner item from the current response object. It takes the type name from field 0,
 * reads the banner story fragment through BannerStoryDtoReader, and wraps that fragment in the
 * item's Fragments holder.
 */
package com.evnetra.welnezo.data

import com.apollographql.apollo.api.internal.ResponseReader

object BannerItemReader : (ResponseReader) -> MainHomeQuery.BannerItem {
    override fun invoke(reader: ResponseReader): MainHomeQuery.BannerItem {
        val __typename = reader.readString(MainHomeQuery.BannerItem.RESPONSE_FIELDS[0])!!
        // The trailing !! makes a missing fragment throw instead of building an item without a
        // story.
        val bannerStoryFragment = reader.readFragment(MainHomeQuery.BannerItem.Fragments.RESPONSE_FIELDS[0]) { fragmentReader ->
            BannerStoryDtoReader.invoke(fragmentReader)
        }!!
        return MainHomeQuery.BannerItem(
                __typename,
                MainHomeQuery.BannerItem.Fragments(
                bannerStoryFragment
        )
        )
    }
}
