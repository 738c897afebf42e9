/*
 * Immutable models for a chat-style script view. Each subtype of the sealed Chat carries a list
 * index, an id, a background URL, and the block name, message type and source line it was built
 * from, plus its own content such as styled text runs, image sizes or image effects. Because Chat
 * is sealed, a when expression over it must cover every subtype, so adding one makes each such
 * when fail to compile until it handles the new case. Mine and Yours also implement Speech,
 * supplying texts and ttsOption through it. The nested value types are shared by several subtypes.
 */
package com.evnetra.welnezo.model

import android.graphics.Paint
import android.graphics.PointF

/**
 * The base properties are open so that each data subclass can redeclare them as its own
 * constructor properties. Every subclass passes the same values back up, so reading a property
 * through Chat or through the subtype gives the same result.
 */
sealed class Chat(
    open val index: Int,
    open val id: Long,
    open val backgroundUrl: String,
    open val blockName: String,
    open val messageType: String,
    open val sourceLine: String
) {
    /**
     * hasHeader defaults to true and isInvisible to false, so a caller that omits them gets a
     * header and a message that is not invisible. width and height may be null.
     */
    data class Mine(
        override val index: Int,
        override val id: Long,
        val profileUrl: String,
        val name: String,
        override val texts: List<TextStyle>,
        val backgroundStyle: TextBackgroundStyle?,
        val type: Type,
        val width: Int?,
        val height: Int?,
        val hasHeader: Boolean = true,
        val isInvisible: Boolean = false,
        val fontSetting: ChatFontSetting,
        override val ttsOption: TTSOption?,
        val hasTopPadding: Boolean,
        override val backgroundUrl: String,
        override val blockName: String,
        override val messageType: String,
        override val sourceLine: String,
    ) : Chat(index, id, backgroundUrl, blockName, messageType, sourceLine), Speech

    /**
     * Same fields as Mine plus characterKey. As data classes, equals compares every constructor
     * field, sourceLine included, so two lines with the same text but a different sourceLine are
     * not equal.
     */
    data class Yours(
        override val index: Int,
        override val id: Long,
        val characterKey: String,
        val profileUrl: String,
        val name: String,
        override val texts: List<TextStyle>,
        val backgroundStyle: TextBackgroundStyle?,
        val type: Type,
        val width: Int?,
        val height: Int?,
        val hasHeader: Boolean = true,
        val isInvisible: Boolean = false,
        val fontSetting: ChatFontSetting,
        override val ttsOption: TTSOption?,
        val hasTopPadding: Boolean,
        override val backgroundUrl: String,
        override val blockName: String,
        override val messageType: String,
        override val sourceLine: String,
    ) : Chat(index, id, backgroundUrl, blockName, messageType, sourceLine), Speech

    /**
     * Place and Time have identical fields but stay separate types. Data class equality also
     * checks the class, so a Place never equals a Time with the same values, and a when can tell
     * them apart.
     */
    data class Place(
        override val index: Int,
        override val id: Long,
        val text: String,
        val fontSetting: ChatFontSetting,
        override val backgroundUrl: String,
        override val blockName: String,
        override val messageType: String,
        override val sourceLine: String,
    ) : Chat(index, id, backgroundUrl, blockName, messageType, sourceLine)

    data class Time(
        override val index: Int,
        override val id: Long,
        val text: String,
        val fontSetting: ChatFontSetting,
        override val backgroundUrl: String,
        override val blockName: String,
        override val messageType: String,
        override val sourceLine: String,
    ) : Chat(index, id, backgroundUrl, blockName, messageType, sourceLine)

    /**
     * Description and FullWidthText hold the same fields in a different constructor order, so
     * positional arguments for one are wrong for the other. Named arguments avoid that.
     */
    data class Description(
        override val index: Int,
        override val id: Long,
        val texts: List<TextStyle>,
        val backgroundStyle: TextBackgroundStyle?,
        val fontSetting: ChatFontSetting,
        override val backgroundUrl: String,
        override val blockName: String,
        override val messageType: String,
        override val sourceLine: String,
        val header: Boolean,
        val tail: Boolean
    ) : Chat(index, id, backgroundUrl, blockName, messageType, sourceLine)

    data class FullWidthText(
        override val index: Int,
        override val id: Long,
        val texts: List<TextStyle>,
        val backgroundStyle: TextBackgroundStyle?,
        override val backgroundUrl: String,
        override val blockName: String,
        override val messageType: String,
        override val sourceLine: String,
        val fontSetting: ChatFontSetting,
        val header: Boolean,
        val tail: Boolean
    ) : Chat(index, id, backgroundUrl, blockName, messageType, sourceLine)

    /**
     * choiceId and comment are both nullable and independent of each other. The two margin fields
     * are plain Ints with no default, so every caller must supply them, even as zero.
     */
    data class Image(
        override val index: Int,
        override val id: Long,
        val text: String,
        val width: Int?,
        val height: Int?,
        val option: ImageOption?,
        val hasBottomPadding: Boolean,
        val additionalTopMarginPx: Int,
        val additionalBottomMarginPx: Int,
        override val backgroundUrl: String,
        override val blockName: String,
        override val messageType: String,
        override val sourceLine: String,
        val choiceId: Int?,
        val comment: ChoiceComment?
    ) : Chat(index, id, backgroundUrl, blockName, messageType, sourceLine) {
        // Holds only a count, wrapped so that it can be absent as a whole through the nullable
        // comment field.
        data class ChoiceComment(
            val totalCount: Int
        )
    }

    data class Effect(
        override val index: Int,
        override val id: Long,
        val text: String,
        val hasHeader: Boolean,
        override val backgroundUrl: String,
        override val blockName: String,
        override val messageType: String,
        override val sourceLine: String
    ) : Chat(index, id, backgroundUrl, blockName, messageType, sourceLine)

    /**
     * The type allows an empty effects list as well as a null option on Image.
     */
    data class ImageOption(
        val effects: List<ImageEffect>,
    )

    /**
     * The four corners are named going clockwise from leftTop and need not form a rectangle. align
     * is an Android Paint.Align value, one of LEFT, CENTER or RIGHT.
     */
    sealed class ImageEffect(
        open val leftTop: PointF,
        open val rightTop: PointF,
        open val rightBottom: PointF,
        open val leftBottom: PointF,
        open val align: Paint.Align,
        open val content: String
    ) {
        data class ImageEffectWithImage(
            override val leftTop: PointF,
            override val rightTop: PointF,
            override val rightBottom: PointF,
            override val leftBottom: PointF,
            override val align: Paint.Align,
            override val content: String
        ) : ImageEffect(leftTop, rightTop, rightBottom, leftBottom, align, content)

        data class ImageEffectWithTyping(
            override val leftTop: PointF,
            override val rightTop: PointF,
            override val rightBottom: PointF,
            override val leftBottom: PointF,
            override val align: Paint.Align,
            override val content: String
        ) : ImageEffect(leftTop, rightTop, rightBottom, leftBottom, align, content)

        /**
         * Only this variant adds styled runs, a font setting and isUserInputText.
         * contentWithEffect may be null while content is always present.
         */
        data class ImageEffectWithText(
            override val leftTop: PointF,
            override val rightTop: PointF,
            override val rightBottom: PointF,
            override val leftBottom: PointF,
            override val align: Paint.Align,
            override val content: String,
            val contentWithEffect: List<TextStyle>?,
            val fontSetting: ChatFontSetting,
            val isUserInputText: Boolean
        ) : ImageEffect(leftTop, rightTop, rightBottom, leftBottom, align, content)
    }

    /**
     * Stored on Mine and Yours as a required field, so every speech line picks one of these four
     * values.
     */
    enum class Type {
        NORMAL,
        MONOLOGUE,
        IMAGE,
        SELECT,
    }

    /**
     * Only text is required. color and fontSizeOffset default to null and style to 0, so
     * TextStyle("hi") is a run with no colour, style or size offset set.
     */
    data class TextStyle(
        val text: String,
        val color: String? = null,
        val style: Int = 0,
        val fontSizeOffset: Int? = null,
    )

    /**
     * All three colours are nullable, so each one can be left unset on its own.
     */
    data class TextBackgroundStyle(
        val backgroundColor: String?,
        val edgeColor: String?,
        val scriptBackgroundColor: String?,
    )

    // Statistics rows use fixed placeholder base values.
    data class ReviewStatistics(
        val choiceId: Int,
        val choiceIndex: Int? = null,
        val additionalVerticalMargin: Int,
        val commentCount: Int,
    ) : Chat(
        index = -3,
        id = -3L,
        backgroundUrl = "",
        blockName = "",
        messageType = "",
        sourceLine = ""
    )

    /**
     * Mine and Yours hold this as a nullable ttsOption, so a speech line may have none.
     */
    data class TTSOption(
        val emotion: String,
        val dpeId: String,
        val speakerId: Int,
    )
}
