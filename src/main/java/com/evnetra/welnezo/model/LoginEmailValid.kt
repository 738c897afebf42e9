/*
 * Two validity flags, for email and for password, both false unless set.
 */
package com.evnetra.welnezo.model

data class LoginEmailValid(val isEmailValid: Boolean = false, val isPasswordValid: Boolean = false)
