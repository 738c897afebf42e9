/*
 * Maps one GraphQL response object describing a story cover into an immutable value object, and
 * maps each of its nested objects the same way. The companion's `invoke` walks a ResponseReader
 * through the top-level `fields` array, and each nested object is built inside a reader lambda
 * that uses that nested class's own `fields` array. Each class keeps `equals`, `hashCode` and
 * `toString` in step over the same properties, so two instances read from identical responses
 * compare equal and hash alike. Required values that come back null make reading throw instead of
 * producing a partial object.
 */
package com.evnetra.welnezo.data.graphql.fragment

import readers.BooleanFieldReader
import readers.IntFieldReader
import com.apollographql.apollo.api.ResponseField
import com.evnetra.welnezo.data.graphql.type.STORY_PLAY_TYPE
import com.evnetra.welnezo.data.graphql.type.STORY_WEEKDAY
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * The first ten properties are required and the last three may be null, which matches the `true`
 * nullable flags on indices 10 to 12 of the companion's `fields`.
 */
class StorySquareCoverDto(
    val typename: String,
    val storyId: Int,
    val name: String,
    val authorName: String,
    val onHiatus: Boolean,
    val isFinished: Boolean,
    val isNew: Boolean,
    val isUp: Boolean,
    val playType: STORY_PLAY_TYPE,
    val isAdult: Boolean,
    val introImageFile: IntroImageFile?,
    val storyWeekdays: List<StoryWeekday>?,
    val genreKey: GenreKey?,
) {
    /**
     * Holds the cover image reference; it exists only when the response carries a non-null
     * `introImageFile` object.
     */
    class IntroImageFile(
        val typename: String,
        val link: String,
    ) {
        companion object IntroImageFileCompanion {

            /**
             * Order matters because the reader lambda in `invoke` reads `fields[0]` as the
             * typename and `fields[1]` as the link; reordering entries here would swap those
             * values.
             */
            val fields: Array<ResponseField> = arrayOf(
                ResponseField.forString(
                    "__typename",
                    "__typename",
                    emptyMap(),
                    false,
                    emptyList()
                ),
                ResponseField.forString(
                    "link",
                    "link",
                    emptyMap(),
                    false,
                    emptyList()
                )
            )
        }

        override fun toString(): String = "IntroImageFile(__typename=$typename, link=$link)"

        /**
         * Checks identity, then type, then each property in turn, and returns false at the first
         * mismatch; these are the same two properties that `hashCode` combines.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }

            if (other !is IntroImageFile) {
                return false
            }

            if (typename != other.typename) {
                return false
            }

            if (link != other.link) {
                return false
            }

            return true
        }

        /**
         * Combines the property hashes as 31 * typename hash + link hash; for typename "A" (hash
         * 65) and link "B" (hash 66) the result is 31 * 65 + 66 = 2081.
         */
        override fun hashCode(): Int {
            var result = typename.hashCode()
            result = 31 * result + link.hashCode()
            return result
        }
    }

    /**
     * One entry of the cover's weekday list, pairing the object typename with a weekday enum
     * value.
     */
    class StoryWeekday(
        val typename: String,
        val weekday: STORY_WEEKDAY,
    ) {
        companion object StoryWeekdayCompanion {

            /**
             * Weekday is declared with forEnum, but `invoke` reads it as a string and maps it to
             * STORY_WEEKDAY itself.
             */
            val fields: Array<ResponseField> = arrayOf(
                ResponseField.forString(
                    "__typename",
                    "__typename",
                    emptyMap(),
                    false,
                    emptyList()
                ),
                ResponseField.forEnum(
                    "weekday",
                    "weekday",
                    emptyMap(),
                    false,
                    emptyList()
                )
            )
        }

        override fun toString(): String = "StoryWeekday(" +
            "__typename=$typename, " +
            "weekday=$weekday" +
            ")"

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }

            if (other !is StoryWeekday) {
                return false
            }

            if (typename != other.typename) {
                return false
            }

            if (weekday != other.weekday) {
                return false
            }

            return true
        }

        override fun hashCode(): Int {
            var result = typename.hashCode()
            result = 31 * result + weekday.hashCode()
            return result
        }
    }

    /**
     * Wraps the genre's text object; when a genreKey is present, its text must be present too.
     */
    class GenreKey(
        val typename: String,
        val text: Text,
    ) {
        companion object GenreKeyCompanion {

            /**
             * The `text` entry is read through a nested reader that uses Text's own `fields`, not
             * this array.
             */
            val fields: Array<ResponseField> = arrayOf(
                ResponseField.forString(
                    "__typename",
                    "__typename",
                    emptyMap(),
                    false,
                    emptyList()
                ),
                ResponseField.forObject(
                    "text",
                    "text",
                    emptyMap(),
                    false,
                    emptyList()
                )
            )
        }

        override fun toString(): String = "GenreKey(" +
            "__typename=$typename, " +
            "text=$text" +
            ")"

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }

            if (other !is GenreKey) {
                return false
            }

            if (typename != other.typename) {
                return false
            }

            if (text != other.text) {
                return false
            }

            return true
        }

        override fun hashCode(): Int {
            var result = typename.hashCode()
            result = 31 * result + text.hashCode()
            return result
        }
    }

    /**
     * Genre text holding a key and its ko_KR string, both required.
     */
    class Text(
        val typename: String,
        val key: String,
        val koKr: String,
    ) {
        companion object TextCompanion {

            /**
             * Indices 1 and 2 are read as `key` and `koKr` in `invoke`, so the `ko_KR` entry must
             * stay third.
             */
            val fields: Array<ResponseField> = arrayOf(
                ResponseField.forString(
                    "__typename",
                    "__typename",
                    emptyMap(),
                    false,
                    emptyList()
                ),
                ResponseField.forString(
                    "key",
                    "key",
                    emptyMap(),
                    false,
                    emptyList()
                ),
                ResponseField.forString(
                    "ko_KR",
                    "ko_KR",
                    emptyMap(),
                    false,
                    emptyList()
                )
            )
        }

        /**
         * Folds three hashes with multiplier 31, in the same property order that `equals` compares
         * them.
         */
        override fun hashCode(): Int {
            var result = typename.hashCode()
            result = 31 * result + key.hashCode()
            result = 31 * result + koKr.hashCode()
            return result
        }

        /**
         * Prints the label `ko_KR` to match the response field name rather than the Kotlin
         * property name.
         */
        override fun toString(): String = "Text(__typename=$typename, key=$key, ko_KR=$koKr)"

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }

            if (other !is Text) {
                return false
            }

            if (typename != other.typename) {
                return false
            }

            if (key != other.key) {
                return false
            }

            if (koKr != other.koKr) {
                return false
            }

            return true
        }
    }
    companion object {

        /**
         * `invoke` reads this array by position (0 to 12), so each index must line up with the
         * constructor argument it feeds; adding a field means updating both places.
         */
        val fields: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forInt("storyId", "storyId", null, false, null),
            ResponseField.forString("name", "name", null, false, null),
            ResponseField.forString("authorName", "authorName", null, false, null),
            ResponseField.forBoolean("onHiatus", "onHiatus", null, false, null),
            ResponseField.forBoolean("isFinished", "isFinished", null, false, null),
            ResponseField.forBoolean("isNew", "isNew", null, false, null),
            ResponseField.forBoolean("isUp", "isUp", null, false, null),
            ResponseField.forEnum("playType", "playType", null, false, null),
            ResponseField.forBoolean("isAdult", "isAdult", null, false, null),
            ResponseField.forObject("introImageFile", "introImageFile", null, true, null),
            ResponseField.forList("storyWeekdays", "storyWeekdays", null, true, null),
            ResponseField.forObject("genreKey", "genreKey", null, true, null)
        )

        /**
         * Reads every field in declaration order and builds nested objects through reader lambdas.
         * For each nullable object or list, a null response value yields a null property and the
         * lambda is not run; a missing required value makes a `!!` throw NullPointerException.
         */
        operator fun invoke(reader: ResponseReader): StorySquareCoverDto {
            // The typename is read first and kept in a local, then passed as the first constructor
            // argument.
            val typename: String = reader.readString(fields[0])!!
            return StorySquareCoverDto(
                typename = typename,
                storyId = IntFieldReader.read(reader, fields[1]),
                name = reader.readString(fields[2])!!,
                authorName = reader.readString(fields[3])!!,
                onHiatus = BooleanFieldReader.read(reader, fields[4]),
                isFinished = BooleanFieldReader.read(reader, fields[5]),
                isNew = BooleanFieldReader.read(reader, fields[6]),
                isUp = BooleanFieldReader.read(reader, fields[7]),
                // Values not known to the client fall back to UNKNOWN__
                playType = reader.readString(fields[8])!!.let { value -> STORY_PLAY_TYPE.values().find { it.rawValue == value } ?: STORY_PLAY_TYPE.UNKNOWN__ },
                isAdult = BooleanFieldReader.read(reader, fields[9]),
                introImageFile = reader.readObject(fields[10]) { reader ->
                    val typename: String = reader.readString(IntroImageFile.fields[0])!!
                    val link: String = reader.readString(IntroImageFile.fields[1])!!
                    IntroImageFile(
                        typename = typename,
                        link = link
                    )
                },
                storyWeekdays = reader.readList(fields[11]) { reader ->
                    reader.readObject { reader ->
                        val typename: String = reader.readString(StoryWeekday.fields[0])!!
                        // `!!` runs before the lookup, so a null weekday throws, while a non-null
                        // string that matches no rawValue maps to UNKNOWN__. The lookup scans
                        // `values()` linearly for each list element.
                        val weekday: STORY_WEEKDAY = reader.readString(StoryWeekday.fields[1])!!.let { value -> STORY_WEEKDAY.values().find { it.rawValue == value } ?: STORY_WEEKDAY.UNKNOWN__ }
                        // Each list element becomes a StoryWeekday. The trailing `?.map { it!! }`
                        // keeps a null list as null, turns the element type non-null, and throws
                        // if any element came back null.
                        StoryWeekday(
                            typename = typename,
                            weekday = weekday
                        )
                    }
                }?.map { it!! },
                genreKey = reader.readObject(fields[12]) { reader ->
                    val typename: String = reader.readString(GenreKey.fields[0])!!
                    // The trailing `!!` makes a present genreKey whose `text` object is null fail
                    // the whole read, unlike genreKey itself, which may be null.
                    val text: Text = reader.readObject(GenreKey.fields[1]) { reader ->
                        val typename: String = reader.readString(Text.fields[0])!!
                        val key: String = reader.readString(Text.fields[1])!!
                        val koKr: String = reader.readString(Text.fields[2])!!
                        Text(
                            typename = typename,
                            key = key,
                            koKr = koKr
                        )
                    }!!
                    GenreKey(
                        typename = typename,
                        text = text
                    )
                }
            )
        }
    }

    /**
     * Uses the standard 31-multiplier fold. storyId is added as its raw Int value, booleans count
     * as 1 or 0, and null nested values count as 0. Int overflow wraps silently, which is harmless
     * for hashing.
     */
    override fun hashCode(): Int {
        var result = typename.hashCode()
        result = 31 * result + storyId
        result = 31 * result + name.hashCode()
        result = 31 * result + authorName.hashCode()
        result = 31 * result + (if (onHiatus) 1 else 0)
        result = 31 * result + (if (isFinished) 1 else 0)
        result = 31 * result + (if (isNew) 1 else 0)
        result = 31 * result + (if (isUp) 1 else 0)
        result = 31 * result + playType.hashCode()
        result = 31 * result + (if (isAdult) 1 else 0)
        result = 31 * result + (introImageFile?.hashCode() ?: 0)
        result = 31 * result + (storyWeekdays?.hashCode() ?: 0)
        result = 31 * result + (genreKey?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = "StorySquareCoverDto(" +
        "__typename=$typename, " +
        "storyId=$storyId, " +
        "name=$name, " +
        "authorName=$authorName, " +
        "onHiatus=$onHiatus, " +
        "isFinished=$isFinished, " +
        "isNew=$isNew, " +
        "isUp=$isUp, " +
        "playType=$playType, " +
        "isAdult=$isAdult, " +
        "introImageFile=$introImageFile, " +
        "storyWeekdays=$storyWeekdays, " +
        "genreKey=$genreKey" +
        ")"

    /**
     * Compares every property in the order `hashCode` combines them; nested objects use their own
     * `equals`.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is StorySquareCoverDto) {
            return false
        }

        if (typename != other.typename) {
            return false
        }

        if (storyId != other.storyId) {
            return false
        }

        if (name != other.name) {
            return false
        }

        if (authorName != other.authorName) {
            return false
        }

        if (onHiatus != other.onHiatus) {
            return false
        }

        if (isFinished != other.isFinished) {
            return false
        }

        if (isNew != other.isNew) {
            return false
        }

        if (isUp != other.isUp) {
            return false
        }

        if (playType != other.playType) {
            return false
        }

        if (isAdult != other.isAdult) {
            return false
        }

        if (introImageFile != other.introImageFile) {
            return false
        }

        // List equality is element-wise and order-sensitive, so the same weekdays in a different
        // order make the covers unequal.
        if (storyWeekdays != other.storyWeekdays) {
            return false
        }

        if (genreKey != other.genreKey) {
            return false
        }

        return true
    }
}
