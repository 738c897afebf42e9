/*
 * Builds one banner from its object reader. It reads __typename, then reads the BannerDto fragment
 * through BannerFragmentsBannerDtoReader, which defers to BannerDto.invoke.
 */
package com.evnetra.welnezo.data.graphql.Queries

import com.apollographql.apollo.api.internal.ResponseReader
import com.evnetra.welnezo.data.graphql.fragment.BannerDto

/**
 * Reads one [WebNovelMainTabStoryQuery.Banner] of the query data.
 */
internal object DataBannerReader : Function1<ResponseReader, WebNovelMainTabStoryQuery.Banner> {
  /**
   * Reached through DataBannerItemReader, which wraps this call in readObject for each banner list
   * element.
   */
  public override fun invoke(reader: ResponseReader): WebNovelMainTabStoryQuery.Banner =
      with(reader) {
    // A null typename or fragment aborts the read through !! with a NullPointerException.
    WebNovelMainTabStoryQuery.Banner(
      __typename = readString(WebNovelMainTabStoryQuery.Banner.Companion.fields[0])!!,
      fragments = WebNovelMainTabStoryQuery.Banner.Fragments(
          bannerDto = readFragment<BannerDto>(WebNovelMainTabStoryQuery.Banner.Fragments.Companion.fields[0]) { reader ->
          BannerFragmentsBannerDtoReader(reader)
        }!!
      )
    )
  }
}
