package com.evnetra.app.core.exception

/**
 * Unrelated to WelneZoException.NetworkException; catching one never catches the other.
 */
class NetworkException(val msg: String) : Exception(msg)
