/*
 * Exposes BannerDto's companion parser as a function object that readFragment calls can take as an
 * argument.
 */
package com.evnetra.welnezo.data.graphql.Queries

import com.apollographql.apollo.api.ResponseReader
import com.evnetra.welnezo.data.graphql.fragment.BannerDto

internal object BannerDtoReader : Function1<ResponseReader, BannerDto> {
    override fun invoke(reader: ResponseReader): BannerDto =
        BannerDto.Companion.invoke(reader)
}
