/*
 * Writes the variables of the create-chapter-comment mutation as JSON fields; reading them back
 * throws UnsupportedOperationException. toJson hands off to writeInput, which always emits
 * storyId, chapterId and content. It emits parentId, isSpoiler, choiceId, commentImageFile and
 * type only when each holds Optional.Present. writeInput neither opens nor closes an object, so
 * the caller must already have begun one.
 */
package app.graphql.adapter

import app.graphql.operation.CreateChapterCommentMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.optional

import app.graphql.scalar.ChapterCommentTypeAdapter
import app.graphql.scalar.StorageInputAdapter
import com.apollographql.apollo3.api.BooleanAdapter

object CommentInputAdapter : Adapter<CreateChapterCommentMutation> {
   // Only used to write variables.
   override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateChapterCommentMutation {
      throw UnsupportedOperationException()
   }

   override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateChapterCommentMutation) {
      writeInput(writer, customScalarAdapters, value)
   }

   /**
    * Fields go out in the order of the statements below. An Absent optional is left out entirely,
    * with neither its name nor a null value written.
    */
   fun writeInput(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: CreateChapterCommentMutation
   ) {
      writer.name("storyId")
      // The helper is given storyId's value and the name chapterId. The next line writes
      // chapterId's value, so these two lines must stay together and in this order.
      JsonFieldWriter.writeValueThenName(value.storyId, IntAdapter, writer, customScalarAdapters, "chapterId")
      IntAdapter.toJson(writer, customScalarAdapters, value.chapterId)
      val optional_parentId = value.parentId
      // The is-check narrows the value to Optional.Present, which is the type the optional()
      // wrapper accepts; the wrapper then writes the held value.
      if (optional_parentId is Optional.Present) {
         writer.name("parentId")
         IntAdapter.optional().toJson(writer, customScalarAdapters, optional_parentId)
      }
      val optional_isSpoiler = value.isSpoiler
      if (optional_isSpoiler is Optional.Present) {
         writer.name("isSpoiler")
         BooleanAdapter.optional().toJson(writer, customScalarAdapters, optional_isSpoiler)
      }
      writer.name("content")
      StringAdapter.toJson(writer, customScalarAdapters, value.content)
      val optional_choiceId = value.choiceId
      if (optional_choiceId is Optional.Present) {
         writer.name("choiceId")
         IntAdapter.optional().toJson(writer, customScalarAdapters, optional_choiceId)
      }
      val optional_commentImageFile = value.commentImageFile
      if (optional_commentImageFile is Optional.Present) {
         writer.name("commentImageFile")
         // obj() writes this value as a nested JSON object, unlike the scalar fields around it.
         StorageInputAdapter.obj().optional().toJson(writer, customScalarAdapters, `optional_commentImageFile`)
      }
      val optional_type = value.type
      if (optional_type is Optional.Present) {
         writer.name("type")
         ChapterCommentTypeAdapter.optional().toJson(writer, customScalarAdapters, optional_type)
      }
   }
}
