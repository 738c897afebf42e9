/*
 * Builds a GraphQL mutation that posts a comment on a story chapter and reads back the created
 * comment. The constructor values become the operation variables, which serializeVariables hands
 * to CommentInputAdapter. document() holds the text the server runs, and adapter() wraps
 * CreateChapterCommentAdapter to turn the JSON reply into Data and its nested classes, whose
 * fields mirror the selection set in document().
 */
package app.graphql.operation

import app.graphql.adapter.CommentInputAdapter
import app.graphql.adapter.CreateChapterCommentAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.evnetra.welnezo.data.graphql.type.CHAPTER_COMMENT_TYPE
import java.io.IOException
import profile.ChapterCommentImageFileInfo
import com.apollographql.apollo3.api.CompiledField

/**
 * Only storyId, chapterId and content are required, matching the non-null Int!, Int! and String!
 * variables; the other five default to Optional.Absent so a caller can leave them unset.
 */
data class CreateChapterCommentMutation(
  val storyId: Int,
  val chapterId: Int,
  val parentId: Optional<Int> = Optional.Absent,
  val isSpoiler: Optional<Boolean> = Optional.Absent,
  val content: String,
  val choiceId: Optional<Int> = Optional.Absent,
  val commentImageFile: Optional<ChapterCommentImageFileInfo> = Optional.Absent,
  val type: Optional<CHAPTER_COMMENT_TYPE> = Optional.Absent,
) : Mutation<CreateChapterCommentMutation.Data> {
  override fun rootField(): CompiledField =
      CompiledField.Builder("data", com.evnetra.welnezo.data.graphql.type.Mutation.type).build()

  /**
   * The variable $commentImageFile feeds the input field commentImageFileInfo, so the property
   * name here differs from the server's field name.
   */
  override fun document(): String =
      "mutation CreateChapterComment(\$storyId: Int!, \$chapterId: Int!, \$parentId: Int, \$isSpoiler: Boolean, \$content: String!, \$choiceId: Int, \$commentImageFile: ChapterCommentImageFileInfo, \$type: CHAPTER_COMMENT_TYPE) { createChapterComment(data: { storyId: \$storyId chapterId: \$chapterId parentId: \$parentId isSpoiler: \$isSpoiler content: \$content choiceId: \$choiceId commentImageFileInfo: \$commentImageFile type: \$type } ) { storyId ccId isSpoiler type story { name } chapter { chapterIndex } } }"

  override fun name(): String = "CreateChapterComment"

  override fun id(): String =
      "1e7e2d15627228d536878467fd701f9acc12d85390188a16810a8ce330d0cf10"

  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Writing is delegated to CommentInputAdapter, which receives the whole mutation instance
    // rather than single values.
    CommentInputAdapter.writeInput(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = ObjectAdapter(CreateChapterCommentAdapter, false)

  data class Data(
    val createChapterComment: CreateChapterComment,
  ) : Mutation.Data

  /**
   * Each property matches one field selected under createChapterComment, with story and chapter
   * cut down to name and chapterIndex.
   */
  data class CreateChapterComment(
    val storyId: Int,
    val ccId: Int,
    val isSpoiler: Boolean,
    val type: CHAPTER_COMMENT_TYPE,
    val story: Story,
    val chapter: Chapter,
  )

  data class Story(
    val name: String,
  )

  data class Chapter(
    val chapterIndex: Int,
  )
}
