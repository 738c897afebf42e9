package app.graphql.adapter

import app.graphql.operation.InteractiveMainSectionsQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import u4.Adapters
import u4.JsonAdapter
import x4.JsonWriter

object ListResponseAdapter : JsonAdapter<InteractiveMainSectionsQuery.NewSection> {
    val RESPONSE_NAMES = listOf("list")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InteractiveMainSectionsQuery.NewSection {
        var _list: List<InteractiveMainSectionsQuery.ListItem>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Each element is read as its own buffered object. An empty array gives an empty
                // list, while a missing list field throws at construction.
                0 -> _list = Adapters.obj(TypenameWithDataAdapter, true).list().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return InteractiveMainSectionsQuery.NewSection(
            list = _list!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: InteractiveMainSectionsQuery.NewSection) {
        writer.name("list")
        Adapters.obj(TypenameWithDataAdapter, true).list().toJson(writer, customScalarAdapters, value.list)
    }
}
