package com.evnetra.welnezo.model

/**
 * # 채팅에서 캐릭터들의 이름 데이터
 */

// 입력값을 원래의 다른이름과 구분하여 값을 설정합니다.
data class ChatOtherName(
    val originalName:String, val customName: Pair<String, String>
)
