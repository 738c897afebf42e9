/*
 * Converts a comment between GraphQL JSON and CommentDto in both directions. fromJson reads twenty
 * fields into local holders, using each name's position in FIELD_NAMES to pick the holder, and
 * builds the DTO once the reader gives a position with no branch. toJson writes the same fields in
 * the same order. Dates go through the DateTime adapter registered in CustomScalarAdapters under
 * KnownClassNames.DATE_TIME, and nested objects go through their own adapters. Neither method
 * opens or closes the comment's own braces, so the caller must wrap them, for example with
 * ObjectAdapter(CommentAdapter, false).
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.evnetra.welnezo.data.graphql.type.CHAPTER_COMMENT_TYPE
import org.joda.time.DateTime
import profile.KnownClassNames

object CommentAdapter : Adapter<CommentDto> {

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CommentDto) {
        // story and chapter get explicit beginObject/endObject here, the same braces ObjectAdapter
        // consumes when fromJson reads them back. author and imageFile use ObjectAdapter, which
        // adds the braces itself, plus nullable(), which writes JSON null for a null value. type
        // is written as its rawValue string, the form that safeValueOf maps on reading.
        writer
            .name("createdAt").apply { customScalarAdapters.responseAdapterFor<DateTime>(KnownClassNames.DATE_TIME).toJson(this@apply, customScalarAdapters, value.createdAt) }
            .name("ccId").apply { IntAdapter.toJson(this, customScalarAdapters, value.ccId) }
            .name("choiceId").apply { NullableIntAdapter.toJson(this, customScalarAdapters, value.choiceId) }
            .name("authorId").apply { NullableIntAdapter.toJson(this, customScalarAdapters, value.authorId) }
            .name("isHidden").apply { BooleanAdapter.toJson(this, customScalarAdapters, value.isHidden) }
            .name("isSpoiler").apply { BooleanAdapter.toJson(this, customScalarAdapters, value.isSpoiler) }
            .name("content").apply { StringAdapter.toJson(this, customScalarAdapters, value.content) }
            .name("numOfLikes").apply { IntAdapter.toJson(this, customScalarAdapters, value.numOfLikes) }
            .name("numOfNestedComments").apply { IntAdapter.toJson(this, customScalarAdapters, value.numOfNestedComments) }
            .name("contentEditedAt").apply { customScalarAdapters.responseAdapterFor<DateTime>(KnownClassNames.DATE_TIME).nullable().toJson(this, customScalarAdapters, value.contentEditedAt) }
            .name("deletedAt").apply { customScalarAdapters.responseAdapterFor<DateTime>(KnownClassNames.DATE_TIME).nullable().toJson(this, customScalarAdapters, value.deletedAt) }
            .name("deletedByAdmin").apply { BooleanAdapter.toJson(this, customScalarAdapters, value.deletedByAdmin) }
            .name("isBestComment").apply { BooleanAdapter.toJson(this, customScalarAdapters, value.isBestComment) }
            .name("likedByMe").apply { BooleanAdapter.toJson(this, customScalarAdapters, value.likedByMe) }
            .name("parentId").apply { NullableIntAdapter.toJson(this, customScalarAdapters, value.parentId) }
            .name("type").value(value.type.rawValue)
            .name("story").apply { beginObject() }.apply { NameStoryIdAdapter.toJson(this, customScalarAdapters, value.story) }.endObject()
            .name("chapter").apply { beginObject() }.apply { ChapterRefAdapter.toJson(this, customScalarAdapters, value.chapter) }.endObject()
            .name("author").apply { ObjectAdapter(NameUserIdAdapter, false).nullable().toJson(this, customScalarAdapters, value.author) }
            .name("imageFile").apply { ObjectAdapter(CommentImageFileAdapter, false).nullable().toJson(this, customScalarAdapters, value.imageFile) }
    }

    /**
     * Each holder starts null and is set only when its name arrives. If a name appears twice, the
     * later value overwrites the earlier one.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CommentDto{
       var  tempCreatedAt:DateTime? = null
       var  tempCcId:Int? = null
       var  tempChoiceId:Int? = null
       var  tempAuthorId:Int? = null
       var  tempIsHidden:Boolean? = null
       var  tempIsSpoiler:Boolean? = null
       var  tempContent:String? = null
       var  tempNumOfLikes:Int? = null
       var  tempNumOfNestedComments:Int? = null
       var  tempContentEditedAt:DateTime? = null
       var  tempDeletedAt:DateTime? = null
       var  tempDeletedByAdmin:Boolean? = null
       var  tempIsBestComment:Boolean? = null
       var  tempLikedByMe:Boolean? = null
       var  tempParentId:Int? = null
       var  tempType: CHAPTER_COMMENT_TYPE? = null
       var  tempStory:CommentDto.Story? = null
       var  tempChapter:CommentDto.Chapter? = null
       var  tempAuthor:CommentDto.Author? = null
       var  tempImageFile:CommentDto.ImageFile? = null


        // The loop has no condition of its own. It ends normally only through the return in the
        // else branch, which runs when selectName yields a position with no matching branch.
        while (
            true
        ){
            // Branch numbers are positions in FIELD_NAMES, from createdAt at 0 to imageFile at 19.
            // Inserting or reordering a name shifts every later position, so the values would go
            // into the wrong holders unless the branches move with it.
            when (
                reader.selectName(FIELD_NAMES)
            ){
                0 -> tempCreatedAt =
                    customScalarAdapters.responseAdapterFor<DateTime>(KnownClassNames.DATE_TIME).fromJson(reader, customScalarAdapters)

                1 ->   tempCcId = IntAdapter.fromJson(reader, customScalarAdapters)

                2 ->  tempChoiceId = NullableIntAdapter.fromJson(reader, customScalarAdapters)

                3 ->  tempAuthorId = NullableIntAdapter.fromJson(reader, customScalarAdapters)

                4 ->  tempIsHidden = BooleanAdapter.fromJson(reader, customScalarAdapters)

                5 ->  tempIsSpoiler = BooleanAdapter.fromJson(reader, customScalarAdapters)

                6 ->  tempContent = StringAdapter.fromJson(reader, customScalarAdapters)

                7 ->  tempNumOfLikes = IntAdapter.fromJson(reader, customScalarAdapters)

                8 ->   tempNumOfNestedComments = IntAdapter.fromJson(reader, customScalarAdapters)

                // contentEditedAt and deletedAt wrap the DateTime adapter in nullable(), so a JSON
                // null gives null. createdAt in branch 0 has no such wrapper and must be a real
                // date.
                9 -> tempContentEditedAt = customScalarAdapters.responseAdapterFor<DateTime>(KnownClassNames.DATE_TIME).nullable().fromJson(reader, customScalarAdapters)

                10 -> tempDeletedAt = customScalarAdapters.responseAdapterFor<DateTime>(KnownClassNames.DATE_TIME).nullable().fromJson(reader, customScalarAdapters)

                11 -> tempDeletedByAdmin = BooleanAdapter.fromJson(reader, customScalarAdapters)

                12 -> tempIsBestComment = BooleanAdapter.fromJson(reader, customScalarAdapters)

                13 -> tempLikedByMe = BooleanAdapter.fromJson(reader, customScalarAdapters)

                14 -> tempParentId = NullableIntAdapter.fromJson(reader, customScalarAdapters)

                // The !! throws when nextString returns null. Otherwise the raw text is passed to
                // CHAPTER_COMMENT_TYPE.safeValueOf.
                15 -> tempType = CHAPTER_COMMENT_TYPE.safeValueOf(reader.nextString()!!)

                // ObjectAdapter with buffering off reads the nested braces around the inner
                // adapter's fields. Unlike author and imageFile, story and chapter have no
                // nullable() wrapper.
                16 -> tempStory =  ObjectAdapter(NameStoryIdAdapter, false).fromJson(reader, customScalarAdapters)

                17 -> tempChapter =  ObjectAdapter(ChapterRefAdapter, false).fromJson(reader, customScalarAdapters)

                18 -> tempAuthor =ObjectAdapter(NameUserIdAdapter, false).nullable().fromJson(reader, customScalarAdapters)

                19 -> tempImageFile =ObjectAdapter(CommentImageFileAdapter, false).nullable().fromJson(reader, customScalarAdapters)

                else -> {
                    // Only choiceId, authorId, contentEditedAt, deletedAt, parentId, author and
                    // imageFile may stay null. Every other holder is dereferenced with !!, so a
                    // missing required field throws NullPointerException here, not at the point
                    // where it should have been read.
                    return CommentDto(
                        createdAt = tempCreatedAt!!,
                        ccId = tempCcId!!,
                        choiceId = tempChoiceId,
                        authorId = tempAuthorId,
                        isHidden = tempIsHidden!!,
                        isSpoiler = tempIsSpoiler!!,
                        content = tempContent!!,
                        numOfLikes = tempNumOfLikes!!,
                        numOfNestedComments = tempNumOfNestedComments!!,
                        contentEditedAt = tempContentEditedAt,
                        deletedAt = tempDeletedAt,
                        deletedByAdmin = tempDeletedByAdmin!!,
                        isBestComment = tempIsBestComment!!,
                        likedByMe = tempLikedByMe!!,
                        parentId = tempParentId,
                        type = tempType!!,
                        story = tempStory!!,
                        chapter = tempChapter!!,
                        author = tempAuthor,
                        imageFile = tempImageFile
                    )
                }
            }
        }

    }

    /**
     * The positions 0 to 19 in this list key the branches of fromJson, and toJson writes the
     * fields in this same order.
     */
    val FIELD_NAMES = listOf("createdAt", "ccId", "choiceId", "authorId",  "isHidden", "isSpoiler", "content", "numOfLikes","numOfNestedComments", "contentEditedAt", "deletedAt", "deletedByAdmin", "isBestComment", "likedByMe", "parentId", "type", "story", "chapter", "author", "imageFile")
}
