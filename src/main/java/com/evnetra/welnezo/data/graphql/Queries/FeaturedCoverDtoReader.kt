package com.evnetra.welnezo.data.graphql.Queries

import com.evnetra.welnezo.data.graphql.fragment.FeaturedCoverDto
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Wraps FeaturedCoverDto.parse as an object so FeaturedDataMapper can pass it as a reader.
 */
object FeaturedCoverDtoReader: (ResponseReader) -> FeaturedCoverDto {
  override fun invoke(reader: ResponseReader): FeaturedCoverDto = FeaturedCoverDto.parse(reader)
}
