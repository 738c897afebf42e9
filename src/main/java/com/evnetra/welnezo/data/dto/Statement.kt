package com.evnetra.welnezo.data.dto

import com.squareup.moshi.JsonClass

/**
 * Each subclass fixes statementType to a constant literal and passes its own nullable background
 * as backgroundKey, so neither varies apart from the subclass. executeCondition is open and each
 * subclass overrides it with the same value it passes up. Only CallRemoteScript defaults it to
 * null. BackgroundStyle is nested here but does not extend Statement, so it has no statementType.
 */
sealed class Statement(
    val statementType: String,
    val backgroundKey: String?,
    open val executeCondition: String?
) {

    /**
     * BackgroundImage Statement
     * 배경 이미지
     */
    @JsonClass(generateAdapter = true)
    data class Background(
        val sourceLine: Long,
        val image: String,
        val background: String?,
        override val executeCondition: String?,
    ) : Statement("BackgroundImage", background, executeCondition)

    /**
     * BackgroundStyle
     * 배경색, 엣지색, 스크립트 배경색 설정
     */
    @JsonClass(generateAdapter = true)
    data class BackgroundStyle(
        val backgroundColor: String?, // 배경색
        val edgeColor: String?,       // 엣지색
        val scriptBackgroundColor: String? // 스크립트 배경색
    )

    /**
     * BGMon Statement
     * BGM 재생 시작
     */
    @JsonClass(generateAdapter = true)
    data class BgmOn(
        val sourceLine: Long,
        val link: String,  // BGM 식별자
        val background: String?,
        override val executeCondition: String?,
    ) : Statement("BGMon", background, executeCondition)

    /**
     * BGMoff Statement
     * BGM 재생 중지
     */
    @JsonClass(generateAdapter = true)
    data class BgmOff(
        val sourceLine: Long,
        val background: String?,
        override val executeCondition: String?,
    ) : Statement("BGMoff", background, executeCondition)

    /**
     * AchievementEvent Statement
     * 도전과제 달성 이벤트
     */
    @JsonClass(generateAdapter = true)
    data class AchievementEvent(
        val sourceLine: Long,
        val background: String?,
        val event: String,
        override val executeCondition: String?,
    ) : Statement("AchievementEvent", background, executeCondition)

    // ========== Remote Script Statements ==========

    @JsonClass(generateAdapter = true)
    data class CallRemoteScript(
        val sourceLine: Long,
        val scriptId: String,
        val provider: String,
        val remoteScriptType: String,
        val background: String?,
        val params: List<String>,
        val prompt: String?,
        val scriptForm: String?,
        override val executeCondition: String? = null,
    ) : Statement("CallRemoteScript", background, executeCondition)

}
