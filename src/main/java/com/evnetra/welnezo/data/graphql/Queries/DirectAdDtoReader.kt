/*
 * Wraps DirectAdDto.invoke as a Function1 object, so that readFragment in DirectAdDataReader can
 * take it as its parsing callback.
 */
package com.evnetra.welnezo.data.graphql.Queries

import com.apollographql.apollo.api.internal.ResponseReader
import com.evnetra.welnezo.data.graphql.fragment.DirectAdDto

internal object DirectAdDtoReader : Function1<ResponseReader, DirectAdDto> {
  override fun invoke(reader: ResponseReader): DirectAdDto = DirectAdDto.invoke(reader)
}
