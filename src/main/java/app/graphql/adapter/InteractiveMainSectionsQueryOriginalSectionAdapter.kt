/*
 * Converts the original section, whose only field "list" is an array of items read and written by
 * InteractiveMainSectionsQueryOriginalItemAdapter. Each element is wrapped with obj(true), so it
 * is buffered first, which lets the item adapter rewind and read the object twice. This adapter is
 * a class rather than an object, and its companion holds a shared instance and the key list as
 * static Java fields.
 */
package app.graphql.adapter

import app.graphql.operation.InteractiveMainSectionsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

class InteractiveMainSectionsQueryOriginalSectionAdapter : Adapter<InteractiveMainSectionsQuery.OriginalSection> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InteractiveMainSectionsQuery.OriginalSection {
        var data: List<InteractiveMainSectionsQuery.OriginalItem>? = null
        while (true) {
            when (reader.selectName(responseNames)) {
                0 -> {
                    data = InteractiveMainSectionsQueryOriginalItemAdapter.obj(true).list()
                            .fromJson(reader, customScalarAdapters)
                }
                else -> break
            }
        }
        // A missing "list" key leaves data null, and the non-null assertion throws
        // NullPointerException.
        return InteractiveMainSectionsQuery.OriginalSection(data!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: InteractiveMainSectionsQuery.OriginalSection) {
        writer.name("list")
        InteractiveMainSectionsQueryOriginalItemAdapter.obj(true).list()
                .toJson(writer, customScalarAdapters, value.list)
    }

    /**
     * The class holds no state of its own, so the single instance here can be reused for every
     * call.
     */
    companion object {
        @JvmField
        val instance = InteractiveMainSectionsQueryOriginalSectionAdapter()
        @JvmField
        val responseNames = listOf("list")
        
    }
}
