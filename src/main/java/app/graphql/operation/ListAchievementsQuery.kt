package app.graphql.operation

import com.apollographql.apollo3.api.CustomScalarAdapters
import app.graphql.adapter.ListAchievementsAdapter
import app.graphql.adapter2.BadgeDto
import u4.a_2
import u4.i_2
import u4.l_2
import x4.d_2

data class ListAchievementsQuery(
    val storyId: Int,
) : l_2<ListAchievementsQuery.Data> {
    override fun a(): a_2<Data> =
        i_2(ListAchievementsAdapter, false)

    /**
     * The BadgeDto fragment is spread on ABadgeWithAcquisition and selects fields under badge.
     * Each list element also carries __typename, as List below does.
     */
    override fun b(): String =
        "query ListAchievements(\$storyId: Int!) { listAchievements(data: { storyId: \$storyId } ) { totalCount list { __typename ...BadgeDto } } }  fragment BadgeDto on ABadgeWithAcquisition { badge { aBadgeId name description display displayLocked acquired imageLink imageLockedLink } }"

    override fun name(): String =
        "ListAchievements"

    override fun id(): String =
        "ac2d49523e2925fa34d5725c3a8d1f2772c503ae6f02f34d513d38b66eb43f6b"

    override fun c(writer: d_2, customScalarAdapters: CustomScalarAdapters) {
        writer.h0("storyId")
        u4.b_2.b.b(writer, customScalarAdapters, storyId)
    }

    data class Data(
        val listAchievements: ListAchievements,
    ) : com.apollographql.apollo3.api.i_2.a_2

    data class ListAchievements(
        val totalCount: Int,
        val list: kotlin.collections.List<List>,
    )

    /**
     * This class shadows kotlin.collections.List inside this class, hence the full name on the
     * list field above.
     */
    data class List(
        val __typename: String,
        val badgeDto: BadgeDto,
    )
}
