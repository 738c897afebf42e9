/*
 * An exception type whose constructor message is also exposed as msg.
 */
package com.evnetra.app.core.exception

class ItemAlreadyOwned(val msg: String) : Exception(msg)
