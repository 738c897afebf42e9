/*
 * Parses one chapter-play GraphQL fragment from Apollo's ResponseReader into a tree of immutable
 * Kotlin data classes. Each class pairs a companion FIELDS array of ResponseField descriptors with
 * an invoke operator that reads those fields by index and builds the instance. A call such as
 * PlayChapterDto(reader) walks the tree top-down: the outer invoke hands nested readers to
 * Chapter, Ending, ProfileImageFile and the two list-item parsers, and Chapter in turn hands off
 * to ChapterOption and UserPurchasedChapter. Required fields are forced with !!, so a null
 * anywhere in them throws NullPointerException and aborts the whole parse, while optional fields
 * pass null through. Each invoke must use indices that match the order of its own FIELDS.
 */
package com.evnetra.welnezo.data.graphql.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseReader
import com.evnetra.welnezo.data.graphql.type.CustomType
import com.evnetra.welnezo.data.graphql.type.STATUS
import json.JsonMapParams
import org.joda.time.DateTime

/**
 * The nullable properties (playingRemoteScripts, ending, profileImageFile) are exactly those whose
 * FIELDS entry is marked optional, and every other property must be present in the response.
 * initProps is decoded as a custom JSON type, while currentProps and currentItems are kept as raw
 * strings.
 */
