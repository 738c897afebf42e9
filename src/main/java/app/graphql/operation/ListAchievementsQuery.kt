/*
 * Builds the listAchievements GraphQL query for one story, returning a total count and a list of
 * badges. Each list item carries __typename plus the BadgeDto fragment, which the document defines
 * on ABadgeWithAcquisition. ListAchievementsAdapter turns the JSON into Data, then
 * ListAchievements, then List, in that nesting.
 */
package app.graphql.operation

import com.apollographql.apollo3.api.CustomScalarAdapters
import app.graphql.adapter.ListAchievementsAdapter
import app.graphql.adapter2.BadgeDto
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.CompiledField

data class ListAchievementsQuery(
    val storyId: Int,
) : Query<ListAchievementsQuery.Data> {
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", com.evnetra.welnezo.data.graphql.type.Query.type).build()

    override fun adapter(): Adapter<Data> =
        ObjectAdapter(ListAchievementsAdapter, false)

    /**
     * The fragment definition follows the operation in the same string. Without it, ...BadgeDto
     * would refer to an undefined fragment and the server would reject the query.
     */
    override fun document(): String =
        "query ListAchievements(\$storyId: Int!) { listAchievements(data: { storyId: \$storyId } ) { totalCount list { __typename ...BadgeDto } } }  fragment BadgeDto on ABadgeWithAcquisition { badge { aBadgeId name description display displayLocked acquired imageLink imageLockedLink } }"

    override fun name(): String =
        "ListAchievements"

    override fun id(): String =
        "ac2d49523e2925fa34d5725c3a8d1f2772c503ae6f02f34d513d38b66eb43f6b"

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("storyId")
        IntAdapter.toJson(writer, customScalarAdapters, storyId)
    }

    data class Data(
        val listAchievements: ListAchievements,
    ) : Query.Data

    /**
     * totalCount is read as its own field from the reply, not computed from list.
     */
    data class ListAchievements(
        val totalCount: Int,
        val list: kotlin.collections.List<List>,
    )

    /**
     * Because this class is named List, it hides Kotlin's List inside the query, which is why
     * ListAchievements spells out kotlin.collections.List.
     */
    data class List(
        val __typename: String,
        val badgeDto: BadgeDto,
    )
}
