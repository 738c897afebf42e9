/*
 * Adapts one list element by passing BottomBannerItemReader to a on the j_2.a_2 and casting the
 * result to GetActiveBottomBannersForClient.
 */
package com.evnetra.welnezo.data.graphql.Queries

import l7.j_2

internal object BottomBannerItemListItemReader :
    (j_2.a_2) -> GetChallengeBannerListQuery.GetActiveBottomBannersForClient
    {
  // If a returns any other type, the as cast throws instead of returning.
  public override fun invoke(reader: j_2.a_2): GetChallengeBannerListQuery.GetActiveBottomBannersForClient =
      reader.a(BottomBannerItemReader) as GetChallengeBannerListQuery.GetActiveBottomBannersForClient
}
