/*
 * Describes the GetCanUserWriteComment query, which asks listChapterCommentV3 for two permission
 * flags only. storyId is required, while chapterIndex, parentId and onlySystemLanguageMatched are
 * Optional, so each can be left out of the variables. StoryInputAdapter writes the variables from
 * this instance, and ChapterCommentListAdapter reads the reply into Data.
 */
package app.graphql.operation

import app.graphql.adapter.ChapterCommentListAdapter
import app.graphql.adapter.StoryInputAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.CompiledField

data class GetCanUserWriteCommentQuery(
  val storyId: Int,
  val chapterIndex: Optional<Int?>,
  val parentId: Optional<Int?>,
  val onlySystemLanguageMatched: Optional<Boolean?>,
) : Query<GetCanUserWriteCommentQuery.Data> {
  override fun rootField(): CompiledField =
      CompiledField.Builder("data", com.evnetra.welnezo.data.graphql.type.Query.type).build()

  /**
   * The false argument is Apollo's buffered flag, so the response object is read without being
   * buffered first.
   */
  override fun adapter(): Adapter<Data> = ObjectAdapter(ChapterCommentListAdapter, false)
  /**
   * The \$ escapes keep Kotlin from interpolating the GraphQL variable names into the string.
   */
  override fun document(): String = "query GetCanUserWriteComment(\$storyId: Int!, \$chapterIndex: Int, \$parentId: Int, \$onlySystemLanguageMatched: Boolean) { listChapterCommentV3(data: { storyId: \$storyId chapterIndex: \$chapterIndex parentId: \$parentId onlySystemLanguageMatched: \$onlySystemLanguageMatched } ) { canWriteComment canUserWriteComment } }"
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
  ) = StoryInputAdapter.writeInput(writer, customScalarAdapters, this)

  override fun id(): String = "2615268e48f7ac2f31b496e019e305ac2392912007975fe46a6c7ea52d916713"
  override fun name(): String = "GetCanUserWriteComment"

  /**
   * Both flags are taken as-is from the response; neither is combined or derived here.
   */
  data class ListChapterCommentV3(
    val canWriteComment: Boolean,
    val canUserWriteComment: Boolean,
  )

  data class Data(
    val listChapterCommentV3: ListChapterCommentV3,
  ) : Query.Data
}
