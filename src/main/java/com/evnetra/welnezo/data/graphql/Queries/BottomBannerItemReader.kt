package com.evnetra.welnezo.data.graphql.Queries

import com.apollographql.apollo.api.internal.ResponseReader

// Reads one active bottom banner together with its banner fragment.
internal object BottomBannerItemReader : (ResponseReader) -> GetChallengeBannerListQuery.GetActiveBottomBannersForClient {
  /**
   * The first field and the banner fragment are both required. A null for either throws
   * NullPointerException, which aborts the read of the whole banner list.
   */
  public override fun invoke(reader: ResponseReader): GetChallengeBannerListQuery.GetActiveBottomBannersForClient =
      GetChallengeBannerListQuery.GetActiveBottomBannersForClient(
      reader.readString(GetChallengeBannerListQuery.GetActiveBottomBannersForClient.RESPONSE_FIELDS[0])!!,
      GetChallengeBannerListQuery.GetActiveBottomBannersForClient.Fragments(reader.readFragment(
          GetChallengeBannerListQuery.GetActiveBottomBannersForClient.Fragments.RESPONSE_FIELDS[0],
          BottomBannerDtoReader)!!)
    )
}
