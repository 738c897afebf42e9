/*
 * Reads the challenge section by taking the type name from field 0 and the item list from field 1,
 * with ChallengeListReader parsing each element.
 */
package com.evnetra.welnezo.data

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseReader

object ChallengeReader : (ResponseReader) -> MainHomeQuery.ChallengeData {
    override fun invoke(reader: ResponseReader): MainHomeQuery.ChallengeData {
        val responseFields: Array<ResponseField> = MainHomeQuery.ChallengeData.RESPONSE_FIELDS
        val __typename = reader.readString(responseFields[0])!!
        // A null list or any null element throws, so a returned section always holds only non-null
        // challenge items.
        val list = reader.readList(responseFields[1], ChallengeListReader)!!.map { it!! }
        return MainHomeQuery.ChallengeData(__typename, list)
    }
}
