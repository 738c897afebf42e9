package com.evnetra.welnezo.data

class MainHomeDataMapper : j6.h_2<MainHomeQuery.Data> {
  override fun a(responseReader: j6.j_2): MainHomeQuery.Data {
    // Fields 0 to 7 are required, so a null from any of them throws NullPointerException through
    // !!, and so does a null entry inside the three section lists. Fields 8 and 9 may be null. The
    // argument order must match the Data constructor.
    return MainHomeQuery.Data(
      responseReader.d<MainHomeQuery.Banner>(MainHomeQuery.Data.FIELDS[0], MainHomeDataBannerReader)!!,
      responseReader.d<MainHomeQuery.Challenge>(MainHomeQuery.Data.FIELDS[1], MainHomeDataChallengeReader)!!,
      responseReader.d<MainHomeQuery.Dropped>(MainHomeQuery.Data.FIELDS[2], MainHomeDataDroppedReader)!!,
      responseReader.d<MainHomeQuery.Monthly>(MainHomeQuery.Data.FIELDS[3], MainHomeDataMonthlyReader)!!,
      responseReader.d<MainHomeQuery.Onstage>(MainHomeQuery.Data.FIELDS[4], MainHomeDataOnstageReader)!!,
      responseReader.a<MainHomeQuery.FavoriteSection>(MainHomeQuery.Data.FIELDS[5], MainHomeDataFavoriteReader)!!.map
          { it!! },
      responseReader.a<MainHomeQuery.GenreSection>(MainHomeQuery.Data.FIELDS[6], MainHomeDataGenreReader)!!.map
          { it!! },
      responseReader.a<MainHomeQuery.GenerationSection>(MainHomeQuery.Data.FIELDS[7], MainHomeDataGenerationReader)!!.map
          { it!! },
      responseReader.d<MainHomeQuery.FeaturedItem>(MainHomeQuery.Data.FIELDS[8], MainHomeDataFeaturedReader),
      responseReader.d<MainHomeQuery.NoticePopupItem>(MainHomeQuery.Data.FIELDS[9], MainHomeDataNoticePopupReader)
    )
  }
}
