package com.evnetra.welnezo.data.dto

import com.squareup.moshi.JsonClass

// Nested statement types for full-width images, full-width text and image effect options.
sealed class Statement(
    val type: String,
    background: String?,
    open val executeCondition: String?
) {
    /**
     * The type tag is fixed by each subclass rather than read from JSON; nullable fields may be
     * absent.
     */
    @JsonClass(generateAdapter = true)
    data class FullWidthText(
        val sourceLine: Long,
        val message: String,
        val messageWithEffect: List<FontStyle>?,
        val effect: BackgroundStyle?,
        val background: String?,
        override val executeCondition: String?,
    ): Statement(type = "FullWidthText", background = background, executeCondition = executeCondition)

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

    ): Statement(type = "FullWidthImage", background = background, executeCondition = executeCondition)

@JsonClass(generateAdapter = true)
    data class ImageOption(
        val effects: List<ImageEffect>
    )

    /**
     * Every field except contentWithEffect is non-null and required when parsing.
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
     * Link, width and height default to null and may be omitted; fillMethod, both transitions and
     * duration have no default, so the generated adapter rejects JSON lacking them.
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
}
