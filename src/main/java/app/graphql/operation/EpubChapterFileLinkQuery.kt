package app.graphql.operation

import app.graphql.adapter.ChapterAdapter2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import java.io.IOException

/**
 * The link to a web-novel chapter's EPUB file. epubFile is null when the chapter has none.
 */
data class EpubChapterFileLinkQuery(
  val chapterId: Int,
) : Query<EpubChapterFileLinkQuery.Data> {
  override fun rootField(): CompiledField =
      CompiledField.Builder("data", com.evnetra.welnezo.data.graphql.type.Query.type).build()

  override fun adapter(): Adapter<Data> = ObjectAdapter(ChapterAdapter2, false)

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    writer.name("chapterId")
    IntAdapter.toJson(writer, customScalarAdapters, chapterId)
  }

  data class Data(
    val getChapter: GetChapter,
  ) : Query.Data

  data class GetChapter(
    val epubFile: EpubFile?,
  )

  data class EpubFile(
    val link: String,
  )

  companion object {
    const val OPERATION_ID: String = "76a73e4208601c3b1066a9e88974245d2cea18ab6e09d02ca451568b6569d23c"

    const val OPERATION_NAME: String = "GetEPUBChapterFileLink"

    const val OPERATION_DOCUMENT: String =
        "query GetEPUBChapterFileLink(\$chapterId: Int!) { getChapter(data: { id: \$chapterId } ) { epubFile { link } } }"
  }
}
