/*
 * Passes the reader straight to the UserMetricDto constructor that takes a ResponseReader; no
 * fields are read in this class.
 */
package com.evnetra.welnezo.data

import com.apollographql.apollo.api.internal.ResponseReader
import com.evnetra.welnezo.data.graphql.fragment.UserMetricDto

public class UserMetricDtoReader : (ResponseReader) -> UserMetricDto {
  override fun invoke(reader: ResponseReader): UserMetricDto {
    
    return UserMetricDto(reader) 
  }

}
