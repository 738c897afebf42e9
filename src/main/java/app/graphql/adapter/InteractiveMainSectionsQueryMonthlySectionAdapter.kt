/*
 * Converts the monthly section of the interactive main sections response between JSON and its
 * model. The only field it keeps is "list", and each element goes through TypedUserAdapter inside
 * a buffered object wrapper and a JSON array adapter.
 */
package app.graphql.adapter

import app.graphql.operation.InteractiveMainSectionsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

object InteractiveMainSectionsQueryMonthlySectionAdapter : Adapter<InteractiveMainSectionsQuery.MonthlySection> {
  val RESPONSE_NAMES = listOf("list")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      InteractiveMainSectionsQuery.MonthlySection {
    var _list: List<InteractiveMainSectionsQuery.MonthlyItem>? = null

    while(true) {
      // selectName skips keys other than "list". It returns -1 at the end of the object, which
      // ends the loop. If "list" appears twice, the later array wins.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _list = TypedUserAdapter.obj(true).list().fromJson(reader, customScalarAdapters)

        else -> break
      }
    }

    // A response without "list" leaves the variable null, so the non-null assertion throws
    // NullPointerException.
    return InteractiveMainSectionsQuery.MonthlySection(
      list = _list!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: InteractiveMainSectionsQuery.MonthlySection
  ) {
    writer.name("list")
    TypedUserAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.list)
  }
}
