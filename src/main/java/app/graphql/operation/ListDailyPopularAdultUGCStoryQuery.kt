/*
 * Describes a paged GraphQL query for the daily list of user-made stories shown on the adult tab.
 * Page size and page are required, while play type and version are Optional and default to Absent.
 * Writing the variables is handed to a separate variables adapter. The reply is read by
 * ListDailyUgcStoryByAppV2Adapter into Data, whose list entries each pair a __typename with the
 * fields of the UGCStoryDto fragment.
 */
package app.graphql.operation

import app.graphql.adapter.ListDailyUgcStoryByAppV2Adapter
import app.graphql.adapter.ListDailyPopularAdultUGCStoryQueryVariablesAdapter
import app.graphql.adapter2.UGCStoryDto
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.evnetra.welnezo.data.graphql.type.STORY_PLAY_TYPE
import com.apollographql.apollo3.api.CompiledField

/**
 * isAdultTab is fixed to true inside OPERATION_DOCUMENT rather than taken from a property, so
 * every instance asks for the adult tab.
 */
data class ListDailyPopularAdultUGCStoryQuery(
    val pageSize: Int,
    val page: Int,
    val playType: Optional<STORY_PLAY_TYPE?> = Optional.Absent,
    val version: Optional<Int?> = Optional.Absent,
) : Query<ListDailyPopularAdultUGCStoryQuery.Data> {
  override fun rootField(): CompiledField =
      CompiledField.Builder("data", com.evnetra.welnezo.data.graphql.type.Query.type).build()

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit {
    // The whole instance is passed to the adapter. Any key it writes must match one of the
    // variables declared in OPERATION_DOCUMENT: $pageSize, $page, $playType or $version.
    ListDailyPopularAdultUGCStoryQueryVariablesAdapter.writeVariables(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> =
      ObjectAdapter(ListDailyUgcStoryByAppV2Adapter, false)

  data class Data(
    val listDailyUGCStoryByAppV2: ListDailyUGCStoryByAppV2,
  ) : Query.Data

  data class ListDailyUGCStoryByAppV2(
    val version: Int?,
    // Qualified because the nested List class shadows the collection type here
    val list: kotlin.collections.List<List>,
  )

  /**
   * Each entry keeps the __typename from the reply. uGCStoryDto carries the fragment's fields,
   * from storyId through mainImageFile and genreKey.
   */
  data class List(
    val __typename: String,
    val uGCStoryDto: UGCStoryDto,
  )

  companion object {
    val OPERATION_DOCUMENT: String = 
      "query ListDailyPopularAdultUGCStory(\$pageSize: Int!, \$page: Int!, \$playType: STORY_PLAY_TYPE, \$version: Int) { listDailyUGCStoryByAppV2(data: { pageSize: \$pageSize page: \$page playType: \$playType version: \$version isAdultTab: true } ) { version list { __typename ...UGCStoryDto } } }  fragment UGCStoryDto on Story { storyId isContest name numLikes numComment monthlyContestPublishedLabel novelContestPublishedLabel playType isAdult mainImageFile { link } genreKey { type text { key ko_KR } } }"

    val OPERATION_ID: String =
        "d76a55e37dbdf00a07ec0e4095cde9d68bb06c56c34f785330772fd0f4ca6a43"

    const val OPERATION_NAME: String = "ListDailyPopularAdultUGCStory"
  }
}
