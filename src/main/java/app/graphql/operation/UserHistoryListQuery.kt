/*
 * Describes the UserHistoryList query, which reads the first page of listUserStoryHistoryV3,
 * optionally filtered by play type. It returns each history entry's id with its story cover fields
 * from the StoryVerticalCoverDto fragment. The only variable, playType, defaults to absent, so
 * UserHistoryListQuery() sends no filter. serializeVariables writes that variable directly, and
 * ListUserStoryHistoryAdapter reads the reply into Data.
 */
package app.graphql.operation

import app.graphql.adapter2.StoryVerticalCoverDto
import app.graphql.scalar.WelneZoTypeAdapter
import app.graphql.adapter.ListUserStoryHistoryAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present
import com.evnetra.welnezo.data.graphql.type.STORY_PLAY_TYPE
import com.apollographql.apollo3.api.CompiledField

data class UserHistoryListQuery(
val playType: Optional<STORY_PLAY_TYPE?> = Optional.Absent,
) : Query<UserHistoryListQuery.Data> {
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", com.evnetra.welnezo.data.graphql.type.Query.type).build()

override fun adapter(): Adapter<Data> = ObjectAdapter(ListUserStoryHistoryAdapter, false)
/**
 * page 1 and pageSize 6 are literals in the document, not variables, so callers cannot change
 * them.
 */
override fun document(): String = "query UserHistoryList(\$playType: STORY_PLAY_TYPE) { listUserStoryHistoryV3(data: { page: 1 pageSize: 6 playType: \$playType } ) { list { userStoryHistoryId story { __typename ...StoryVerticalCoverDto } } } }  fragment StoryVerticalCoverDto on Story { type storyId name authorName representedAt onHiatus isFinished isNew isUp isTimeLeapFree playType isAdult mainImageFile { link } storyWeekdays { weekday } genreKey { type text { key ko_KR } title { key } } }"
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Absent writes nothing; Present(null) writes "playType": null, and Present(value) writes the
    // value through WelneZoTypeAdapter.
    if (playType is Optional.Present) {
      writer.name("playType")
      WelneZoTypeAdapter.nullable().present().toJson(writer, customScalarAdapters, playType)
    }
  }

  override fun id(): String = "c5afc4f134a7d98b9b12ff6f7c69184312bbee067eccc96dc2bc6f1b1aa32f60"
  override fun name(): String = "UserHistoryList"
  data class Story(
  val __typename: String,
  val storyVerticalCoverDto: StoryVerticalCoverDto,
    )
  /**
   * This nested List shadows kotlin.collections.List inside the class, which is why
   * ListUserStoryHistoryV3 names the standard type in full.
   */
  data class List(
  val userStoryHistoryId: Int,
  val story: Story,
    )
  data class ListUserStoryHistoryV3(
  val list: kotlin.collections.List<List>,
    )
  data class Data(
  val listUserStoryHistoryV3: ListUserStoryHistoryV3,
    ) : Query.Data
}
