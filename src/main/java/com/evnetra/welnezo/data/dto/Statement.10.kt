package com.evnetra.welnezo.data.dto

import com.squareup.moshi.JsonClass

/**
 * type and background are plain constructor parameters, not properties, so a Statement exposes
 * neither; each subclass declares its own background field where it has one.
 */
sealed class Statement(
    type: String,
    background: String? = null,
    executeCondition: String? = null,
) {

    /**
     * Open so each data subclass can override it in its primary constructor, which puts it in that
     * subclass's JSON fields, equals and copy.
     */
    open val executeCondition: String? = executeCondition

    @JsonClass(generateAdapter = true)
    data class TTSCashing(
        val sourceLine: Long,
        val message: String,
        val background: String?,
        val textOptions: TextOption,
        override val executeCondition: String?
    ) : Statement(background = background, executeCondition = executeCondition, type = "TTSCashing")

    /**
     * Not a Statement itself; it only serves as the textOptions payload of TTSCashing.
     */
    @JsonClass(generateAdapter = true)
    data class TextOption(
        val textType: String,
        val emotion: String,
        val dpeId: String,
        val speakerId: Int,
    )

    @JsonClass(generateAdapter = true)
    data class Time(
        val sourceLine: Long,
        val message: String,
        val background: String?,
        override val executeCondition: String?
    ) : Statement(background = background, executeCondition = executeCondition, type = "Time")

    @JsonClass(generateAdapter = true)
    data class ToBlock(
        val sourceLine: Long,
        val block: String,
        val background: String?,
        override val executeCondition: String?
    ) : Statement(background = background, executeCondition = executeCondition, type = "ToBlock")

    /**
     * Toast has no background field and always passes null to the base.
     */
    @JsonClass(generateAdapter = true)
    data class Toast(
        val sourceLine: Long,
        val toastOption: Int,
        val message: String,
        override val executeCondition: String?
    ) : Statement(background = null, executeCondition = executeCondition, type = "Toast")

    /**
     * Each subclass's type string matches a constant name here, e.g. "ToBlock" and ToBlock.
     */
    enum class Type {
        Condition,
        Script,
        MainCharacterTalk,
        CharacterTalk,
        MainCharacterThink,
        CharacterThink,
        MainCharacterMessageImage,
        MessageImage,
        FullWidthImage,
        FullScreenEffectOn,
        FullScreenEffectOff,
        Place,
        Time,
        Choice,
        Pause,
        ChoiceSaveProp,
        ChoiceToBlock,
        ChoiceCharacter,
        ToBlock,
        BackgroundImage,
        EndingSummary,
        FinalEnding,
        CollectionImage,
        CollectionDesc,
        SaveProp,
        ChoiceUIThinking,
        Toast,
        Vibration,
        SoundEffect,
        BGMon,
        BGMoff,
        AchievementEvent,
        UpdateItem,
        FullWidthText,
        ChoiceIfUpdateItem,
        ChoiceIfSaveProp,
        ChoiceIfAchievementEvent,
        TTSCashing,
        CallRemoteScript,
        FinishRemoteScript,
    }

    /**
     * 진동(피드백) 설정 구문
     */
    @JsonClass(generateAdapter = true)
    data class Vibration(
        val sourceLine: Long,
        val pattern: String,
        val background: String?,
        override val executeCondition: String?
    ) : Statement(background = background, executeCondition = executeCondition, type = "Vibration")

    // 아이템 업데이트 구분 정보
    @JsonClass(generateAdapter = true)
    data class UpdateItem(
        val sourceLine: Long,
        val background: String,
        val itemUpdate: ItemUpdate,
        override val executeCondition: String?
    ) : Statement(background = background, executeCondition = executeCondition, type = "UpdateItem")
}
