/*
 * Declares an exception that stores its message twice: as message and msg.
 */
package com.evnetra.app.core.exception

class ProgressOwnException(val msg: String) : Exception(msg)
