/*
 * Builds MainSectionQuery.FeaturedData from a j_2. Unlike the list sections, it holds no item
 * list: __typename comes from field 0, and one FeaturedCoverDto fragment is wrapped in
 * FeaturedFragments.
 */
package com.evnetra.welnezo.data.graphql.Queries

import l7.j_2

object FeaturedDataMapper: (j_2) -> MainSectionQuery.FeaturedData {
  override fun invoke(reader: j_2): MainSectionQuery.FeaturedData {
    val __typename = reader.h(MainSectionQuery.FeaturedData.Companion.RESPONSE_FIELDS[0])!!
    // The index comes from FeaturedFragments' RESPONSE_FIELDS; a null cover throws.
    val featuredCoverDto =
        reader.g(MainSectionQuery.FeaturedData.FeaturedFragments.Companion.RESPONSE_FIELDS[0],
        FeaturedCoverDtoReader)!!
    val fragments = MainSectionQuery.FeaturedData.FeaturedFragments(featuredCoverDto)
    return MainSectionQuery.FeaturedData(__typename, fragments)
  }
}
