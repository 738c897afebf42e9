/*
 * Converts GetStoryV3 from GetWebNovelStoryInfoQuery, which has four fields of its own plus a
 * fragment that StoryVerticalCoverAdapter reads from the same JSON object. fromJson makes one pass
 * for its own fields, rewinds, and lets StoryVerticalCoverAdapter make a second pass. toJson
 * writes its own fields and then adds the fragment's fields without opening a new object.
 */
package app.graphql.adapter

import app.graphql.adapter2.StoryVerticalCoverAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.graphql.operation.GetWebNovelStoryInfoQuery

object StoryViewAdapter : Adapter<GetWebNovelStoryInfoQuery.GetStoryV3> {
  /**
   * Indexes 0 to 3 in this list map to the branches in fromJson, so any change to the names or
   * their order must also change those branches.
   */
  val RESPONSE_NAMES = listOf("__typename", "view", "introImageFile", "mainImageFile")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetWebNovelStoryInfoQuery.GetStoryV3 {
    var _typename: String? = null
    var _view: Int? = null
    var _introImageFile: GetWebNovelStoryInfoQuery.IntroImageFile? = null
    var _mainImageFile: GetWebNovelStoryInfoQuery.MainImageFile? = null
    while (true) {
      // Keys not in the list are left for StoryVerticalCoverAdapter to read after the rewind.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _view = IntAdapter.fromJson(reader, customScalarAdapters)
        // Both image objects are wrapped with nullable(), so a JSON null or a missing key leaves
        // them null, whereas typename and view are required.
        2 -> _introImageFile = GetWebNovelStoryInfoQueryIntroImageFileAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        3 -> _mainImageFile = GetWebNovelStoryInfoQueryMainImageFileAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The fragment fields are read again from the start of the same object
    reader.rewind()
    // This second pass works only with a reader that supports rewind.
    val _webNovelStoryInfoDto = StoryVerticalCoverAdapter.fromJson(reader, customScalarAdapters)
    // If __typename or view is missing, the !! throws a NullPointerException; view must be an
    // integer, since IntAdapter reads it.
    return GetWebNovelStoryInfoQuery.GetStoryV3(
      typename = _typename!!,
      view = _view!!,
      introImageFile = _introImageFile,
      mainImageFile = _mainImageFile,
      webNovelStoryInfoDto = _webNovelStoryInfoDto
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: GetWebNovelStoryInfoQuery.GetStoryV3
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    writer.name("view")
    IntAdapter.toJson(writer, customScalarAdapters, value.view)
    writer.name("introImageFile")
    // nullable() writes a JSON null for a missing image, so both image keys always appear in the
    // output.
    GetWebNovelStoryInfoQueryIntroImageFileAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.introImageFile)
    writer.name("mainImageFile")
    GetWebNovelStoryInfoQueryMainImageFileAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.mainImageFile)
    // The fragment's fields are written as siblings of view and the image keys, which mirrors the
    // rewind in fromJson.
    StoryVerticalCoverAdapter.toJson(writer, customScalarAdapters, value.webNovelStoryInfoDto)
  }
}
