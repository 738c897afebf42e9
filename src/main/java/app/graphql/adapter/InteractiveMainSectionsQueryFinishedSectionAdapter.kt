/*
 * Converts the FinishedSection object of an InteractiveMainSections query, whose only field is a
 * list of FinishedItem objects. Both directions run the elements through a buffered ObjectAdapter
 * around InteractiveMainSectionsQueryFinishedItemAdapter, and list() wraps that adapter to handle
 * the JSON array.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import java.io.IOException
import app.graphql.operation.InteractiveMainSectionsQuery

object InteractiveMainSectionsQueryFinishedSectionAdapter : Adapter<InteractiveMainSectionsQuery.FinishedSection> {

    val RESPONSE_NAMES = listOf("list")

    @Throws(IOException::class)
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): InteractiveMainSectionsQuery.FinishedSection {
        var list: List<InteractiveMainSectionsQuery.FinishedItem>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Elements use a buffered object adapter, so InteractiveMainSectionsQueryFinishedItemAdapter gets a
                // reader it can rewind within each element.
                0 -> list = ObjectAdapter(InteractiveMainSectionsQueryFinishedItemAdapter, true)
                    .list()
                    .fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // An empty array gives an empty list, which passes the !!; only an absent "list" key makes
        // it throw NullPointerException.
        return InteractiveMainSectionsQuery.FinishedSection(list!!)
    }

    @Throws(IOException::class)
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: InteractiveMainSectionsQuery.FinishedSection
    ) {

        writer.name("list")

        // list() writes the array brackets, and each element goes through the same buffered
        // wrapper, which adds that element's braces.
        ObjectAdapter(InteractiveMainSectionsQueryFinishedItemAdapter, true)
            .list()
            .toJson(writer, customScalarAdapters, value.list)
    }

}
