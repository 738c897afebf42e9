/*
 * Models every script statement the player can step through as one subtype of a sealed class, so a
 * `when` over a ScriptEntity must cover each kind of statement. Each subtype passes the same eight
 * shared values to the base constructor and also re-declares them as overrides, so reading them
 * through the base type returns the subtype's own values. Subtypes that implement ScriptUi add a
 * `text` property. Condition, FinishRemoteScript and ToBlock implement ScriptAction and carry a
 * list of conditions or a target block name. FullScreenImageModal is nested here only as a value
 * held by Image, and isChatGpt at the end picks out remote-script calls of the ChatGPT type.
 */
package com.evnetra.welnezo.usecase.entities

import com.evnetra.welnezo.data.graphql.type.REMOTE_SCRIPT_TYPE

/**
 * Because the class is sealed, every subtype lives in this file and `when` checks over it need no
 * else branch. The properties are open and every subtype shown overrides them, so the base's own
 * backing fields are filled from the super call but hidden behind the overrides. The defaults for
 * backgroundUrl ("") and fromRemoteScript (false) only apply when a subtype omits those arguments;
 * each subtype here passes all eight explicitly.
 */
sealed class ScriptEntity(
    open val index: Int,
    open val blockName: String,
    open val backgroundUrl: String = "",
    open val percent: Double?,
    open val statementType: String,
    open val sourceLine: String,
    open val executeCondition: String?,
    open val fromRemoteScript: Boolean = false
) {

    /**
     * Holds the one shared constant of the hierarchy; it sits in the companion, so it is reached
     * as ScriptEntity.STATEMENT_TYPE_CHAT_GPT without an instance.
     */
    companion object {
        /**
         * A compile-time constant, so its value is inlined at each use site, and `internal` limits
         * it to this module.
         */
        internal const val STATEMENT_TYPE_CHAT_GPT = "ChatGPT"
    }

    /**
     * A call to a remote script, identified by scriptId and provider, with positional params and
     * an optional prompt and scriptForm. isChatGpt reads remoteScriptType from this type and no
     * other. Like FinishRemoteScript, it defaults executeCondition to null, so callers may leave
     * it out.
     */
    data class CallRemoteScript(
        override val index: Int,
        val scriptId: String,
        val provider: String,
        val remoteScriptType: String,
        val params: List<String>,
        val prompt: String?,
        val scriptForm: String?,
        override val backgroundUrl: String,
        override val blockName: String,
        override val percent: Double?,
        override val statementType: String,
        override val sourceLine: String,
        override val executeCondition: String? = null,
        override val fromRemoteScript: Boolean,
    ) : ScriptEntity(
        index,
        blockName,
        backgroundUrl,
        percent,
        statementType,
        sourceLine,
        executeCondition,
        fromRemoteScript
    )

    /**
     * Carries only an event string beyond the shared fields. Being a data class, two instances
     * with the same event and shared values, index included, compare equal.
     */
    data class Achievement(
        override val index: Int,
        val event: String,
        override val backgroundUrl: String,
        override val blockName: String,
        override val percent: Double?,
        override val statementType: String,
        override val sourceLine: String,
        override val executeCondition: String?,
        override val fromRemoteScript: Boolean
    ) : ScriptEntity(
        index,
        blockName,
        backgroundUrl,
        percent,
        statementType,
        sourceLine,
        executeCondition,
        fromRemoteScript
    )

    /**
     * Switches vibration (isVib) and background music (isBgm) as separate flags, with onOff
     * nullable for statements that give no on/off value. It implements ScriptUi, which is why it
     * has to override `text` even though the base constructor takes no text.
     */
    data class Effect(
        override val index: Int,
        val id: Long,
        val isVib: Boolean,
        val isBgm: Boolean,
        val onOff: OnOff?,
        override val text: String,
        override val backgroundUrl: String,// 각 task에 해당하는 background,
        override val blockName: String,
        override val percent: Double?,
        override val statementType: String,
        override val sourceLine: String,
        override val executeCondition: String?,
        override val fromRemoteScript: Boolean
    ) : ScriptEntity(index, blockName, backgroundUrl, percent, statementType, sourceLine, executeCondition, fromRemoteScript), ScriptUi

    /**
     * Holds a list of ConditionEntity; an empty list is allowed by the type. It is one of the
     * three ScriptAction subtypes, so code that splits statements by that interface treats it
     * alongside ToBlock and FinishRemoteScript.
     */
    data class Condition(
        override val index: Int,
        val conditions: List<ConditionEntity>,
        override val backgroundUrl: String,// 각 task에 해당하는 background,
        override val blockName: String,
        override val percent: Double?,
        override val statementType: String,
        override val sourceLine: String,
        override val executeCondition: String?,
        override val fromRemoteScript: Boolean
    ) : ScriptEntity(index, blockName, backgroundUrl, percent, statementType, sourceLine, executeCondition, fromRemoteScript), ScriptAction

    /**
     * Marks an episode ending by endingId and endingName; displayName is nullable, so a missing
     * display name has to be handled by the reader. Unlike StoryEnding, it carries no collection
     * image or description.
     */
    data class EpisodeEnding(
        override val index: Int,
        val endingId: String,
        val endingName: String,
        val displayName: String?,
        override val backgroundUrl: String,
        override val blockName: String,
        override val percent: Double?,
        override val statementType: String,
        override val sourceLine: String,
        override val executeCondition: String?,
        override val fromRemoteScript: Boolean,
    )
        : ScriptEntity(index, blockName, backgroundUrl, percent, statementType, sourceLine, executeCondition, fromRemoteScript)

    /**
     * Ends a remote-script run and names in toBlockAfter the block to go to afterwards.
     * executeCondition defaults to null, as in CallRemoteScript.
     */
    data class FinishRemoteScript(
        override val index: Int,
        val toBlockAfter: String,
        override val backgroundUrl: String,
        override val blockName: String,
        override val percent: Double?,
        override val statementType: String,
        override val sourceLine: String,
        override val executeCondition: String? = null,
        override val fromRemoteScript: Boolean
    ) : ScriptEntity(
        index,
        blockName,
        backgroundUrl,
        percent,
        statementType,
        sourceLine,
        executeCondition,
        fromRemoteScript
    ), ScriptAction

    /**
     * Turns a full-screen effect off using the given transition style over duration; the unit of
     * duration is not stated here. Its own fields come after the shared ones, so positional
     * construction must follow that order.
     */
    data class FullScrEffectOff(
        override val index: Int,
        override val backgroundUrl: String,
        override val blockName: String,
        override val percent: Double?,
        override val statementType: String,
        override val sourceLine: String,
        override val executeCondition: String?,
        override val fromRemoteScript: Boolean,
        val transitionStyle: TransitionStyle,
        val duration: Long
    ) : ScriptEntity(
        index,
        blockName,
        backgroundUrl,
        percent,
        statementType,
        sourceLine,
        executeCondition,
        fromRemoteScript
    )

    /**
     * Does not extend ScriptEntity; it is only a value held by Image.fullScreenOptions.
     * fullScreenImageLink, width and height default to null, so a modal can be described by its
     * thumbnail and display settings alone. Show and hide transitions are separate, and both use
     * the one duration.
     */
    data class FullScreenImageModal(
        val thumbNailImageUrl: String,
        val fullScreenImageLink: String? = null,
        val width: Int? = null,
        val height: Int? = null,
        val fillMethod: ScreenFillMethod,
        val showTransition: TransitionStyle,
        val hideTransition: TransitionStyle,
        val duration: Long
    )

    /**
     * Turns a full-screen effect on, naming the file type and link, the fill method and the
     * transition. The super call uses named arguments, so reordering these constructor parameters
     * cannot mix up the shared values. width and height are nullable and default to null, like in
     * FullScreenImageModal.
     */
    data class FullScrEffectOn(
        override val index: Int,
        override val backgroundUrl: String,
        override val blockName: String,
        override val percent: Double?,
        override val statementType: String,
        override val sourceLine: String,
        override val executeCondition: String?,
        override val fromRemoteScript: Boolean,
        val fileType: FullScreenEffectFileType,
        val fileLink: String,
        val transitionStyle: TransitionStyle,
        val fillMethod: ScreenFillMethod,
        val width: Int? = null,
        val height: Int? = null,
        val duration: Long
    ) : ScriptEntity(
        index = index,
        blockName = blockName,
        backgroundUrl = backgroundUrl,
        percent = percent,
        statementType = statementType,
        sourceLine = sourceLine,
        executeCondition = executeCondition,
        fromRemoteScript = fromRemoteScript
    )

    /**
     * Holds a timeout as a Long, with no unit given in this class. It is neither ScriptUi nor
     * ScriptAction.
     */
    data class Pause(
        override val index: Int,
        override val backgroundUrl: String,
        override val blockName: String,
        override val percent: Double?,
        override val statementType: String,
        override val sourceLine: String,
        override val executeCondition: String?,
        override val fromRemoteScript: Boolean,
        val timeout: Long,
    ): ScriptEntity(index, blockName, backgroundUrl, percent, statementType, sourceLine, executeCondition, fromRemoteScript)

    /**
     * Carries an id and the text to show, and, as a ScriptUi, overrides `text`, which the base
     * class does not declare.
     */
    data class Place(
        override val index: Int,
        val id: Long,
        override val text: String,
        override val backgroundUrl: String,
        override val blockName: String,
        override val percent: Double?,
        override val statementType: String,
        override val sourceLine: String,
        override val executeCondition: String?,
        override val fromRemoteScript: Boolean,

        ): ScriptEntity(index, blockName, backgroundUrl, percent, statementType, sourceLine, executeCondition, fromRemoteScript), ScriptUi

    /**
     * Plain text with optional per-span styles (textsWithEffect) and an optional background style.
     * Both are nullable, so a line with no styling passes null rather than an empty list.
     */
    data class Plain(
        override val index: Int,
        val id: Long,
        override val text: String,
        val textsWithEffect: List<FontStyle>?,
        val effect: BackgroundStyle?,
        override val backgroundUrl: String,
        override val blockName: String,
        override val percent: Double?,
        override val statementType: String,
        override val sourceLine: String,
        override val executeCondition: String?,
        override val fromRemoteScript: Boolean,
    ) : ScriptEntity(index, blockName, backgroundUrl, percent, statementType, sourceLine, executeCondition, fromRemoteScript), ScriptUi

    /**
     * Built without a script position: the super call fixes index to -3, backgroundUrl and
     * sourceLine to "", statementType to "ReviewStatistics" and fromRemoteScript to false. Since
     * index, backgroundUrl, statementType, sourceLine and fromRemoteScript are not overridden
     * here, reading them returns those fixed values. For example, an instance read as a
     * ScriptEntity reports index -3. text defaults to "" and choiceIndex to null, so only
     * choiceId, blockName, percent, commentCount and executeCondition must be given.
     */
    data class ReviewStatistics(
        override val text: String = "",
        val choiceId: Int,
        override val blockName: String,
        override val percent: Double?,
        val choiceIndex: Int? = null,
        val commentCount: Int,
        override val executeCondition: String?
    ): ScriptEntity(
        -3,
        blockName,
        "",
        percent,
        "ReviewStatistics",
        "",
        executeCondition,
        false
    ), ScriptUi

    /**
     * Describes a change to a named property, with the operator and value kept as raw strings;
     * nothing in this class parses propOp or propValue. The trailing comma in the super call is
     * allowed by Kotlin and has no effect.
     */
    data class SaveProp(
        override val index: Int,
        val propName: String,
        val propOp: String,
        val propValue: String,
        override val backgroundUrl: String,
        override val blockName: String,
        override val percent: Double?,
        override val statementType: String,
        override val sourceLine: String,
        override val executeCondition: String?,
        override val fromRemoteScript: Boolean,
    ) : ScriptEntity(
        index,
        blockName,
        backgroundUrl,
        percent,
        statementType,
        sourceLine,
        executeCondition,
        fromRemoteScript,
    )

    /**
     * Like EpisodeEnding, but also carries a collection image URL and description, both non-null,
     * so callers must supply strings even when there is nothing to show.
     */
    data class StoryEnding(
        override val index: Int,
        val endingId: String,
        val endingName: String,
        val displayName: String?,
        val collectionImageUrl: String,
        val collectionDescription: String,
        override val backgroundUrl: String,
        override val blockName: String,
        override val percent: Double?,
        override val statementType: String,
        override val sourceLine: String,
        override val executeCondition: String?,
        override val fromRemoteScript: Boolean,
    ) : ScriptEntity(
        index,
        blockName,
        backgroundUrl,
        percent,
        statementType,
        sourceLine,
        executeCondition,
        fromRemoteScript,
    )

    /**
     * Holds what is needed to cache speech for one line: the text, its type, an emotion, dpeId and
     * a numeric speakerId. The `text` here is a plain property, not an override, because this type
     * does not implement ScriptUi.
     */
    data class TTSCashing(
        override val index: Int,
        val text: String,
        val textType: String,
        val emotion: String,
        val dpeId: String,
        val speakerId: Int,
        override val backgroundUrl: String,
        override val blockName: String,
        // 진행률
        override val percent: Double?,
        override val statementType: String,
        override val sourceLine: String,
        override val executeCondition: String?,
        override val fromRemoteScript: Boolean,
    ) : ScriptEntity(index, blockName, backgroundUrl, percent, statementType, sourceLine, executeCondition, fromRemoteScript)

    /**
     * Has the same shape as Place (id plus ScriptUi text) but is a separate type, so a `when` can
     * tell the two apart even when their fields match.
     */
    data class Time(
        override val index: Int,
        val id: Long,
        override val text: String,
        override val backgroundUrl: String,
        override val blockName: String,
        // 진행률
        override val percent: Double?,
        override val statementType: String,
        override val sourceLine: String,
        override val executeCondition: String?,
        override val fromRemoteScript: Boolean,
    ) : ScriptEntity(index, blockName, backgroundUrl, percent, statementType, sourceLine, executeCondition, fromRemoteScript), ScriptUi

    /**
     * Names in toBlock the block to continue from, and is a ScriptAction like Condition and
     * FinishRemoteScript.
     */
    data class ToBlock(
        override val index: Int,
        val id: Long,
        val toBlock: String,
        override val backgroundUrl: String,
        override val blockName: String,
        // 진행률
        override val percent: Double?,
        override val statementType: String,
        override val sourceLine: String,
        override val executeCondition: String?,
        override val fromRemoteScript: Boolean,
    ) : ScriptEntity(index, blockName, backgroundUrl, percent, statementType, sourceLine, executeCondition, fromRemoteScript), ScriptAction

    /**
     * Holds a message and an integer toastType; the meaning of each toastType value is not defined
     * in this class.
     */
    data class Toast(
        override val index: Int,
        val toastType: Int,
        val message: String,
        override val backgroundUrl: String,
        override val blockName: String,
        override val percent: Double?,
        override val statementType: String,
        override val sourceLine: String,
        override val executeCondition: String?,
        override val fromRemoteScript: Boolean
    ) : ScriptEntity(index, blockName, backgroundUrl, percent, statementType, sourceLine, executeCondition, fromRemoteScript)

    /**
     * Describes a change to a named item, with the operator and count kept as strings, like
     * SaveProp. itemCount is a String, so any number in it is not checked here.
     */
    data class UpdateItem(
        override val index: Int,
        val itemName: String,
        val itemOp: String,
        val itemCount: String,
        override val backgroundUrl: String,
        override val blockName: String,
        override val percent: Double?,
        override val statementType: String,
        override val sourceLine: String,
        override val executeCondition: String?,
        override val fromRemoteScript: Boolean
    ) : ScriptEntity(index, blockName, backgroundUrl, percent, statementType, sourceLine, executeCondition, fromRemoteScript)

    /**
     * A character's chat line. isMine marks the reader's own character and isThink a thought
     * rather than a spoken line.
     */
    data class Normal(
        val id: Long,
        override val index: Int,
        val name: String,
        override val text: String,
        val textsWithEffect: List<FontStyle>?,
        val effect: BackgroundStyle?,
        val isMine: Boolean,
        val isThink: Boolean,
        val image: String,
        override val backgroundUrl: String,
        override val blockName: String,
        override val percent: Double?,
        override val statementType: String,
        override val sourceLine: String,
        val chapterName: String,
        val chapterText: String,
        val ttsOption: TTSOption?,
        override val executeCondition: String?,
        override val fromRemoteScript: Boolean,
    ) : ScriptEntity(index, blockName, backgroundUrl, percent, statementType, sourceLine, executeCondition, fromRemoteScript), ScriptUi

    /**
     * A full-width image, with its effects and, when it opens full screen, that modal.
     */
    data class Image(
        val id: Long,
        override val index: Int,
        val imageUrl: String,
        val width: Int,
        val height: Int,
        val option: ImageOption?,
        override val backgroundUrl: String,
        override val blockName: String,
        override val percent: Double?,
        override val statementType: String,
        override val sourceLine: String,
        override val executeCondition: String?,
        val choiceIndex: Int?,
        val choiceCommentEntity: CommonCommentEntity?,
        val fullScreenOptions: FullScreenImageModal?,
        override val fromRemoteScript: Boolean,
    ) : ScriptEntity(index, blockName, backgroundUrl, percent, statementType, sourceLine, executeCondition, fromRemoteScript)

    /**
     * An image a character sends in the chat.
     */
    data class ChatImage(
        val id: Long,
        override val index: Int,
        val name: String,
        val imageUrl: String,
        val effect: BackgroundStyle?,
        val isMine: Boolean,
        val width: Int,
        val height: Int,
        val image: String,
        override val backgroundUrl: String,
        override val blockName: String,
        override val percent: Double?,
        override val statementType: String,
        override val sourceLine: String,
        val chapterName: String,
        override val executeCondition: String?,
        override val fromRemoteScript: Boolean,
    ) : ScriptEntity(index, blockName, backgroundUrl, percent, statementType, sourceLine, executeCondition, fromRemoteScript)

    /**
     * A choice: its options, the character who asks, and how the options are laid out. text and
     * url stay empty until the names are filled in.
     */
    data class Choice(
        val id: Long,
        override val index: Int,
        val destination: String,
        val placeholder: String,
        override val text: String,
        val url: String,
        val choices: List<ChoiceEntity>,
        val picture: String,
        val character: String?,
        val name: String?,
        override val backgroundUrl: String,
        override val blockName: String,
        override val percent: Double?,
        override val statementType: String,
        override val sourceLine: String,
        val options: ChoiceOptionEntity?,
        override val executeCondition: String?,
        override val fromRemoteScript: Boolean,
    ) : ScriptEntity(index, blockName, backgroundUrl, percent, statementType, sourceLine, executeCondition, fromRemoteScript), ScriptUi {
        /** The choice statement's name, which the mapper stores as destination. */
        val choiceName: String get() = destination
    }

}

/**
 * Returns true only for a CallRemoteScript whose remoteScriptType equals the rawValue of the
 * generated GraphQL enum constant ChatGPT. Any other subtype yields false without looking at its
 * fields.
 */
fun ScriptEntity.isChatGpt(): Boolean {
    // The `is` check smart-casts `this`, which makes remoteScriptType readable in the right-hand
    // operand. Because `&&` short-circuits, that operand is never evaluated for other subtypes.
    // The string comparison is exact and case-sensitive.
    return this is ScriptEntity.CallRemoteScript && this.remoteScriptType == REMOTE_SCRIPT_TYPE.ChatGPT.rawValue
}
