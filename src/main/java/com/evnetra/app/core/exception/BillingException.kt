/*
 * Declares an exception that also keeps its message in the msg property.
 */
package com.evnetra.app.core.exception

class BillingException(val msg: String) : Exception(msg)
