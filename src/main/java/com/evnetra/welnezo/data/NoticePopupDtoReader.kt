/*
 * Exposes NoticePopupDto.read as a function object, so it can be passed wherever a
 * reader-to-NoticePopupDto function is expected.
 */
package com.evnetra.welnezo.data

import com.evnetra.welnezo.data.graphql.fragment.NoticePopupDto

internal object NoticePopupDtoReader : (com.apollographql.apollo.api.internal.ResponseReader) -> NoticePopupDto {
  override fun invoke(reader: com.apollographql.apollo.api.internal.ResponseReader): NoticePopupDto = NoticePopupDto.read(reader)
}
