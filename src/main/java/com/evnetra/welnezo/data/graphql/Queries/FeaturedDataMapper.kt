package com.evnetra.welnezo.data.graphql.Queries

import com.apollographql.apollo.api.internal.ResponseReader

object FeaturedDataMapper: (ResponseReader) -> MainSectionQuery.FeaturedData {
  override fun invoke(reader: ResponseReader): MainSectionQuery.FeaturedData {
    val __typename = reader.readString(MainSectionQuery.FeaturedData.Companion.RESPONSE_FIELDS[0])!!
    // Unlike the other section mappers, this reads one cover fragment instead of a list. A null
    // fragment throws through !!.
    val featuredCoverDto =
        reader.readFragment(MainSectionQuery.FeaturedData.FeaturedFragments.Companion.RESPONSE_FIELDS[0],
        FeaturedCoverDtoReader)!!
    val fragments = MainSectionQuery.FeaturedData.FeaturedFragments(featuredCoverDto)
    return MainSectionQuery.FeaturedData(__typename, fragments)
  }
}
