/*
 * Wraps BadgeDto's invoke parser as a Function1, so readFragment can accept it when a
 * BadgesAcquired entry is built.
 */
package com.evnetra.welnezo.data.graphql.Queries

import com.evnetra.welnezo.data.graphql.fragment.BadgeDto
import response.ResponseReader

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
internal object BadgesAcquiredFragmentsBadgeDtoReader : Function1<ResponseReader, BadgeDto> {
  override operator fun invoke(reader: ResponseReader): BadgeDto = BadgeDto.invoke(reader)
}
