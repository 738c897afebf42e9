/*
 * Turns parsed story script DTOs into ScriptEntity objects and fills template placeholders in
 * their text. toScriptEntities walks a DTO list and computes a progress percent for each position.
 * It expands each choice DTO into optional answer and statistics entities plus the choice itself,
 * and replaces a remote-script call with its recorded output when history exists. Every other DTO
 * goes to toScriptEntity, which maps one DTO by statement type or returns null. replaceBrackets is
 * a separate pass over one entity that runs fillTemplate and then fixPostpositions on its text
 * fields and resolves speaker names through a map.
 */
package com.evnetra.welnezo.usecase.mapper

import android.graphics.Paint
import android.graphics.PointF

import com.evnetra.app.core.utils.fillTemplate
import com.evnetra.app.core.utils.fixPostpositions
import com.evnetra.welnezo.data.dto.ChoiceCommentsDto
import com.evnetra.welnezo.data.dto.RemoteScriptHistoryDto
import com.evnetra.welnezo.data.dto.ScriptDto
import com.evnetra.welnezo.data.dto.ScriptPercentMaterial
import com.evnetra.welnezo.data.dto.SelectedChoiceDto
import com.evnetra.welnezo.data.dto.Statement
import com.evnetra.welnezo.usecase.entities.BackgroundStyle
import com.evnetra.welnezo.usecase.entities.ChoiceBackgroundImageEntity
import com.evnetra.welnezo.usecase.entities.ChoiceEntity
import com.evnetra.welnezo.usecase.entities.ChoiceOptionEntity
import com.evnetra.welnezo.usecase.entities.ChoiceOptionType
import com.evnetra.welnezo.usecase.entities.ConditionEntity
import com.evnetra.welnezo.usecase.entities.EffectArea
import com.evnetra.welnezo.usecase.entities.FontStyle
import com.evnetra.welnezo.usecase.entities.FullScreenEffectFileType
import com.evnetra.welnezo.usecase.entities.ImageEffect
import com.evnetra.welnezo.usecase.entities.ImageEffectOperation
import com.evnetra.welnezo.usecase.entities.ImageOption
import com.evnetra.welnezo.usecase.entities.OnOff
import com.evnetra.welnezo.usecase.entities.ScreenFillMethod
import com.evnetra.welnezo.usecase.entities.ScriptEntity
import com.evnetra.welnezo.usecase.entities.TTSOption
import com.evnetra.welnezo.usecase.entities.TransitionStyle

import kotlin.math.roundToLong

import app.mapper.CommentsMapper
import app.story.state.ChoiceApplier
import app.story.state.ConditionEvaluator

/**
 * commentMapper turns the first comment of a selected choice into a comment entity. The class
 * holds only read-only references, so each call works from its arguments alone. The exception is
 * toScriptEntities, which removes the comment and remote-history entries it uses from the lists
 * the caller passes in.
 */
