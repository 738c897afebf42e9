/*
 * Holds a story record read from a GraphQL response and rebuilds it from a ResponseReader.
 * StartStoryDto.fromReader reads the top-level fields array by index. It builds MainImageFile,
 * MainCharacterImageFile, Character (with its ImageFile) and Chapter values, each from that nested
 * type's own fields array, and passes each chapter's fragment to OnBoardingPopupsDto.fromReader.
 * Each fields array must stay in the same order as the indexes used to read it. Non-null
 * properties throw a NullPointerException at once when the response holds null. Equality and
 * hashing cover every property, so whole values, lists included, compare structurally.
 */
package com.evnetra.welnezo.data.graphql.fragment

import com.apollographql.apollo.api.ResponseField
import com.evnetra.welnezo.data.graphql.type.CustomType
import com.evnetra.welnezo.data.graphql.type.STORY_TYPE
import l7.ResponseReader
import org.joda.time.DateTime

/**
 * Nullable properties here match the entries read without a non-null assertion in fromReader:
 * mainImageFile, defaultLastName, mainCharacterImageFile, mainCharacterImageFileId and
 * isFixMainChrName.
 */
data class StartStoryDto(
    val typename: String,
    val name: String,
    val type: STORY_TYPE,
    val storyId: Int,
    val mainImageFile: MainImageFile?,
    val defaultFirstName: String,
    val defaultLastName: String?,
    val mainCharacterImageFile: MainCharacterImageFile?,
    val mainCharacterImageFileId: Int?,
    val characters: List<Character>,
    val chapters: List<Chapter>,
    val isTimeLeapFree: Boolean,
    val isFixMainChrName: Boolean?
) {
    /**
     * Folds each property into a running value with the 31-multiplier pattern, in declaration
     * order, so reordering these steps changes every hash but not equality.
     */
    override fun hashCode(): Int {
        var result = typename.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + type.hashCode()
        // The Int is added directly rather than hashed, so storyId 5 on a running value of 2 gives
        // 31 * 2 + 5 = 67.
        result = 31 * result + storyId
        result = 31 * result + (mainImageFile?.hashCode() ?: 0)
        result = 31 * result + defaultFirstName.hashCode()
        result = 31 * result + (defaultLastName?.hashCode() ?: 0)
        result = 31 * result + (mainCharacterImageFile?.hashCode() ?: 0)
        // A null id contributes 0, the same as an id of 0, so those two hash alike while equals
        // still tells them apart.
        result = 31 * result + (mainCharacterImageFileId ?: 0)
        result = 31 * result + characters.hashCode()
        result = 31 * result + chapters.hashCode()
        // The flag adds 1 or 0; with a running value of 2, true gives 63 and false gives 62.
        result = 31 * result + (if (isTimeLeapFree) 1 else 0)
        result = 31 * result + (isFixMainChrName?.hashCode() ?: 0)
        return result
    }

    /**
     * Labels the first property __typename to mirror the response key, even though the Kotlin
     * property is typename.
     */
    override fun toString(): String = "StartStoryDto(__typename=$typename, name=$name, type=$type, storyId=$storyId, mainImageFile=$mainImageFile, defaultFirstName=$defaultFirstName, defaultLastName=$defaultLastName, mainCharacterImageFile=$mainCharacterImageFile, mainCharacterImageFileId=$mainCharacterImageFileId, characters=$characters, chapters=$chapters, isTimeLeapFree=$isTimeLeapFree, isFixMainChrName=$isFixMainChrName)"

    /**
     * Checks the same thirteen properties that hashCode uses, so equal values always produce equal
     * hashes; list properties compare element by element through their own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StartStoryDto) return false
        if (typename != other.typename) return false
        if (name != other.name) return false
        if (type != other.type) return false
        if (storyId != other.storyId) return false
        if (mainImageFile != other.mainImageFile) return false
        if (defaultFirstName != other.defaultFirstName) return false
        if (defaultLastName != other.defaultLastName) return false
        if (mainCharacterImageFile != other.mainCharacterImageFile) return false
        if (mainCharacterImageFileId != other.mainCharacterImageFileId) return false
        if (characters != other.characters) return false
        if (chapters != other.chapters) return false
        if (isTimeLeapFree != other.isTimeLeapFree) return false
        if (isFixMainChrName != other.isFixMainChrName) return false
        return true
    }

    companion object {
        /**
         * Index positions are what fromReader relies on: index 0 is read as the typename, index 2
         * as the story type and index 9 and 10 as the two lists, so inserting or reordering
         * entries shifts every later read.
         */
        val fields: Array<ResponseField> = arrayOf(
                ResponseField.g.i("__typename", "__typename", false),
                ResponseField.g.i("name", "name", false),
                ResponseField.g.d("type", "type", false),
                ResponseField.g.f("storyId", "storyId", false),
                ResponseField.g.h("mainImageFile", "mainImageFile", null, true),
                ResponseField.g.i("defaultFirstName", "defaultFirstName", false),
                ResponseField.g.i("defaultLastName", "defaultLastName", true),
                ResponseField.g.h("mainCharacterImageFile", "mainCharacterImageFile", null, true),
                ResponseField.g.f("mainCharacterImageFileId", "mainCharacterImageFileId", true),
                ResponseField.g.g("characters", "characters", null, false),
                ResponseField.g.g("chapters", "chapters", null, false),
                ResponseField.g.a("isTimeLeapFree", "isTimeLeapFree", false),
                ResponseField.g.a("isFixMainChrName", "isFixMainChrName", true)
        )

        /**
         * Constructor arguments are passed positionally, so their order must match both the
         * StartStoryDto parameter list and the fields indexes. Any non-null field that comes back
         * null throws a NullPointerException from the !! assertion instead of producing a partial
         * object.
         */
        fun fromReader(reader: ResponseReader): StartStoryDto {
            // Copies the companion array into a local so every read below indexes the same array
            // reference.
            val fields = fields
            return StartStoryDto(
                reader.readString(fields[0])!!,
                reader.readString(fields[1])!!,
                // Unrecognized raw values fall back to UNKNOWN__
                reader.readString(fields[2])!!.let { raw ->
                    STORY_TYPE.values().firstOrNull { it.rawValue == raw } ?: STORY_TYPE.UNKNOWN__
                },
                reader.readInt(fields[3])!!,
                reader.readObject(fields[4]) { reader: ResponseReader ->
                    val field0 = MainImageFile.fields[0]
                    // The nested object may be absent (the outer readObject result stays
                    // nullable), but once present both of its strings are required.
                    val field1 = MainImageFile.fields[1]
                    MainImageFile(
                        typename = reader.readString(field0)!!,
                        link = reader.readString(field1)!!
                    )
                },
                reader.readString(fields[5])!!,
                reader.readString(fields[6]),
                reader.readObject(fields[7]) { reader: ResponseReader ->
                    val field0 = MainCharacterImageFile.fields[0]
                    // Same shape as the main image block, but it builds the distinct
                    // MainCharacterImageFile type, so the two never compare equal even with
                    // identical links.
                    val field1 = MainCharacterImageFile.fields[1]
                    MainCharacterImageFile(
                        typename = reader.readString(field0)!!,
                        link = reader.readString(field1)!!
                    )
                },
                reader.readInt(fields[8]),
                reader.readList(fields[9]) { reader: ResponseReader.ListItemReader ->
                    reader.readObject { reader: ResponseReader ->
                        val field0 = Character.fields[0]
                        // Character's four fields are read in array order, with index 3 being the
                        // optional nested image.
                        val field1 = Character.fields[1]
                        val field2 = Character.fields[2]
                        val field3 = Character.fields[3]
                        Character(
                            typename = reader.readString(field0)!!,
                            name = reader.readString(field1)!!,
                            displayName = reader.readString(field2)!!,
                            imageFile = reader.readObject(field3) { reader: ResponseReader ->
                                val imageQualifier0 = ImageFile.fields[0]
                                // ImageFile indexes are read the same way as the other image
                                // types, from ImageFile's own array.
                                val imageQualifier1 = ImageFile.fields[1]
                                ImageFile(
                                    typename = reader.readString(imageQualifier0)!!,
                                    link = reader.readString(imageQualifier1)!!
                                )
                            }
                        )
                    }
                }!!.map { it!! },
                reader.readList(fields[10]) { reader: ResponseReader.ListItemReader ->
                    reader.readObject { reader: ResponseReader ->
                        val field0 = Chapter.fields[0]
                        // Chapter fields 0 to 5 feed the scalar properties; the fragment is read
                        // through Chapter.Fragments.fields instead.
                        val field1 = Chapter.fields[1]
                        val field2 = Chapter.fields[2]
                        val field3 = Chapter.fields[3]
                        val field4 = Chapter.fields[4]
                        // Index 5 must be a ResponseField.CustomTypeField or the cast below
                        // throws; the decoded value may be null but any non-DateTime result throws
                        // ClassCastException.
                        val field5 = Chapter.fields[5]
                        Chapter(
                            typename = reader.readString(field0)!!,
                            chapterId = reader.readInt(field1)!!,
                            chapterIndex = reader.readInt(field2)!!,
                            name = reader.readString(field3)!!,
                            price = reader.readInt(field4)!!,
                            freedAt = reader.readCustomType<Any>(field5 as
                                    ResponseField.CustomTypeField) as DateTime?,
                            fragments = Chapter.Fragments(
                                onBoardingPopupsDto = reader.readFragment(Chapter.Fragments.fields[0]) { reader: ResponseReader ->
                                    OnBoardingPopupsDto.fromReader(reader)
                                }!!
                            )
                        )
                    }
                }!!.map { it!! },
                reader.readBoolean(fields[11])!!,
                reader.readBoolean(fields[12])
            )
        }
    }

    /**
     * Top-level image of the story; both properties are required once the object itself is
     * present.
     */
    data class MainImageFile(
        val typename: String,
        val link: String
    ) {
        override fun toString(): String = "MainImageFile(__typename=$typename, link=$link)"

        companion object {
            /**
             * Built with the direct ResponseField constructor: a STRING type, response name, field
             * name, empty arguments, not optional, and no conditions.
             */
            val fields: Array<ResponseField> = arrayOf(
                    ResponseField(ResponseField.Type.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
                    ResponseField(ResponseField.Type.STRING, "link", "link", emptyMap(), false, emptyList())
            )
        }
    }

    /**
     * Structurally identical to MainImageFile but kept as its own type for the main character's
     * image.
     */
    data class MainCharacterImageFile(
        val typename: String,
        val link: String
    ) {
        override fun toString(): String = "MainCharacterImageFile(__typename=$typename, link=$link)"

        companion object {
            /**
             * Same two required string fields as MainImageFile.fields, read in the same order.
             */
            val fields: Array<ResponseField> = arrayOf(
                    ResponseField(ResponseField.Type.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
                    ResponseField(ResponseField.Type.STRING, "link", "link", emptyMap(), false, emptyList())
            )
        }
    }

    /**
     * Only reached inside Character, as its optional imageFile.
     */
    data class ImageFile(
        val typename: String,
        val link: String
    ) {
        override fun toString(): String = "ImageFile(__typename=$typename, link=$link)"

        companion object {
            /**
             * Index 0 is the typename and index 1 is the link, matching the reads in fromReader.
             */
            val fields: Array<ResponseField> = arrayOf(
                    ResponseField(ResponseField.Type.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
                    ResponseField(ResponseField.Type.STRING, "link", "link", emptyMap(), false, emptyList())
            )
        }
    }

    /**
     * One entry of the characters list; a null list element fails the map { it!! } step in
     * fromReader.
     */
    data class Character(
        val typename: String,
        val name: String,
        val displayName: String,
        val imageFile: ImageFile?
    ) {
        /**
         * Same 31-multiplier folding as the outer hashCode; an absent imageFile adds 0.
         */
        override fun hashCode(): Int {
            var result = typename.hashCode()
            result = 31 * result + name.hashCode()
            result = 31 * result + displayName.hashCode()
            result = 31 * result + (imageFile?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String = "Character(__typename=$typename, name=$name, displayName=$displayName, imageFile=$imageFile)"

        /**
         * Compares all four properties, matching hashCode.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Character) return false
            if (typename != other.typename) return false
            if (name != other.name) return false
            if (displayName != other.displayName) return false
            if (imageFile != other.imageFile) return false
            return true
        }

        companion object {
            /**
             * Entry 3 is declared optional, which is why imageFile is nullable.
             */
            val fields: Array<ResponseField> = arrayOf(
                    ResponseField.g.i("__typename", "__typename", false),
                    ResponseField.g.i("name", "name", false),
                    ResponseField.g.i("displayName", "displayName", false),
                    ResponseField.g.h("imageFile", "imageFile", null, true)
            )
        }
    }

    /**
     * One entry of the chapters list; chapterId, chapterIndex and price are required Ints, while
     * freedAt is the only optional value.
     */
    data class Chapter(
        val typename: String,
        val chapterId: Int,
        val chapterIndex: Int,
        val name: String,
        val price: Int,
        val freedAt: DateTime?,
        val fragments: Fragments
    ) {
        /**
         * Int properties are added directly and freedAt adds 0 when null, so with a running value
         * of 1 and chapterId 7 the step yields 38.
         */
        override fun hashCode(): Int {
            var result = typename.hashCode()
            result = 31 * result + chapterId
            result = 31 * result + chapterIndex
            result = 31 * result + name.hashCode()
            result = 31 * result + price
            // A null freedAt and a DateTime whose hash is 0 fold in identically; equals still
            // separates them.
            result = 31 * result + (freedAt?.hashCode() ?: 0)
            result = 31 * result + fragments.hashCode()
            return result
        }

        override fun toString(): String = "Chapter(__typename=$typename, chapterId=$chapterId, chapterIndex=$chapterIndex, name=$name, price=$price, freedAt=$freedAt, fragments=$fragments)"

        /**
         * Covers the same seven properties as hashCode, including the nested fragments wrapper.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Chapter) return false
            if (typename != other.typename) return false
            if (chapterId != other.chapterId) return false
            if (chapterIndex != other.chapterIndex) return false
            if (name != other.name) return false
            if (price != other.price) return false
            if (freedAt != other.freedAt) return false
            if (fragments != other.fragments) return false
            return true
        }

        companion object {
            /**
             * fromReader reads only indexes 0 through 5 from this array; entry 5 carries
             * CustomType.DATETIME, which drives the DateTime decoding of freedAt.
             */
            val fields: Array<ResponseField> = arrayOf(
                    ResponseField.g.i("__typename", "__typename", false),
                    ResponseField.g.f("chapterId", "chapterId", false),
                    ResponseField.g.f("chapterIndex", "chapterIndex", false),
                    ResponseField.g.i("name", "name", false),
                    ResponseField.g.f("price", "price", false),
                    ResponseField.g.b("freedAt", "freedAt", true,
                            CustomType.DATETIME),
                    ResponseField.g.i("__typename", "__typename", false)
            )
        }

        /**
         * Wraps the chapter's embedded fragment; the value is non-null because fromReader asserts
         * the readFragment result with !!.
         */
        data class Fragments(
            val onBoardingPopupsDto: OnBoardingPopupsDto
        ) {
            companion object {
                /**
                 * A single FRAGMENT-typed entry keyed on __typename, read with readFragment and
                 * handed to OnBoardingPopupsDto.fromReader.
                 */
                val fields: Array<ResponseField> = arrayOf(
                        ResponseField(ResponseField.Type.FRAGMENT, "__typename", "__typename", emptyMap(), false, emptyList())
                )
            }
        }
    }
}
