package com.evnetra.welnezo.data

import com.evnetra.welnezo.data.graphql.fragment.NoticePopupDto

/**
 * Wraps NoticePopupDto.read as a function object for callers that take a reader lambda.
 */
internal object NoticePopupDtoReader : (j6.j_2) -> NoticePopupDto {
  override fun invoke(reader: j6.j_2): NoticePopupDto = NoticePopupDto.read(reader)
}
