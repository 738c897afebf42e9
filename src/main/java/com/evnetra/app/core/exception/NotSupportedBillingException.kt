/*
 * An exception whose message is readable through both message and msg.
 */
package com.evnetra.app.core.exception

class NotSupportedBillingException(val msg: String) : Exception(msg) {
}
