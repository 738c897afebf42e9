/*
 * Turns one GraphQL response object into an immutable FeaturedCoverDto holding a story id, a
 * required nested Story and an optional CoverImageFile. The companion parse reads the top-level
 * fields array in order and opens a child reader for each of the two object fields, which uses
 * that nested class's own fields array. The fields arrays are shared descriptors read by position,
 * so parse depends on their order matching the indexes it uses. Value equality, hashing and
 * toString are written by hand and cover every property.
 */
package com.evnetra.welnezo.data.graphql.fragment

import readers.BooleanFieldReader
import readers.IntFieldReader
import com.apollographql.apollo.api.ResponseField
import com.evnetra.welnezo.data.graphql.type.STORY_PLAY_TYPE
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Equality covers all four properties, so two covers that differ only in coverImageFile are
 * unequal.
 */
class FeaturedCoverDto(val typename: String,
                        val storyId: Int,
                        val story: Story,
                        val coverImageFile: CoverImageFile?) {
    override fun toString(): String {
        return "FeaturedCoverDto(__typename=$typename, storyId=$storyId, story=$story, coverImageFile=$coverImageFile)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FeaturedCoverDto) return false
        if (typename != other.typename) return false
        if (storyId != other.storyId) return false
        if (story != other.story) return false
        if (coverImageFile != other.coverImageFile) return false
        return true
    }

    /**
     * Fields are folded with multiplier 31 in declaration order, and a null coverImageFile adds 0.
     * With a typename hash h and storyId 5, the value is 31*h+5 before story and cover are mixed
     * in.
     */
    override fun hashCode(): Int {
        var result = typename.hashCode()
        result = 31 * result + storyId
        result = 31 * result + story.hashCode()
        result = 31 * result + (coverImageFile?.hashCode() ?: 0)
        return result
    }

    /**
     * playType is never null, because parse maps raw values it does not recognise to UNKNOWN__.
     */
    class Story(val typename: String,
                val name: String,
                val onHiatus: Boolean,
                val isFinished: Boolean,
                val playType: STORY_PLAY_TYPE) {
        companion object {
            /**
             * parse reads these by index: 0 to 4 are __typename, name, onHiatus, isFinished and
             * playType. Each one is marked non-optional (false).
             */
            val fields = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forString("name", "name", null, false, null),
                    ResponseField.forBoolean("onHiatus", "onHiatus", null, false, null),
                    ResponseField.forBoolean("isFinished", "isFinished", null, false, null),
                    ResponseField.forEnum("playType", "playType", null, false, null)
            )
        }

        override fun hashCode(): Int {
            var result = typename.hashCode()
            result = 31 * result + name.hashCode()
            // Booleans add 1 for true and 0 for false, so onHiatus=true and isFinished=false add 1
            // and then 0 at successive steps multiplied by 31.
            result = 31 * result + (if (onHiatus) 1 else 0)
            result = 31 * result + (if (isFinished) 1 else 0)
            result = 31 * result + playType.hashCode()
            return result
        }

        override fun toString(): String {
            return "Story(__typename=$typename, name=$name, onHiatus=$onHiatus, isFinished=$isFinished, playType=$playType)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Story) return false
            if (typename != other.typename) return false
            if (name != other.name) return false
            if (onHiatus != other.onHiatus) return false
            if (isFinished != other.isFinished) return false
            if (playType != other.playType) return false
            return true
        }
    }

    class CoverImageFile(val typename: String,
                         val link: String) {
        companion object {
            /**
             * Arguments and conditions are empty collections here instead of null. Both forms
             * describe a field with no arguments and no conditions.
             */
            val fields = arrayOf(
                    ResponseField.forString("__typename", "__typename", emptyMap(), false, emptyList()),
                    ResponseField.forString("link", "link", emptyMap(), false, emptyList())
            )
        }

        override fun toString(): String {
            return "CoverImageFile(__typename=$typename, link=$link)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CoverImageFile) return false
            if (typename != other.typename) return false
            if (link != other.link) return false
            return true
        }

        override fun hashCode(): Int {
            var result = typename.hashCode()
            result = 31 * result + link.hashCode()
            return result
        }
    }

    companion object {
        /**
         * coverImageFile is the only optional entry (true), which matches its nullable property;
         * the other three are required.
         */
        val fields = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forInt("storyId", "storyId", null, false, null),
                ResponseField.forObject("story", "story", null, false, null),
                ResponseField.forObject("coverImageFile", "coverImageFile", null, true, null)
        )

        /**
         * Values are read in array order. Each !! turns a missing required string into a
         * NullPointerException instead of building a partial object.
         */
        fun parse(reader: ResponseReader): FeaturedCoverDto = reader.run {
            val __typename = readString(fields[0])!!
            val storyId = IntFieldReader.readInt(this, fields[1])
            // readObject passes a child reader for the nested story object. The trailing !! makes
            // a null story fail the whole parse.
            val story = readObject(fields[2]) {
                val __typename = it.readString(Story.fields[0])!!
                val name = it.readString(Story.fields[1])!!
                val onHiatus = BooleanFieldReader.readBoolean(it, Story.fields[2])
                val isFinished = BooleanFieldReader.readBoolean(it, Story.fields[3])
                // The enum arrives as its raw string, and the string itself is required. A linear
                // scan over values() then compares each rawValue, so only an absent string throws.
                val playTypeValue = it.readString(Story.fields[4])!!
                // Raw values without a matching constant fall back to UNKNOWN__
                val playType = STORY_PLAY_TYPE.values().firstOrNull { type ->
                    type.rawValue == playTypeValue
                } ?: STORY_PLAY_TYPE.UNKNOWN__
                Story(__typename, name, onHiatus, isFinished, playType)
            }!!
            // There is no !! here. When the response holds null for coverImageFile, readObject
            // returns null without running the lambda.
            val coverImageFile = readObject(fields[3]) {
                val __typename = it.readString(CoverImageFile.fields[0])!!
                val link = it.readString(CoverImageFile.fields[1])!!
                CoverImageFile(__typename, link)
            }
            FeaturedCoverDto(__typename, storyId, story, coverImageFile)
        }
    }
}
