/*
 * Identifies a choice by both its id and its index, as one value.
 */
package app.request2

interface ChoiceParams {
	data class Param(
		val choiceId: Int,
		val choiceIndex: Int
	)
}
