/*
 * Builds the listStoryByAppV3 GraphQL query for a story section. Six optional filters (page,
 * version, section type, genre, sorting and play type) go in as variables. The reply comes back as
 * a version and a list of stories shaped by the StoryHorizontalCoverDto fragment.
 * StoryQueryVariablesWriter writes the variables from this instance, and ListStoryByAppV3Adapter
 * parses the reply into Data, then ListStoryByAppV3, then List.
 */
package app.graphql.operation

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.evnetra.welnezo.data.graphql.type.STORY_PLAY_TYPE
import com.evnetra.welnezo.data.graphql.type.STORY_SORTING
import com.evnetra.welnezo.data.graphql.type.UI_STORY_SECTION_TYPE
import app.graphql.adapter.ListStoryByAppV3Adapter
import app.graphql.adapter.StoryQueryVariablesWriter
import app.graphql.adapter2.StoryHorizontalCoverDto
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.CompiledField

/**
 * All six variables share the same default, Optional.Absent. This matches the document, which declares
 * none of them with !.
 */
data class StorySectionWithOptionQuery(
    val page: Optional<Int> = Optional.Absent,
    val version: Optional<Int> = Optional.Absent,
    val uiSectionType: Optional<UI_STORY_SECTION_TYPE> = Optional.Absent,
    val genre: Optional<String> = Optional.Absent,
    val sorting: Optional<STORY_SORTING> = Optional.Absent,
    val playType: Optional<STORY_PLAY_TYPE> = Optional.Absent,
) : Query<StorySectionWithOptionQuery.Data> {
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", com.evnetra.welnezo.data.graphql.type.Query.type).build()

    override fun adapter(): Adapter<Data> =
        ObjectAdapter(ListStoryByAppV3Adapter, false)

    /**
     * pageSize is fixed at 20 in the text rather than passed as a variable, so callers can move
     * between pages only through page, and changing the size means editing this string. genreKey
     * asks for the key and the ko_KR text only.
     */
    override fun document(): String =
        "query StorySectionWithOption(\$page: Int, \$version: Int, \$uiSectionType: UI_STORY_SECTION_TYPE, \$genre: String, \$sorting: STORY_SORTING, \$playType: STORY_PLAY_TYPE) { listStoryByAppV3(data: { page: \$page pageSize: 20 version: \$version uiSectionType: \$uiSectionType genre: \$genre sorting: \$sorting playType: \$playType } ) { version list { __typename ...StoryHorizontalCoverDto } } }  fragment StoryHorizontalCoverDto on Story { storyId name oneLineDesc authorName numViews numLikes numComment onHiatus isFinished isUp isTimeLeapFree playType isAdult mainImageFile { link } genreKey { text { key ko_KR } } }"

    override fun name(): String =
        "StorySectionWithOption"

    override fun id(): String =
        "3116c4f7b73814299e48d55ec47fa56d8b5b1065a5c039635781f882de610788"

    /**
     * The whole instance is passed on, so StoryQueryVariablesWriter, not this method, decides how
     * each Absent field appears in the JSON.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        StoryQueryVariablesWriter.writeVariables(writer, customScalarAdapters, this)
    }

    data class Data(
        val listStoryByAppV3: ListStoryByAppV3,
    ) : Query.Data

    /**
     * version is nullable in the reply even though the query can send version as an input, so code
     * that reads it must allow null.
     */
    data class ListStoryByAppV3(
        val version: Int?,
        val list: kotlin.collections.List<List>,
    )

    /**
     * This List hides Kotlin's List within the class body, hence the kotlin.collections.List in
     * ListStoryByAppV3.
     */
    data class List(
        val __typename: String,
        val storyHorizontalCoverDto: StoryHorizontalCoverDto,
    )
}
