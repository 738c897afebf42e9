/*
 * Converts parsed script entities into Chat items, using each entity's kind and the previous Chat
 * to set headers, padding and margins. toChatList walks the entities in order and hands each one,
 * with the last Chat already produced, to toChat. Before appending a result it lets
 * refreshFirstText clear the tail flag of a preceding text item of the same class. toChat builds
 * one ChatFontSetting per call from three PreferenceStore values and passes it to the items it
 * builds. isVisibleTo and the Image-comment check turn the previous Chat into header and
 * top-padding flags, and toTextStyles turns optional styled runs into Chat.TextStyle lists.
 */
package app.mapper2

import com.evnetra.welnezo.model.Chat
import com.evnetra.welnezo.model.ChatFontSetting
import com.evnetra.welnezo.usecase.entities.ChoiceOptionType
import com.evnetra.welnezo.usecase.entities.CommonCommentEntity
import com.evnetra.welnezo.usecase.entities.FontStyle
import com.evnetra.welnezo.usecase.entities.ImageEffectOperation
import com.evnetra.welnezo.usecase.entities.ScriptEntity
import com.evnetra.welnezo.usecase.entities.ScriptUi
import app.request2.PreferenceStore

/**
 * Holds only the preference source and keeps no state between calls, so each conversion depends on
 * the input entities and the preference values read at that moment.
 */
