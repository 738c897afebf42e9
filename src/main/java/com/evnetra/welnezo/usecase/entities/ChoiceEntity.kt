package com.evnetra.welnezo.usecase.entities

/**
 * 스토리의 선택지 정보
 */
data class ChoiceEntity(
    /**
     * id
     */
    val id: Int,

    /**
     * 선택지 텍스트
     */
    val text: String,

    /**
     * 선택지 이미지 url
     */
    val imageUrl: String?,

    /**
     * 어트리뷰트 변화 정보
     */
    val props: List<ChoicePropEntity?>?,

    /**
     * 이동 할 block
     */
    val toBlock: String,

    /**
     * [ChoiceEntity] 사용 중 활용 되는 캐릭터 정보
     */
    val character: String,

    /**
     * 성취 이벤트
     */
    val achievementEvent: ChoiceAchievementEntity?,

    /**
     * 해당 선택지 선택 시 사용할 아이템
     */
    val items: List<ChoiceItemEntity>?,
) {
    /**
     * Achievement event attached to a choice, carried as an event name and two integer parameters.
     * As a data class, instances with the same event and parameters compare equal, so duplicates
     * collapse in sets and map keys.
     */
    data class ChoiceAchievementEntity(
        val event: String,
        val numParam1: Int,
        val numParam2: Int,
    )

    /**
     * [ChoiceEntity] 선택 시 변화 할 아이템 정보
     */
    data class ChoiceItemEntity(
        /**
         * 수량을 변경 할 아이템 이름
         */
        val name: String,

        /**
         * 아래 value 파라미터에 대한 연산자
         */
        val op: String,

        /**
         * 실제 변화 할 아이템 수량
         */
        val value: String
    )

    /**
     * [ChoiceEntity] 사용 중 활용 되는 캐릭터 속성 정보
     */
    data class ChoicePropEntity(
        /**
         * 속성 이름
         */
        val name: String,

        /**
         * 아래 value 파라미터에 대한 연산자
         */
        val op: String,

        /**
         * 실제 변화 할 속성 값
         */
        val value: String
    )
}
