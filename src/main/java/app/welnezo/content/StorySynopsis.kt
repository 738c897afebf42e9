/*
 * Models a story's synopsis data as a sealed class with a web-novel and an interactive variant
 * behind one set of abstract accessors. Each variant is a data class that keeps every field itself
 * and answers the accessors from those fields. The base constructor receives the same values but
 * keeps only the tag list, as tags. Callers read shared data through StorySynopsis and use a when
 * over the variants for the extras: teaser and intro image, or game info.
 */
package app.welnezo.content

import com.evnetra.welnezo.model.DirectAd
import com.evnetra.welnezo.model.StoryMakers
import com.evnetra.welnezo.model.details.interactive.StoryDetailsTag

/**
 * These are plain constructor parameters, not properties, so every value except storyDetailsTags
 * is dropped once construction ends.
 */
sealed class StorySynopsis(
    storyName: String,
    storyDetailsTags: List<StoryDetailsTag>,
    editor: String,
    makers: StoryMakers?,
    directAd: DirectAd?,
    synopsis: String,
    sharpTagsAndAge: String,
    isLike: Boolean,
    commentCount: Int,
    isAdult: Boolean
) {

    /**
     * Set from the same list reference each variant stores. It therefore matches
     * getStoryDetailsTags(), and copy() reruns the constructor, so a copy with new tags updates
     * tags too.
     */
    val tags: List<StoryDetailsTag> = storyDetailsTags

    /**
     * Each subclass answers these from its own private constructor properties, which also decide
     * its equals, hashCode, toString and copy.
     */
    abstract fun getStoryName(): String
    abstract fun getStoryDetailsTags(): List<StoryDetailsTag>
    abstract fun getEditor(): String
    abstract fun getMakers(): StoryMakers?
    abstract fun getDirectAd(): DirectAd?
    abstract fun getSynopsis(): String
    abstract fun getSharpTagsAndAge(): String
    abstract fun isLike(): Boolean
    abstract fun getCommentCount(): Int
    abstract fun isAdult(): Boolean

    /**
     * Every field has a default, so WebNovelSynopsis() yields blank strings, an empty tag list, a
     * null teaser, makers and ad, false flags and zero comments. teaser and introImageUrl are
     * internal and have no accessor in StorySynopsis.
     */
    data class WebNovelSynopsis(
        internal val teaser: String? = null,
        internal val introImageUrl: String = "",
        private val storyName: String = "",
        private val storyDetailsTags: List<StoryDetailsTag> = listOf(),
        private val editor: String = "",
        private val makers: StoryMakers? = null,
        private val directAd: DirectAd? = null,
        private val synopsis: String = "",
        private val sharpTagsAndAge: String = "",
        private val isLike: Boolean = false,
        private val commentCount: Int = 0,
        internal val isAdult: Boolean = false,
    ) : StorySynopsis(
        storyName = storyName,
        storyDetailsTags = storyDetailsTags,
        editor = editor,
        makers = makers,
        directAd = directAd,
        synopsis = synopsis,
        sharpTagsAndAge = sharpTagsAndAge,
        isLike = isLike,
        commentCount = commentCount,
        isAdult = isAdult,
    ) {
        override fun getStoryName(): String =
            storyName

        override fun getStoryDetailsTags(): List<StoryDetailsTag> =
            storyDetailsTags

        override fun getEditor(): String =
            editor

        override fun getMakers(): StoryMakers? =
            makers

        override fun getDirectAd(): DirectAd? =
            directAd

        override fun getSynopsis(): String =
            synopsis

        override fun getSharpTagsAndAge(): String =
            sharpTagsAndAge

        override fun isLike(): Boolean =
            isLike

        override fun getCommentCount(): Int =
            commentCount

        /**
         * isAdult is internal while the other stored values are private, so code in the module can
         * read the property directly or call isAdult().
         */
        override fun isAdult(): Boolean =
            isAdult
    }

    /**
     * Same fields and defaults as the web-novel variant, minus teaser and intro image, plus a
     * private storyGameInfo that is null by default.
     */
    data class InteractiveSynopsis(
        private val storyName: String = "",
        private val storyDetailsTags: List<StoryDetailsTag> = listOf(),
        private val editor: String = "",
        private val makers: StoryMakers? = null,
        private val directAd: DirectAd? = null,
        private val synopsis: String = "",
        private val sharpTagsAndAge: String = "",
        private val isLike: Boolean = false,
        private val commentCount: Int = 0,
        internal val isAdult: Boolean = false,
        private val storyGameInfo: StoryGameInfo? = null,
    ) : StorySynopsis(
        storyName = storyName,
        storyDetailsTags = storyDetailsTags,
        editor = editor,
        makers = makers,
        directAd = directAd,
        synopsis = synopsis,
        sharpTagsAndAge = sharpTagsAndAge,
        isLike = isLike,
        commentCount = commentCount,
        isAdult = isAdult,
    ) {

        /**
         * All three values are required; there are no defaults here.
         */
        data class StoryGameInfo(
            val id: Int,
            val title: String,
            val imageUrl: String,
        )

        override fun getStoryName(): String =
            storyName

        override fun getStoryDetailsTags(): List<StoryDetailsTag> =
            storyDetailsTags

        override fun getEditor(): String =
            editor

        override fun getMakers(): StoryMakers? =
            makers

        override fun getDirectAd(): DirectAd? =
            directAd

        override fun getSynopsis(): String =
            synopsis

        override fun getSharpTagsAndAge(): String =
            sharpTagsAndAge

        override fun isLike(): Boolean =
            isLike

        override fun getCommentCount(): Int =
            commentCount

        /**
         * Returns the internal isAdult property, which defaults to false.
         */
        override fun isAdult(): Boolean =
            isAdult
    }
}
