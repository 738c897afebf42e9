/*
 * Builds DirectAdData by reading the required __typename string and then the DirectAdDto fragment
 * through readFragment, which hands parsing to DirectAdDtoReader. The result wraps the fragment in
 * DirectAdData.Fragments.
 */
package com.evnetra.welnezo.data.graphql.Queries

import com.apollographql.apollo.api.internal.ResponseReader
import com.evnetra.welnezo.data.graphql.fragment.DirectAdDto

internal object DirectAdDataReader : Function1<ResponseReader, DirectAdData> {
  override fun invoke(reader: ResponseReader): DirectAdData {
    val __typename = reader.readString(DirectAdData.RESPONSE_FIELDS[0])!!
    // The fragment is forced non-null with !!, so a missing fragment throws.
    val fragments = DirectAdData.Fragments(
      reader.readFragment<DirectAdDto>(DirectAdData.Fragments.RESPONSE_FIELDS[0],
          DirectAdDtoReader)!!
    )
    return DirectAdData(
      __typename = __typename,
      fragments = fragments
    )
  }
}
