package app.graphql.operation

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.evnetra.welnezo.data.graphql.type.STORY_PLAY_TYPE
import com.evnetra.welnezo.data.graphql.type.STORY_SORTING
import com.evnetra.welnezo.data.graphql.type.UI_STORY_SECTION_TYPE
import app.graphql.adapter.ListStoryByAppV3Adapter
import app.graphql.adapter.StoryQueryVariablesWriter
import app.graphql.adapter2.StoryHorizontalCoverDto
import u4.a_2
import u4.i_2
import u4.j_2
import u4.l_2
import x4.d_2

/**
 * All six variables share the same default, j_2.a_2.a. This matches the document, which declares
 * none of them with !.
 */
data class StorySectionWithOptionQuery(
    val page: j_2<Int> = j_2.a_2.a,
    val version: j_2<Int> = j_2.a_2.a,
    val uiSectionType: j_2<UI_STORY_SECTION_TYPE> = j_2.a_2.a,
    val genre: j_2<String> = j_2.a_2.a,
    val sorting: j_2<STORY_SORTING> = j_2.a_2.a,
    val playType: j_2<STORY_PLAY_TYPE> = j_2.a_2.a,
) : l_2<StorySectionWithOptionQuery.Data> {
    override fun a(): a_2<Data> =
        i_2(ListStoryByAppV3Adapter, false)

    /**
     * pageSize is fixed at 20 inside the document rather than passed as a variable. Changing the
     * page size means editing this text.
     */
    override fun b(): String =
        "query StorySectionWithOption(\$page: Int, \$version: Int, \$uiSectionType: UI_STORY_SECTION_TYPE, \$genre: String, \$sorting: STORY_SORTING, \$playType: STORY_PLAY_TYPE) { listStoryByAppV3(data: { page: \$page pageSize: 20 version: \$version uiSectionType: \$uiSectionType genre: \$genre sorting: \$sorting playType: \$playType } ) { version list { __typename ...StoryHorizontalCoverDto } } }  fragment StoryHorizontalCoverDto on Story { storyId name oneLineDesc authorName numViews numLikes numComment onHiatus isFinished isUp isTimeLeapFree playType isAdult mainImageFile { link } genreKey { text { key ko_KR } } }"

    override fun name(): String =
        "StorySectionWithOption"

    override fun id(): String =
        "3116c4f7b73814299e48d55ec47fa56d8b5b1065a5c039635781f882de610788"

    override fun c(writer: d_2, customScalarAdapters: CustomScalarAdapters) {
        StoryQueryVariablesWriter.writeVariables(writer, customScalarAdapters, this)
    }

    data class Data(
        val listStoryByAppV3: ListStoryByAppV3,
    ) : com.apollographql.apollo3.api.i_2.a_2

    /**
     * version is nullable here, but list is not.
     */
    data class ListStoryByAppV3(
        val version: Int?,
        val list: kotlin.collections.List<List>,
    )

    /**
     * This class shadows kotlin.collections.List inside the query class, which is why
     * ListStoryByAppV3 spells out the full name.
     */
    data class List(
        val __typename: String,
        val storyHorizontalCoverDto: StoryHorizontalCoverDto,
    )
}
