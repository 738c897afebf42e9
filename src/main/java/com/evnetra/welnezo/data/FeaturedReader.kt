/*
 * Reads the featured block by taking the type name from field 0 and then the featured fragment.
 */
package com.evnetra.welnezo.data

import com.apollographql.apollo.api.internal.ResponseReader

object FeaturedReader : (ResponseReader) -> MainHomeQuery.FeaturedData {
    override fun invoke(reader: ResponseReader): MainHomeQuery.FeaturedData {
        val __typename = reader.readString(MainHomeQuery.FeaturedData.RESPONSE_FIELDS[0])!!
        // FeaturedDtoReader is passed directly as the fragment reader, with no wrapping lambda. A
        // missing fragment throws.
        val featuredFragment = reader.readFragment(MainHomeQuery.FeaturedData.Fragments.RESPONSE_FIELDS[0], FeaturedDtoReader)!!
        return MainHomeQuery.FeaturedData(__typename, MainHomeQuery.FeaturedData.Fragments(featuredFragment))
    }
}
