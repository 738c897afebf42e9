/*
 * Carries home metadata consisting of one optional notice popup.
 */
package com.evnetra.welnezo.data.dto

import app.graphql.adapter2.NoticePopupDto

data class HomeMetaDataDto(
    val noticePopup: NoticePopupDto?
)