class ChatMapper(
    @JvmField val configUseCase: PreferenceStore
) {

    /**
     * Returns null for entity kinds with no branch below, and toChatList then drops them.
     * previousData is the last Chat already produced, or null for the first item. It feeds the
     * header and top-padding decisions for Mine, Yours, FullWidthText and Description, while Time
     * and Place ignore it.
     */
    fun toChat(entity: ScriptEntity, previousData: Chat?): Chat? {
        // Read on every call, so the next conversion sees changed preference values; every item
        // built in this call receives this one instance.
        val fontSetting = ChatFontSetting(
            configUseCase.getStoryCount(),
            configUseCase.getLaunchCount(),
            configUseCase.getRetryCount()
        )
        // Dispatches on the runtime subtype. Plain, Normal, ChatImage and Choice split further on
        // their own flags, and any subtype without a branch falls to else and yields null.
        return when(entity) {
            is ScriptEntity.Time -> Chat.Time(
                entity.index, entity.id, entity.text,
                fontSetting, entity.backgroundUrl, entity.blockName, entity.statementType, entity.sourceLine
            )
            is ScriptEntity.Place -> Chat.Place(
                entity.index, entity.id, entity.text,
                fontSetting, entity.backgroundUrl, entity.blockName, entity.statementType, entity.sourceLine
            )
            is ScriptEntity.Plain -> {
                // An exact, case-sensitive match on the statement type picks the full-width form;
                // every other Plain statement becomes a Description with the same text, background
                // style and header rule.
                if (entity.statementType == "FullWidthText") {
                    // tail starts true here; refreshFirstText clears it when another
                    // FullWidthText follows.
                    Chat.FullWidthText(
                        entity.index,
                        entity.id,
                        toTextStyles(
                            text = entity.text,
                            textsWithEffect = entity.textsWithEffect
                        ),
                        entity.effect?.let { backgroundStyle ->
                            Chat.TextBackgroundStyle(
                                backgroundColor = backgroundStyle.backgroundColor,
                                edgeColor = backgroundStyle.edgeColor,
                                scriptBackgroundColor = backgroundStyle.scriptBackgroundColor
                            )
                        },
                        entity.backgroundUrl,
                        entity.blockName,
                        entity.statementType,
                        entity.sourceLine,
                        fontSetting,
                        entity.isVisibleTo(previousData),
                        true
                    )
                } else {
                    // tail starts true here; refreshFirstText clears it when another
                    // Description follows.
                    Chat.Description(
                        index = entity.index,
                        id = entity.id,
                        texts = toTextStyles(
                            text = entity.text,
                            textsWithEffect = entity.textsWithEffect
                        ),
                        backgroundStyle = entity.effect?.let { backgroundStyle ->
                            Chat.TextBackgroundStyle(
                                backgroundColor = backgroundStyle.backgroundColor,
                                edgeColor = backgroundStyle.edgeColor,
                                scriptBackgroundColor = backgroundStyle.scriptBackgroundColor
                            )
                        },
                        fontSetting = fontSetting,
                        backgroundUrl = entity.backgroundUrl,
                        blockName = entity.blockName,
                        messageType = entity.statementType,
                        sourceLine = entity.sourceLine,
                        header = entity.isVisibleTo(previousData),
                        tail = true
                    )
                }
            }
            is ScriptEntity.Normal -> {
                // isThink only switches the type tag, and both constructors below receive it with
                // null in the two size positions that the ChatImage branch fills.
                val typeChat =
                    if (entity.isThink) Chat.Type.MONOLOGUE
                    else Chat.Type.NORMAL
                // When textsWithEffect is null this yields a single unstyled run holding text (see
                // toTextStyles).
                val textStyles = toTextStyles(
                    text = entity.text,
                    textsWithEffect = entity.textsWithEffect
                )
                // Copies the three colours field by field, and a null effect gives a null
                // background style; the Plain and ChatImage branches repeat the same mapping.
                val textBackgroundStyle = entity.effect?.let { backgroundStyle ->
                    Chat.TextBackgroundStyle(
                        backgroundColor = backgroundStyle.backgroundColor,
                        edgeColor = backgroundStyle.edgeColor,
                        scriptBackgroundColor = backgroundStyle.scriptBackgroundColor
                    )
                }
                // isMine picks the constructor. The argument orders differ: Mine takes image then
                // name, while Yours takes name, image and then name again.
                if (entity.isMine) {
                    // hasTopPadding is true only when the header is shown and the previous Chat is
                    // not an Image carrying a comment. For example, after an Image whose comment
                    // is a ChoiceComment, this can get hasHeader true but hasTopPadding false.
                    // ttsOption copies emotion, dpeId and speakerId when present.
                    Chat.Mine(
                        entity.index, entity.id, entity.image, entity.name, textStyles, textBackgroundStyle, typeChat, null, null,
                        hasHeader = entity.isVisibleTo(previousData),
                        isInvisible = false,
                        fontSetting = fontSetting,
                        ttsOption = entity.ttsOption?.let { tts ->
                            Chat.TTSOption(tts.emotion, tts.dpeId, tts.speakerId)
                        },
                        backgroundUrl = entity.backgroundUrl,
                        blockName = entity.blockName,
                        messageType = entity.statementType,
                        sourceLine = entity.sourceLine,
                        hasTopPadding = (previousData as? Chat.Image)?.comment == null && entity.isVisibleTo(previousData)
                    )
                } else {
                    // isVisibleTo later compares a following Normal entry's name with the
                    // characterKey of this Yours item when deciding whether to hide that entry's
                    // header.
                    Chat.Yours(
                        entity.index, entity.id, entity.name, entity.image, entity.name, textStyles, textBackgroundStyle,
                        typeChat, null, null,
                        hasHeader = entity.isVisibleTo(previousData),
                        isInvisible = false,
                        fontSetting = fontSetting,
                        ttsOption = entity.ttsOption?.let { tts ->
                            Chat.TTSOption(tts.emotion, tts.dpeId, tts.speakerId)
                        },
                        backgroundUrl = entity.backgroundUrl,
                        blockName = entity.blockName,
                        messageType = entity.statementType,
                        sourceLine = entity.sourceLine,
                        hasTopPadding = (previousData as? Chat.Image)?.comment == null && entity.isVisibleTo(previousData)
                    )
                }
            }
            is ScriptEntity.ChatImage -> {
                // The image URL travels as the only text run, so anything that reads the runs of
                // this item sees the URL rather than message text.
                val textStyles = listOf(Chat.TextStyle(text = entity.imageUrl))
                val textBackgroundStyle = entity.effect?.let { backgroundStyle ->
                    Chat.TextBackgroundStyle(
                        backgroundColor = backgroundStyle.backgroundColor,
                        edgeColor = backgroundStyle.edgeColor,
                        scriptBackgroundColor = backgroundStyle.scriptBackgroundColor
                    )
                }
                // The IMAGE tag plus the entity's width and height set this item apart from a
                // Normal bubble built with the same constructors.
                val typeChat = Chat.Type.IMAGE
                if (entity.isMine) {
                    Chat.Mine(
                        entity.index, entity.id, entity.image, entity.name, textStyles, textBackgroundStyle, typeChat,
                        entity.width, entity.height,
                        hasHeader = entity.isVisibleTo(previousData),
                        isInvisible = false,
                        fontSetting = fontSetting,
                        ttsOption = null,
                        backgroundUrl = entity.backgroundUrl,
                        blockName = entity.blockName,
                        messageType = entity.statementType,
                        sourceLine = entity.sourceLine,
                        hasTopPadding = (previousData as? Chat.Image)?.comment == null && entity.isVisibleTo(previousData)
                    )
                } else {
                    Chat.Yours(
                        entity.index, entity.id, entity.name, entity.image, entity.name, textStyles, textBackgroundStyle,
                        typeChat, entity.width, entity.height,
                        hasHeader = entity.isVisibleTo(previousData),
                        isInvisible = false,
                        fontSetting = fontSetting,
                        ttsOption = null,
                        backgroundUrl = entity.backgroundUrl,
                        blockName = entity.blockName,
                        messageType = entity.statementType,
                        sourceLine = entity.sourceLine,
                        hasTopPadding = (previousData as? Chat.Image)?.comment == null && entity.isVisibleTo(previousData)
                    )
                }
            }
            is ScriptEntity.Choice -> {
                // A null options block fails this test, so such choices take the character-based
                // path below.
                if (entity.options?.layoutType == ChoiceOptionType.UserInputChoice) {
                    val choiceBackgroundImage = entity.options?.choiceBackgroundImage
                    // With a background image, the choice becomes an Image with one overlay area;
                    // without one, it falls back to a Mine SELECT bubble.
                    if (choiceBackgroundImage != null) {
                        val choiceEffectArea = choiceBackgroundImage.effectArea
                        // Exactly one ImageEffectWithTyping is built, with empty content. Unlike
                        // the Image branch, no styled text, font setting or user-input flag is
                        // attached to it.
                        val imageOption = Chat.ImageOption(
                            effects = listOf(
                                Chat.ImageEffect.ImageEffectWithTyping(
                                    leftTop = choiceEffectArea.leftTop,
                                    rightTop = choiceEffectArea.rightTop,
                                    rightBottom = choiceEffectArea.rightBottom,
                                    leftBottom = choiceEffectArea.leftBottom,
                                    align = choiceBackgroundImage.align,
                                    content = ""
                                )
                            )
                        )
                        // Half of verticalMargin goes above and half below, using integer
                        // division, so a margin of 9 gives 4 on each side. choiceId and comment
                        // stay null, so a following Mine or Yours keeps its top padding.
                        Chat.Image(
                            entity.index, entity.id,
                            text = choiceBackgroundImage.imageUrl,
                            width = choiceBackgroundImage.width,
                            height = choiceBackgroundImage.height,
                            option = imageOption,
                            hasBottomPadding = true,
                            additionalTopMarginPx = fontSetting.verticalMargin / 2,
                            additionalBottomMarginPx = fontSetting.verticalMargin / 2,
                            backgroundUrl = entity.backgroundUrl,
                            blockName = entity.blockName,
                            messageType = entity.statementType,
                            sourceLine = entity.sourceLine,
                            choiceId = null,
                            comment = null
                        )
                    } else {
                        // The styled-run list is empty, and url joined before text fills the
                        // position that carries name in the Normal branch.
                        Chat.Mine(
                            entity.index, entity.id, entity.picture, "${entity.url}${entity.text}", listOf(), null, Chat.Type.SELECT, null, null,
                            hasHeader = entity.isVisibleTo(previousData),
                            isInvisible = false,
                            fontSetting = fontSetting,
                            ttsOption = null,
                            backgroundUrl = entity.backgroundUrl,
                            blockName = entity.blockName,
                            messageType = entity.statementType,
                            sourceLine = entity.sourceLine,
                            hasTopPadding = (previousData as? Chat.Image)?.comment == null && entity.isVisibleTo(previousData)
                        )
                    }
                }
                else {
                    // Branches are tried top to bottom, and only a character that differs from
                    // text and from both url and text joins reaches Yours.
                    when {
                        // Here plain text fills the position that held url plus text in the
                        // background-less input choice above.
                        entity.character == null -> {
                            Chat.Mine(
                                entity.index, entity.id, entity.picture, entity.text, listOf(), null, Chat.Type.SELECT, null, null,
                                hasHeader = entity.isVisibleTo(previousData),
                                isInvisible = false,
                                fontSetting = fontSetting,
                                ttsOption = null,
                                backgroundUrl = entity.backgroundUrl,
                                blockName = entity.blockName,
                                messageType = entity.statementType,
                                sourceLine = entity.sourceLine,
                                hasTopPadding = (previousData as? Chat.Image)?.comment == null && entity.isVisibleTo(previousData)
                            )
                        }
                        // A character made only of whitespace counts as blank and also stays on
                        // the Mine side.
                        entity.character?.isBlank() == true -> {
                            Chat.Mine(
                                entity.index, entity.id, entity.picture, entity.text, listOf(), null, Chat.Type.SELECT, null, null,
                                hasHeader = entity.isVisibleTo(previousData),
                                isInvisible = false,
                                fontSetting = fontSetting,
                                ttsOption = null,
                                backgroundUrl = entity.backgroundUrl,
                                blockName = entity.blockName,
                                messageType = entity.statementType,
                                sourceLine = entity.sourceLine,
                                hasTopPadding = (previousData as? Chat.Image)?.comment == null && entity.isVisibleTo(previousData)
                            )
                        }
                        // Example: with text "Go" and url "u", a character of "Go", "uGo" or "Gou"
                        // gives Mine, while "Bob" falls through to Yours.
                        entity.character == entity.text ||
                                entity.character == "${entity.url}${entity.text}" ||
                                entity.character == "${entity.text}${entity.url}" -> {
                            Chat.Mine(
                                entity.index, entity.id, entity.picture, entity.text, listOf(), null, Chat.Type.SELECT, null, null,
                                hasHeader = entity.isVisibleTo(previousData),
                                isInvisible = false,
                                fontSetting = fontSetting,
                                ttsOption = null,
                                backgroundUrl = entity.backgroundUrl,
                                blockName = entity.blockName,
                                messageType = entity.statementType,
                                sourceLine = entity.sourceLine,
                                hasTopPadding = (previousData as? Chat.Image)?.comment == null && entity.isVisibleTo(previousData)
                            )
                        }
                        else -> {
                            // Both the shown name and rawName come from name, and both
                            // fall back to an empty string when it is null.
                            val character = entity.name ?: ""
                            val rawName = entity.name ?: ""
                            // The speaker fields come from name, not from character, even though
                            // character chose this branch.
                            Chat.Yours(
                                entity.index, entity.id, character, entity.picture, rawName, listOf(), null, Chat.Type.SELECT, null, null,
                                hasHeader = entity.isVisibleTo(previousData),
                                isInvisible = false,
                                fontSetting = fontSetting,
                                ttsOption = null,
                                backgroundUrl = entity.backgroundUrl,
                                blockName = entity.blockName,
                                messageType = entity.statementType,
                                sourceLine = entity.sourceLine,
                                hasTopPadding = (previousData as? Chat.Image)?.comment == null && entity.isVisibleTo(previousData)
                            )
                        }
                    }
                }
            }
            is ScriptEntity.Image -> {
                // A missing option gives false, and a single UserInputTextOverlay effect is enough
                // to mark the whole image as typing.
                val isTyping = entity.option?.effects?.any {
                    it.operation == ImageEffectOperation.UserInputTextOverlay
                } ?: false
                // isTyping reaches four places: every overlay's isUserInputText, the bottom
                // padding, the bottom margin and the attached ChoiceComment. That comment then
                // makes a following Mine or Yours skip its top padding. Each effect maps
                // one-to-one to an ImageEffectWithText whose styled runs come from toTextStyles.
                Chat.Image(
                    index = entity.index,
                    id = entity.id,
                    text = entity.imageUrl,
                    width = entity.width,
                    height = entity.height,
                    option = entity.option?.let { imageOption ->
                        Chat.ImageOption(
                            effects = imageOption.effects.map { effect ->
                                Chat.ImageEffect.ImageEffectWithText(
                                    leftTop = effect.effectArea.leftTop,
                                    rightTop = effect.effectArea.rightTop,
                                    rightBottom = effect.effectArea.rightBottom,
                                    leftBottom = effect.effectArea.leftBottom,
                                    align = effect.align,
                                    content = effect.content,
                                    contentWithEffect = toTextStyles(
                                        text = effect.content,
                                        textsWithEffect = effect.contentWithEffect
                                    ),
                                    fontSetting = fontSetting,
                                    isUserInputText = isTyping
                                )
                            }
                        )
                    },
                    hasBottomPadding = !isTyping,
                    additionalTopMarginPx = fontSetting.verticalMargin / 2,
                    additionalBottomMarginPx = if (isTyping) 0 else fontSetting.verticalMargin / 2,
                    backgroundUrl = entity.backgroundUrl,
                    blockName = entity.blockName,
                    messageType = entity.statementType,
                    sourceLine = entity.sourceLine,
                    choiceId = entity.choiceIndex,
                    comment = if (isTyping) {
                        // totalCount is read only when choiceCommentEntity is a CommentEntity; any
                        // other subtype, or null, gives 0.
                        Chat.Image.ChoiceComment(
                            totalCount = (entity.choiceCommentEntity as? CommonCommentEntity.CommentEntity)?.totalCount ?: 0
                        )
                    } else null
                )
            }
            is ScriptEntity.ReviewStatistics -> {
                // Takes the full verticalMargin as its extra spacing, where images split half
                // above and half below.
                Chat.ReviewStatistics(
                    choiceId = entity.choiceId,
                    choiceIndex = entity.choiceIndex,
                    additionalVerticalMargin = fontSetting.verticalMargin,
                    commentCount = entity.commentCount
                )
            }
            else -> null
        }
    }

    /**
     * Builds the list in input order. Entities that are not ScriptUi, or for which toChat returns
     * null, are skipped and never become the previous item for the next entry. An empty input
     * gives an empty list.
     */
    fun toChatList(list: List<ScriptEntity>): ArrayList<Chat> {
        val chatList = arrayListOf<Chat>()
        list
            .filter { it is ScriptUi }
            .forEach { entity ->
                toChat(entity, chatList.lastOrNull())?.let { chat ->
                    refreshFirstText(chatList, chat)
                    // Added only after refreshFirstText, which needs the previous item to still be
                    // last; swapping the two calls would clear the new item's own tail instead of
                    // its predecessor's.
                    chatList.add(chat)
                }
            }
        return chatList
    }

    companion object {
        /**
         * When textsWithEffect is present, text is ignored and each FontStyle becomes one run. An
         * empty list gives no runs at all, while null gives one plain run.
         */
        fun toTextStyles(text: String, textsWithEffect: List<FontStyle>?): List<Chat.TextStyle> {
            if (textsWithEffect == null) {
                return listOf(Chat.TextStyle(text))
            }
            // Style names map to codes: bold gives 1, italic gives 2, italic_bold gives 3 and any
            // other value gives 0. fontSizeOffset is converted with toInt, and a null offset
            // becomes 0.
            return textsWithEffect.map { textWithEffect ->
                Chat.TextStyle(
                    text = textWithEffect.text,
                    color = textWithEffect.color,
                    style = when(textWithEffect.style) {
                        "bold" -> {
                            1
                        }
                        "italic" -> {
                            2
                        }
                        "italic_bold" -> {
                            3
                        }
                        else -> {
                            0
                        }
                    },
                    fontSizeOffset = textWithEffect.fontSizeOffset?.toInt() ?: 0
                )
            }
        }

        // Clears the tail flag of the last item when another text of the same kind follows it.
        private fun refreshFirstText(
            list: MutableList<Chat>,
            nextData: Chat?
        ) {
            // Only consecutive items of the same class interact, so in a run only the last item
            // keeps tail true. A Description after a FullWidthText, or the reverse, leaves
            // the flag unchanged.
            if (nextData is Chat.FullWidthText) {
                (list.lastOrNull() as? Chat.FullWidthText)?.let { chat ->
                    val itemIndex = list.indexOf(chat)
                    // copy keeps every other field and replaces only tail, and the list slot is
                    // overwritten with the new instance.
                    list[itemIndex] = chat.copy(tail = false)
                }
            }
            else if (nextData is Chat.Description) {
                (list.lastOrNull() as? Chat.Description)?.let { chat ->
                    val itemIndex = list.indexOf(chat)
                    // Same replacement for a run of Description items.
                    list[itemIndex] = chat.copy(tail = false)
                }
            }
        }

        // False when this entry continues the previous chat's group of the same type and speaker.
        private fun ScriptEntity.isVisibleTo(previousData: Chat?): Boolean {
            // orEmpty turns a missing previous Chat or a null messageType into an empty string.
            // The contains tests then fail, so the first item in a list always gets its header.
            val messageType = previousData?.messageType.orEmpty()
            // Example: statementType "ACharacterLine" after a chat whose messageType is
            // "BCharacterLine" counts as the same type through the Character test, even though the
            // strings differ.
            val equalType = statementType == previousData?.messageType ||
                    statementType.contains("Character") && messageType.contains("Character") ||
                    statementType.contains("MainCharacter") && messageType.contains("MainCharacter")
            // When the types match, a previous Yours hides this entry only if this is a Normal
            // whose name equals that chat's characterKey. For example, characterKey "X" with
            // name "X" returns false, while name "Y" returns true. Any other previous kind
            // of the same type, Mine included, always hides it.
            if (equalType) {
                when {
                    // previousData is smart-cast to Yours inside this branch, which makes
                    // characterKey readable.
                    previousData is Chat.Yours -> {
                        // For an entity that is not Normal the left side is null, so it matches
                        // only when characterKey is also null.
                        if ((this as? ScriptEntity.Normal)?.name == previousData.characterKey) {
                            return false
                        }
                    }
                    else -> return false
                }
            }
            // Reached when the types differ, when there is no previous Chat, or when a previous
            // Yours has a characterKey different from this entity's name.
            return true
        }
    }
}
