/*
 * Gives Apollo the schema's root Mutation type as a name-only ObjectType.
 */
package com.evnetra.welnezo.data.graphql.type

import com.apollographql.apollo3.api.ObjectType

public class Mutation {
  public companion object {
    public val type: ObjectType = ObjectType.Builder(name = "Mutation").build()
  }
}
