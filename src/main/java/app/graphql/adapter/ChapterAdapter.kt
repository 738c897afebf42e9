/*
 * Converts the chapter object returned by the StartEPUBChapter mutation to
 * StartEPUBChapterMutation.Chapter and back. fromJson first picks out six named fields by matching
 * them against RESPONSE_NAMES. It then rewinds the reader so ChapterInfoAdapter can read the same
 * object a second time and build webNovelChapterDto. toJson writes the six fields in
 * RESPONSE_NAMES order and then lets ChapterInfoAdapter add its fields to that same object.
 * Neither method opens or closes the JSON object, so the caller must already be inside it.
 */
package app.graphql.adapter

import app.graphql.operation.StartEPUBChapterMutation
import app.graphql.adapter2.WebNovelChapterDto
import app.graphql.adapter2.ChapterInfoAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

public object ChapterAdapter : Adapter<StartEPUBChapterMutation.Chapter> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      StartEPUBChapterMutation.Chapter {
    // Each local stays null until its name is matched; __typename and story are later forced with
    // !!, so a response lacking either one throws instead of producing a Chapter.
    var __typename: String? = null
    var previousChapter: StartEPUBChapterMutation.PreviousChapter? = null
    var nextChapter: StartEPUBChapterMutation.NextChapter? = null
    var epubFile: StartEPUBChapterMutation.EpubFile? = null
    var story: StartEPUBChapterMutation.Story? = null
    var chapterOption: StartEPUBChapterMutation.ChapterOption? = null
    while(true) {
      // selectName gives the position of the matched name in RESPONSE_NAMES, so a result of 3
      // means "epubFile"; any result without a branch ends the loop.
      when(reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        // obj(true) buffers this nested object before TypedItemAdapter reads it, and nullable()
        // turns a JSON null into a null property instead of a failure.
        1 -> previousChapter = TypedItemAdapter.obj(true).nullable().fromJson(reader,
            customScalarAdapters)
        2 -> nextChapter = TypenameAndDetailAdapter.obj(true).nullable().fromJson(reader,
            customScalarAdapters)
        3 -> epubFile = LinkAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        // story has no nullable() wrapper, unlike the other nested objects, so it is treated as a
        // required object.
        4 -> story = StartEPUBChapterMutationStoryAdapter.obj().fromJson(reader, customScalarAdapters)
        5 -> chapterOption = StartEPUBChapterMutationChapterOptionAdapter.obj(true).nullable().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }

    // Read the same object again for the fragment fields
    reader.rewind()
    // rewind only works on a reader that supports it, such as the buffered reader obj(true)
    // supplies. ChapterInfoAdapter then sees every field of the object, including those consumed above.
    var mWebNovelChapterDto = ChapterInfoAdapter.fromJson(reader, customScalarAdapters)
    return StartEPUBChapterMutation.Chapter(
        __typename = __typename!!,
        previousChapter = previousChapter,
        nextChapter = nextChapter,
        epubFile = epubFile,
        webNovelChapterDto = mWebNovelChapterDto,
        story = story!!,
        chapterOption = chapterOption
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StartEPUBChapterMutation.Chapter) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    writer.name("previousChapter")
    TypedItemAdapter.obj(true).nullable().toJson(writer, customScalarAdapters,
        value.previousChapter)
    writer.name("nextChapter")
    TypenameAndDetailAdapter.obj(true).nullable().toJson(writer, customScalarAdapters,
        value.nextChapter)
    writer.name("epubFile")
    LinkAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.epubFile)
    writer.name("story")
    StartEPUBChapterMutationStoryAdapter.obj().toJson(writer, customScalarAdapters, value.story)
    writer.name("chapterOption")
    StartEPUBChapterMutationChapterOptionAdapter.obj(true).nullable().toJson(writer, customScalarAdapters,
        value.chapterOption)
      // The fragment writes into the same object after chapterOption with no name before it, so
      // ChapterInfoAdapter must emit its own field names.
      ChapterInfoAdapter.toJson(writer, customScalarAdapters, value.webNovelChapterDto)
  }

  /**
   * Each name's position must match its branch number in fromJson, so inserting or reordering
   * names changes which property a value is stored in.
   */
  val RESPONSE_NAMES: List<String> = listOf(
    "__typename",
    "previousChapter",
    "nextChapter",
    "epubFile",
    "story",
    "chapterOption"
  )
}
