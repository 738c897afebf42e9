/*
 * Defines the JSON shapes of a script's statements as a sealed Statement hierarchy plus the option
 * and style records that those statements embed. Each statement subclass is decoded by its own
 * Moshi-generated adapter, then passes a fixed type string, its background key and its execute
 * condition up to the Statement base. Code that holds a Statement can therefore read
 * statementType, backgroundKey and executeCondition without knowing the concrete subclass. It can
 * narrow with a `when` over the sealed subclasses to reach fields such as message, link or
 * choices. The nested enums fix the closed sets of condition kinds, operations and statement type
 * names.
 */
package com.evnetra.welnezo.data.dto

import com.squareup.moshi.JsonClass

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


    /**
     * Presents the strings in choices as selectable entries under choiceName. When options is
     * null, no layout, timeout, statistics or image settings are attached.
     */
    @JsonClass(generateAdapter = true)
    data class Choice(
        val sourceLine: Long,
        val choiceName: String,
        val choices: List<String>,
        val background: String?,
        val options: ChoiceOption?,
        override val executeCondition: String?
    ) : Statement("Choice", background, executeCondition)

    /**
     * Describes an image behind the choices. The four corners are List<Float>, and the adapter
     * does not check how many numbers each list holds. width and height are required ints, so a
     * JSON value with a fraction or a missing key fails decoding.
     */
    @JsonClass(generateAdapter = true)
    data class ChoiceBackgroundImage(
        val align: String,
        val leftTop: List<Float>,
        val rightTop: List<Float>,
        val rightBottom: List<Float>,
        val leftBottom: List<Float>,
        val imageUrl: String,
        val width: Int,
        val height: Int
    )

    /**
     * Marks a choice statement with a character by chrName only. No message text is carried.
     */
    @JsonClass(generateAdapter = true)
    data class ChoiceCharacter(
        val sourceLine: Long,
        val chrName: String,
        val background: String?,
        override val executeCondition: String?
    ) : Statement("ChoiceCharacter", background, executeCondition)

    /**
     * Ties an achievement event to the choice numbered by choice. It also carries two required
     * integer parameters, numParam1 and numParam2, whose meaning is left to the code that
     * interprets the event.
     */
    @JsonClass(generateAdapter = true)
    data class ChoiceIfAchievementEvent(
        val sourceLine: Long,
        val choice: Int,
        val event: String,
        val numParam1: Int,
        val numParam2: Int,
        val background: String?,
        override val executeCondition: String?
    ) : Statement("ChoiceIfAchievementEvent", background, executeCondition)

    /**
     * Ties one PropUpdate to the choice numbered by choice, unlike ChoiceSaveProp, which holds a
     * list of updates.
     */
    @JsonClass(generateAdapter = true)
    data class ChoiceIfSaveProp(
        val sourceLine: Long,
        val choice: Int,
        val propUpdate: PropUpdate,
        val background: String?,
        override val executeCondition: String?
    ) : Statement("ChoiceIfSaveProp", background, executeCondition)


    /**
     * The only statement without a sourceLine. Its JSON needs nothing beyond the optional
     * background and executeCondition.
     */
    @JsonClass(generateAdapter = true)
    data class ChoiceUiThinking(
        val background: String?,
        override val executeCondition: String?,
    ) : Statement("ChoiceUIThinking", background, executeCondition)

    /**
     * Holds only the choices strings, with no block name per entry.
     */
    @JsonClass(generateAdapter = true)
    data class ChoiceToBlock(
        val sourceLine: Long,
        val choices: List<String>,
        val background: String?,
        override val executeCondition: String?,
    ) : Statement("ChoiceToBlock", background, executeCondition)

    /**
     * Carries a list of PropUpdate entries rather than a single one. An empty JSON array decodes
     * to an empty list, not null.
     */
    @JsonClass(generateAdapter = true)
    data class ChoiceSaveProp(
        val sourceLine: Long,
        val propChoices: List<PropUpdate>,
        val background: String?,
        override val executeCondition: String?,
    ) : Statement("ChoiceSaveProp", background, executeCondition)

    /**
     * Ties one ItemUpdate to the choice numbered by choice, in the same pattern as
     * ChoiceIfSaveProp.
     */
    @JsonClass(generateAdapter = true)
    data class ChoiceIfUpdateItem(
        val sourceLine: Long,
        val choice: Int,
        val itemUpdate: ItemUpdate,
        val background: String?,
        override val executeCondition: String?,
    ) : Statement("ChoiceIfUpdateItem", background, executeCondition)

    /**
     * Lists choice layout kinds. ChoiceOption.layoutType is a plain String, not this enum, so no
     * adapter checks layout strings against these constants.
     */
    enum class ChoiceOptionType {
        // Constant names are case-sensitive if matched against layoutType with valueOf, so
        // "default" would not resolve to Default.
        Default,
        Statistics,
        UserInputChoice,
        ImageChoice,
    }

    /**
     * timeout is the only field with a default, so an absent timeout key becomes null. layoutType
     * is the only non-null field, so a JSON object without it fails to decode.
     */
    @JsonClass(generateAdapter = true)
    data class ChoiceOption(
        val layoutType: String,
        val timeout: Long? = null,
        val showStatistics: Boolean?,
        val displayName: String?,
        val choiceBackgroundImage: ChoiceBackgroundImage?,
        val leftUserInputText: String?,
        val choiceImageUrls: List<String>?,
    )

    /**
     * Spoken line of a non-main character. message is always required. messageWithEffect, when
     * present, holds styled runs as FontStyle entries, and effect holds background colours.
     * textOptions is nullable here, while TTSCashing requires it.
     */
    @JsonClass(generateAdapter = true)
    data class ChrTalk(
        val sourceLine: Long,
        val message: String,
        val messageWithEffect: List<FontStyle>?,
        val effect: BackgroundStyle?,
        val chrName: String,
        val background: String?,
        val textOptions: TextOption?,
        override val executeCondition: String?,
    ) : Statement(
        statementType = "CharacterTalk",
        backgroundKey = background,
        executeCondition = executeCondition
    )

    /**
     * Same fields as ChrTalk, but the statementType is "CharacterThink", so consumers can tell
     * thought from speech only by subclass or type string.
     */
    @JsonClass(generateAdapter = true)
    data class ChrThink(
        val sourceLine: Long,
        val message: String,
        val messageWithEffect: List<FontStyle>?,
        val effect: BackgroundStyle?,
        val chrName: String,
        val background: String?,
        val textOptions: TextOption?,
        override val executeCondition: String?,
    ) : Statement(
        statementType = "CharacterThink",
        backgroundKey = background,
        executeCondition = executeCondition
    )

    /**
     * Shows an image by the image string alone. Unlike the message-image statements, it has no
     * width or height.
     */
    @JsonClass(generateAdapter = true)
    data class CollectionImage(
        val sourceLine: Long,
        val image: String,
        val background: String?,
        override val executeCondition: String?,
    ) : Statement(
        statementType = "CollectionImage",
        backgroundKey = background,
        executeCondition = executeCondition
    )

    /**
     * Its statementType is "MessageImage", not a name built from the class. width and height are
     * required ints, so they must be present in the JSON.
     */
    @JsonClass(generateAdapter = true)
    data class ChrMessageImage(
        val sourceLine: Long,
        val link: String,
        val effect: BackgroundStyle?,
        val chrName: String,
        val background: String?,
        val width: Int,
        val height: Int,
        override val executeCondition: String?,
    ) : Statement(
        statementType = "MessageImage",
        backgroundKey = background,
        executeCondition = executeCondition
    )


    /**
     * Pairs a ConditionType test with a ConditionAction. Here MoveToBlock is the only action, so
     * conditionActionParam is the block target whenever the condition is decoded. Every field
     * after conditionParam except conditionAction and conditionActionParam has a default, so those
     * keys may be omitted.
     */
    @JsonClass(generateAdapter = true)
    data class Condition(
        val sourceLine: Long,
        val conditionType: ConditionType,
        val conditionParam: String,
        val conditionNumberParam: Int? = null,
        val conditionStringParam: String? = null,
        val conditionAction: ConditionAction,
        val conditionActionParam: String,
        val background: String? = null,
        override val executeCondition: String? = null,
    ) : Statement("Condition", background, executeCondition)

    /**
     * Moshi's enum adapter rejects names not listed here, so a script using any other condition
     * type fails to decode the whole Condition.
     */
    enum class ConditionType {
        // The Ending pair compares against a previous ending, the Property group against a saved
        // property, and NumOfStoryItem against an item count. PlayDataExpr takes an expression in
        // conditionParam.
        PreviousEndingEqualsTo,
        PreviousEndingNotEqualsTo,
        PropertyEqualsTo,
        PropertyNotEqualsTo,
        PropertyGTE,
        PropertyLTE,
        NumOfStoryItemEqualsTo,
        NumOfStoryItemNotEqualsTo,
        NumOfStoryItemGTE,
        NumOfStoryItemLTE,
        PlayDataExpr,
    }

    /**
     * Holds exactly one constant, so every decoded Condition moves to a block.
     */
    enum class ConditionAction {
        /**
         * Adding a constant here widens what Condition can decode and also requires any `when`
         * over this enum to handle it.
         */
        MoveToBlock,
    }

    /**
     * Its statementType is "CollectionDesc", which matches the Type constant rather than the class
     * name.
     */
    @JsonClass(generateAdapter = true)
    data class CollectionImageDesc(
        val sourceLine: Long,
        val message: String,
        val background: String? = null,
        override val executeCondition: String? = null,
    ) : Statement("CollectionDesc", background, executeCondition)

    /**
     * Same fields as FinalEnding. Only the type string differs, and displayName defaults to null
     * when absent.
     */
    @JsonClass(generateAdapter = true)
    data class EndingSummary(
        val sourceLine: Long,
        val endingId: String,
        val endingName: String,
        val displayName: String? = null,
        val background: String? = null,
        override val executeCondition: String? = null,
    ) : Statement("EndingSummary", background, executeCondition)

    /**
     * endingId and endingName are required, while displayName and background fall back to null.
     */
    @JsonClass(generateAdapter = true)
    data class FinalEnding(
        val sourceLine: Long,
        val endingId: String,
        val endingName: String,
        val displayName: String? = null,
        val background: String? = null,
        override val executeCondition: String? = null,
    ) : Statement("FinalEnding", background, executeCondition)

    /**
     * Closes the remote script named by scriptId. toBlockAfter is required and names the block to
     * continue with.
     */
    @JsonClass(generateAdapter = true)
    data class FinishRemoteScript(
        val sourceLine : Long,
        val scriptId : String,
        val background: String?,
        val toBlockAfter: String,
        override val executeCondition: String? = null,
    ) : Statement("FinishRemoteScript", background, executeCondition)

    /**
     * background is non-null here, so backgroundKey is never null for this statement. duration is
     * required, while width and height default to null.
     */
    @JsonClass(generateAdapter = true)
    data class FullScreenEffectOn(
        val sourceLine: Long,
        val background: String,
        val fileType: String,
        val fileLink: String,
        val transitionStyle: String,
        val fillMethod: String,
        val width: Int? = null,
        val height: Int? = null,
        val duration : Long,
        override val executeCondition: String?
    ) : Statement("FullScreenEffectOn", background, executeCondition)

    /**
     * Needs only transitionStyle and duration, besides the non-null background, to end a
     * full-screen effect.
     */
    @JsonClass(generateAdapter = true)
    data class FullScreenEffectOff(
        val sourceLine: Long,
        val background: String,
        val transitionStyle: String,
        val duration : Long,
        override val executeCondition: String?
    ) : Statement("FullScreenEffectOff", background, executeCondition)

    /**
     * One styled run of text. fontSizeOffset is a String, not a number, so any parsing happens
     * where it is read.
     */
    @JsonClass(generateAdapter = true)
    data class FontStyle(
        val text:String,
        val color: String?,
        val style: String?,
        val fontSizeOffset: String?
    )

    /**
     * Full-width text with optional styled runs and colours, but no character name or text
     * options.
     */
    @JsonClass(generateAdapter = true)
    data class FullWidthText(
        val sourceLine: Long,
        val message: String,
        val messageWithEffect: List<FontStyle>?,
        val effect: BackgroundStyle?,
        val background: String?,
        override val executeCondition: String?,
    ): Statement(statementType = "FullWidthText", backgroundKey = background, executeCondition = executeCondition)

    /**
     * fullScreenOptions and option are independent and both nullable. An image can carry overlay
     * effects, a full-screen view, both or neither.
     */
    @JsonClass(generateAdapter = true)
    data class FullWidthImage(
        val sourceLine: Long,
        val link: String,
        val background: String?,
        val width: Int,
        val height: Int,
        val fullScreenOptions: FullWidthImageFullScreenOption?,
        val option: ImageOption?,
        override val executeCondition: String?,

    ): Statement(statementType = "FullWidthImage", backgroundKey = background, executeCondition = executeCondition)

