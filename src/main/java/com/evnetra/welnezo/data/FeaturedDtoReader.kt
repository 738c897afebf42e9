package com.evnetra.welnezo.data

import com.evnetra.welnezo.data.graphql.fragment.FeaturedDto

/**
 * Wraps FeaturedDto.read as a function object for callers that take a reader lambda.
 */
internal object FeaturedDtoReader : (j6.j_2) -> FeaturedDto {
  override fun invoke(reader: j6.j_2): FeaturedDto = FeaturedDto.read(reader)
}
