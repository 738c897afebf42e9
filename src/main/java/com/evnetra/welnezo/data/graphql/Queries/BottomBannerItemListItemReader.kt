package com.evnetra.welnezo.data.graphql.Queries

import com.apollographql.apollo.api.internal.ResponseReader

internal object BottomBannerItemListItemReader :
    (ResponseReader.ListItemReader) -> GetChallengeBannerListQuery.GetActiveBottomBannersForClient
    {
  // The cast throws ClassCastException if the nested read returns any other type.
  public override fun invoke(reader: ResponseReader.ListItemReader): GetChallengeBannerListQuery.GetActiveBottomBannersForClient =
      reader.a(BottomBannerItemReader) as GetChallengeBannerListQuery.GetActiveBottomBannersForClient
}
