/*
 * Reads the RegisterAnonymousUser result as two required strings, __typename and token, taken in
 * RESPONSE_FIELDS order.
 */
package com.evnetra.welnezo.data.graphql.Queries

import responses.ResponseReader

public object RegisterAnonymousUserMutationDataReader :
    Function1<ResponseReader, RegisterAnonymousUserMutation.RegisterAnonymousUser> {
  public override
      fun invoke(reader: ResponseReader): RegisterAnonymousUserMutation.RegisterAnonymousUser {
    val __typename =
        reader.readString(RegisterAnonymousUserMutation.RegisterAnonymousUser.RESPONSE_FIELDS[0])!!
    // A response without a token throws a NullPointerException here rather than yielding a
    // RegisterAnonymousUser with no token.
    val token =
        reader.readString(RegisterAnonymousUserMutation.RegisterAnonymousUser.RESPONSE_FIELDS[1])!!
    return RegisterAnonymousUserMutation.RegisterAnonymousUser(
      __typename = __typename,
      token = token
    )
  }
}
