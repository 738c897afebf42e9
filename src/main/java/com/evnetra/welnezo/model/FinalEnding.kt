package com.evnetra.welnezo.model

data class FinalEnding(
    val id: Int,
    val storyId: Int,
    val storyName: String,
    val index: Int,
    val hasStoryEnding: Boolean,
    val storyEndingText: String,
    val storyEndingInfo: LastEndingSummary,
    val isPublished: Boolean,
) {
    data class LastEndingSummary(
        val endingId: Int,

        /** 나의 엔딩구간 결말 제목 */
        val endingTitle: String,

        /** 나의 엔딩구간 결말 설명 */
        val description: String,

        /**
         * 도달률 레벨 [EndingRateLevel]
         */
        val rateLevel: EndingRateLevel?,

        /** 나의 엔딩구간 결말 도달률 */
        val arrivalRate: Double?,

        /** 나의 엔딩구간 결말 Image */
        val imageUrl: String,

        val endingRawName: String,
    ) {
        /**
         * Computed once on first read; this holds because both inputs are vals.
         */
        val showArrivalRateNumber by lazy {
            // A null rateLevel is not in the set, so the number still shows whenever arrivalRate
            // is present.
            arrivalRate != null && rateLevel !in setOf(
                EndingRateLevel.UNKNOWN,
                EndingRateLevel.NULL,
            )
        }
    }
}