@JsonClass(generateAdapter = true)
    data class ImageOption(
        val effects: List<ImageEffect>
    )

    /**
     * An effect placed on the image by four corner lists. contentWithEffect can give the content
     * as styled runs.
     */
    @JsonClass(generateAdapter = true)
    data class ImageEffect(
        val operation: String,
        val leftTop: List<Float>,
        val rightTop: List<Float>,
        val rightBottom: List<Float>,
        val leftBottom: List<Float>,
        val align: String,
        val content: String,
        val contentWithEffect: List<FontStyle>?
    )
    /**
     * fillMethod, showTransition, hideTransition and duration are required. The link and size may
     * be omitted and then default to null.
     */
    @JsonClass(generateAdapter = true)
    data class FullWidthImageFullScreenOption(
        val fullScreenImageLink: String? = null,
        val width: Int? = null,
        val height: Int? = null,
        val fillMethod: String,
        val showTransition:String,
        val hideTransition:String,
        val duration:Long,
    )


    /**
     * itemCount is a String even though it pairs with numeric operations, so it is parsed or
     * evaluated wherever itemOp is applied.
     */
    @JsonClass(generateAdapter = true)
    data class ItemUpdate(
        val itemName: String,
        val itemOp: OperationType,
        val itemCount: String
    )

    /**
     * Same fields as ChrTalk. Only the statementType "MainCharacterTalk" separates the main
     * character's speech.
     */
    @JsonClass(generateAdapter = true)
    data class MainChrTalk(
        val sourceLine: Long,
        val message: String,
        val messageWithEffect: List<FontStyle>?,
        val effect: BackgroundStyle?,
        val chrName: String,
        val background: String?,
        val textOptions: TextOption?,
        override val executeCondition: String?
    ) : Statement("MainCharacterTalk", background, executeCondition)

    /**
     * Thought of the main character, mirroring ChrThink.
     */
    @JsonClass(generateAdapter = true)
    data class MainChrThink(
        val sourceLine: Long,
        val message: String,
        val messageWithEffect: List<FontStyle>?,
        val effect: BackgroundStyle?,
        val chrName: String,
        val background: String?,
        val textOptions: TextOption?,
        override val executeCondition: String?
    ) : Statement("MainCharacterThink", background, executeCondition)

    /**
     * Mirrors ChrMessageImage under the statementType "MainCharacterMessageImage".
     */
    @JsonClass(generateAdapter = true)
    data class MainChrMessageImage(
        val sourceLine: Long,
        val link: String,
        val effect: BackgroundStyle?,
        val chrName: String,
        val background: String?,
        val width: Int,
        val height: Int,
        override val executeCondition: String?
    ) : Statement("MainCharacterMessageImage", background, executeCondition)


    /**
     * Narration without a speaker, carrying the same message, effect and style fields as the talk
     * statements.
     */
    @JsonClass(generateAdapter = true)
    data class Script(
        val sourceLine: Long,
        val message: String,
        val messageWithEffect: List<FontStyle>?,
        val effect: BackgroundStyle?,
        val background: String?,
        override val executeCondition: String?
    ) : Statement(statementType = "Script", backgroundKey = background, executeCondition = executeCondition)

    /**
     * Place caption held in message.
     */
    @JsonClass(generateAdapter = true)
    data class Place(
        val sourceLine: Long,
        val message: String,
        val background: String?,
        override val executeCondition: String?
    ) : Statement(statementType = "Place", backgroundKey = background, executeCondition = executeCondition)

    /**
     * Applies one PropUpdate, unlike the choice-bound forms.
     */
    @JsonClass(generateAdapter = true)
    data class SaveProp(
        val sourceLine: Long,
        val propUpdate: PropUpdate,
        val background: String?,
        override val executeCondition: String?
    ) : Statement(statementType = "SaveProp", backgroundKey = background, executeCondition = executeCondition)

    /**
     * Plays a sound by link, with no duration or volume fields.
     */
    @JsonClass(generateAdapter = true)
    data class SoundEffect(
        val sourceLine: Long,
        val link: String,
        val background: String?,
        override val executeCondition: String?
    ) : Statement(statementType = "SoundEffect", backgroundKey = background, executeCondition = executeCondition)

    /**
     * timeout is a required Long here, unlike ChoiceOption, where it is optional.
     */
    @JsonClass(generateAdapter = true)
    data class Pause(
        val sourceLine: Long,
        val background: String?,
        val timeout: Long,
        override val executeCondition: String? = null
    ) : Statement(statementType = "Pause", backgroundKey = background, executeCondition = executeCondition)

    /**
     * value is always a String. How it is read depends on propOp: a number for the NUMBER
     * operations, an expression for CALCULATE and raw text for SET_TEXT.
     */
    @JsonClass(generateAdapter = true)
    data class PropUpdate(
        val propName: String,
        val propOp: OperationType,
        val value: String
    )

    /**
     * Shared by PropUpdate and ItemUpdate. JSON must use these exact upper-case names.
     */
    enum class OperationType {
        INCREASE_NUMBER,
        SET_NUMBER,
        CALCULATE,
        SET_TEXT
    }



    /**
     * The only statement with non-null textOptions, so decoding fails without them.
     */
    @JsonClass(generateAdapter = true)
    data class TTSCashing(
        val sourceLine: Long,
        val message: String,
        val background: String?,
        val textOptions: TextOption,
        override val executeCondition: String?
    ) : Statement(backgroundKey = background, executeCondition = executeCondition, statementType = "TTSCashing")

    /**
     * All four fields are required. speakerId must be an integer in the JSON.
     */
    @JsonClass(generateAdapter = true)
    data class TextOption(
        val textType: String,
        val emotion: String,
        val dpeId: String,
        val speakerId: Int,
    )

    /**
     * Time caption held in message.
     */
    @JsonClass(generateAdapter = true)
    data class Time(
        val sourceLine: Long,
        val message: String,
        val background: String?,
        override val executeCondition: String?
    ) : Statement(backgroundKey = background, executeCondition = executeCondition, statementType = "Time")

    /**
     * Jumps to the block named by block.
     */
    @JsonClass(generateAdapter = true)
    data class ToBlock(
        val sourceLine: Long,
        val block: String,
        val background: String?,
        override val executeCondition: String?
    ) : Statement(backgroundKey = background, executeCondition = executeCondition, statementType = "ToBlock")

    /**
     * The only statement with no background key, so backgroundKey is null. toastOption is an Int
     * selector.
     */
    @JsonClass(generateAdapter = true)
    data class Toast(
        val sourceLine: Long,
        val toastOption: Int,
        val message: String,
        override val executeCondition: String?
    ) : Statement(backgroundKey = null, executeCondition = executeCondition, statementType = "Toast")

    /**
     * Holds one constant for each of the 40 statement subclasses, and every subclass's
     * statementType string equals one of these names. Type.valueOf(statement.statementType)
     * therefore resolves for any decoded Statement. A new subclass needs a matching constant here
     * to keep that true.
     */
    enum class Type {
        /**
         * Constant names follow the type strings, not the class names. For example, ChrTalk maps
         * to CharacterTalk and CollectionImageDesc maps to CollectionDesc.
         */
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
    ) : Statement(backgroundKey = background, executeCondition = executeCondition, statementType = "Vibration")

    // 아이템 업데이트 구분 정보
    @JsonClass(generateAdapter = true)
    data class UpdateItem(
        val sourceLine: Long,
        val background: String,
        val itemUpdate: ItemUpdate,
        override val executeCondition: String?
    ) : Statement(backgroundKey = background, executeCondition = executeCondition, statementType = "UpdateItem")
}
