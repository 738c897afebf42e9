/*
 * An exception type keeping the constructor's message in the msg property.
 */
package com.evnetra.app.core.exception

class UserCancelPurchaseException(val msg: String) : Exception(msg)
