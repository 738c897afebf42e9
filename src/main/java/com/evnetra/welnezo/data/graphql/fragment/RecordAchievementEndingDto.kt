/*
 * Turns one GraphQL response object about a story and its endings into immutable Kotlin values by
 * reading it field by field through Apollo's ResponseReader. Each class has a companion with a
 * fields array describing its selection and an invoke operator that reads those fields by index,
 * so calling the class name with a reader builds an instance. The top-level invoke passes nested
 * objects to MainImageFile and EndingInfo, and EndingInfo in turn reads Ending, which reads
 * UserHasEnding, so parsing goes depth first through the tree. Required values are forced with !!,
 * so a null among them throws instead of producing a partial object.
 */
package com.evnetra.welnezo.data.graphql.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Holds one story's achievement record; mainImageFile is the only nullable property, matching the
 * one top-level field declared nullable in the companion's fields.
 */
data class RecordAchievementEndingDto(
    val __typename: String,
    val storyId: Int,
    val isFinished: Boolean,
    val hasAchievement: Boolean,
    val name: String,
    val isAdult: Boolean,
    val mainImageFile: MainImageFile?,
    val endingInfo: EndingInfo
) {
    data class MainImageFile(
        val __typename: String,
        val link: String
    ) {
        companion object {
            /**
             * invoke reads by position in this array, so reordering these entries without changing
             * the reads would swap __typename and link.
             */
            val fields: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", emptyMap(), false, emptyList()),
                ResponseField.forString("link", "link", emptyMap(), false, emptyList())
            )

            operator fun invoke(reader: ResponseReader): MainImageFile {
                val __typename = reader.readString(fields[0])!!
                // Both values are required, so an image object without a link throws at the !!.
                val link = reader.readString(fields[1])!!
                return MainImageFile(__typename, link)
            }
        }
    }

    /**
     * Holds only the uheId; Ending keeps this object nullable, so a null userHasEnding means the
     * response carried no such object.
     */
    data class UserHasEnding(
        val __typename: String,
        val uheId: Int
    ) {
        companion object {
            val fields: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", emptyMap(), false, emptyList()),
                ResponseField.forInt("uheId", "uheId", emptyMap(), false, emptyList())
            )

            operator fun invoke(reader: ResponseReader): UserHasEnding {
                val __typename = reader.readString(fields[0])!!
                val uheId = reader.readInt(fields[1])!!
                return UserHasEnding(__typename, uheId)
            }
        }
    }

    data class Ending(
        val __typename: String,
        val userHasEnding: UserHasEnding?
    ) {
        companion object {
            val fields: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", emptyMap(), false, emptyList()),
                ResponseField.forObject(
                    "userHasEnding",
                    "userHasEnding",
                    emptyMap(),
                    true,
                    emptyList()
                )
            )

            operator fun invoke(reader: ResponseReader): Ending {
                val __typename = reader.readString(fields[0])!!
                // The nullable flag on fields[1] allows null here: readObject then returns null
                // and Ending stores it, and otherwise the lambda builds UserHasEnding from the
                // nested reader.
                val userHasEnding = reader.readObject<UserHasEnding>(fields[1]) { UserHasEnding(it) }
                return Ending(__typename, userHasEnding)
            }
        }
    }

    data class EndingInfo(
        val __typename: String,
        val numTotalEnding: Int,
        val endings: List<Ending>
    ) {
        companion object {
            val fields: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", emptyMap(), false, emptyList()),
                ResponseField.forInt(
                    "numTotalEnding",
                    "numTotalEnding",
                    emptyMap(),
                    false,
                    emptyList()
                ),
                ResponseField.forList(
                    "endings",
                    "endings",
                    emptyMap(),
                    false,
                    emptyList()
                )
            )

            operator fun invoke(reader: ResponseReader): EndingInfo {
                val __typename = reader.readString(fields[0])!!
                // numTotalEnding is read on its own, and nothing here checks it against
                // endings.size.
                val numTotalEnding = reader.readInt(fields[1])!!
                // Each list item is read as an Ending object. The outer !! requires the list
                // itself, and map { it!! } turns the List<Ending?> into a List<Ending>, so a list
                // of three entries with one null entry fails the whole EndingInfo.
                val endings = reader.readList<Ending>(fields[2]) { listItemReader ->
                    listItemReader.readObject<Ending> { Ending(it) }
                }!!.map { it!! }
                return EndingInfo(__typename, numTotalEnding, endings)
            }
        }
    }

    companion object {
        /**
         * These positions fix the indices used in invoke below: fields[6] is mainImageFile and
         * fields[7] is endingInfo.
         */
        val fields: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forInt("storyId", "storyId", null, false, null),
            ResponseField.forBoolean("isFinished", "isFinished", null, false, null),
            ResponseField.forBoolean("hasAchievement", "hasAchievement", null, false, null),
            ResponseField.forString("name", "name", null, false, null),
            ResponseField.forBoolean("isAdult", "isAdult", null, false, null),
            ResponseField.forObject("mainImageFile", "mainImageFile", null, true, null),
            ResponseField.forObject("endingInfo", "endingInfo", null, false, null)
        )

        operator fun invoke(reader: ResponseReader): RecordAchievementEndingDto {
            val __typename = reader.readString(fields[0])!!
            val storyId = reader.readInt(fields[1])!!
            val isFinished = reader.readBoolean(fields[2])!!
            val hasAchievement = reader.readBoolean(fields[3])!!
            val name = reader.readString(fields[4])!!
            val isAdult = reader.readBoolean(fields[5])!!
            // The image is optional: readObject gives null and the DTO keeps that null.
            val mainImageFile = reader.readObject<MainImageFile>(fields[6]) { MainImageFile(it) }
            // endingInfo is required, so the !! throws when it is missing.
            val endingInfo = reader.readObject<EndingInfo>(fields[7]) { EndingInfo(it) }!!
            return RecordAchievementEndingDto(
                __typename,
                storyId,
                isFinished,
                hasAchievement,
                name,
                isAdult,
                mainImageFile,
                endingInfo
            )
        }
    }
}
