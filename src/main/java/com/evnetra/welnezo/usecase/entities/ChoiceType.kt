/*
 * Enum with two constants, CHOICE and PROFILE, naming kinds of choice.
 */
package com.evnetra.welnezo.usecase.entities

enum class ChoiceType {
  CHOICE, PROFILE
}
