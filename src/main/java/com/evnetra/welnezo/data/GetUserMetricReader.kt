/*
 * Builds a GetUserMetricQuery.GetUserMetric from a response object. It reads the required
 * __typename, then the UserMetricDto fragment through UserMetricDtoReader, and throws at !! if
 * either read is null.
 */
package com.evnetra.welnezo.data

import com.apollographql.apollo.api.internal.ResponseReader

public class GetUserMetricReader : (ResponseReader) -> GetUserMetricQuery.GetUserMetric {
  override fun invoke(reader: ResponseReader): GetUserMetricQuery.GetUserMetric {
    val __typename = reader.readString(GetUserMetricQuery.GetUserMetric.RESPONSE_FIELDS[0])!!
    val userMetricDto =
    reader.readFragment(GetUserMetricQuery.GetUserMetric.Fragments.RESPONSE_FIELDS[0], UserMetricDtoReader())!!
    val fragments = GetUserMetricQuery.GetUserMetric.Fragments(
        userMetricDto = userMetricDto
    )

    return GetUserMetricQuery.GetUserMetric(
        __typename = __typename,
        fragments = fragments
    ) 
  }

}
