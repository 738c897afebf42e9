/*
 * Reads the RegisterUser result as two required strings, __typename and token, taken in
 * RESPONSE_FIELDS order.
 */
package com.evnetra.welnezo.data.graphql.Queries

import responses.ResponseReader

public object RegisterUserWithEmailMutationDataReader :
    Function1<ResponseReader, RegisterUserWithEmailMutation.RegisterUser> {
  public override
      fun invoke(reader: ResponseReader): RegisterUserWithEmailMutation.RegisterUser {
    val __typename =
        reader.readString(RegisterUserWithEmailMutation.RegisterUser.RESPONSE_FIELDS[0])!!
    // A null or missing token throws at the !! instead of producing a RegisterUser without one.
    val token = reader.readString(RegisterUserWithEmailMutation.RegisterUser.RESPONSE_FIELDS[1])!!
    return RegisterUserWithEmailMutation.RegisterUser(
      __typename = __typename,
      token = token
    )
  }
}
