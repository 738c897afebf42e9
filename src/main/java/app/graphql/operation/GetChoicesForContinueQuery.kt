/*
 * Asks which choices can follow a chapter, each with its best comments. The chapterId variable is
 * written as $chapterId, and GetChoicesDataAdapter reads the reply into GetChoicesData. Each
 * ChoiceItem carries a choice id plus an optional BestChapterComments. The document nests two
 * fragments, CommentDto inside CommentListDto, so individual comment fields arrive inside the list
 * object, together with story, chapter, author and image data.
 */
package app.graphql.operation

import app.graphql.adapter.GetChoicesDataAdapter
import app.graphql.adapter2.CommentListDto
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.CompiledField

data class GetChoicesForContinueQuery(val chapterId: Int) : Query<GetChoicesForContinueQuery.GetChoicesData> {
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", com.evnetra.welnezo.data.graphql.type.Query.type).build()

    override fun id(): String = id
    override fun name(): String = name

    data class GetChoicesData(
        val getChoicesForContinue: List<ChoiceItem>
    ) : Query.Data {
        override fun toString(): String = "Data(getChoicesForContinue=$getChoicesForContinue)"
    }

    /**
     * bestChapterComments is nullable, so callers must check it for null before they read
     * commentListDto.
     */
    data class ChoiceItem(
        val choiceId: Int,
        val bestChapterComments: BestChapterComments?
    ) {
        override fun toString(): String =
            "GetChoicesForContinue(choiceId=$choiceId, bestChapterComments=$bestChapterComments)"
    }

    /**
     * Keeps __typename beside the fragment data, because the document requests __typename next to
     * ...CommentListDto. This class has no toString override, so it prints with the data class
     * default.
     */
    data class BestChapterComments(
        val __typename: String,
        val commentListDto: CommentListDto
    )

    override fun document(): String = document

    /**
     * The value goes out under "chapterId", which matches $chapterId: Int! in document.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("chapterId")
        IntAdapter.toJson(writer, customScalarAdapters, chapterId)
    }

    override fun adapter(): ObjectAdapter<GetChoicesData> = ObjectAdapter(GetChoicesDataAdapter, false)

    companion object {
        private const val id: String = "5dbad5e6aa19a449270ee05f2d9ffab864cf5a7082fb23211f9548b6e671df22"
        private const val name: String = "getChoicesForContinue"
        private const val document: String =
            "query getChoicesForContinue(\$chapterId: Int!) { getChoicesForContinue(data: { chapterId: \$chapterId } ) { choiceId bestChapterComments { __typename ...CommentListDto } } }  fragment CommentDto on ChapterComment { createdAt ccId choiceId authorId isHidden isSpoiler content numOfLikes numOfNestedComments contentEditedAt deletedAt deletedByAdmin isBestComment likedByMe parentId type story { name storyId } chapter { name chapterId chapterIndex } author { name userId } imageFile { link } }  fragment CommentListDto on ListableChapterComment { totalCount list { __typename ...CommentDto } }"
    }
}
