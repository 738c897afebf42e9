package com.evnetra.welnezo.data.graphql.Queries

import com.apollographql.apollo.api.internal.ResponseReader
import com.evnetra.welnezo.data.graphql.fragment.BannerDto

/**
 * Reads the [BannerDto] fragment of [WebNovelMainTabStoryQuery.Banner].
 */
internal object BannerFragmentsBannerDtoReader : Function1<ResponseReader, BannerDto> {
  /**
   * Delegates to BannerDto.invoke in the Function1 shape that readFragment expects.
   */
  public override fun invoke(reader: ResponseReader): BannerDto = BannerDto.invoke(reader)
}