data class PlayChapterDto(
    val __typename: String,
    val chapterId: Int,
    val playingStoryId: Int,
    val selectedChoices: List<SelectedChoice>,
    val playingRemoteScripts: List<PlayingRemoteScript>?,
    val chapter: Chapter,
    val initProps: JsonMapParams,
    val currentProps: String,
    val currentItems: String,
    val ending: Ending?,
    val coinUsed: Int,
    val profileImageFile: ProfileImageFile?
) {
    companion object {
        /**
         * Entry order is the contract with invoke below. Inserting or moving an entry shifts every
         * later index, so a field would be read under another field's descriptor. FIELDS[6] must
         * stay the forCustomType entry, because invoke casts it to CustomTypeField and any other
         * entry there would throw ClassCastException.
         */
        val FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forInt("chapterId", "chapterId", null, false, null),
            ResponseField.forInt("playingStoryId", "playingStoryId", null, false, null),
            ResponseField.forList("selectedChoices", "selectedChoices", null, false, null),
            ResponseField.forList("playingRemoteScripts", "playingRemoteScripts", null, true, null),
            ResponseField.forObject("chapter", "chapter", null, false, null),
            ResponseField.forCustomType("initProps", "initProps", null, false, CustomType.JSONOBJECT, null),
            ResponseField.forString("currentProps", "currentProps", null, false, null),
            ResponseField.forString("currentItems", "currentItems", null, false, null),
            ResponseField.forObject("ending", "ending", null, true, null),
            ResponseField.forInt("coinUsed", "coinUsed", null, false, null),
            ResponseField.forObject("profileImageFile", "profileImageFile", null, true, null)
        )

        /**
         * Reads every field of the fragment in one pass and has no partial result. A null required
         * field, a null required list or a null list item makes a !! throw NullPointerException,
         * and nothing is returned.
         */
        operator fun invoke(reader: ResponseReader): PlayChapterDto {
            // selectedChoices forces both the list and each element to be non-null, so an empty
            // list parses to an empty list, but a null entry throws. playingRemoteScripts lets a
            // null list through as null, yet it still throws on a null element inside a list that
            // is present. initProps goes through the reader's handling of CustomType.JSONOBJECT
            // into JsonMapParams.
            return PlayChapterDto(
                __typename = reader.readString(FIELDS[0])!!,
                chapterId = reader.readInt(FIELDS[1])!!,
                playingStoryId = reader.readInt(FIELDS[2])!!,
                selectedChoices = reader.readList(FIELDS[3]) { listReader ->
                    listReader.readObject { itemReader ->
                        SelectedChoice(itemReader)
                    }
                }!!.map { it!! },
                playingRemoteScripts = reader.readList(FIELDS[4]) { listReader ->
                    listReader.readObject { itemReader ->
                        PlayingRemoteScript(itemReader)
                    }
                }?.map { it!! },
                chapter = reader.readObject(FIELDS[5]) {
                    // chapter is required, so an absent chapter object leaves readObject with null
                    // and the trailing !! throws.
                    Chapter(it)
                }!!,
                initProps = reader.readCustomType<JsonMapParams>(FIELDS[6] as ResponseField.CustomTypeField)!!,
                currentProps = reader.readString(FIELDS[7])!!,
                currentItems = reader.readString(FIELDS[8])!!,
                ending = reader.readObject(FIELDS[9]) {
                    // ending is optional and has no !!, so when the object is absent, ending stays
                    // null and the parse continues.
                    Ending(it)
                },
                coinUsed = reader.readInt(FIELDS[10])!!,
                profileImageFile = reader.readObject(FIELDS[11]) {
                    // profileImageFile is read last, from FIELDS[11], and may be null just like
                    // ending.
                    ProfileImageFile(it)
                }
            )
        }
    }

    /**
     * Wraps one element of selectedChoices: the element's typename plus the fragment data held in
     * Fragments.
     */
    data class SelectedChoice(
        val __typename: String,
        val fragments: Fragments
    ) {
        companion object {
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString(
                    responseName = "__typename",
                    fieldName = "__typename",
                    arguments = emptyMap(),
                    optional = false,
                    conditions = emptyList()
                ),
                ResponseField.forString(
                    responseName = "__typename",
                    fieldName = "__typename",
                    arguments = emptyMap(),
                    optional = false,
                    conditions = emptyList()
                )
            )

            /**
             * Reads the typename first and then passes the same reader to Fragments. The fragment
             * fields therefore come from this same list element, not from a nested object.
             */
            operator fun invoke(reader: ResponseReader): SelectedChoice {
                val typename = reader.readString(FIELDS[0])!!
                val fragments = Fragments(reader)
                return SelectedChoice(typename, fragments)
            }
        }

        /**
         * Holds the selected-choice fragment. Every SelectedChoice must carry it, because the
         * fragment read is forced non-null.
         */
        data class Fragments(
            val userSelectedChoiceDto: UserSelectedChoiceDto
        ) {
            companion object {
                val FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", emptyList())
                )

                /**
                 * readFragment uses the __typename descriptor and hands its reader to
                 * UserSelectedChoiceDto. If the fragment comes back null, the !! throws and the
                 * whole PlayChapterDto parse fails.
                 */
                operator fun invoke(reader: ResponseReader): Fragments {
                    val userSelectedChoiceDto = reader.readFragment(FIELDS[0]) {
                        UserSelectedChoiceDto(it)
                    }!!
                    return Fragments(userSelectedChoiceDto)
                }
            }
        }
    }

    /**
     * One element of playingRemoteScripts. All three string fields are required, and statements is
     * kept as the raw string from the response.
     */
    data class PlayingRemoteScript(
        val __typename: String,
        val remoteScriptId: String,
        val statements: String
    ) {
        companion object {
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString(
                    responseName = "__typename",
                    fieldName = "__typename",
                    arguments = emptyMap(),
                    optional = false,
                    conditions = emptyList()
                ),
                ResponseField.forString(
                    responseName = "remoteScriptId",
                    fieldName = "remoteScriptId",
                    arguments = emptyMap(),
                    optional = false,
                    conditions = emptyList()
                ),
                ResponseField.forString(
                    responseName = "statements",
                    fieldName = "statements",
                    arguments = emptyMap(),
                    optional = false,
                    conditions = emptyList()
                )
            )

            /**
             * Reads positionally: the constructor arguments follow FIELDS order, so typename,
             * remoteScriptId and statements must keep the same order in both places.
             */
            operator fun invoke(reader: ResponseReader): PlayingRemoteScript {
                return PlayingRemoteScript(
                    reader.readString(FIELDS[0])!!,
                    reader.readString(FIELDS[1])!!,
                    reader.readString(FIELDS[2])!!
                )
            }
        }
    }

    /**
     * Link holder used only by ChapterOption.bannerImageFile. When the object is present, both of
     * its fields are required.
     */
    data class BannerImageFile(
        val __typename: String,
        val link: String
    ) {
        companion object {
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString(
                    responseName = "__typename",
                    fieldName = "__typename",
                    arguments = emptyMap(),
                    optional = false,
                    conditions = emptyList()
                ),
                ResponseField.forString(
                    responseName = "link",
                    fieldName = "link",
                    arguments = emptyMap(),
                    optional = false,
                    conditions = emptyList()
                )
            )

            /**
             * A null typename or link throws, even though the banner object itself is optional in
             * ChapterOption.
             */
            operator fun invoke(reader: ResponseReader): BannerImageFile {
                return BannerImageFile(
                    reader.readString(FIELDS[0])!!,
                    reader.readString(FIELDS[1])!!
                )
            }
        }
    }

    /**
     * status is always non-null, even when the server sends an unexpected value, because invoke
     * falls back to STATUS.UNKNOWN__. The banner file and the banner URL may each be absent on
     * their own.
     */
    data class ChapterOption(
        val __typename: String,
        val bannerImageFile: BannerImageFile?,
        val bannerImageConnectUrl: String?,
        val status: STATUS
    ) {
        companion object {
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("bannerImageFile", "bannerImageFile", null, true, null),
                ResponseField.forString("bannerImageConnectUrl", "bannerImageConnectUrl", null, true, null),
                ResponseField.forEnum("status", "status", null, false, null)
            )

            /**
             * Fields are read in FIELDS order: the typename, then the optional banner object, then
             * the optional URL, then the status.
             */
            operator fun invoke(reader: ResponseReader): ChapterOption {
                val typename = reader.readString(FIELDS[0])!!
                // Delegates to BannerImageFile.invoke only when the object is present; otherwise
                // the result is null.
                val bannerImageFile = reader.readObject(FIELDS[1]) {
                    BannerImageFile(it)
                }
                val bannerImageConnectUrl = reader.readString(FIELDS[2])
                // The enum field is read as its raw string and matched by hand against rawValue. A
                // null status throws here, before the UNKNOWN__ fallback can apply.
                val statusValue = reader.readString(FIELDS[3])!!
                // Unrecognized raw values map to UNKNOWN__
                val status = STATUS.values().firstOrNull { it.rawValue == statusValue } ?: STATUS.UNKNOWN__
                return ChapterOption(typename, bannerImageFile, bannerImageConnectUrl, status)
            }
        }
    }

    /**
     * Optional child of Chapter. When it is present, usedAmount is a required Int, forced with !!
     * in invoke.
     */
    data class UserPurchasedChapter(
        val __typename: String,
        val usedAmount: Int
    ) {
        companion object {
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString(
                    responseName = "__typename",
                    fieldName = "__typename",
                    arguments = emptyMap(),
                    optional = false,
                    conditions = emptyList()
                ),
                ResponseField.forInt(
                    responseName = "usedAmount",
                    fieldName = "usedAmount",
                    arguments = emptyMap(),
                    optional = false,
                    conditions = emptyList()
                )
            )

            operator fun invoke(reader: ResponseReader): UserPurchasedChapter {
                return UserPurchasedChapter(
                    reader.readString(FIELDS[0])!!,
                    reader.readInt(FIELDS[1])!!
                )
            }
        }
    }

    /**
     * freedAt, freeDependencyChapterIndex and freeDependencyPeriod are each nullable on their own,
     * so any combination of them can be missing. The two nested objects, chapterOption and
     * userPurchasedChapter, are optional as well.
     */
    data class Chapter(
        val __typename: String,
        val chapterIndex: Int,
        val chapterScript: String,
        val hasBGM: Boolean,
        val name: String,
        val price: Int,
        val freedAt: DateTime?,
        val freeDependencyChapterIndex: Int?,
        val freeDependencyPeriod: Int?,
        val chapterOption: ChapterOption?,
        val appliedDraftId: Int,
        val userPurchasedChapter: UserPurchasedChapter?
    ) {
        companion object {
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forInt("chapterIndex", "chapterIndex", null, false, null),
                ResponseField.forString("chapterScript", "chapterScript", null, false, null),
                ResponseField.forBoolean("hasBGM", "hasBGM", null, false, null),
                ResponseField.forString("name", "name", null, false, null),
                ResponseField.forInt("price", "price", null, false, null),
                ResponseField.forCustomType("freedAt", "freedAt", null, true, CustomType.DATETIME, null),
                ResponseField.forInt("freeDependencyChapterIndex", "freeDependencyChapterIndex", null, true, null),
                ResponseField.forInt("freeDependencyPeriod", "freeDependencyPeriod", null, true, null),
                ResponseField.forObject("chapterOption", "chapterOption", null, true, null),
                ResponseField.forInt("appliedDraftId", "appliedDraftId", null, false, null),
                ResponseField.forObject("userPurchasedChapter", "userPurchasedChapter", null, true, null)
            )

            /**
             * Reads indices 0 to 11 in FIELDS order. FIELDS[6] must remain the DATETIME
             * custom-type entry for the cast to succeed. Unlike the required ints, freedAt,
             * freeDependencyChapterIndex and freeDependencyPeriod carry no !!, so a null passes
             * through.
             */
            operator fun invoke(reader: ResponseReader): Chapter {
                return Chapter(
                    __typename = reader.readString(FIELDS[0])!!,
                    chapterIndex = reader.readInt(FIELDS[1])!!,
                    chapterScript = reader.readString(FIELDS[2])!!,
                    hasBGM = reader.readBoolean(FIELDS[3])!!,
                    name = reader.readString(FIELDS[4])!!,
                    price = reader.readInt(FIELDS[5])!!,
                    freedAt = reader.readCustomType<DateTime>(FIELDS[6] as ResponseField.CustomTypeField),
                    freeDependencyChapterIndex = reader.readInt(FIELDS[7]),
                    freeDependencyPeriod = reader.readInt(FIELDS[8]),
                    chapterOption = reader.readObject(FIELDS[9]) {
                        // ChapterOption.invoke applies the STATUS fallback, so a present option
                        // always has a usable status.
                        ChapterOption(it)
                    },
                    appliedDraftId = reader.readInt(FIELDS[10])!!,
                    userPurchasedChapter = reader.readObject(FIELDS[11]) {
                        // Stays null when the response has no purchase object; otherwise it is
                        // parsed by UserPurchasedChapter.invoke.
                        UserPurchasedChapter(it)
                    }
                )
            }
        }
    }

    /**
     * Link holder for Ending.imageFile. It has the same shape as BannerImageFile and
     * ProfileImageFile but is a separate type with its own FIELDS.
     */
    data class ImageFile(
        val __typename: String,
        val link: String
    ) {
        companion object {
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString(
                    responseName = "__typename",
                    fieldName = "__typename",
                    arguments = emptyMap(),
                    optional = false,
                    conditions = emptyList()
                ),
                ResponseField.forString(
                    responseName = "link",
                    fieldName = "link",
                    arguments = emptyMap(),
                    optional = false,
                    conditions = emptyList()
                )
            )

            operator fun invoke(reader: ResponseReader): ImageFile {
                return ImageFile(
                    reader.readString(FIELDS[0])!!,
                    reader.readString(FIELDS[1])!!
                )
            }
        }
    }

    /**
     * Optional child of PlayChapterDto. Once it is present, every field except imageFile is
     * required, including the createdAt timestamp.
     */
    data class Ending(
        val __typename: String,
        val name: String,
        val endingId: Int,
        val isFinal: Boolean,
        val imageFile: ImageFile?,
        val createdAt: DateTime
    ) {
        companion object {
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("name", "name", null, false, null),
                ResponseField.forInt("endingId", "endingId", null, false, null),
                ResponseField.forBoolean("isFinal", "isFinal", null, false, null),
                ResponseField.forObject("imageFile", "imageFile", null, true, null),
                ResponseField.forCustomType("createdAt", "createdAt", null, false, CustomType.DATETIME, null)
            )

            /**
             * createdAt uses the same cast-to-CustomTypeField pattern as Chapter.freedAt but is
             * forced with !!. An Ending without a timestamp therefore throws, where Chapter
             * accepts a null freedAt.
             */
            operator fun invoke(reader: ResponseReader): Ending {
                return Ending(
                    __typename = reader.readString(FIELDS[0])!!,
                    name = reader.readString(FIELDS[1])!!,
                    endingId = reader.readInt(FIELDS[2])!!,
                    isFinal = reader.readBoolean(FIELDS[3])!!,
                    imageFile = reader.readObject(FIELDS[4]) {
                        // Built only when the image object is present, so an ending without an
                        // image keeps imageFile null.
                        ImageFile(it)
                    },
                    createdAt = reader.readCustomType<DateTime>(FIELDS[5] as ResponseField.CustomTypeField)!!
                )
            }
        }
    }

    /**
     * The optional top-level image, read from FIELDS[11] of PlayChapterDto. When it is present,
     * both typename and link are required.
     */
    data class ProfileImageFile(
        val __typename: String,
        val link: String
    ) {
        companion object {
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString(
                    responseName = "__typename",
                    fieldName = "__typename",
                    arguments = emptyMap(),
                    optional = false,
                    conditions = emptyList()
                ),
                ResponseField.forString(
                    responseName = "link",
                    fieldName = "link",
                    arguments = emptyMap(),
                    optional = false,
                    conditions = emptyList()
                )
            )

            /**
             * Reads the typename and then the link, matching FIELDS order. A null in either one
             * throws through !!.
             */
            operator fun invoke(reader: ResponseReader): ProfileImageFile {
                return ProfileImageFile(
                    reader.readString(FIELDS[0])!!,
                    reader.readString(FIELDS[1])!!
                )
            }
        }
    }
}
