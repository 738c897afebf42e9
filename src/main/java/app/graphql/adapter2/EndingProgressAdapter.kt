/*
 * Converts between GraphQL JSON and UserHasEndingDto, which has seven flat fields. fromJson fills
 * one local holder per field, chosen by the field's FIELD_NAMES position, and builds the DTO after
 * the loop breaks. toJson writes the fields without surrounding braces, so the caller owns the
 * enclosing object.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import org.joda.time.DateTime
import profile.KnownClassNames

object EndingProgressAdapter : Adapter<UserHasEndingDto> {


    /**
     * The loop ends through break when selectName yields a position with no branch. Construction
     * then happens after the loop, where uheId, endingId, updatedAt, hasPlayerReport and
     * hasNewPlayerReport are required. customDescription and customName may stay null.
     */
    override fun fromJson(reader: JsonReader , customScalarAdapters: CustomScalarAdapters): UserHasEndingDto {
        var tempUheId: Int? = null
        var tempEndingId: Int? = null
        var tempCustomDescription: String? = null
        var tempCustomName: String? = null
        var tempUpdatedAt: DateTime? = null
        var tempHasPlayerReport: Boolean? = null
        var tempHasNewPlayerReport: Boolean? = null

        while (true){
            when (reader.selectName(FIELD_NAMES)){
                0 -> tempUheId = IntAdapter.fromJson(reader,customScalarAdapters)
                1 -> tempEndingId = IntAdapter.fromJson(reader,customScalarAdapters)
                2 -> tempCustomDescription = NullableStringAdapter.fromJson(reader,customScalarAdapters)
                3 -> tempCustomName = NullableStringAdapter.fromJson(reader,customScalarAdapters)
                // updatedAt uses the DateTime adapter registered under KnownClassNames.DATE_TIME in
                // customScalarAdapters; without that registration the lookup fails.
                4 -> tempUpdatedAt = customScalarAdapters.responseAdapterFor<DateTime>(KnownClassNames.DATE_TIME).fromJson(reader,customScalarAdapters)
                // Position 5 is hasNewPlayerReport and 6 is hasPlayerReport, matching FIELD_NAMES,
                // which lists them in the reverse of the constructor's order. Swapping either list
                // entry without swapping these two branches would silently exchange the flags.
                5 -> tempHasNewPlayerReport = BooleanAdapter.fromJson(reader,customScalarAdapters)
                6 -> tempHasPlayerReport = BooleanAdapter.fromJson(reader,customScalarAdapters)

                else ->{
                    break
                }
            }
        }

        // A missing required field throws NullPointerException at its !! here.
        return UserHasEndingDto(
            uheId = tempUheId!!,
            endingId = tempEndingId!!,
            customDescription = tempCustomDescription,
            customName = tempCustomName,
            updatedAt = tempUpdatedAt!!,
            hasPlayerReport = tempHasPlayerReport!!,
            hasNewPlayerReport = tempHasNewPlayerReport!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserHasEndingDto){
        // The last field is written inside also, through the lambda's writer. That writer is the
        // same object passed in, so hasPlayerReport still lands after hasNewPlayerReport in the
        // output.
        writer.also { writer ->
            writer.name("uheId").apply { IntAdapter.toJson(this@apply, customScalarAdapters, value.uheId) }
                .name("endingId").apply { IntAdapter.toJson(this@apply ,customScalarAdapters, value.endingId) }
                .name("customDescription").apply { NullableStringAdapter.toJson(this@apply,customScalarAdapters,value.customDescription) }
                .name("customName").apply { NullableStringAdapter.toJson(this@apply,customScalarAdapters,value.customName) }
                .name("updatedAt").apply { customScalarAdapters.responseAdapterFor<DateTime>(KnownClassNames.DATE_TIME).toJson(this@apply,customScalarAdapters,value.updatedAt) }
                .name("hasNewPlayerReport").apply { BooleanAdapter.toJson(this@apply, customScalarAdapters, value.hasNewPlayerReport) }
                .also { writer.name("hasPlayerReport").apply {BooleanAdapter.toJson(this@apply, customScalarAdapters, value.hasPlayerReport) }}

        }
    }

    /**
     * Positions must stay in step with fromJson's branches; for example, updatedAt is 4.
     */
    val FIELD_NAMES = listOf<String>("uheId", "endingId", "customDescription", "customName", "updatedAt",  "hasNewPlayerReport","hasPlayerReport")
}
