/*
 * Converts InteractiveMainSectionsQuery.NewSection, whose only field, list, is a required JSON
 * array. Each element is read and written as a buffered object by
 * InteractiveMainSectionsQueryNewItemAdapter through obj(true).list().
 */
package app.graphql.adapter

import app.graphql.operation.InteractiveMainSectionsQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter

object ListResponseAdapter : Adapter<InteractiveMainSectionsQuery.NewSection> {
    val RESPONSE_NAMES = listOf("list")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InteractiveMainSectionsQuery.NewSection {
        var _list: List<InteractiveMainSectionsQuery.NewItem>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // list() consumes the whole array and obj(true) wraps each element. An empty array
                // therefore yields an empty list, while a missing key leaves _list null.
                0 -> _list = InteractiveMainSectionsQueryNewItemAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The !! rejects a response with no list key but accepts an empty list.
        return InteractiveMainSectionsQuery.NewSection(
            list = _list!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: InteractiveMainSectionsQuery.NewSection) {
        writer.name("list")
        // Writes a JSON array with one object per NewItem, in list order.
        InteractiveMainSectionsQueryNewItemAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.list)
    }
}
