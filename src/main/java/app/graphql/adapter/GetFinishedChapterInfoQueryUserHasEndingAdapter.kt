/*
 * Reads and writes the UserHasEnding object of a GetFinishedChapterInfo response. __typename is
 * kept here, and every other field is left to EndingProgressAdapter. fromJson scans the object for
 * __typename, then rewinds so EndingProgressAdapter reads the same object from its start. toJson
 * writes __typename and then that adapter's fields into one object, which the caller must already
 * have opened.
 */
package app.graphql.adapter

import app.graphql.adapter2.EndingProgressAdapter
import app.graphql.operation.GetFinishedChapterInfoQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

class GetFinishedChapterInfoQueryUserHasEndingAdapter : Adapter<GetFinishedChapterInfoQuery.UserHasEnding> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetFinishedChapterInfoQuery.UserHasEnding {
        var typename: String? = null

        while (true) {
            // Index 0 stores __typename; any other result from selectName ends the scan.
            when (reader.selectName(responseNames)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The fragment is read again from the start of the object
        reader.rewind()
        val userHasEndingDto = EndingProgressAdapter.fromJson(reader, customScalarAdapters)

        // If __typename never appeared, typename!! throws NullPointerException, so the field is
        // required.
        return GetFinishedChapterInfoQuery.UserHasEnding(
            typename!!,
            userHasEndingDto
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetFinishedChapterInfoQuery.UserHasEnding) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        EndingProgressAdapter.FIELD_NAMES
        EndingProgressAdapter.toJson(writer, customScalarAdapters, value.userHasEndingDto)
    }

    companion object {
        @JvmField
        val instance = GetFinishedChapterInfoQueryUserHasEndingAdapter()
        @JvmField
        val responseNames = listOf("__typename")
    }
}
