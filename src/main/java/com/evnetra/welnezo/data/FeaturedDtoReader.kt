/*
 * Wraps FeaturedDto.read as a function object, so code that expects a reader-to-value function can
 * parse a FeaturedDto.
 */
package com.evnetra.welnezo.data

import com.evnetra.welnezo.data.graphql.fragment.FeaturedDto

internal object FeaturedDtoReader : (com.apollographql.apollo.api.internal.ResponseReader) -> FeaturedDto {
  override fun invoke(reader: com.apollographql.apollo.api.internal.ResponseReader): FeaturedDto = FeaturedDto.read(reader)
}
