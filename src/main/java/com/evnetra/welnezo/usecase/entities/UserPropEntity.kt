/*
 * Wraps a string-keyed map whose values may be any non-null type.
 */
package com.evnetra.welnezo.usecase.entities

data class UserPropEntity(val propMap: Map<String, Any>)
