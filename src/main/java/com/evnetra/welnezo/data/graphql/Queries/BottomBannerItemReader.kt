/*
 * Builds one GetActiveBottomBannersForClient from two values: the h result for field 0, and a
 * Fragments wrapper holding the BottomBannerDto that g builds through BottomBannerDtoReader.
 */
package com.evnetra.welnezo.data.graphql.Queries

import l7.j_2

// Reads one active bottom banner together with its banner fragment.
internal object BottomBannerItemReader : (j_2) -> GetChallengeBannerListQuery.GetActiveBottomBannersForClient {
  /**
   * Both values are force-unwrapped, so a null from h or g throws before the object exists;
   * BottomBannerItemListItemReader calls this reader for each list entry.
   */
  public override fun invoke(reader: j_2): GetChallengeBannerListQuery.GetActiveBottomBannersForClient =
      GetChallengeBannerListQuery.GetActiveBottomBannersForClient(
      reader.h(GetChallengeBannerListQuery.GetActiveBottomBannersForClient.RESPONSE_FIELDS[0])!!,
      GetChallengeBannerListQuery.GetActiveBottomBannersForClient.Fragments(reader.g(
          GetChallengeBannerListQuery.GetActiveBottomBannersForClient.Fragments.RESPONSE_FIELDS[0],
          BottomBannerDtoReader)!!)
    )
}
