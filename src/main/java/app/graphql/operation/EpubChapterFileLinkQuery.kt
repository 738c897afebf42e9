/*
 * Describes the GraphQL query that fetches the EPUB file link for one chapter, found by its id.
 * serializeVariables sends chapterId as an Int. The response is decoded into Data, where
 * GetChapter holds an epubFile that can be null; when a file is present, it always has a link. The
 * id, document and name are written inline rather than kept as companion constants.
 */
package app.graphql.operation

import app.graphql.adapter.EpubChapterFileLinkQueryDataAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import java.io.IOException

data class EpubChapterFileLinkQuery(
  val chapterId: Int,
) : Query<EpubChapterFileLinkQuery.Data> {
  override fun rootField(): CompiledField =
      CompiledField.Builder("data", com.evnetra.welnezo.data.graphql.type.Query.type).build()

  /**
   * EpubChapterFileLinkQueryDataAdapter decodes the response, and false picks the non-buffered ObjectAdapter, so
   * fields are read in stream order.
   */
  override fun adapter(): Adapter<Data> = ObjectAdapter(EpubChapterFileLinkQueryDataAdapter, false)

  override fun id(): String = "76a73e4208601c3b1066a9e88974245d2cea18ab6e09d02ca451568b6569d23c"

  /**
   * ${'$'} inserts a literal dollar sign, so the document text contains $chapterId. The variable
   * is declared Int! and passed as the id argument of getChapter.
   */
  override fun document(): String =
      "query GetEPUBChapterFileLink(${'$'}chapterId: Int!) { getChapter(data: { id: ${'$'}chapterId } ) { epubFile { link } } }"

  override fun name(): String = "GetEPUBChapterFileLink"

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

  /**
   * Reached only through a non-null epubFile; link itself is non-null.
   */
  data class EpubFile(
    val link: String,
  )
}
