package com.evnetra.welnezo.data.graphql.Queries

import com.evnetra.welnezo.data.graphql.fragment.FeaturedCoverDto
import l7.j_2

/**
 * Wraps FeaturedCoverDto.invoke as an object so FeaturedDataMapper can pass it as a reader.
 */
object FeaturedCoverDtoReader: (j_2) -> FeaturedCoverDto {
  override fun invoke(reader: j_2): FeaturedCoverDto = FeaturedCoverDto.invoke(reader)
}
