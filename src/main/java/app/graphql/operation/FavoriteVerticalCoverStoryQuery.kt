package app.graphql.operation

import app.graphql.adapter.ListUserLikeStoryBundleAdapter2
import app.graphql.adapter2.StoryVerticalCoverDto
import com.apollographql.apollo3.api.CustomScalarAdapters

data class  FavoriteVerticalCoverStoryQuery(
    val page: u4.j_2<Int?> = u4.j_2.a_2.a,
    val pageSize: u4.j_2<Int?> = u4.j_2.a_2.a
) : u4.l_2<FavoriteVerticalCoverStoryQuery.Data> {
    override fun id(): String = "f85899ce37584a1cf22ef2a4e2f8ba93ff434a29daa2ad16b890bb69739ffb67"

    override fun name(): String = "FavoriteVerticalCoverStory"

    /**
     * Each list entry carries __typename plus the StoryVerticalCoverDto fragment fields. Keep this
     * text in step with the id above.
     */
    override fun b(): String = "query FavoriteVerticalCoverStory(${'$'}page: Int, ${'$'}pageSize: Int) { listUserLikeStoryBundle(data: { page: ${'$'}page pageSize: ${'$'}pageSize } ) { list { __typename ...StoryVerticalCoverDto } } }  fragment StoryVerticalCoverDto on Story { type storyId name authorName representedAt onHiatus isFinished isNew isUp isTimeLeapFree playType isAdult mainImageFile { link } storyWeekdays { weekday } genreKey { type text { key ko_KR } title { key } } }"

    override fun a(): u4.i_2<Data> = u4.i_2(ListUserLikeStoryBundleAdapter2, false)

    override fun c(writer: x4.d_2, customScalarAdapters: CustomScalarAdapters) {
        // Only variables that are present get written.
        val page = page
        // Copied into a local so that the type check narrows it for the write call below.
        if (page is u4.j_2.c_2) {
            writer.h0("page")
            u4.b_2.d(u4.b_2.k).b(writer, customScalarAdapters, page)
        }
        val pageSize = pageSize
        // Checked independently of page, so either variable may be sent without the other.
        if (pageSize is u4.j_2.c_2) {
            writer.h0("pageSize")
            u4.b_2.d(u4.b_2.k).b(writer, customScalarAdapters, pageSize)
        }
    }

    data class Data(
        val listUserLikeStoryBundle: ListUserLikeStoryBundle
    ) : com.apollographql.apollo3.api.i_2.a_2

    data class ListUserLikeStoryBundle(
        val list: kotlin.collections.List<List?>
    )

    data class List(
        val __typename: String,
        val storyVerticalCoverDto: StoryVerticalCoverDto
    )
}
