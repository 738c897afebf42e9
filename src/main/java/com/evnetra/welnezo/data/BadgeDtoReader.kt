/*
 * Wraps BadgeDto.fromReader as a function object so that readFragment calls, such as the one in
 * ListItemReader, can take it directly.
 */
package com.evnetra.welnezo.data

import com.apollographql.apollo.api.internal.ResponseReader
import com.evnetra.welnezo.data.graphql.fragment.BadgeDto

object BadgeDtoReader: (ResponseReader) -> BadgeDto {
  override fun invoke(reader: ResponseReader): BadgeDto {
      return BadgeDto.fromReader(reader)
  }
}
