package com.evnetra.welnezo.usecase.entities

/**
 * 업데이트 된 Item 수량
 * @param itemRawName 필수
 * @param itemName 아이템 이름
 * @param itemCount 이전 상태의 아이템 개수
 * @param itemDescription 룰 팝디아얼로그에 표시 될 화면 아이템의 설명
 * @param itemImageUrl 아이템영역 화면 아이템의 Url
 * @param increase 양수는 증가. 음수는 감소
 * @param hasUsableItems 아이템 탭에서 사용할 수 있는 아이템이 존재하면 true
 * @param isHidden 숨긴 아이템이면 true
 */
data class StoryItemEntityWhenUpdate(
    val itemRawName: String,
    val itemName: String,
    val itemCount: Int,
    val itemDescription: String,
    val itemImageUrl: String,
    val increase: Int,
    val hasUsableItems: Boolean,
    val isHidden: Boolean,
)
