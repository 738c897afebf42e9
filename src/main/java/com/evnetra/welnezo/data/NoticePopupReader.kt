/*
 * Reads the recent notice popup from the current response object. It takes the type name from
 * field 0, reads the notice popup fragment through NoticePopupDtoReader, and wraps that fragment
 * in the Fragments holder.
 */
package com.evnetra.welnezo.data

import com.apollographql.apollo.api.internal.ResponseReader

object NoticePopupReader : (ResponseReader) -> MainHomeQuery.GetRecentNoticePopupData {
    override fun invoke(reader: ResponseReader): MainHomeQuery.GetRecentNoticePopupData {
        val __typename = reader.readString(MainHomeQuery.GetRecentNoticePopupData.RESPONSE_FIELDS[0])!!
        // The trailing !! makes a missing fragment throw, so a returned popup always carries its
        // notice fragment.
        val noticePopupFragment = reader.readFragment(MainHomeQuery.GetRecentNoticePopupData.Fragments.RESPONSE_FIELDS[0]) { fragmentReader ->
            NoticePopupDtoReader.invoke(fragmentReader)
        }!!
        return MainHomeQuery.GetRecentNoticePopupData(
                __typename,
                MainHomeQuery.GetRecentNoticePopupData.Fragments(
                noticePopupFragment
        )
        )
    }
}
