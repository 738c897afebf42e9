/*
 * Reads one element of the bundle banner list by handing that element's object to
 * GetAllBundleBannersByAppReader.
 */
package com.evnetra.welnezo.data.graphql.Queries

import com.apollographql.apollo.api.ResponseReader

internal object GetAllBundleBannersByAppItemReader:Function1<ResponseReader.ListItemReader,MainBannerSectionQuery.GetAllBundleBannersByApp>{override fun invoke(
  reader:ResponseReader.ListItemReader
)=run{val __item=reader.readObject<MainBannerSectionQuery.GetAllBundleBannersByApp>(GetAllBundleBannersByAppReader)
__item}}
