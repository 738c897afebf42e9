package com.evnetra.welnezo.data.graphql.type

import com.apollographql.apollo.api.ScalarType
import kotlin.String

/**
 * The custom scalars of the Apollo 2 fields (ResponseField.forCustomType), with the classes they
 * are mapped to.
 */
enum class CustomType : ScalarType {
  DATETIME {
    override fun typeName(): String = "DateTime"

    override fun className(): String = "org.joda.time.DateTime"
  },

  JSONOBJECT {
    override fun typeName(): String = "JSONObject"

    override fun className(): String = "com.evnetra.welnezo.data.event.JsonMapParams"
  }
}
