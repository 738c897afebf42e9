package com.evnetra.welnezo.usecase.entities

/**
 * Declaration order sets each constant's ordinal, so reordering changes ordinal values.
 */
enum class ChoiceOptionType {
    Default,

    /**
     * 선택율 통계 표시
     */
    Statistics,

    /**
     * 사용자 입력 선택지
     */
    UserInputChoice,

    /**
     * 이미지 선택지
     */
    ImageChoice
}
