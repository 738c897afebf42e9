/*
 * Reads one item of the original section in two passes over the same object. The first pass keeps
 * only "__typename"; after a rewind, StoryAdapter reads the whole object again for the story cover
 * fragment. The rewind needs a buffered reader, which
 * InteractiveMainSectionsQueryOriginalSectionAdapter supplies with obj(true). Writing emits
 * "__typename" and then calls StoryAdapter.toJson on the same writer.
 */
package app.graphql.adapter

import app.graphql.adapter2.StoryAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.operation.InteractiveMainSectionsQuery

internal object InteractiveMainSectionsQueryOriginalItemAdapter : Adapter<InteractiveMainSectionsQuery.OriginalItem> {
  val RESPONSE_NAMES = listOf("__typename")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InteractiveMainSectionsQuery.OriginalItem {
    var _typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The fragment fields are read again from the start of the same object
    reader.rewind()
    val _storyVerticalCoverDto = StoryAdapter.fromJson(reader, customScalarAdapters)
    // The item cannot be built without "__typename": if the key is absent, the non-null assertion
    // throws NullPointerException.
    return InteractiveMainSectionsQuery.OriginalItem(
      typename = _typename!!,
      storyVerticalCoverDto = _storyVerticalCoverDto
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: InteractiveMainSectionsQuery.OriginalItem
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    StoryAdapter.toJson(writer, customScalarAdapters, value.storyVerticalCoverDto)
  }
}
