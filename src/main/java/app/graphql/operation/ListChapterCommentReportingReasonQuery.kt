/*
 * Defines the GraphQL query, with no variables, that lists the reasons for reporting a chapter
 * comment. ListChapterCommentReportingReasonQueryAdapter turns the reply into Data, which wraps a
 * single list of ReportingReason entries. The class holds no state, so equals and hashCode treat
 * every instance of exactly this class as one query. Its id, name and document come from companion
 * constants.
 */
package app.graphql.operation

import app.graphql.adapter.ListChapterCommentReportingReasonQueryAdapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * The reasons a user can pick when reporting a chapter comment, in the server's order.
 */
class ListChapterCommentReportingReasonQuery : Query<ListChapterCommentReportingReasonQuery.Data> {
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", com.evnetra.welnezo.data.graphql.type.Query.type).build()

    override fun id(): String = OPERATION_ID

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    /**
     * Writes nothing, because the document declares no variables.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    }

    override fun adapter(): ObjectAdapter<Data> = ObjectAdapter(ListChapterCommentReportingReasonQueryAdapter, false)

    /**
     * Compares runtime classes exactly, so a subclass instance never equals this one. A null
     * argument gives false.
     */
    override fun equals(other: Any?): Boolean =
        other != null && other.javaClass == ListChapterCommentReportingReasonQuery::class.java

    /**
     * Constant for the class, matching equals, which treats every instance as equal.
     */
    override fun hashCode(): Int = ListChapterCommentReportingReasonQuery::class.hashCode()

    data class Data(
        val listChapterCommentReportingReason: ListChapterCommentReportingReason,
    ) : Query.Data

    data class ListChapterCommentReportingReason(
        val list: List<ReportingReason>,
    )

    /**
     * description and isRealtimeUpdate are nullable; the other five fields are non-null.
     */
    data class ReportingReason(
        val reasonId: Int,
        val showOrder: Int,
        val title: String,
        val description: String?,
        val hasCustomReason: Boolean,
        val hasUnderSeparator: Boolean,
        val isRealtimeUpdate: Boolean?,
    )

    companion object {
        const val OPERATION_ID: String = "e947ad4ac9e2d96a42288f05d79640e558cebf6e00d0cdbb4b8fc94dce6e291f"

        const val OPERATION_NAME: String = "ListChapterCommentReportingReason"

        /**
         * Each field in the list selection matches a ReportingReason property by name, in the same
         * order.
         */
        const val OPERATION_DOCUMENT: String =
            "query ListChapterCommentReportingReason { listChapterCommentReportingReason { list { reasonId showOrder title description hasCustomReason hasUnderSeparator isRealtimeUpdate } } }"
    }
}
