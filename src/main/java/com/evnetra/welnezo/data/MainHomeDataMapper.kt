/*
 * Builds a MainHomeQuery.Data from a ResponseReader by reading ten fields in constructor order,
 * each taken from the matching index of MainHomeQuery.Data.FIELDS through its own reader object.
 */
package com.evnetra.welnezo.data

class MainHomeDataMapper : com.apollographql.apollo.api.internal.ResponseFieldMapper<MainHomeQuery.Data> {
  override fun map(responseReader: com.apollographql.apollo.api.internal.ResponseReader): MainHomeQuery.Data {
    // The five objects at indexes 0 to 4, the three lists at 5 to 7 and every element of those
    // lists are asserted non-null with !!, so a missing value throws NullPointerException. Only
    // the featured item (index 8) and the notice popup item (index 9) may be null. Each FIELDS
    // index must stay paired with its reader and its constructor slot.
    return MainHomeQuery.Data(
      responseReader.readObject<MainHomeQuery.Banner>(MainHomeQuery.Data.FIELDS[0], MainHomeDataBannerReader)!!,
      responseReader.readObject<MainHomeQuery.Challenge>(MainHomeQuery.Data.FIELDS[1], MainHomeDataChallengeReader)!!,
      responseReader.readObject<MainHomeQuery.Dropped>(MainHomeQuery.Data.FIELDS[2], MainHomeDataDroppedReader)!!,
      responseReader.readObject<MainHomeQuery.Monthly>(MainHomeQuery.Data.FIELDS[3], MainHomeDataMonthlyReader)!!,
      responseReader.readObject<MainHomeQuery.Onstage>(MainHomeQuery.Data.FIELDS[4], MainHomeDataOnstageReader)!!,
      responseReader.readList<MainHomeQuery.FavoriteSection>(MainHomeQuery.Data.FIELDS[5], MainHomeDataFavoriteReader)!!.map
          { it!! },
      responseReader.readList<MainHomeQuery.GenreSection>(MainHomeQuery.Data.FIELDS[6], MainHomeDataGenreReader)!!.map
          { it!! },
      responseReader.readList<MainHomeQuery.GenerationSection>(MainHomeQuery.Data.FIELDS[7], MainHomeDataGenerationReader)!!.map
          { it!! },
      responseReader.readObject<MainHomeQuery.FeaturedItem>(MainHomeQuery.Data.FIELDS[8], MainHomeDataFeaturedReader),
      responseReader.readObject<MainHomeQuery.NoticePopupItem>(MainHomeQuery.Data.FIELDS[9], MainHomeDataNoticePopupReader)
    )
  }
}
