/*
 * Describes the GraphQL query for the player report of a reached ending. userHasEndingId is
 * written as an Int variable, and UserPlayerReportAdapter decodes getUserPlayerReport into the
 * StoryReportInput held by Data. The id, name and document are kept as companion constants. As a
 * data class, two queries with the same userHasEndingId are equal.
 */
package app.graphql.operation

import app.graphql.adapter.UserPlayerReportAdapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * The player report of one ending the user reached, found by its user-has-ending id. url is null
 * when the report has no page.
 */
data class PlayerReportQuery(
    val userHasEndingId: Int,
) : Query<PlayerReportQuery.Data> {
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", com.evnetra.welnezo.data.graphql.type.Query.type).build()

    override fun id(): String = OPERATION_ID

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    /**
     * Emits one name-value pair, under the variable name used in the document.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("userHasEndingId")
        IntAdapter.toJson(writer, customScalarAdapters, userHasEndingId)
    }

    /**
     * Unbuffered ObjectAdapter: it opens the data object and hands the reader to
     * UserPlayerReportAdapter, which reads the fields in stream order.
     */
    override fun adapter(): ObjectAdapter<Data> = ObjectAdapter(UserPlayerReportAdapter, false)

    data class Data(
        val getUserPlayerReport: StoryReportInput,
    ) : Query.Data

    /**
     * storyId, storyName, endingId and reportId are non-null fields.
     */
    data class StoryReportInput(
        val storyId: Int,
        val storyName: String,
        val endingId: Int,
        val reportId: Int,
        val url: String?,
    )

    companion object {
        const val OPERATION_ID: String = "d3f7e51598bbd1c64aa8ef782fa5d7ba4a2b076639b1e06955cb7ed0aa8732b1"

        const val OPERATION_NAME: String = "PlayerReport"

        /**
         * \$ keeps the dollar sign literal. The selection lists the same five fields as
         * StoryReportInput.
         */
        const val OPERATION_DOCUMENT: String =
            "query PlayerReport(\$userHasEndingId: Int!) { getUserPlayerReport(data: { userHasEndingId: \$userHasEndingId } ) { storyId storyName endingId reportId url } }"
    }
}
