package com.evnetra.welnezo.usecase.entities

/**
 * Ugc report에서 사용되는 UGC 작성자 관련 고지 문구
 * @param title UGC 작성자에게 주의사항 및 쿠폰 관련해 보여지는 텍스트
 * @param titleStyleText Title에서 색상이 강조된 텍스트
 * @param link UGC 작성자 주의사항 관련한 고객센터 링크
 */
data class UgcNoticeEntity(
    val title: String,
    val titleStyleText: String?,
    val link: String?,
)
