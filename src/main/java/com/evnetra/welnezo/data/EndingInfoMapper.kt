/*
 * Builds EndingInfo from the response by reading __typename and the endings list, whose elements
 * go through EndingInfoItemListMapper.
 */
package com.evnetra.welnezo.data

import com.apollographql.apollo.api.internal.ResponseReader

class EndingInfoMapper : (ResponseReader) -> EndingInfo {
    /**
     * A null endings list or a null element throws at the !! casts.
     */
    override operator fun invoke(reader: ResponseReader): EndingInfo = EndingInfo(
        __typename = reader.readString(EndingInfo.RESPONSE_FIELDS[0])!!,
        endings = reader.readList(EndingInfo.RESPONSE_FIELDS[1], EndingInfoItemListMapper.instance)!!
            .map { it!! }
    )

    companion object {
        val instance = EndingInfoMapper()
    }
}
