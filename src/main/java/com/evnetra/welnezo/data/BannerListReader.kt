/*
 * Adapts BannerItemReader for list reading: each list element is opened as an object and parsed
 * into one banner item.
 */
package com.evnetra.welnezo.data

import com.apollographql.apollo.api.internal.ResponseReader

object BannerListReader : (ResponseReader.ListItemReader) -> MainHomeQuery.BannerItem {
    override fun invoke(reader: ResponseReader.ListItemReader): MainHomeQuery.BannerItem {
        return reader.readObject { objectReader -> BannerItemReader.invoke(objectReader) }
    }
}
