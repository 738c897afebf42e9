/*
 * Describes the ListStoryReportingReason GraphQL query, which takes no variables and fetches the
 * list of challenge story report reasons. Each reason comes back as a StoryReportReasonDto
 * fragment together with its __typename. ReportingReasonListAdapter parses the reply into Data,
 * whose listChallengeStoryReportingReason holds that list. Because there are no inputs, equals and
 * hashCode treat every instance as the same query.
 */
package app.graphql.operation

import app.graphql.adapter.ReportingReasonListAdapter
import app.graphql.adapter2.StoryReportReasonDto
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.CompiledField

class ListStoryReportingReasonQuery : Query<ListStoryReportingReasonQuery.Data> {
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", com.evnetra.welnezo.data.graphql.type.Query.type).build()

    override fun id(): String {
        return "84ca767e9114165504db9cbcb5886d6bb89aa3692ced583b7a1a265aba33e9d2"
    }

    override fun name(): String {
        return "ListStoryReportingReason"
    }

    override fun document(): String {
        return "query ListStoryReportingReason { listChallengeStoryReportingReason { list { __typename ...StoryReportReasonDto } } }  fragment StoryReportReasonDto on ChallengeStoryReportingReason { reasonId showOrder title description hasCustomReason hasUnderSeparator isRealtimeUpdate }"
    }

    /**
     * With no variables there is nothing to write, so the writer is left untouched.
     */
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters
    ) {
        // no variables
    }

    override fun adapter(): Adapter<Data> {
        return ObjectAdapter(ReportingReasonListAdapter, false)
    }

    // All instances are equal since the query has no variables
    override fun equals(other: Any?): Boolean {
        // The exact runtime class is checked instead of using is, so an instance of a subclass
        // never compares equal to a plain instance.
        return other != null && other.javaClass == ListStoryReportingReasonQuery::class.java
    }

    override fun hashCode(): Int {
        // Uses the class's own hash, so that all instances, which are equal under equals, also
        // share a single hash code.
        return ListStoryReportingReasonQuery::class.hashCode()
    }

    data class Data(
        val listChallengeStoryReportingReason: ListChallengeStoryReportingReason,
    ) : Query.Data

    /**
     * This nested List name hides kotlin.collections.List, so ListChallengeStoryReportingReason
     * names the standard type by its full name.
     */
    data class List(
        val __typename : String,
        val storyReportReasonDto: StoryReportReasonDto
    )

    data class ListChallengeStoryReportingReason(
        val list: kotlin.collections.List<List>
    )
}
