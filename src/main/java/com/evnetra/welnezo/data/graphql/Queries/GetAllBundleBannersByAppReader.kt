/*
 * Builds one bundle banner entry: it reads the first response field as a string, then reads the
 * BannerDto fragment through BannerDtoReader and wraps it in Fragments.
 */
package com.evnetra.welnezo.data.graphql.Queries

import com.apollographql.apollo.api.ResponseReader
import com.evnetra.welnezo.data.graphql.fragment.BannerDto

internal object GetAllBundleBannersByAppReader:Function1<ResponseReader,MainBannerSectionQuery.GetAllBundleBannersByApp>{override fun invoke(reader:ResponseReader)=run{val __responseName=reader.readString(MainBannerSectionQuery.GetAllBundleBannersByApp.RESPONSE_FIELDS[0])!!
// Both reads use !!, so a null value throws rather than producing an entry.
val __bannerDto=reader.readFragment<BannerDto>(MainBannerSectionQuery.GetAllBundleBannersByApp.Fragments.RESPONSE_FIELDS[0],BannerDtoReader)!!
val __fragments=MainBannerSectionQuery.GetAllBundleBannersByApp.Fragments(__bannerDto)
MainBannerSectionQuery.GetAllBundleBannersByApp(__responseName,__fragments)}}
