/*
 * Edits a chapter comment and returns its ccId. A caller supplies the comment id, the new content
 * and an optional spoiler flag. UpdateChapterCommentMutationVariablesAdapter writes these as
 * variables, and UpdateChapterCommentAdapter, wrapped in ObjectAdapter, reads the result into
 * Data. As a data class, two mutations with the same arguments are equal.
 */
package app.graphql.operation

import app.graphql.adapter.UpdateChapterCommentMutationVariablesAdapter
import app.graphql.adapter.UpdateChapterCommentAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.CompiledField

/**
 * 챕터 코멘트 수정
 */
data class UpdateChapterCommentMutation(
    val id: Int,
    val content: String,
    val isSpoiler: Optional<Boolean?> = Optional.Absent
) : Mutation<UpdateChapterCommentMutation.Data> {
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", com.evnetra.welnezo.data.graphql.type.Mutation.type).build()

    override fun adapter(): Adapter<Data> {
        return ObjectAdapter(UpdateChapterCommentAdapter, buffered = false)
    }

    override fun document(): String {
        // $id and $content are non-null, matching the Int and String properties. $isSpoiler is a
        // nullable Boolean, which is why isSpoiler is an Optional<Boolean?>. Its default,
        // Optional.Absent, leaves the flag unset, which is different from Optional.Present(null).
        return "mutation UpdateChapterComment(\$id: Int!, \$content: String!, \$isSpoiler: Boolean) { updateChapterComment(data: { id: \$id content: \$content isSpoiler: \$isSpoiler } ) { ccId } }"
    }

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) =
        UpdateChapterCommentMutationVariablesAdapter.write(writer, customScalarAdapters, this)

    override fun id(): String {
        return "431bb99f62af125e7d2e1acffe647311af2c0d83b2df795851d564df68f85625"
    }

    override fun name(): String {
        return "UpdateChapterComment"
    }

    /**
     * updateChapterComment holds only the ccId that the document selects.
     */
    data class Data(
        val updateChapterComment: CcId
    ) : Mutation.Data

    data class CcId(
        val ccId: Int
    ) {
        /**
         * This prints "UpdateChapterComment" rather than the class name.
         */
        override fun toString(): String = "UpdateChapterComment(ccId=$ccId)"
    }
}
