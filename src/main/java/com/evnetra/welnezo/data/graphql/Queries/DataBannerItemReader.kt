package com.evnetra.welnezo.data.graphql.Queries

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Reads one list element of the banner section as a [WebNovelMainTabStoryQuery.Banner].
 */
internal object DataBannerItemReader : Function1<ResponseReader.ListItemReader, WebNovelMainTabStoryQuery.Banner> {
  /**
   * Opens each banner list element as a nested object and hands its reader to DataBannerReader.
   */
  public override fun invoke(reader: ResponseReader.ListItemReader): WebNovelMainTabStoryQuery.Banner =
      reader.readObject<WebNovelMainTabStoryQuery.Banner> { reader ->
    DataBannerReader(reader)
  }
}
