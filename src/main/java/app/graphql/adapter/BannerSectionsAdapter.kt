/*
 * Reads and writes the data object of InteractiveMainSectionsQuery: a banner list and six sections
 * (new, monthly, ranking, adult, original, finished). fromJson scans the object once and routes
 * each field to its own adapter by its position in RESPONSE_NAMES. toJson writes the same seven
 * fields in that list's order. Every field is required in the result, and each section goes
 * through ObjectAdapter so its adapter reads and writes only the inner object.
 */
package app.graphql.adapter

import app.graphql.operation.InteractiveMainSectionsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

object BannerSectionsAdapter : Adapter<InteractiveMainSectionsQuery.Data> {
    /**
     * Position here is the selectName index matched in fromJson; for example "ranking" at position
     * 3 goes to InteractiveMainSectionsQueryRankingSectionAdapter. Reordering entries without
     * reordering the when branches would send fields to the wrong adapter.
     */
    val RESPONSE_NAMES = listOf("banner", "new", "monthly", "ranking", "adult", "original", "finished")
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): InteractiveMainSectionsQuery.Data {
        var banners: List<InteractiveMainSectionsQuery.Banner>? = null
        var newSection: InteractiveMainSectionsQuery.NewSection? = null
        var monthlySection: InteractiveMainSectionsQuery.MonthlySection? = null
        var rankingSection: InteractiveMainSectionsQuery.RankingSection? = null
        var adultSection: InteractiveMainSectionsQuery.AdultSection? = null
        var originalSection: InteractiveMainSectionsQuery.OriginalSection? = null
        var finishedSection: InteractiveMainSectionsQuery.FinishedSection? = null
        loop@ while (true) {
            // Any index outside 0..6 ends the loop, and there is no rewind, so the object is read
            // in a single forward pass.
            when (reader.selectName(RESPONSE_NAMES)) {
                // Each banner is buffered before InteractiveMainSectionsQueryBannerAdapter reads it. The sections
                // below are read unbuffered, straight from the stream.
                0 -> banners = InteractiveMainSectionsQueryBannerAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
                1 -> newSection = ObjectAdapter(ListResponseAdapter, false).fromJson(reader, customScalarAdapters)
                2 -> monthlySection = ObjectAdapter(InteractiveMainSectionsQueryMonthlySectionAdapter, false).fromJson(reader, customScalarAdapters)
                3 -> rankingSection = ObjectAdapter(InteractiveMainSectionsQueryRankingSectionAdapter, false).fromJson(reader, customScalarAdapters)
                4 -> adultSection = ObjectAdapter(ListWrapperAdapter, false).fromJson(reader, customScalarAdapters)
                5 -> originalSection = ObjectAdapter(InteractiveMainSectionsQueryOriginalSectionAdapter(), false).fromJson(reader, customScalarAdapters)
                6 -> finishedSection = ObjectAdapter(InteractiveMainSectionsQueryFinishedSectionAdapter, false).fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Every field of Data is non-null: a section missing from the response leaves its variable
        // null, and the matching !! throws NullPointerException.
        return InteractiveMainSectionsQuery.Data(
            banners = banners!!,
            newSection = newSection!!,
            monthlySection = monthlySection!!,
            rankingSection = rankingSection!!,
            adultSection = adultSection!!,
            originalSection = originalSection!!,
            finishedSection = finishedSection!!
        )
    }

    /**
     * Writes into an object the caller has already opened, in RESPONSE_NAMES order. The banner
     * list uses the same obj(true).list() chain as fromJson, so both directions use matching
     * adapters.
     */
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: InteractiveMainSectionsQuery.Data
    ) {
        writer.name("banner")
        InteractiveMainSectionsQueryBannerAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.banners)
        writer.name("new")
        ObjectAdapter(ListResponseAdapter, false).toJson(writer, customScalarAdapters, value.newSection)
        writer.name("monthly")
        ObjectAdapter(InteractiveMainSectionsQueryMonthlySectionAdapter, false).toJson(writer, customScalarAdapters, value.monthlySection)
        writer.name("ranking")
        ObjectAdapter(InteractiveMainSectionsQueryRankingSectionAdapter, false).toJson(writer, customScalarAdapters, value.rankingSection)
        writer.name("adult")
        ObjectAdapter(ListWrapperAdapter, false).toJson(writer, customScalarAdapters, value.adultSection)
        writer.name("original")
        ObjectAdapter(InteractiveMainSectionsQueryOriginalSectionAdapter(), false).toJson(writer, customScalarAdapters, value.originalSection)
        writer.name("finished")
        ObjectAdapter(InteractiveMainSectionsQueryFinishedSectionAdapter, false).toJson(writer, customScalarAdapters, value.finishedSection)
    }
}
