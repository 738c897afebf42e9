/*
 * Describes the ReportChapterComment GraphQL mutation, which sends a comment id, a reason id and
 * an optional custom reason, and gets an urccId integer back. ReportReasonInputAdapter writes the
 * variables from this instance, and ReportChapterCommentAdapter parses the reply into Data.
 * Because this is a data class, equals, hashCode and toString come from its three constructor
 * values.
 */
package app.graphql.operation

import app.graphql.adapter.ReportChapterCommentAdapter
import app.graphql.adapter.ReportReasonInputAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.CompiledField

data class ReportChapterCommentMutation(
    val commentId: Int,
    val reasonId: Int,
    val customReason: Optional<String>
) : Mutation<ReportChapterCommentMutation.Data> {
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", com.evnetra.welnezo.data.graphql.type.Mutation.type).build()

    override fun id(): String {
        return "e0018211baeebad03eaa579682287c796f1fd7a40a59b513710726a8890adfc9"
    }

    override fun name(): String {
        return "ReportChapterComment"
    }

    override fun document(): String {
        // commentId and reasonId are required Int! variables, while customReason is a nullable
        // String, which matches the Optional property and lets it be left out.
        return "mutation ReportChapterComment(\$commentId: Int!, \$reasonId: Int!, \$customReason: String) { reportChapterComment(data: { commentId: \$commentId reasonId: \$reasonId customReason: \$customReason } ) { urccId } }"
    }

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters
    ) {
        // The whole instance goes to ReportReasonInputAdapter, so a new constructor property only
        // reaches the server if that adapter writes it as well.
        ReportReasonInputAdapter.write(writer, customScalarAdapters, this)
    }

    override fun adapter(): Adapter<Data> {
        return ObjectAdapter(ReportChapterCommentAdapter, false)
    }

    data class ReportChapterComment(
        val urccId: Int
    )

    data class Data(
        val reportChapterComment: ReportChapterComment
    ) : Mutation.Data
}