class ScriptEntityMapper internal constructor(
    private val choiceMapper: ChoiceApplier,
    private val conditionMapper: ConditionEvaluator,
    private val commentMapper: CommentsMapper,
) {

    /**
     * Returns a copy of scriptEntity in which placeholders in the displayed strings are filled by
     * fillTemplate from name, map, props and items. Each filled string then goes through
     * fixPostpositions, so that step sees the substituted words rather than the raw placeholders.
     * The entity's subtype decides which fields are touched, and URLs, ids, indexes and effects
     * are carried over by copy. The Choice branch stores the first and second parts of the name
     * pair as url and text. Subtypes not listed below are returned as the same instance.
     */
    fun replaceBrackets(
        scriptEntity: ScriptEntity,
        name: Pair<String, String>,
        map: Map<String, Pair<String, String>>?,
        props: Map<String, Any?>,
        items: Map<String, Any?>
    ): ScriptEntity {
        return when(scriptEntity) {
            is ScriptEntity.Place -> {
                // Place, Time, TTSCashing and Toast each have a single string field, and only that
                // field is filled.
                scriptEntity.copy(
                    text = scriptEntity.text.fillTemplate(name, map, props, items).fixPostpositions(),
                )
            }
            is ScriptEntity.Time -> {
                scriptEntity.copy(
                    text = scriptEntity.text.fillTemplate(name, map, props, items).fixPostpositions(),
                )
            }
            is ScriptEntity.Plain -> {
                // A FullWidthText entry gets a two-space indent at its start and after every
                // newline. The indent is added after filling, so newlines brought in by
                // substituted values are indented too. For example, a filled text "A\nB" becomes "
                // A\n  B". Other Plain entries are only filled.
                val text = if (scriptEntity.statementType == "FullWidthText") {
                    "  " + scriptEntity.text.fillTemplate(name, map, props, items).fixPostpositions()
                        .replace("\n", "\n  ")
                } else  {
                    scriptEntity.text.fillTemplate(name, map, props, items).fixPostpositions()
                }

                // FullWidthText segments split the indent rule across them: every segment has its
                // newlines indented, but only the segment at index 0 gets the leading two spaces.
                // For example, segments "Hi\n" and "there" become "  Hi\n  " and "there". A null
                // segment list stays null.
                val textsWithEffect = if (scriptEntity.statementType == "FullWidthText") {
                    scriptEntity.textsWithEffect?.mapIndexed { index, fontStyle ->
                        val fillText = fontStyle.text.fillTemplate(
                            name,
                            map,
                            props,
                            items
                        ).fixPostpositions().replace("\n", "\n  ")
                        // The segment is rebuilt with the FontStyle constructor, keeping color,
                        // style and fontSizeOffset from the original and taking only the new text.
                        FontStyle(
                            text = if (index == 0) "  $fillText" else fillText,
                            color = fontStyle.color,
                            style = fontStyle.style,
                            fontSizeOffset = fontStyle.fontSizeOffset,
                        )
                    }
                } else {
                    // Outside FullWidthText, each segment is filled on its own with no indent
                    // added.
                    scriptEntity.textsWithEffect?.map {
                        it.copy(
                            text = it.text.fillTemplate(name, map, props, items).fixPostpositions()
                        )
                    }
                }
                scriptEntity.copy(
                    text = text,
                    textsWithEffect = textsWithEffect,
                )
            }
            is ScriptEntity.Normal -> {
                // Segments are filled first so that text can be rebuilt from them just below.
                val textsWithEffect = scriptEntity.textsWithEffect?.map {
                    it.copy(
                        text = it.text.fillTemplate(name, map, props, items).fixPostpositions()
                    )
                }
                // When segments exist, text is rebuilt by joining the filled segments with no
                // separator, and the stored text is not filled.
                val text = if (textsWithEffect != null) {
                    textsWithEffect.joinToString("") { it.text }
                } else {
                    scriptEntity.text.fillTemplate(name, map, props, items).fixPostpositions()
                }
                // Inside these initializers, the name being declared is not yet in scope, so the
                // name passed to fillTemplate is still the parameter pair. The player's own lines
                // (isMine true) always go through fillTemplate, so a templated name on them is
                // replaced.
                val name = if (scriptEntity.isMine) {
                    scriptEntity.name.fillTemplate(name, map, props, items).fixPostpositions()
                } else {
                    // For other speakers, the raw name is first looked up in map. On a hit, the
                    // displayed name is the pair's first string followed by its second, and
                    // fillTemplate is skipped. For example, map["A"] = ("x", "y") turns the name A
                    // into "xy". A null map or a missing key falls back to filling the name.
                    val nameColor = map?.get(scriptEntity.name)?.run {
                        "${this.first ?: ""}${this.second}"
                    }
                    if (nameColor != null) {
                        nameColor
                    } else {
                        scriptEntity.name.fillTemplate(name, map, props, items).fixPostpositions()
                    }
                }
                scriptEntity.copy(
                    text = text,
                    name = name,
                    textsWithEffect = textsWithEffect,
                )
            }
            is ScriptEntity.ChatImage -> {
                // A chat image keeps its image URL and sizes unchanged. Only the speaker name is
                // resolved, using the same isMine and map lookup rules as the Normal branch above.
                val name = if (scriptEntity.isMine) {
                    scriptEntity.name.fillTemplate(name, map, props, items).fixPostpositions()
                } else {
                    val nameColor = map?.get(scriptEntity.name)?.run {
                        "${this.first ?: ""}${this.second}"
                    }
                    if (nameColor != null) {
                        nameColor
                    } else {
                        scriptEntity.name.fillTemplate(name, map, props, items).fixPostpositions()
                    }
                }
                scriptEntity.copy(
                    name = name,
                )

            }
            is ScriptEntity.Image -> {
                // For an image, each overlay effect's segments are filled and content is rebuilt
                // by joining them with no separator. The stored content is filled only when the
                // effect has no segments. The result is null when option or its effect list is
                // null. Otherwise let wraps the new effect list into a copy of the existing
                // option, so its other fields stay as they were.
                val option = scriptEntity.option?.effects?.map {
                    val textsWithEffect = it.contentWithEffect?.map {text ->
                        text.copy(
                            text = text.text.fillTemplate(name, map, props, items).fixPostpositions()
                        )
                    }
                    val content = if (textsWithEffect != null) {
                        textsWithEffect.joinToString("") { text -> text.text }
                    } else {
                        it.content.fillTemplate(name, map, props, items).fixPostpositions()
                    }
                    it.copy(
                        content = content,
                        contentWithEffect = textsWithEffect,
                    )
                }?.let {
                    scriptEntity.option.copy(effects = it)
                }
                // With no option or no effects, the same instance is returned unchanged.
                if (option != null) {
                    scriptEntity.copy(
                        option = option,
                    )
                } else {
                    scriptEntity
                }
            }
            is ScriptEntity.TTSCashing -> {
                // Only text is filled; textType, emotion, dpeId and speakerId are copied
                // unchanged.
                scriptEntity.copy(
                    text = scriptEntity.text.fillTemplate(name, map, props, items).fixPostpositions()
                )
            }
            is ScriptEntity.Toast -> {
                // Only the toast message is filled; toastType is copied.
                scriptEntity.copy(
                    message = scriptEntity.message.fillTemplate(name, map, props, items).fixPostpositions()
                )
            }
            is ScriptEntity.Choice -> {
                // Each option text of a choice is filled on its own. The ids, image URLs, props,
                // items and target blocks of each ChoiceEntity are copied.
                val choices = scriptEntity.choices.map {
                    it.copy(
                        text = it.text.fillTemplate(name, map, props, items).fixPostpositions()
                    )
                }
                // text and url are read from the name parameter before the local name below is
                // declared, because that declaration hides the parameter for the rest of this
                // branch. The displayName fill therefore rebuilds the same pair as Pair(url,
                // text).
                val text = name.second
                val url = name.first
                // The displayed name is set only when character is non-null and map holds an entry
                // for it, as that entry's first plus second string. Otherwise it becomes null,
                // replacing any name the entity had.
                val name = scriptEntity.character?.let { name ->
                    map?.get(name)?.let { "${it.first ?: ""}${it.second}" }
                }

                scriptEntity.copy(
                    choices = choices,
                    text = text,
                    url = url,
                    name = name,
                    options = scriptEntity.options?.copy(
                        displayName = scriptEntity.options.displayName?.let {
                            // displayName is filled only when options and its displayName are both
                            // present. A null options stays null.
                            it.fillTemplate(Pair(url, text), map, props, items).fixPostpositions()
                        }
                    )
                )
            }
            else -> scriptEntity
        }
    }

    /**
     * Maps one DTO to one entity. It returns null for ScriptDto.Choice and for Normal,
     * RemoteScript or FullScreenEffect DTOs whose statement class is not matched. simpleIndex is
     * the DTO's position in the list toScriptEntities walks, and percent is the precomputed
     * progress value. isRemote is copied into fromRemoteScript on every entity built here.
     * imageUrls maps a character name to a portrait URL for non-player speakers. The enum
     * conversions use valueOf, which throws IllegalArgumentException when the DTO string does not
     * exactly match a constant name.
     */
    fun toScriptEntity(
        scriptDto: ScriptDto,
        imageUrls: Map<String, String>?,
        simpleIndex: Int,
        percent: Double?,
        isRemote: Boolean,
    ): ScriptEntity? {
        // This when is returned as an expression with no else, so it must cover every ScriptDto
        // subtype, and a new subtype needs a branch here.
        return when(scriptDto) {
            is ScriptDto.Choice -> {
                // Choices are never mapped here, because toScriptEntities builds them itself from
                // the saved selection and comments. A choice reaching this method, including one
                // inside remote-script history, yields null and is dropped.
                null
            }
            is ScriptDto.Normal -> {
                // Normal DTOs carry one statement, and the entity subtype follows its class. Most
                // branches take backgroundUrl, blockName and executeCondition from the DTO and
                // store sourceLine as a string.
                when (val statement = scriptDto.statement) {
                    is Statement.Place -> {
                        // index packs the source line and the list position: sourceLine times 100
                        // plus simpleIndex modulo 100. For example, sourceLine 12 at list position
                        // 345 gives 1200 + 45 = 1245. Only the last two digits of the position
                        // survive, so positions 45 and 145 on the same source line get the same
                        // index. id keeps the full position.
                        ScriptEntity.Place(
                            id = simpleIndex.toLong(),
                            index = statement.sourceLine.times(100).plus(simpleIndex % 100).toInt(),
                            text = statement.message,
                            backgroundUrl = scriptDto.background,
                            blockName = scriptDto.blockName,
                            percent = percent,
                            statementType = "Place",
                            sourceLine = statement.sourceLine.toString(),
                            executeCondition = scriptDto.statement.executeCondition,
                            fromRemoteScript = isRemote,
                        )
                    }
                    is Statement.Time -> {
                        ScriptEntity.Time(
                            id = simpleIndex.toLong(),
                            index = statement.sourceLine.times(100).plus(simpleIndex % 100).toInt(),
                            text = statement.message,
                            backgroundUrl = scriptDto.background,
                            blockName = scriptDto.blockName,
                            percent = percent,
                            statementType = "Time",
                            sourceLine = statement.sourceLine.toString(),
                            executeCondition = scriptDto.statement.executeCondition,
                            fromRemoteScript = isRemote,
                        )
                    }
                    is Statement.Script -> {
                        // A Script statement becomes a Plain entity with statementType "Plain", so
                        // replaceBrackets fills it without the FullWidthText indent. Each effect
                        // segment is copied field by field into a FontStyle.
                        ScriptEntity.Plain(
                            id = simpleIndex.toLong(),
                            index = statement.sourceLine.times(100).plus(simpleIndex % 100).toInt(),
                            text = statement.message,
                            textsWithEffect = statement.messageWithEffect?.map {
                                FontStyle(
                                    text = it.text,
                                    color = it.color,
                                    style = it.style,
                                    fontSizeOffset = it.fontSizeOffset,
                                )
                            },
                            effect = statement.effect?.run {
                                // edgeColor is carried over as it is.
                                BackgroundStyle(
                                    backgroundColor = this.backgroundColor,
                                    edgeColor = this.edgeColor,
                                    scriptBackgroundColor = this.scriptBackgroundColor,
                                )
                            },
                            backgroundUrl = scriptDto.background,
                            blockName = scriptDto.blockName,
                            percent = percent,
                            statementType = "Plain",
                            sourceLine = statement.sourceLine.toString(),
                            executeCondition = scriptDto.statement.executeCondition,
                            fromRemoteScript = isRemote,
                        )
                    }
                    is Statement.ChrTalk -> {
                        // A non-player character line looks up its portrait in imageUrls by
                        // character name. It falls back to the DTO's profileUrl when the map is
                        // null or has no entry. chapterName and chapterText repeat the raw name
                        // and message, and replaceBrackets does not change them.
                        ScriptEntity.Normal(
                            id = simpleIndex.toLong(),
                            index = statement.sourceLine.times(100).plus(simpleIndex % 100).toInt(),
                            name = statement.chrName,
                            text = statement.message,
                            textsWithEffect = statement.messageWithEffect?.map {
                                FontStyle(
                                    text = it.text,
                                    color = it.color,
                                    style = it.style,
                                    fontSizeOffset = it.fontSizeOffset,
                                )
                            },
                            effect = statement.effect?.run {
                                BackgroundStyle(
                                    backgroundColor = this.backgroundColor,
                                    edgeColor = this.edgeColor,
                                    scriptBackgroundColor = this.scriptBackgroundColor,
                                )
                            },
                            isMine = false,
                            isThink = false,
                            image = imageUrls?.get(statement.chrName) ?: scriptDto.profileUrl,
                            backgroundUrl = scriptDto.background,
                            blockName = scriptDto.blockName,
                            percent = percent,
                            statementType = "CharacterTalk",
                            sourceLine = statement.sourceLine.toString(),
                            chapterName = statement.chrName,
                            chapterText = statement.message,
                            ttsOption = statement.textOptions?.run {
                                // A TTSOption is built only when textType is exactly "TTS". Any
                                // other type, or missing textOptions, leaves ttsOption null.
                                if (textType == "TTS") {
                                    TTSOption(
                                        emotion = emotion,
                                        dpeId = dpeId,
                                        speakerId = speakerId,
                                    )
                                } else null
                            },
                            executeCondition = scriptDto.statement.executeCondition,
                            fromRemoteScript = isRemote,
                        )
                    }
                    is Statement.MainChrTalk -> {
                        // The player's line sets isMine to true and takes its portrait only from
                        // profileUrl, ignoring imageUrls. isMine also makes replaceBrackets always
                        // fill the name through fillTemplate instead of looking it up in its map.
                        ScriptEntity.Normal(
                            id = simpleIndex.toLong(),
                            index = statement.sourceLine.times(100).plus(simpleIndex % 100).toInt(),
                            name = statement.chrName,
                            text = statement.message,
                            textsWithEffect = statement.messageWithEffect?.map {
                                FontStyle(
                                    text = it.text,
                                    color = it.color,
                                    style = it.style,
                                    fontSizeOffset = it.fontSizeOffset,
                                )
                            },
                            effect = statement.effect?.run {
                                BackgroundStyle(
                                    backgroundColor = this.backgroundColor,
                                    edgeColor = this.edgeColor,
                                    scriptBackgroundColor = this.scriptBackgroundColor,
                                )
                            },
                            isMine = true,
                            isThink = false,
                            image = scriptDto.profileUrl,
                            backgroundUrl = scriptDto.background,
                            blockName = scriptDto.blockName,
                            percent = percent,
                            statementType = "MainCharacterTalk",
                            sourceLine = statement.sourceLine.toString(),
                            chapterName = statement.chrName,
                            chapterText = statement.message,
                            ttsOption = statement.textOptions?.run {
                                if (textType == "TTS") {
                                    TTSOption(
                                        emotion = emotion,
                                        dpeId = dpeId,
                                        speakerId = speakerId,
                                    )
                                } else null
                            },
                            executeCondition = scriptDto.statement.executeCondition,
                            fromRemoteScript = isRemote,
                        )
                    }
                    is Statement.ChrThink -> {
                        // Think lines use the same mapping as talk lines with isThink set to true.
                        // The non-player variant again prefers imageUrls for the portrait.
                        ScriptEntity.Normal(
                            id = simpleIndex.toLong(),
                            index = statement.sourceLine.times(100).plus(simpleIndex % 100).toInt(),
                            name = statement.chrName,
                            text = statement.message,
                            textsWithEffect = statement.messageWithEffect?.map {
                                FontStyle(
                                    text = it.text,
                                    color = it.color,
                                    style = it.style,
                                    fontSizeOffset = it.fontSizeOffset,
                                )
                            },
                            effect = statement.effect?.run {
                                BackgroundStyle(
                                    backgroundColor = this.backgroundColor,
                                    edgeColor = this.edgeColor,
                                    scriptBackgroundColor = this.scriptBackgroundColor,
                                )
                            },
                            isMine = false,
                            isThink = true,
                            image = imageUrls?.get(statement.chrName) ?: scriptDto.profileUrl,
                            backgroundUrl = scriptDto.background,
                            blockName = scriptDto.blockName,
                            percent = percent,
                            statementType = "CharacterThink",
                            sourceLine = statement.sourceLine.toString(),
                            chapterName = statement.chrName,
                            chapterText = statement.message,
                            ttsOption = statement.textOptions?.run {
                                if (textType == "TTS") {
                                    TTSOption(
                                        emotion = emotion,
                                        dpeId = dpeId,
                                        speakerId = speakerId,
                                    )
                                } else null
                            },
                            executeCondition = scriptDto.statement.executeCondition,
                            fromRemoteScript = isRemote,
                        )
                    }
                    is Statement.MainChrThink -> {
                        // In the player's think line, isMine and isThink are both true, and the
                        // portrait comes only from profileUrl.
                        ScriptEntity.Normal(
                            id = simpleIndex.toLong(),
                            index = statement.sourceLine.times(100).plus(simpleIndex % 100).toInt(),
                            name = statement.chrName,
                            text = statement.message,
                            textsWithEffect = statement.messageWithEffect?.map {
                                FontStyle(
                                    text = it.text,
                                    color = it.color,
                                    style = it.style,
                                    fontSizeOffset = it.fontSizeOffset,
                                )
                            },
                            effect = statement.effect?.run {
                                BackgroundStyle(
                                    backgroundColor = this.backgroundColor,
                                    edgeColor = this.edgeColor,
                                    scriptBackgroundColor = this.scriptBackgroundColor,
                                )
                            },
                            isMine = true,
                            isThink = true,
                            image = scriptDto.profileUrl,
                            backgroundUrl = scriptDto.background,
                            blockName = scriptDto.blockName,
                            percent = percent,
                            statementType = "MainCharacterThink",
                            sourceLine = statement.sourceLine.toString(),
                            chapterName = statement.chrName,
                            chapterText = statement.message,
                            ttsOption = statement.textOptions?.run {
                                if (textType == "TTS") {
                                    TTSOption(
                                        emotion = emotion,
                                        dpeId = dpeId,
                                        speakerId = speakerId,
                                    )
                                } else null
                            },
                            executeCondition = scriptDto.statement.executeCondition,
                            fromRemoteScript = isRemote,
                        )
                    }
                    is Statement.ChrMessageImage -> {
                        // A non-player message image keeps its link, width and height. It looks up
                        // the portrait like a talk line and has no text segments or TTS option.
                        ScriptEntity.ChatImage(
                            id = simpleIndex.toLong(),
                            index = statement.sourceLine.times(100).plus(simpleIndex % 100).toInt(),
                            name = statement.chrName,
                            imageUrl = statement.link,
                            effect = statement.effect?.run {
                                BackgroundStyle(
                                    backgroundColor = this.backgroundColor,
                                    edgeColor = this.edgeColor,
                                    scriptBackgroundColor = this.scriptBackgroundColor,
                                )
                            },
                            isMine = false,
                            width = statement.width,
                            height = statement.height,
                            image = imageUrls?.get(statement.chrName) ?: scriptDto.profileUrl,
                            backgroundUrl = scriptDto.background,
                            blockName = scriptDto.blockName,
                            percent = percent,
                            statementType = "MessageImage",
                            sourceLine = statement.sourceLine.toString(),
                            chapterName = statement.chrName,
                            executeCondition = scriptDto.statement.executeCondition,
                            fromRemoteScript = isRemote,
                        )
                    }
                    is Statement.MainChrMessageImage -> {
                        // The player's message image sets isMine to true, so replaceBrackets fills
                        // its name. The portrait again comes only from profileUrl.
                        ScriptEntity.ChatImage(
                            id = simpleIndex.toLong(),
                            index = statement.sourceLine.times(100).plus(simpleIndex % 100).toInt(),
                            name = statement.chrName,
                            imageUrl = statement.link,
                            effect = statement.effect?.run {
                                BackgroundStyle(
                                    backgroundColor = this.backgroundColor,
                                    edgeColor = this.edgeColor,
                                    scriptBackgroundColor = this.scriptBackgroundColor,
                                )
                            },
                            isMine = true,
                            width = statement.width,
                            height = statement.height,
                            image = scriptDto.profileUrl,
                            backgroundUrl = scriptDto.background,
                            blockName = scriptDto.blockName,
                            percent = percent,
                            statementType = "MainCharacterMessageImage",
                            sourceLine = statement.sourceLine.toString(),
                            chapterName = statement.chrName,
                            executeCondition = scriptDto.statement.executeCondition,
                            fromRemoteScript = isRemote,
                        )
                    }
                    is Statement.Vibration -> {
                        // Vibration carries its pattern in text.
                        ScriptEntity.Effect(
                            id = simpleIndex.toLong(),
                            index = statement.sourceLine.times(100).plus(simpleIndex % 100).toInt(),
                            isVib = true,
                            isBgm = false,
                            onOff = null,
                            text = statement.pattern,
                            backgroundUrl = scriptDto.background,
                            blockName = scriptDto.blockName,
                            percent = percent,
                            statementType = "Vibration",
                            sourceLine = statement.sourceLine.toString(),
                            executeCondition = scriptDto.statement.executeCondition,
                            fromRemoteScript = isRemote,
                        )
                    }
                    is Statement.SoundEffect -> {
                        // Sound effects, BGM and vibration share the Effect entity. isVib and
                        // isBgm pick the kind, the link or pattern goes into text, and onOff is
                        // null except for BGM statements.
                        ScriptEntity.Effect(
                            id = simpleIndex.toLong(),
                            index = statement.sourceLine.times(100).plus(simpleIndex % 100).toInt(),
                            isVib = false,
                            isBgm = false,
                            onOff = null,
                            text = statement.link,
                            backgroundUrl = scriptDto.background,
                            blockName = scriptDto.blockName,
                            percent = percent,
                            statementType = "SoundEffect",
                            sourceLine = statement.sourceLine.toString(),
                            executeCondition = scriptDto.statement.executeCondition,
                            fromRemoteScript = isRemote,
                        )
                    }
                    is Statement.BgmOn -> {
                        // BGM on stores its link in text and sets onOff to OnOff.ON.
                        ScriptEntity.Effect(
                            id = simpleIndex.toLong(),
                            index = statement.sourceLine.times(100).plus(simpleIndex % 100).toInt(),
                            isVib = false,
                            isBgm = true,
                            onOff = OnOff.ON,
                            text = statement.link,
                            backgroundUrl = scriptDto.background,
                            blockName = scriptDto.blockName,
                            percent = percent,
                            statementType = "BGMon",
                            sourceLine = statement.sourceLine.toString(),
                            executeCondition = scriptDto.statement.executeCondition,
                            fromRemoteScript = isRemote,
                        )
                    }
                    is Statement.BgmOff -> {
                        // BGM off carries an empty text, and onOff alone tells on from
                        // off.
                        ScriptEntity.Effect(
                            id = simpleIndex.toLong(),
                            index = statement.sourceLine.times(100).plus(simpleIndex % 100).toInt(),
                            isVib = false,
                            isBgm = true,
                            onOff = OnOff.OFF,
                            text = "",
                            backgroundUrl = scriptDto.background,
                            blockName = scriptDto.blockName,
                            percent = percent,
                            statementType = "BGMoff",
                            sourceLine = statement.sourceLine.toString(),
                            executeCondition = scriptDto.statement.executeCondition,
                            fromRemoteScript = isRemote,
                        )
                    }
                    is Statement.FullWidthImage -> {
                        // Image overlay options are converted effect by effect. Each corner of the
                        // effect area is read from a list whose first two entries must be numbers;
                        // they are cast to Number and narrowed to Float, so a shorter list or a
                        // non-numeric entry throws. align accepts left, center and right, and any
                        // other value becomes CENTER.
                        val option = statement.option?.run {
                            ImageOption(
                                effects = this.effects.map {
                                    // operation must be the exact name of an ImageEffectOperation
                                    // constant. Otherwise valueOf throws, and the exception leaves
                                    // toScriptEntities as well.
                                    ImageEffect(
                                        operation = ImageEffectOperation.valueOf(it.operation),
                                        effectArea = EffectArea(
                                            leftTop = PointF((it.leftTop[0] as Number).toFloat(), (it.leftTop[1] as Number).toFloat()),
                                            rightTop = PointF((it.rightTop[0] as Number).toFloat(), (it.rightTop[1] as Number).toFloat()),
                                            rightBottom = PointF((it.rightBottom[0] as Number).toFloat(), (it.rightBottom[1] as Number).toFloat()),
                                            leftBottom = PointF((it.leftBottom[0] as Number).toFloat(), (it.leftBottom[1] as Number).toFloat()),
                                        ),
                                        align = when(it.align) {
                                            "left" -> Paint.Align.LEFT
                                            "center" -> Paint.Align.CENTER
                                            "right" -> Paint.Align.RIGHT
                                            else -> Paint.Align.CENTER
                                        },
                                        content = it.content,
                                        contentWithEffect = it.contentWithEffect?.map {text ->
                                            FontStyle(
                                                text = text.text,
                                                color = text.color,
                                                style = text.style,
                                                fontSizeOffset = text.fontSizeOffset,
                                            )
                                        },
                                    )
                                }
                            )
                        }
                        // A full-screen view is attached only when fullScreenOptions is present,
                        // and its thumbnail is the statement's own link. fillMethod and both
                        // transitions are parsed with valueOf under the same exact-name rule.
                        val fullScreenImageModal = statement.fullScreenOptions?.let {
                            ScriptEntity.FullScreenImageModal(
                                thumbNailImageUrl = statement.link,
                                fullScreenImageLink = it.fullScreenImageLink,
                                width = it.width,
                                height = it.height,
                                fillMethod = ScreenFillMethod.valueOf(it.fillMethod),
                                showTransition = TransitionStyle.valueOf(it.showTransition),
                                hideTransition = TransitionStyle.valueOf(it.hideTransition),
                                duration = it.duration,
                            )
                        }
                        // choiceIndex and choiceCommentEntity are null here. Only the image that
                        // toScriptEntities builds from a user-input choice fills them.
                        ScriptEntity.Image(
                            id = simpleIndex.toLong(),
                            index = statement.sourceLine.times(100).plus(simpleIndex % 100).toInt(),
                            imageUrl = statement.link,
                            width = statement.width,
                            height = statement.height,
                            option = option,
                            backgroundUrl = scriptDto.background,
                            blockName = scriptDto.blockName,
                            percent = percent,
                            statementType = "FullWidthImage",
                            sourceLine = statement.sourceLine.toString(),
                            executeCondition = scriptDto.statement.executeCondition,
                            choiceIndex = null,
                            choiceCommentEntity = null,
                            fullScreenOptions = fullScreenImageModal,
                            fromRemoteScript = isRemote,
                        )
                    }
                    is Statement.FullWidthText -> {
                        // FullWidthText maps to the same Plain entity as Script, but with
                        // statementType "FullWidthText". That is the value replaceBrackets checks
                        // before adding the two-space indent.
                        ScriptEntity.Plain(
                            id = simpleIndex.toLong(),
                            index = statement.sourceLine.times(100).plus(simpleIndex % 100).toInt(),
                            text = statement.message,
                            textsWithEffect = statement.messageWithEffect?.map {
                                FontStyle(
                                    text = it.text,
                                    color = it.color,
                                    style = it.style,
                                    fontSizeOffset = it.fontSizeOffset,
                                )
                            },
                            effect = statement.effect?.run {
                                BackgroundStyle(
                                    backgroundColor = this.backgroundColor,
                                    edgeColor = this.edgeColor,
                                    scriptBackgroundColor = this.scriptBackgroundColor,
                                )
                            },
                            backgroundUrl = scriptDto.background,
                            blockName = scriptDto.blockName,
                            percent = percent,
                            statementType = "FullWidthText",
                            sourceLine = statement.sourceLine.toString(),
                            executeCondition = scriptDto.statement.executeCondition,
                            fromRemoteScript = isRemote,
                        )
                    }
                    is Statement.TTSCashing -> {
                        // TTSCashing and the entities below that take index = simpleIndex are
                        // built without an id argument and without the sourceLine-based index, so
                        // their index is the plain list position. Unlike the talk lines,
                        // textOptions is read here without a null check.
                        ScriptEntity.TTSCashing(
                            index = simpleIndex,
                            text = statement.message,
                            textType = statement.textOptions.textType,
                            emotion = statement.textOptions.emotion,
                            dpeId = statement.textOptions.dpeId,
                            speakerId = statement.textOptions.speakerId,
                            backgroundUrl = scriptDto.background,
                            blockName = scriptDto.blockName,
                            percent = percent,
                            statementType = "TTSCashing",
                            sourceLine = statement.sourceLine.toString(),
                            executeCondition = scriptDto.statement.executeCondition,
                            fromRemoteScript = isRemote,
                        )
                    }
                    is Statement.FullScreenEffectOn -> {
                        // In this Normal branch, the full-screen effect takes backgroundUrl from
                        // the statement rather than the DTO and passes no width or height. The
                        // same statement under ScriptDto.FullScreenEffect below does both
                        // differently.
                        ScriptEntity.FullScrEffectOn(
                            index = simpleIndex,
                            backgroundUrl = statement.background,
                            blockName = scriptDto.blockName,
                            percent = percent,
                            statementType = "FullScreenEffectOn",
                            sourceLine = statement.sourceLine.toString(),
                            executeCondition = scriptDto.statement.executeCondition,
                            fromRemoteScript = isRemote,
                            fileType = FullScreenEffectFileType.valueOf(statement.fileType),
                            fileLink = statement.fileLink,
                            transitionStyle = TransitionStyle.valueOf(statement.transitionStyle),
                            fillMethod = ScreenFillMethod.valueOf(statement.fillMethod),
                            duration = statement.duration,
                        )
                    }
                    is Statement.FullScreenEffectOff -> {
                        // The off effect carries only a transition and a duration. transitionStyle
                        // must match a TransitionStyle constant name exactly.
                        ScriptEntity.FullScrEffectOff(
                            index = simpleIndex,
                            backgroundUrl = statement.background,
                            blockName = scriptDto.blockName,
                            percent = percent,
                            statementType = "FullScreenEffectOff",
                            sourceLine = statement.sourceLine.toString(),
                            executeCondition = scriptDto.statement.executeCondition,
                            fromRemoteScript = isRemote,
                            transitionStyle = TransitionStyle.valueOf(statement.transitionStyle),
                            duration = statement.duration,
                        )
                    }
                    else -> null
                }
            }
            is ScriptDto.ToBlock -> {
                // ToBlock uses the source line alone as its index, without the position offset the
                // Normal statements add, while id is still the list position.
                ScriptEntity.ToBlock(
                    id = simpleIndex.toLong(),
                    index = scriptDto.statement.sourceLine.toInt(),
                    toBlock = scriptDto.statement.block,
                    backgroundUrl = scriptDto.background,
                    blockName = scriptDto.blockName,
                    percent = percent,
                    statementType = "ToBlock",
                    sourceLine = scriptDto.statement.sourceLine.toString(),
                    executeCondition = scriptDto.statement.executeCondition,
                    fromRemoteScript = isRemote,
                )
            }
            is ScriptDto.Condition -> {
                // A Condition DTO groups several conditions, and each ConditionEntity takes its id
                // from that condition's sourceLine. The entity itself gets an empty sourceLine and
                // takes executeCondition from the DTO rather than from a statement.
                ScriptEntity.Condition(
                    index = simpleIndex,
                    conditions = scriptDto.conditions.map {
                        ConditionEntity(
                            id = it.sourceLine,
                            conditionType = it.conditionType,
                            conditionParam = it.conditionParam,
                            conditionNumberParam = it.conditionNumberParam,
                            conditionStringParam = it.conditionStringParam,
                            conditionAction = it.conditionAction,
                            conditionActionParam = it.conditionActionParam,
                        )
                    },
                    backgroundUrl = scriptDto.background,
                    blockName = scriptDto.blockName,
                    percent = percent,
                    statementType = "Condition",
                    sourceLine = "",
                    executeCondition = scriptDto.executeCondition,
                    fromRemoteScript = isRemote,
                )
            }
            is ScriptDto.Ending -> {
                // An episode ending copies the ending id, names and display name straight from the
                // statement.
                ScriptEntity.EpisodeEnding(
                    index = simpleIndex,
                    endingId = scriptDto.statement.endingId,
                    endingName = scriptDto.statement.endingName,
                    displayName = scriptDto.statement.displayName,
                    backgroundUrl = scriptDto.background,
                    blockName = scriptDto.blockName,
                    percent = percent,
                    statementType = "EndingSummary",
                    sourceLine = scriptDto.statement.sourceLine.toString(),
                    executeCondition = scriptDto.statement.executeCondition,
                    fromRemoteScript = isRemote,
                )
            }
            is ScriptDto.Final -> {
                // A final ending also carries a collection image and a collection description.
                // Each defaults to an empty string when the DTO has none.
                ScriptEntity.StoryEnding(
                    index = simpleIndex,
                    endingId = scriptDto.statement.endingId,
                    endingName = scriptDto.statement.endingName,
                    displayName = scriptDto.statement.displayName,
                    collectionImageUrl = scriptDto.collectionImage?.image ?: "",
                    collectionDescription = scriptDto.collectionDesc?.message ?: "",
                    backgroundUrl = scriptDto.background,
                    blockName = scriptDto.blockName,
                    percent = percent,
                    statementType = "FinalEnding",
                    sourceLine = scriptDto.statement.sourceLine.toString(),
                    executeCondition = scriptDto.statement.executeCondition,
                    fromRemoteScript = isRemote,
                )
            }
            is ScriptDto.Toast -> {
                // toastType comes from the statement's toastOption. The message is left raw here
                // and filled later by replaceBrackets.
                ScriptEntity.Toast(
                    index = simpleIndex,
                    toastType = scriptDto.statement.toastOption,
                    message = scriptDto.statement.message,
                    backgroundUrl = scriptDto.background,
                    blockName = scriptDto.blockName,
                    percent = percent,
                    statementType = "Toast",
                    sourceLine = scriptDto.statement.sourceLine.toString(),
                    executeCondition = scriptDto.statement.executeCondition,
                    fromRemoteScript = isRemote,
                )
            }
            is ScriptDto.SaveProp -> {
                // propOp is stored as the enum constant's name string, so the entity holds plain
                // text rather than the DTO enum type.
                ScriptEntity.SaveProp(
                    index = simpleIndex,
                    propName = scriptDto.statement.propUpdate.propName,
                    propOp = scriptDto.statement.propUpdate.propOp.name,
                    propValue = scriptDto.statement.propUpdate.value,
                    backgroundUrl = scriptDto.background,
                    blockName = scriptDto.blockName,
                    percent = percent,
                    statementType = "SaveProp",
                    sourceLine = scriptDto.statement.sourceLine.toString(),
                    executeCondition = scriptDto.statement.executeCondition,
                    fromRemoteScript = isRemote,
                )
            }
            is ScriptDto.Achievement -> {
                // An achievement statement keeps only its event besides the common fields.
                ScriptEntity.Achievement(
                    index = simpleIndex,
                    event = scriptDto.statement.event,
                    backgroundUrl = scriptDto.background,
                    blockName = scriptDto.blockName,
                    percent = percent,
                    statementType = "AchievementEvent",
                    sourceLine = scriptDto.statement.sourceLine.toString(),
                    executeCondition = scriptDto.statement.executeCondition,
                    fromRemoteScript = isRemote,
                )
            }
            is ScriptDto.Item -> {
                // Item updates store the operation as its enum name and itemCount as the value.
                // statementType is "AddStoryItem" whatever the operation is.
                ScriptEntity.UpdateItem(
                    index = simpleIndex,
                    itemName = scriptDto.statement.itemUpdate.itemName,
                    itemOp = scriptDto.statement.itemUpdate.itemOp.name,
                    itemCount = scriptDto.statement.itemUpdate.itemCount,
                    backgroundUrl = scriptDto.background,
                    blockName = scriptDto.blockName,
                    percent = percent,
                    statementType = "AddStoryItem",
                    sourceLine = scriptDto.statement.sourceLine.toString(),
                    executeCondition = scriptDto.statement.executeCondition,
                    fromRemoteScript = isRemote,
                )
            }
            is ScriptDto.RemoteScript -> {
                // statementType is taken from the statement itself, and neither remote-script
                // entity receives an executeCondition. Statements of other classes give null.
                when (val statement = scriptDto.statement) {
                    is Statement.CallRemoteScript -> {
                        // This entity is what toScriptEntities keeps when it finds no recorded
                        // history for the call. scriptId, provider, remoteScriptType, params,
                        // prompt and scriptForm are copied unchanged.
                        ScriptEntity.CallRemoteScript(
                            index = simpleIndex,
                            scriptId = statement.scriptId,
                            provider = statement.provider,
                            remoteScriptType = statement.remoteScriptType,
                            params = statement.params,
                            prompt = statement.prompt,
                            backgroundUrl = scriptDto.background,
                            blockName = scriptDto.blockName,
                            percent = percent,
                            statementType = scriptDto.statement.statementType,
                            sourceLine = statement.sourceLine.toString(),
                            scriptForm = statement.scriptForm,
                            fromRemoteScript = isRemote,
                        )
                    }
                    is Statement.FinishRemoteScript -> {
                        // Apart from the common fields, only toBlockAfter is carried over from the
                        // finish statement.
                        ScriptEntity.FinishRemoteScript(
                            index = simpleIndex,
                            toBlockAfter = statement.toBlockAfter,
                            backgroundUrl = scriptDto.background,
                            blockName = scriptDto.blockName,
                            percent = percent,
                            statementType = scriptDto.statement.statementType,
                            sourceLine = statement.sourceLine.toString(),
                            fromRemoteScript = isRemote,
                        )
                    }
                    else -> null
                }
            }
            is ScriptDto.FullScreenEffect -> {
                // A dedicated FullScreenEffect DTO maps like the Normal variants, but it uses the
                // DTO's background. For the on effect it also passes width and height.
                when(val statement = scriptDto.statement) {
                    is Statement.FullScreenEffectOn -> {
                        ScriptEntity.FullScrEffectOn(
                            index = simpleIndex,
                            backgroundUrl = scriptDto.background,
                            blockName = scriptDto.blockName,
                            percent = percent,
                            statementType = "FullScreenEffectOn",
                            sourceLine = statement.sourceLine.toString(),
                            executeCondition = scriptDto.statement.executeCondition,
                            fromRemoteScript = isRemote,
                            fileType = FullScreenEffectFileType.valueOf(statement.fileType),
                            fileLink = statement.fileLink,
                            transitionStyle = TransitionStyle.valueOf(statement.transitionStyle),
                            fillMethod = ScreenFillMethod.valueOf(statement.fillMethod),
                            width = statement.width,
                            height = statement.height,
                            duration = statement.duration,
                        )
                    }
                    is Statement.FullScreenEffectOff -> {
                        ScriptEntity.FullScrEffectOff(
                            index = simpleIndex,
                            backgroundUrl = scriptDto.background,
                            blockName = scriptDto.blockName,
                            percent = percent,
                            statementType = "FullScreenEffectOff",
                            sourceLine = statement.sourceLine.toString(),
                            executeCondition = scriptDto.statement.executeCondition,
                            fromRemoteScript = isRemote,
                            transitionStyle = TransitionStyle.valueOf(statement.transitionStyle),
                            duration = statement.duration,
                        )
                    }
                    else -> null
                }
            }
            is ScriptDto.Pause -> {
                // timeout is copied from the pause statement as it is.
                ScriptEntity.Pause(
                    index = simpleIndex,
                    backgroundUrl = scriptDto.background,
                    blockName = scriptDto.blockName,
                    percent = percent,
                    statementType = "Pause",
                    sourceLine = scriptDto.statement.sourceLine.toString(),
                    executeCondition = scriptDto.statement.executeCondition,
                    fromRemoteScript = isRemote,
                    timeout = scriptDto.statement.timeout,
                )
            }
        }
    }

    /**
     * Builds the full entity list for a DTO list, passing each DTO's list position on as
     * simpleIndex. One DTO can yield zero, one or several entities. A choice can add an answer and
     * a statistics entry before itself, a remote call with history expands into its recorded DTOs,
     * and DTOs mapped to null are skipped. Matched comment and history entries are removed from
     * the caller's lists as they are used, so a later DTO with the same key does not reuse them.
     */
    fun toScriptEntities(
        scriptDtoList: List<ScriptDto>,
        imageUrls: Map<String, String>?,
        scriptPercentMaterial: ScriptPercentMaterial?,
        selectedChoice: ArrayList<SelectedChoiceDto>?,
        commentList: ArrayList<ChoiceCommentsDto>?,
        remoteScriptHistoryList: ArrayList<RemoteScriptHistoryDto>?,
    ): ArrayList<ScriptEntity> {
        // size is the DTO count and serves as the divisor in the percent formula. For an empty
        // list the loop body never runs, so a zero size is never divided by.
        val size = scriptDtoList.size
        val newScriptList = arrayListOf<ScriptEntity>()
        // The list mapIndexedNotNull returns is not kept; entities are added to newScriptList
        // inside the lambda in input order. percent spreads positions linearly between start and
        // end and scales them by total. For example, start 0, end 10, total 30 and size 4 give 10
        // / 4 * 1 = 2.5 at index 1, then 2500 / 30 ≈ 83.3, rounded to 83 and divided by 10 to 8.3.
        // A null scriptPercentMaterial gives a null percent.
        scriptDtoList.mapIndexedNotNull { index, scriptDto ->
            // Reading progress in percent, rounded to one decimal place
            val percent = scriptPercentMaterial?.run {
                (((this.end - this.start).toDouble() / size * index + this.start).times(1000)
                    .div(this.total).roundToLong().toDouble()).div(10)
            }
            // Only Choice and RemoteScript DTOs use the history lists; every other DTO goes
            // straight to toScriptEntity.
            when(scriptDto) {
                is ScriptDto.Choice -> {
                    // The saved selection is matched by choice name. find takes the first match,
                    // so duplicate names in selectedChoice resolve to the earliest entry.
                    val selected =
                        selectedChoice?.find { it.name == scriptDto.statement.choiceName }
                    // A comment entry is looked for only when a selection exists, matched by its
                    // choiceId. With no selection, choiceComment is null.
                    val choiceComment =
                        commentList?.find { selected != null && selected.choiceId == it.choiceId }
                    val localScriptList = arrayListOf<ScriptEntity>()
                    // When the user answered a user-input choice, their typed text is placed
                    // before the choice. It appears as an overlay on the choice's background image
                    // if the options carry one, and otherwise as a player talk line. Exactly one
                    // of the two is added.
                    if (selected != null && (scriptDto.statement.options?.layoutType == "UserInputChoice")) {
                        localScriptList.add(
                            scriptDto.statement.options?.choiceBackgroundImage?.let {
                                // The overlay image has a single UserInputTextOverlay effect and
                                // no segments. Its content is the typed text, or an empty string
                                // if none was saved, so replaceBrackets later fills that content
                                // as a whole. Its corners follow the same two-number list rule as
                                // image options, and choiceIndex records the selected choice id.
                                ScriptEntity.Image(
                                    id = index.toLong(),
                                    index = scriptDto.statement.sourceLine.times(100).plus(index % 100).toInt(),
                                    imageUrl = it.imageUrl,
                                    width = it.width,
                                    height = it.height,
                                    option = ImageOption(
                                        effects = listOf(
                                            ImageEffect(
                                                operation = ImageEffectOperation.UserInputTextOverlay,
                                                effectArea = EffectArea(
                                                    leftTop = PointF(
                                                        (it.leftTop[0] as Number).toFloat(),
                                                        (it.leftTop[1] as Number).toFloat()
                                                    ),
                                                    rightTop = PointF(
                                                        (it.rightTop[0] as Number).toFloat(),
                                                        (it.rightTop[1] as Number).toFloat()
                                                    ),
                                                    rightBottom = PointF(
                                                        (it.rightBottom[0] as Number).toFloat(),
                                                        (it.rightBottom[1] as Number).toFloat()
                                                    ),
                                                    leftBottom = PointF(
                                                        (it.leftBottom[0] as Number).toFloat(),
                                                        (it.leftBottom[1] as Number).toFloat()
                                                    ),
                                                ),
                                                align = when (it.align) {
                                                    "left" -> Paint.Align.LEFT
                                                    "center" -> Paint.Align.CENTER
                                                    "right" -> Paint.Align.RIGHT
                                                    else -> Paint.Align.CENTER
                                                },
                                                content = selected.userInputText ?: "",
                                                contentWithEffect = null,
                                            )
                                        )
                                    ),
                                    backgroundUrl = scriptDto.background,
                                    blockName = scriptDto.blockName,
                                    percent = percent,
                                    statementType = "FullWidthImage",
                                    sourceLine = scriptDto.statement.sourceLine.toString(),
                                    executeCondition = scriptDto.statement.executeCondition,
                                    choiceIndex = selected.choiceId,
                                    choiceCommentEntity = choiceComment?.commentListDto?.run {
                                        // Only the first comment in the list is converted, with no
                                        // user id and the list's totalCount. An empty list gives
                                        // no comment entity.
                                        if (this.list.isNotEmpty()) {
                                            commentMapper.toCommentEntity(
                                                dto = this.list.first().commentDto,
                                                userId = null,
                                                totalCount = totalCount,
                                            )
                                        } else {
                                            null
                                        }
                                    },
                                    fullScreenOptions = null,
                                    fromRemoteScript = false,
                                )
                            } ?: run {
                                // Without a background image, the typed text becomes a player talk
                                // line with a fixed templated name. isMine is true, so
                                // replaceBrackets fills that name through fillTemplate. Segments,
                                // effect and TTS option are left null.
                                ScriptEntity.Normal(
                                    id = index.toLong(),
                                    index = scriptDto.statement.sourceLine.times(100).plus(index % 100).toInt(),
                                    name = "{{성}}{{이름}}",
                                    text = selected.userInputText ?: "",
                                    textsWithEffect = null,
                                    effect = null,
                                    isMine = true,
                                    isThink = false,
                                    image = scriptDto.profileUrl,
                                    backgroundUrl = scriptDto.background,
                                    blockName = scriptDto.blockName,
                                    percent = percent,
                                    statementType = "MainCharacterTalk",
                                    sourceLine = scriptDto.statement.sourceLine.toString(),
                                    chapterName = "{{성}}{{이름}}",
                                    chapterText = selected.userInputText ?: "",
                                    ttsOption = null,
                                    executeCondition = scriptDto.statement.executeCondition,
                                    fromRemoteScript = false,
                                )
                            }
                        )
                    }
                    // A statistics entry is added when a selection exists and the options ask for
                    // statistics, either by the showStatistics flag or by layout type.
                    // commentCount is the comment list's total, or 0 when there is no comment
                    // entry.
                    if ((scriptDto.statement.options?.showStatistics == true || scriptDto.statement.options?.layoutType == "Statistics") && selected != null) {
                        localScriptList.add(
                            ScriptEntity.ReviewStatistics(
                                choiceId = selected.choiceId,
                                blockName = scriptDto.blockName,
                                percent = percent,
                                choiceIndex = selected.selectIndex,
                                commentCount = choiceComment?.commentListDto?.totalCount ?: 0,
                                executeCondition = scriptDto.statement.executeCondition,
                            )
                        )
                    }
                    // The choice entity itself is always added, after any answer and statistics
                    // entries. Its index is the bare source line, unlike the answer entity's
                    // position-offset index. text and url start empty until replaceBrackets sets
                    // them from its name pair.
                    localScriptList.add(
                        ScriptEntity.Choice(
                            id = index.toLong(),
                            index = scriptDto.statement.sourceLine.toInt(),
                            destination = scriptDto.statement.choiceName,
                            placeholder = scriptDto.statement.choiceName,
                            text = "",
                            url = "",
                            choices = scriptDto.statement.choices.mapIndexed { i, text ->
                                ChoiceEntity(
                                    id = i + 1,
                                    text = text,
                                    imageUrl = scriptDto.statement.options?.choiceImageUrls?.getOrNull(i),
                                    props = scriptDto.saveProp.map {
                                        // ChoiceEntity ids start at 1, but all per-option data is
                                        // looked up with the zero-based i. Each saveProp entry
                                        // contributes its propChoices entry at i, or null when
                                        // that entry is shorter, so this list can hold nulls.
                                        it.propChoices.getOrNull(i)?.run {
                                            ChoiceEntity.ChoicePropEntity(
                                                this.propName,
                                                this.propOp.name,
                                                this.value
                                            )
                                        }
                                    }.toMutableList().run {
                                        // Conditional props whose choice equals i are placed
                                        // before the unconditional ones. distinct then drops equal
                                        // repeats, which also leaves at most one null. For
                                        // example, unconditional [P, null] and conditional [Q]
                                        // give [Q, P, null].
                                        val ifProps = scriptDto.savePropIf.filter { s -> s.choice == i }
                                        val list = ifProps.map { s ->
                                            ChoiceEntity.ChoicePropEntity(
                                                name = s.propUpdate.propName,
                                                op = s.propUpdate.propOp.name,
                                                value = s.propUpdate.value,
                                            )
                                        }
                                        (list + this).distinct()
                                    },
                                    toBlock = scriptDto.toBlock?.choices?.get(i) ?: "",
                                    character = scriptDto.character?.chrName ?: "",
                                    achievementEvent = scriptDto.achievementEventIf
                                        .find { s -> s.choice == i }?.run {
                                            // Only the first achievementEventIf for this choice is
                                            // used, whereas items keeps every matching item
                                            // update.
                                            ChoiceEntity.ChoiceAchievementEntity(
                                                event = this.event,
                                                numParam1 = this.numParam1,
                                                numParam2 = this.numParam2,
                                            )
                                        },
                                    items = scriptDto.updateItemIf.filter { s -> s.choice == i }
                                        .map { s ->
                                            ChoiceEntity.ChoiceItemEntity(
                                                name = s.itemUpdate.itemName,
                                                op = s.itemUpdate.itemOp.name,
                                                value = s.itemUpdate.itemCount,
                                            )
                                        },
                                )
                            },
                            picture = scriptDto.profileUrl,
                            character = scriptDto.character?.chrName,
                            name = null,
                            backgroundUrl = scriptDto.background,
                            blockName = scriptDto.blockName,
                            percent = percent,
                            statementType = "Choice",
                            sourceLine = scriptDto.statement.sourceLine.toString(),
                            options = scriptDto.statement.options?.run {
                                // Options are built only when present. layoutType must exactly
                                // match a ChoiceOptionType constant name or valueOf throws.
                                // showStatistics defaults to false and leftUserInputText to an
                                // empty string.
                                ChoiceOptionEntity(
                                    layoutType = ChoiceOptionType.valueOf(this.layoutType),
                                    timeout = this.timeout,
                                    showStatistics = this.showStatistics ?: false,
                                    displayName = this.displayName,
                                    choiceBackgroundImage = this.choiceBackgroundImage?.run {
                                        // The background image area uses the same corner and align
                                        // rules as image effects; an align other than left, center
                                        // or right becomes CENTER.
                                        ChoiceBackgroundImageEntity(
                                            align = when (this.align) {
                                                "left" -> Paint.Align.LEFT
                                                "center" -> Paint.Align.CENTER
                                                "right" -> Paint.Align.RIGHT
                                                else -> {
                                                    Paint.Align.CENTER
                                                }
                                            },
                                            effectArea = EffectArea(
                                                leftTop = PointF(
                                                    (this.leftTop[0] as Number).toFloat(),
                                                    (this.leftTop[1] as Number).toFloat()
                                                ),
                                                rightTop = PointF(
                                                    (this.rightTop[0] as Number).toFloat(),
                                                    (this.rightTop[1] as Number).toFloat()
                                                ),
                                                rightBottom = PointF(
                                                    (this.rightBottom[0] as Number).toFloat(),
                                                    (this.rightBottom[1] as Number).toFloat()
                                                ),
                                                leftBottom = PointF(
                                                    (this.leftBottom[0] as Number).toFloat(),
                                                    (this.leftBottom[1] as Number).toFloat()
                                                ),
                                            ),
                                            imageUrl = this.imageUrl,
                                            width = this.width,
                                            height = this.height,
                                        )
                                    },
                                    leftUserInputText = this.leftUserInputText ?: "",
                                )
                            },
                            executeCondition = scriptDto.statement.executeCondition,
                            fromRemoteScript = false,
                        )
                    )
                    // localScriptList is appended as a whole, so the answer, statistics and choice
                    // entities stay together and in that order.
                    newScriptList.addAll(localScriptList)
                    // The used comment entry is removed from the caller's commentList, so a later
                    // choice with the same choiceId does not pick it up again.
                    choiceComment?.run {
                        commentList?.remove(this)
                    }
                }
                is ScriptDto.RemoteScript -> {
                    // The history key is the scriptId of either a call or a finish statement. Any
                    // other statement gives null, and the find below then matches only a history
                    // entry whose remoteScriptId is also null.
                    val hashId =
                        (scriptDto.statement as? Statement.CallRemoteScript)?.scriptId
                            ?: (scriptDto.statement as? Statement.FinishRemoteScript)?.scriptId
                    val remoteData = remoteScriptHistoryList?.find { it.remoteScriptId == hashId }
                    remoteData?.run {
                        // For a call with recorded history, the call entity itself is not emitted.
                        // Instead, each recorded DTO is mapped with this DTO's position and
                        // percent and marked as remote. All of them therefore share one id and one
                        // position offset, and any recorded choice maps to null and is dropped.
                        if (scriptDto.statement is Statement.CallRemoteScript) {
                            remoteData.list.mapNotNull {
                                toScriptEntity(
                                    it,
                                    imageUrls,
                                    index,
                                    percent,
                                    isRemote = true
                                )
                            }.run {
                                newScriptList.addAll(this)
                            }
                            // The history entry is removed after use. A second call with the same
                            // scriptId then finds nothing and yields a plain CallRemoteScript
                            // entity.
                            remoteScriptHistoryList?.remove(remoteData)
                        } else {
                            // A finish statement whose scriptId has history is mapped normally,
                            // and its history entry stays in the list.
                            toScriptEntity(
                                scriptDto = scriptDto,
                                imageUrls = imageUrls,
                                simpleIndex = index,
                                percent = percent,
                                isRemote = false
                            )?.run {
                                newScriptList.add(
                                    this
                                )
                            }
                        }
                    } ?: run {
                        // With no matching history, the call or finish statement is mapped on its
                        // own.
                        toScriptEntity(
                            scriptDto = scriptDto,
                            imageUrls = imageUrls,
                            simpleIndex = index,
                            percent = percent,
                            isRemote = false
                        )?.run {
                            newScriptList.add(
                                this
                            )
                        }
                    }
                }
                else -> {
                    // All remaining DTO types are mapped directly; a null result, such as an
                    // unhandled statement, adds nothing.
                    toScriptEntity(
                        scriptDto = scriptDto,
                        imageUrls = imageUrls,
                        simpleIndex = index,
                        percent = percent,
                        isRemote = false
                    )?.run {
                        newScriptList.add(this)
                    }
                }
            }
        }
        // The result is a new ArrayList. The input DTO list is not changed, while commentList and
        // remoteScriptHistoryList may have lost entries.
        return newScriptList
    }
}
